package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ReflectiveStringDecoder2 extends AbstractDecoder {
    private static int seedA = 1;
    private static int lastIndex;

    private static int keyCode = -1520724446;
    private static int cursorB = 1;
    private static int cursorA;

    public ReflectiveStringDecoder2(Node node, Node node2, LabeledValue labeledValue) {
        super(node, node2, labeledValue);
    }

    @Override
    final boolean accepts(int i) {
        int seedA = ReflectiveStringDecoder2.seedA;
        int i2 = seedA + 101;
        lastIndex = i2 % 128;
        if ((i2 % 2 != 0 ? 74 : 82) == 74) {
            ((Object) null).hashCode();
            throw null;
        }
        if ((i < 0 ? (char) 16 : (char) 39) != 16) {
            int i3 = seedA + 93;
            lastIndex = i3 % 128;
            int i4 = i3 % 2;
            return false;
        }
        return true;
    }

    @Override
    public final String getOperator() {
        int i = seedA + 83;
        lastIndex = i % 128;
        Object[] objArr;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            int absoluteGravity = 1 - Gravity.getAbsoluteGravity(0, 0);
            float minVolume = AudioTrack.getMinVolume();
            int i2 = 1 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
            int axisFromString = MotionEvent.axisFromString("") + 229;
            Object[] objArr2 = new Object[1];
            decodeChars(absoluteGravity, i2, true, "\u0000", axisFromString, objArr2);
            objArr = objArr2;
        } else {
            int absoluteGravity = 1 / Gravity.getAbsoluteGravity(0, 1);
            float minVolume = AudioTrack.getMinVolume();
            int i2 = 0 / (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
            int axisFromString = 28134 >>> MotionEvent.axisFromString("");
            Object[] objArr3 = new Object[1];
            decodeChars(absoluteGravity, i2, false, "\u0000", axisFromString, objArr3);
            objArr = objArr3;
        }
        String intern = ((String) objArr[0]).intern();
        int i3 = lastIndex + 119;
        seedA = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    private static void decodeChars(int i, int i2, boolean z, String str, int i3, Object[] objArr) {
        try {
            char[] charArray = str != null ? str.toCharArray() : null;
            StringDecodeState decodeState2 = new StringDecodeState();
            char[] cArr = new char[i];
            decodeState2.index = 0;
            Throwable failure;
            decoding:
            while (true) {
                if ((decodeState2.index < i ? 32 : 90) == 90) {
                    if (i2 > 0) {
                        int i8 = cursorB + 7;
                        cursorA = i8 % 128;
                        int i9 = i8 % 2;
                        // rotate the decoded characters left by the offset
                        decodeState2.rotation = i2;
                        char[] cArr2 = new char[i];
                        System.arraycopy(cArr, 0, cArr2, 0, i);
                        System.arraycopy(cArr2, 0, cArr, i - decodeState2.rotation, decodeState2.rotation);
                        System.arraycopy(cArr2, decodeState2.rotation, cArr, 0, i - decodeState2.rotation);
                        int i10 = cursorA + 3;
                        cursorB = i10 % 128;
                        int i11 = i10 % 2;
                    }
                    if (z) {
                        int i12 = cursorA + 67;
                        cursorB = i12 % 128;
                        if (i12 % 2 == 0) {
                        }
                        // reverse the decoded characters
                        char[] cArr3 = new char[i];
                        decodeState2.index = 0;
                        while ((decodeState2.index < i ? 0 : 1) == 0) {
                            cArr3[decodeState2.index] = cArr[i - decodeState2.index - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = decodeState2;
                                args[0] = decodeState2;
                                Object method = ReflectionCache.methodCache.get(-2030108807);
                                if (method == null) {
                                    int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    method = ((Class) ReflectionCache.loadClass(combineMeasuredStates,
                                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 39,
                                            (char) (1
                                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                            .getMethod("C", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-2030108807, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable th) {
                                failure = th;
                                break decoding;
                            }
                            int i13 = cursorB + 25;
                            cursorA = i13 % 128;
                            int i14 = i13 % 2;
                        }
                        cArr = cArr3;
                    }
                    objArr[0] = new String(cArr);
                    return;
                }
                int i5 = cursorB + 1;
                cursorA = i5 % 128;
                int i6 = i5 % 2;
                decodeState2.current = charArray[decodeState2.index];
                cArr[decodeState2.index] = (char) (i3 + decodeState2.current);
                int position = decodeState2.index;
                char c = cArr[position];
                int i7 = keyCode;
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = i7;
                    args[0] = (int) c;
                    Object method = ReflectionCache.methodCache.get(1606734256);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39,
                                (char) (android.os.Process.myPid() >> 22))).getMethod("z", int.class, int.class);
                        ReflectionCache.methodCache.put(1606734256, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                cArr[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = decodeState2;
                    args[0] = decodeState2;
                    Object method = ReflectionCache.methodCache.get(-2030108807);
                    if (method == null) {
                        int i8 = -1 - TextUtils.indexOf("", '0', 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(i8,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39,
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0))))
                                .getMethod("C", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2030108807, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
            }
            // surface the reflective call's real failure
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
