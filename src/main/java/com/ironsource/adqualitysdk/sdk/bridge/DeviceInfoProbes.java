/*
 * Two Provider implementations, one for each imported ad SDK, report a class name, the SDK's Class
 * object, an ad pair, a config bridge object and a version string. All their string values come
 * from a private decode routine that runs encoded text through 16 rounds of a two-char mixing
 * step. The per-char math and the cursor advance are done by methods looked up reflectively and
 * stored in the shared ReflectionCache.methodCache. Each output length is an Android call's result
 * plus an offset. Most methods also advance static step counters, and failures escape as unchecked
 * throwables through sneakyThrow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mbridge.msdk.MBridgeSDK;
import com.mintegral.msdk.MIntegralSDK;

import java.lang.reflect.Method;

/**
 * Only a holder for the two providers as static nested classes; it has no state or members of its
 * own.
 */
public final class DeviceInfoProbes {
    /**
     * Provider whose initialize returns MBridgeSDK.class; its string-valued methods use this
     * class's own key chars and counters in decode.
     */
    public static final class MBridgeDeviceInfo implements Provider {
        /**
         * Counters read and written only inside decode, kept apart from the step counters the
         * public methods advance.
         */
        private static int seedA;
        private static int seedB = 1;
        /**
         * Step counters advanced by the public methods; each update stores a value reduced modulo
         * 128, so they stay in 0..127.
         */
        private static int stepA = 1;
        private static int stepB;
        /**
         * Key chars for decode's rounds: longKey and charKeyB are XORed with a 64-bit constant and
         * narrowed to char, while charKeyA and charKeyC are passed as the last argument of the
         * reflected helper.
         */
        private static char charKeyA = (char) 59357;
        private static char charKeyB = (char) 22226;
        private static char charKeyC = (char) 29617;
        private static char longKey = (char) 15589;

        /**
         * Builds the ad pair from two decoded strings; args[0] must hold an MBridgeDeviceInfo or
         * the cast throws ClassCastException.
         */
        public static Object createPair(Object[] args, int key, int negatedKey, int checksum) {
            MBridgeDeviceInfo self = (MBridgeDeviceInfo) args[0];
            // Color.blue(0) is 0, so the first string is decoded to 20 chars.
            int firstLength = Color.blue(0) + 20;
            Object[] firstOut = new Object[1];
            decode("",
                    firstLength, firstOut);
            // intern() returns the pooled instance, so equal decoded strings share one object
            // across calls.
            String first = ((String) firstOut[0]).intern();
            // Color.rgb(0, 0, 0) sets alpha to 0xFF and gives -16777216 as an int, so adding
            // 16777219 yields a length of 3.
            int secondLength = Color.rgb(0, 0, 0) + 16777219;
            Object[] secondOut = new Object[1];
            decode("", secondLength, secondOut);
            String second = ((String) secondOut[0]).intern();
            AdPairs.AdPair adPair = new AdPairs.AdPair(first, second);
            // Advances the step counter; because stepA is at most 127, stepB ends in 0..127.
            int counter = stepA + 29;
            stepB = counter % 128;
            int parity = counter % 2;
            return adPair;
        }

        @Override
        public final String getClassName() {
            int counter = stepA + 9;
            stepB = counter % 128;
            int parity = counter % 2;
            float maxVolume = AudioTrack.getMaxVolume();
            // Maps the sign of the maximum volume to -1, 0 or 1 and adds 26, so a positive maximum
            // gives a 27-char name.
            int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 26;
            Object[] out = new Object[1];
            decode("",
                    length, out);
            String name = ((String) out[0]).intern();
            int next = stepA + 123;
            stepB = next % 128;
            if ((next % 2 != 0 ? 98 : 87) != 87) {
                throw null;
            }
            return name;
        }

        @Override
        public final Class initialize() {
            // Reads stepB once so both updates of stepA start from the same value; for example,
            // stepB 5 gives stepA 20 and then 34.
            int current = stepB;
            int counter = current + 15;
            stepA = counter % 128;
            int parity = counter % 2;
            Class<MBridgeSDK> sdkClass = MBridgeSDK.class;
            int next = current + 29;
            stepA = next % 128;
            int nextParity = next % 2;
            return sdkClass;
        }

