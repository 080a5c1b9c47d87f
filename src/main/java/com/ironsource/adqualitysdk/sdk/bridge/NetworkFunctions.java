/*
 * Connects script-side handlers, each held as a JsonConfig, to Android callbacks: web page alerts,
 * touches, clicks, media player, error and video events, and tasks run by FrameLoopScheduler. The
 * factory methods capture a JsonConfig, a list of caller arguments, a BridgeContext and a
 * BridgeCallback in an anonymous listener or CallbackHandle. When that object fires, it puts its
 * own event values in front of the caller arguments through dispatch operation 5 and passes the
 * combined list to JsonConfig.dispatch. The setter methods register a listener with VideoHelper,
 * either as given or wrapped in a forwarding object. If building a listener fails, the exception
 * is logged through BridgeLogger with a tag obtained from the BridgeContext and a message text
 * from decodeString, and null is returned. Most paths also update the static step fields, keeping
 * each in the range 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every list-based method reads its inputs by position with getArg(list, index, type) or
 * getListArg(list, index), so the order of a script call's arguments is the contract for each
 * method.
 */
public final class NetworkFunctions extends BaseHandler {
    /**
     * Updated only inside decodeString, each time as (other + constant) % 128, so it stays in
     * 0..127.
     */
    private static int decodeStepMirror;
    private static int decodeStepCounter = 1;
    /**
     * Set once by initCipherTable and passed to the per-character mixing call in decodeString,
     * together with the position and the caller's key.
     */
    private static long cipherKey;
    /**
     * Holds 1044 chars filled by initCipherTable. decodeString reads chars offset through offset +
     * length - 1 from it, so each call's offset plus length must not exceed 1044.
     */
    private static char[] cipherTable;
    /**
     * stepCounter and stepMirror are shared by every method outside decodeString. Each update has
     * the form a = (b + constant) % 128, and they start at 1 and 0, so both stay in 0..127.
     * Several methods then branch on whether the new value is even or odd.
     */
    private static int stepCounter = 1;
    private static int stepMirror;

