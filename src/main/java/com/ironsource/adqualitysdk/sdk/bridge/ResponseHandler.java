/*
 * Routes the result of one batch upload. onResponse counts status 200–299 as success: it logs the
 * batch JSON, notifies the manager's event notifier for each record and posts a
 * ResponseSuccessTask. A 403 posts a ResponseForbiddenTask for each manager event, and any other
 * code is logged. Every non-2xx code, 403 included, also posts a ResponseDecodeTask with the code
 * and message. onError posts a ResponseErrorTask. All batch-callback calls made here go through
 * tasks posted with ThreadDispatcher.runOnMainThread. decode builds the log text from a char
 * string and an integer key.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.List;

final class ResponseHandler implements BatchCallback {
    /**
     * Rolling counters updated modulo 128. Their parity chooses which combining branch decode
     * takes.
     */
    private static int callIndexA;
    private static int callIndexB = 1;
    private static int stateA;
    /**
     * A 64-bit constant that decode mixes into every per-char value together with a second fixed
     * mask.
     */
    private static long seed = -2348591485382761449L;
    private static int stateB = 1;
    /**
     * The sending listener. The posted tasks reach its batch callback through owner.listener, and
     * onResponse uses its manager, batch JSON and records.
     */
    final EventGeneratedListener listener;

    // Decodes an obfuscated string; the helper methods are looked up reflectively and cached.
    private static void decode(String text, int key, Object[] out) {
        try {
            int step = callIndexB + 31;
            callIndexA = step % 128;
            int parity = step % 2;
            // With null text, characters is null and the length read below throws
            // NullPointerException, which is rethrown unchanged.
            char[] characters = (char[]) (text != null ? text.toCharArray() : text);
            // The box carries both the running index and the key, so the helpers can read the key
            // and move the index forward.
            IndexRange2 longBox = new IndexRange2();
            longBox.key = key;
            int length = characters.length;
            long[] longs = new long[length];
            longBox.index = 0;
            Throwable failure;
            while (true) {
                // Once every char is mixed, a second pass narrows each long to a char.
                if (longBox.index >= characters.length) {
                    char[] result = new char[length];
                    longBox.index = 0;
                    int outStep = callIndexA + 109;
                    callIndexB = outStep % 128;
                    int outParity = outStep % 2;
                    while (true) {
                        if (longBox.index >= characters.length) {
                            out[0] = new String(result);
                            return;
                        }
                        // The cast keeps only the low 16 bits. For example, 65601 (0x10041)
                        // becomes 'A' (65).
                        result[longBox.index] = (char) (int) longs[longBox.index];
                        // Advances the index held in the box.
                        try {
                            // The second pass ends only because this helper moves the box index
                            // forward.
                            Object[] args = {longBox, longBox};
                            Object method = ReflectionCache.methodCache.get(394771373);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0), View.getDefaultSize(0, 0) + 40,
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break;
                        }
                    }
                    // Reached only when the inner loop broke on a failure, because its normal exit
                    // returns.
                    break;
                }
                int loopStep = callIndexB + 121;
                callIndexA = loopStep % 128;
                // The parity of the counter chooses OR-based or XOR-based combination for this
                // char.
                if (loopStep % 2 != 0) {
                    int index = longBox.index;
                    char c = characters[longBox.index];
                    long mixed;
                    try {
                        Object[] args = {(int) c, longBox, longBox};
                        Object method = ReflectionCache.methodCache.get(901177273);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 1, TextUtils.getOffsetAfter("", 0) + 40,
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(901177273, method);
                        }
                        // The helper turns the char and the box state into a long before the seed
                        // is mixed in.
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    // & binds tighter than |, so this is mixed | (seed & mask).
                    longs[index] = mixed | seed & 0xdfd00264f4e13722L;
                    try {
                        Object[] args = {longBox, longBox};
                        Object method = ReflectionCache.methodCache.get(394771373);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 40,
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(394771373, method);
                        }
                        ((Method) method).invoke(null, args);
                        // After a successful advance, continue moves on to the next char. The
                        // break below is reached only after an advance failure.
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                } else {
                    int index = longBox.index;
                    char c = characters[longBox.index];
                    long mixed;
                    try {
                        Object[] args = {(int) c, longBox, longBox};
                        Object method = ReflectionCache.methodCache.get(901177273);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) ReflectionCache.loadClass(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                    TextUtils.indexOf("", '0', 0) + 41, (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(901177273, method);
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    // Here the XOR of seed and mask is XORed into the helper's value.
                    longs[index] = mixed ^ (seed ^ 0xdfd00264f4e13722L);
                    try {
                        Object[] args = {longBox, longBox};
                        Object method = ReflectionCache.methodCache.get(394771373);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8, Color.blue(0) + 40,
                                    (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(394771373, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                // Leaves the loop with failure set, for the unwrap below.
                break;
            }
            // Unwraps the invocation wrapper so the helper's own exception comes out.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    ResponseHandler(EventGeneratedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        // Status code and status message are both taken from the response's info object.
        int n = response.getInfo().getCode();
        String str = response.getInfo().getMessage();
        // The bounds are inclusive: 204 counts as success, 300 does not.
        boolean flag = n >= 200 && n <= 299;
        if (flag) {
            Object[] rawArr = new Object[1];
            // The tag and message are decoded with keys derived from platform calls, then the
            // batch JSON is logged at debug level.
            decode("", ExpandableListView.getPackedPositionGroup(0L) + 11777, rawArr);
            String tag = ((String) rawArr[0]).intern();
            Object[] rawArr1 = new Object[1];
            decode("", 14533 - TextUtils.getOffsetBefore("", 0), rawArr1);
            DebugLogger.logDebugObject(tag, ((String) rawArr1[0]).intern(), listener.batchJson);
        } else {
            if (n == 403) {
                // Holds the manager's monitor while walking its event list, so code that locks the
                // same manager cannot change the list mid-loop.
                synchronized (listener.manager) {
                    for (Event event : EventManager.eventsOf(listener.manager)) {
                        ThreadDispatcher.runOnMainThread(new ResponseForbiddenTask(this, event));
                    }
                }
            } else {
                // Other non-2xx codes produce a silent log line: decoded prefix, code, decoded
                // separator, status message.
                Object[] rawArr = new Object[1];
                decode("", 11776 - TextUtils.indexOf("", '0', 0), rawArr);
                String tag = ((String) rawArr[0]).intern();
                StringBuilder stringBuilder = new StringBuilder();
                float minVolume = AudioTrack.getMinVolume();
                Object[] rawArr1 = new Object[1];
                decode("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17107, rawArr1);
                stringBuilder.append(((String) rawArr1[0]).intern()).append(n);
                float pointLength = PointF.length(0.0F, 0.0F);
                Object[] rawArr2 = new Object[1];
                decode("", (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 63577, rawArr2);
                DebugLogger.logDebugSilent(tag, stringBuilder.append(((String) rawArr2[0]).intern()).append(str).toString());
            }
            flag = false;
        }

        if (flag) {
            // Every element of listener.events must be a JsonRecord, or this cast loop throws
            // ClassCastException. Records are notified before the success task is posted.
            for (JsonRecord jsonRecord : (List<JsonRecord>) listener.events) {
                EventManager.eventNotifierOf(listener.manager).notifyEvent(jsonRecord.getHolder());
            }

            // The return keeps a successful batch from also posting the error task below.
            ThreadDispatcher.runOnMainThread(new ResponseSuccessTask(this, response));
            return;
        }
        // Every non-2xx reply, 403 included, reports an error through a task that carries the code
        // and the status message.
        ThreadDispatcher.runOnMainThread(new ResponseDecodeTask(this, response, n, str));
    }

    @Override
    public final void onError(HttpResponse response, String str) {
        // A failure reported by the loader is passed on through a posted task, not by calling the
        // batch callback directly.
        ThreadDispatcher.runOnMainThread(new ResponseErrorTask(this, response, str));
        int step = stateA + 103;
        stateB = step % 128;
        int parity = step % 2;
    }

    /**
     * T is inferred as RuntimeException, so any Throwable can be thrown here without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