        @Override
        public final ScriptBridge getConfig() {
            // Tap timeouts below 65536 shift to 0, so the decoded string is 9 chars; it seeds a
            // CampaignParams that is returned as the ScriptBridge.
            int length = (ViewConfiguration.getTapTimeout() >> 16) + 9;
            Object[] out = new Object[1];
            decode("", length, out);
            String value = ((String) out[0]).intern();
            CampaignBridge.CampaignParams campaignParams = new CampaignBridge.CampaignParams(value);
            int counter = stepA + 23;
            stepB = counter % 128;
            int parity = counter % 2;
            return campaignParams;
        }

        @Override
        public final String getVersion() {
            int counter = stepA + 53;
            stepB = counter % 128;
            int parity = counter % 2;
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The sign of the global action key timeout plus 8; a positive timeout gives a 9-char
            // version string.
            int length = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 8;
            Object[] out = new Object[1];
            decode("", length, out);
            String version = ((String) out[0]).intern();
            int next = stepB + 43;
            stepA = next % 128;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                ((Object) null).hashCode();
                throw null;
            }
            return version;
        }

        // Decodes the encoded text two chars at a time over 16 rounds and stores the first length chars in out[0].
        private static void decode(String encoded, int length, Object[] out) {
            // Everything runs inside one try, so any throwable, checked or not, leaves through
            // sneakyThrow unchanged.
            try {
                int entry = seedA + 59;
                seedB = entry % 128;
                if ((entry % 2 == 0 ? 63 : 92) != 92) {
                    throw null;
                }
                Object chars;
                // A null input is cast to char[] as null, so reading source.length below then
                // throws NullPointerException.
                if (encoded != null) {
                    chars = encoded.toCharArray();
                    int afterSplit = seedA + 125;
                    seedB = afterSplit % 128;
                    int splitParity = afterSplit % 2;
                } else {
                    chars = encoded;
                }
                char[] source = (char[]) chars;
                PairCursor cursor = new PairCursor();
                // result has the full source length, but only the first length chars become
                // output, so length must not exceed source.length or new String throws.
                char[] result = new char[source.length];
                cursor.index = 0;
                char[] block = new char[2];
                // Walks source two chars at a time; reading source[index + 1] requires an even
                // length, or the last pair throws ArrayIndexOutOfBoundsException.
                while (cursor.index < source.length) {
                    block[0] = source[cursor.index];
                    block[1] = source[cursor.index + 1];
                    // sum starts at 58224 and drops by 40503 each round, reaching 58224 - 16 *
                    // 40503 = -589824 after 16 rounds; it is reset for every pair.
                    int sum = 58224;
                    int round = 0;
                    while (true) {
                        Throwable failure;
                        step: {
                            // Below 16 rounds both half-steps run; at round 16 control falls
                            // through to write the pair out.
                            if ((round < 16 ? 69 : 52) != 52) {
                                char high = block[1];
                                char low = block[0];
                                // Java precedence makes this (low + sum) ^ ((low << 4) + k), where
                                // k is longKey XORed with the long constant and narrowed back to
                                // char.
                                int mixed = low + sum ^ (low << 4) + (char) (int) (longKey ^ 0x545d52803fd06dbbL);
                                int shifted = low >>> 5;
                                char key = charKeyA;
                                char charValue;
                                try {
                                    Object[] callArgs = new Object[4];
                                    callArgs[3] = (int) key;
                                    callArgs[2] = shifted;
                                    callArgs[1] = mixed;
                                    callArgs[0] = (int) high;
                                    // The four-int helper is cached under id 64968576 and loaded
                                    // only on a miss; scrollbar fade durations below 65536 shift
                                    // to 0, and Color.red(0) + 40 is 40.
                                    Object method = ReflectionCache.methodCache.get(64968576);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                                Color.red(0) + 40,
                                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                                .getMethod("", int.class, int.class, int.class, int.class);
                                        ReflectionCache.methodCache.put(64968576, method);
                                    }
                                    // The helper's Character result replaces block[1]; any
                                    // failure, including a missing method, leaves the round
                                    // through break step with the throwable kept in failure.
                                    charValue = (Character) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break step;
                                }
                                // The second half-step uses the new block[1] to update block[0],
                                // so the two chars alternate within one round.
                                block[1] = charValue;
                                char first = block[0];
                                int mixedNext = charValue + sum ^ (charValue << 4) + (char) (int) (charKeyB ^ 0x545d52803fd06dbbL);
                                int shiftedNext = charValue >>> 5;
                                char nextKey = charKeyC;
                                char charValue1;
                                try {
                                    Object[] callArgs = new Object[4];
                                    callArgs[3] = (int) nextKey;
                                    callArgs[2] = shiftedNext;
                                    callArgs[1] = mixedNext;
                                    callArgs[0] = (int) first;
                                    // Same cache id as the first half-step, so once that step has
                                    // loaded the helper this lookup finds it.
                                    Object method = ReflectionCache.methodCache.get(64968576);
                                    if (method == null) {
                                        int classKey = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
                                        // Maximum drawing cache sizes below 2^24 shift to 0,
                                        // giving 40.
                                        int classLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 40;
                                        // A positive elapsed CPU time has sign 1, so the char
                                        // argument becomes 1 - 1 = 0.
                                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                        method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                                                .getMethod("", int.class, int.class, int.class, int.class);
                                        ReflectionCache.methodCache.put(64968576, method);
                                    }
                                    charValue1 = (Character) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break step;
                                }
                                block[0] = charValue1;
                                sum -= 40503;
                                round++;
                                continue;
                            }
                            // After 16 rounds the mixed pair is stored back at the positions it
                            // was read from.
                            result[cursor.index] = block[0];
                            result[cursor.index + 1] = block[1];
                            // Advances the cursor through a reflected two-argument helper cached
                            // under id -635095394; nothing else in this loop changes cursor.index,
                            // so the outer loop relies on this call to progress.
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = cursor;
                                callArgs[0] = cursor;
                                Object method = ReflectionCache.methodCache.get(-635095394);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    // complexToFraction(0, 0, 0) is 0.0, so the first argument is
                                    // 0; thread priorities from -20 to 19 plus 20 give 0..39,
                                    // which shift right by 6 to 0.
                                    method = ((Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1
                                            : complexToFraction == 0.0F ? 0 : -1,
                                            (ViewConfiguration.getTapTimeout() >> 16) + 40,
                                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-635095394, method);
                                }
                                ((Method) method).invoke(null, callArgs);
                                // Leaves the round loop only when the cursor call succeeds,
                                // returning to the outer pair loop.
                                break;
                            } catch (Throwable thrown) {
                                failure = thrown;
                            }
                        }
                        // Reached only after a reflected call fails; InvocationTargetException
                        // carries the helper's own exception as its cause, so that cause is thrown
                        // in preference to the wrapper.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                }
                // Keeps the first length chars of the buffer; a length of 0 yields an empty
                // string, and a negative length throws.
                out[0] = new String(result, 0, length);
            } catch (Throwable undeclared) {
                // The throw keyword only satisfies the compiler, since sneakyThrow itself throws
                // the original throwable.
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public final AdPairs.AdPair getPair() {
            try {
                // Wraps this in args[0] for createPair; the last argument is the int returned by a
                // reflectively resolved static method that is given this.
                return (AdPairs.AdPair) createPair(new Object[]{this}, -1907193378, 1907193378,
                        ((Integer) Class.forName("").getMethod("", Object.class)
                        .invoke(null, this)).intValue());
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * The cast to T is erased at runtime, so a checked throwable is thrown as it is, without
         * wrapping or a throws clause; the RuntimeException return type exists only so callers can
         * write throw sneakyThrow(...).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Provider whose initialize returns MIntegralSDK.class; it mirrors MBridgeDeviceInfo with its
     * own counters and key chars, and getVersion goes through invokeWith and readVersion rather
     * than computing inline.
     */
    public static final class MIntegralDeviceInfo implements Provider {
        /**
         * seedC and seedD are touched only in decode; stepC and stepD are advanced by the public
         * methods.
         */
        private static int seedC;
        private static int seedD = 1;
        private static int stepC = 1;
        /**
         * In decode, charKeyF and longKeyB are XORed with the long constant as additive keys,
         * while charKeyD and charKeyE go to the reflected helper.
         */
        private static char charKeyD = '\u29e4';
        private static int stepD;
        private static char charKeyE = '\uae66';
        private static char charKeyF = '\u1fe5';
        private static char longKeyB = '\u08f3';

        /**
         * Static entry used by getVersion; it forwards args to readVersion and returns that
         * string.
         */
        public static Object invokeWith(Object[] args, int key, int negatedKey, int checksum) {
            return readVersion(args);
        }

        @Override
        public final String getClassName() {
            int counter = stepC + 75;
            stepD = counter % 128;
            int parity = counter % 2;
            // Process IDs below 2^22 shift to 0, giving a 31-char name.
            int length = (android.os.Process.myPid() >> 22) + 31;
            Object[] out = new Object[1];
            decode("",
                    length, out);
            String name = ((String) out[0]).intern();
            int next = stepC + 31;
            stepD = next % 128;
            int nextParity = next % 2;
            return name;
        }

        @Override
        public final Class initialize() {
            int counter = stepC + 43;
            int bucket = counter % 128;
            stepD = bucket;
            if ((counter % 2 != 0 ? 16 : 22) == 16) {
                Class<MIntegralSDK> sdkClass = MIntegralSDK.class;
                throw null;
            }
            // For example, stepC 1 gives bucket 44, and 44 + 111 = 155 reduces to a new stepC of
            // 27.
            Class<MIntegralSDK> sdkClass = MIntegralSDK.class;
            bucket += 111;
            stepC = bucket % 128;
            if ((bucket % 2 == 0 ? 1 : 0) != 0) {
                throw null;
            }
            return sdkClass;
        }

        @Override
        public final AdPairs.AdPair getPair() {
            int firstLength = 19 - TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] firstOut = new Object[1];
            decode("",
                    firstLength, firstOut);
            String first = ((String) firstOut[0]).intern();
            // getBitsPerPixel returns -1 for format 0, ImageFormat.UNKNOWN, so the second string
            // is 2 - (-1) = 3 chars.
            int secondLength = 2 - ImageFormat.getBitsPerPixel(0);
            Object[] secondOut = new Object[1];
            decode("", secondLength, secondOut);
            String second = ((String) secondOut[0]).intern();
            AdPairs.AdPair adPair = new AdPairs.AdPair(first, second);
            int counter = stepC + 95;
            stepD = counter % 128;
            int parity = counter % 2;
            return adPair;
        }

        @Override
        public final ScriptBridge getConfig() {
            // A packed position of 0 marks a group, so getPackedPositionChild returns -1 and the
            // decoded string that seeds a ClassResolver is 9 chars.
            int length = 8 - ExpandableListView.getPackedPositionChild(0L);
            Object[] out = new Object[1];
            decode("", length, out);
            String value = ((String) out[0]).intern();
            CampaignBridge.ClassResolver classResolver = new CampaignBridge.ClassResolver(value);
            int counter = stepD + 39;
            stepC = counter % 128;
            if ((counter % 2 == 0 ? 0 : 1) != 0) {
                return classResolver;
            }
            int trap = 80 / 0;
            return classResolver;
        }

        /**
         * args[0] must hold an MIntegralDeviceInfo or the cast throws ClassCastException.
         */
        private static Object readVersion(Object[] args) {
            MIntegralDeviceInfo self = (MIntegralDeviceInfo) args[0];
            int counter = stepC + 33;
            stepD = counter % 128;
            int parity = counter % 2;
            // combineMeasuredStates(0, 0) is 0, so the version string is 9 chars.
            int length = 9 - View.combineMeasuredStates(0, 0);
            Object[] out = new Object[1];
            decode("", length, out);
            String version = ((String) out[0]).intern();
            int next = stepD + 67;
            stepC = next % 128;
            if ((next % 2 == 0 ? 99 : 16) != 16) {
                throw null;
            }
            return version;
        }

        // Decodes the encoded text two chars at a time over 16 rounds and stores the first length chars in out[0].
        private static void decode(String encoded, int length, Object[] out) {
            try {
                Object chars;
                // A null input skips toCharArray and stays null, so source.length below throws
                // NullPointerException.
                if ((encoded != null ? 76 : 66) != 76) {
                    chars = encoded;
                } else {
                    int entry = seedC + 65;
                    seedD = entry % 128;
                    if (entry % 2 == 0) {
                        encoded.toCharArray();
                        throw null;
                    }
                    chars = encoded.toCharArray();
                }
                char[] source = (char[]) chars;
                PairCursor cursor = new PairCursor();
                char[] result = new char[source.length];
                cursor.index = 0;
                char[] block = new char[2];
                while ((cursor.index < source.length ? 50 : 15) != 15) {
                    block[0] = source[cursor.index];
                    block[1] = source[cursor.index + 1];
                    // Unlike the other decode, this one also bumps seedD once per pair, not only
                    // on entry.
                    int loopCounter = seedC + 25;
                    seedD = loopCounter % 128;
                    int loopParity = loopCounter % 2;
                    int sum = 58224;
                    int round = 0;
                    while (true) {
                        Throwable failure;
                        step: {
                            if (round < 16) {
                                char high = block[1];
                                char low = block[0];
                                // The mix has the same shape as in the other decode, with charKeyF
                                // as the additive key and charKeyD as the helper's last argument.
                                int mixed = low + sum ^ (low << 4) + (char) (int) (charKeyF ^ 0x545d52803fd06dbbL);
                                int shifted = low >>> 5;
                                char key = charKeyD;
                                char charValue;
                                try {
                                    Object[] callArgs = new Object[4];
                                    callArgs[3] = (int) key;
                                    callArgs[2] = shifted;
                                    callArgs[1] = mixed;
                                    callArgs[0] = (int) high;
                                    Object method = ReflectionCache.methodCache.get(64968576);
                                    if (method == null) {
                                        // Fling velocities and jump-tap timeouts below 65536 shift
                                        // to 0, and getPackedPositionGroup(0L) is 0, so the
                                        // arguments are 0, 40 and 0.
                                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 40,
                                                (char) ExpandableListView.getPackedPositionGroup(0L)))
                                                .getMethod("", int.class, int.class, int.class, int.class);
                                        ReflectionCache.methodCache.put(64968576, method);
                                    }
                                    charValue = (Character) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break step;
                                }
                                block[1] = charValue;
                                char first = block[0];
                                // The second half-step uses longKeyB as its additive key and
                                // charKeyE as the helper's last argument.
                                int mixedNext = charValue + sum ^ (charValue << 4) + (char) (int) (longKeyB ^ 0x545d52803fd06dbbL);
                                int shiftedNext = charValue >>> 5;
                                char nextKey = MIntegralDeviceInfo.charKeyE;
                                char charValue1;
                                try {
                                    Object[] callArgs = new Object[4];
                                    callArgs[3] = (int) nextKey;
                                    callArgs[2] = shiftedNext;
                                    callArgs[1] = mixedNext;
                                    callArgs[0] = (int) first;
                                    Object method = ReflectionCache.methodCache.get(64968576);
                                    if (method == null) {
                                        // resolveOpacity returns its input when both opacities
                                        // match, 0 here; long-press timeouts below 65536 give 40;
                                        // and -1 - getBitsPerPixel(0) is -1 - (-1) = 0.
                                        method = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0),
                                                (ViewConfiguration.getLongPressTimeout() >> 16) + 40,
                                                (char) (-1 - ImageFormat.getBitsPerPixel(0))))
                                                .getMethod("", int.class, int.class, int.class, int.class);
                                        ReflectionCache.methodCache.put(64968576, method);
                                    }
                                    charValue1 = (Character) ((Method) method).invoke(null, callArgs);
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    break step;
                                }
                                block[0] = charValue1;
                                sum -= 40503;
                                round++;
                                continue;
                            }
                            result[cursor.index] = block[0];
                            result[cursor.index + 1] = block[1];
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = cursor;
                                callArgs[0] = cursor;
                                // Shares id -635095394 and the static cache with the other class's
                                // decode, so whichever decode loads the helper first fills it for
                                // both.
                                Object method = ReflectionCache.methodCache.get(-635095394);
                                if (method == null) {
                                    // resolveSizeAndState with an UNSPECIFIED spec returns the
                                    // size, 0; getPackedPositionType(0L) is the group type 0,
                                    // giving 40; complexToFraction of 0 is 0.0, giving char 0.
                                    int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                                    int classLength = ExpandableListView.getPackedPositionType(0L) + 40;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(resolveSizeAndState, classLength,
                                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-635095394, method);
                                }
                                ((Method) method).invoke(null, callArgs);
                                break;
                            } catch (Throwable thrown) {
                                failure = thrown;
                            }
                        }
                        // A failed reflected call is unwrapped to its cause when there is one,
                        // matching the other decode.
                        Throwable cause = failure.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw failure;
                    }
                }
                // Only the first length chars are kept, so length must lie between 0 and the
                // source length.
                out[0] = new String(result, 0, length);
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public final String getVersion() {
            try {
                // Wraps this in args[0] for invokeWith; the last argument is the int returned by a
                // reflectively resolved static method that is given this.
                return (String) invokeWith(new Object[]{this}, -61331108, 61331108,
                        ((Integer) Class.forName("").getMethod("", Object.class)
                        .invoke(null, this)).intValue());
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        /**
         * Same unchecked rethrow as in MBridgeDeviceInfo: erasure of T lets a checked throwable
         * escape undeclared.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
