/*
 * Runs a loop node: while the condition Node evaluates to a value whose identityCheckB is true,
 * the next body is run against the same scope and context. An isFlagA result from the body ends
 * the loop, and an identityCheckA result is returned straight to the caller. Otherwise the loop
 * returns a ValueHolder holding null. toString builds text from decoded pieces around the
 * condition and body, and equals and hashCode compare both fields with null allowed. All instances
 * share static counters and the decoding tables used by decrypt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ChainedInterceptor extends BaseStringDecoder2 {
    /**
     * Static counters shared by every instance; each write takes a sum modulo 128, so from their
     * non-negative starting values they stay within 0..127.
     */
    private static int counterA;
    private static int counterB = 1;
    private static int tempIndex = 1;
    private static int tempIndex2;
    private static boolean useChars = true;
    /**
     * Source table for decrypt; each call maps it into a fresh array and leaves this static array
     * as it is.
     */
    private static char[] charTable = {};
    /**
     * Checked before useChars, so while it is true decrypt takes the byte-input path and ignores
     * the char and int inputs.
     */
    private static boolean useBytes = true;
    private static int decodeKey = 146761382;
    /**
     * Loop test, evaluated again before every pass.
     */
    private Node condition;
    /**
     * Loop body, run once per pass while the condition holds.
     */
    private BaseStringDecoder2 next;

    public ChainedInterceptor(Node condition, BaseStringDecoder2 next) {
        this.condition = condition;
        this.next = next;
    }

    @Override
    public final ValueHolder run(BridgeCallback scope, BridgeContext context) {
        // Because the condition is evaluated before each pass, a body that changes scope or
        // context can end the loop; if the first evaluation fails, the body never runs and the
        // null holder below is returned.
        while (condition.evaluateChain(scope, context).identityCheckB()) {
            ValueHolder result = next.run(scope, context);
            // Breaking here drops the body's result, so the caller gets the null holder from the
            // end of the method, not this result.
            if (result.isFlagA()) {
                break;
            }
            int i = tempIndex2 + 9;
            tempIndex = i % 128;
            // This result leaves the loop and the method at once and is handed back unchanged.
            if (result.identityCheckA()) {
                int i2 = tempIndex + 43;
                tempIndex2 = i2 % 128;
                if (i2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return result;
            }
        }
        // Reached when the condition fails or after an isFlagA break.
        return new ValueHolder(null);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The sign test turns the minimum volume into -1, 0 or 1, so the key is 126, 127 or 128; a
        // minimum volume of 0.0 gives 127.
        float minVolume = AudioTrack.getMinVolume();
        int key = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127;
        Object[] holder = new Object[1];
        decrypt(key, null, null, "", holder);
        // The text reads as the first decoded piece, then the condition, then the second piece,
        // then the body; interning lets equal pieces share one String instance.
        StringBuilder sb2 = sb.append(((String) holder[0]).intern()).append(this.condition);
        // Color.red(0) takes the red byte of 0, which is 0, so this key is 127.
        int key2 = Color.red(0) + 127;
        Object[] holder2 = new Object[1];
        decrypt(key2, null, null, "", holder2);
        String string3 = sb2.append(((String) holder2[0]).intern()).append(this.next).toString();
        int i = tempIndex + 125;
        tempIndex2 = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return string3;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is always equal, without looking at the fields.
        if (this == obj) {
            int i = tempIndex + 109;
            tempIndex2 = i % 128;
            return true;
        }
        if (obj != null) {
            int i = tempIndex + 39;
            tempIndex2 = i % 128;
            // Exact class match, so a subclass instance is never equal even with the same fields.
            if (getClass() == obj.getClass()) {
                ChainedInterceptor other = (ChainedInterceptor) obj;
                Node condition = this.condition;
                // Conditions match when both are null or when this condition's equals accepts the
                // other's.
                if (condition != null) {
                    int i2 = tempIndex + 45;
                    tempIndex2 = i2 % 128;
                    if (!condition.equals(other.condition)) {
                        return false;
                    }
                } else if (other.condition != null) {
                    return false;
                }
                BaseStringDecoder2 next = this.next;
                BaseStringDecoder2 otherNext = other.next;
                // A non-null body decides the result through its own equals; when this body is
                // null, only a null other body gives true, and any other case falls to the false
                // at the end.
                if (next != null) {
                    return next.equals(otherNext);
                }
                if (otherNext == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Node condition = this.condition;
        int nextHash = 0;
        int hashCode;
        if (condition != null) {
            int i = tempIndex + 55;
            tempIndex2 = i % 128;
            hashCode = condition.hashCode();
        } else {
            hashCode = 0;
        }
        // Standard 31-based combination with null fields counted as 0, matching equals; for
        // example, a condition hash of 2 and a body hash of 5 give 2 * 31 + 5 = 67.
        int result = hashCode * 31;
        BaseStringDecoder2 next = this.next;
        if (next != null) {
            int i2 = tempIndex2 + 93;
            tempIndex = i2 % 128;
            if (i2 % 2 == 0) {
                next.hashCode();
                throw null;
            }
            nextHash = next.hashCode();
        }
        return result + nextHash;
    }

    // Decodes an obfuscated string into out[0].
    private static void decrypt(int offset, String text, int[] codes, String byteText, Object[] out) {
        // Every char of charTable is first mapped through a reflectively found method, and
        // decodeKey is turned into keyValue through another. The input is then read one element at
        // a time from bytes, textChars or codes, and each element indexes the mapped table. Each
        // method is looked up once and kept in ReflectionCache.methodCache under a fixed int key.
        try {
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so the byte array has the same
            // length as the string.
            byte[] bytes = byteText != null ? byteText.getBytes("ISO-8859-1") : null;
            char[] textChars = text != null ? text.toCharArray() : null;
            DecodeBuffer cursor = new DecodeBuffer();
            char[] table = charTable;
            Throwable error;
            decode: {
                // A throwable from a reflective call jumps out of this block to the rethrow below,
                // leaving out[0] unset.
                if (table != null) {
                    int i1 = counterA + 75;
                    counterB = i1 % 128;
                    int length = table.length;
                    char[] mapped = new char[length];
                    int pos = 0;
                    while (pos < length) {
                        char c = table[pos];
                        char mappedChar;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methodCache.get(1325419080);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 41,
                                        (char) (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325419080, method);
                            }
                            // The mapped chars go into a new array, which then replaces the local
                            // table, so the static charTable is never written.
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break decode;
                        }
                        mapped[pos] = mappedChar;
                        pos++;
                        int i3 = counterA + 113;
                        counterB = i3 % 128;
                    }
                    table = mapped;
                }
                // keyValue is taken from the result of a reflective call on decodeKey, not from
                // decodeKey itself.
                int key = decodeKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Object method = ReflectionCache.methodCache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0),
                                40 - Color.red(0), (char) TextUtils.indexOf("", ""))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325478662, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break decode;
                }
                // Mode choice: useBytes first, then useChars, then the int codes.
                if (!useBytes) {
                    if (useChars) {
                        cursor.length = textChars.length;
                        char[] result = new char[cursor.length];
                        cursor.index = 0;
                        while (cursor.index < cursor.length) {
                            // Input is read from the end, so the output is reversed; each code has
                            // offset subtracted before indexing the table, and keyValue is
                            // subtracted from the entry. For example, codes {a, b} produce table[b
                            // - offset] - keyValue followed by table[a - offset] - keyValue.
                            result[cursor.index] = (char) (table[textChars[cursor.length - 1 - cursor.index] - offset] - keyValue);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methodCache.get(-1058742116);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                            40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                            (char) ExpandableListView.getPackedPositionType(0L)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break decode;
                            }
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // The codes path moves the index itself with a plain increment.
                    cursor.length = codes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    int i2 = counterB + 25;
                    counterA = i2 % 128;
                    while (cursor.index < cursor.length) {
                        result[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - offset] - keyValue);
                        cursor.index++;
                    }
                    out[0] = new String(result);
                    return;
                }
                cursor.length = bytes.length;
                char[] result = new char[cursor.length];
                cursor.index = 0;
                while (true) {
                    if (cursor.index >= cursor.length) {
                        out[0] = new String(result);
                        return;
                    }
                    int i2 = counterB + 25;
                    counterA = i2 % 128;
                    if (i2 % 2 != 0) {
                        result[cursor.index] = (char) (table[bytes[cursor.length + 0 + cursor.index] + offset] + keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                        Drawable.resolveOpacity(0, 0) + 40,
                                        (char) KeyEvent.getDeadChar(0, 0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    } else {
                        // On the byte path the offset is added rather than subtracted, and the
                        // input is again read from the end.
                        result[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + offset] - keyValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-1058742116);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 40, (char) Color.red(0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break;
                        }
                    }
                }
            }
            // Reflective calls wrap a thrown exception, so the cause is rethrown when present to
            // give callers the original exception.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked ones, without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generic erasure makes the cast unchecked, so the throwable propagates as it is; the
     * RuntimeException return type lets callers write throw sneakyThrow(t) to satisfy Java's
     * definite-return rules.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
