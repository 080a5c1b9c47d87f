package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class AsyncStorage {
    private SecureStorage store;
    private static int keyA = -1207415782;
    private static int keyB = 1302088742;
    private static byte[] byteKeys = new byte[]{98,(byte) 154,115,(byte) 159,103,(byte) 189,114,108,(byte) 149,(byte) 151,(byte) 151,65,(byte) 136,(byte) 134,45,(byte) 207,33,40,39,(byte) 221,(byte) 221,(byte) 206,41,(byte) 226,125,125};
    static int slotIndex;
    private static int keyC = 1362151797;

    public final int getInt(String key) {
        int offset = slotIndex + 123;
        int localKey = offset % 128;
        slotCursor = localKey;
        int v;
        if (offset % 2 != 0) {
            v = store.getInt(key);
        } else {
            v = store.getInt(key);
            int unused = 91 / 0;
        }
        int next = slotCursor + 55;
        slotIndex = next % 128;
        return v;
    }

    public AsyncStorage(Context context, String name, String secretKey) {
        this.store = new SecureStorage(context, name, secretKey);
    }

    public final boolean isExpired(String key, long maxAge) {
        int offset = slotCursor + 83;
        int localCursor = offset % 128;
        slotIndex = localCursor;
        if (offset % 2 != 0) {
            getString(lookupKey(key));
            throw null;
        }
        String grabResult = lookupKey(key);
        String willGetString = getString(grabResult);
        if (willGetString == null) {
            return true;
        }
        long fetchLong = StringDecryptor2.wallClockMillis();
        long handlerResult = Long.parseLong(willGetString);
        long readTime = fetchLong - handlerResult;
        boolean gotAccessCheck = readTime >= maxAge;
        if (gotAccessCheck) {
            return true;
        }
        int offset2 = slotCursor + 103;
        int localIndex = offset2 % 128;
        slotIndex = localIndex;
        if (offset2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return false;
    }

    private static Handler worker;

    // Picks one of the three operations from an arithmetic selector over the int arguments.
    public static Object dispatchOp(Object[] objArray, int first, int second, int third) {
        int notSecond = ~second;
        int m = first * -167 + second * -167 + (~(~first | notSecond) | ~(notSecond | third)) * 336
                + (~(second | first) | ~(first | third)) * -168
                + (~(first | ~third) | notSecond) * 168;
        if (m == 1) {
            return decodeKey(objArray);
        } else if (m != 2) {
            return storeValue(objArray);
        } else {
            AsyncStorage storage = (AsyncStorage) objArray[0];
            String keyLocal = (String) objArray[1];
            String valueLocal = (String) objArray[2];
            getWorker().post(new BridgeResult() {
                @Override
                public final void execute() {
                    storage.putString(keyLocal, valueLocal);
                    storage.notifyDone(null);
                }
            });
            int nextCursor = slotCursor + 53;
            slotIndex = nextCursor % 128;
            return null;
        }
    }

    private static String lookupKey(String url) {
        return (String) dispatchOp(new Object[]{url},-953098648,953098649,(int) System.currentTimeMillis());
    }

    private static Object decodeKey(Object[] objArray) {
        String url = (String) objArray[0];
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        short addend = (short) View.resolveSizeAndState(0, 0, 0);
        byte xorMask = (byte) (-95 - Color.alpha(0));
        int seed = 382171942 + TextUtils.getCapsMode("", 0, 0);
        int offset = 174849971 - KeyEvent.normalizeMetaState(0);
        int lengthSeed = ExpandableListView.getPackedPositionGroup(0L) - 92;
        Object[] decodedOut = new Object[1];
        decode(addend, xorMask, seed, offset, lengthSeed, decodedOut);
        sb.append(((String) decodedOut[0]).intern());
        String decoded = sb.toString();
        int decSlotIndex = slotIndex + 83;
        int decSlotCursor = decSlotIndex % 128;
        slotCursor = decSlotCursor;
        boolean decCond = decSlotIndex % 2 != 0;
        if (!decCond) {
            throw null;
        }
        return decoded;
    }

    static int slotCursor = 1;

    private static Object storeValue(Object[] objArray) {
        AsyncStorage storeObj = (AsyncStorage) objArray[0];
        String urlIn = (String) objArray[1];
        String cookieIn = (String) objArray[2];
        int storeSlot = slotCursor + 69;
        int storeCursor = storeSlot % 128;
        slotIndex = storeCursor;
        boolean storeCond = storeSlot % 2 != 0;
        if (storeCond) {
            storeObj.putString(urlIn, cookieIn);
            String metaKey = lookupKey(urlIn);
            long time = StringDecryptor2.wallClockMillis();
            String timeString = Long.toString(time);
            storeObj.putString(metaKey, timeString);
            ((Object) null).hashCode();
            throw null;
        }
        storeObj.putString(urlIn, cookieIn);
        String urlArg = urlIn;
        String metaKey = (String) dispatchOp(new Object[]{urlArg},-953098648,953098649,(int) System.currentTimeMillis());
        long time = StringDecryptor2.wallClockMillis();
        String timeString = Long.toString(time);
        storeObj.putString(metaKey, timeString);

        return null;
    }

    static int slotIndex2 = 1;

    static int slotCursor2;

    public static Handler getWorker() {
        synchronized (AsyncStorage.class) {
            if (worker == null) {
                short addend = (short) (ViewConfiguration.getEdgeSlop() >> 16);
                byte xorMask = (byte) (View.resolveSizeAndState(0, 0, 0) - 31);
                int seed = 382171971 - Color.alpha(0);
                int offset = 174849957 - (ViewConfiguration.getEdgeSlop() >> 16);
                int lengthSeed = -88 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] objArray = new Object[1];
                decode(addend, xorMask, seed, offset, lengthSeed, objArray);
                String name = (String) objArray[0];
                String name2 = name.intern();
                String name3 = name2;
                HandlerThread thread = new HandlerThread(name3);
                thread.start();
                Looper looper = thread.getLooper();
                worker = new Handler(looper);
            }
            return worker;
        }
    }

    public final String getString(String key) {
        int offset = slotIndex + 77;
        slotCursor = offset % 128;
        String value = store.getString(key);
        int next = slotIndex + 99;
        slotCursor = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    public final void putString(String key, String value) {
        int putSlotIdx = slotCursor;
        int putSlotVal = putSlotIdx + 71;
        int putSlotMod = putSlotVal % 128;
        slotIndex = putSlotMod;
        store.putString(key, value);
        int putSlotVal2 = slotCursor + 13;
        int putSlotMod2 = putSlotVal2 % 128;
        slotIndex = putSlotMod2;
    }

    public final void putDeferred(String k, String v) {
        getWorker().post(new BridgeResult() {
            @Override
            public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
                Class<?> cls = Class.forName("java.lang.System");
                Method hashMethod = cls.getMethod("identityHashCode", Object.class);
                Object arg = AsyncStorage.this;
                Object result = hashMethod.invoke(null, arg);

                int code = (int) result;

                dispatchOp(new Object[]{AsyncStorage.this, k, v},604256249,-604256249,code);
                notifyDone(null);
            }
        });
        int slotIdz = slotIndex + 121;
        int slotIdx = slotIdz % 128;

        slotCursor = slotIdx;
        if (slotIdz % 2 == 0) {
            throw null;
        }
    }

    private static short[] shortKeys = null;

    private void notifyDone(AsyncStorage.DoneCallback d) {
        int slotIndex1 = slotIndex;
        int val = slotIndex1 + 73;
        int rem = val % 128;
        slotCursor = rem;
        if (val % 2 == 0) {
            throw null;
        }
        if (d != null) {
            ThreadDispatcher.runOnMainThread(new BridgeResult() {
                @Override
                public final void execute() {}
            });
            int next = slotIndex + 19;
            slotCursor = next % 128;
        }
    }

    public final void putWithHash(String k, String v) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName("java.lang.System");
        Method hashMethod = cls.getMethod("identityHashCode", Object.class);
        Object arg = AsyncStorage.this;
        Object result = hashMethod.invoke(null, arg);

        int code = (int) result;

        dispatchOp(new Object[]{AsyncStorage.this, k, v},604256249,-604256249,code);
    }

    public final HashMap<String, String> getEntries(String k, int lim) {
        int slotStart = slotIndex + 23;
        slotCursor = slotStart % 128;
        HashMap<String, String> result = this.store.getStrings(k, lim);
        int slotIdx = slotIndex + 7;
        slotCursor = slotIdx % 128;
        boolean flag = slotIdx % 2 != 0;
        if (!flag) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    public final void checkExpiry(String key, long maxAge, ResultCallback callback) {
        getWorker().post(new BridgeResult() {
            @Override
            public final void execute() {
                boolean result = AsyncStorage.this.isExpired(key, maxAge);
                ThreadDispatcher.runOnMainThread(new BridgeResult() {
                    @Override
                    public final void execute() {
                        callback.onResult(result);
                    }
                });
            }
        });
        int slot1 = slotCursor + 7;
        int rem1 = slot1 % 128;
        slotIndex = rem1;
        int rem1b = slot1 % 2;
        if (rem1b != 0) {
            int zero = 4 / 0;
        }
    }

    public final void putWithHashAlt(String k, String v) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName("java.lang.System");
        Method hashMethod = cls.getMethod("identityHashCode", Object.class);
        Object arg = AsyncStorage.this;
        Object result = hashMethod.invoke(null, arg);

        int code = (int) result;

        dispatchOp(new Object[]{AsyncStorage.this, k, v},2101975902,-2101975900,code);
    }

    public final void fetchString(String k, ValueCallback cb) {
        getWorker().post(new BridgeResult() {
            @Override
            public final void execute() {
                String result = getString(k);
                ThreadDispatcher.runOnMainThread(new BridgeResult() {
                    @Override
                    public final void execute() {
                        cb.onValue(result);
                    }
                });
            }
        });
        int slot2 = slotCursor + 91;
        int rem2 = slot2 % 128;
        slotIndex = rem2;
        if (slot2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final void removeKey(String k) {
        int slotVal = slotIndex + 17;
        int slotMod = slotVal % 128;
        slotCursor = slotMod;
        if (slotVal % 2 == 0) {
            this.store.remove(k);
            ((Object) null).hashCode();
            throw null;
        }
        this.store.remove(k);
    }

    public interface ValueCallback { void onValue(String v); }

    // Rebuilds an encoded string from the packed tables and stores it in objArray[0].
    private static void decode(short addend, byte xorMask, int seed, int offset, int lengthSeed, Object[] objArray) {
        try {
            DecodeState4 weatherDecoder = new DecodeState4();
            StringBuilder sb = new StringBuilder();
            int lengthKey = keyA;
            Throwable failure;
            decoding: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthKey;
                    args[0] = lengthSeed;
                    Object method = ReflectionCache.methodCache.get(1179080929);
                    if (method == null) {
                        int first = -1 - TextUtils.indexOf("", '0');
                        int second = TextUtils.getOffsetAfter("", 0) + 40;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(first, second,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                                .getMethod("k", int.class, int.class);
                        ReflectionCache.methodCache.put(1179080929, method);
                    }
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }
                int useByteKeys;
                if (length == -1) {
                    int nextCursor = slotIndex2 + 89;
                    slotCursor2 = nextCursor % 128;
                    if (nextCursor % 2 == 0) {
                        useByteKeys = 1;
                    } else {
                        useByteKeys = 0;
                    }
                } else {
                    useByteKeys = 0;
                }
                if (useByteKeys != 0) {
                    byte[] bytes = byteKeys;
                    if (bytes != null) {
                        int count = bytes.length;
                        byte[] decodedBytes = new byte[count];
                        for (int j = 0; j < count; j++) {
                            byte raw = bytes[j];
                            byte value;
                            try {
                                Object[] args = {(int) raw};
                                Object method = ReflectionCache.methodCache.get(1325568035);
                                if (method == null) {
                                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.loadClass(-1
                                            - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                            android.os.Process.getGidForName("") + 41,
                                            (char) Drawable.resolveOpacity(0, 0))).getMethod("l", int.class);
                                    ReflectionCache.methodCache.put(1325568035, method);
                                }
                                value = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            decodedBytes[j] = value;
                        }
                        bytes = decodedBytes;
                    }
                    if (bytes != null) {
                        byte[] source = byteKeys;
                        int offsetKey = keyB;
                        int position;
                        try {
                            Object[] args = new Object[2];
                            args[1] = offsetKey;
                            args[0] = offset;
                            Object method = ReflectionCache.methodCache.get(1179080929);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(pointLength > 0.0F ? 1
                                        : pointLength == 0.0F ? 0 : -1, 40 - TextUtils.getCapsMode("", 0, 0),
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("k", int.class, int.class);
                                ReflectionCache.methodCache.put(1179080929, method);
                            }
                            position = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        length = (byte) ((byte) (int) (source[position] ^ 0x984501c1b8084c7dL)
                                + (int) (keyA ^ 0x984501c1b8084c7dL));
                    } else {
                        length = (short) ((short) (int) (shortKeys[offset + (int) (keyB ^ 0x984501c1b8084c7dL)]
                                ^ 0x984501c1b8084c7dL) + (int) (keyA ^ 0x984501c1b8084c7dL));
                    }
                }
                if (length > 0) {
                    int nextCursor = slotIndex2 + 75;
                    int cursor = nextCursor % 128;
                    slotCursor2 = cursor;
                    int start = offset + length - 2 + (int) (keyB ^ 0x984501c1b8084c7dL);
                    int extra;
                    if (useByteKeys == 0) {
                        extra = 0;
                    } else {
                        cursor += 51;
                        slotIndex2 = cursor % 128;
                        extra = 1;
                    }
                    weatherDecoder.index = start + extra;
                    int seedKey = keyC;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = sb;
                        args[2] = seedKey;
                        args[1] = seed;
                        args[0] = weatherDecoder;
                        Object method = ReflectionCache.methodCache.get(-731620029);
                        if (method == null) {
                            int first = ViewConfiguration.getTouchSlop() >> 8;
                            int second = 40 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(first, second,
                                    (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                    .getMethod("m", Object.class, int.class, int.class, Object.class);
                            ReflectionCache.methodCache.put(-731620029, method);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break decoding;
                    }
                    ((StringBuilder) appended).append(weatherDecoder.current);
                    weatherDecoder.previous = weatherDecoder.current;
                    byte[] bytes = byteKeys;
                    if (bytes != null) {
                        int next = slotCursor2 + 61;
                        slotIndex2 = next % 128;
                        int count = bytes.length;
                        byte[] decodedBytes = new byte[count];
                        for (int j = 0; j < count; j++) {
                            decodedBytes[j] = (byte) (int) (bytes[j] ^ 0x984501c1b8084c7dL);
                        }
                        bytes = decodedBytes;
                    }
                    int step;
                    int fromBytes;
                    if (bytes != null) {
                        step = 1;
                        fromBytes = 1;
                    } else {
                        int next = slotCursor2 + 19;
                        slotIndex2 = next % 128;
                        fromBytes = 0;
                        step = 1;
                    }
                    while (true) {
                        weatherDecoder.count = step;
                        if (weatherDecoder.count >= length) {
                            break;
                        }
                        if (fromBytes != 0) {
                            byte value = (byte) (int) (byteKeys[weatherDecoder.index--] ^ 0x984501c1b8084c7dL);
                            weatherDecoder.current = (char) (weatherDecoder.previous + ((byte) (value + addend) ^ xorMask));
                        } else {
                            short value = (short) (int) (shortKeys[weatherDecoder.index--] ^ 0x984501c1b8084c7dL);
                            weatherDecoder.current = (char) (weatherDecoder.previous + ((short) (value + addend) ^ xorMask));
                        }
                        sb.append(weatherDecoder.current);
                        weatherDecoder.previous = weatherDecoder.current;
                        step = weatherDecoder.count + 1;
                    }
                }
                objArray[0] = sb.toString();
                return;
            }
            Throwable cause = failure.getCause();

            if(cause != null) {
                throw cause;
            }

            throw failure;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface DoneCallback { }

    public interface ResultCallback { void onResult(boolean r); }
}
