package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Index range that also holds a target class, a count, an enabled flag and a list of classes.
 */
public class ReflectConfig extends IndexRange {
    
    private Class targetClass;
    private int count;
    private boolean enabled;
    private List<Class> classes;
    
    public ReflectConfig() {
        classes = new ArrayList<>();
        reset();
    }
    
    @Override
    protected final void reset() {
        super.reset();
        targetClass = null;
        count = 0;
        enabled = true;
        classes.clear();
    }
    
    /**
     * Sets the target class.
     */
    public final void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }
    
    public final Class getTargetClass() {
        return targetClass;
    }
    
    public final int getCount() {
        return count;
    }
    
    public final boolean isEnabled() {
        return enabled;
    }
    
    public final List<Class> getClasses() {
        return classes;
    }

    // MethodFinder2's parameter count and parameter types; no builder call that sets them is left, so a config
    // puts no constraint on them (-1: any count; null: any types).
    public final int getSelectedIndex() {
        return -1;
    }

    public final List<Class> getFilterClasses() {
        return null;
    }
    
    /**
     * Builder for ReflectConfig instances.
     */
    public static final class Builder extends IndexRange.Builder implements MethodInvoker {
        private ReflectConfig target;
        
        public Builder() {
            target = new ReflectConfig();
        }
        
        // Dispatches a call by its decoded name to the matching builder method
        @Override
        public final Object invoke(String callbackId, List<Object> callbackArgs, CallContext callContext) throws 
                ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            int action;
            switch (callbackId.hashCode()) {
                case -1347544616: {
                    short opcodeLow = (short) (-86 - (android.os.Process.myPid() >> 22));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    byte opcodeHigh = (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1);
                    int addrLow = 1679121508 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    int addrHigh = 1850963915 - TextUtils.indexOf("", "");
                    int addrMask = (ViewConfiguration.getTapTimeout() >> 16) - 55;
                    Object[] decoded = new Object[1];
                    decode(opcodeLow, opcodeHigh, addrLow, addrHigh, addrMask, decoded);
                    if (callbackId.equals(((String) decoded[0]).intern())) {
                        action = 2;
                        break;
                    }
                    action = -1;
                    break;
                }
                case -923635536: {
                    short opcodeLow = (short) (6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    byte opcodeHigh = (byte) (-16777216 - Color.rgb(0, 0, 0));
                    int addrLow = View.combineMeasuredStates(0, 0) + 1679121508;
                    int addrHigh = TextUtils.indexOf("", "", 0, 0) + 1850963894;
                    int addrMask = -60 - View.combineMeasuredStates(0, 0);
                    Object[] decoded = new Object[1];
                    decode(opcodeLow, opcodeHigh, addrLow, addrHigh, addrMask, decoded);
                    if (!callbackId.equals(((String) decoded[0]).intern())) {
                        action = -1;
                        break;
                    }
                    action = 0;
                    break;
                }
                case -216533736: {
                    short opcodeLow = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 80);
                    byte opcodeHigh = (byte) ExpandableListView.getPackedPositionGroup(0L);
                    float length = PointF.length(0.0F, 0.0F);
                    int addrLow = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1679121508;
                    int addrHigh = TextUtils.getOffsetAfter("", 0) + 1850963906;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int addrMask = -62 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decode(opcodeLow, opcodeHigh, addrLow, addrHigh, addrMask, decoded);
                    if (callbackId.equals(((String) decoded[0]).intern())) {
                        action = 1;
                        break;
                    }
                    action = -1;
                    break;
                }
                case 94094958: {
                    short opcodeLow = (short) (-89 - Color.blue(0));
                    byte opcodeHigh = (byte) (TextUtils.lastIndexOf("", '0') + 1);
                    int addrLow = KeyEvent.getDeadChar(0, 0) + 1679121491;
                    int addrHigh = 1850964007 - (ViewConfiguration.getTapTimeout() >> 16);
                    int addrMask = -68 - TextUtils.getTrimmedLength("");
                    Object[] decoded = new Object[1];
                    decode(opcodeLow, opcodeHigh, addrLow, addrHigh, addrMask, decoded);
                    if (callbackId.equals(((String) decoded[0]).intern())) {
                        int next = seqBase + 59;
                        seqIndex = next % 128;
                        action = next % 2 != 0 ? 12 : 8;
                        break;
                    }
                    action = -1;
                    break;
                }
                case 108404047: {
                    short opcodeLow = (short) (88 - (byte) KeyEvent.getModifierMetaStateMask());
                    byte opcodeHigh = (byte) TextUtils.indexOf("", "", 0);
                    int addrLow = 1679121507 - Color.argb(0, 0, 0, 0);
                    int addrHigh = 1850964003 - Color.blue(0);
                    int addrMask = -68 - Color.alpha(0);
                    Object[] decoded = new Object[1];
                    decode(opcodeLow, opcodeHigh, addrLow, addrHigh, addrMask, decoded);
                    if (!callbackId.equals(((String) decoded[0]).intern())) {
                        action = -1;
                        break;
                    }
                    action = 7;
                    break;
                }
                case 387034026: {
                    short opcodeLow = (short) (32 - (ViewConfiguration.getTouchSlop() >> 8));
                    byte opcodeHigh = (byte) TextUtils.indexOf("", "", 0);
                    int addrLow = (android.os.Process.myPid() >> 22) + 1679121508;
                    int addrHigh = TextUtils.indexOf("", '0', 0, 0) + 1850963973;
                    int addrMask = ExpandableListView.getPackedPositionChild(0L) - 54;
                    Object[] decoded = new Object[1];
                    decode(opcodeLow, opcodeHigh, addrLow, addrHigh, addrMask, decoded);
                    if (callbackId.equals(((String) decoded[0]).intern())) {
                        int next = seqBase + 31;
                        seqIndex = next % 128;
                        action = next % 2 != 0 ? 2 : 5;
                        break;
                    }
                    action = -1;
                    break;
                }
                case 391966482: {
                    short opcodeLow = (short) (-102 - TextUtils.indexOf("", ""));
                    byte opcodeHigh = (byte) Color.blue(0);
                    int addrLow = ExpandableListView.getPackedPositionGroup(0L) + 1679121490;
                    float length = PointF.length(0.0F, 0.0F);
                    int addrHigh = 1850963932 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    int addrMask = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 52;
                    Object[] decoded = new Object[1];
                    decode(opcodeLow, opcodeHigh, addrLow, addrHigh, addrMask, decoded);
                    if (callbackId.equals(((String) decoded[0]).intern())) {
                        int next = seqIndex + 71;
                        seqBase = next % 128;
                        action = 3;
                        break;
                    }
                    action = -1;
                    break;
                }
                case 1067445448: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    short opcodeLow = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 82);
                    byte opcodeHigh = (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                    int addrLow = 1679121490 - View.resolveSizeAndState(0, 0, 0);
                    int addrHigh = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1850963989;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int addrMask = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 59;
                    Object[] decoded = new Object[1];
                    decode(opcodeLow, opcodeHigh, addrLow, addrHigh, addrMask, decoded);
                    if (callbackId.equals(((String) decoded[0]).intern())) {
                        int next = seqIndex + 83;
                        seqBase = next % 128;
                        action = next % 2 == 0 ? 81 : 6;
                        break;
                    }
                    action = -1;
                    break;
                }
                case 1423210564: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    short opcodeLow = (short) (-38 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                    byte opcodeHigh = (byte) View.getDefaultSize(0, 0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int addrLow = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1679121491;
                    int addrHigh = 1850963952 - TextUtils.getCapsMode("", 0, 0);
                    int addrMask = -16777268 - Color.rgb(0, 0, 0);
                    Object[] decoded = new Object[1];
                    decode(opcodeLow, opcodeHigh, addrLow, addrHigh, addrMask, decoded);
                    if (callbackId.equals(((String) decoded[0]).intern())) {
                        action = 4;
                        break;
                    }
                    action = -1;
                    break;
                }
                default:
                    action = -1;
                    break;
            }
            switch (action) {
                case 0: {
                    Builder result = withClass(getArg(callbackArgs, 0, Class.class));
                    int next = seqBase + 61;
                    seqIndex = next % 128;
                    return result;
                }
                case 1:
                    return withCount(getArg(callbackArgs, 0, Integer.class).intValue());
                case 2:
                    return withEnabled(getArg(callbackArgs, 0, Boolean.class).booleanValue());
                case 3:
                    return withFlags(getArg(callbackArgs, 0, Integer.class).intValue());
                case 4: {
                    int mask = getArg(callbackArgs, 0, Integer.class).intValue();
                    return (Builder) dispatch(new Object[]{this, Integer.valueOf(mask)}, 962369686, -962369686, mask);
                }
                case 5:
                    return withEnabledCount(getArg(callbackArgs, 0, Boolean.class).booleanValue(),
                            callbackArgs.size() > 1 ? getArg(callbackArgs, 1, Integer.class).intValue() : -1);
                case 6:
                    return (Builder) dispatch(new Object[]{this, (Class) getArg(callbackArgs, 0, Class.class)}, 1151424701, -1151424700,
                            ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, this)).intValue());
                case 7:
                    return reset();
                case 8:
                    return build();
                default:
                    return null;
            }
        }
        
        public final Builder withClass(Class type) {
            int next = seqBase + 55;
            seqIndex = next % 128;
            target.setTargetClass(type);
            next = seqIndex + 25;
            seqBase = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return this;
        }
        
        private Builder withCount(int count) {
            int next = seqIndex + 3;
            seqBase = next % 128;
            if (next % 2 == 0) {
                target.count = count;
                throw null;
            }
            target.count = count;
            return this;
        }
        
        private Builder withEnabled(boolean enabled) {
            int next = seqBase + 11;
            seqIndex = next % 128;
            target.enabled = enabled;
            next = seqIndex + 69;
            seqBase = next % 128;
            return this;
        }
        
        public final Builder withFlags(int flags) {
            int next = seqBase + 35;
            seqIndex = next % 128;
            if (next % 2 != 0) {
                target.requiredModifiers = (flags & target.requiredModifiers);
            } else {
                target.requiredModifiers = (flags | target.requiredModifiers);
            }
            return this;
        }
        
        private Builder withEnabledCount(boolean enabled, int count) {
            int next = seqBase + 67;
            seqIndex = next % 128;
            if (next % 2 == 0) {
                target.searchSuperclasses = enabled;
                target.superDepth = count;
            } else {
                target.searchSuperclasses = enabled;
                target.superDepth = count;
                int crash = 41 / 0;
            }
            return this;
        }
        
        private Builder reset() {
            int next = seqBase + 49;
            seqIndex = next % 128;
            target.reset();
            next = seqIndex + 31;
            seqBase = next % 128;
            return this;
        }
        
        public final ReflectConfig build() {
            int current = seqIndex;
            int next = current + 17;
            seqBase = next % 128;
            ReflectConfig result = target;
            next = current + 123;
            seqBase = next % 128;
            if (next % 2 == 0) {
                int crash = 26 / 0;
            }
            return result;
        }
        
        public final Builder withTag(int tag) {
            return (Builder) dispatch(new Object[]{this, Integer.valueOf(tag)}, 962369686, -962369686, tag);
        }
        
        private ReflectConfig.Builder addClassReflective(Class arg1) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            return (ReflectConfig.Builder) dispatch(new Object[]{this, arg1}, 1151424701, -1151424700, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
        }
        
        // Chooses applyMask or addClass depending on the three numbers
        public static Object dispatch(Object[] args, int modulusNeg1, int modulusPos, int accumulator) {
            int inverted = ~accumulator;
            return modulusNeg1 * 217 + modulusPos * -215 + ~(modulusNeg1 | accumulator) * 216
                    + (~modulusPos | modulusNeg1 | inverted) * -216 + (~(modulusNeg1 | inverted) | modulusPos) * 216 != 1
                    ? applyMask(args) : addClass(args);
        }
        
        // Decoder tables, keys and counters
        private static int keyIndex;
        private static byte byteData[];
        private static short shortData[];
        private static int keyB;
        private static int seedB;
        private static int seqBase = 1;
        private static int seqIndex;
        private static int tickB = 1;
        private static int tickA;
        static {
            initTables();
            KeyEvent.getMaxKeyCode();
            PointF.length(0.0F, 0.0F);
            TextUtils.indexOf("", '0');
            TextUtils.lastIndexOf("", '0');
            TextUtils.getTrimmedLength("");
            ExpandableListView.getPackedPositionChild(0L);
            ViewConfiguration.getScrollDefaultDelay();
            ViewConfiguration.getLongPressTimeout();
            android.os.Process.myPid();
            TextUtils.indexOf("", "", 0, 0);
            ViewConfiguration.getScrollBarSize();
            ViewConfiguration.getScrollBarSize();
            AndroidCharacter.getMirror('0');
            View.MeasureSpec.getMode(0);
            ExpandableListView.getPackedPositionChild(0L);
            ExpandableListView.getPackedPositionType(0L);
            ImageFormat.getBitsPerPixel(0);
            ViewConfiguration.getLongPressTimeout();
            Color.red(0);
            android.os.Process.getThreadPriority(0);
            int next = seqIndex + 13;
            seqBase = next % 128;
        }
        
        private static Object applyMask(Object args[]) {
            ReflectConfig.Builder out = (ReflectConfig.Builder) args[0];
            int mask = ((Number) args[1]).intValue();
            int next = seqBase + 65;
            seqIndex = next % 128;
            ReflectConfig target;
            if (next % 2 == 0) {
                target = out.target;
                target.excludedModifiers = (mask | target.excludedModifiers);
            } else {
                target = out.target;
                target.excludedModifiers = (mask & target.excludedModifiers);
            }
            next = seqBase + 91;
            seqIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return out;
        }
        
        private static Object addClass(Object args[]) {
            ReflectConfig.Builder out = (ReflectConfig.Builder) args[0];
            Class type = (Class) args[1];
            int next = seqBase + 109;
            seqIndex = next % 128;
            if (next % 2 == 0) {
                out.target.classes.add(type);
            } else {
                out.target.classes.add(type);
                int crash = 84 / 0;
            }
            return out;
        }

        // Rethrows any throwable without declaring it
        private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
            throw (T) th;
        }

        // Decodes an obfuscated string from the tables and stores it in result[0]
        private static void decode(short opcodeLow, byte opcodeHigh, int addrLow, int addrHigh, int addrMask, Object result[]) {
            try {
                DecodeState4 state = new DecodeState4();
                StringBuilder su = new StringBuilder();
                int key = keyB;
                Throwable failure;
                decoding: {
                    int length;
                    try {
                        Object[] plainArray = new Object[2];
                        plainArray[1] = key;
                        plainArray[0] = addrMask;
                        Object cachedMethod = ReflectionCache.methodCache.get(1179080929);
                        if (cachedMethod == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            cachedMethod = ((Class) ReflectionCache.loadClass(1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                    TextUtils.lastIndexOf("", '0') + 41, (char) (android.os.Process.myTid() >> 22)))
                                    .getMethod("k", int.class, int.class);
                            ReflectionCache.methodCache.put(1179080929, cachedMethod);
                        }
                        length = (Integer) ((Method) cachedMethod).invoke(null, plainArray);
                    } catch (Throwable e) {
                        failure = e;
                        break decoding;
                    }
                    boolean fromTable = length == -1;
                    if (fromTable) {
                        int next = tickA + 1;
                        tickB = next % 128;
                        byte[] bytes = byteData;
                        if (bytes != null) {
                            int size = bytes.length;
                            byte[] converted = new byte[size];
                            for (int i = 0; i < size; i++) {
                                byte value = bytes[i];
                                byte convertedValue;
                                try {
                                    Object[] plainArray = {(int) value};
                                    Object cachedMethod = ReflectionCache.methodCache.get(1325568035);
                                    if (cachedMethod == null) {
                                        int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        float scrollFriction = ViewConfiguration.getScrollFriction();
                                        cachedMethod = ((Class) ReflectionCache.loadClass(packedPositionGroup,
                                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 39,
                                                (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                                .getMethod("l", int.class);
                                        ReflectionCache.methodCache.put(1325568035, cachedMethod);
                                    }
                                    convertedValue = (Byte) ((Method) cachedMethod).invoke(null, plainArray);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                converted[i] = convertedValue;
                            }
                            bytes = converted;
                        }
                        if (bytes == null) {
                            length = (short) ((short) (int) (shortData[addrHigh + (int) (keyIndex ^ 0x984501c1b8084c7dL)]
                                    ^ 0x984501c1b8084c7dL) + (int) (keyB ^ 0x984501c1b8084c7dL));
                        } else {
                            int step = tickB + 83;
                            tickA = step % 128;
                            int value;
                            byte[] table = byteData;
                            int seed = keyIndex;
                            int position;
                            if (step % 2 != 0) {
                                try {
                                    Object[] plainArray = new Object[2];
                                    plainArray[1] = seed;
                                    plainArray[0] = addrHigh;
                                    Object cachedMethod = ReflectionCache.methodCache.get(1179080929);
                                    if (cachedMethod == null) {
                                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        cachedMethod = ((Class) ReflectionCache.loadClass(1 - (globalActionKeyTimeout < 0L ? -1
                                                : globalActionKeyTimeout == 0L ? 0 : 1),
                                                40 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1)))
                                                .getMethod("k", int.class, int.class);
                                        ReflectionCache.methodCache.put(1179080929, cachedMethod);
                                    }
                                    position = (Integer) ((Method) cachedMethod).invoke(null, plainArray);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                value = (byte) (int) (table[position] - -7474566075023602563L)
                                        >>> (int) (keyB % -7474566075023602563L);
                            } else {
                                try {
                                    Object[] plainArray = new Object[2];
                                    plainArray[1] = seed;
                                    plainArray[0] = addrHigh;
                                    Object cachedMethod = ReflectionCache.methodCache.get(1179080929);
                                    if (cachedMethod == null) {
                                        cachedMethod = ((Class) ReflectionCache.loadClass(KeyEvent.normalizeMetaState(0), Color.argb(0, 0, 0, 0) + 40,
                                                (char) TextUtils.getOffsetAfter("", 0)))
                                                .getMethod("k", int.class, int.class);
                                        ReflectionCache.methodCache.put(1179080929, cachedMethod);
                                    }
                                    position = (Integer) ((Method) cachedMethod).invoke(null, plainArray);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decoding;
                                }
                                value = (byte) (int) (table[position] ^ 0x984501c1b8084c7dL)
                                        + (int) (keyB ^ 0x984501c1b8084c7dL);
                            }
                            length = (byte) value;
                        }
                    }
                    if (length > 0) {
                        int start = addrHigh + length - 2 + (int) (keyIndex ^ 0x984501c1b8084c7dL);
                        int extra;
                        if (!fromTable) {
                            extra = 0;
                        } else {
                            int next = tickB + 53;
                            tickA = next % 128;
                            extra = 1;
                        }
                        state.index = start + extra;
                        int seed = seedB;
                        Object sb;
                        try {
                            Object[] plainArray = new Object[4];
                            plainArray[3] = su;
                            plainArray[2] = seed;
                            plainArray[1] = addrLow;
                            plainArray[0] = state;
                            Object cachedMethod = ReflectionCache.methodCache.get(-731620029);
                            if (cachedMethod == null) {
                                cachedMethod = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0),
                                        39 - ExpandableListView.getPackedPositionChild(0L),
                                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                        .getMethod("m", Object.class, int.class, int.class, Object.class);
                                ReflectionCache.methodCache.put(-731620029, cachedMethod);
                            }
                            sb = ((Method) cachedMethod).invoke(null, plainArray);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        ((StringBuilder) sb).append(state.current);
                        state.previous = state.current;
                        byte[] bytes = byteData;
                        if (bytes != null) {
                            int next = tickB + 19;
                            tickA = next % 128;
                            int size = bytes.length;
                            byte[] converted = new byte[size];
                            for (int i = 0; i < size; i++) {
                                converted[i] = (byte) (int) (bytes[i] ^ 0x984501c1b8084c7dL);
                            }
                            bytes = converted;
                        }
                        boolean hasBytes = bytes != null;
                        state.count = 1;
                        while (state.count < length) {
                            int next = tickA + 41;
                            tickB = next % 128;
                            if (hasBytes) {
                                byte b = (byte) (int) (byteData[state.index--] ^ 0x984501c1b8084c7dL);
                                state.current = (char) (state.previous + ((byte) (b + opcodeLow) ^ opcodeHigh));
                            } else {
                                short s = (short) (int) (shortData[state.index--] ^ 0x984501c1b8084c7dL);
                                state.current = (char) (state.previous + ((short) (s + opcodeLow) ^ opcodeHigh));
                            }
                            su.append(state.current);
                            state.previous = state.current;
                            state.count++;
                        }
                    }
                    result[0] = su.toString();
                    return;
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable undeclared) {
                throw rethrowUnchecked(undeclared);
            }
        }

        // Fills the keys and the byte table used by decode
        static void initTables() {
            keyIndex = 698663991;
            keyB = -1207415756;
            seedB = 602073202;
            byteData = new byte[] {
                -115, -126, 96, -84, 104, -108, -110, -116, 98, -89, 
                116, -111, -67, -44, -59, -48, -87, -6, -59, -46, 
                -44, 54, 48, 6, 75, 26, 37, 66, -12, 84, 
                36, 2, 73, 38, 58, 26, 47, 53, 26, 40, 
                18, 18, 38, -10, 61, -4, 58, 26, 14, 31, 
                20, 30, 22, 38, -11, 50, 27, 20, 85, 107, 
                77, 77, 111, 39, -128, 63, 117, 85, 73, 94, 
                87, 89, 81, 97, 52, 109, 90, 87, -99, -113, 
                -88, -108, -84, -112, -88, -90, 127, -72, 120, -68, 
                -104, -84, -116, -95, -81, -35, -51, -45, -55, -74, 
                -6, -75, -31, -33, -39, -81, -32, -48, -51, -53, 
                -28, -56, -25, 44, 33, 48, 17, 125, 125, 125,
                125, 125, 125, 125, 125, 125
            };
        }
    }
}
