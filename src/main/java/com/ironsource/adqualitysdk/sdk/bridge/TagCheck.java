package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class TagCheck extends AbstractDecoder {
    private static int decodeStepCount;
    private static int decodeStepState = 1;
    private static int decodeKey = -1520724428;
    private static int stepState = 1;
    private static int stepCount;

    public TagCheck(Node node, Node equal, LabeledValue value) {
        super(node, equal, value);
    }

    @Override
    final boolean accepts(int value) {
        int step = stepCount + 95;
        int state = step % 128;
        stepState = state;
        int parity = step % 2;
        boolean result = false;
        if (value > 0) {
            return false;
        }
        state += 9;
        stepCount = state % 128;
        return state % 2 == 0 ? true : result;
    }

    @Override
    public final String getOperator() {
        int step = stepState + 107;
        stepCount = step % 128;
        int parity = step % 2;
        int length = 2 - TextUtils.getOffsetAfter("", 0);
        int shift = KeyEvent.getDeadChar(0, 0) + 2;
        int key = TextUtils.getOffsetBefore("", 0) + 250;
        Object[] results = new Object[1];
        decodeChars(length, shift, true, "\u0001\u0000", key, results);
        String operator = ((String) results[0]).intern();
        int next = stepCount + 37;
        stepState = next % 128;
        int nextParity = next % 2;
        return operator;
    }

    // Decodes the given characters with the key, then rotates and optionally reverses them,
    // using helper methods resolved through reflection.
    private static void decodeChars(int length, int shift, boolean reverse, String encoded, int key, Object[] result) {
        try {
            char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            StringDecodeState state = new StringDecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable error;
            decode:
            while (true) {
                if (state.index >= length) {
                    if (shift > 0) {
                        int step = decodeStepState + 89;
                        decodeStepCount = step % 128;
                        int parity = step % 2;
                        state.rotation = shift;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (state.index < length) {
                            int step = decodeStepCount + 67;
                            decodeStepState = step % 128;
                            if (step % 2 != 0) {
                                reversed[state.index] = decoded[length - state.index - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(-2030108807);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0),
                                                40 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                                (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                                .getMethod("C", Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-2030108807, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decode;
                                }
                            } else {
                                reversed[state.index] = decoded[(length >> state.index) % 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(-2030108807);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass((byte) KeyEvent.getModifierMetaStateMask() + 1,
                                                ExpandableListView.getPackedPositionType(0L) + 40,
                                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                                .getMethod("C", Object.class, Object.class);
                                        ReflectionCache.methodCache.put(-2030108807, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break decode;
                                }
                            }
                        }
                        int step = decodeStepState + 29;
                        decodeStepCount = step % 128;
                        int parity = step % 2;
                        decoded = reversed;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                state.current = source[state.index];
                decoded[state.index] = (char) (key + state.current);
                int position = state.index;
                char current = decoded[position];
                int mask = decodeKey;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = mask;
                    args[0] = (int) current;
                    Object method = ReflectionCache.methodCache.get(1606734256);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 40,
                                (char) (ViewConfiguration.getTapTimeout() >> 16))).getMethod("z", int.class, int.class);
                        ReflectionCache.methodCache.put(1606734256, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.methodCache.get(-2030108807);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                40 - TextUtils.indexOf("", "", 0, 0), (char) View.getDefaultSize(0, 0)))
                                .getMethod("C", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2030108807, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
