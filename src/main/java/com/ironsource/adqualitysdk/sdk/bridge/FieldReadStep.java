package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class FieldReadStep extends Node {
    // State for the branch checks inside decryptInts.
    private static int decodeStep;
    private static int decodeTurn = 1;
    // State for the branch checks in the instance methods.
    private static int flowTurn = 1;
    private static int flowStep;
    private static int[] keyInts = {466833001, 894425349, 1249003679, -202854994, 1616096791, 1880657957, 659890463,
            1119037749, -1733749843, -2115071366, 258852074, 1377657607, 2075106345, 805337887, 1712430010, 2040425492,
            2063362295, -1866486767};
    private Node inner;
    private String fieldName;

    public FieldReadStep(Node inner, String fieldName, LabeledValue labelValue) {
        super(labelValue);
        this.inner = inner;
        this.fieldName = fieldName;
    }

    @Override
    public final ValueHolder evaluate(BridgeCallback context, BridgeContext bridgeContext) {
        int next = flowTurn + 25;
        flowStep = next % 128;
        int parity = next % 2;
        Object value = this.inner.evaluateChain(context, bridgeContext).getValue();
        if (value instanceof BridgeContext) {
            ValueHolder valueHolder = new ValueHolder(((BridgeContext) value).getField(this.fieldName));
            int check = flowTurn + 27;
            flowStep = check % 128;
            if (check % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return valueHolder;
        }
        ValueHolder fieldHolder;
        try {
            // Reads a declared field of the evaluated object reflectively.
            fieldHolder = new ValueHolder(value.getClass().getDeclaredField(this.fieldName).get(value));
        } catch (Exception e) {
            return new ValueHolder(null);
        }
        int check = flowTurn + 33;
        flowStep = check % 128;
        if (check % 2 != 0) {
            int trap = 7 / 0;
        }
        return fieldHolder;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(this.inner.toString());
        int[] encoded = {1770841213, -2069054704};
        int outputLength = -ExpandableListView.getPackedPositionChild(0L);
        Object[] out = new Object[1];
        decryptInts(encoded, outputLength, out);
        String text = builder.append(((String) out[0]).intern()).append(this.fieldName).toString();
        int next = flowTurn + 57;
        flowStep = next % 128;
        int parity = next % 2;
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        int turn = flowTurn;
        int next = turn + 97;
        int step = next % 128;
        flowStep = step;
        if (next % 2 != 0) {
            throw null;
        }
        if (this == obj) {
            step += 119;
            flowTurn = step % 128;
            return step % 2 != 0;
        }
        if (obj != null) {
            turn += 53;
            flowStep = turn % 128;
            int parity = turn % 2;
            if (getClass() == obj.getClass()) {
                FieldReadStep other = (FieldReadStep) obj;
                Node node = this.inner;
                if (node != null) {
                    int check = flowStep + 111;
                    flowTurn = check % 128;
                    int checkParity = check % 2;
                    if (!node.equals(other.inner)) {
                        return false;
                    }
                } else if (other.inner != null) {
                    return false;
                }
                String name = this.fieldName;
                String otherName = other.fieldName;
                if (name != null) {
                    return name.equals(otherName);
                }
                if (otherName == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Node node = this.inner;
        int nameHash = 0;
        int innerHash;
        if (node != null) {
            innerHash = node.hashCode();
        } else {
            int next = flowTurn + 31;
            flowStep = next % 128;
            int parity = next % 2;
            innerHash = 0;
        }
        int result = innerHash * 31;
        String name = this.fieldName;
        if (name != null) {
            int next = flowTurn + 109;
            flowStep = next % 128;
            int parity = next % 2;
            nameHash = name.hashCode();
        }
        return result + nameHash;
    }

    /**
     * Decrypts pairs of ints with the key schedule in {@code keyInts} and stores the first
     * {@code outputLength} chars as a string in {@code out[0]}.
     */
    private static void decryptInts(int[] encoded, int outputLength, Object[] out) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] decoded = new char[encoded.length * 2];
            int[] source = keyInts;
            Throwable failure;
            decoding: {
                if (source != null) {
                    int next = decodeStep + 57;
                    decodeTurn = next % 128;
                    int length;
                    int[] unmasked;
                    if (next % 2 == 0) {
                        length = source.length;
                        unmasked = new int[length];
                    } else {
                        length = source.length;
                        unmasked = new int[length];
                    }
                    for (int index = 0; index < length; index++) {
                        int masked = source[index];
                        int plain;
                        try {
                            Object[] args = {masked};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                int keyCode = KeyEvent.keyCodeFromString("");
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(keyCode,
                                        41 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                        .getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            plain = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        unmasked[index] = plain;
                    }
                    source = unmasked;
                }
                int length = source.length;
                int[] schedule = new int[length];
                int[] keySource = keyInts;
                if (keySource != null) {
                    int next = decodeStep + 97;
                    decodeTurn = next % 128;
                    int keyLength;
                    int[] unmasked;
                    int start;
                    if (next % 2 == 0) {
                        keyLength = keySource.length;
                        unmasked = new int[keyLength];
                        start = 1;
                    } else {
                        keyLength = keySource.length;
                        unmasked = new int[keyLength];
                        start = 0;
                    }
                    for (int index = start; index < keyLength; index++) {
                        int masked = keySource[index];
                        int plain;
                        try {
                            Object[] args = {masked};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(packedPosition < 0L ? -1
                                        : packedPosition == 0L ? 0 : 1, Color.red(0) + 40, (char) Color.blue(0)))
                                        .getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            plain = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        unmasked[index] = plain;
                    }
                    keySource = unmasked;
                }
                System.arraycopy(keySource, 0, schedule, 0, length);
                state.index = 0;
                blocks: while (true) {
                    if (state.index < encoded.length) {
                        int next = decodeStep + 65;
                        decodeTurn = next % 128;
                        int parity = next % 2;
                        block[0] = (char) (encoded[state.index] >> 16);
                        block[1] = (char) encoded[state.index];
                        block[2] = (char) (encoded[state.index + 1] >> 16);
                        block[3] = (char) encoded[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        CipherState.expandKey(schedule);
                        for (int round = 0; round < 16; round++) {
                            state.left ^= schedule[round];
                            int mixed = CipherState.mix(state.left);
                            int roundResult;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    long threadTimeAgain = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass((threadTime < -1L ? -1
                                            : threadTime == -1L ? 0 : 1) - 1,
                                            41 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                            (char) ((threadTimeAgain < -1L ? -1
                                            : threadTimeAgain == -1L ? 0 : 1) - 1)))
                                            .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                roundResult = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = roundResult;
                        }
                        int swapped = state.left;
                        state.left = state.right;
                        state.right = swapped;
                        state.right ^= schedule[16];
                        state.left ^= schedule[17];
                        int leftOut = state.left;
                        int rightOut = state.right;
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.expandKey(schedule);
                        decoded[state.index * 2] = block[0];
                        decoded[state.index * 2 + 1] = block[1];
                        decoded[state.index * 2 + 2] = block[2];
                        decoded[state.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(-1 - (byte) KeyEvent.getModifierMetaStateMask(),
                                        39 - TextUtils.indexOf("", '0', 0, 0), (char) KeyEvent.getDeadChar(0, 0)))
                                        .getMethod("r", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    out[0] = new String(decoded, 0, outputLength);
                    return;
                }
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

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
