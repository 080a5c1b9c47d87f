/*
 * Builds a script string from a provider-supplied body by replacing placeholder keys with a
 * session value, a source value, an optional wrapper value and the instance's template, then
 * evaluates it in a WebView. The placeholder keys and log text are not stored as literals: two
 * private decoders produce them at runtime from key material that initialize puts into static
 * fields. The source provider is a static field shared by every instance, so
 * setSourceProvider(ScriptParams) has to run before injectScript, because buildScript reads that
 * field without a null check. Two pairs of static counters are stepped modulo 128 on most calls,
 * and their parity selects branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;

public final class ScriptInjector {
    /**
     * Inserted last by buildScript, in place of the template placeholder. It is passed through
     * Matcher.quoteReplacement, so any dollar signs or backslashes in it stay literal.
     */
    private final String template;

    /**
     * When true, the wrapper placeholder is replaced by the provider's wrapper value. When false,
     * that placeholder is removed.
     */
    private final boolean wrapWithTag;

    /**
     * Lookup table indexed by decodeWithOffsets. Each call remaps it entry by entry into a fresh
     * array, so the static array itself is never modified.
     */
    private static char[] sCharTable;

    /**
     * Chooses the seed-character branch of decodeWithOffsets. That branch is reached only when
     * sUseByteMap is false.
     */
    private static boolean sUseCharMap;

    /**
     * Checked first in decodeWithOffsets. initialize sets both flags to true and nothing else
     * writes them, so the byte branch is the one that runs.
     */
    private static boolean sUseByteMap;

    /**
     * Decoder counters, kept in the range 0 to 127. Only the primary cursor starts at zero.
     */
    private static int sCursorPrimary, sCursorSecondary = 1; // Initialize secondary cursor to 1

    /**
     * Counters stepped by the instance-level methods. Their parity decides early returns and
     * branch choices, so the outcome of a call depends on how many calls came before it in the
     * process.
     */
    private static int sStateCounter, sStateIndex;

    /**
     * Shared by all instances and null until setSourceProvider(ScriptParams) runs. buildScript
     * dereferences it immediately.
     */
    private static ScriptParams sSourceProvider;

    /**
     * Not used directly. Each decodeWithOffsets call passes it to a reflected method, and the int
     * that method returns is subtracted from every table lookup.
     */
    private static int sBaseOffset;

    /**
     * Round keys for decodeChars. sKeyC and sKeyB are mixed inline into the left and right halves,
     * while sKeyD and sKeyA are handed to the reflected round function.
     */
    private static char sKeyC, sKeyA, sKeyD, sKeyB;

    static {
        sStateCounter = 1;
        // Must run before any decoding, because both decoders read the key fields and the table
        // that it assigns.
        initialize();
        // The results of these platform queries are discarded; only the calls themselves run
        // during class initialization.
        ViewConfiguration.getMinimumFlingVelocity();
        ExpandableListView.getPackedPositionType(0L);
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getFadingEdgeLength();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        KeyEvent.keyCodeFromString("");
        MotionEvent.axisFromString("");
        ViewConfiguration.getGlobalActionKeyTimeout();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ImageFormat.getBitsPerPixel(0);
        // The static block ends by leaving sStateCounter in the range 0 to 127, like every later
        // update.
        int next = sStateIndex + 77;
        sStateCounter = next % 128;
    }

    public ScriptInjector(String template, boolean wrapWithTag) {
        this.template = template;
        this.wrapWithTag = wrapWithTag;
    }

    /**
     * Exceptions thrown while building or evaluating the script are caught and logged, so no
     * Exception escapes to the caller. Errors are not caught.
     */
    public final void injectScript(WebView webView) {
        int next = sStateCounter + 73;
        sStateIndex = next % 128;
        Exception error;
        try {
            WebViewUtils.evaluateScript(webView, buildScript());
            // On an even sum, the method resets the counter and returns without logging anything.
            if (next % 2 == 0) {
                int after = sStateIndex + 69;
                sStateCounter = after % 128;
                return;
            }
            // On an odd counter the call is followed by a deliberate failure that gets logged
            ((Object) null).hashCode();
            throw null;
        } catch (Exception e) {
            error = e;
        }
        // The log tag and the message prefix are each decoded on demand, through a one-slot result
        // array, each time a failure is logged.
        int tagOffset = 126 - TextUtils.indexOf("", '0');
        Object[] tagResult = new Object[1];
        decodeWithOffsets(tagOffset, null, null, "", tagResult);
        // Interning means repeated failures reuse one String instance for the tag.
        String tag = ((String) tagResult[0]).intern();
        StringBuilder $this$inject = new StringBuilder();
        int prefixOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 128;
        Object[] prefixResult = new Object[1];
        decodeWithOffsets(prefixOffset, null, null, "", prefixResult);
        // The logged message is the decoded prefix followed by the caught exception's localized
        // message.
        DebugLogger.logErrorSilent(tag, $this$inject.append(((String) prefixResult[0]).intern()).append(error.getLocalizedMessage()).toString());
    }

    // TaskManager hands its session settings; which of them fill the script's source and wrapper is lost with the strings.
    public static void setSourceProvider(SessionConfig settings) {
        throw new UnsupportedOperationException("ScriptInjector.setSourceProvider(SessionConfig): not resolvable");
    }

    /**
     * Replaces the provider for every instance at once, including instances created earlier.
     * Example: starting from sStateCounter 1 and sStateIndex 0, next is 34, so sStateIndex becomes
     * 34. Then after is 155, so sStateCounter becomes 27, and because 155 is odd the method
     * returns here.
     */
    public static void setSourceProvider(ScriptParams sourceProvider) {
        int next = sStateCounter + 33;
        int index = sStateIndex = next % 128;
        sSourceProvider = sourceProvider;
        int after = index + 121;
        sStateCounter = after % 128;
        if (after % 2 != 0) {
            return;
        }
        int crash = 65 / 0;
    }

    /**
     * Applies four replaceAll passes in a fixed order: session value, source value, wrapper, then
     * template. Each key is decoded, interned and used as a regular expression. Values inserted by
     * an earlier pass are scanned by the later passes, so text inside the session or source value
     * that matches a later key is replaced as well.
     */
    private String buildScript() {
        int next = sStateCounter + 35;
        sStateIndex = next % 128;
        String scriptBody = sSourceProvider.getScriptBody();
        // For any scroll-bar size below 256 the shift yields 0, so the offset is 127.
        int sessionKeyOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 127;
        Object[] sessionKey = new Object[1];
        decodeWithOffsets(sessionKeyOffset, null, null, "", sessionKey);
        // The session value comes from loadSessionValue. Quoting the replacement keeps any dollar
        // signs or backslashes in it literal.
        String urlTemplate = scriptBody.replaceAll(((String) sessionKey[0]).intern(), Matcher.quoteReplacement(loadSessionValue()));
        // For a default scroll delay below 65536 the shift is 0, so the key length is 17.
        // decodeChars cuts its output to this length.
        int sourceKeyLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 17;
        Object[] sourceKey = new Object[1];
        decodeChars("", sourceKeyLength, sourceKey);
        // The source value comes from the shared provider and is quoted the same way as the
        // session value.
        urlTemplate = urlTemplate.replaceAll(((String) sourceKey[0]).intern(), Matcher.quoteReplacement(sSourceProvider.getSourceValue()));

        String urlTemplate2;
        if (wrapWithTag) {
            int wrapNext = sStateCounter + 59;
            sStateIndex = wrapNext % 128;
            int wrapKeyOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 127;
            Object[] wrapKey = new Object[1];
            decodeWithOffsets(wrapKeyOffset, null, null, "", wrapKey);
            urlTemplate2 = urlTemplate.replaceAll(((String) wrapKey[0]).intern(), Matcher.quoteReplacement(sSourceProvider.getWrapperValue()));
        } else {
            // For thread ids below 4194304 the shift is 0, so this branch decodes its key with the
            // same offset of 127 as the wrap branch.
            int wrapKeyOffset = (android.os.Process.myTid() >> 22) + 127;
            Object[] wrapKey = new Object[1];
            decodeWithOffsets(wrapKeyOffset, null, null, "", wrapKey);
            // Replacing the key with an empty string strips the wrapper placeholder from the
            // script.
            urlTemplate2 = urlTemplate.replaceAll(((String) wrapKey[0]).intern(), "");
            int wrapNext = sStateCounter + 77;
            sStateIndex = wrapNext % 128;
        }
        int templateKeyOffset = TextUtils.getTrimmedLength("") + 127;
        Object[] templateKey = new Object[1];
        decodeWithOffsets(templateKeyOffset, null, null, "", templateKey);
        // The template goes in last, so placeholder-like text inside it is never replaced by the
        // earlier passes.
        String urlTemplate3 = urlTemplate2.replaceAll(((String) templateKey[0]).intern(), Matcher.quoteReplacement(this.template));
        return urlTemplate3;
    }

    /**
     * Reads the tracking value from the AdQualityConfig singleton. It returns that value only when
     * both counter sums it computes are even.
     */
    private static String loadSessionValue() {
        int next = sStateCounter + 47;
        sStateIndex = next % 128;
        if (next % 2 != 0) {
            AdQualityConfig.getInstance().getTracking().getValue();
            throw null;
        }
        String value = AdQualityConfig.getInstance().getTracking().getValue();
        int after = sStateCounter + 51;
        sStateIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Decodes two characters at a time. Each pair goes through 16 rounds: in every round the right
     * half is recomputed from the left half, then the left half from the new right half, with a
     * running sum lowered after each round. The decoded pair is written back, a reflected call
     * advances the cursor, and the output is finally cut to the given length.
     */
    private static void decodeChars(String encoded, int length, Object[] result) {
        try {
            int next = sCursorPrimary + 29;
            int index = next % 128;
            sCursorSecondary = index;
            Object source;
            select: {
                if (next % 2 != 0) {
                    if (encoded == null) {
                        source = encoded;
                        break select;
                    }
                } else {
                    int crash = 88 / 0;
                    if (encoded == null) {
                        source = encoded;
                        break select;
                    }
                }
                index += 115;
                sCursorPrimary = index % 128;
                if (index % 2 != 0) {
                    source = encoded.toCharArray();
                    int crash = 42 / 0;
                } else {
                    source = encoded.toCharArray();
                }
            }
            char[] chars = (char[]) source;
            PairCursor cursor = new PairCursor();
            char[] decoded = new char[chars.length];
            cursor.index = 0;
            char[] pair = new char[2];
            // Each step reads chars[index + 1]. An input of odd length therefore throws
            // ArrayIndexOutOfBoundsException on its last character.
            while (cursor.index < chars.length) {
                pair[0] = chars[cursor.index];
                pair[1] = chars[cursor.index + 1];
                int step = sCursorSecondary + 15;
                sCursorPrimary = step % 128;
                // The sum starts at 58224 and drops by 40503 per round, so after 16 rounds it is
                // 58224 - 648048 = -589824.
                int sum = 58224;
                for (int loopCounter = 0; loopCounter < 16; loopCounter++) {
                    char right = pair[1];
                    char left = pair[0];
                    // Because + binds tighter than ^, this computes (left + sum) XOR ((left << 4)
                    // + key). The key is the low 16 bits of sKeyC XORed with the long constant.
                    int mixed = left + sum ^ (left << 4) + (char) (int) (sKeyC ^ 0x545d52803fd06dbbL);
                    int shifted = left >>> 5;
                    char key = sKeyD;
                    char newRight;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = shifted;
                        args[1] = mixed;
                        args[0] = (int) right;
                        // Both halves of a round look up the same cache key, so the reflected
                        // round function is resolved once and reused by every later round and
                        // call.
                        Object method = ReflectionCache.methodCache.get(64968576);
                        if (method == null) {
                            int classIndex = ViewConfiguration.getScrollDefaultDelay() >> 16;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.loadClass(classIndex,
                                    41 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(64968576, method);
                        }
                        // The reflected method returns a boxed Character, and that value becomes
                        // the new right half.
                        newRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Unwrapping the cause lets the reflected method's own exception surface
                        // instead of the reflection wrapper around it.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[1] = newRight;
                    char currentLeft = pair[0];
                    // This mirrors the first half-round, but uses the freshly computed right half
                    // and sKeyB.
                    int mixedRight = newRight + sum ^ (newRight << 4) + (char) (int) (sKeyB ^ 0x545d52803fd06dbbL);
                    int shiftedRight = newRight >>> 5;
                    char rightKey = sKeyA;
                    char newLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) rightKey;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) currentLeft;
                        Object method = ReflectionCache.methodCache.get(64968576);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0),
                                    TextUtils.lastIndexOf("", '0', 0) + 41,
                                    (char) (-1 - TextUtils.lastIndexOf("", '0'))))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(64968576, method);
                        }
                        // The new left half comes from the same cached reflected method, called
                        // with sKeyA.
                        newLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[0] = newLeft;
                    sum -= 40503;
                }
                decoded[cursor.index] = pair[0];
                decoded[cursor.index + 1] = pair[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(-635095394);
                    if (method == null) {
                        int classIndex = ViewConfiguration.getTapTimeout() >> 16;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass(classIndex,
                                41 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (char) TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-635095394, method);
                    }
                    // Advances the cursor to the next pair
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // length must not exceed the decoded array's size, otherwise the String constructor
            // throws.
            result[0] = new String(decoded, 0, length);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through rethrow unchanged and is not wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Produces a string by indexing sCharTable with values read in reverse order from one of three
     * sources: the bytes of encodedData, the characters of seedHex, or the offsets array. Each
     * table entry found has the reflected base value subtracted from it. The result is delivered
     * through result[0].
     */
    private static void decodeWithOffsets(int offset, String seedHex, int[] offsets, String encodedData, Object[] result) {
        try {
            Object bytes = encodedData;
            // A null encodedData leaves bytes null. The byte branch would then fail when it reads
            // input.length.
            if (encodedData != null) {
                int next = sCursorSecondary + 15;
                sCursorPrimary = next % 128;
                if (next % 2 != 0) {
                    encodedData.getBytes("");
                    throw null;
                }
                bytes = encodedData.getBytes("");
            }
            byte[] input = (byte[]) bytes;
            // A null seedHex stays null. The seed branch requires it to be non-null.
            char[] seed = (char[]) (seedHex != null ? seedHex.toCharArray() : seedHex);
            DecodeBuffer buffer = new DecodeBuffer();
            // The remapped copy is local to this call, so each decode works from the static table
            // passed through the reflected per-character mapping.
            char[] table = sCharTable;
            if (table != null) {
                int size = table.length;
                char[] mappedTable = new char[size];
                for (int i = 0; i < size; i++) {
                    char original = table[i];
                    char mapped;
                    try {
                        Object[] args = {(int) original};
                        Object method = ReflectionCache.methodCache.get(1325419080);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                    TextUtils.indexOf("", "", 0) + 40, (char) Drawable.resolveOpacity(0, 0)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325419080, method);
                        }
                        mapped = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mappedTable[i] = mapped;
                }
                table = mappedTable;
            }
            // The base is computed once per call and then subtracted from every decoded character.
            int baseKey = sBaseOffset;
            int base;
            try {
                Object[] args = {baseKey};
                Object method = ReflectionCache.methodCache.get(1325478662);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatTimeout() >> 16,
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40,
                            (char) TextUtils.indexOf("", ""))).getMethod("", int.class);
                    ReflectionCache.methodCache.put(1325478662, method);
                }
                base = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (sUseByteMap) {
                buffer.length = input.length;
                char[] decoded = new char[buffer.length];
                buffer.index = 0;
                while (buffer.index < buffer.length) {
                    // The source is read backwards: for an input of length 3, position 0 reads
                    // input[2] and position 2 reads input[0]. The byte value is shifted up by
                    // offset before the table lookup.
                    decoded[buffer.index] = (char) (table[input[buffer.length - 1 - buffer.index] + offset] - base);
                    try {
                        Object[] args = new Object[2];
                        args[1] = buffer;
                        args[0] = buffer;
                        Object method = ReflectionCache.methodCache.get(-1058742116);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0),
                                    android.os.Process.getGidForName("") + 41,
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1058742116, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                result[0] = new String(decoded);
                return;
            }
            if (sUseCharMap) {
                buffer.length = seed.length;
                char[] decoded = new char[buffer.length];
                buffer.index = 0;
                int next = sCursorSecondary + 107;
                sCursorPrimary = next % 128;
                while (buffer.index < buffer.length) {
                    // Unlike the byte branch, this branch subtracts offset from the seed character
                    // before indexing the table.
                    decoded[buffer.index] = (char) (table[seed[buffer.length - 1 - buffer.index] - offset] - base);
                    try {
                        Object[] args = new Object[2];
                        args[1] = buffer;
                        args[0] = buffer;
                        Object method = ReflectionCache.methodCache.get(-1058742116);
                        if (method == null) {
                            int capsMode = TextUtils.getCapsMode("", 0, 0);
                            int classLength = -16777176 - Color.rgb(0, 0, 0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.loadClass(capsMode, classLength,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1058742116, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                result[0] = new String(decoded);
                return;
            }
            // offsets must be non-null here. This is the only branch that advances its index
            // directly rather than through reflection.
            buffer.length = offsets.length;
            char[] decoded = new char[buffer.length];
            buffer.index = 0;
            while (buffer.index < buffer.length) {
                decoded[buffer.index] = (char) (table[offsets[buffer.length - 1 - buffer.index] - offset] - base);
                buffer.index++;
                int next = sCursorPrimary + 93;
                sCursorSecondary = next % 128;
            }
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fills every static field the decoders read: the four round keys, both mode flags, the lookup
     * table and the base offset. Decoding before this runs would use zero keys and a null table.
     */
    static void initialize() {
        sKeyC = '\u5a35';
        sKeyD = '\ueb10';
        sKeyB = '\u1a8d';
        sUseByteMap = true;
        sUseCharMap = true;
        sCharTable = new char[]{};
        sKeyA = '\ufa39';
        sBaseOffset = 146761289;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
