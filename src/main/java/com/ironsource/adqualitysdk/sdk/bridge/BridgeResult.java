package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

/**
 * Runnable that runs {@link #execute()} and reports any failure instead of propagating it.
 */
public abstract class BridgeResult implements Runnable {
    // Counters that only drive opaque control-flow checks.
    private static int cipherState;
    private static int cipherSeed = 1;
    private static int flowSeed = 1;
    private static int[] keySchedule;
    private static int flowState;

    static {
        initKeys();
        TextUtils.lastIndexOf("", '0');
        int step = flowSeed + 59;
        flowState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 1) {
            throw null;
        }
    }

    @Override
    public final void run() {
        int step = flowSeed + 25;
        flowState = step % 128;
        int parity = step % 2;
        try {
            execute();
        } catch (Throwable e) {
            try {
                reportError(e);
            } catch (Throwable ignored) {}
            return;
        }
        int next = flowSeed + 109;
        flowState = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public void reportError(Throwable e) {
        int[] encodedTag = {-336814909, -1488887883, -1131230110, 1108340094, -1338366849, 71128040, 1880683227, -1963709886};
        int tagLength = 14 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] tagResult = new Object[1];
        decode(encodedTag, tagLength, tagResult);
        String tag = ((String) tagResult[0]).intern();
        StringBuilder builder = new StringBuilder();
        int[] encodedPrefix = {1116000271, -1414955902, 691142173, 1648153738, 695280512, -45701957, 51746674, 745566098};
        int prefixLength = (byte) KeyEvent.getModifierMetaStateMask() + 16;
        Object[] prefixResult = new Object[1];
        decode(encodedPrefix, prefixLength, prefixResult);
        String message = builder.append(((String) prefixResult[0]).intern()).append(getClass().getName()).toString();
        StringBuilder detailsBuilder = new StringBuilder();
        int[] encodedDetailsPrefix = {-2142205257, -1624642743, 992214770, -702232826};
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int detailsPrefixLength = 7 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        Object[] detailsPrefixResult = new Object[1];
        decode(encodedDetailsPrefix, detailsPrefixLength, detailsPrefixResult);
        StringBuilder details = detailsBuilder.append(((String) detailsPrefixResult[0]).intern()).append(getClass().getName());
        int[] encodedDetailsSuffix = {752262950, 2031702347};
        int detailsSuffixLength = -android.os.Process.getGidForName("");
        Object[] detailsSuffixResult = new Object[1];
        decode(encodedDetailsSuffix, detailsSuffixLength, detailsSuffixResult);
        ErrorLogger.reportMessage(tag, message, details.append(((String) detailsSuffixResult[0]).intern()).toString(), e);
        int[] encodedDebugTag = {-336814909, -1488887883, -1131230110, 1108340094, -1338366849, 71128040, 1880683227, -1963709886};
        int debugTagLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 14;
        Object[] debugTagResult = new Object[1];
        decode(encodedDebugTag, debugTagLength, debugTagResult);
        String debugTag = ((String) debugTagResult[0]).intern();
        StringBuilder debugBuilder = new StringBuilder();
        int[] encodedDebugPrefix = {1116000271, -1414955902, 691142173, 1648153738, 695280512, -45701957, 51746674, 745566098};
        int debugPrefixLength = 15 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] debugPrefixResult = new Object[1];
        decode(encodedDebugPrefix, debugPrefixLength, debugPrefixResult);
        DebugLogger.logErrorSilent(debugTag, debugBuilder.append(((String) debugPrefixResult[0]).intern()).append(getClass().getName()).toString());
        int[] encodedErrorTag = {-336814909, -1488887883, -1131230110, 1108340094, -1338366849, 71128040, 1880683227, -1963709886};
        int errorTagLength = 14 - KeyEvent.keyCodeFromString("");
        Object[] errorTagResult = new Object[1];
        decode(encodedErrorTag, errorTagLength, errorTagResult);
        String errorTag = ((String) errorTagResult[0]).intern();
        int[] encodedErrorMessage = {2073630350, -1515342372, 542759569, -2002188925};
        int errorMessageLength = 8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] errorMessageResult = new Object[1];
        decode(encodedErrorMessage, errorMessageLength, errorMessageResult);
        DebugLogger.logErrorNoLevel(errorTag, ((String) errorMessageResult[0]).intern(), e);
        int step = flowSeed + 103;
        flowState = step % 128;
        int parity = step % 2;
    }

    /**
     * Decodes an encrypted string with a 16-round Feistel cipher and stores it in out[0].
     */
    private static void decode(int[] data, int charCount, Object[] out) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[data.length * 2];
            int[] keys = keySchedule;
            Throwable failure;
            decoding: {
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] unmasked = new int[keyCount];
                    int keyIndex = 0;
                    while ((keyIndex < keyCount ? 0 : 1) != 1) {
                        int step = cipherSeed + 43;
                        cipherState = step % 128;
                        if ((step % 2 != 0 ? 0 : 1) != 0) {
                            int key = keys[keyIndex];
                            int value;
                            try {
                                Object[] args = {key};
                                Object method = ReflectionCache.methodCache.get(1325657408);
                                if (method == null) {
                                    int green = Color.green(0);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(green,
                                            41 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                            .getMethod("o", int.class);
                                    ReflectionCache.methodCache.put(1325657408, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            unmasked[keyIndex] = value;
                            keyIndex++;
                            continue;
                        }
                        int key = keys[keyIndex];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                int indexOf = TextUtils.indexOf("", "", 0);
                                int classId = 40 - TextUtils.getTrimmedLength("");
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(indexOf, classId,
                                        (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)))
                                        .getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        unmasked[keyIndex] = value;
                        keyIndex /= 0;
                    }
                    keys = unmasked;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] source = keySchedule;
                if (source != null) {
                    int step = cipherSeed + 87;
                    cipherState = step % 128;
                    int sourceCount;
                    int[] unmasked;
                    if ((step % 2 != 0 ? 29 : 5) != 5) {
                        sourceCount = source.length;
                        unmasked = new int[sourceCount];
                    } else {
                        sourceCount = source.length;
                        unmasked = new int[sourceCount];
                    }
                    for (int sourceIndex = 0; sourceIndex < sourceCount; sourceIndex++) {
                        int key = source[sourceIndex];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                int indexOf = TextUtils.indexOf("", "", 0);
                                int classId = (ViewConfiguration.getPressedStateDuration() >> 16) + 40;
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(indexOf, classId,
                                        (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                        .getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        unmasked[sourceIndex] = value;
                    }
                    source = unmasked;
                }
                System.arraycopy(source, 0, roundKeys, 0, keyCount);
                state.index = 0;
                blocks: while (true) {
                    if ((state.index < data.length ? 24 : 5) != 24) {
                        out[0] = new String(chars, 0, charCount);
                        return;
                    }
                    block[0] = (char) (data[state.index] >> 16);
                    block[1] = (char) data[state.index];
                    block[2] = (char) (data[state.index + 1] >> 16);
                    block[3] = (char) data[state.index + 1];
                    state.left = (block[0] << 16) + block[1];
                    state.right = (block[2] << 16) + block[3];
                    CipherState.expandKey(roundKeys);
                    int round = 0;
                    while (round < 16) {
                        state.left ^= roundKeys[round];
                        int mixed = CipherState.mix(state.left);
                        int value;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = state;
                            args[1] = mixed;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(-525958063);
                            if (method == null) {
                                int flingShift = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                                int classId = 40 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionCache.loadClass(flingShift, classId,
                                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                                        .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(-525958063, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break blocks;
                        }
                        state.left = state.right;
                        state.right = value;
                        round++;
                        int step = cipherState + 21;
                        cipherSeed = step % 128;
                        int parity = step % 2;
                    }
                    int swap = state.left;
                    state.left = state.right;
                    state.right = swap;
                    state.right ^= roundKeys[16];
                    state.left ^= roundKeys[17];
                    int left = state.left;
                    int right = state.right;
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
                            method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 1, 40 - TextUtils.getOffsetAfter("", 0),
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                                    .getMethod("r", Object.class, Object.class);
                            ReflectionCache.methodCache.put(1483138216, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        failure = t;
                        break;
                    }
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initKeys() {
        keySchedule = new int[]{1230946610, 871324190, 2091140273, -1403562957, -1325685679, 822230881, 954260174, 951972389,
                -831291499, 649150211, 632510470, -769302312, -1190885426, 1810963381, -1689094755, -393527682,
                -1012932431, -702947494};
    }

    public abstract void execute() throws Exception;

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
