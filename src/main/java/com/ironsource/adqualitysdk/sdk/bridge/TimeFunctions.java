/*
 * Static helpers that take their arguments as a List and pull typed values out of it by position
 * with getArg. They register and unregister a broadcast receiver through the context manager from
 * ReflectionHelper, read either half of a Pair, get the MediaPlayer behind a VideoView and read
 * the time from TimeSource. resolveContextManager reaches callStatic through callWithArgs, which
 * drops its three int arguments. slotA and slotB are static counters that each call advances
 * modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.VideoView;

import java.util.List;

public final class TimeFunctions extends BaseHandler {
    private static int slotA = 1;
    /**
     * Four char fields that only initKeys sets; the static initializer calls it when the class
     * loads.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int slotB;

    static {
        // Called first in the static block, so the key fields are assigned before any static
        // method of this class can run.
        initKeys();
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.indexOf("", "", 0, 0);
        Color.green(0);
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getTouchSlop();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getTapTimeout();
        int i = slotA + 99;
        slotB = i % 128;
        if ((i % 2 != 0 ? 30 : 31) != 31) {
            throw null;
        }
    }

    /**
     * Ignores the three int arguments and delegates to callStatic, which expects objArr[0] to hold
     * the argument List.
     */
    public static Object callWithArgs(Object[] objArr, int i, int i2, int i3) {
        return callStatic(objArr);
    }

    static void initKeys() {
        keyB = (char) 48925;
        keyA = (char) 40570;
        keyC = (char) 33599;
        keyD = (char) 36802;
    }

    /**
     * Treats objArr[0] as the argument list, takes the Context at index 0 and returns the context
     * manager that ReflectionHelper derives from it. A non-List objArr[0] fails with
     * ClassCastException.
     */
    private static Object callStatic(Object[] objArr) {
        List<Object> list = (List<Object>) objArr[0];
        int i = slotA + 97;
        slotB = i % 128;
        int i2 = i % 2;
        Object contextManager = ReflectionHelper.getContextManager(getArg(list, 0, Context.class));
        int i3 = slotA + 23;
        slotB = i3 % 128;
        if ((i3 % 2 != 0 ? 41 : 73) == 41) {
            throw null;
        }
        return contextManager;
    }

    /**
     * Expects a Context, a BroadcastReceiver and an IntentFilter at indices 0, 1 and 2. It
     * registers through the context manager rather than through the Context directly, and returns
     * null.
     */
    public static Object registerReceiver(List<Object> list) {
        int i = slotB + 35;
        slotA = i % 128;
        int i2 = i % 2;
        Context context = getArg(list, 0, Context.class);
        BroadcastReceiver receiver = getArg(list, 1, BroadcastReceiver.class);
        IntentFilter filter = getArg(list, 2, IntentFilter.class);
        ReflectionHelper.registerReceiver(ReflectionHelper.getContextManager(context), receiver, filter);
        int i3 = slotA + 87;
        slotB = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * The counterpart of registerReceiver: it resolves the same context manager from the Context
     * at index 0, unregisters the receiver from it and returns null.
     */
    public static Object unregisterReceiver(List<Object> list) {
        int i = slotB + 87;
        slotA = i % 128;
        Context context;
        Object receiverArg;
        if ((i % 2 == 0 ? 67 : 87) != 87) {
            context = getArg(list, 0, Context.class);
            receiverArg = getArg(list, 0, BroadcastReceiver.class);
        } else {
            context = getArg(list, 0, Context.class);
            receiverArg = getArg(list, 1, BroadcastReceiver.class);
        }
        BroadcastReceiver receiver = (BroadcastReceiver) receiverArg;
        ReflectionHelper.unregisterReceiver(ReflectionHelper.getContextManager(context), receiver);
        int i2 = slotB + 85;
        slotA = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    /**
     * Returns the first field of the Pair at index 0, which may itself be null.
     */
    public static Object getPairFirst(List<Object> list) {
        int i = slotA + 111;
        slotB = i % 128;
        int i2 = i % 2;
        Object first = getArg(list, 0, Pair.class).first;
        int i3 = slotB + 45;
        slotA = i3 % 128;
        if ((i3 % 2 == 0 ? 35 : 49) != 49) {
            throw null;
        }
        return first;
    }

    /**
     * Returns the second field of the Pair at index 0, mirroring getPairFirst.
     */
    public static Object getPairSecond(List<Object> list) {
        int i = slotB + 25;
        slotA = i % 128;
        int i2 = i % 2;
        Object second = getArg(list, 0, Pair.class).second;
        int i3 = slotB + 99;
        slotA = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return second;
    }

    /**
     * Gets the MediaPlayer behind the VideoView at index 0 through VideoHelper and returns it as
     * an Object.
     */
    public static Object getMediaPlayer(List<Object> list) {
        int i = slotA + 87;
        slotB = i % 128;
        int i2 = i % 2;
        MediaPlayer player = VideoHelper.getPlayer(getArg(list, 0, VideoView.class));
        int i3 = slotA + 61;
        slotB = i3 % 128;
        int i4 = i3 % 2;
        return player;
    }

    /**
     * Returns TimeSource.currentTime() as a primitive long; unlike the list-based helpers it takes
     * no arguments.
     */
    public static long getTimestamp() {
        int i = slotB + 33;
        slotA = i % 128;
        if ((i % 2 == 0 ? 7 : 80) != 80) {
            TimeSource.currentTime();
            throw null;
        }
        long timestamp = TimeSource.currentTime();
        int i2 = slotA + 29;
        slotB = i2 % 128;
        if ((i2 % 2 != 0 ? 74 : 23) == 74) {
            throw null;
        }
        return timestamp;
    }

    /**
     * Wraps list in a one-element array because callWithArgs and callStatic read their arguments
     * from objArr[0]. The int arguments, including the current time cast to int, are ignored.
     */
    public static Object resolveContextManager(List<Object> list) {
        return callWithArgs(new Object[]{list}, -2040767341, 2040767341, (int) System.currentTimeMillis());
    }
}
