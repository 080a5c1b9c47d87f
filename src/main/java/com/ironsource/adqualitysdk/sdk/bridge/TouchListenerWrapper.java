/*
 * Wraps a touch listener so that every touch first goes to a TouchDispatcher together with this
 * wrapper, the view and the event, and then to the wrapped listener, whose result is returned. If
 * the dispatcher throws, onTouch builds a tag and a message with buildString and reports them with
 * the throwable to ErrorLogger.reportError. buildString decodes characters with the static key
 * through KeyedDecoder.decode and reflectively loaded helpers cached in
 * ReflectionCache.methodCache. The static initializer must set the key before any buildString call
 * reads it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * The wrapped listener is held by the ValueHolder3 base and read back with get(), so this object
 * can be installed on a View in the listener's place.
 */
public final class TouchListenerWrapper extends ValueHolder3<View.OnTouchListener> implements View.OnTouchListener {

    private static int nextSlot;
    private static int lastSlot = 1;
    private static int slot = 1;
    private static long key;
    private static int slotIndex;
    private TouchDispatcher handler;

    static {
        // Sets the key before anything else in the class reads it.
        initKey();
        TextUtils.indexOf("", "", 0, 0);
        int step = slot + 77;
        slotIndex = step % 128;
        // With the initial slot of 1, step is 78, which is even, so the test yields 1 and the
        // division is not reached.
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            int quotient = 16 / 0;
        }
    }

    public interface TouchDispatcher {
        boolean dispatchTouch(TouchListenerWrapper wrapper, View v, MotionEvent event);
    }

    public TouchListenerWrapper(View.OnTouchListener listener, TouchDispatcher dispatchHandler) {
        super(listener);
        this.handler = dispatchHandler;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int step = slotIndex + 81;
        slot = step % 128;
        int parity = step % 2;
        try {
            // The dispatcher's boolean result is ignored; whether the touch is consumed depends
            // only on the wrapped listener.
            handler.dispatchTouch(this, v, event);
        } catch (Throwable e) {
            int tagSeed = -android.os.Process.getGidForName("");
            Object[] tagResult = new Object[1];
            buildString("",
                    tagSeed, tagResult);
            String tag = ((String) tagResult[0]).intern();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            int messageSeed = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
            Object[] messageResult = new Object[1];
            buildString("",
                    messageSeed, messageResult);
            ErrorLogger.reportError(tag, ((String) messageResult[0]).intern(), e, false);
        }

        // With no wrapped listener, the touch is reported as not consumed by returning false.
        if ((get() != null ? 0 : 1) != 1) {
            int innerStep = slot + 113;
            slotIndex = innerStep % 128;
            int innerParity = innerStep % 2;
            boolean onTouch = get().onTouch(v, event);
            int exitStep = slot + 117;
            slotIndex = exitStep % 128;
            if ((exitStep % 2 != 0 ? 51 : 65) == 51) {
                throw null;
            }
            return onTouch;
        }
        return false;
    }

    // Decodes the given characters with the key through a reflectively loaded helper method.
    private static void buildString(String hash, int seed, Object[] result) {
        try {
            Object source = hash;
            if ((hash != null ? 86 : 51) != 51) {
                source = hash.toCharArray();
                int step = nextSlot + 97;
                lastSlot = step % 128;
                int parity = step % 2;
            }
            char[] start = (char[]) source;
            KeyedDecoder d = new KeyedDecoder();
            // The key is combined with a fixed constant before decoding, and the plain key is
            // passed to the per-character helper below.
            char[] results = KeyedDecoder.decode(key ^ 0xd364545be2d93346L, start, seed);
            d.position = 4;
            while ((d.position < results.length ? 1 : 0) != 0) {
                int loopStep = lastSlot + 27;
                nextSlot = loopStep % 128;
                int loopParity = loopStep % 2;
                d.offset = d.position - 4;
                int position = d.position;
                // Each character from index 4 on is combined with one of the first four
                // characters, chosen by position % 4, so that group repeats: positions 4, 8 and 12
                // all use index 0.
                long mixed = results[d.position] ^ results[d.position % 4];
                long offset = d.offset;
                long currentKey = key;
                Throwable th;
                invoke: {
                    char c;
                    try {
                        Object[] args = new Object[3];
                        args[2] = currentKey;
                        args[1] = offset;
                        args[0] = mixed;
                        Object cached = ReflectionCache.methodCache.get(973370636);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration() >> 16, Color.blue(0) + 40,
                                    (char) KeyEvent.getDeadChar(0, 0)))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectionCache.methodCache.put(973370636, cached);
                        }
                        // A helper lookup or call that fails jumps out of the labelled block to
                        // the shared error handling after it.
                        c = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable th2) {
                        th = th2;
                        break invoke;
                    }
                    results[position] = c;
                    try {
                        Object[] args = new Object[2];
                        args[1] = d;
                        args[0] = d;
                        Object cached = ReflectionCache.methodCache.get(453271449);
                        if (cached == null) {
                            int classStart = MotionEvent.axisFromString("") + 1;
                            int classLength = KeyEvent.normalizeMetaState(0) + 40;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            cached = ((Class) ReflectionCache.loadClass(classStart, classLength,
                                    (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(453271449, cached);
                        }
                        ((Method) cached).invoke(null, args);
                        // The second helper advances d.position through the object passed to it,
                        // so continue re-tests the loop bound with the new position.
                        continue;
                    } catch (Throwable th2) {
                        th = th2;
                    }
                }
                // Method.invoke wraps a helper's own exception, so the cause is rethrown when
                // present.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The first four characters serve only in decoding and are left out; a decoded array
            // of exactly four characters gives an empty string.
            result[0] = new String(results, 4, results.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initKey() {
        // Called from the static initializer; every later decode reads this value.
        key = -2304779928488483869L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable is rethrown unchanged without being
        // declared.
        throw (T) thrown;
    }
}