    static {
        // Must run before any decodeString call, because decodeString reads cipherTable and
        // cipherKey. An exception thrown here escapes through rethrow and makes class
        // initialisation fail.
        initCipherTable();
        ViewConfiguration.getDoubleTapTimeout();
        ViewConfiguration.getMaximumDrawingCacheSize();
        android.os.Process.getThreadPriority(0);
        Color.alpha(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.indexOf("", "");
        AudioTrack.getMaxVolume();
        Color.blue(0);
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        View.MeasureSpec.getMode(0);
        TextUtils.getCapsMode("", 0, 0);
        View.resolveSize(0, 0);
        ViewConfiguration.getPressedStateDuration();
        TextUtils.getOffsetAfter("", 0);
        Color.alpha(0);
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getScrollDefaultDelay();
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getKeyRepeatDelay();
        AndroidCharacter.getMirror('0');
        TextUtils.getTrimmedLength("");
        AndroidCharacter.getMirror('0');
        TextUtils.indexOf("", '0', 0);
        Color.blue(0);
        ExpandableListView.getPackedPositionForGroup(0);
        Color.red(0);
        TextUtils.indexOf("", '0');
        Color.green(0);
        ViewConfiguration.getLongPressTimeout();
        View.resolveSize(0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getPressedStateDuration();
        Drawable.resolveOpacity(0, 0);
        ViewConfiguration.getWindowTouchSlop();
        TypedValue.complexToFloat(0);
        TextUtils.lastIndexOf("", '0', 0, 0);
        SystemClock.uptimeMillis();
        ViewConfiguration.getTapTimeout();
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getKeyRepeatDelay();
        TextUtils.indexOf("", '0', 0, 0);
        Color.green(0);
        Color.rgb(0, 0, 0);
        TypedValue.complexToFloat(0);
        ViewConfiguration.getMinimumFlingVelocity();
        ViewConfiguration.getMinimumFlingVelocity();
        SystemClock.uptimeMillis();
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getTapTimeout();
        android.os.Process.getThreadPriority(0);
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getKeyRepeatTimeout();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getScrollFriction();
        ExpandableListView.getPackedPositionForChild(0, 0);
        ViewConfiguration.getScrollBarSize();
        TextUtils.lastIndexOf("", '0');
        AudioTrack.getMaxVolume();
        Color.argb(0, 0, 0, 0);
        PointF.length(0.0F, 0.0F);
        KeyEvent.getDeadChar(0, 0);
        SystemClock.currentThreadTimeMillis();
        Gravity.getAbsoluteGravity(0, 0);
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getDoubleTapTimeout();
        Drawable.resolveOpacity(0, 0);
        android.os.Process.myTid();
        TextUtils.indexOf("", '0', 0, 0);
        TextUtils.getTrimmedLength("");
        View.MeasureSpec.getMode(0);
        ViewConfiguration.getMaximumFlingVelocity();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        View.combineMeasuredStates(0, 0);
        Gravity.getAbsoluteGravity(0, 0);
        MotionEvent.axisFromString("");
        TextUtils.getCapsMode("", 0, 0);
        TextUtils.indexOf("", "");
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getDoubleTapTimeout();
        // stepCounter still holds its initial 1 here, so this sets stepMirror to 38.
        int step = stepCounter + 37;
        stepMirror = step % 128;
    }

    // The operation is chosen by the sum of the first two selector values.
    public static Object dispatch(Object[] args, int selector, int offset, int salt) {
        // The bitwise terms reduce, bit by bit, to selector + offset with 32-bit wraparound, so
        // salt never changes the result. With x, y and z as the selector, offset and salt bits,
        // the eight combinations (000, 001, 010, 011, 100, 101, 110, 111) give 0, 0, 1, 1, 1, 1,
        // 2, 2, which equals x + y in every case. For example, 1857535800 + -1857535795 = 5.
        int inverted = ~selector;
        int operation = selector * 303 + offset * -301
                + (~(~salt | inverted | offset) | ~(selector | offset | salt)) * -302
                + ~(inverted | offset | salt) * -604
                + (~(selector | ~offset) | ~(offset | salt)) * 302;
        Object result;
        // Routes: 1 builds a WebChromeClient, 2 binds a MediaPlayer PlayerListener, 3 builds a
        // frame-loop job, 4 binds a MediaPlayer EventListener, and 5 concatenates argument lists.
        // Any other value, such as the 0 used by getWebViewClient, falls through to the WebView
        // client lookup.
        if (operation != 1) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        if (operation != 5) {
                            // In the fallback route, args[0] is the caller's list and its element
                            // 0 is the WebView whose WebViewClient is returned.
                            List<Object> list = (List<Object>) args[0];
                            int step = stepCounter + 33;
                            stepMirror = step % 128;
                            result = WebViewClients.getWebViewClient(getArg(list, 0, WebView.class));
                        } else {
                            result = concatPacked(args);
                        }
                    } else {
                        result = bindPlayerListener(args);
                    }
                } else {
                    result = createAsyncJob(args);
                }
            } else {
                // For route 2, args[0] is the handler instance and args[1] is the list: the
                // MediaPlayer, the PlayerListener and an optional Boolean at index 2.
                NetworkFunctions handler = (NetworkFunctions) args[0];
                List<Object> list = (List<Object>) args[1];
                MediaPlayer player = getArg(list, 0, MediaPlayer.class);
                final MediaPlayerView.PlayerListener playerListener = getArg(list, 1,
                        MediaPlayerView.PlayerListener.class);
                // When the flag is true, the caller's listener object itself is registered.
                // Otherwise a new object that forwards each onPlayerEvent call to it is
                // registered, so VideoHelper holds a different instance from the one the caller
                // passed.
                if (argIsTrue(list, 2)) {
                    int step = stepMirror + 67;
                    stepCounter = step % 128;
                    VideoHelper.setPlayerListener(player, playerListener);
                } else {
                    VideoHelper.setPlayerListener(player, new MediaPlayerView.PlayerListener() {
                        @Override
                        public void onPlayerEvent(MediaPlayerView view, MediaPlayer mediaPlayer) {
                            playerListener.onPlayerEvent(view, mediaPlayer);
                        }
                    });
                    int step = stepMirror + 117;
                    stepCounter = step % 128;
                }
                // Binding produces no value, so route 2 returns null to attachPlayerListener's
                // caller.
                result = null;
            }
        } else {
            result = createWebChromeClient(args);
        }
        return result;
    }

    /**
     * Route 5. args[0] is the caller's list, which may be null, and args[1] is the array of event
     * values. The result is a new list with the event values first, then the caller's. For
     * example, extra {listener, view} and list [a, b] give [listener, view, a, b].
     */
    private static Object concatPacked(Object[] args) {
        List<Object> list = (List<Object>) args[0];
        Object[] extra = (Object[]) args[1];
        int step = stepMirror + 77;
        stepCounter = step % 128;
        if (step % 2 == 0) {
            concatArgs(list, extra);
            ((Object) null).hashCode();
            throw null;
        }
        List<Object> result = concatArgs(list, extra);
        int nextStep = stepCounter + 1;
        stepMirror = nextStep % 128;
        return result;
    }

    /**
     * Returns a runnable handle only when index 0 holds a JsonConfig; otherwise it returns null.
     * Index 1, if present, supplies the caller arguments that follow the handle itself in each
     * dispatch.
     */
    public final CallbackHandle createCallbackHandle(final BridgeContext context, List<Object> args,
                                                     final BridgeCallback callback) {
        final JsonConfig jsonConfig = getArg(args, 0, JsonConfig.class);
        // Built once per handle and reused on every run, so any element that JsonConfig.dispatch
        // adds to or removes from the list carries over to later runs.
        final List<Object> params = new ArrayList<>();
        if (args.size() > 1) {
            int step = stepMirror + 17;
            stepCounter = step % 128;
            // addAll copies the element references, so later changes to the caller's list are not
            // seen by the handle.
            params.addAll(getArg(args, 1, List.class));
            int nextStep = stepMirror + 29;
            stepCounter = nextStep % 128;
        }
        if (jsonConfig != null) {
            return new CallbackHandle() {
                @Override
                public final void run() {
                    // The handle inserts itself at index 0 for one dispatch and removes it
                    // afterwards, so only the caller values stay in params between runs. If
                    // dispatch throws, the removal is skipped and the handle stays at index 0 on
                    // the next run.
                    params.add(0, this);
                    jsonConfig.dispatch(callback, context, params);
                    params.remove(0);
                }
            };
        }
        return null;
    }

    // Decodes a string from the cipher table.
    private static void decodeString(int length, char key, int offset, Object[] out) {
        try {
            // Works in two passes. First, for each position, the char at cipherTable[offset +
            // position] is passed through two reflected static methods to produce a long. Second,
            // each long is narrowed to a char. cursor.index is moved by a reflected call that
            // receives the cursor, so both loops depend on that call changing the index to end.
            IndexHolder2 cursor = new IndexHolder2();
            // One long per output char, filled in the first pass and narrowed to a char in the
            // second.
            long[] values = new long[length];
            cursor.index = 0;
            int step = decodeStepCounter + 69;
            decodeStepMirror = step % 128;
            Throwable failure;
            while (true) {
                if (cursor.index >= length) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if (cursor.index >= length) {
                            // The method returns void, so callers pass a one-element array and
                            // read the decoded text from out[0].
                            out[0] = new String(chars);
                            return;
                        }
                        int charStep = decodeStepMirror + 97;
                        decodeStepCounter = charStep % 128;
                        if (charStep % 2 == 0) {
                            chars[cursor.index] = (char) (int) values[cursor.index];
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = cursor;
                                callArgs[0] = cursor;
                                // The Method is cached in ReflectionCache.methodCache under a
                                // fixed integer key. Only the first call loads the class through
                                // ReflectionCache.loadClass and looks up the method; later calls
                                // reuse the cached Method.
                                Object method = ReflectionCache.methodCache.get(-1482388838);
                                if (method == null) {
                                    int deadChar = KeyEvent.getDeadChar(0, 0);
                                    int classIndex = 40 - TextUtils.getTrimmedLength("");
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(deadChar, classIndex,
                                            (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1482388838, method);
                                }
                                ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            int trap = 86 / 0;
                            continue;
                        }
                        // Narrowing keeps the low 16 bits of each long as the char value.
                        chars[cursor.index] = (char) (int) values[cursor.index];
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = cursor;
                            callArgs[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                int seed = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                                int classIndex = 40 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(seed, classIndex,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int position = cursor.index;
                // Indexes into cipherTable, so an offset + length above 1044 throws
                // ArrayIndexOutOfBoundsException. The outer catch passes it on through rethrow.
                char source = cipherTable[offset + cursor.index];
                long expanded;
                try {
                    Object[] callArgs = {(int) source};
                    // The first reflected step turns the table char, widened to int, into a boxed
                    // Long that is unboxed below.
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0),
                                AndroidCharacter.getMirror('0') - 8, (char) View.getDefaultSize(0, 0)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    expanded = (Long) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The mixing step receives the expanded value, the current position, cipherKey and
                // the caller's key as an int, in that argument order.
                long index = cursor.index;
                long seedKey = cipherKey;
                long mixed;
                try {
                    Object[] callArgs = new Object[4];
                    callArgs[3] = (int) key;
                    callArgs[2] = seedKey;
                    callArgs[1] = index;
                    callArgs[0] = expanded;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null) {
                        int green = Color.green(0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(green,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 40,
                                (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The result is stored under the position read before the reflected calls, so it
                // lands at the current index even if those calls change the cursor.
                values[position] = mixed;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = cursor;
                    callArgs[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(KeyEvent.getDeadChar(0, 0),
                                40 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (char) (-1 - TextUtils.indexOf("", '0', 0))))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, callArgs);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so the cause is thrown when one exists, keeping the target's own exception type.
            // rethrow lets checked types escape without a throws clause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object registerCallback(List<Object> args) {
        int step = stepCounter + 27;
        stepMirror = step % 128;
        // Adds the handle to the FrameLoopScheduler singleton. Handles from createWebTask,
        // createCallbackTask and createPairTask remove themselves from this same instance when
        // they are not repeating.
        CallbackHandle callback = getArg(args, 0, CallbackHandle.class);
        FrameLoopScheduler.getInstance().addCallback(callback);
        return null;
    }

    public static Object unregisterCallback(List<Object> args) {
        int step = stepCounter + 25;
        stepMirror = step % 128;
        CallbackHandle callback = step % 2 != 0 ? getArg(args, 1, CallbackHandle.class)
                : getArg(args, 0, CallbackHandle.class);
        // Removes the handle from the same singleton that registerCallback and the self-removing
        // tasks use.
        FrameLoopScheduler.getInstance().removeCallback(callback);
        int nextStep = stepCounter + 25;
        stepMirror = nextStep % 128;
        if (nextStep % 2 == 0) {
            return null;
        }
        int trap = 56 / 0;
        return null;
    }

    private static Object createWebChromeClient(Object[] args) {
        try {
            // Reached as route 1 from createChromeClient. The args layout is [handler, context,
            // list, callback], and the handler is not used here.
            NetworkFunctions handler = (NetworkFunctions) args[0];
            BridgeContext context = (BridgeContext) args[1];
            List<Object> list = (List<Object>) args[2];
            BridgeCallback callback = (BridgeCallback) args[3];
            WebChromeClient client;
            try {
                // List element 0 is the handler's JsonConfig and element 1 is the caller argument
                // list, captured for every later alert.
                JsonConfig jsonConfig = getArg(list, 0, JsonConfig.class);
                List<Object> callerArgs = getListArg(list, 1);
                client = new WebChromeClient() {
                    @Override
                    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        // Each alert builds [client, view, url, message, result] followed by the
                        // caller values through route 5 (1857535800 + -1857535795 = 5). The
                        // identityCheckB() value of the dispatch result is returned as the
                        // onJsAlert result.
                        return jsonConfig.dispatch(callback, context,
                                (List<Object>) NetworkFunctions.dispatch(
                                        new Object[]{callerArgs, new Object[]{this, view, url, message, result}},
                                        1857535800, -1857535795, (int) System.currentTimeMillis())).identityCheckB();
                    }
                };
            } catch (Exception e) {
                // The log tag comes from BridgeContext.dispatch with the context and its identity
                // hash code.
                String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, context)).intValue());
                int length = TextUtils.indexOf("", '0', 0, 0) + 35;
                char key = (char) View.getDefaultSize(0, 0);
                int offset = ViewConfiguration.getWindowTouchSlop() >> 8;
                Object[] out = new Object[1];
                // The log message is decoded from a fixed slice of cipherTable and interned, then
                // logged with the exception before null is returned.
                decodeString(length, key, offset, out);
                BridgeLogger.logError(tag, ((String) out[0]).intern(), e);
                return null;
            }
            int step = stepMirror + 75;
            stepCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return client;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Index 0 is the View, index 1 the ClickDispatcher, and index 2 an optional Boolean that is
     * false when absent.
     */
    public final Object setClickListener(List<Object> args) {
        View clickView = getArg(args, 0, View.class);
        final ClickListenerWrapper.ClickDispatcher clickListener = getArg(args, 1,
                ClickListenerWrapper.ClickDispatcher.class);
        if (!argIsTrue(args, 2)) {
            // Without the flag, a new forwarding dispatcher is registered, so the registered
            // instance differs from the caller's even though every click reaches it.
            VideoHelper.setClickListener(clickView, new ClickListenerWrapper.ClickDispatcher() {
                @Override
                public void dispatchClick(ClickListenerWrapper wrapper, View view) {
                    clickListener.dispatchClick(wrapper, view);
                }
            });
            int step = stepMirror + 71;
            stepCounter = step % 128;
        } else {
            int step = stepCounter + 57;
            stepMirror = step % 128;
            boolean odd = step % 2 != 0;
            // With the flag set, the caller's dispatcher object is registered directly.
            VideoHelper.setClickListener(clickView, clickListener);
            if (odd) {
                ((Object) null).hashCode();
                throw null;
            }
        }
        int step = stepMirror + 25;
        stepCounter = step % 128;
        return null;
    }

    public static View.OnClickListener getClickListener(List<Object> args) {
        int step = stepCounter + 25;
        stepMirror = step % 128;
        // The listener is fetched through VideoHelper.dispatch with the View as the only packed
        // argument and the current time as the last value.
        View.OnClickListener listener = (View.OnClickListener) (step % 2 == 0
                ? VideoHelper.dispatch(new Object[]{getArg(args, 0, View.class)}, 914093995, -914093994,
                (int) System.currentTimeMillis())
                : VideoHelper.dispatch(new Object[]{getArg(args, 1, View.class)}, 914093995, -914093994,
                (int) System.currentTimeMillis()));
        int nextStep = stepMirror + 13;
        stepCounter = nextStep % 128;
        return listener;
    }

    public final Object createTouchListener(final BridgeContext context, List<Object> args,
                                            final BridgeCallback callback) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        TouchListenerWrapper.TouchDispatcher touchDispatcher;
        try {
            final JsonConfig callerDispatcher = getArg(args, 0, JsonConfig.class);
            final List<Object> callerArgs = getListArg(args, 1);
            // dispatchTouch passes [dispatcher, wrapper, view, event] followed by the caller
            // values, and reports the identityCheckB() value of the script result as whether the
            // touch was consumed.
            touchDispatcher = new TouchListenerWrapper.TouchDispatcher() {
                @Override
                public final boolean dispatchTouch(TouchListenerWrapper touchListenerWrapper, View v, MotionEvent event) {
                    return callerDispatcher.dispatch(callback, context,
                            (List<Object>) NetworkFunctions.dispatch(
                                    new Object[]{callerArgs, new Object[]{this, touchListenerWrapper, v, event}},
                                    1857535800, -1857535795, (int) System.currentTimeMillis())).identityCheckB();
                }
            };
        } catch (Exception e) {
            String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, context)).intValue());
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int length = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 33;
            char key = (char) (43534 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
            int offset = ExpandableListView.getPackedPositionType(0L) + 34;
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            BridgeLogger.logError(tag, ((String) out[0]).intern(), e);
            return null;
        }
        int step = stepMirror + 125;
        stepCounter = step % 128;
        return touchDispatcher;
    }

    public final Object setTouchListener(List<Object> args) {
        int step = stepMirror + 39;
        stepCounter = step % 128;
        View touchView = getArg(args, 0, View.class);
        final TouchListenerWrapper.TouchDispatcher touchListener = getArg(args, 1,
                TouchListenerWrapper.TouchDispatcher.class);
        // Index 2 selects direct registration of the caller's dispatcher; otherwise a forwarding
        // wrapper is registered in its place.
        if (argIsTrue(args, 2)) {
            VideoHelper.setTouchListener(touchView, touchListener);
        } else {
            VideoHelper.setTouchListener(touchView, new TouchListenerWrapper.TouchDispatcher() {
                @Override
                public boolean dispatchTouch(TouchListenerWrapper touchListenerWrapper, View v, MotionEvent event) {
                    return touchListener.dispatchTouch(touchListenerWrapper, v, event);
                }
            });
        }
        int nextStep = stepMirror + 5;
        stepCounter = nextStep % 128;
        return null;
    }

    public static View.OnTouchListener getTouchListener(List<Object> args) {
        int step = stepCounter + 101;
        stepMirror = step % 128;
        // Reads the touch listener currently held for the View at index 0 through
        // VideoHelper.getTouchListener.
        View.OnTouchListener listener = VideoHelper.getTouchListener(getArg(args, 0, View.class));
        int nextStep = stepCounter + 17;
        stepMirror = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return listener;
    }

    public final Object createPlayerListener(final BridgeContext context, List<Object> args,
                                             final BridgeCallback callback) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MediaPlayerView.PlayerListener playerListener;
        try {
            final JsonConfig callerDispatcher = getArg(args, 0, JsonConfig.class);
            final List<Object> callerArgs = getListArg(args, 1);
            // onPlayerEvent returns void, so the dispatch result is discarded. The script receives
            // [listener, view, player] followed by the caller values.
            playerListener = new MediaPlayerView.PlayerListener() {
                @Override
                public final void onPlayerEvent(MediaPlayerView videoAdapterView, MediaPlayer mediaPlayer) {
                    callerDispatcher.dispatch(callback, context,
                            (List<Object>) NetworkFunctions.dispatch(
                                    new Object[]{callerArgs, new Object[]{this, videoAdapterView, mediaPlayer}},
                                    1857535800, -1857535795, (int) System.currentTimeMillis()));
                }
            };
        } catch (Exception e) {
            // As in the other factories, the tag comes from the context, the message is decoded
            // from cipherTable, and null is returned.
            String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, context)).intValue());
            int length = 44 - View.MeasureSpec.makeMeasureSpec(0, 0);
            float maxVolume = AudioTrack.getMaxVolume();
            char key = (char) (23972 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            float minVolume = AudioTrack.getMinVolume();
            int offset = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 68;
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            BridgeLogger.logError(tag, ((String) out[0]).intern(), e);
            return null;
        }
        int step = stepMirror + 5;
        stepCounter = step % 128;
        return playerListener;
    }

    public final Object createErrorListener(final BridgeContext context, List<Object> args,
                                            final BridgeCallback callback) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MediaErrorSource.ErrorListener errorListener;
        try {
            final JsonConfig jsonConfig = getArg(args, 0, JsonConfig.class);
            final List<Object> callerArgs = getListArg(args, 1);
            // what and extra are boxed to Integer so they fit in the list. The identityCheckB()
            // value of the script result becomes the onError return value, which reports whether
            // the error was handled.
            errorListener = new MediaErrorSource.ErrorListener() {
                @Override
                public final boolean onError(MediaErrorSource mp, MediaPlayer iMediaPlayer, int what, int extra) {
                    return jsonConfig.dispatch(callback, context,
                            (List<Object>) NetworkFunctions.dispatch(new Object[]{callerArgs,
                                    new Object[]{this, mp, iMediaPlayer, Integer.valueOf(what), Integer.valueOf(extra)}},
                                    1857535800, -1857535795, (int) System.currentTimeMillis())).identityCheckB();
                }
            };
        } catch (Exception e) {
            // Failures while building the error listener are logged with a decoded message, and
            // null is returned.
            String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, context)).intValue());
            int length = 39 - ExpandableListView.getPackedPositionChild(0L);
            char key = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 52520);
            int offset = KeyEvent.getDeadChar(0, 0) + 112;
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            BridgeLogger.logError(tag, ((String) out[0]).intern(), e);
            return null;
        }
        int step = stepMirror + 1;
        stepCounter = step % 128;
        if (step % 2 != 0) {
            return errorListener;
        }
        int trap = 80 / 0;
        return errorListener;
    }

    public final Object createVideoListener(final BridgeContext context, List<Object> args,
                                            final BridgeCallback callback) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        VideoPlayer.VideoPlayerListener videoListener;
        try {
            final JsonConfig jsonConfig = getArg(args, 0, JsonConfig.class);
            final List<Object> callerArgs = getListArg(args, 1);
            // onVideoEvent returns void, so only the script's side effects matter. The script
            // receives [listener, videoPlayer, mediaPlayer] followed by the caller values.
            videoListener = new VideoPlayer.VideoPlayerListener() {
                @Override
                public final void onVideoEvent(VideoPlayer videoPlayer, MediaPlayer mediaPlayer) {
                    jsonConfig.dispatch(callback, context,
                            (List<Object>) NetworkFunctions.dispatch(
                                    new Object[]{callerArgs, new Object[]{this, videoPlayer, mediaPlayer}},
                                    1857535800, -1857535795, (int) System.currentTimeMillis()));
                }
            };
        } catch (Exception e) {
            // Failures while building the video listener are logged with a decoded message, and
            // null is returned.
            String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, context)).intValue());
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int length = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 45;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char key = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
            int offset = View.MeasureSpec.getSize(0) + 152;
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            BridgeLogger.logError(tag, ((String) out[0]).intern(), e);
            return null;
        }
        int step = stepMirror + 1;
        stepCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 37 / 0;
        }
        return videoListener;
    }

    /**
     * Reached as route 3 from createJob, with the same [handler, context, list, callback] layout
     * as route 1.
     */
    private static Object createAsyncJob(Object[] args) {
        try {
            NetworkFunctions handler = (NetworkFunctions) args[0];
            BridgeContext context = (BridgeContext) args[1];
            List<Object> list = (List<Object>) args[2];
            BridgeCallback callback = (BridgeCallback) args[3];
            CallbackHandle job;
            try {
                JsonConfig jsonConfig = getArg(list, 0, JsonConfig.class);
                List<Object> callerArgs = getListArg(list, 1);
                // Each run passes [job, context] followed by the caller values. Unlike the task
                // factories below, this job never removes itself from FrameLoopScheduler.
                job = new CallbackHandle() {
                    @Override
                    public final void run() {
                        jsonConfig.dispatch(callback, context,
                                (List<Object>) NetworkFunctions.dispatch(
                                        new Object[]{callerArgs, new Object[]{this, context}},
                                        1857535800, -1857535795, (int) System.currentTimeMillis()));
                    }
                };
            } catch (Exception e) {
                // Failures while building the job are logged with a decoded message, and null is
                // returned.
                String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, context)).intValue());
                int length = KeyEvent.keyCodeFromString("") + 48;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                char key = (char) (65460 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                int offset = 197 - TextUtils.lastIndexOf("", '0', 0, 0);
                Object[] out = new Object[1];
                decodeString(length, key, offset, out);
                BridgeLogger.logError(tag, ((String) out[0]).intern(), e);
                return null;
            }
            int step = stepCounter + 71;
            stepMirror = step % 128;
            return job;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Object createWebTask(final BridgeContext context, List<Object> args,
                                      final BridgeCallback callback) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        CallbackHandle task;
        try {
            final JsonConfig jsonConfig = getArg(args, 0, JsonConfig.class);
            final List<Object> callerArgs = getListArg(args, 1);
            // A missing index 2 reads as false, so by default the task removes itself after its
            // first run.
            final boolean repeating = argIsTrue(args, 2);
            task = new CallbackHandle() {
                @Override
                public final void run() {
                    jsonConfig.dispatch(callback, context,
                            (List<Object>) NetworkFunctions.dispatch(
                                    new Object[]{callerArgs, new Object[]{this, context}},
                                    1857535800, -1857535795, (int) System.currentTimeMillis()));
                    // A one-shot task unregisters itself right after its dispatch returns. If
                    // dispatch throws, this line is not reached and the task stays registered.
                    if (!repeating) {
                        FrameLoopScheduler.getInstance().removeCallback(this);
                    }
                }
            };
        } catch (Exception e) {
            // Failures while building the task are logged with a decoded message, and null is
            // returned.
            String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, context)).intValue());
            int length = 37 - TextUtils.getOffsetBefore("", 0);
            char key = (char) KeyEvent.getDeadChar(0, 0);
            int offset = 245 - TextUtils.indexOf("", '0', 0, 0);
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            BridgeLogger.logError(tag, ((String) out[0]).intern(), e);
            return null;
        }
        int step = stepMirror + 35;
        stepCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 10 / 0;
        }
        return task;
    }

    public final Object createPairTask(final BridgeContext context, List<Object> args,
                                       final BridgeCallback callback) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        CallbackHandle task;
        try {
            final JsonConfig callerDispatcher = getArg(args, 0, JsonConfig.class);
            final JsonConfig taskDispatcher = getArg(args, 1, JsonConfig.class);
            final List<Object> callerArgs = getListArg(args, 2);
            // Index 0 is the condition handler, index 1 the action handler, index 2 the caller
            // arguments and index 3 the optional repeat flag.
            final boolean repeating = argIsTrue(args, 3);
            task = new CallbackHandle() {
                @Override
                public final void run() {
                    // One argument list, [task, context] followed by the caller values, is built
                    // per run and shared by both handlers, so any change the first handler makes
                    // to it is seen by the second.
                    List<Object> callArgs = (List<Object>) NetworkFunctions.dispatch(
                            new Object[]{callerArgs, new Object[]{this, context}},
                            1857535800, -1857535795, (int) System.currentTimeMillis());
                    // The action runs only when the condition reports true. A non-repeating task
                    // therefore stays scheduled, testing again on each run, until the first true
                    // result.
                    if (callerDispatcher.dispatch(callback, context, callArgs).identityCheckB()) {
                        taskDispatcher.dispatch(callback, context, callArgs);
                        if (!repeating) {
                            FrameLoopScheduler.getInstance().removeCallback(this);
                        }
                    }
                }
            };
        } catch (Exception e) {
            // Failures while building the paired task are logged with a decoded message, and null
            // is returned.
            String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, context)).intValue());
            int length = 42 - KeyEvent.getDeadChar(0, 0);
            char key = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 40510);
            int offset = Color.blue(0) + 283;
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            BridgeLogger.logError(tag, ((String) out[0]).intern(), e);
            return null;
        }
        int step = stepCounter + 51;
        stepMirror = step % 128;
        return task;
    }

    /**
     * Reached as route 4 from attachEventListener. args[1] holds the MediaPlayer, the
     * EventListener and the optional Boolean flag.
     */
    private static Object bindPlayerListener(Object[] args) {
        NetworkFunctions handler = (NetworkFunctions) args[0];
        List<Object> list = (List<Object>) args[1];
        int step = stepCounter + 15;
        stepMirror = step % 128;
        MediaPlayer mediaPlayer = getArg(list, 0, MediaPlayer.class);
        final MediaEventSource.EventListener eventListener = getArg(list, 1, MediaEventSource.EventListener.class);
        // Without the flag, a forwarding EventListener that wraps the caller's listener is
        // registered. With it, the caller's own instance is registered.
        if (!argIsTrue(list, 2)) {
            VideoHelper.setEventListener(mediaPlayer, new MediaEventSource.EventListener() {
                @Override
                public void onEvent(MediaEventSource source, MediaPlayer player) {
                    eventListener.onEvent(source, player);
                }
            });
            int nextStep = stepCounter + 53;
            stepMirror = nextStep % 128;
        } else {
            int nextStep = stepMirror + 37;
            stepCounter = nextStep % 128;
            if (nextStep % 2 == 0) {
                VideoHelper.setEventListener(mediaPlayer, eventListener);
                ((Object) null).hashCode();
                throw null;
            }
            VideoHelper.setEventListener(mediaPlayer, eventListener);
        }
        return null;
    }

    public final Object setErrorListener(List<Object> args) {
        int step = stepCounter + 53;
        stepMirror = step % 128;
        MediaPlayer mediaPlayer = getArg(args, 0, MediaPlayer.class);
        final MediaErrorSource.ErrorListener errorListener = getArg(args, 1, MediaErrorSource.ErrorListener.class);
        // As with the other setters, the flag at index 2 chooses between registering the caller's
        // ErrorListener itself and registering a forwarding wrapper.
        if (argIsTrue(args, 2)) {
            int nextStep = stepMirror + 125;
            stepCounter = nextStep % 128;
            boolean even = nextStep % 2 == 0;
            VideoHelper.setErrorListener(mediaPlayer, errorListener);
            if (even) {
                throw null;
            }
        } else {
            VideoHelper.setErrorListener(mediaPlayer, new MediaErrorSource.ErrorListener() {
                @Override
                public boolean onError(MediaErrorSource mp, MediaPlayer iMediaPlayer, int what, int extra) {
                    return errorListener.onError(mp, iMediaPlayer, what, extra);
                }
            });
            int nextStep = stepMirror + 69;
            stepCounter = nextStep % 128;
        }
        return null;
    }

    public final Object setVideoListener(List<Object> args) {
        MediaPlayer mediaPlayer = getArg(args, 0, MediaPlayer.class);
        final VideoPlayer.VideoPlayerListener playerListener = getArg(args, 1, VideoPlayer.VideoPlayerListener.class);
        if (argIsTrue(args, 2)) {
            int step = stepCounter + 27;
            stepMirror = step % 128;
            // Both branches hand the MediaPlayer and a listener to VideoHelper.dispatch. The false
            // branch passes a new wrapper that forwards to the caller's listener.
            VideoHelper.dispatch(new Object[]{mediaPlayer, playerListener}, -416314098, 416314098,
                    (int) System.currentTimeMillis());
        } else {
            VideoHelper.dispatch(new Object[]{mediaPlayer, new VideoPlayer.VideoPlayerListener() {
                @Override
                public void onVideoEvent(VideoPlayer videoPlayer, MediaPlayer videoView) {
                    playerListener.onVideoEvent(videoPlayer, videoView);
                }
            }}, -416314098, 416314098, (int) System.currentTimeMillis());
            int step = stepMirror + 53;
            stepCounter = step % 128;
        }
        return null;
    }

    public static Object getProxyTarget(List<Object> args) {
        int step = stepCounter + 45;
        stepMirror = step % 128;
        ProxyHandle handle = getArg(args, 0, ProxyHandle.class);
        // A non-null handle yields its target; a null handle at index 0 leads to a null result.
        if (handle != null) {
            return handle.getTarget();
        }
        int nextStep = stepCounter + 91;
        stepMirror = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Behaves like createWebTask: one handler, caller arguments at index 1, and an optional repeat
     * flag at index 2 that defaults to one-shot.
     */
    public final Object createCallbackTask(final BridgeContext context, List<Object> args,
                                           final BridgeCallback callback) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        CallbackHandle task;
        try {
            final JsonConfig jsonConfig = getArg(args, 0, JsonConfig.class);
            final List<Object> callerArgs = getListArg(args, 1);
            final boolean repeating = argIsTrue(args, 2);
            task = new CallbackHandle() {
                @Override
                public final void run() {
                    jsonConfig.dispatch(callback, context,
                            (List<Object>) NetworkFunctions.dispatch(
                                    new Object[]{callerArgs, new Object[]{this, context}},
                                    1857535800, -1857535795, (int) System.currentTimeMillis()));
                    if (!repeating) {
                        FrameLoopScheduler.getInstance().removeCallback(this);
                    }
                }
            };
        } catch (Exception e) {
            // Failures while building the task are logged with a decoded message, and null is
            // returned.
            String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, context)).intValue());
            int length = 32 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            char key = (char) (54944 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
            int offset = 373 - AndroidCharacter.getMirror('0');
            Object[] out = new Object[1];
            decodeString(length, key, offset, out);
            BridgeLogger.logError(tag, ((String) out[0]).intern(), e);
            return null;
        }
        int step = stepCounter + 1;
        stepMirror = step % 128;
        return task;
    }

    /**
     * Returns a ProxyFactory proxy whose method calls are turned into events fired on
     * context.getEvents() instead of running a handler directly.
     */
    public final Object createProxy(final BridgeContext context, List<Object> args) {
        int step = stepMirror + 17;
        stepCounter = step % 128;
        Class iClass;
        Object starter;
        boolean wrapArgs;
        if (step % 2 == 0) {
            iClass = getArg(args, 1, Class.class);
            starter = getArg(args, 1, Object.class);
            if (args.size() > 3) {
                wrapArgs = getArg(args, 2, Boolean.class).booleanValue();
            } else {
                wrapArgs = false;
            }
        } else {
            // On this path, index 0 is the interface Class, index 1 the object passed to
            // ProxyFactory.newProxy, index 2 an optional Boolean that wraps the event arguments,
            // and index 3 an optional event name prefix.
            iClass = getArg(args, 0, Class.class);
            starter = getArg(args, 1, Object.class);
            if (args.size() > 2) {
                wrapArgs = getArg(args, 2, Boolean.class).booleanValue();
            } else {
                wrapArgs = false;
            }
        }
        String name;
        if (args.size() > 3) {
            int nameStep = stepMirror + 33;
            stepCounter = nameStep % 128;
            name = getArg(args, 3, String.class);
        } else {
            // Without an explicit name, the interface's simple name prefixes every event, so two
            // interfaces with the same simple name produce the same event names.
            name = iClass.getSimpleName();
        }
        // Copied into final locals so the anonymous interceptor can capture them.
        final String clazz = name;
        final boolean isAsync = wrapArgs;
        return ProxyFactory.newProxy(iClass, starter, new ProxyFactory.Interceptor() {
            // These static fields belong to the anonymous interceptor class. The text step fields
            // are advanced only by decodeText and the call step fields only by intercept, each
            // modulo 128.
            private static int textStepMirror;
            private static int textStepCounter = 1;
            private static int callStepCounter = 1;
            private static int callStepMirror;
            // Passed through the reflected char mapping in decodeText to give the grid width used
            // for every pair.
            private static char gridSize = '\ue5a6';
            // Each char of this table is mapped through the same reflected call as the grid width.
            // Grid cells are then looked up by row * width + column.
            private static char[] alphabet = {};

            // Decodes a string that was encoded in character pairs over a square grid.
            private static void decodeText(byte shift, int length, String text, Object[] out) {
                // A null text leaves chars null, so any length above zero then fails when chars is
                // indexed.
                char[] chars = text != null ? text.toCharArray() : null;
                CharPairState cursor = new CharPairState();
                char[] table = alphabet;
                Throwable failure;
                decode: {
                    // Builds a mapped copy of the table on every call, leaving the static alphabet
                    // unchanged.
                    if (table != null) {
                        int tableLength = table.length;
                        char[] mapped = new char[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            char source = table[index];
                            char mappedChar;
                            try {
                                Object[] callArgs = {(int) source};
                                Object method = ReflectionCache.methodCache.get(1324316813);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(
                                            ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                            KeyEvent.normalizeMetaState(0) + 40,
                                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1324316813, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            mapped[index] = mappedChar;
                        }
                        table = mapped;
                    }
                    // gridWidth is the divisor and row stride for all index arithmetic below, so
                    // it must be nonzero and match how the table is laid out.
                    char seed = gridSize;
                    char gridWidth;
                    try {
                        Object[] callArgs = {(int) seed};
                        Object method = ReflectionCache.methodCache.get(1324316813);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int classSeed = 1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            int classIndex = (ViewConfiguration.getTapTimeout() >> 16) + 40;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(classSeed, classIndex,
                                    (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1324316813, method);
                        }
                        gridWidth = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    char[] result = new char[length];
                    int pairLength;
                    // An odd length leaves one char outside the pairs. That char is shifted down
                    // by shift on its own: length 5 gives pairs at 0-1 and 2-3, and index 4 is
                    // handled here.
                    if (length % 2 != 0) {
                        pairLength = length - 1;
                        result[pairLength] = (char) (chars[pairLength] - shift);
                    } else {
                        pairLength = length;
                    }
                    if (pairLength > 1) {
                        int step = textStepMirror + 43;
                        textStepCounter = step % 128;
                        cursor.index = 0;
                        // Pairs are read two chars at a time, so chars must hold at least
                        // pairLength chars.
                        while (cursor.index < pairLength) {
                            cursor.first = chars[cursor.index];
                            cursor.second = chars[cursor.index + 1];
                            if (cursor.first == cursor.second) {
                                int pairStep = textStepCounter + 75;
                                textStepMirror = pairStep % 128;
                                if (pairStep % 2 != 0) {
                                    result[cursor.index] = (char) (cursor.first >>> shift);
                                    result[cursor.index / 1] = (char) (cursor.second + shift);
                                } else {
                                    result[cursor.index] = (char) (cursor.first - shift);
                                    result[cursor.index + 1] = (char) (cursor.second - shift);
                                }
                            } else {
                                // The row and column values read below are fields of cursor, which
                                // the reflected calls receive by reference. The returned value is
                                // compared with secondColumn to detect a pair in the same column.
                                int firstColumnValue;
                                try {
                                    Object[] callArgs = new Object[13];
                                    callArgs[12] = cursor;
                                    callArgs[11] = (int) gridWidth;
                                    callArgs[10] = cursor;
                                    callArgs[9] = cursor;
                                    callArgs[8] = (int) gridWidth;
                                    callArgs[7] = cursor;
                                    callArgs[6] = cursor;
                                    callArgs[5] = (int) gridWidth;
                                    callArgs[4] = cursor;
                                    callArgs[3] = cursor;
                                    callArgs[2] = (int) gridWidth;
                                    callArgs[1] = cursor;
                                    callArgs[0] = cursor;
                                    Object method = ReflectionCache.methodCache.get(99306951);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(
                                                ViewConfiguration.getEdgeSlop() >> 16,
                                                AndroidCharacter.getMirror('0') - 8,
                                                (char) (-1 - MotionEvent.axisFromString(""))))
                                                .getMethod("", Object.class, Object.class, int.class, Object.class,
                                                Object.class, int.class, Object.class, Object.class, int.class,
                                                Object.class, Object.class, int.class, Object.class);
                                        ReflectionCache.methodCache.put(99306951, method);
                                    }
                                    firstColumnValue = (Integer) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                // Same-column case. The first cell index comes from a reflected
                                // call; the second is row * width + column. For example, width 8,
                                // row 2, column 3 gives 19.
                                if (firstColumnValue == cursor.secondColumn) {
                                    int firstIndex;
                                    try {
                                        Object[] callArgs = new Object[11];
                                        callArgs[10] = cursor;
                                        callArgs[9] = (int) gridWidth;
                                        callArgs[8] = cursor;
                                        callArgs[7] = (int) gridWidth;
                                        callArgs[6] = (int) gridWidth;
                                        callArgs[5] = cursor;
                                        callArgs[4] = cursor;
                                        callArgs[3] = (int) gridWidth;
                                        callArgs[2] = (int) gridWidth;
                                        callArgs[1] = cursor;
                                        callArgs[0] = cursor;
                                        Object method = ReflectionCache.methodCache.get(1820826055);
                                        if (method == null) {
                                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                            method = ((Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1
                                                    : complexToFraction == 0.0F ? 0 : -1,
                                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 40,
                                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                                    .getMethod("", Object.class, Object.class, int.class, int.class,
                                                    Object.class, Object.class, int.class, int.class, Object.class,
                                                    int.class, Object.class);
                                            ReflectionCache.methodCache.put(1820826055, method);
                                        }
                                        firstIndex = (Integer) ((Method) method).invoke(null, callArgs);
                                    } catch (Throwable e) {
                                        failure = e;
                                        break decode;
                                    }
                                    int secondIndex = cursor.secondRow * gridWidth + cursor.secondColumn;
                                    result[cursor.index] = table[firstIndex];
                                    result[cursor.index + 1] = table[secondIndex];
                                } else if (cursor.firstRow == cursor.secondRow) {
                                    // Same-row case. Each column moves one step left and wraps
                                    // around: with width 8, column 0 becomes (0 + 8 - 1) % 8 = 7
                                    // and column 5 becomes 4. Adding width first keeps the value
                                    // non-negative before the modulo.
                                    cursor.firstColumn = (cursor.firstColumn + gridWidth - 1) % gridWidth;
                                    cursor.secondColumn = (cursor.secondColumn + gridWidth - 1) % gridWidth;
                                    int firstIndex = cursor.firstRow * gridWidth + cursor.firstColumn;
                                    int secondIndex = cursor.secondRow * gridWidth + cursor.secondColumn;
                                    result[cursor.index] = table[firstIndex];
                                    result[cursor.index + 1] = table[secondIndex];
                                } else {
                                    // Otherwise the two cells are opposite corners of a rectangle:
                                    // each output keeps its own row and takes the other char's
                                    // column.
                                    int firstIndex = cursor.firstRow * gridWidth + cursor.secondColumn;
                                    int secondIndex = cursor.secondRow * gridWidth + cursor.firstColumn;
                                    result[cursor.index] = table[firstIndex];
                                    result[cursor.index + 1] = table[secondIndex];
                                }
                            }
                            // Advances past the pair just written, so the loop stops once
                            // cursor.index reaches pairLength.
                            cursor.index += 2;
                            int loopStep = textStepMirror + 65;
                            textStepCounter = loopStep % 128;
                        }
                    }
                    // Every output char, including an odd trailing one, is XORed with 0x359a after
                    // the pair step.
                    for (int index = 0; index < length; index++) {
                        result[index] ^= 0x359a;
                    }
                    out[0] = new String(result);
                    return;
                }
                // Reflection errors are unwrapped to their cause when present and thrown unchecked
                // through NetworkFunctions.rethrow.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw NetworkFunctions.rethrow(cause);
                }
                throw NetworkFunctions.rethrow(failure);
            }

            @Override
            public final void intercept(Object self, Method target, Object[] args) throws ClassNotFoundException,
                    IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                // Calls with a null Method are ignored and produce no event.
                if (target != null) {
                    try {
                        byte shift = (byte) (47 - (KeyEvent.getMaxKeyCode() >> 16));
                        int length = 1 - View.MeasureSpec.getMode(0);
                        Object[] out = new Object[1];
                        decodeText(shift, length, "", out);
                        // The event name is the prefix, a decoded separator and the invoked
                        // method's name.
                        String simpleName = clazz + ((String) out[0]).intern() + target.getName();
                        ProxyHandle handle = (ProxyHandle) self;
                        // Route 5 puts the proxy handle in front of the call arguments. A null
                        // args array, as for a no-argument method, becomes an empty list, so the
                        // event still carries [handle].
                        List<Object> methodArgs = (List<Object>) NetworkFunctions.dispatch(
                                new Object[]{args != null ? Arrays.asList(args) : new ArrayList<>(),
                                        new Object[]{handle}}, 1857535800, -1857535795,
                                (int) System.currentTimeMillis());
                        List<Object> wrapped = new ArrayList<>();
                        // With wrapping on, the whole list becomes one element: a call with (a, b)
                        // fires [[handle, a, b]] instead of [handle, a, b].
                        if (isAsync) {
                            int step = callStepCounter + 111;
                            callStepMirror = step % 128;
                            wrapped.add(methodArgs);
                            methodArgs = wrapped;
                        }
                        context.getEvents().fire(simpleName, methodArgs);
                        int step = callStepMirror + 37;
                        callStepCounter = step % 128;
                    } catch (Exception e) {
                        String tag = (String) BridgeContext.dispatch(new Object[]{context}, 1611118674, -1611118670,
                                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode",
                                Object.class).invoke(null, context)).intValue());
                        Object[] methodPart = new Object[1];
                        decodeText((byte) (33 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                ImageFormat.getBitsPerPixel(0) + 16, "", methodPart);
                        Object[] classPart = new Object[1];
                        decodeText((byte) (38 - ExpandableListView.getPackedPositionType(0L)),
                                ImageFormat.getBitsPerPixel(0) + 12, "", classPart);
                        Object[] tailPart = new Object[1];
                        decodeText((byte) (73 - KeyEvent.normalizeMetaState(0)),
                                9 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "", tailPart);
                        BridgeLogger.logError(tag, ((String) methodPart[0]).intern() + target.getName()
                                + ((String) classPart[0]).intern() + clazz + ((String) tailPart[0]).intern(), e);
                    }
                }
            }
        });
    }

    public static boolean isNullArg(List<Object> args) {
        int step = stepMirror + 35;
        stepCounter = step % 128;
        // Reports whether the chosen argument is a proxy according to ProxyFactory.isHandlerProxy.
        boolean result = ProxyFactory.isHandlerProxy(getArg(args, step % 2 == 0 ? 1 : 0, Object.class));
        int nextStep = stepMirror + 37;
        stepCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    public static WebViewTracker attachWebView(List<Object> args) {
        int step = stepCounter + 75;
        stepMirror = step % 128;
        WebView webView = getArg(args, 0, WebView.class);
        float minVolume = AudioTrack.getMinVolume();
        int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 9;
        float complexToFloat = TypedValue.complexToFloat(0);
        char key = (char) (19124 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
        int offset = TextUtils.lastIndexOf("", '0', 0, 0) + 358;
        Object[] out = new Object[1];
        decodeString(length, key, offset, out);
        // Attaches a WebViewTracker to the WebView at index 0, using a label decoded from
        // cipherTable and false as the third argument.
        WebViewTracker tracker = WebViewTracker.attach(webView, ((String) out[0]).intern(), false);
        int nextStep = stepMirror + 121;
        stepCounter = nextStep % 128;
        return tracker;
    }

    public static Object resumeWebView(List<Object> args) {
        int step = stepCounter + 91;
        stepMirror = step % 128;
        // The tracker at index 0 is dereferenced with no null check before resume is called.
        getArg(args, 0, WebViewTracker.class).resume();
        return null;
    }

    public static Object pauseWebView(List<Object> args) {
        int step = stepCounter + 33;
        stepMirror = step % 128;
        // Pauses the tracker at index 0, mirroring resumeWebView; there is no null check.
        getArg(args, 0, WebViewTracker.class).pause();
        return null;
    }

    public static WebChromeClient getChromeClient(List<Object> args) {
        int step = stepCounter + 67;
        stepMirror = step % 128;
        // Reads the WebChromeClient currently associated with the WebView at index 0 through
        // WebViewClients.
        WebChromeClient client = WebViewClients.getWebChromeClient(getArg(args, 0, WebView.class));
        int nextStep = stepCounter + 3;
        stepMirror = nextStep % 128;
        return client;
    }

    private static List<Object> concatArgs(List<Object> args, Object... params) {
        // Wrapping in a new ArrayList makes the result resizable and independent of the params
        // array. The event values come first, then the caller's list, if there is one.
        List<Object> result = new ArrayList<>(Arrays.asList(params));
        if (args != null) {
            int step = stepCounter + 95;
            stepMirror = step % 128;
            boolean odd = step % 2 != 0;
            result.addAll(args);
            if (odd) {
                throw null;
            }
        }
        return result;
    }

    private static boolean argIsTrue(List<Object> args, int index) {
        int step = stepMirror + 117;
        stepCounter = step % 128;
        // The size check comes first so that a missing argument reads as false instead of being
        // read past the end: for a two-element list, index 2 returns false.
        if (args.size() > index && getArg(args, index, Boolean.class).booleanValue()) {
            int nextStep = stepCounter + 49;
            stepMirror = nextStep % 128;
            return true;
        }
        return false;
    }

    static void initCipherTable() {
        try {
            // Reads exactly 1044 chars, the size decodeString's offsets index into.
            char[] chars = new char[1044];
            // ByteBuffer is big-endian by default, so each pair of ISO-8859-1 bytes becomes one
            // char. Filling 1044 chars therefore needs 2088 bytes; with fewer, get throws
            // BufferUnderflowException, which is passed on through rethrow.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1044);
            cipherTable = chars;
            cipherKey = -3629394468898932180L;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static WebViewClient getWebViewClient(List<Object> args) {
        // The selector values sum to 0, which is not in 1..5, so dispatch takes its fallback
        // WebViewClient lookup. The time argument only fills the salt, which has no effect.
        return (WebViewClient) dispatch(new Object[]{args}, -1416537677, 1416537677,
                (int) System.currentTimeMillis());
    }

    public final Object attachPlayerListener(List<Object> args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The selector values sum to 2, so dispatch registers the PlayerListener. The identity
        // hash code only fills the salt.
        return dispatch(new Object[]{this, args}, 1353137864, -1353137862,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    public final Object attachEventListener(List<Object> args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The selector values sum to 4, which routes to bindPlayerListener and registers a
        // MediaPlayer EventListener.
        return dispatch(new Object[]{this, args}, -851146897, 851146901,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    public final Object createJob(BridgeContext context, List<Object> args, BridgeCallback callback)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // The selector values sum to 3, which routes to createAsyncJob with this instance, the
        // context, the arguments and the callback.
        return dispatch(new Object[]{this, context, args, callback}, 1877842693, -1877842690,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    public final Object createChromeClient(BridgeContext context, List<Object> args, BridgeCallback callback)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // The selector values sum to 1, which routes to createWebChromeClient with the same
        // four-element layout.
        return dispatch(new Object[]{this, context, args, callback}, 306812122, -306812121,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as
        // is. The method never returns; its RuntimeException return type lets callers write throw
        // rethrow(x) and end a branch.
        throw (T) thrown;
    }
}
