/*
 * Resolves script-supplied names to maio SDK classes and exposes one script function that installs
 * a maio ads listener. resolveClass hands the requested name to lookupClass. lookupClass buckets
 * the name by its hash code, rebuilds one stored string for that bucket with decode, and maps the
 * name to a class only when it equals that string exactly. createFunctions builds its map key the
 * same way and registers a handler that passes its first argument through forwardListener to
 * setListener. decode reads the key fields and byte table that initData fills from the static
 * initializer, so initData must have run before any string is rebuilt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.maio.sdk.android.AdFullscreenActivity;
import jp.maio.sdk.android.HtmlBasedAdActivity;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsInstance;
import jp.maio.sdk.android.MaioAdsListener;
import jp.maio.sdk.android.MaioAdsListenerInterface;

/**
 * Script bridge for the maio SDK; the constructor passes its string straight to ScriptBridge, and
 * the overrides below supply the name, the class lookup and the function table.
 */
public final class MaioAdapter extends ScriptBridge {
    private static int decodeCounterA;
    private static int decodeCounterB = 1;
    private static int counterA = 1;
    /**
     * Key that initData sets; decode XORs it with a fixed 64-bit mask and adds the result to the
     * table position where character reading starts.
     */
    private static int indexKey;
    /**
     * Read by decode only when byteData is null, in the same places byteData would otherwise be
     * read.
     */
    private static short[] shortData;
    /**
     * Key that initData sets; decode passes it to the reflective method k to get the string length
     * and also adds it in when a length is taken from the table.
     */
    private static int offsetKey;
    /**
     * Key that initData sets; decode passes it, together with the caller's seed, to the reflective
     * method m that produces the first character.
     */
    private static int seedKey;
    /**
     * Encoded table that decode reads backwards, one masked entry per character after the first.
     */
    private static byte[] byteData;
    private static int counterB;

    static {
        // This runs first so that every later decode call, including those made while the class
        // map and the function map are built, sees the keys and the table.
        initData();
        ViewConfiguration.getGlobalActionKeyTimeout();
        int zero = 0;
        Gravity.getAbsoluteGravity(0, 0);
        ExpandableListView.getPackedPositionGroup(0L);
        View.MeasureSpec.getMode(0);
        KeyEvent.getModifierMetaStateMask();
        android.os.Process.getThreadPriority(0);
        ExpandableListView.getPackedPositionGroup(0L);
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getMinimumFlingVelocity();
        SystemClock.currentThreadTimeMillis();
        TextUtils.indexOf("", '0');
        ViewConfiguration.getDoubleTapTimeout();
        android.os.Process.getElapsedCpuTime();
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", '0', 0);
        Color.red(0);
        KeyEvent.getMaxKeyCode();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getTouchSlop();
        KeyEvent.getMaxKeyCode();
        TypedValue.complexToFloat(0);
        TextUtils.indexOf("", "", 0, 0);
        TextUtils.indexOf("", '0', 0);
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getTouchSlop();
        MotionEvent.axisFromString("");
        SystemClock.uptimeMillis();
        View.resolveSizeAndState(0, 0, 0);
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getKeyRepeatDelay();
        SystemClock.uptimeMillis();
        TextUtils.indexOf("", "", 0, 0);
        SystemClock.uptimeMillis();
        TextUtils.lastIndexOf("", '0', 0);
        AudioTrack.getMinVolume();
        Color.green(0);
        Color.rgb(0, 0, 0);
        ViewConfiguration.getPressedStateDuration();
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getTapTimeout();
        ExpandableListView.getPackedPositionType(0L);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        SystemClock.currentThreadTimeMillis();
        int step = counterA + 115;
        counterB = step % 128;
        if ((step % 2 != 0 ? 1 : zero) != 0) {
            throw null;
        }
    }

