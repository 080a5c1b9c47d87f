/*
 * Runs one request off the main thread as an AsyncTask: doInBackground pulls a BatchCallback and a
 * RequestController.ResultProvider from its params and hands them to processRequest. If the
 * handler's readiness is not started, the pair waits on a ReadyListener that replays it through
 * RequestController.processRequest once readiness completes. Otherwise the provider's HTTP
 * response body is logged through DebugLogger and a follow-up is posted to the main thread via
 * ThreadDispatcher, with exceptions in that step reported to the callback's onFailure.
 * decodeString builds message prefixes from the static encodedChars table, and the static counters
 * are shared by all instances and kept modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

import com.ironsource.adqualitysdk.sdk.bridge.*;

/**
 * AsyncTask whose params are a callback and a result provider in an order chosen by the shared
 * seed; it always returns null.
 */
final class IvClosure2 extends AsyncTask<Object, Object, Object> {
    /**
     * cursorA and cursorB are advanced in turn by decodeString, each written as a sum modulo 128.
     */
    private static int cursorA;
    private static int cursorB = 1;
    /**
     * nextIndex and seed feed each other: doInBackground and processRequest write nextIndex from
     * seed, and postTask writes seed from nextIndex, so parity tests depend on earlier calls.
     */
    private static int nextIndex;
    private static int seed = 1;
    /**
     * Source table for decodeString; every decoded string is a slice of this array after each char
     * is mapped.
     */
    private static char[] encodedChars = {};
    /**
     * Owner whose readiness decides whether a request runs now or waits, and which is passed back
     * to RequestController.processRequest when a deferred request is replayed.
     */
    final RequestController handler;

