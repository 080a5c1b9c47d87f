/*
 * Keeps a String with its LabeledValue label and, in toString, wraps the parent's text between two
 * pieces that decode derives from one fixed literal. Each two-char pair goes through sixteen
 * rounds that update its halves in turn, combining key0 to key3 with a running sum, and the
 * finished pair is written back at the position it came from. The helper Methods are looked up on
 * first use and kept in ReflectionCache.methodCache. All counters and keys are static, so every
 * instance and call shares them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class StringValue extends ValueHolder2<String> {
    // Opaque control-flow counters
    private static int decodeState;
    private static int decodeCounter = 1;
    private static int flowState = 1;
    private static int flowCounter;
    // Key parts for the block decoder
    private static char key0 = '\u6db9';
    /**
     * Declared out of order: each round feeds key0 and key1 into the left-half step and key2 and
     * key3 into the right-half step.
     */
    private static char key3 = '\u2ff2';
    private static char key2 = '\u941f';
    private static char key1 = '\u301b';

    public StringValue(String string, LabeledValue label) {
        // The stored value is what StringPool.intern returns for the argument, which need not be
        // the instance the caller passed.
        super(StringPool.intern(string), label);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Prefix and suffix both decode the same literal, and each keeps only as many leading
        // chars as its own computed length asks for.
        int prefixLength = 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] prefix = new Object[1];
        decode("\u2938\ub6b4", prefixLength, prefix);
        StringBuilder withValue = builder.append(((String) prefix[0]).intern()).append(super.toString());
        int suffixLength = -TextUtils.lastIndexOf("", '0', 0);
        Object[] suffix = new Object[1];
        decode("\u2938\ub6b4", suffixLength, suffix);
        String result = withValue.append(((String) suffix[0]).intern()).toString();
        int next = flowCounter + 101;
        flowState = next % 128;
        if ((next % 2 == 0 ? 53 : 50) != 50) {
            int unreachable = 17 / 0;
        }
        return result;
    }

    // Decodes an obfuscated string in two-char blocks using reflectively resolved helpers.
    private static void decode(String s, int length, Object[] out) {
        // Results leave through out[0] rather than a return value. Input is read in pairs, so an
        // odd-length s makes the read of input[index + 1] throw ArrayIndexOutOfBoundsException. A
        // length above the input length makes the final String constructor throw.
        try {
            int next = decodeCounter + 31;
            decodeState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) == 0) {
                throw null;
            }
            // For a non-null s this is s.toCharArray(); for null it yields null, and the
            // input.length read just below throws NullPointerException.
            char[] input = (char[]) ((s != null ? 20 : 87) != 20 ? s : s.toCharArray());
            PairCursor position = new PairCursor();
            char[] output = new char[input.length];
            position.index = 0;
            char[] block = new char[2];
            while (position.index < input.length) {
                int step = decodeCounter + 105;
                decodeState = step % 128;
                int stepParity = step % 2;
                block[0] = input[position.index];
                block[1] = input[position.index + 1];
                // sum is a plain int and goes negative: 58224, then 17721 after the first round,
                // -22782 after the second, and 58224 - 16 * 40503 = -589824 once the sixteen
                // rounds end.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable e;
                    failed: {
                        if (round < 16) {
                            char right = block[1];
                            char left = block[0];
                            // Addition binds tighter than XOR, so this is (left + sum) ^ ((left <<
                            // 4) + k), where k is the low 16 bits of key0 XOR the long constant,
                            // narrowed to char.
                            int leftMix = left + sum ^ (left << 4) + (char) (int) (key0 ^ 0x545d52803fd06dbbL);
                            int leftShift = left >>> 5;
                            char leftKey = key1;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) leftKey;
                                args[2] = leftShift;
                                args[1] = leftMix;
                                args[0] = (int) right;
                                // The Method is resolved only on the first miss and cached under
                                // this int key. The right-half step below uses the same key, so
                                // whichever step resolves it first supplies both.
                                Object o = ReflectionCache.methodCache.get(64968576);
                                if (o == null) {
                                    o = ((Class) ReflectionCache.loadClass(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                            (android.os.Process.myTid() >> 22) + 40,
                                            (char) (ViewConfiguration.getPressedStateDuration() >> 16)))
                                            .getMethod("j", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(64968576, o);
                                }
                                // The result is unboxed as a Character. Any other return type
                                // throws ClassCastException inside the try, so it is handled like
                                // any other reflective failure.
                                newRight = (Character) ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            // block[1] is replaced before the right-half step, so that step mixes
                            // the new right char with the still-unchanged left char.
                            block[1] = newRight;
                            char currentLeft = block[0];
                            int rightMix = newRight + sum ^ (newRight << 4) + (char) (int) (key2 ^ 0x545d52803fd06dbbL);
                            int rightShift = newRight >>> 5;
                            char rightKey = key3;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) rightKey;
                                args[2] = rightShift;
                                args[1] = rightMix;
                                args[0] = (int) currentLeft;
                                Object o = ReflectionCache.methodCache.get(64968576);
                                if (o == null) {
                                    o = ((Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""),
                                            40 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                            (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                            .getMethod("j", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(64968576, o);
                                }
                                newLeft = (Character) ((Method) o).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break failed;
                            }
                            block[0] = newLeft;
                            // sum changes only after both halves have used it, so the two steps of
                            // one round see the same sum.
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        output[position.index] = block[0];
                        output[position.index + 1] = block[1];
                        try {
                            Object[] args = new Object[2];
                            // position is passed as both arguments. The outer loop stops only when
                            // position.index reaches input.length, and no other line here changes
                            // position.index.
                            args[1] = position;
                            args[0] = position;
                            Object o = ReflectionCache.methodCache.get(-635095394);
                            if (o == null) {
                                int red = Color.red(0);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                o = ((Class) ReflectionCache.loadClass(red,
                                        41 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                        .getMethod("h", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-635095394, o);
                            }
                            ((Method) o).invoke(null, args);
                            // This break leaves only the round loop; control goes back to the
                            // outer while, which tests position.index again.
                            break;
                        } catch (Throwable e1) {
                            e = e1;
                        }
                    }
                    // Reached only through break failed. When a reflective call fails, the
                    // exception raised inside the target is the cause, so that inner exception is
                    // rethrown in place of its wrapper when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Only the first length chars are kept; for example, a four-char input with length 1
            // yields a one-char String.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is unchecked because of erasure, so the original Throwable is thrown unchanged
     * whatever its type. The RuntimeException return type is never produced; it only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