    // Maps a decoded class name to the matching maio SDK class, or null if it is not known.
    public static Object lookupClass(Object[] args, int salt, int negatedSalt, int identity) {
        // Index 0 is the preset result, so the first hash case reaches MaioAds simply by leaving
        // index at 0 when its string matches.
        int index = 0;
        // Only args[1] affects the result; a non-String there throws ClassCastException before any
        // lookup.
        MaioAdapter adapter = (MaioAdapter) args[0];
        String name = (String) args[1];
        // The hash code only narrows the name to one candidate; each case still rebuilds that
        // candidate's string and compares it in full, so another name with the same hash code
        // falls through to -1.
        switch (name.hashCode()) {
            case -1799290762:
                {
                    // The five decode arguments combine fixed constants with framework calls;
                    // together they select which stored string is rebuilt and how its characters
                    // are shifted and masked.
                    short shiftKey = (short) Color.red(0);
                    byte maskKey = (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int seed = 1282005162 - TextUtils.lastIndexOf("", '0');
                    int start = -1001067056 - Color.argb(0, 0, 0, 0);
                    int length = -40 - ImageFormat.getBitsPerPixel(0);
                    Object[] decoded = new Object[1];
                    decode(shiftKey, maskKey, seed, start, length, decoded);
                    // equals compares contents, so calling intern on the decoded text does not
                    // change whether the name matches.
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = counterB + 81;
                        counterA = step % 128;
                        int parity = step % 2;
                        break;
                    }
                    // A hash hit with different text gives -1, and the second switch turns that
                    // into a null result.
                    index = -1;
                    break;
                }
            case -1455130644:
                {
                    short shiftKey = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
                    byte maskKey = (byte) Drawable.resolveOpacity(0, 0);
                    int seed = 1282005192 - View.getDefaultSize(0, 0);
                    int start = -1001067032 - (byte) KeyEvent.getModifierMetaStateMask();
                    int length = View.resolveSize(0, 0) - 6;
                    Object[] decoded;
                    Object[] decodedRef = decoded = new Object[1];
                    decode(shiftKey, maskKey, seed, start, length, decoded);
                    if (name.equals(((String) decodedRef[0]).intern())) {
                        int step = counterA + 63;
                        counterB = step % 128;
                        int parity = step % 2;
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1303622385:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The nested conditional gives the sign of the friction value (-1, 0 or 1), so
                    // the key is 1 minus that sign.
                    short shiftKey = (short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    byte maskKey = (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int seed = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1282005162;
                    int start = View.MeasureSpec.getMode(0) - 1001066908;
                    int length = TextUtils.indexOf("", '0', 0, 0) - 21;
                    Object[] decoded = new Object[1];
                    decode(shiftKey, maskKey, seed, start, length, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1069735125:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    short shiftKey = (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                    byte maskKey = (byte) KeyEvent.getDeadChar(0, 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int seed = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1282005163;
                    int start = -1001066936 - View.resolveSizeAndState(0, 0, 0);
                    int length = -31 - View.MeasureSpec.getMode(0);
                    Object[] decoded;
                    Object[] decodedRef = decoded = new Object[1];
                    decode(shiftKey, maskKey, seed, start, length, decoded);
                    if (name.equals(((String) decodedRef[0]).intern())) {
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -278703286:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    short shiftKey = (short) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    byte maskKey = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                    int seed = 1282005163 - TextUtils.getCapsMode("", 0, 0);
                    int start = -1001066922 - TextUtils.getTrimmedLength("");
                    int length = -31 - ExpandableListView.getPackedPositionType(0L);
                    Object[] decoded = new Object[1];
                    decode(shiftKey, maskKey, seed, start, length, decoded);
                    // The conditional gives 90 only when the names match, so this branch is taken
                    // on a match and sets index 6.
                    if ((name.equals(((String) decoded[0]).intern()) ? 90 : 35) != 35) {
                        int current = counterB;
                        int step = current + 47;
                        counterA = step % 128;
                        int parity = step % 2;
                        int nextStep = current + 27;
                        counterA = nextStep % 128;
                        int nextParity = nextStep % 2;
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 357386522:
                {
                    short shiftKey = (short) Color.argb(0, 0, 0, 0);
                    byte maskKey = (byte) Drawable.resolveOpacity(0, 0);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int seed = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1282005157;
                    int start = (ViewConfiguration.getTapTimeout() >> 16) - 1001066992;
                    int length = -28 - TextUtils.lastIndexOf("", '0');
                    Object[] decoded = new Object[1];
                    decode(shiftKey, maskKey, seed, start, length, decoded);
                    // A match sets index to 1, and the test below then changes it to 3; without a
                    // match index stays at 0 and becomes -1. For example, a matching name goes 0
                    // to 1 to 3, which is HtmlBasedAdActivity.
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 1;
                    }
                    if (index != 0) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1819361677:
                {
                    short shiftKey = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
                    byte maskKey = (byte) (-16777216 - Color.rgb(0, 0, 0));
                    float maxVolume = AudioTrack.getMaxVolume();
                    int seed = 1282005152 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    int start = -1001067051 - TextUtils.lastIndexOf("", '0', 0, 0);
                    int length = (byte) KeyEvent.getModifierMetaStateMask() - 25;
                    Object[] decoded = new Object[1];
                    decode(shiftKey, maskKey, seed, start, length, decoded);
                    // The test is inverted here: the conditional gives 7 on a match, so a mismatch
                    // exits with -1 and a match continues to index 1.
                    if ((name.equals(((String) decoded[0]).intern()) ? 7 : 75) != 7) {
                        index = -1;
                        break;
                    }
                    int step = counterA + 93;
                    counterB = step % 128;
                    int parity = step % 2;
                    index = 1;
                    break;
                }
            case 1914325723:
                {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    short shiftKey = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    byte maskKey = (byte) (-1 - android.os.Process.getGidForName(""));
                    int seed = 1282005192 - ExpandableListView.getPackedPositionType(0L);
                    int start = Color.blue(0) - 1001066974;
                    int length = -7 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] decoded = new Object[1];
                    decode(shiftKey, maskKey, seed, start, length, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = counterA + 77;
                        counterB = step % 128;
                        int parity = step % 2;
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                }
            default:
                // A name whose hash code is in no case can never match, so the string is not
                // rebuilt at all.
                index = -1;
                break;
        }
        Class resolved;
        // Indexes 1 and 2 both give AdFullscreenActivity and 3 and 4 both give
        // HtmlBasedAdActivity, so two different names lead to each of those classes.
        switch (index) {
            case 0:
                resolved = MaioAds.class;
                break;
            case 1:
            case 2:
                resolved = AdFullscreenActivity.class;
                break;
            case 3:
            case 4:
                resolved = HtmlBasedAdActivity.class;
                break;
            case 5:
                resolved = MaioAdsInstance.class;
                break;
            case 6:
                resolved = MaioAdsListener.class;
                break;
            case 7:
                resolved = MaioAdsListenerInterface.class;
                break;
            default:
                resolved = null;
                break;
        }
        // null tells the caller that the name is unknown, and resolveClass returns it as is.
        return resolved;
    }

    /**
     * Called by the script handler that createFunctions registers; it passes the listener on to
     * setListener unchanged.
     */
    static void forwardListener(MaioAdsListenerInterface listener) {
        int step = counterA + 11;
        counterB = step % 128;
        int parity = step % 2;
        setListener(listener);
        int nextStep = counterB + 43;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public MaioAdapter(String str) {
        super(str);
    }

    @Override
    public final String getName() {
        int step = counterB + 115;
        counterA = step % 128;
        int parity = step % 2;
        String sdkVersion = MaioAds.getSdkVersion();
        int nextStep = counterA + 73;
        counterB = nextStep % 128;
        if ((nextStep % 2 != 0 ? 1 : 0) != 0) {
            int unreachable = 11 / 0;
        }
        return sdkVersion;
    }

    @Override
    final Map<String, ScriptBridge.FunctionHandler> createFunctions() {
        // Each call builds a new map that holds exactly one entry.
        Map<String, ScriptBridge.FunctionHandler> map = new HashMap<>();
        short shiftKey = (short) (-1 - MotionEvent.axisFromString(""));
        float complexToFloat = TypedValue.complexToFloat(0);
        byte maskKey = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        int seed = 1282005201 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int start = -1001066885 - KeyEvent.getDeadChar(0, 0);
        float minVolume = AudioTrack.getMinVolume();
        int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 28;
        Object[] decoded = new Object[1];
        decode(shiftKey, maskKey, seed, start, length, decoded);
        // The handler casts the script's first argument to MaioAdsListenerInterface, so an
        // argument of another type throws ClassCastException and an empty list throws
        // IndexOutOfBoundsException. It returns null to the script after the listener has been
        // set.
        map.put(((String) decoded[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext callContext) {
                MaioAdapter.forwardListener((MaioAdsListenerInterface) list.get(0));
                return null;
            }
        });
        int step = counterA + 107;
        counterB = step % 128;
        if ((step % 2 != 0 ? 14 : 83) != 83) {
            ((Object) null).hashCode();
            throw null;
        }
        return map;
    }

    /**
     * Installs the listener through MaioAds.setMaioAdsListener; whether a second call replaces the
     * first listener is up to MaioAds.
     */
    private static void setListener(MaioAdsListenerInterface maioAdsListenerInterface) {
        int step = counterB + 103;
        counterA = step % 128;
        int parity = step % 2;
        MaioAds.setMaioAdsListener(maioAdsListenerInterface);
        int nextStep = counterB + 57;
        counterA = nextStep % 128;
        if ((nextStep % 2 == 0 ? 65 : 60) == 65) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Rebuilds an obfuscated string from the key tables and stores it in out[0].
    private static void decode(short shift, byte mask, int seed, int start, int encodedLength, Object[] out) {
        // Gets the length from k(encodedLength, offsetKey). A result of -1 means the length is
        // read from the table instead. Then, when the length is positive, the first character
        // comes from m and each further character from one table entry read backwards, added to
        // the previous character. A length of zero or less yields an empty string.
        try {
            DecodeState4 state = new DecodeState4();
            StringBuilder builder = new StringBuilder();
            int offset = MaioAdapter.offsetKey;
            Throwable failure;
            decoding: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = offset;
                    args[0] = encodedLength;
                    // Each reflective method is looked up once, stored in the shared
                    // ReflectionCache.methodCache under an int key, and reused on later calls. Key
                    // 1179080929 is used for k in both places below.
                    Object method = ReflectionCache.methodCache.get(1179080929);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1,
                                39 - MotionEvent.axisFromString(""), (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))))
                                .getMethod("k", int.class, int.class);
                        ReflectionCache.methodCache.put(1179080929, method);
                    }
                    // A reflection failure arrives as InvocationTargetException and leaves the
                    // labelled block through the catch; the code after the block unwraps it.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }
                int flag;
                // -1 from k selects the path where the length is read from the encoded table at
                // the position k gives for start.
                if (length == -1) {
                    flag = 1;
                } else {
                    flag = 0;
                }
                if (flag != 0) {
                    int step = decodeCounterB + 87;
                    int next = step % 128;
                    decodeCounterA = next;
                    if (step % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Every byte of the table goes through the reflective method l into a new
                    // local array; byteData itself is not reassigned here, and the position read
                    // below uses the original byteData.
                    byte[] bytes = byteData;
                    if ((bytes != null ? 0 : 1) == 0) {
                        next += 27;
                        decodeCounterB = next % 128;
                        int parity = next % 2;
                        int byteCount = bytes.length;
                        byte[] converted = new byte[byteCount];
                        for (int j = 0; j < byteCount; j++) {
                            byte raw = bytes[j];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.methodCache.get(1325568035);
                                if (method == null) {
                                    int classIndex = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                    int classLength = 40 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    method = ((Class) ReflectionCache.loadClass(classIndex, classLength,
                                            (char) (packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1))).getMethod("l", int.class);
                                    ReflectionCache.methodCache.put(1325568035, method);
                                }
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            converted[j] = byteValue;
                        }
                        bytes = converted;
                    }
                    if (bytes != null) {
                        byte[] source = byteData;
                        int indexSeed = indexKey;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexSeed;
                            args[0] = start;
                            Object method = ReflectionCache.methodCache.get(1179080929);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0),
                                        40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        (char) KeyEvent.keyCodeFromString(""))).getMethod("k", int.class, int.class);
                                ReflectionCache.methodCache.put(1179080929, method);
                            }
                            // k(start, indexKey) gives the table index that holds the length for
                            // this string.
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        // The masked table entry plus the masked offsetKey is cast to byte, so a
                        // length taken from this path lies between -128 and 127, and any negative
                        // or zero result makes the string empty.
                        length = (byte) ((byte) (int) (source[position] ^ 0x984501c1b8084c7dL)
                                + (int) (MaioAdapter.offsetKey ^ 0x984501c1b8084c7dL));
                    } else {
                        // When byteData is null, shortData supplies the length, indexed at start
                        // plus the masked indexKey, and the sum is cast to short.
                        length = (short) ((short) (int) (shortData[start + (int) (indexKey ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (MaioAdapter.offsetKey ^ 0x984501c1b8084c7dL));
                    }
                }
                if (length > 0) {
                    int step = decodeCounterA + 83;
                    decodeCounterB = step % 128;
                    int parity = step % 2;
                    // Reading starts at start + length - 2 plus the masked indexKey, with 1 more
                    // on the table-length path, and moves down one entry per character. For
                    // example, with length 5 and masked indexKey k, the four reads cover start+3+k
                    // down to start+k, or start+4+k down to start+1+k when the flag is set.
                    state.index = start + length - 2 + (int) (indexKey ^ 0x984501c1b8084c7dL) + (flag != 0 ? 1 : 0);
                    int seedValue = seedKey;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seedValue;
                        args[1] = seed;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-731620029);
                        if (method == null) {
                            int classIndex = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                            int classLength = 40 - View.MeasureSpec.getSize(0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.loadClass(classIndex, classLength,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                                    .getMethod("m", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(-731620029, method);
                        }
                        // m receives the state, the caller's seed, seedKey and the builder; the
                        // code appends the state.current that m leaves behind to the StringBuilder
                        // that m returns.
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(state.current);
                    // Each later character is an offset from the one before, so previous must hold
                    // the first character before the loop starts.
                    state.previous = state.current;
                    // The masked copy only decides the branch; the loop reads byteData directly
                    // and applies the same mask to each entry.
                    byte[] bytes = byteData;
                    if (bytes != null) {
                        int byteCount = bytes.length;
                        byte[] converted = new byte[byteCount];
                        int nextStep = decodeCounterB + 35;
                        decodeCounterA = nextStep % 128;
                        int nextParity = nextStep % 2;
                        for (int j = 0; j < byteCount; j++) {
                            converted[j] = (byte) (int) (bytes[j] ^ 0x984501c1b8084c7dL);
                        }
                        bytes = converted;
                    }
                    int useBytes = (bytes != null ? 92 : 39) != 39 ? 1 : 0;
                    state.count = 1;
                    // count starts at 1 because the first character is already in place, so the
                    // loop adds length - 1 characters and the string ends up length characters
                    // long.
                    while ((state.count < length ? 1 : 0) == 1) {
                        if ((useBytes != 0 ? 16 : 70) != 70) {
                            byte value = (byte) (int) (byteData[state.index--] ^ 0x984501c1b8084c7dL);
                            // For example, with previous 'a' (97), a masked entry of 3, shift 0
                            // and mask 0, the next character is 97 + 3 = 100, which is 'd'.
                            state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                            int loopStep = decodeCounterA + 65;
                            decodeCounterB = loopStep % 128;
                            int loopParity = loopStep % 2;
                        } else {
                            short value = (short) (int) (shortData[state.index--] ^ 0x984501c1b8084c7dL);
                            state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                    }
                }
                // out must have at least one slot; the result is always returned through out[0],
                // never as a return value.
                out[0] = builder.toString();
                return;
            }
            // The underlying cause is thrown when there is one, so callers see the error from the
            // reflective method itself rather than the InvocationTargetException around it.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves decode through sneakyThrow without decode
            // having to declare it.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sets the three keys and replaces byteData with a new array; calling it again restores the
     * same values.
     */
    static void initData() {
        indexKey = -2086445491;
        offsetKey = -1207415725;
        seedKey = 194931679;
        byteData = new byte[]{114, 94, -81, 123, 117, 105, 120, 118, -114, 112, -120, 108, 95, -82, 116, 125, -114, 114,
                -115, 122, 125, -118, 82, -97, 94, 120, 118, -114, 112, -120, 108, 95, -82, 116, 125, -114, 114, -115,
                122, 125, -118, 82, -97, 94, 110, -73, -122, -121, -128, 115, -117, 112, 78, -66, 122, -116, 56, -62,
                123, 117, -119, 66, -61, 123, 120, 118, -114, 112, -120, 108, 95, -96, 94, -96, -126, -113, 111, 98,
                -85, -126, -124, 81, 120, 118, -114, 112, -120, 108, 95, -96, 94, -96, -126, -113, 111, 98, -85, -126,
                -124, 81, 103, -73, -122, -121, -128, 115, -117, 112, 78, -66, 122, -116, 56, -62, 123, 117, -119, 66,
                -61, 123, 127, -120, 112, -112, 124, 120, 88, -85, 114, 94, -81, 123, 117, 105, 112, -118, 116, -116,
                124, 119, 96, -92, 114, 94, -81, 123, 117, 105, 127, 127, -122, -119, 112, -116, 123, 88, -86, 112,
                -118, 116, -116, 124, 119, 96, -92, 114, 94, -81, 123, 117, 105, 112, -118, 116, -116, 124, 119, 96,
                -92, 114, 94, -81, 123, 117, 105, -92, 114, -113, 125, 125, 125, 125, 125, 125, 125, 125, 125};
    }

    @Override
    final Class resolveClass(String str) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (Class) lookupClass(new Object[]{this, str}, 1336473372, -1336473372,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Because the generic type is erased, the cast does nothing at run time, so a checked
     * throwable is rethrown unchanged. The method never returns normally; its return type only
     * lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
