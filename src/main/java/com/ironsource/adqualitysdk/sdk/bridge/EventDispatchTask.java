package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
final class EventDispatchTask extends BridgeResult {

    private JSONArray payloadArray;
    private EventReporter client;
    private boolean includeExtras;
    private static int phase;
    private static int tickB = 1;
    final EventReporter.EventCallback2 listener;
    private static int tickA;
    private static short[] shortTable;
    private static int stateIndex = 1;
    private static int tableOffset;
    private static byte[] encodedBytes;
    private static int keyOne;
    private static int keyTwo;

    EventDispatchTask(EventReporter client, boolean includeExtras,
                             JSONArray payloadArray,
                             EventReporter.EventCallback2 listener) {
        this.client = client;
        this.includeExtras = includeExtras;
        this.payloadArray = payloadArray;
        this.listener = listener;
    }


    @Override
    public final void execute() throws Exception {
        int step = phase + 111;
        stateIndex = step % 128;
        int parity = step % 2;
        JSONObject event = client.collectInfo(null, includeExtras, false, false);
        try {
            Object[] key = new Object[1];
            decodeString((short) (Process.myPid() >> 22), (byte) (1 - (ViewConfiguration.getZoomControlsTimeout() > 0L ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0L ? 0 : -1))), (-1329763274) - Gravity.getAbsoluteGravity(0, 0), View.getDefaultSize(0, 0) + 788107801, (-112) - TextUtils.indexOf("", '0', 0, 0), key);
            event.put(((String) key[0]).intern(), payloadArray);
            int successStep = phase + 69;
            stateIndex = successStep % 128;
            int successParity = successStep % 2;
        } catch (JSONException e) {
            Object[] tag = new Object[1];
            decodeString((short) (Process.getGidForName("") + 1), (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16), (-1329763311) + (SystemClock.currentThreadTimeMillis() < -1L ? -1 : (SystemClock.currentThreadTimeMillis() == -1L ? 0 : 1)), TextUtils.indexOf("", '0', 0) + 788107807, (-93) - (ViewConfiguration.getGlobalActionKeyTimeout() < 0L ? -1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0L ? 0 : 1)), tag);
            String tagText = ((String) tag[0]).intern();
            Object[] message = new Object[1];
            decodeString((short) (ViewConfiguration.getDoubleTapTimeout() >> 16), (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), (SystemClock.elapsedRealtime() < 0L ? -1 : (SystemClock.elapsedRealtime() == 0L ? 0 : 1)) - 1329763307, 788107827 - Process.getGidForName(""), (-94) - (byte) KeyEvent.getModifierMetaStateMask(), message);
            DebugLogger.logErrorNoLevel(tagText, ((String) message[0]).intern(), e);
        }
        ThreadDispatcher.runOnMainThread(new EventListenerNotifier(this, event));
        int finalStep = stateIndex + 67;
        phase = finalStep % 128;
        if ((finalStep % 2 != 0 ? 'N' : 'F') == 'N') {
            throw null;
        }
    }

    // Decodes an obfuscated string from the byte or short table and stores it in out[0].
    private static void decodeString(short charOffset, byte charMask, int seed, int position, int lengthKey, Object[] out) {
        try {
            DecodeState4 state = new DecodeState4();
            StringBuilder builder = new StringBuilder();
            int lengthSalt = keyTwo;
            Throwable failure;
            decode:
            {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthSalt;
                    args[0] = lengthKey;
                    Object method = ReflectionCache.methodCache.get(1179080929);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L),
                                39 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                .getMethod("k", int.class, int.class);
                        ReflectionCache.methodCache.put(1179080929, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int lengthFromTable;
                if (length == -1) {
                    lengthFromTable = 1;
                } else {
                    lengthFromTable = 0;
                }
                if ((lengthFromTable != 0 ? 0 : 1) != 1) {
                    byte[] table = encodedBytes;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        int index = 0;
                        while (index < tableLength) {
                            int step = tickA + 19;
                            tickB = step % 128;
                            if ((step % 2 == 0 ? 1 : 0) != 0) {
                                byte raw = table[index];
                                byte value;
                                try {
                                    Object[] args = {(int) raw};
                                    Object method = ReflectionCache.methodCache.get(1325568035);
                                    if (method == null) {
                                        long uptime = SystemClock.uptimeMillis();
                                        long uptimeAgain = SystemClock.uptimeMillis();
                                        method = ((Class) ReflectionCache.loadClass((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1,
                                                41 - (uptimeAgain < 0L ? -1 : uptimeAgain == 0L ? 0 : 1),
                                                (char) TextUtils.getOffsetAfter("", 0))).getMethod("l", int.class);
                                        ReflectionCache.methodCache.put(1325568035, method);
                                    }
                                    value = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    failure = e;
                                    break decode;
                                }
                                decoded[index] = value;
                                index <<= 1;
                                continue;
                            }
                            byte raw = table[index];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.methodCache.get(1325568035);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.makeMeasureSpec(0, 0), Color.alpha(0) + 40,
                                            (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1)))
                                            .getMethod("l", int.class);
                                    ReflectionCache.methodCache.put(1325568035, method);
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            decoded[index] = value;
                            index++;
                        }
                        int step = tickA + 123;
                        tickB = step % 128;
                        int parity = step % 2;
                        table = decoded;
                    }
                    if (table != null) {
                        byte[] source = encodedBytes;
                        int offsetKey = tableOffset;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetKey;
                            args[0] = position;
                            Object method = ReflectionCache.methodCache.get(1179080929);
                            if (method == null) {
                                int classIndex = -1 - TextUtils.lastIndexOf("", '0');
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.loadClass(classIndex, 41 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                        (char) KeyEvent.normalizeMetaState(0))).getMethod("k", int.class, int.class);
                                ReflectionCache.methodCache.put(1179080929, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        length = (byte) ((byte) (int) (source[tableIndex] ^ 0x984501c1b8084c7dL)
                                + (int) (keyTwo ^ 0x984501c1b8084c7dL));
                    } else {
                        length = (short) ((short) (int) (shortTable[position + (int) (tableOffset ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (keyTwo ^ 0x984501c1b8084c7dL));
                    }
                }
                if (length > 0) {
                    state.index = position + length - 2 + (int) (tableOffset ^ 0x984501c1b8084c7dL) + (lengthFromTable != 0 ? 1 : 0);
                    int seedKey = keyOne;
                    Object first;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = seedKey;
                        args[1] = seed;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(-731620029);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Color.green(0), KeyEvent.normalizeMetaState(0) + 40,
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                    .getMethod("m", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(-731620029, method);
                        }
                        first = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) first).append(state.current);
                    state.previous = state.current;
                    byte[] table = encodedBytes;
                    if ((table != null ? 65 : 32) == 65) {
                        int tableLength = table.length;
                        byte[] decoded = new byte[tableLength];
                        int index = 0;
                        while ((index < tableLength ? 39 : 63) == 39) {
                            int step = tickB + 21;
                            tickA = step % 128;
                            if (step % 2 != 0) {
                                decoded[index] = (byte) (int) (table[index] / -7474566075023602563L);
                                index >>= 0;
                                continue;
                            }
                            decoded[index] = (byte) (int) (table[index] ^ 0x984501c1b8084c7dL);
                            index++;
                        }
                        table = decoded;
                    }
                    int start;
                    int useBytes;
                    if (table != null) {
                        int step = tickB + 39;
                        tickA = step % 128;
                        int parity = step % 2;
                        start = 1;
                        useBytes = 1;
                    } else {
                        useBytes = 0;
                        start = 1;
                    }
                    while (true) {
                        state.count = start;
                        if (state.count >= length) {
                            break;
                        }
                        if (useBytes != 0) {
                            int step = tickB + 95;
                            tickA = step % 128;
                            int next;
                            if ((step % 2 != 0 ? 75 : 1) != 75) {
                                byte raw = (byte) (int) (encodedBytes[state.index--] ^ 0x984501c1b8084c7dL);
                                next = state.previous + ((byte) (raw + charOffset) ^ charMask);
                            } else {
                                byte[] source = encodedBytes;
                                int cursor = state.index;
                                state.index = cursor >> 0;
                                byte raw = (byte) (int) (source[cursor] ^ 0x984501c1b8084c7dL);
                                next = state.previous / ((byte) (raw / charOffset) & charMask);
                            }
                            state.current = (char) next;
                        } else {
                            short raw = (short) (int) (shortTable[state.index--] ^ 0x984501c1b8084c7dL);
                            state.current = (char) (state.previous + ((short) (raw + charOffset) ^ charMask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        start = state.count + 1;
                    }
                }
                out[0] = builder.toString();
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }


    static {
        tableOffset = 1762533786;
        encodedBytes = new byte[]{-126, 123, 116, -110, 108, 126, -122, 110, -110, 112, -118, 116, 99, -82, 123, 116, -110, 76, -81, 109, -121, -120, -122, 112, 118, -114, 80, -112, 114, 101, -92, 123, 116, -110, 108, 56, -60, -124, 120, -120, 110, -127, -114, 114, 62, -45, 126, -128, 125, 80, 125, 125, 125};
        keyOne = -146089902;
        keyTwo = -1207415800;
    }
}