    IvClosure2(RequestController handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // With seed at its initial 1, next is 84, so the even branch reads params[0] as the
        // callback and params[1] as the provider; an odd sum swaps the two roles.
        int next = seed + 83;
        nextIndex = next % 128;
        BatchCallback callback;
        Object result;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            callback = (BatchCallback) params[1];
            result = params[0];
        } else {
            callback = (BatchCallback) params[0];
            result = params[1];
        }
        processRequest(callback, (RequestController.ResultProvider) result);
        // With seed 1, next2 is 104, which is even, so null is returned; an odd sum reaches throw
        // null, which raises NullPointerException.
        int next2 = seed + 103;
        nextIndex = next2 % 128;
        if ((next2 % 2 != 0 ? 11 : 22) != 22) {
            throw null;
        }
        return null;
    }

    private void processRequest(BatchCallback request, RequestController.ResultProvider result) {
        // Not started yields 47, which takes the deferral path; started yields 36 and the request
        // is handled immediately.
        int check = !RequestController.readinessOf(handler).isStarted() ? 47 : 36;
        int fallback = 26;
        if (check != 36) {
            int next = seed + 105;
            nextIndex = next % 128;
            // marker becomes 91 only for an odd sum, and in that case the deferral is registered
            // before the throw.
            int marker = next % 2 != 0 ? 91 : fallback;
            postTask(request, result);
            if (marker == 91) {
                throw null;
            }
            return;
        }
        try {
            HttpResponse response = result.getPayloadSource();
            // A null response is still forwarded, to IvClosure2x2 on the main thread, and no body
            // is read.
            if (response == null) {
                ThreadDispatcher.runOnMainThread(new IvClosure2x2(this, response, request));
                return;
            }
            String body = HttpJsonClient.getBody(response);
            // The key string is the first element of the logged pair; the second is the decoded
            // prefix followed by the response body.
            String keyString = (String) RequestController.getKeyString(new Object[0], 691062115, -691062115, (int) System.currentTimeMillis());
            StringBuilder builder = new StringBuilder();
            int[] indexes = {};
            Object[] output = new Object[1];
            decodeString(true, "", indexes, output);
            DebugLogger.dispatch(new Object[]{keyString, builder.append(((String) output[0]).intern()).append(body).toString()}, -466718745,
                    466718748, (int) System.currentTimeMillis());
            // Work on a non-null response continues on the main thread through IvClosure2x4, only
            // after logging.
            ThreadDispatcher.runOnMainThread(new IvClosure2x4(this, request, response));
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            int[] indexes = {};
            Object[] output = new Object[1];
            decodeString(true, null, indexes, output);
            request.onFailure(null, builder.append(((String) output[0]).intern()).append(e.getLocalizedMessage()).toString());
            return;
        }
        int next = seed + 97;
        nextIndex = next % 128;
        if ((next % 2 == 0 ? 22 : fallback) != 22) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void postTask(BatchCallback request, RequestController.ResultProvider result) {
        // The listener removes itself before replaying, so a single readiness completion replays
        // this request once and later completions don't reach it.
        RequestController.readinessOf(handler).addListener(new ReadyListener() {
            private IvClosure2 task;

            {
                task = IvClosure2.this;
            }

            @Override
            public final void onComplete() {
                RequestController.readinessOf(task.handler).removeListener(this);
                RequestController.processRequest(task.handler, request, result);
            }
        });
        // Updates the shared seed from nextIndex, changing the parity the next doInBackground call
        // sees.
        int next = IvClosure2.nextIndex + 99;
        seed = next % 128;
        int next2 = next % 2;
    }

    // Rebuilds a string from the encoded char table into output[0].
    private static void decodeString(boolean reverse, String key, int[] indexes, Object[] output) {
        // Steps run in order: map every table char, copy length chars from start, combine with the
        // key's flag bytes if a key is given, rotate left by step, reverse if asked, then lower by
        // shift; indexes must hold at least four entries read as start, length, shift and step.
        try {
            Object data = key;
            if (key != null) {
                // Each ISO-8859-1 byte of key acts as a flag for one position; a null key skips
                // the flagged pass entirely.
                data = key.getBytes("ISO-8859-1");
                int next = cursorA + 69;
                cursorB = next % 128;
                int next2 = next % 2;
            }
            byte[] bytes = (byte[]) data;
            IndexBox box = new IndexBox();
            int start = indexes[0];
            int length = indexes[1];
            int shift = indexes[2];
            int step = indexes[3];
            char[] chars = encodedChars;
            Throwable failure;
            l1: {
                if (chars != null) {
                    int count = chars.length;
                    char[] mapped = new char[count];
                    for (int i = 0; i < count; i++) {
                        char c = chars[i];
                        char mappedChar;
                        try {
                            Object[] args = {(int) c};
                            // Resolved Method objects are cached in ReflectionCache.methodCache
                            // under fixed int keys, so loadClass and getMethod run only on the
                            // first miss.
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                                        40 - KeyEvent.getDeadChar(0, 0), (char) TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("", Integer.TYPE);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            mappedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            // A failure in any reflective step leaves the labeled block and is
                            // rethrown below instead of producing output.
                            failure = t;
                            break l1;
                        }
                        mapped[i] = mappedChar;
                    }
                    chars = mapped;
                }
                char[] work = new char[length];
                // start plus length must lie within the mapped table, or arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(chars, start, work, 0, length);
                if ((bytes != null ? 66 : 30) == 66) {
                    char[] decoded = new char[length];
                    box.index = 0;
                    char prev = '\0';
                    // Nothing else in this loop changes box.index, so it ends only when the method
                    // invoked with the box at the bottom moves box.index up to length.
                    while (box.index < length) {
                        // A flag byte of 1 picks the method cached under 1464183147, any other
                        // value the one under -168273106; both get the current char and the
                        // previously decoded char, and bytes must be at least length long.
                        if ((bytes[box.index] == 1 ? 43 : 52) != 43) {
                            int i = box.index;
                            char current = work[box.index];
                            char mappedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prev;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                            40 - TextUtils.getOffsetBefore("", 0),
                                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                            .getMethod("", Integer.TYPE, Integer.TYPE);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break l1;
                            }
                            decoded[i] = mappedChar;
                        } else {
                            int i = box.index;
                            char current = work[box.index];
                            char mappedChar;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) prev;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    int rgb = Color.rgb(0, 0, 0) + 16777216;
                                    int timeout = 40 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    method = ((Class) ReflectionCache.loadClass(rgb, timeout,
                                            (char) ((globalActionKeyTimeout < 0L ? -1
                                            : globalActionKeyTimeout == 0L ? 0 : 1) - 1)))
                                            .getMethod("", Integer.TYPE, Integer.TYPE);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break l1;
                            }
                            decoded[i] = mappedChar;
                        }
                        // Each decoded char becomes the prev input for the next position, so every
                        // output char depends on all earlier ones; the first position uses '\0'.
                        prev = decoded[box.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = box;
                            args[0] = box;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0),
                                        40 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        (char) TextUtils.indexOf("", "", 0))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break l1;
                        }
                        int next = cursorB + 69;
                        cursorA = next % 128;
                        int next2 = next % 2;
                    }
                    work = decoded;
                }
                if ((step > 0 ? 0 : 1) == 0) {
                    char[] rotated = new char[length];
                    System.arraycopy(work, 0, rotated, 0, length);
                    // Rotates left by step: for "abcde" with step 2, split is 3, "ab" moves to
                    // positions 3 and 4 and "cde" to 0 through 2, giving "cdeab".
                    int split = length - step;
                    System.arraycopy(rotated, 0, work, split, step);
                    System.arraycopy(rotated, step, work, 0, split);
                    int next = cursorA + 75;
                    cursorB = next % 128;
                    int next2 = next % 2;
                }
                // Reversal runs after the rotation, so the two steps are not interchangeable.
                if (reverse) {
                    char[] reversed = new char[length];
                    int i = 0;
                    while (true) {
                        box.index = i;
                        if (box.index >= length) {
                            break;
                        }
                        reversed[box.index] = work[length - box.index - 1];
                        i = box.index + 1;
                    }
                    work = reversed;
                }
                // Only a positive shift runs this pass; with an even cursor sum a char is lowered
                // by shift, so 'e' (101) with shift 3 becomes 'b' (98), and the index advances.
                if ((shift > 0 ? 85 : 1) == 85) {
                    int i = 0;
                    while (true) {
                        box.index = i;
                        if (box.index >= length) {
                            break;
                        }
                        int next = cursorB + 71;
                        cursorA = next % 128;
                        if (next % 2 != 0) {
                            work[box.index] = (char) (work[box.index] * indexes[3]);
                            i = box.index / 1;
                            continue;
                        }
                        work[box.index] = (char) (work[box.index] - indexes[2]);
                        i = box.index + 1;
                    }
                }
                output[0] = new String(work);
                return;
            }
            // Method.invoke wraps exceptions thrown by its target in InvocationTargetException, so
            // the cause is thrown when present.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, leaves through rethrow, so callers see the original
            // exception even though this method declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, letting a checked Throwable escape undeclared; the
     * RuntimeException return type only lets callers write throw rethrow(x), since the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
