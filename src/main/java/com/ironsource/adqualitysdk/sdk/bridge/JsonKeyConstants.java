/*
 * Decodes a fixed set of strings once, while the class is being loaded, and keeps them in public
 * static fields. The static block calls initStatics first, then runs the same pattern for each
 * decodedStringN field: call one of two decoders with a one-slot result array, cast slot 0 to
 * String and intern it. decodeString works on chars. It keys each char against one of the first
 * four chars and transforms it through a reflected static method. decodeWords works on pairs of
 * ints, running sixteen Feistel-style rounds over a key array built from tableWords. Both decoders
 * resolve their helper methods by reflection, cache them by integer id in
 * ReflectionCache.methodCache, and rethrow any failure unchecked.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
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

import java.lang.reflect.Method;

/*
 * Holds strings that are decoded once when the class is loaded.
 */
public final class JsonKeyConstants {
    private static int callCounter;
    private static int callIndex = 1;
    /**
     * Set only by initStatics. decodeString uses it twice: XORed with a constant as the key for
     * KeyedDecoder.decode, and passed unchanged as the third argument of the per-char reflected
     * method.
     */
    private static long xorKey;
    /**
     * Source of the round keys for decodeWords. Each word is passed through a reflected int-to-int
     * method before the first keyLength results are copied into the working key array.
     */
    private static int[] tableWords;
    private static int counter = 1;
    // The keys under the names that other files read them by; which decodedStringN each one is was lost.
    public static String ACTIVE;
    public static String AD_NETWORK;
    public static String AD_TYPE;
    public static String ARGS;
    public static String CONFIG;
    public static String DATA;
    public static String LABEL;
    public static String META;
    public static String NAME;
    public static String ORIGINAL_NAME;
    public static String REFERRER;
    public static String RESULT;
    public static String SCALE;
    public static String SESSION;
    public static String SOURCE;
    public static String URL;
    public static String URLS;
    public static String defaultKey;
    public static String fifthKey;
    public static String fourthKey;
    public static String primaryKey;
    public static String rawDataKey;
    public static String secondaryKey;
    public static String sessionSlotKey;
    public static String sixthKey;
    public static String thirdKey;
    public static String trackingSlotKey;
    /**
     * Each is assigned exactly once, in numeric order, by the static block below, and holds the
     * interned result of one decoder call.
     */
    public static String decodedString1;
    public static String decodedString2;
    public static String decodedString3;
    public static String decodedString4;
    public static String decodedString5;
    public static String decodedString6;
    public static String decodedString7;
    public static String decodedString8;
    public static String decodedString9;
    public static String decodedString10;
    public static String decodedString11;
    public static String decodedString12;
    public static String decodedString13;
    public static String decodedString14;
    public static String decodedString15;
    public static String decodedString16;
    public static String decodedString17;
    public static String decodedString18;
    public static String decodedString19;
    public static String decodedString20;
    public static String decodedString21;
    public static String decodedString22;
    public static String decodedString23;
    public static String decodedString24;
    public static String decodedString25;
    public static String decodedString26;
    public static String decodedString27;
    public static String decodedString28;
    public static String decodedString29;
    public static String decodedString30;
    public static String decodedString31;
    public static String decodedString32;
    public static String decodedString33;
    public static String decodedString34;
    public static String decodedString35;
    public static String decodedString36;
    public static String decodedString37;
    public static String decodedString38;
    public static String decodedString39;
    public static String decodedString40;
    public static String decodedString41;
    public static String decodedString42;
    public static String decodedString43;
    public static String decodedString44;
    public static String decodedString45;
    public static String decodedString46;
    public static String decodedString47;
    public static String decodedString48;
    public static String decodedString49;
    public static String decodedString50;
    public static String decodedString51;
    public static String decodedString52;
    public static String decodedString53;
    public static String decodedString54;
    public static String decodedString55;
    private static int lastCounter;

