/*
 * Bridges a script layer to the Presage/Ogury advertising library. resolveClass maps a class-name
 * string to one of that library's Class objects in two steps: it switches on the name's hash, then
 * checks that the name equals a string decoded at run time. createFunctions and dispatch build a
 * map from decoded names to three closure handlers bound to this resolver. dispatch and the static
 * helpers also attach interstitial and opt-in video callbacks. getSdkVersion and getName read the
 * library version by reflection, with a direct call as fallback. decode and decrypt return their
 * strings through a one-element array and need initKeys, which the static initializer runs first.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Overrides resolveClass, createFunctions, getName and getSdkVersion from ScriptBridge. Most
 * methods also advance the shared static counters below, and their parity picks branches in
 * several places.
 */
public final class PresageClassResolver extends ScriptBridge {
    /**
     * Counter pair read and written only by decode and decrypt. Each step adds a constant to one
     * counter and stores the sum modulo 128 in the other.
     */
    private static int stateA;
    /**
     * Starts at 1, so the first step in decode or decrypt begins from a known value.
     */
    private static int stateB = 1;
    /**
     * Folded into every output character of decrypt, after an XOR with a fixed constant.
     */
    private static long xorKeyA;
    /**
     * Gives the key for KeyedDecoder.decode in decode and is also passed as the third argument of
     * that method's per-character call.
     */
    private static long xorKeyB;
    /**
     * With stateIndex, forms the second counter pair. Both are kept in 0..127 by the "% 128" after
     * each addition.
     */
    static int stateCounter;
    /**
     * Folded into decrypt's output after an XOR with the same constant as xorKeyA; the cast to
     * char keeps the low 16 bits.
     */
    private static char charKey;
    /**
     * Folded into decrypt's output after an XOR with the same constant, truncated to int.
     */
    private static int intKey;
    static int stateIndex;

