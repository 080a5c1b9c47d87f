/*
 * Reports a non-2xx batch reply back to the batch callback. execute builds the message from a
 * decoded prefix, the status code, a decoded separator and the status message, then calls onError
 * with the response. decode builds that text from a byte string and four integer parameters in
 * fixed steps. It maps the shared key table through cached helper methods, takes a slice,
 * transforms it char by char (each output feeding the next), rotates it, optionally reverses it
 * and subtracts a key. Static counters change on each pass, and their parity chooses between
 * branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

final class ResponseDecodeTask extends BridgeResult {
    /**
     * Rolling counters: each update sets one from the other plus a constant, modulo 128, and the
     * result's parity picks a branch.
     */
    private static int callIndexB;
    private static int callIndexA = 1;
    private static int stateA;
    private static int stateB = 1;
    /**
     * Key table that decode maps and slices. decode only replaces its local copy, so this field is
     * never written after initialisation.
     */
    private static char[] keyChars = {};
    /**
     * The handler that posted this task; its listener leads to the batch callback that receives
     * the error.
     */
    private ResponseHandler owner;
    private HttpResponse httpResponse;
    private int httpStatus;
    private String statusMessage;

    // Decodes an obfuscated string; the helper methods are looked up reflectively and cached.
    private static void decode(boolean reverse, String text, int[] params, Object[] out) {
        try {
            // ISO-8859-1 turns each char into exactly one byte, so data[i] lines up with position
            // i. Null text leaves data null, which skips the per-char transform below.
            byte[] data = (byte[]) (text != null ? text.getBytes("ISO-8859-1") : text);
            // The loop index is kept in a box object so that the helper methods, which receive the
            // box, can move it forward.
            IndexBox box = new IndexBox();
            // params is read as offset, length, key and rotate, in that order.
            int offset = params[0];
            int length = params[1];
            int key = params[2];
            int rotate = params[3];
            char[] keys = keyChars;
            Throwable failure;
            // Any failed helper call breaks out of this block to the unwrap-and-rethrow code after
            // it, and no result is written to out.
            decoding: {
                // Each char of the key table goes through a cached one-argument helper, and the
                // results go into a new array of the same size.
                if (keys != null) {
                    int step = callIndexB + 69;
                    callIndexA = step % 128;
                    char[] mapped;
                    int i;
                    int count;
                    // The counter's parity sets the starting index. For example, callIndexB 0
                    // gives step 69, which is odd, so mapping starts at 0. An even step starts at
                    // 1, and mapped[0] keeps its default '\0'.
                    if (step % 2 == 0) {
                        count = keys.length;
                        mapped = new char[count];
                        i = 1;
                    } else {
                        count = keys.length;
                        mapped = new char[count];
                        i = 0;
                    }
                    while (i < count) {
                        int loopStep = callIndexB + 67;
                        callIndexA = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            char c = keys[i];
                            char value;
                            try {
                                Object[] args = {(int) c};
                                // Lookups use an integer key in the shared method cache. On a
                                // miss, the class is loaded and the method found once, then stored
                                // so later calls skip the reflection.
                                Object method = ReflectionCache.methodCache.get(1325955318);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 40,
                                            (char) (-1 - TextUtils.indexOf("", '0', 0)))).getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325955318, method);
                                }
                                // The helper is static (null receiver), and its boxed result is
                                // unboxed into the mapped char.
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            mapped[i] = value;
                            i %= 0;
                        } else {
                            // This branch uses the same cache key as the one above. Whichever
                            // branch runs first stores the method, and the other branch reuses it.
                            char c = keys[i];
                            char value;
                            try {
                                Object[] args = {(int) c};
                                Object method = ReflectionCache.methodCache.get(1325955318);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8,
                                            40 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325955318, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            mapped[i] = value;
                            i++;
                        }
                    }
                    // The mapped table replaces only the local reference. The shared keyChars
                    // array stays as it was.
                    keys = mapped;
                }
                // Copies length chars starting at offset. offset plus length must not pass the end
                // of the table, or arraycopy throws.
                char[] chunk = new char[length];
                System.arraycopy(keys, offset, chunk, 0, length);
                // When there is text, each position is transformed using its byte: byte value 1
                // selects one cached two-argument helper and any other value selects the other.
                // data must have at least length bytes.
                if (data != null) {
                    char[] buf = new char[length];
                    box.index = 0;
                    char previous = '\0';
                    while (box.index < length) {
                        int step = callIndexB + 95;
                        callIndexA = step % 128;
                        if (data[box.index] != 1) {
                            int index = box.index;
                            char current = chunk[box.index];
                            char value;
                            try {
                                // Each helper gets the current slice char and the previously
                                // produced char, starting from '\0', so every output depends on
                                // the one before it.
                                Object[] args = {(int) current, (int) previous};
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    int sign = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                                    int size = 40 - Gravity.getAbsoluteGravity(0, 0);
                                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = ((Class) ReflectionCache.loadClass(sign, size,
                                            (char) (1 - (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1))))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            buf[index] = value;
                        } else {
                            int index = box.index;
                            char current = chunk[box.index];
                            char value;
                            try {
                                Object[] args = {(int) current, (int) previous};
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0),
                                            40 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                value = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            buf[index] = value;
                        }
                        // previous comes from the output buffer, not the input slice, which is
                        // what chains the transform. For example, position 1 receives buf[0].
                        previous = buf[box.index];
                        // Advances the index held in the box.
                        try {
                            // Nothing else in this loop changes box.index, so the loop ends only
                            // because this call moves the index forward.
                            Object[] args = {box, box};
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                int base = ViewConfiguration.getDoubleTapTimeout() >> 16;
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(base,
                                        41 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                    // From here on the transformed buffer is used. With null text, the sliced key
                    // table passes through unchanged.
                    chunk = buf;
                }
                // Rotates left by rotate positions, and rotate must not exceed length. For
                // example, length 5, rotate 2: tmp "abcde" puts "ab" at positions 3–4 and "cde" at
                // 0–2, giving "cdeab".
                if (rotate > 0) {
                    int step = callIndexA + 79;
                    callIndexB = step % 128;
                    int parity = step % 2;
                    char[] tmp = new char[length];
                    System.arraycopy(chunk, 0, tmp, 0, length);
                    System.arraycopy(tmp, 0, chunk, length - rotate, rotate);
                    System.arraycopy(tmp, rotate, chunk, 0, length - rotate);
                }
                // Reverses the current chars into a new array. For example, "cdeab" becomes
                // "baedc".
                if (reverse) {
                    char[] reversed = new char[length];
                    box.index = 0;
                    while (box.index < length) {
                        int step = callIndexB + 87;
                        callIndexA = step % 128;
                        int parity = step % 2;
                        reversed[box.index] = chunk[length - box.index - 1];
                        box.index++;
                    }
                    int endStep = callIndexA + 91;
                    callIndexB = endStep % 128;
                    int endParity = endStep % 2;
                    chunk = reversed;
                }
                // Subtracts params[2] from every char, and the char cast wraps below zero. For
                // example, 'e' (101) minus 3 gives 'b' (98).
                if (key > 0) {
                    box.index = 0;
                    while (box.index < length) {
                        chunk[box.index] = (char) (chunk[box.index] - params[2]);
                        box.index++;
                    }
                }
                // The decoded text is returned through out[0], the output parameter the caller
                // reads.
                out[0] = new String(chunk);
                return;
            }
            // Method.invoke wraps a helper's exception in an InvocationTargetException. The cause
            // is unwrapped, so the caller sees the helper's own exception, or the failure itself
            // when it has no cause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave this method without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Stores the reply details that execute formats later: the handler, the response, the status
     * code and the status message.
     */
    ResponseDecodeTask(ResponseHandler handler, HttpResponse response, int statusCode, String body) {
        owner = handler;
        httpResponse = response;
        httpStatus = statusCode;
        statusMessage = body;
    }

    @Override
    public final void execute() {
        // The callback is reached through the owner's listener, the same one that sent the batch.
        BatchCallback callback = owner.listener.batchCallback;
        HttpResponse response = httpResponse;
        StringBuilder stringBuilder = new StringBuilder();
        Object[] rawArr0 = new Object[1];
        // The message is prefix, code, separator, status message. For status 500 with message
        // "Server Error", that is the decoded prefix, "500", the decoded separator, then "Server
        // Error".
        decode(true, "", new int[]{}, rawArr0);
        StringBuilder message = stringBuilder.append(((String) rawArr0[0]).intern()).append(httpStatus);
        Object[] rawArr1 = new Object[1];
        decode(true, "", new int[]{}, rawArr1);
        // The raw response goes along with the message, so the callback can inspect the reply
        // itself.
        callback.onError(response, message.append(((String) rawArr1[0]).intern()).append(statusMessage).toString());
        int step = stateA + 13;
        stateB = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing any
     * Throwable. The method never returns, and writing throw rethrow(...) satisfies the compiler's
     * definite-exit check.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