    static {
        // Must run before any decoder call, because xorKey and tableWords get their values here
        // rather than at their declarations. Without it, decodeString would use a zero key and
        // decodeWords would see a null table.
        initStatics();
        Object[] result;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // A fresh one-slot array serves as the out parameter. The decoders write slot 0 only when
        // they succeed and throw otherwise, so the cast on the next line only runs after slot 0
        // has been filled.
        result = new Object[1];
        // The nested conditional is a signum, giving -1, 0 or 1 for the packed position. The count
        // passed is 1 minus that sign.
        decodeString("", 1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), result);
        // intern returns the pooled instance for this content, so equal decoded strings share one
        // object and compare equal with ==.
        decodedString1 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", (ViewConfiguration.getEdgeSlop() >> 16) + 1, result);
        decodedString2 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", (ViewConfiguration.getTouchSlop() >> 8) + 1, result);
        decodedString3 = ((String) result[0]).intern();
        result = new Object[1];
        // For decodeWords the second argument is the number of chars kept from the output.
        // Color.red(0) is 0, so this asks for 6 chars.
        decodeWords(new int[]{}, 6 - Color.red(0), result);
        decodedString4 = ((String) result[0]).intern();
        result = new Object[1];
        // TextUtils.indexOf on an empty string finds nothing and returns -1, so the negation
        // passes a count of 1.
        decodeString("", -TextUtils.indexOf("", '0'), result);
        decodedString5 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", TextUtils.getOffsetAfter("", 0) + 1, result);
        decodedString6 = ((String) result[0]).intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        result = new Object[1];
        // The signum of the scroll friction; any positive friction gives a count of 1.
        decodeString("", scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1, result);
        decodedString7 = ((String) result[0]).intern();
        result = new Object[1];
        // combineMeasuredStates(0, 0) ORs two zero states, giving 0, so the length is 8.
        decodeWords(new int[]{}, 8 - View.combineMeasuredStates(0, 0), result);
        decodedString8 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", (android.os.Process.myPid() >> 22) + 1, result);
        decodedString9 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", -TextUtils.lastIndexOf("", '0', 0), result);
        decodedString10 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, TextUtils.indexOf("", "", 0) + 6, result);
        decodedString11 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, 10 - View.getDefaultSize(0, 0), result);
        decodedString12 = ((String) result[0]).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        result = new Object[1];
        // complexToFloat(0) is 0.0, whose sign is 0, so the length is 5.
        decodeWords(new int[]{}, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 5, result);
        decodedString13 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 5, result);
        decodedString14 = ((String) result[0]).intern();
        result = new Object[1];
        // getDefaultSize(0, 0) has an unspecified measure spec and returns the given size 0, so
        // the count is 1.
        decodeString("", 1 - View.getDefaultSize(0, 0), result);
        decodedString15 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", -TextUtils.lastIndexOf("", '0', 0, 0), result);
        decodedString16 = ((String) result[0]).intern();
        float secondComplexToFloat = TypedValue.complexToFloat(0);
        result = new Object[1];
        decodeString("", 1 - (secondComplexToFloat > 0.0F ? 1 : secondComplexToFloat == 0.0F ? 0 : -1), result);
        decodedString17 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, Drawable.resolveOpacity(0, 0) + 8, result);
        decodedString18 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", -MotionEvent.axisFromString(""), result);
        decodedString19 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, 7 - (ViewConfiguration.getScrollDefaultDelay() >> 16), result);
        decodedString20 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, View.resolveSize(0, 0) + 6, result);
        decodedString21 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, (ViewConfiguration.getPressedStateDuration() >> 16) + 7, result);
        decodedString22 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, 7 - (android.os.Process.myTid() >> 22), result);
        decodedString23 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, TextUtils.indexOf("", "", 0) + 7, result);
        decodedString24 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, TextUtils.getTrimmedLength("") + 7, result);
        decodedString25 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", -ExpandableListView.getPackedPositionChild(0L), result);
        decodedString26 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", 1 - Gravity.getAbsoluteGravity(0, 0), result);
        decodedString27 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", Color.green(0) + 1, result);
        decodedString28 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, 5 - KeyEvent.getDeadChar(0, 0), result);
        decodedString29 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, TextUtils.lastIndexOf("", '0', 0) + 6, result);
        decodedString30 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", TextUtils.getCapsMode("", 0, 0) + 1, result);
        decodedString31 = ((String) result[0]).intern();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        result = new Object[1];
        // Time since boot is positive on a running device, so this sign is 1 and the count is 1.
        decodeString("", elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1, result);
        decodedString32 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, View.getDefaultSize(0, 0) + 5, result);
        decodedString33 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", (ViewConfiguration.getEdgeSlop() >> 16) + 1, result);
        decodedString34 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, 7 - android.os.Process.getGidForName(""), result);
        decodedString35 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, 8 - KeyEvent.normalizeMetaState(0), result);
        decodedString36 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", 1 - View.resolveSizeAndState(0, 0, 0), result);
        decodedString37 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", -(byte) KeyEvent.getModifierMetaStateMask(), result);
        decodedString38 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", 1 - Color.green(0), result);
        decodedString39 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", -(byte) KeyEvent.getModifierMetaStateMask(), result);
        decodedString40 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, TextUtils.indexOf("", "", 0) + 11, result);
        decodedString41 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16), result);
        decodedString42 = ((String) result[0]).intern();
        result = new Object[1];
        decodeWords(new int[]{}, TextUtils.indexOf("", '0') + 12, result);
        decodedString43 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", AndroidCharacter.getMirror('0') - 47, result);
        decodedString44 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", 1 - View.resolveSizeAndState(0, 0, 0), result);
        decodedString45 = ((String) result[0]).intern();
        float thirdComplexToFloat = TypedValue.complexToFloat(0);
        result = new Object[1];
        decodeString("", (thirdComplexToFloat > 0.0F ? 1 : thirdComplexToFloat == 0.0F ? 0 : -1) + 1, result);
        decodedString46 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1, result);
        decodedString47 = ((String) result[0]).intern();
        result = new Object[1];
        // Two ints form exactly one 64-bit block, which decodes to four chars. A maximum fling
        // velocity below 65536 shifts to 0, so the first 2 of those chars are kept.
        decodeWords(new int[]{-413018179, -1361605675}, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2, result);
        decodedString48 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", View.MeasureSpec.getSize(0) + 1, result);
        decodedString49 = ((String) result[0]).intern();
        result = new Object[1];
        // getTrimmedLength of an empty string is 0, so 3 of the block's four chars are kept.
        decodeWords(new int[]{-382166738, -1471134673}, 3 - TextUtils.getTrimmedLength(""), result);
        decodedString50 = ((String) result[0]).intern();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        result = new Object[1];
        // complexToFraction(0, ...) yields 0.0, whose sign is 0, so the length is 14.
        decodeWords(new int[]{}, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 14, result);
        decodedString51 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1, result);
        decodedString52 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 1, result);
        decodedString53 = ((String) result[0]).intern();
        result = new Object[1];
        decodeString("", (KeyEvent.getMaxKeyCode() >> 16) + 1, result);
        decodedString54 = ((String) result[0]).intern();
        result = new Object[1];
        // resolveSizeAndState(0, 0, 0) returns size 0 with no state bits, so all 4 chars of the
        // single block are kept.
        decodeWords(new int[]{2058786395, 1865021413}, View.resolveSizeAndState(0, 0, 0) + 4, result);
        decodedString55 = ((String) result[0]).intern();
        int step = counter + 57;
        lastCounter = step % 128;
        if ((step % 2 != 0 ? 87 : 63) == 87) {
            int crash = 81 / 0;
        }
    }

    /*
     * Decodes a char-encoded string and stores it in objectArr[0].
     */
    private static void decodeString(String s, int count, Object[] objectArr) {
        // Every failure, including reflection errors, is funnelled into one catch at the end and
        // rethrown unchecked, so the method declares no checked exceptions.
        try {
            Object source;
            if (s != null) {
                int step = callCounter + 5;
                callIndex = step % 128;
                if ((step % 2 == 0 ? 0 : 1) == 0) {
                    s.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                // The input chars are copied into an array before decoding, so the caller's string
                // is never modified.
                source = s.toCharArray();
            } else {
                source = s;
            }
            char[] toBeDecoded = (char[]) source;
            KeyedDecoder decoder = new KeyedDecoder();
            // Produces the working buffer. Its first four chars act as a rotating key, and
            // everything from index 4 on becomes the result.
            char[] decoded = KeyedDecoder.decode(xorKey ^ 0xd364545be2d93346L, toBeDecoded, count);
            // Decoding starts after the four key chars.
            decoder.position = 4;
            int secondStep = callCounter + 111;
            callIndex = secondStep % 128;
            int secondParity = secondStep % 2;
            Throwable error;
            while (true) {
                // The loop exits normally only when position reaches decoded.length. The result is
                // then the chars from index 4 to the end; a 9-char buffer, for example, yields 5
                // chars.
                if ((decoder.position < decoded.length ? 51 : 75) != 51) {
                    objectArr[0] = new String(decoded, 4, decoded.length - 4);
                    return;
                }
                int loopStep = callCounter + 113;
                callIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                // offset is the char's index within the result. At position 6 it is 2.
                decoder.offset = decoder.position - 4;
                int position = decoder.position;
                // Each char is XORed with one of the four key chars, chosen by position modulo 4.
                // Position 6, for example, uses decoded[2].
                long mixed = decoded[decoder.position] ^ decoded[decoder.position % 4];
                long offset = decoder.offset;
                long key = xorKey;
                char charValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = offset;
                    args[0] = mixed;
                    // The reflected method is looked up once per id. A miss resolves it from a
                    // loaded class and stores it, and later chars reuse the stored Method.
                    Object method = ReflectionCache.methodCache.get(973370636);
                    if (method == null) {
                        int indexOf = TextUtils.indexOf("", "");
                        int size = View.resolveSize(0, 0) + 40;
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(indexOf, size,
                                (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(973370636, method);
                    }
                    // Invoked with a null receiver, so the resolved method must be static. It maps
                    // the mixed value, offset and key to the final char, which is unboxed from
                    // Character.
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                // Written back in place. The key chars at indices 0 to 3 are only read, so later
                // positions still see the original key.
                decoded[position] = charValue;
                // Nothing in this loop body changes decoder.position. Progress depends on this
                // reflected call, made with the decoder as both arguments, so the loop only ends
                // once it has moved position to the end of the buffer.
                try {
                    Object[] args = new Object[2];
                    args[1] = decoder;
                    args[0] = decoder;
                    Object method = ReflectionCache.methodCache.get(453271449);
                    if (method == null) {
                        int green = Color.green(0);
                        float length = PointF.length(0.0F, 0.0F);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(green, 40 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(453271449, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Success goes straight to the next iteration; only a thrown failure reaches
                    // the break below.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in an InvocationTargetException.
            // Unwrapping the cause rethrows the underlying error, and failures without a cause are
            // rethrown as they are.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns. Writing throw here lets the compiler see that the method
            // ends at this point.
            throw sneakyThrow(undeclared);
        }
    }

    /*
     * Decodes a block-encoded string of int words and stores the first
     * length chars in objArr[0].
     */
    private static void decodeWords(int[] iArr, int length, Object[] objArr) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each input int yields two chars, so the output holds exactly twice as many chars as
            // iArr has ints.
            char[] output = new char[iArr.length * 2];
            int[] table = tableWords;
            Throwable error;
            decode: {
                // When tableWords is set, each word is mapped through the reflected int method.
                // This mapped copy is used only for its length, keyLength.
                if ((table != null ? 0 : 1) == 0) {
                    int tableLength = table.length;
                    int[] mappedTable = new int[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int word = table[index];
                        int intValue;
                        try {
                            Object[] args = {word};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                // This id is also resolved in the second mapping loop below, from
                                // different platform calls. Whichever loop misses first stores the
                                // Method that both then share.
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16, 40 - Color.red(0),
                                        (char) (ViewConfiguration.getScrollBarSize() >> 8))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        mappedTable[index] = intValue;
                        index++;
                        int step = callCounter + 101;
                        callIndex = step % 128;
                        int parity = step % 2;
                    }
                    table = mappedTable;
                }
                // The rounds read keys[0] through keys[17], so the table must supply at least 18
                // words.
                int keyLength = table.length;
                int[] keys = new int[keyLength];
                // The table is mapped a second time, and these mapped values, not the first copy,
                // fill the key array.
                int[] source = tableWords;
                if (source != null) {
                    int step = callCounter + 3;
                    callIndex = step % 128;
                    int parity = step % 2;
                    int sourceLength = source.length;
                    int[] mappedSource = new int[sourceLength];
                    for (int index = 0; index < sourceLength; index++) {
                        int word = source[index];
                        int intValue;
                        try {
                            Object[] args = {word};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(KeyEvent.normalizeMetaState(0),
                                        40 - View.resolveSizeAndState(0, 0, 0), (char) TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        mappedSource[index] = intValue;
                    }
                    source = mappedSource;
                }
                // Copies the first keyLength mapped words into the key array the rounds will read.
                System.arraycopy(source, 0, keys, 0, keyLength);
                state.index = 0;
                blocks: while (true) {
                    // The loop exits normally only once state.index reaches iArr.length. The body
                    // reads iArr[index + 1], so iArr needs an even length. index is not changed in
                    // the shown body, so advancing it is left to the reflected call at the bottom.
                    if (state.index < iArr.length) {
                        // Each int splits into its high and low 16 bits. The char cast keeps only
                        // the low 16 bits of the shifted value, so the shift's sign extension has
                        // no effect. For example, 0x00410042 gives 0x0041 and 0x0042.
                        block[0] = (char) (iArr[state.index] >> 16);
                        block[1] = (char) iArr[state.index];
                        block[2] = (char) (iArr[state.index + 1] >> 16);
                        block[3] = (char) iArr[state.index + 1];
                        // The chars are unsigned, so shifting and adding rebuilds the two 32-bit
                        // halves exactly.
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // Applied to the same keys array before the rounds and again after each
                        // block. Its return value is ignored, so any effect must come through the
                        // array or shared state.
                        CipherState.expandKey(keys);
                        for (int round = 0; (round < 16 ? 0 : 1) != 1; round++) {
                            // Each round XORs the left half with that round's key and passes it
                            // through CipherState.mix. The reflected call then turns the mixed
                            // value and the state into the new right half.
                            state.left ^= keys[round];
                            int mixed = CipherState.mix(state.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    int first = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                                    int size = 39 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionCache.loadClass(first, size,
                                            (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                            .getMethod("", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break blocks;
                            }
                            // Standard Feistel swap: the old right becomes the left, and the round
                            // result becomes the right.
                            state.left = state.right;
                            state.right = intValue;
                        }
                        // Undoes the swap from the sixteenth round before the last two key words
                        // are applied.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        // keys[16] and keys[17] whiten the halves after the rounds, which
                        // completes the 18 key words a block uses.
                        state.right ^= keys[16];
                        state.left ^= keys[17];
                        int finalLeft = state.left;
                        int finalRight = state.right;
                        // The unsigned shift and char casts split each half back into high and low
                        // 16-bit chars, high first.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.expandKey(keys);
                        // Block chars go at twice the int index. With index 0 they fill
                        // output[0..3], matching the two ints read from iArr[0] and iArr[1].
                        output[state.index * 2] = block[0];
                        output[state.index * 2 + 1] = block[1];
                        output[state.index * 2 + 2] = block[2];
                        output[state.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Called with the state as both arguments. It is the only place in the
                            // loop through which state.index can change before the next block.
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                int first = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(first, 41 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (char) View.resolveSize(0, 0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Keeps only the first length chars of the output. length must not exceed
                    // twice the number of input ints.
                    objArr[0] = new String(output, 0, length);
                    return;
                }
            }
            // As in decodeString, this unwraps the cause from the InvocationTargetException and
            // rethrows the underlying error unchecked.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Assigns the key and the word table that both decoders read. The static block calls it before
     * the first decode.
     */
    static void initStatics() {
        xorKey = -8907594969433515485L;
        tableWords = new int[]{};
    }

    /**
     * Because of erasure, the cast to T is unchecked at runtime, so any Throwable, checked or not,
     * is rethrown without being declared. The RuntimeException return type exists only so callers
     * can write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
