/*
 * Finishes registering one network's TaskManager with the controller. It first marks the task's
 * JSON ad info and stores it under the task's SDK key. Then, based on the string
 * TaskManager.dispatch returns, it takes one of four paths: report completion; report completion
 * and set an extra flag for a network the controller already handles; queue the task when
 * isVersionSupported accepts the string; or report an unsupported version to the registry, the
 * error log and the init listener. Every log tag, JSON key and message fragment comes from the two
 * static decoders, which share static counters and the methods cached in
 * ReflectionCache.methodCache.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.lang.reflect.Method;

import org.json.JSONObject;

final class LogSession extends BridgeResult {
    /**
     * stepIndex and counter only feed each other modulo 128. Starting from stepIndex 1, execute
     * sets counter to 30, and the supported-version path then sets stepIndex to 45.
     */
    private static int stepIndex = 1;
    private static int counter;

    /**
     * Updated by the decoders modulo 128. With sequenceB at 1, decodeString first sets sequenceA
     * to 58. Neither value enters the decoded characters.
     */
    private static int sequenceA;
    private static int sequenceB = 1;

    /**
     * decodeString rounds use these keys. keyCharC and keyCharD are XORed with a fixed long and
     * narrowed to char inside the shift-left terms, while keyCharB and keyCharA are passed as the
     * fourth argument of the reflective call.
     */
    private static char keyCharA = '\ue40f';
    private static char keyCharB = '\uec69';
    private static char keyCharC = '\ub3c4';
    private static char keyCharD = '\ub7f7';
    /**
     * Source of decodeInts' working key array. Each entry is first passed through a cached one-int
     * method. The rounds and final step read indexes 0 through 17 of the copy.
     */
    private static int[] keyTable = {};

    // Decodes an obfuscated char string into result[0], keeping the first length chars.
    private static void decodeString(String input, int length, Object[] result) {
        try {
            // Counter bookkeeping only; the characters produced below do not depend on it.
            sequenceA = (sequenceB + 57) % 128;
            // Input is consumed two chars per pass, reading chars[index] and chars[index + 1].
            char[] chars = input != null ? input.toCharArray() : null;
            // The loop body never changes state.index. Only the reflective call that ends each
            // pass, which gets the cursor as both arguments, can move it forward.
            PairCursor state = new PairCursor();
            char[] out = new char[chars.length];
            state.index = 0;
            char[] pair = new char[2];
            while (state.index < chars.length) {
                sequenceB = (sequenceA + 117) % 128;
                pair[0] = chars[state.index];
                pair[1] = chars[state.index + 1];
                // Each pair runs 16 rounds with a running sum that starts at 58224 and drops by
                // 40503 per round. After one round it is 17721, and after two it is -22782.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = pair[1];
                    char left = pair[0];
                    // The left half is mixed with the round sum and with keyCharC shifted into the
                    // upper bits. The right-shifted copy goes to the call separately.
                    int mixedLeft = (left + sum) ^ ((left << 4) + (char) (int) (keyCharC ^ 0x545d52803fd06dbbL));
                    int shiftedLeft = left >>> 5;
                    char firstKey = keyCharB;
                    char newRight;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) firstKey;
                        args[2] = shiftedLeft;
                        args[1] = mixedLeft;
                        args[0] = (int) right;
                        // The four-int method is looked up once under this cache key and reused
                        // for every round and pair. The ViewConfiguration-based loadClass
                        // arguments are computed only on that first miss.
                        Object method = ReflectionCache.methodCache.get(64968576);
                        if (method == null) {
                            int touchSlopShift = ViewConfiguration.getWindowTouchSlop() >> 8;
                            int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 40;
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass(touchSlopShift, offset,
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(64968576, method);
                        }
                        // The static method gets the old right half, the mixed left value, the
                        // shifted left value and keyCharB. Its Character result becomes the new
                        // right half.
                        newRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[1] = newRight;
                    char oldLeft = pair[0];
                    // The second half-round mirrors the first, using the new right half, the sum
                    // and keyCharD, with keyCharA as the key argument. Its result replaces the
                    // left half.
                    int mixedRight = (newRight + sum) ^ ((newRight << 4) + (char) (int) (keyCharD ^ 0x545d52803fd06dbbL));
                    int shiftedRight = newRight >>> 5;
                    char secondKey = keyCharA;
                    char newLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) secondKey;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) oldLeft;
                        // This uses the same cache key as the first half-round, so whichever path
                        // fills it first supplies the Method for both. The two paths differ only
                        // in how they compute the loadClass arguments.
                        Object method = ReflectionCache.methodCache.get(64968576);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    39 - TextUtils.lastIndexOf("", '0', 0, 0),
                                    (char) TextUtils.indexOf("", "", 0, 0)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(64968576, method);
                        }
                        newLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[0] = newLeft;
                    // The sum changes only after both halves of a round are updated, so both
                    // half-rounds use the same sum value.
                    sum -= 40503;
                }
                // The finished pair goes back to the same two positions it was read from, so
                // output length equals input length.
                out[state.index] = pair[0];
                out[state.index + 1] = pair[1];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // A separate two-Object method, cached under its own key, receives the cursor
                    // after each pair is written.
                    Object method = ReflectionCache.methodCache.get(-635095394);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(android.os.Process.getThreadPriority(0) + 20 >> 6,
                                40 - TextUtils.indexOf("", "", 0), (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-635095394, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Only the first length chars are kept. String(char[], int, int) throws if length
            // exceeds the decoded array, and for example a 4-char input with length 3 drops the
            // last char.
            result[0] = new String(out, 0, length);
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions from the reflective calls leave this method
            // unchanged even though it declares no throws clause.
            throw rethrow(throwable);
        }
    }

    // Decodes an obfuscated int block string into result[0], keeping the first length chars.
    private static void decodeInts(int[] array, int length, Object[] result) {
        try {
            // CipherState holds the block position plus the 32-bit left and right halves that the
            // rounds update.
            CipherState state = new CipherState();
            char[] parts = new char[4];
            // Each input int becomes two chars, so the output buffer is twice the array length.
            // Each block reads array[index] and array[index + 1].
            char[] out = new char[array.length * 2];
            // keyTable is converted through the cached one-int method into table. After that,
            // table is read only for its length, which sizes copy.
            int[] table = keyTable;
            if (table != null) {
                int tableLength = table.length;
                int[] transformed = new int[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    sequenceB = (sequenceA + 107) % 128;
                    int value = table[i];
                    int converted;
                    try {
                        Object[] args = {value};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Color.red(0),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40,
                                    (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        converted = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformed[i] = converted;
                }
                table = transformed;
            }
            int tableLength = table.length;
            int[] copy = new int[tableLength];
            // keyTable is converted a second time the same way, and its first tableLength entries
            // become copy, the round-key array used for every block.
            int[] source = keyTable;
            if (source != null) {
                int sourceLength = source.length;
                int[] transformed = new int[sourceLength];
                for (int i = 0; i < sourceLength; i++) {
                    sequenceA = (sequenceB + 93) % 128;
                    int value = source[i];
                    int converted;
                    try {
                        Object[] args = {value};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) ReflectionCache.loadClass((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1,
                                    39 - ImageFormat.getBitsPerPixel(0), (char) TextUtils.indexOf("", "", 0)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        converted = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformed[i] = converted;
                }
                source = transformed;
            }
            System.arraycopy(source, 0, copy, 0, tableLength);
            state.index = 0;
            while (state.index < array.length) {
                sequenceA = (sequenceB + 43) % 128;
                // Each int is split into its high and low 16 bits and rejoined, so left and right
                // carry the same bits as the two input ints. For example, 0x00010002 gives parts
                // 0x0001 and 0x0002 and left 0x00010002.
                parts[0] = (char) (array[state.index] >> 16);
                parts[1] = (char) array[state.index];
                parts[2] = (char) (array[state.index + 1] >> 16);
                parts[3] = (char) array[state.index + 1];
                state.left = (parts[0] << 16) + parts[1];
                state.right = (parts[2] << 16) + parts[3];
                CipherState.expandKey(copy);
                // Sixteen rounds run in a Feistel-like pattern. Left is XORed with copy[round],
                // passed through CipherState.mix, then sent with the state to the cached
                // four-argument method. The old right becomes left and the returned int becomes
                // right.
                for (int round = 0; round < 16; round++) {
                    state.left ^= copy[round];
                    int mixed = CipherState.mix(state.left);
                    int next;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        // This cache key holds a method called as (state, mixed, state, state) and
                        // returning an Integer.
                        Object method = ReflectionCache.methodCache.get(-525958063);
                        if (method == null) {
                            int flingShift = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                            int offset = TextUtils.getOffsetBefore("", 0) + 40;
                            float pointLength = PointF.length(0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(flingShift, offset,
                                    (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(-525958063, method);
                        }
                        next = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    state.left = state.right;
                    state.right = next;
                }
                // undo last swap
                int tmp = state.left;
                state.left = state.right;
                state.right = tmp;
                // After the closing swap, the two entries past the 16 round keys are applied:
                // copy[16] to right and copy[17] to left.
                state.right ^= copy[16];
                state.left ^= copy[17];

                // Unsigned shifts split each half back into its high and low chars without sign
                // extension.
                parts[0] = (char) (state.left >>> 16);
                parts[1] = (char) state.left;
                parts[2] = (char) (state.right >>> 16);
                parts[3] = (char) state.right;
                CipherState.expandKey(copy);
                // The block at index i writes out[2i] through out[2i + 3]. For example, index 2
                // fills out[4] to out[7].
                out[(state.index * 2)] = parts[0];
                out[(state.index * 2) + 1] = parts[1];
                out[(state.index * 2) + 2] = parts[2];
                out[(state.index * 2) + 3] = parts[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // As in decodeString, the loop body never changes state.index; only this
                    // two-Object call on the state can advance it.
                    Object method = ReflectionCache.methodCache.get(1483138216);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) ReflectionCache.loadClass((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1,
                                39 - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (-1 - ExpandableListView.getPackedPositionChild(0L))))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(1483138216, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Truncation works as in decodeString: length must not exceed twice the array length.
            result[0] = new String(out, 0, length);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final AdQualityController controller;
    final TaskManager task;
    private String callbackNameSuffix;
    final String tag;

    /**
     * tag identifies the network in events and log lines. callbackNameSuffix is used only in the
     * unsupported-version error report.
     */
    LogSession(AdQualityController controller, TaskManager task, String tag, String callbackNameSuffix) {
        this.controller = controller;
        this.task = task;
        this.tag = tag;
        this.callbackNameSuffix = callbackNameSuffix;
    }

    @Override
    public final void execute() throws Exception {
        counter = (stepIndex + 29) % 128;
        // Before branching, a true flag is added under a decoded 2-char key and the ad info is
        // stored under the task's SDK key, so every path sees it registered. Color.red(0) is 0.
        JSONObject adInfo = AdQualityController.adInfoOf(controller, task);
        Object[] keyResult = new Object[1];
        decodeString("", 2 - Color.red(0), keyResult);
        adInfo.put(((String) keyResult[0]).intern(), true);
        AdQualityController.adInfosOf(controller).put(task.getSdkKey(), adInfo);

        // The string returned here is compared with a decoded value, checked by
        // isVersionSupported, and used in log and listener messages. The task's identity hash is
        // passed as the last dispatch argument.
        String currentVersion = (String) TaskManager.dispatch(new Object[]{task}, -153297962, 153297964,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, task)).intValue());
        Object[] compareResult = new Object[1];
        // myTid() >> 22 is 0 for thread ids below 2^22, giving a length of 8.
        decodeInts(new int[]{}, (android.os.Process.myTid() >> 22) + 8, compareResult);
        // On a match, the task version is logged and a COMPLETED event for the tag is posted to
        // the main thread. The task is not added to the pending list.
        if (((String) compareResult[0]).intern().equals(currentVersion)) {
            Object[] tagResult = new Object[1];
            // TextUtils.indexOf on an empty string returns -1, so 16 chars are kept.
            decodeInts(new int[]{}, TextUtils.indexOf("", '0', 0, 0) + 17, tagResult);
            String logTag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder().append(task.getVersion());
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            Object[] suffixResult = new Object[1];
            // With a positive CPU time the signum is 1, giving 22 chars; a zero value gives 21.
            decodeInts(new int[]{}, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21, suffixResult);
            DebugLogger.logDebugSilent(logTag, builder.append(((String) suffixResult[0]).intern()).toString());
            ObjectRegistry eventHub = AdQualityController.registryOf(controller);
            ThreadDispatcher.runOnMainThread(new BdClosure(eventHub, tag, EventType.CompletionListener.COMPLETED));
        } else if (AdQualityController.isNetworkHandled(controller, tag)) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] tagResult = new Object[1];
            // A positive zoom controls timeout adds 1, keeping 16 chars.
            decodeInts(new int[]{}, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 15, tagResult);
            String logTag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder().append(task.getVersion());
            Object[] suffixResult = new Object[1];
            decodeInts(new int[]{}, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 39, suffixResult);
            DebugLogger.logDebugSilent(logTag, builder.append(((String) suffixResult[0]).intern()).toString());
            ObjectRegistry eventHub = AdQualityController.registryOf(controller);
            ThreadDispatcher.runOnMainThread(new BdClosure(eventHub, tag, EventType.CompletionListener.COMPLETED));

            Object[] flagResult = new Object[1];
            // Two ints decode to four chars, of which 3 are kept while the edge slop is below
            // 65536.
            decodeInts(new int[]{-953961112, 1864109053}, (ViewConfiguration.getEdgeSlop() >> 16) + 3, flagResult);
            adInfo.put(((String) flagResult[0]).intern(), true);
        } else if (AdQualityController.isVersionSupported(task, currentVersion)) {
            // For a supported version, a ReportCallback wrapping this object is posted through
            // dispatchPost and the task joins the controller's pending list. No completion event
            // is sent from this path.
            ThreadDispatcher.dispatchPost(new Object[] {new ReportCallback(this)}, -1277742338, 1277742338, (int) System.currentTimeMillis());
            AdQualityController.pendingTaskManagersOf(controller).add(task);
            stepIndex = (counter + 15) % 128;
        } else {
            // Otherwise the version is unsupported. A false flag is written, UNSUPPORTED_VERSION
            // is posted to the registry on the main thread, an error report is sent, and the init
            // listener is told the init failed.
            Object[] flagResult = new Object[1];
            decodeString("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3, flagResult);
            adInfo.put(((String) flagResult[0]).intern(), false);
            ObjectRegistry eventHub = AdQualityController.registryOf(controller);
            ThreadDispatcher.runOnMainThread(new LogTask(eventHub, tag, EventType.ChangeListener.UNSUPPORTED_VERSION));
            Object[] tagResult = new Object[1];
            decodeInts(new int[]{}, Color.red(0) + 16, tagResult);
            String logTag = ((String) tagResult[0]).intern();
            StringBuilder builder = new StringBuilder().append(callbackNameSuffix);
            Object[] suffixResult = new Object[1];
            decodeInts(new int[]{}, Drawable.resolveOpacity(0, 0) + 19, suffixResult);
            ErrorLogger.dispatchReport(logTag, builder.append(((String) suffixResult[0]).intern()).toString(), null, true, true, true);
            ISAdQualityInitListener initListener = controller.getInitListener();
            ISAdQualityInitError initError = ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET;
            // The listener message joins the task version, a decoded middle part, a fresh dispatch
            // result and a decoded ending.
            StringBuilder message = new StringBuilder().append(task.getVersion());
            Object[] middleResult = new Object[1];
            decodeString("", TextUtils.indexOf("", "", 0, 0) + 13, middleResult);
            message.append(((String) middleResult[0]).intern());
            message.append((String) TaskManager.dispatch(new Object[]{task}, -153297962, 153297964,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, task)).intValue()));
            Object[] endResult = new Object[1];
            decodeString("", View.MeasureSpec.getMode(0) + 38, endResult);
            initListener.adQualitySdkInitFailed(initError, message.append(((String) endResult[0]).intern()).toString());
        }
        Object[] removeResult = new Object[1];
        // This runs after every path. getBitsPerPixel returns -1 for format 0, so a 2-char key is
        // removed from the ad info.
        decodeString("", ImageFormat.getBitsPerPixel(0) + 3, removeResult);
        adInfo.remove(((String) removeResult[0]).intern());
    }

    @Override
    public final void reportError(Throwable error) {
        ObjectRegistry eventHub = AdQualityController.registryOf(controller);
        ThreadDispatcher.runOnMainThread(new LogTask(eventHub, tag, EventType.ChangeListener.FAILED));
        Object[] tagResult = new Object[1];
        // The touch slop is below 256 on usual configurations, making the shift 0 and the length
        // 16.
        decodeInts(new int[]{}, 16 - (ViewConfiguration.getTouchSlop() >> 8), tagResult);
        String logTag = ((String) tagResult[0]).intern();
        StringBuilder builder = new StringBuilder();
        Object[] prefixResult = new Object[1];
        // Process ids below 2^22 shift to 0, keeping 29 chars.
        decodeInts(new int[]{}, 29 - (android.os.Process.myPid() >> 22), prefixResult);
        ErrorLogger.dispatchReport(logTag, builder.append(((String) prefixResult[0]).intern()).append(tag).toString(), error, true, true, true);
        stepIndex = (counter + 17) % 128;
    }

    /**
     * The unchecked cast to T lets any Throwable escape without a throws clause. The
     * RuntimeException return type exists only so callers can write throw rethrow(...); the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
