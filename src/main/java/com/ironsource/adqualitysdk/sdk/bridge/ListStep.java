/*
 * Evaluates a list of nodes in order against the caller's callback. Before evaluating a node that
 * is, or wraps, a TextResource, it declares that resource's text as a key on the callback.
 * toString joins the nodes with a decoded delimiter between a decoded head and tail, or returns
 * decoded placeholder text when there are no items. decode first transforms the encoded chars with
 * KeyedDecoder, then rewrites every char from index 4 on through a reflected per-char method, and
 * returns everything after the first four chars.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class ListStep extends BaseStringDecoder2 {
    private static int cursor;
    private static int seed = 1;
    private static int tickA = 1;
    private static int tickB;
    /**
     * Mixed with a constant for the first KeyedDecoder pass, and passed raw to the per-char
     * method.
     */
    private static long key = -2429878858886839135L;

    /**
     * The caller's list is held directly, so later changes to it change what run evaluates.
     */
    private List<Node> items;

    public ListStep(List<Node> nodes) {
        this.items = nodes;
    }

    @Override
    public final ValueHolder run(BridgeCallback callback, BridgeContext context) {
        try {
            int tick = tickA + 43;
            tickB = tick % 128;
            if (tick % 2 != 0) {
                this.items.iterator();
                ((Object) null).hashCode();
                throw null;
            }

            // Unlike the composite steps, nodes get the caller's callback itself rather than a
            // child scope.
            for (Node node : this.items) {
                TextResource nested;
                // A key is taken from a TextResource node directly or from the inner resource of a
                // CompositeRef; any other node declares nothing.
                if (node instanceof TextResource) {
                    int next = tickA + 105;
                    tickB = next % 128;
                    if (next % 2 != 0) {
                        TextResource cast = (TextResource) node;
                        throw null;
                    }
                    nested = (TextResource) node;
                } else if (node instanceof CompositeRef) {
                    nested = ((CompositeRef) node).getInner();
                } else {
                    nested = null;
                }

                if (nested != null) {
                    // The key is declared before the node is evaluated, as a one-element list
                    // holding the resource's text.
                    callback.declareKeys(Arrays.asList(new String[]{(String) TextResource.getText(new Object[]{nested}, -232530992, 232530992,
                            ((Integer) Class.forName("").getMethod("", Object.class)
                            .invoke(null, nested)).intValue())}));
                }

                node.evaluate(callback, context);
                int after = tickA + 115;
                tickB = after % 128;
                int parity = after % 2;
            }

            // Node results are not collected; the step returns an empty holder.
            return new ValueHolder(null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        int tick = tickB + 43;
        tickA = tick % 128;
        if (tick % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

        // A null list yields the decoded placeholder text below instead of a joined list.
        if (this.items != null) {
            StringBuilder builder = new StringBuilder();
            Object[] headPart = new Object[1];
            // MeasureSpec.getSize(0) is 0, so the length argument is 1.
            decode("", 1 - View.MeasureSpec.getSize(0), headPart);
            StringBuilder withHead = builder.append(((String) headPart[0]).intern());
            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Object[] delimiter = new Object[1];
            // A positive timeout gives 1, zero gives 0.
            decode("", actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1, delimiter);
            // TextUtils.join calls toString on each node.
            StringBuilder withItems = withHead.append(TextUtils.join(((String) delimiter[0]).intern(), this.items));
            Object[] tailPart = new Object[1];
            // getDefaultSize(0, 0) returns 0, so the argument is 1.
            decode("", 1 - View.getDefaultSize(0, 0), tailPart);
            String text = withItems.append(((String) tailPart[0]).intern()).toString();
            int next = tickA + 15;
            tickB = next % 128;
            int parity = next % 2;
            return text;
        }

        Object[] emptyPart = new Object[1];
        // Packed position 0 is a group, so getPackedPositionChild returns -1 and the argument is
        // 1.
        decode("", -ExpandableListView.getPackedPositionChild(0L), emptyPart);
        String text = ((String) emptyPart[0]).intern();
        int next = tickA + 59;
        tickB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    private static void decode(String encoded, int i, Object[] output) {
        try {
            int tick = cursor + 83;
            int next = tick % 128;
            seed = next;
            if (tick % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }

            Object source;
            // A null input is passed on as a null char array.
            if (encoded == null) {
                source = encoded;
            } else {
                next += 7;
                cursor = next % 128;
                int parity = next % 2;
                source = encoded.toCharArray();
                int after = cursor + 69;
                seed = after % 128;
                int afterParity = after % 2;
            }

            char[] chars = (char[]) source;
            KeyedDecoder decoder = new KeyedDecoder();
            // Produces a working array whose first four chars serve as a repeating mask for the
            // rest.
            char[] decoded = KeyedDecoder.decode(key ^ 0xd364545be2d93346L, chars, i);
            // Decoding starts after the four mask chars.
            decoder.position = 4;
            Throwable failure;

            while (true) {
                if (decoder.position >= decoded.length) {
                    // The mask chars are dropped, so a 10-char working array yields a 6-char
                    // string.
                    output[0] = new String(decoded, 4, decoded.length - 4);
                    return;
                }

                // Offset is the zero-based index within the result, so position 4 is offset 0.
                decoder.offset = decoder.position - 4;
                final int position = decoder.position;
                // Each char is XORed with the mask char at position % 4; position 5 uses
                // decoded[1].
                long dataByte = decoded[decoder.position] ^ decoded[decoder.position % 4];
                long offsetValue = decoder.offset;
                long keyValue = key;
                char value;
                try {
                    Object[] args = {dataByte, offsetValue, keyValue};
                    Object method = ReflectionCache.methodCache.get(973370636);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(Color.green(0), Drawable.resolveOpacity(0, 0) + 40, (char) Color.green(0)))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(973370636, method);
                    }
                    value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }

                // Writes start at index 4, so the four mask chars are never overwritten and stay
                // valid for every later position.
                decoded[position] = value;

                // Advances the decoder to the next character.
                try {
                    // The loop stops only when decoder.position reaches the array length, so this
                    // call must move the position forward.
                    Object[] args = {decoder, decoder};
                    Object method = ReflectionCache.methodCache.get(453271449);
                    if (method == null) {
                        int start = -1 - MotionEvent.axisFromString("");
                        int count = (ViewConfiguration.getTapTimeout() >> 16) + 40;
                        long elapsed = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(start, count,
                                (char) (1 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1))))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(453271449, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }

            // Unwraps the reflective wrapper so the underlying error is the one rethrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }

            throw failure;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
