package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class DelegatingStep extends Node {
    // State for the branch checks inside decodeString.
    private static int decodeStep;
    private static int decodeTurn = 1;
    // State for the branch checks in the instance methods.
    private static int flowStep;
    private static int flowTurn = 1;
    private static boolean decodeChars = true;
    private static char[] keyChars = {'\u6694', '\u6695'};
    private static boolean decodeBytes = true;
    private static int keyOffsetSeed = 146761468;
    private Node inner;

    public DelegatingStep(Node inner, LabeledValue labelValue) {
        super(labelValue);
        this.inner = inner;
    }

    @Override
    public final ValueHolder evaluate(BridgeCallback context, BridgeContext bridgeContext) {
        int next = flowStep + 81;
        flowTurn = next % 128;
        int parity = next % 2;
        ValueHolder result = this.inner.evaluateChain(context, bridgeContext);
        int check = flowStep + 83;
        flowTurn = check % 128;
        if (check % 2 == 0) {
            int trap = 45 / 0;
        }
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        int prefixOffset = -16777089 - Color.rgb(0, 0, 0);
        Object[] prefixOut = new Object[1];
        decodeString(prefixOffset, null, null, "\u0081", prefixOut);
        StringBuilder withInner = builder.append(((String) prefixOut[0]).intern()).append(this.inner);
        int suffixOffset = 127 - KeyEvent.normalizeMetaState(0);
        Object[] suffixOut = new Object[1];
        decodeString(suffixOffset, null, null, "\u0082", suffixOut);
        String text = withInner.append(((String) suffixOut[0]).intern()).toString();
        int next = flowTurn + 27;
        flowStep = next % 128;
        int parity = next % 2;
        return text;
    }

    @Override
    public final boolean equals(Object obj) {
        int next = flowStep + 35;
        int step = next % 128;
        flowTurn = step;
        int parity = next % 2;
        boolean result = true;
        if (this != obj) {
            int zero = 0;
            if (obj != null) {
                step += 9;
                flowStep = step % 128;
                int stepParity = step % 2;
                if (getClass() == obj.getClass()) {
                    DelegatingStep other = (DelegatingStep) obj;
                    Node node = this.inner;
                    if (node != null) {
                        int check = flowTurn + 1;
                        flowStep = check % 128;
                        int evenCheck = check % 2 == 0 ? 1 : zero;
                        Node otherNode = other.inner;
                        if (evenCheck != 1) {
                            node.equals(otherNode);
                            throw null;
                        }
                        return node.equals(otherNode);
                    }
                    if (other.inner != null) {
                        return false;
                    }
                    int check = flowTurn + 15;
                    flowStep = check % 128;
                    return check % 2 != 0 ? false : result;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int turn = flowTurn;
        int next = turn + 35;
        flowStep = next % 128;
        if (next % 2 == 0) {
            if (this.inner != null) {
                return this.inner.hashCode();
            }
        } else {
            Node node = this.inner;
            int trap = 12 / 0;
            if (node != null) {
                return this.inner.hashCode();
            }
        }
        turn += 67;
        flowStep = turn % 128;
        int parity = turn % 2;
        return 0;
    }

    /**
     * Decodes an obfuscated string from either {@code charSource}, {@code codes} or
     * {@code byteSource} and stores it in {@code out[0]}.
     */
    private static void decodeString(int offset, String charSource, int[] codes, String byteSource, Object[] out) {
        try {
            byte[] bytes = null;
            if (byteSource != null) {
                int next = decodeTurn + 105;
                decodeStep = next % 128;
                if (next % 2 != 0) {
                    byteSource.getBytes("ISO-8859-1");
                    ((Object) null).hashCode();
                    throw null;
                }
                bytes = byteSource.getBytes("ISO-8859-1");
            }
            char[] chars;
            if (charSource != null) {
                chars = charSource.toCharArray();
                int next = decodeTurn + 109;
                decodeStep = next % 128;
                int parity = next % 2;
            } else {
                chars = null;
            }
            DecodeBuffer cursor = new DecodeBuffer();
            char[] table = keyChars;
            Throwable failure;
            decoding: {
                if (table != null) {
                    int next = decodeTurn + 55;
                    decodeStep = next % 128;
                    int parity = next % 2;
                    int length = table.length;
                    char[] mapped = new char[length];
                    for (int index = 0; index < length; index++) {
                        char tableChar = table[index];
                        char mappedChar;
                        try {
                            Object[] args = {(int) tableChar};
                            Object method = ReflectionCache.methodCache.get(1325419080);
                            if (method == null) {
                                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass(1
                                        - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1),
                                        (ViewConfiguration.getLongPressTimeout() >> 16) + 40,
                                        (char) TextUtils.indexOf("", "", 0, 0))).getMethod("g", int.class);
                                ReflectionCache.methodCache.put(1325419080, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        mapped[index] = mappedChar;
                    }
                    table = mapped;
                }
                int seed = keyOffsetSeed;
                int keyValue;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.methodCache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16,
                                TextUtils.lastIndexOf("", '0', 0, 0) + 41,
                                (char) View.MeasureSpec.getMode(0))).getMethod("i", int.class);
                        ReflectionCache.methodCache.put(1325478662, method);
                    }
                    keyValue = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decoding;
                }
                if (!decodeBytes) {
                    if (decodeChars) {
                        int next = decodeTurn + 59;
                        decodeStep = next % 128;
                        int parity = next % 2;
                        cursor.length = chars.length;
                        char[] result = new char[cursor.length];
                        cursor.index = 0;
                        while (cursor.index < cursor.length) {
                            result[cursor.index] = (char) (table[chars[cursor.length - 1 - cursor.index] - offset] - keyValue);
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = ReflectionCache.methodCache.get(-1058742116);
                                if (method == null) {
                                    int opacity = Drawable.resolveOpacity(0, 0);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    method = ((Class) ReflectionCache.loadClass(opacity,
                                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39,
                                            (char) Color.green(0))).getMethod("f", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1058742116, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                        }
                        out[0] = new String(result);
                        return;
                    }
                    cursor.length = codes.length;
                    char[] result = new char[cursor.length];
                    cursor.index = 0;
                    while (cursor.index < cursor.length) {
                        int next = decodeTurn + 13;
                        decodeStep = next % 128;
                        int nextIndex;
                        if (next % 2 != 0) {
                            result[cursor.index] = (char) (table[codes[(cursor.length >>> 0) / cursor.index] - offset] % keyValue);
                            nextIndex = cursor.index % 1;
                        } else {
                            result[cursor.index] = (char) (table[codes[cursor.length - 1 - cursor.index] - offset] - keyValue);
                            nextIndex = cursor.index + 1;
                        }
                        cursor.index = nextIndex;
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
                    result[cursor.index] = (char) (table[bytes[cursor.length - 1 - cursor.index] + offset] - keyValue);
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = ReflectionCache.methodCache.get(-1058742116);
                        if (method == null) {
                            int keyShift = KeyEvent.getMaxKeyCode() >> 16;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass(keyShift,
                                    41 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) (-16777216 - Color.rgb(0, 0, 0)))).getMethod("f", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1058742116, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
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
