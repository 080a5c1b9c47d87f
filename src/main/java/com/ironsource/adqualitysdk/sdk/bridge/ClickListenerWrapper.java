/*
 * Wraps a click listener so that every click first goes to a ClickDispatcher together with this
 * wrapper and the view, and only then to the wrapped listener. If the dispatcher throws, onClick
 * builds a tag and a message with buildString, passes them and the throwable to
 * ErrorLogger.reportError, and still forwards the click. buildString reads characters from the
 * static tableChars, turns each one through reflectively loaded helper methods kept in
 * ReflectionCache.methodCache, and returns the text through a one-element array. The static
 * initializer must set tableChars and seedB before any buildString call reads them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * The wrapped listener is held by the ValueHolder3 base and read back with get(), so this object
 * can be installed in the listener's place on a View.
 */
public final class ClickListenerWrapper extends ValueHolder3<View.OnClickListener> implements View.OnClickListener {

    private static int nextSlot;
    private static int lastSlot = 1;
    private static char[] tableChars;
    private static int seedA = 1;
    private static long seedB;
    private static int slot;
    /**
     * Set once by the constructor and called on every click; the constructor does not check it, so
     * a null handler fails inside the try in onClick and is reported on each click.
     */
    private ClickDispatcher handler;

    static {
        // Runs first in the static initializer so that tableChars and seedB hold their values
        // before any instance can call buildString.
        initTables();
        TextUtils.indexOf("", "");
        View.combineMeasuredStates(0, 0);
        TextUtils.indexOf("", "");
        int step = seedA + 39;
        slot = step % 128;
        int parity = step % 2;
    }

    public interface ClickDispatcher {
        void dispatchClick(ClickListenerWrapper wrapper, View view);
    }

    /**
     * The listener may be null; onClick then only dispatches and forwards nothing.
     */
    public ClickListenerWrapper(View.OnClickListener listener, ClickDispatcher dispatchHandler) {
        super(listener);
        this.handler = dispatchHandler;
    }

    @Override
    public final void onClick(View view) {
        int step = seedA + 23;
        slot = step % 128;
        int parity = step % 2;
        // The dispatcher call is wrapped so that an exception from it is reported rather than
        // propagated, which keeps the original listener running for the same click.
        try {
            handler.dispatchClick(this, view);
        } catch (Throwable e) {
            // Length, key and offset come from platform calls on empty or fixed inputs, so each of
            // the two strings is built from constant arguments on every failure.
            int tagLength = 23 - MotionEvent.axisFromString("");
            char tagKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
            int tagOffset = KeyEvent.normalizeMetaState(0);
            Object[] tagResult = new Object[1];
            buildString(tagLength, tagKey, tagOffset, tagResult);
            // Interning makes repeated failures share one String instance for the tag; the message
            // is interned the same way below.
            String tag = ((String) tagResult[0]).intern();
            int messageLength = 27 - TextUtils.indexOf("", '0');
            char messageKey = (char) (47762 - TextUtils.lastIndexOf("", '0', 0, 0));
            int messageOffset = (ViewConfiguration.getTouchSlop() >> 8) + 24;
            Object[] messageResult = new Object[1];
            buildString(messageLength, messageKey, messageOffset, messageResult);
            ErrorLogger.reportError(tag, ((String) messageResult[0]).intern(), e, false);
        }
        // A null wrapped listener ends the click after dispatch, so the wrapper can be used with
        // no original listener.
        if (!(get() == null)) {
            int innerStep = seedA + 89;
            slot = innerStep % 128;
            int innerParity = innerStep % 2;
            get().onClick(view);
            int exitStep = seedA + 13;
            slot = exitStep % 128;
            int exitParity = exitStep % 2;
        }

    }

    // Decodes a string from the character table through reflectively loaded helper methods.
    private static void buildString(int length, char key, int offset, Object[] result) {
        try {
            // state.index is the counter for both passes, and it advances only when state is
            // passed to the helper cached under -1482388838, not through an increment in this
            // method.
            IndexHolder2 state = new IndexHolder2();
            long[] decoded = new long[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                // First pass: for each position, the character at tableChars[offset + index] is
                // mapped to a long by one helper, then combined with the index, seedB and key by a
                // second helper, and the result is stored in decoded.
                if ((state.index < length ? 0 : 1) == 0) {
                    int position = state.index;
                    char source = tableChars[offset + state.index];
                    long mixed;
                    try {
                        Object[] args = {(int) source};
                        // Each helper Method is looked up once, stored under a fixed integer key
                        // and reused by later calls; a failed lookup, like a failed invocation, is
                        // stored in failure and ends the loop.
                        Object cached = ReflectionCache.methodCache.get(1325359498);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.loadClass(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                    View.resolveSizeAndState(0, 0, 0) + 40, (char) Color.red(0)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325359498, cached);
                        }
                        mixed = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    long index = state.index;
                    long currentSeed = seedB;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = currentSeed;
                        args[1] = index;
                        args[0] = mixed;
                        Object cached = ReflectionCache.methodCache.get(-1642589160);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatDelay() >> 16, 40 - Color.argb(0, 0, 0, 0),
                                    (char) Color.red(0))).getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methodCache.put(-1642589160, cached);
                        }
                        decodedValue = (Long) ((Method) cached).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    decoded[position] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object cached = ReflectionCache.methodCache.get(-1482388838);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.loadClass(ViewConfiguration.getLongPressTimeout() >> 16,
                                    39 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1482388838, cached);
                        }
                        ((Method) cached).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                    int loopStep = lastSlot + 95;
                    nextSlot = loopStep % 128;
                    int loopParity = loopStep % 2;
                    continue;
                }
                // Second pass: the counter is reset to 0 and each decoded long is narrowed to a
                // char in the same position.
                char[] chars = new char[length];
                state.index = 0;
                int copyStep = lastSlot + 95;
                nextSlot = copyStep % 128;
                int copyParity = copyStep % 2;
                while (true) {
                    // Reaching length is the only normal exit; with a length of 0, both loops end
                    // at once and the result is an empty string.
                    if ((state.index < length ? 97 : 46) != 97) {
                        result[0] = new String(chars);
                        return;
                    }
                    chars[state.index] = (char) (int) decoded[state.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object cached = ReflectionCache.methodCache.get(-1482388838);
                        if (cached == null) {
                            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                            int classLength = ExpandableListView.getPackedPositionChild(0L) + 41;
                            float maxVolume = AudioTrack.getMaxVolume();
                            cached = ((Class) ReflectionCache.loadClass(packedPositionGroup, classLength,
                                    (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1482388838, cached);
                        }
                        ((Method) cached).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                }
                // Reached only when a helper failure broke the inner loop, so failure is always
                // set by this point.
                break;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so the
            // cause is rethrown when present to surface the helper's exception itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw never completes; it lets checked
            // throwables leave a method that declares none.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Called from the static initializer; it replaces the table and the seed that both passes of
     * buildString read.
     */
    static void initTables() {
        tableChars = new char[]{};
        seedB = 7966985399023249778L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
