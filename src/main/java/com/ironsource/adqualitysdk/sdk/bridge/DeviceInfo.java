package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class DeviceInfo {

    private static int decodeState;
    private static int decodeCounter = 1;
    private static int flowCounter = 1;
    private static int flowState;

    // Placeholder subkeys for the string decoder (18 entries: 16 rounds plus two final whitening keys).
    private static int[] keySchedule = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private ISAdQualityDeviceIdType deviceIdType;
    private Map<String, String> extras;
    private String value = "";
    private String deviceId;
    private boolean enabled;
    private String token;
    private boolean limited;
    private boolean ready;

    /** Routes to the limited flag or to the value depending on the opaque key arguments. */
    public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
        int i3 = ~i1;
        int i4 = ~i2;
        int i5 = ~i;
        Object result;
        if (i * -958 + i1 * -958 + (~(i3 | i4) | ~(i5 | i2) | ~(i4 | i)) * 959 + ~(i1 | i) * -959
                + (~(i | i2) | (~(i5 | i4) | ~(i3 | i2))) * 959 != 1) {
            DeviceInfo deviceInfo = (DeviceInfo) objArr[0];
            int i6 = flowCounter + 91;
            int i7 = flowState = i6 % 128;
            int i8 = i6 % 2;
            boolean z = deviceInfo.limited;
            int i9 = i7 + 61;
            flowCounter = i9 % 128;
            int i10 = i9 % 2;
            result = z;
        } else {
            result = readValue(objArr);
        }
        return result;
    }

    public DeviceInfo() {
        int[] encoded = {-1762012518, 421649017, -1157887746, 1722916973};
        int length = 7 - Color.alpha(0);
        Object[] out = new Object[1];
        decode(encoded, length, out);
        deviceId = ((String) out[0]).intern();
        enabled = true;
        token = "";
        limited = false;
        ready = false;
    }

    private static Object readValue(Object[] objArr) {
        DeviceInfo deviceInfo = (DeviceInfo) objArr[0];
        int i = flowCounter;
        int i1 = i + 91;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        String str = deviceInfo.value;
        int i3 = i + 51;
        flowState = i3 % 128;
        if ((i3 % 2 != 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    public final void setValue(String str) {
        int i = flowState + 99;
        int i1 = i % 128;
        flowCounter = i1;
        int i2 = i % 2 == 0 ? 50 : 86;
        this.value = str;
        if (i2 == 50) {
            ((Object) null).hashCode();
            throw null;
        }
        i1 += 25;
        flowState = i1 % 128;
        if ((i1 % 2 != 0 ? 31 : 85) != 85) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final synchronized String getDeviceId() {
        int i = flowState + 115;
        int i1 = flowCounter = i % 128;
        int i2 = i % 2;
        String str = this.deviceId;
        int i3 = i1 + 87;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public final synchronized void setDeviceId(String str) {
        int i = flowState + 75;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) != 0) {
            this.deviceId = str;
            try {
                int i1 = 51 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            this.deviceId = str;
        }
    }

    public final boolean isEnabled() {
        int i = flowCounter + 111;
        int i1 = flowState = i % 128;
        int i2 = i % 2;
        boolean z = this.enabled;
        int i3 = i1 + 83;
        flowCounter = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) == 1) {
            throw null;
        }
        return z;
    }

    public final void setEnabled(boolean z) {
        int i = flowCounter;
        int i1 = i + 7;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        this.enabled = z;
        int i3 = i + 43;
        flowState = i3 % 128;
        int i4 = i3 % 2;
    }

    public final String getToken() {
        int i = flowState + 71;
        flowCounter = i % 128;
        if ((i % 2 == 0 ? 21 : 5) != 5) {
            throw null;
        }
        return this.token;
    }

    public final void setToken(String str) {
        int i = flowCounter + 41;
        int i1 = i % 128;
        flowState = i1;
        int i2 = i % 2 != 0 ? 1 : 0;
        this.token = str;
        if (i2 == 1) {
            int i3 = 38 / 0;
        }
        i1 += 45;
        flowCounter = i1 % 128;
        int i3 = i1 % 2;
    }

    public final void setLimited(boolean z) {
        int i = flowCounter + 67;
        int i1 = flowState = i % 128;
        int i2 = i % 2;
        this.limited = z;
        int i3 = i1 + 109;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    public final ISAdQualityDeviceIdType getDeviceIdType() {
        int i = flowCounter + 93;
        flowState = i % 128;
        if ((i % 2 != 0 ? 0 : 1) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.deviceIdType;
    }

    public final void setDeviceIdType(ISAdQualityDeviceIdType iSAdQualityDeviceIdType) {
        int i = flowState + 119;
        flowCounter = i % 128;
        int i1 = i % 2 == 0 ? 0 : 1;
        this.deviceIdType = iSAdQualityDeviceIdType;
        if (i1 == 0) {
            int i2 = 6 / 0;
        }
    }

    public final Map<String, String> getExtras() {
        int i = flowState;
        int i1 = i + 13;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        Map<String, String> map = this.extras;
        int i3 = i + 27;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return map;
    }

    public final void setExtras(Map<String, String> map) {
        int i = flowState;
        int i1 = i + 39;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        this.extras = map;
        int i3 = i + 65;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    public final boolean isReady() {
        int i = flowCounter;
        int i1 = i + 55;
        flowState = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        boolean z = this.ready;
        i += 47;
        flowState = i % 128;
        if ((i % 2 != 0 ? 87 : 39) != 39) {
            int i2 = 14 / 0;
        }
        return z;
    }

    public final void markReady() {
        int i = flowCounter;
        int i1 = i + 73;
        flowState = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            this.ready = false;
        } else {
            this.ready = true;
        }
        i += 71;
        flowState = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        int i2 = 27 / 0;
    }

    /** Decodes an encrypted string with a 16-round Feistel cipher over the key schedule. */
    private static void decode(int[] encoded, int length, Object[] out) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[encoded.length * 2];
            int[] keys = keySchedule;
            Throwable error;
            l1: {
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] roundKeys = new int[keyCount];
                    for (int i1 = 0; i1 < keyCount; i1++) {
                        int key = keys[i1];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                        40 - TextUtils.indexOf("", ""),
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break l1;
                        }
                        roundKeys[i1] = intValue;
                    }
                    keys = roundKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] keySource = keySchedule;
                if ((keySource != null ? 0 : 1) == 0) {
                    int i1 = decodeCounter + 83;
                    decodeState = i1 % 128;
                    int i2 = i1 % 2;
                    int sourceLength = keySource.length;
                    int[] decodedKeys = new int[sourceLength];
                    for (int i3 = 0; (i3 < sourceLength ? 24 : 67) != 67; i3++) {
                        int key = keySource[i3];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                                        (android.os.Process.myPid() >> 22) + 40,
                                        (char) (-1 - ImageFormat.getBitsPerPixel(0)))).getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break l1;
                        }
                        decodedKeys[i3] = intValue;
                    }
                    keySource = decodedKeys;
                }
                System.arraycopy(keySource, 0, roundKeys, 0, keyCount);
                state.index = 0;
                l2: while (true) {
                    if ((state.index < encoded.length ? 1 : 0) != 1) {
                        out[0] = new String(chars, 0, length);
                        return;
                    }
                    int i1 = decodeCounter + 111;
                    decodeState = i1 % 128;
                    int i2 = i1 % 2;
                    block[0] = (char) (encoded[state.index] >> 16);
                    block[1] = (char) encoded[state.index];
                    block[2] = (char) (encoded[state.index + 1] >> 16);
                    block[3] = (char) encoded[state.index + 1];
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    CipherState.expandKey(roundKeys);
                    for (int i3 = 0; i3 < 16; i3++) {
                        state.left ^= roundKeys[i3];
                        int mixed = CipherState.mix(state.left);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(-525958063);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.loadClass(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 39,
                                        (char) TextUtils.getTrimmedLength("")))
                                        .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(-525958063, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break l2;
                        }
                        state.left = state.right;
                        state.right = intValue;
                    }
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    int i4 = state.left;
                    int i5 = state.right;
                    block[0] = (char) (state.left >>> 16);
                    block[1] = (char) state.left;
                    block[2] = (char) (state.right >>> 16);
                    block[3] = (char) state.right;
                    CipherState.expandKey(roundKeys);
                    chars[state.index * 2] = block[0];
                    chars[state.index * 2 + 1] = block[1];
                    chars[state.index * 2 + 2] = block[2];
                    chars[state.index * 2 + 3] = block[3];
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(1483138216);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 41,
                                    (char) (android.os.Process.myPid() >> 22)))
                                    .getMethod("r", Object.class, Object.class);
                            ReflectionCache.methodCache.put(1483138216, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        error = t;
                        break;
                    }
                }
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final boolean isLimited() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (Boolean) dispatch(new Object[]{this}, -814473350, 814473350,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    public final String getValue() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (String) dispatch(new Object[]{this}, -1625843060, 1625843061,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
