/*
 * Builds a node from an ordered array of child nodes. evaluate resolves the children through
 * Node.evaluateChain and returns their values as a list wrapped in a ValueHolder. toString puts
 * the children's joined text between a prefix and a suffix produced by decodeString. equals and
 * hashCode both compare or hash the children array element by element, in order. Several methods
 * advance the static counters stepIndex and lastIndex modulo 128, and the parity of the sum picks
 * a branch, so behaviour can depend on earlier calls made by any instance.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CompositeNode extends Node {

    /**
     * counterA and counterB are static and shared by every decodeString call; counterB plus a
     * constant, reduced modulo 128, is written to counterA, and in the table loop its parity
     * selects the branch.
     */
    private static int counterA;
    private static int counterB = 1;
    /**
     * xorKey is passed through a reflected helper in decodeString, and the char that comes back is
     * used as the row width of the lookup grid.
     */
    private static char xorKey = '\ue5a1';
    /**
     * stepIndex and lastIndex are static counters shared by all instances; evaluate, toString,
     * equals and hashCode each set one from the other plus a constant modulo 128, and some of them
     * branch on the parity of the sum.
     */
    private static int stepIndex = 1;
    private static int lastIndex;
    /**
     * Source table for decodeString; each call remaps a copy of it, so the static array itself is
     * never written.
     */
    private static char[] encodedChars = {};

    /**
     * Child nodes in the order the list supplied them; evaluate, toString, equals and hashCode all
     * read this single array.
     */
    private Node[] children;

    /**
     * Copies the list into a fresh array of exactly its size, so later changes to childrenList do
     * not alter this node; a null list fails with a NullPointerException on size().
     */
    public CompositeNode(List<Node> childrenList, LabeledValue context) {
        super(context);
        children = new Node[childrenList.size()];
        childrenList.toArray(children);
    }

    /**
     * Collects child results into an ArrayList in array order, keeping only the final value that
     * evaluateChain reaches after it has followed any Node-valued results. The list goes into a
     * new ValueHolder, so an empty children array yields a holder with an empty list.
     */
    @Override
    public final ValueHolder evaluate(BridgeCallback callback, BridgeContext context) {
        List<Object> data = new ArrayList<Object>();
        Node[] nodes = children;
        int length = nodes.length;
        int i = 0;
        while (i < length) {
            // k is recomputed from lastIndex on every pass; when it is odd, the current child is
            // evaluated once and the index moves on by one.
            int k = lastIndex + 87;
            stepIndex = k % 128;
            if (k % 2 != 0) {
                // The value is added as it is, null included; if evaluateChain itself returns
                // null, the getValue call throws a NullPointerException.
                data.add(nodes[i].evaluateChain(callback, context).getValue());
                i++;
                continue;
            }
            data.add(nodes[i].evaluateChain(callback, context).getValue());
            i += 84;
        }
        ValueHolder result = new ValueHolder(data);
        int m = lastIndex + 93;
        stepIndex = m % 128;
        int n = m % 2;
        return result;
    }

    /**
     * Produces prefix, then children text, then suffix. The children text comes from
     * Node.concatDecoded, which separates items and wraps strings in markers. Both the prefix and
     * the suffix are produced by decodeString, with key bytes derived from platform values.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        byte prefixKey = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 101);
        // Color.green(0) is 0, so prefixLength is 1 and decodeString is asked for a one-character
        // result.
        int prefixLength = 1 - Color.green(0);
        Object[] prefixOut = new Object[1];
        decodeString(prefixKey, prefixLength, "", prefixOut);
        // The decoded prefix is interned, so repeated toString calls append one canonical String
        // instance.
        StringBuilder result = builder.append(((String) prefixOut[0]).intern()).append(concatDecoded(children));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // The sign of the zoom-controls timeout (-1, 0 or 1) is subtracted from 55 before
        // narrowing to a byte, so the suffix key depends on that platform value.
        byte suffixKey = (byte) (55 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        float minVolume = AudioTrack.getMinVolume();
        // AudioTrack.getMinVolume() is 0.0f, so the sign term is 0 and suffixLength is 1, the same
        // length as the prefix.
        int suffixLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1;
        Object[] suffixOut = new Object[1];
        decodeString(suffixKey, suffixLength, "", suffixOut);
        String text = result.append(((String) suffixOut[0]).intern()).toString();
        int m = stepIndex + 25;
        lastIndex = m % 128;
        int n = m % 2;
        return text;
    }

    /**
     * Returns true for the same reference and false for null. Once it reaches the class
     * comparison, it returns true only for a CompositeNode whose children array Arrays.equals
     * accepts.
     */
    @Override
    public final boolean equals(Object o) {
        int base = lastIndex;
        int m = base + 93;
        int step = m % 128;
        stepIndex = step;
        int n = m % 2;
        if (this == o) {
            step += 47;
            lastIndex = step % 128;
            int p = step % 2;
            return true;
        }
        if (o != null) {
            base += 13;
            stepIndex = base % 128;
            if (base % 2 == 0) {
                o.getClass();
                ((Object) null).hashCode();
                throw null;
            }
            // Comparing exact classes means only another CompositeNode can pass, and since the
            // class is final no subclass instance can reach the cast.
            if (getClass() == o.getClass()) {
                CompositeNode that = (CompositeNode) o;
                // Arrays.equals requires equal lengths and calls equals pairwise in order, so [a,
                // b] and [b, a] differ unless a and b are equal to each other.
                return Arrays.equals(children, that.children);
            }
        }
        return false;
    }

    /**
     * Hashes the children element by element with Arrays.hashCode, which matches equals: equal
     * children arrays give equal hashes, and an empty array hashes to 1.
     */
    @Override
    public final int hashCode() {
        int m = lastIndex + 117;
        stepIndex = m % 128;
        int n = m % 2;
        int hashCode = Arrays.hashCode(children);
        int p = stepIndex + 109;
        lastIndex = p % 128;
        int q = p % 2;
        return hashCode;
    }

    // Decodes an obfuscated string literal into output[0] using a digraph substitution table.
    private static void decodeString(byte keyA, int keyB, String input, Object[] output) {
        // Works in five stages. It takes the input as chars, remaps a copy of the table char by
        // char through a reflected helper, and gets the grid width from xorKey through the same
        // helper. It then decodes into a keyB-long array, two chars at a time, and XORs every char
        // with a fixed constant. Only then is output[0] written, so a failure leaves it untouched.
        try {
            Object source;
            // A null input leaves chars null, so any later read of chars throws a
            // NullPointerException; only a keyB of 0 performs no read.
            if (input == null) {
                source = input;
            } else {
                source = input.toCharArray();
                int p = counterB + 97;
                counterA = p % 128;
                int q = p % 2;
            }
            char[] chars = (char[]) source;
            CharPairState state = new CharPairState();
            char[] table = encodedChars;
            Throwable failure;
            decode: {
                if (table != null) {
                    int r = counterB + 63;
                    counterA = r % 128;
                    int s = r % 2;
                    int length = table.length;
                    char[] newEncoded = new char[length];
                    int k = 0;
                    // Each table char goes through a one-int reflected helper. The helper's Method
                    // is resolved once through ReflectionCache.loadClass and stored in methodCache
                    // under a fixed key, so later passes skip the lookup. The parity of counterB
                    // plus 69 chooses between two branches that perform this lookup and store.
                    while (k < length) {
                        int t = counterB + 69;
                        counterA = t % 128;
                        if (t % 2 != 0) {
                            char encoded = table[k];
                            char charValue;
                            try {
                                Object[] args = {(int) encoded};
                                Object method = ReflectionCache.methodCache.get(1324316813);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int classIndex = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                                    int classLength = 40 - ExpandableListView.getPackedPositionGroup(0L);
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(classIndex, classLength,
                                            (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1324316813, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                // Any exception from the lookup or from invoke is kept in failure
                                // and the labelled block is left at once, before output is
                                // written.
                                failure = e;
                                break decode;
                            }
                            newEncoded[k] = charValue;
                            k %= 1;
                            continue;
                        }
                        char encoded = table[k];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0') + 1,
                                        TextUtils.getOffsetBefore("", 0) + 40,
                                        (char) (48 - AndroidCharacter.getMirror('0')))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        newEncoded[k] = charValue;
                        k++;
                    }
                    table = newEncoded;
                }
                // The helper's result for xorKey serves as the grid width: row r and column c
                // address table[r * xor + c] in all three pair rules below.
                char key = xorKey;
                char xor;
                try {
                    Object[] args = {(int) key};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(-1 - android.os.Process.getGidForName(""),
                                39 - TextUtils.indexOf("", '0', 0, 0), (char) Gravity.getAbsoluteGravity(0, 0)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    xor = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // decryptedChars is keyB long, so chars must hold at least keyB entries. For an
                // odd keyB the last char has no partner and is only shifted down by keyA, and len
                // becomes the even count left for pairs. With keyB 5, index 4 is handled here and
                // the pairs cover 0–1 and 2–3.
                char[] decryptedChars = new char[keyB];
                int len;
                if (keyB % 2 != 0) {
                    len = keyB - 1;
                    decryptedChars[len] = (char) (chars[len] - keyA);
                } else {
                    len = keyB;
                }
                if (len > 1) {
                    int w = counterB + 101;
                    counterA = w % 128;
                    int z = w % 2;
                    state.index = 0;
                    // Chars are taken two at a time, and state carries the current pair and its
                    // row and column positions between the reflected helpers and the rules below.
                    while (state.index < len) {
                        state.first = chars[state.index];
                        state.second = chars[state.index + 1];
                        // Identical pairs skip the grid and are only shifted down by keyA; for
                        // example 'd','d' with keyA 3 become 'a','a'.
                        if (state.first == state.second) {
                            int c = counterB + 111;
                            counterA = c % 128;
                            int d = c % 2;
                            decryptedChars[state.index] = (char) (state.first - keyA);
                            decryptedChars[state.index + 1] = (char) (state.second - keyA);
                        } else {
                            int sameColumn;
                            try {
                                // The helper receives state and the grid width in a fixed 13-slot
                                // order and returns an int; comparing that int with
                                // state.secondColumn decides which of the three rules applies.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) xor;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) xor;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) xor;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) xor;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    int classIndex = MotionEvent.axisFromString("") + 1;
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    method = ((Class) ReflectionCache.loadClass(classIndex,
                                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                            + 39, (char) KeyEvent.normalizeMetaState(0)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                sameColumn = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            // When the helper's result equals state.secondColumn, a second
                            // reflected helper supplies the first table index, and the second
                            // index is secondRow * xor + secondColumn.
                            if (sameColumn == state.secondColumn) {
                                int c = counterB + 67;
                                counterA = c % 128;
                                int d = c % 2;
                                int firstIndex;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) xor;
                                    args[8] = state;
                                    args[7] = (int) xor;
                                    args[6] = (int) xor;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) xor;
                                    args[2] = (int) xor;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(Color.alpha(0),
                                                40 - KeyEvent.keyCodeFromString(""),
                                                (char) TextUtils.indexOf("", "", 0)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    firstIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * xor + state.secondColumn;
                                decryptedChars[state.index] = table[firstIndex];
                                decryptedChars[state.index + 1] = table[secondIndex];
                            } else if (state.firstRow == state.secondRow) {
                                state.firstColumn = (state.firstColumn + xor - 1) % xor;
                                state.secondColumn = (state.secondColumn + xor - 1) % xor;
                                int firstIndex = state.firstRow * xor + state.firstColumn;
                                int secondIndex = state.secondRow * xor + state.secondColumn;
                                decryptedChars[state.index] = table[firstIndex];
                                decryptedChars[state.index + 1] = table[secondIndex];
                            } else {
                                int firstIndex = state.firstRow * xor + state.secondColumn;
                                int secondIndex = state.secondRow * xor + state.firstColumn;
                                decryptedChars[state.index] = table[firstIndex];
                                decryptedChars[state.index + 1] = table[secondIndex];
                            }
                        }
                        // len is even, so stepping by two stops exactly at len, and the pair never
                        // reaches the unpaired last char.
                        state.index += 2;
                    }
                }
                // The XOR runs last, over all keyB chars, including the unpaired char and any
                // identical pairs.
                for (int i = 0; i < keyB; i++) {
                    decryptedChars[i] ^= 0x359a;
                }
                output[0] = new String(decryptedChars);
                return;
            }
            // Method.invoke wraps errors thrown by the helper in InvocationTargetException, so the
            // cause is rethrown when there is one, and otherwise the captured throwable itself is
            // thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, passes through sneakyThrow, so decodeString needs
            // no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Generic erasure makes the cast a no-op, so the original throwable propagates unchanged even
     * when it is checked; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
