package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONObject;

final class EventBatchDispatchTask extends BridgeResult {
    private boolean collectFlag;
    private JSONObject baseEvent;
    private String type;
    private JSONObject extra;
    final EventReporter.EventCallback2 callback;
    private EventReporter reporter;

    EventBatchDispatchTask(EventReporter reporter, String type, JSONObject baseEvent, JSONObject extra, boolean collectFlag, EventReporter.EventCallback2 callback) {
        this.reporter = reporter;
        this.type = type;
        this.baseEvent = baseEvent;
        this.extra = extra;
        this.collectFlag = collectFlag;
        this.callback = callback;
    }

    @Override
    public final void execute() throws Exception {
        String eventType = this.type;
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] matchType = new Object[1];
        decodeString((short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 75),
                (byte) (android.os.Process.myTid() >> 22),
                View.getDefaultSize(0, 0) - 1490812019,
                1934475417 - ExpandableListView.getPackedPositionType(0L),
                -101 - View.MeasureSpec.getSize(0),
                matchType);
        if (eventType.equals(((String) matchType[0]).intern())) {
            ((Integer) EventReporter.takeRetry(new Object[]{this.reporter}, 520200913, -520200913, (int) System.currentTimeMillis())).intValue();
            int step = runCount + 71;
            runParity = step % 128;
            int parity = step % 2;
        }
        int batchIndex = EventReporter.eventIndexOf(this.reporter);
        EventReporter.advanceEventIndex(this.reporter);
        JSONObject batchEvent = JsonLists.copy(this.baseEvent);
        float complexToFloat1 = TypedValue.complexToFloat(0);
        float complexToFloat2 = TypedValue.complexToFloat(0);
        Object[] typeKey = new Object[1];
        decodeString((short) (Gravity.getAbsoluteGravity(0, 0) - 28),
                (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) - 1490812025,
                TextUtils.getOffsetBefore("", 0) + 1934475430,
                -101 - (complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1),
                typeKey);
        batchEvent.put(((String) typeKey[0]).intern(), this.type);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] indexKey = new Object[1];
        decodeString((short) (-109 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                Color.argb(0, 0, 0, 0) - 1490812034,
                1934475434 - TextUtils.getCapsMode("", 0, 0),
                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 100,
                indexKey);
        batchEvent.put(((String) indexKey[0]).intern(), batchIndex);
        Object[] defaultName = new Object[1];
        decodeString((short) (TextUtils.indexOf("", '0', 0) + 124),
                (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                -1490812020 - TextUtils.indexOf("", '0', 0),
                TextUtils.getTrimmedLength("") + 1934475436,
                -101 - ExpandableListView.getPackedPositionType(0L),
                defaultName);
        String eventName = ((String) defaultName[0]).intern();
        if (extra != null) {
            eventName = extra.optString(JsonKeyConstants.RESULT);
            batchEvent.put(JsonKeyConstants.ARGS, extra.optString(JsonKeyConstants.ARGS, null));
        }
        if (TextUtils.isEmpty(eventName)) {
            long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] fallbackName = new Object[1];
            decodeString((short) (122 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                    (byte) ((zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) - 1),
                    -1490812025 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                    View.getDefaultSize(0, 0) + 1934475445,
                    -101 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    fallbackName);
            eventName = ((String) fallbackName[0]).intern();
        }
        batchEvent.put(JsonKeyConstants.NAME, eventName);
        if (!batchEvent.has(JsonKeyConstants.ORIGINAL_NAME)) {
            batchEvent.put(JsonKeyConstants.ORIGINAL_NAME, eventName);
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] compareType = new Object[1];
        decodeString((short) (-66 - KeyEvent.getDeadChar(0, 0)),
                (byte) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                View.resolveSizeAndState(0, 0, 0) - 1490812019,
                1934475449 - ExpandableListView.getPackedPositionType(0L),
                -100 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                compareType);
        final JSONObject finalBatchEvent = this.reporter.collectInfo(batchEvent, this.collectFlag, true, this.type.equals(((String) compareType[0]).intern()));
        ThreadDispatcher.runOnMainThread(new BatchListenerNotifier(this, finalBatchEvent));
        int step = runCount + 69;
        runParity = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private static int decodeCount = 0;
    private static int decodeParity = 1;
    private static int runCount = 1;
    private static int runParity = 0;
    private static int decodeSeed = -522997606;
    private static int tableOffsetKey = 884634394;
    private static int lengthKey = -1207415783;
    private static byte[] byteTable = {-44, -54, -69, -33, -53, -76, -36, -56, -66, -38, -76, -39, -52, -35, 105, 85, 114, -29, 10, -40, -16, -6, -7, -1, -6, -6, 9, -2, -35, 0, -8, -6, -34, 48, 64, 58, 49, 76, 67};
    private static short[] shortTable = null;

    // Decodes an obfuscated string from the tables and stores it in out[0].
    private static void decodeString(short charShift, byte charMask, int seed, int offset, int lengthSeed, Object[] out) {
        DecodeState4 state = new DecodeState4();
        StringBuilder sb = new StringBuilder();
        int lengthMask = lengthKey;
        try {
            Object lengthMethod = ReflectionCache.methodCache.get(1179080929);
            if (lengthMethod == null) {
                lengthMethod = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                        (android.os.Process.myPid() >> 22) + 40, (char) TextUtils.getCapsMode("", 0, 0)))
                        .getMethod("k", int.class, int.class);
                ReflectionCache.methodCache.put(1179080929, lengthMethod);
            }
            int length = (Integer) ((Method) lengthMethod).invoke(null, lengthSeed, lengthMask);
            int useBytes;
            if (length == -1) {
                int step = decodeCount + 49;
                decodeParity = step % 128;
                int parity = step % 2;
                useBytes = 1;
            } else {
                useBytes = 0;
            }
            if (useBytes != 0) {
                int step = decodeParity + 57;
                decodeCount = step % 128;
                int parity = step % 2;
                byte[] table = byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int j = 0; j < tableLength; j++) {
                        Object byteMethod = ReflectionCache.methodCache.get(1325568035);
                        if (byteMethod == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            byteMethod = ((Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                                    (KeyEvent.getMaxKeyCode() >> 16) + 40,
                                    (char) (-1 - ImageFormat.getBitsPerPixel(0)))).getMethod("l", int.class);
                            ReflectionCache.methodCache.put(1325568035, byteMethod);
                        }
                        decoded[j] = (Byte) ((Method) byteMethod).invoke(null, (int) table[j]);
                    }
                    table = decoded;
                }
                if (table != null) {
                    step = decodeParity + 77;
                    decodeCount = step % 128;
                    parity = step % 2;
                    byte[] source = byteTable;
                    int offsetMask = tableOffsetKey;
                    Object indexMethod = ReflectionCache.methodCache.get(1179080929);
                    if (indexMethod == null) {
                        indexMethod = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                Color.green(0) + 40, (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                                .getMethod("k", int.class, int.class);
                        ReflectionCache.methodCache.put(1179080929, indexMethod);
                    }
                    int index = (Integer) ((Method) indexMethod).invoke(null, offset, offsetMask);
                    length = (byte) ((byte) (int) (source[index] ^ 0x984501c1b8084c7dL)
                            + (int) (lengthKey ^ 0x984501c1b8084c7dL));
                } else {
                    length = (short) ((short) (int) (shortTable[offset + (int) (tableOffsetKey ^ 0x984501c1b8084c7dL)]
                            ^ 0x984501c1b8084c7dL) + (int) (lengthKey ^ 0x984501c1b8084c7dL));
                }
            }
            if (length > 0) {
                int start = offset + length - 2 + (int) (tableOffsetKey ^ 0x984501c1b8084c7dL);
                int adjust;
                if (useBytes != 0) {
                    adjust = 1;
                } else {
                    int tick = decodeParity + 57;
                    decodeCount = tick % 128;
                    int tickParity = tick % 2;
                    adjust = 0;
                }
                state.index = start + adjust;
                int seedMask = decodeSeed;
                Object firstCharMethod = ReflectionCache.methodCache.get(-731620029);
                if (firstCharMethod == null) {
                    firstCharMethod = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0), 40 - Drawable.resolveOpacity(0, 0),
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getMethod("m", Object.class, int.class, int.class, Object.class);
                    ReflectionCache.methodCache.put(-731620029, firstCharMethod);
                }
                ((StringBuilder) ((Method) firstCharMethod).invoke(null, state, seed, seedMask, sb)).append(state.current);
                state.previous = state.current;
                byte[] table = byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int j = 0; j < tableLength; j++) {
                        decoded[j] = (byte) (int) (table[j] ^ 0x984501c1b8084c7dL);
                    }
                    table = decoded;
                }
                int fromBytes;
                if (table != null) {
                    int tick = decodeCount + 123;
                    decodeParity = tick % 128;
                    int tickParity = tick % 2;
                    fromBytes = 1;
                } else {
                    fromBytes = 0;
                }
                state.count = 1;
                while (state.count < length) {
                    int tick = decodeParity + 63;
                    decodeCount = tick % 128;
                    if (tick % 2 != 0) {
                        throw null;
                    }
                    if (fromBytes != 0) {
                        byte value = (byte) (int) (byteTable[state.index--] ^ 0x984501c1b8084c7dL);
                        state.current = (char) (state.previous + ((byte) (value + charShift) ^ charMask));
                    } else {
                        short value = (short) (int) (shortTable[state.index--] ^ 0x984501c1b8084c7dL);
                        state.current = (char) (state.previous + ((short) (value + charShift) ^ charMask));
                    }
                    sb.append(state.current);
                    state.previous = state.current;
                    state.count++;
                }
            }
            out[0] = sb.toString();
        } catch (Throwable th) {
            Throwable cause = th.getCause();
            if (cause != null) {
                throw rethrowUnchecked(cause);
            }
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