    static {
        // Set before initKeys runs, so the step at the end of this block starts from stateIndex =
        // 1 and stateCounter = 0.
        stateIndex = 1;
        // Must run before any decode or decrypt call, because both read the key fields it assigns.
        initKeys();
        // The return values of these platform calls are discarded, so none of them changes a field
        // of this class.
        AudioTrack.getMaxVolume();
        TextUtils.getOffsetAfter("", 0);
        TypedValue.complexToFloat(0);
        ViewConfiguration.getScrollFriction();
        TextUtils.lastIndexOf("", '0', 0, 0);
        android.os.Process.myPid();
        ViewConfiguration.getZoomControlsTimeout();
        AudioTrack.getMaxVolume();
        KeyEvent.normalizeMetaState(0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getTapTimeout();
        TextUtils.lastIndexOf("", '0');
        KeyEvent.getMaxKeyCode();
        Gravity.getAbsoluteGravity(0, 0);
        android.os.Process.myPid();
        ViewConfiguration.getEdgeSlop();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getPressedStateDuration();
        ExpandableListView.getPackedPositionType(0L);
        Color.argb(0, 0, 0, 0);
        Color.red(0);
        ViewConfiguration.getKeyRepeatTimeout();
        ViewConfiguration.getMaximumDrawingCacheSize();
        // At class load stateCounter is 0, so next is 43 and stateIndex becomes 43.
        int next = stateCounter + 43;
        stateIndex = next % 128;
        int parity = next % 2;
    }

    // The key arithmetic selects between building the function table and attaching an interstitial callback
    public static Object dispatch(Object[] args, int key1, int key2, int key3) {
        // The branch test is a mixed boolean-arithmetic form. Checked on all eight bit patterns of
        // (key1, key2, key3), it equals key1 + key2 and does not depend on key3. Any sum other
        // than 1 builds the function map. A sum of exactly 1 attaches an interstitial callback and
        // returns null. For example, createFunctions passes -873089287 + 873089287 = 0, and the
        // attach helpers pass 1782187044 + -1782187043 = 1.
        int notKey1 = ~key1;
        Map functions;
        if (key1 * 273 + key2 * -271 + (~(~key2 | notKey1 | ~key3) | ~(key1 | key2 | key3)) * -272 + (~(notKey1 | key3) | ~(notKey1 | key2)) * -272
                + (~(key1 | key3) | key2) * 272 != 1) {
            // In the map branch the only argument is the resolver that the three closures will
            // call back into.
            PresageClassResolver resolver = (PresageClassResolver) args[0];
            functions = new HashMap<>();
            char seed = (char) (TextUtils.indexOf("", '0') + 64758);
            int shift = -1 - ImageFormat.getBitsPerPixel(0);
            Object[] out;
            // result and out name the same array, so decrypt's write to out[0] is read back
            // through result[0].
            Object[] result = out = new Object[1];
            decrypt(seed, shift, "",
                    "",
                    "", out);
            // Each entry's key is a freshly decrypted name. The values are closures that all share
            // the same resolver.
            functions.put(((String) result[0]).intern(), new CfClosure5(resolver));
            char seed2 = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int shift2 = android.os.Process.getGidForName("") - 1779491260;
            Object[] out2;
            Object[] result2 = out2 = new Object[1];
            decrypt(seed2, shift2, "",
                    "",
                    "", out2);
            functions.put(((String) result2[0]).intern(), new CfClosure2(resolver));
            char seed3 = (char) Color.alpha(0);
            int shift3 = 2003497232 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] out3;
            Object[] result3 = out3 = new Object[1];
            decrypt(seed3, shift3, "",
                    "",
                    "", out3);
            functions.put(((String) result3[0]).intern(), new CfClosure(resolver));
            // Advances the counter pair after the map is filled; parity does not affect the
            // returned map.
            int next = stateIndex + 65;
            stateCounter = next % 128;
            int parity = next % 2;
        } else {
            // In the callback branch args[0] must be a PresageInterstitial and args[1] its
            // callback, or the casts throw ClassCastException.
            PresageInterstitial interstitial = (PresageInterstitial) args[0];
            PresageInterstitialCallback callback = (PresageInterstitialCallback) args[1];
            int next = stateCounter + 97;
            stateIndex = next % 128;
            int parity = next % 2;
            // The counter updates around this call do not affect it; the callback is always set in
            // this branch.
            interstitial.setInterstitialCallback(callback);
            int next2 = stateCounter + 79;
            stateIndex = next2 % 128;
            int parity2 = next2 % 2;
            // Callers of this branch get null, so only the map branch has a useful return value.
            functions = null;
        }
        return functions;
    }

    /**
     * Attaches the callback by sending the key sum 1 to dispatch. The current time goes in as
     * key3, which does not change the chosen branch.
     */
    static void bindInterstitialCallback(PresageInterstitial interstitial, PresageInterstitialCallback callback) {
        int next = stateCounter + 35;
        stateIndex = next % 128;
        int parity = next % 2;
        // The args array order must be interstitial, then callback, to match the casts in
        // dispatch.
        dispatch(new Object[]{interstitial, callback}, 1782187044, -1782187043, (int) System.currentTimeMillis());
        int next2 = stateIndex + 73;
        stateCounter = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
    }

    /**
     * Returns the shared Presage instance from getPresageInstance, moving the counters before and
     * after the call.
     */
    static Presage presageInstance() {
        int next = stateCounter + 3;
        stateIndex = next % 128;
        int parity = next % 2;
        Presage presage = getPresageInstance();
        int next2 = stateIndex + 29;
        stateCounter = next2 % 128;
        if ((next2 % 2 != 0 ? 0 : 1) != 0) {
            return presage;
        }
        int crash = 14 / 0;
        return presage;
    }

    /**
     * Picks a marker from the parity of stateIndex + 29 before calling attachOptinVideoCallback,
     * then checks the marker after the call.
     */
    static void bindOptinVideoCallback(PresageOptinVideo video, PresageOptinVideoCallback callback) {
        int next = stateIndex + 29;
        stateCounter = next % 128;
        int marker = next % 2 != 0 ? 15 : 48;
        attachOptinVideoCallback(video, callback);
        if (marker != 48) {
            int crash = 80 / 0;
        }
    }

