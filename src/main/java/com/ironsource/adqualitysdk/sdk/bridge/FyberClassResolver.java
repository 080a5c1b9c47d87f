package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.Fyber;
import com.fyber.ads.internal.Offer;
import com.fyber.ads.ofw.OfferWallActivity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Script bridge that maps decoded class names to Fyber SDK classes.
 */
public final class FyberClassResolver extends ScriptBridge {
    private static int decodeCounter = 0;
    private static int decodeState = 1;
    private static char[] charTable;
    private static int flowState = 1;
    private static int flowCounter = 0;

    static {
        initCharTable();
        int i = flowState + 83;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    public FyberClassResolver(String str) {
        super(str);
    }

    @Override
    final Class resolveClass(String str) {
        int i = flowCounter + 87;
        flowState = i % 128;
        int parity = i % 2;
        int match = 0;
        if ((parity == 0 ? 1 : 0) != 0) {
            str.hashCode();
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        switch (str.hashCode()) {
            case -2030618966: {
                Object[] objArr = new Object[1];
                decode(true, "", new int[]{}, objArr);
                if (str.equals(((String) objArr[0]).intern())) {
                    match = 2;
                    break;
                }
                match = -1;
                break;
            }
            case 68348604: {
                Object[] objArr = new Object[1];
                decode(false, "", new int[]{}, objArr);
                if ((str.equals(((String) objArr[0]).intern()) ? 0 : 1) != 1) {
                    break;
                }
                match = -1;
                break;
            }
            case 76098108: {
                Object[] objArr = new Object[1];
                decode(false, "", new int[]{}, objArr);
                if (str.equals(((String) objArr[0]).intern())) {
                    int next = flowCounter + 11;
                    flowState = next % 128;
                    int nextParity = next % 2;
                    match = 3;
                    break;
                }
                match = -1;
                break;
            }
            case 701989717: {
                Object[] objArr = new Object[1];
                decode(false, "", new int[]{}, objArr);
                if (str.equals(((String) objArr[0]).intern())) {
                    match = 1;
                }
                if (match != 0) {
                    match = 1;
                    break;
                }
                match = -1;
                break;
            }
            default:
                match = -1;
                break;
        }
        if (match != 0) {
            if (match != 1 && match != 2) {
                if (match != 3) {
                    return null;
                }
                Class<Offer> offerClass = Offer.class;
                int next = flowCounter + 45;
                flowState = next % 128;
                if (next % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                    throw null;
                }
                return offerClass;
            }
            return OfferWallActivity.class;
        }
        return Fyber.class;
    }

    @Override
    final Map<String, FunctionHandler> createFunctions() {
        Map<String, FunctionHandler> hashMap = new HashMap<>();
        int i = flowState + 33;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 0 : 1) == 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return hashMap;
    }

    @Override
    public final String getName() {
        int i = flowState + 85;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            String version = Fyber.RELEASE_VERSION_STRING;
            throw null;
        }
        return Fyber.RELEASE_VERSION_STRING;
    }

    // Decodes an obfuscated string into out[0]; layout holds start, count, subtract flag and rotation.
    private static void decode(boolean reverse, String encodedFlags, int[] layout, Object[] out) {
        try {
            byte[] flags = (byte[]) ((encodedFlags != null ? 1 : 0) != 0 ? encodedFlags.getBytes("") : encodedFlags);
            IndexBox box = new IndexBox();
            int start = layout[0];
            int count = layout[1];
            int subtractFlag = layout[2];
            int rotation = layout[3];
            char[] table = charTable;
            Throwable failure;
            decoding: {
                if (table != null) {
                    int next = decodeCounter + 5;
                    decodeState = next % 128;
                    char[] mapped;
                    int index;
                    int length;
                    if ((next % 2 == 0 ? 67 : 82) != 67) {
                        length = table.length;
                        mapped = new char[length];
                        index = 0;
                    } else {
                        length = table.length;
                        mapped = new char[length];
                        index = 1;
                    }
                    while (index < length) {
                        int step = decodeCounter + 53;
                        decodeState = step % 128;
                        if (step % 2 == 0) {
                            char c = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) c};
                                Object method = ReflectionCache.methodCache.get(1325955318);
                                if (method == null) {
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1
                                            : packedPositionForGroup == 0L ? 0 : 1,
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 40,
                                            (char) View.combineMeasuredStates(0, 0))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325955318, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            mapped[index] = charValue;
                            index >>= 1;
                            continue;
                        }
                        char c = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1,
                                        41 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) (android.os.Process.getGidForName("") + 1))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        mapped[index] = charValue;
                        index++;
                    }
                    table = mapped;
                }
                char[] result = new char[count];
                System.arraycopy(table, start, result, 0, count);
                if (flags != null) {
                    int next = decodeState + 53;
                    decodeCounter = next % 128;
                    char[] decoded;
                    char previous;
                    if ((next % 2 != 0 ? 1 : 0) != 0) {
                        decoded = new char[count];
                        box.index = 0;
                        previous = '\u0001';
                    } else {
                        decoded = new char[count];
                        box.index = 0;
                        previous = '\0';
                    }
                    while ((box.index < count ? 1 : 0) == 1) {
                        int step = decodeState + 23;
                        decodeCounter = step % 128;
                        if (step % 2 != 0 ? flags[box.index] == 0 : flags[box.index] == 1) {
                            int position = box.index;
                            char current = result[box.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                            Color.rgb(0, 0, 0) + 16777256, (char) View.resolveSize(0, 0)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decoded[position] = charValue;
                        } else {
                            int position = box.index;
                            char current = result[box.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0),
                                            (ViewConfiguration.getTapTimeout() >> 16) + 40,
                                            (char) (-1 - TextUtils.indexOf("", '0'))))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decoded[position] = charValue;
                        }
                        previous = decoded[box.index];
                        // the reflected helper advances the index
                        try {
                            Object[] args = new Object[2];
                            args[1] = box;
                            args[0] = box;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                int scrollDelay = ViewConfiguration.getScrollDefaultDelay() >> 16;
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(scrollDelay,
                                        41 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        (char) Color.alpha(0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                    result = decoded;
                }
                int reverseIndex;
                if (rotation > 0) {
                    char[] copy = new char[count];
                    reverseIndex = 0;
                    System.arraycopy(result, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, result, split, rotation);
                    System.arraycopy(copy, rotation, result, 0, split);
                } else {
                    reverseIndex = 0;
                }
                if ((reverse ? 1 : 0) != 0) {
                    char[] reversed = new char[count];
                    while (true) {
                        box.index = reverseIndex;
                        if (box.index >= count) {
                            break;
                        }
                        reversed[box.index] = result[count - box.index - 1];
                        reverseIndex = box.index + 1;
                    }
                    result = reversed;
                }
                if (subtractFlag > 0) {
                    int next = decodeState + 115;
                    decodeCounter = next % 128;
                    int parity = next % 2;
                    box.index = 0;
                    while (box.index < count) {
                        int step = decodeState + 11;
                        decodeCounter = step % 128;
                        int stepParity = step % 2;
                        result[box.index] = (char) (result[box.index] - layout[2]);
                        box.index++;
                        int after = decodeCounter + 11;
                        decodeState = after % 128;
                        int afterParity = after % 2;
                    }
                }
                out[0] = new String(result);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