    public PresageClassResolver(String name) {
        super(name);
    }

    @Override
    final Class resolveClass(String className) {
        int hashCode = className.hashCode();
        // Only the -1907784110 case reads this. When stateIndex + 117 is even, slot becomes 9,
        // which maps to PresageOptinVideo.
        int optinVideoSlot = 9;
        // Slot 8 maps to PresageInterstitialCallback. This start value survives only in the
        // 1067648736 case, when the name matches and stateCounter + 3 is odd.
        int slot = 8;
        // Only the 76142724 case reads this. A mismatch gives 1 and leads to slot -1; a match
        // gives 0 and leads to slot 4, Ogury.
        int mismatch = 1;
        switch (hashCode) {
            case -2101347995:
                {
                    char seed = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                    int shift = TextUtils.indexOf("", "", 0);
                    Object[] out;
                    Object[] result = out = new Object[1];
                    decrypt(seed, shift, "", "",
                            "", out);
                    // The equality check, not the hash, decides the match. A different string with
                    // the same hash falls through to slot -1.
                    if (className.equals(((String) result[0]).intern())) {
                        slot = 12;
                        break;
                    }
                    slot = -1;
                    break;
                }
            case -1907784110:
                {
                    char seed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 38275);
                    int shift = -1082534469 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    Object[] out;
                    Object[] result = out = new Object[1];
                    decrypt(seed, shift, "",
                            "",
                            "", out);
                    if (className.equals(((String) result[0]).intern())) {
                        int next = stateIndex + 117;
                        stateCounter = next % 128;
                        // An odd sum gives slot 18, which the second switch does not list, so the
                        // lookup returns null. For example, stateIndex 43 gives 160, which is
                        // even, so slot 9 is chosen.
                        slot = next % 2 != 0 ? 18 : optinVideoSlot;
                        break;
                    }
                    slot = -1;
                    break;
                }
            case -1704786309:
                {
                    int shift = -TextUtils.lastIndexOf("", '0', 0);
                    Object[] out = new Object[1];
                    decode("",
                            shift, out);
                    if (className.equals(((String) out[0]).intern())) {
                        int next = stateCounter + 19;
                        stateIndex = next % 128;
                        int parity = next % 2;
                        slot = 1;
                        break;
                    }
                    slot = -1;
                    break;
                }
            case -938422005:
                {
                    int shift = 1 - ExpandableListView.getPackedPositionGroup(0L);
                    Object[] out = new Object[1];
                    decode("", shift, out);
                    if (className.equals(((String) out[0]).intern())) {
                        slot = 6;
                        break;
                    }
                    slot = -1;
                    break;
                }
            case -610604286:
                {
                    int shift = -ExpandableListView.getPackedPositionChild(0L);
                    Object[] out = new Object[1];
                    decode("", shift, out);
                    // The 2-or-76 value only restates the equality result: a mismatch sends slot
                    // to -1.
                    if ((className.equals(((String) out[0]).intern()) ? 2 : 76) != 2) {
                        slot = -1;
                        break;
                    }
                    int next = stateCounter + 71;
                    stateIndex = next % 128;
                    // An even sum gives 101, which maps to null; an odd sum gives 11, RewardItem.
                    slot = next % 2 == 0 ? 101 : 11;
                    break;
                }
            case -126768170:
                {
                    int shift = -TextUtils.lastIndexOf("", '0', 0);
                    Object[] out = new Object[1];
                    decode("",
                            shift, out);
                    if (className.equals(((String) out[0]).intern())) {
                        int next = stateCounter + 9;
                        stateIndex = next % 128;
                        // Slots 0 and 1 both map to InterstitialActivity, so the parity of this
                        // sum does not change the class returned.
                        if (next % 2 == 0) {
                            slot = 1;
                            break;
                        }
                        slot = 0;
                        break;
                    }
                    slot = -1;
                    break;
                }
            case 76142724:
                {
                    char seed = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 20611);
                    int shift = -1974657308 - TextUtils.getTrimmedLength("");
                    Object[] out;
                    Object[] result = out = new Object[1];
                    decrypt(seed, shift, "", "", "",
                            out);
                    // The check passes only when equals holds, because mismatch is 1.
                    if ((className.equals(((String) result[0]).intern()) ? 0 : mismatch) != 0) {
                        slot = -1;
                        break;
                    }
                    slot = 4;
                    break;
                }
            case 698887547:
                {
                    int shift = 49 - AndroidCharacter.getMirror('0');
                    Object[] out = new Object[1];
                    decode("",
                            shift, out);
                    if (className.equals(((String) out[0]).intern())) {
                        slot = 7;
                        break;
                    }
                    slot = -1;
                    break;
                }
            case 1067648736:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    int shift = 1 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                    Object[] out = new Object[1];
                    decode("",
                            shift, out);
                    if (className.equals(((String) out[0]).intern())) {
                        int next = stateCounter + 3;
                        stateIndex = next % 128;
                        // An even sum sets slot 28, which has no class and returns null. An odd
                        // sum keeps the start value 8.
                        if ((next % 2 == 0 ? 82 : 81) != 81) {
                            slot = 28;
                        }
                        break;
                    }
                    slot = -1;
                    break;
                }
            case 1346371759:
                {
                    char seed = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int shift = (ViewConfiguration.getTouchSlop() >> 8) - 1656716339;
                    Object[] out;
                    Object[] result = out = new Object[1];
                    decrypt(seed, shift, "", "",
                            "", out);
                    if (className.equals(((String) result[0]).intern())) {
                        slot = 5;
                        break;
                    }
                    slot = -1;
                    break;
                }
            case 1871097647:
                {
                    int shift = -android.os.Process.getGidForName("");
                    Object[] out = new Object[1];
                    decode("",
                            shift, out);
                    if (className.equals(((String) out[0]).intern())) {
                        slot = 3;
                        break;
                    }
                    slot = -1;
                    break;
                }
            case 2109755994:
                {
                    char seed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                    int shift = -1669602511 - View.resolveSize(0, 0);
                    Object[] out;
                    Object[] result = out = new Object[1];
                    decrypt(seed, shift, "",
                            "",
                            "", out);
                    if (className.equals(((String) result[0]).intern())) {
                        int next = stateCounter + 79;
                        stateIndex = next % 128;
                        // Slots 2 and 3 both map to the ui InterstitialActivity, so the parity
                        // does not change the result.
                        if (next % 2 == 0) {
                            slot = 3;
                            break;
                        }
                        slot = 2;
                        break;
                    }
                    slot = -1;
                    break;
                }
            case 2128976055:
                {
                    int shift = (ViewConfiguration.getEdgeSlop() >> 16) + 1;
                    Object[] out = new Object[1];
                    decode("",
                            shift, out);
                    if (className.equals(((String) out[0]).intern())) {
                        int next = stateCounter + 109;
                        stateIndex = next % 128;
                        int parity = next % 2;
                        slot = 10;
                        break;
                    }
                    slot = -1;
                    break;
                }
            default:
                slot = -1;
                break;
        }
        // Pairs 0/1 and 2/3 share a class. Every other value, including -1, 18, 28 and 101, falls
        // to default and returns null.
        switch (slot) {
            case 0:
            case 1:
                return InterstitialActivity.class;
            case 2:
            case 3:
                return io.presage.interstitial.ui.InterstitialActivity.class;
            case 4:
                return Ogury.class;
            case 5:
                return Presage.class;
            case 6:
                return PresageSdk.class;
            case 7:
                return PresageInterstitial.class;
            case 8:
                return PresageInterstitialCallback.class;
            case 9:
                return PresageOptinVideo.class;
            case 10:
                return PresageOptinVideoCallback.class;
            case 11:
                return RewardItem.class;
            case 12:
                return AdConfig.class;
            default:
                return null;
        }
    }

    // Decodes a protected string and stores the result in out[0]
    private static void decode(String encoded, int shift, Object[] out) {
        try {
            Object chars;
            if ((encoded != null ? 1 : 0) != 0) {
                int next = stateB + 125;
                stateA = next % 128;
                if (next % 2 != 0) {
                    encoded.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                chars = encoded.toCharArray();
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            // The cursor carries position and offset between this loop and the reflective calls,
            // which receive it as an argument.
            KeyedDecoder cursor = new KeyedDecoder();
            char[] buffer = KeyedDecoder.decode(xorKeyB ^ 0xd364545be2d93346L, input, shift);
            // Starts after the four-character header. The header also bounds the output: a
            // 10-character buffer yields a 6-character string.
            cursor.position = 4;
            // This loop never assigns cursor.position itself; it leaves the loop only after the
            // second reflective call, which receives the cursor.
            while ((cursor.position < buffer.length ? 0 : 1) != 1) {
                int next = stateA + 71;
                stateB = next % 128;
                int parity = next % 2;
                // offset counts from the first body character, so position 4 gives offset 0.
                cursor.offset = cursor.position - 4;
                int position = cursor.position;
                // Mixes the current character with one header character chosen by position % 4.
                // For example, position 6 pairs with buffer[2].
                long mixed = buffer[cursor.position] ^ buffer[cursor.position % 4];
                long relative = cursor.offset;
                long key = xorKeyB;
                Throwable error;
                failure: {
                    char decodedChar;
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = key;
                        callArgs[1] = relative;
                        callArgs[0] = mixed;
                        // Methods are looked up by an int key in a shared cache. The first call
                        // loads the class and resolves the method; later calls reuse the stored
                        // Method.
                        Object method = ReflectionCache.methodCache.get(973370636);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 1, AndroidCharacter.getMirror('0') - 8,
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectionCache.methodCache.put(973370636, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        error = e;
                        break failure;
                    }
                    // The decoded character is written in place, so the final String reads the
                    // replaced characters.
                    buffer[position] = decodedChar;
                    try {
                        Object[] callArgs = new Object[2];
                        // The same cursor object is passed in both argument slots.
                        callArgs[1] = cursor;
                        callArgs[0] = cursor;
                        Object method = ReflectionCache.methodCache.get(453271449);
                        if (method == null) {
                            int offset = ViewConfiguration.getEdgeSlop() >> 16;
                            float maxVolume = AudioTrack.getMaxVolume();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.loadClass(offset, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(453271449, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                        // Reached only after both reflective calls succeed; any throwable skips to
                        // the unwrap code below.
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                // Method.invoke wraps a failure inside the target method in
                // InvocationTargetException. Rethrowing its cause lets the caller see the original
                // throwable.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable undeclared) {
            // Passes any checked throwable on unchanged without a throws clause on this method.
            throw rethrow(undeclared);
        }
    }

    // Decrypts a protected string with the given seed and shift and stores the result in out[0]
    private static void decrypt(char seed, int shift, String tableText, String dataText, String keyText, Object[] out) {
        try {
            char[] key = (char[]) ((keyText != null ? 1 : 0) != 1 ? keyText : keyText.toCharArray());
            Object data;
            if ((dataText != null ? 1 : 0) != 0) {
                int next = stateB + 57;
                stateA = next % 128;
                int parity = next % 2;
                data = dataText.toCharArray();
            } else {
                data = dataText;
            }
            char[] dataChars = (char[]) data;
            Object table;
            if (tableText != null) {
                int next = stateA + 3;
                stateB = next % 128;
                int parity = next % 2;
                table = tableText.toCharArray();
            } else {
                table = tableText;
            }
            char[] tableChars = (char[]) table;
            SymbolToken state = new SymbolToken();
            int keyLength = key.length;
            // The key and table are copied before they change, so the arrays made by toCharArray
            // stay as they were.
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(key, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // The seed alters only key[0] and the shift only table[2]. This needs at least one key
            // character and three table characters, or the line throws
            // ArrayIndexOutOfBoundsException.
            keyCopy[0] ^= seed;
            tableCopy[2] += (char) shift;
            int dataLength = dataChars.length;
            char[] output = new char[dataLength];
            // state.index is both the loop counter and the output position; only the increment at
            // the end of each pass moves it.
            state.index = 0;
            while (state.index < dataLength) {
                Throwable error;
                failure: {
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] callArgs = {state};
                        Object method = ReflectionCache.methodCache.get(708618042);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                    40 - TextUtils.getTrimmedLength(""), (char) Drawable.resolveOpacity(0, 0)))
                                    .getMethod("", Object.class);
                            ReflectionCache.methodCache.put(708618042, method);
                        }
                        // The first two calls derive, from the state, a table index and a key
                        // index for this character.
                        tableIndex = (Integer) ((Method) method).invoke(null, callArgs);
                        Object[] callArgs2 = {state};
                        Object method2 = ReflectionCache.methodCache.get(-136785610);
                        if (method2 == null) {
                            method2 = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0, 0) + 1,
                                    MotionEvent.axisFromString("") + 41, (char) (-1 - TextUtils.indexOf("", '0', 0))))
                                    .getMethod("", Object.class);
                            ReflectionCache.methodCache.put(-136785610, method2);
                        }
                        keyIndex = (Integer) ((Method) method2).invoke(null, callArgs2);
                    } catch (Throwable e) {
                        error = e;
                        break failure;
                    }
                    // Reads key[index % 4], so the key needs at least four characters. For index 5
                    // this reads key[1], multiplied by 32718.
                    int scaledKey = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = (int) tableChar;
                        callArgs[1] = scaledKey;
                        // This call gets the state with the scaled key and the table character;
                        // its effect reaches this method only through the state, as state.value
                        // below.
                        callArgs[0] = state;
                        Object method = ReflectionCache.methodCache.get(-1688292135);
                        if (method == null) {
                            int offset = android.os.Process.getThreadPriority(0) + 20 >> 6;
                            int count = (byte) KeyEvent.getModifierMetaStateMask() + 41;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass(offset, count,
                                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1)))
                                    .getMethod("", Object.class, int.class, int.class);
                            ReflectionCache.methodCache.put(-1688292135, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        error = e;
                        break failure;
                    }
                    int scaledKey2 = keyCopy[keyIndex] * 32718;
                    char tableChar2 = tableCopy[tableIndex];
                    char decodedChar;
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = (int) tableChar2;
                        callArgs[0] = scaledKey2;
                        Object method = ReflectionCache.methodCache.get(-2085831577);
                        if (method == null) {
                            int offset = AndroidCharacter.getMirror('0') - 48;
                            int count = 40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ReflectionCache.loadClass(offset, count,
                                    (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                    .getMethod("", int.class, int.class);
                            ReflectionCache.methodCache.put(-2085831577, method);
                        }
                        decodedChar = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        error = e;
                        break failure;
                    }
                    // The table and key entries at keyIndex are overwritten, so later characters
                    // depend on every earlier step.
                    tableCopy[keyIndex] = decodedChar;
                    keyCopy[keyIndex] = state.value;
                    int outIndex = state.index;
                    char dataChar = dataChars[state.index];
                    // The XOR of all terms is cast to char, so only the low 16 bits reach the
                    // output.
                    output[outIndex] = (char) (int) (keyCopy[keyIndex] ^ dataChar ^ (xorKeyA ^ 0xcd82b639b5661d63L)
                            ^ (int) (intKey ^ 0xcd82b639b5661d63L) ^ (char) (int) (charKey ^ 0xcd82b639b5661d63L));
                    state.index++;
                    continue;
                }
                // Unwraps a reflective failure the same way decode does.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            out[0] = new String(output);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final String getName() {
        int next = stateCounter + 53;
        stateIndex = next % 128;
        int parity = next % 2;
        String version = getSdkVersion();
        if ((version != null ? 1 : 0) != 1) {
            int next2 = stateIndex + 111;
            stateCounter = next2 % 128;
            if ((next2 % 2 != 0 ? 45 : 23) != 23) {
                throw null;
            }
            return null;
        }
        int next2 = stateIndex + 67;
        stateCounter = next2 % 128;
        int parity2 = next2 % 2;
        int shift = TextUtils.indexOf("", "") + 1;
        Object[] out = new Object[1];
        decode("", shift, out);
        // split treats the separator as a regular expression. Element 0 is the text before the
        // first match, or the whole version if nothing matches.
        return version.split(((String) out[0]).intern())[0];
    }

    @Override
    public final String getSdkVersion() {
        int next = stateIndex + 13;
        stateCounter = next % 128;
        int parity = next % 2;
        String fallback = null;
        String version;
        try {
            char seed = (char) Gravity.getAbsoluteGravity(0, 0);
            long uptimeMillis = SystemClock.uptimeMillis();
            int shift = 1380234899 + (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] out;
            Object[] result = out = new Object[1];
            decrypt(seed, shift, "",
                    "",
                    "", out);
            // Throws ClassNotFoundException when the class is missing, which sends the method to
            // the fallback.
            Class<?> sdkClass = Class.forName(((String) result[0]).intern());
            int shift2 = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
            Object[] methodName = new Object[1];
            decode("", shift2, methodName);
            // invoke(null) requires a static method. A wrong return type throws
            // ClassCastException, which also triggers the fallback.
            version = (String) sdkClass.getMethod(((String) methodName[0]).intern()).invoke(null);
        } catch (Exception e) {
            try {
                // The fallback failing for any reason, even an Error, leaves fallback null, and
                // null is returned.
                fallback = PresageSdk.getAdsSdkVersion();
            } catch (Throwable ignored) {}
            return fallback;
        }
        int next2 = stateIndex + 47;
        stateCounter = next2 % 128;
        int parity2 = next2 % 2;
        return version;
    }

    /**
     * Both branches call Presage.getInstance(); the parity of stateIndex + 41 picks only the path
     * around the call.
     */
    static Presage getPresageInstance() {
        int next = stateIndex + 41;
        stateCounter = next % 128;
        Presage instance;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            instance = Presage.getInstance();
            int crash = 56 / 0;
        } else {
            instance = Presage.getInstance();
        }
        int next2 = stateIndex + 55;
        stateCounter = next2 % 128;
        if ((next2 % 2 != 0 ? 15 : 2) != 2) {
            int crash = 27 / 0;
        }
        return instance;
    }

    /**
     * Sets the opt-in video callback and moves the counter pair before and after.
     */
    static void attachOptinVideoCallback(PresageOptinVideo video, PresageOptinVideoCallback callback) {
        int next = stateIndex + 119;
        stateCounter = next % 128;
        int parity = next % 2;
        int one = 1;
        int odd = parity != 0 ? 1 : 0;
        video.setOptinVideoCallback(callback);
        if (odd == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        int next2 = stateCounter + 91;
        stateIndex = next2 % 128;
        if ((next2 % 2 == 0 ? 74 : one) == 74) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Fixed key values that every later decode and decrypt call reads. The static initializer
     * calls this once at class load.
     */
    static void initKeys() {
        xorKeyB = 1455249662451127111L;
        intKey = -1251599005;
        xorKeyA = -3906793552364262334L;
        charKey = '\u1d63';
    }

    /**
     * Same key sum of 1 as bindInterstitialCallback, but without that method's counter updates.
     */
    private static void attachInterstitialCallback(PresageInterstitial interstitial, PresageInterstitialCallback callback) {
        dispatch(new Object[]{interstitial, callback}, 1782187044, -1782187043, (int) System.currentTimeMillis());
    }

    @Override
    final Map<String, ScriptBridge.FunctionHandler> createFunctions() {
        // The key sum -873089287 + 873089287 = 0 selects the map branch of dispatch. The third key
        // comes from a reflective call and does not change the branch.
        try {
            return (Map) dispatch(new Object[]{this}, -873089287, 873089287,
                    ((Integer) Class.forName("").getMethod("", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable undeclared) {
            // Reflection failures reach the caller unchecked through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
