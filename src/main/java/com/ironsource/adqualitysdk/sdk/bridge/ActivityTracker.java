/*
 * Reacts to activity resume and pause callbacks by handing each event, with its activity, to a
 * worker thread through ThreadDispatcher. It also builds a small JSONObject that describes an
 * activity by its runtime class name. The JSON key and any log text are rebuilt at run time by
 * decodeString. decodeString calls helper methods that are fetched reflectively and cached in
 * ReflectionCache.methodCache. Static step counters change on each public call, are each kept in
 * 0..127 by modulo 128, and their parity picks between code paths.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityTracker implements ActivityCallback {
    /**
     * cursor and counter feed each other: each public method derives one from the other plus a
     * fixed step, modulo 128.
     */
    static int cursor;
    private static int indexB = 1;
    static int counter = 1;
    private static int indexA;
    /**
     * Masked keys: decodeString XORs each one with the same 64-bit constant before mixing it into
     * every output char.
     */
    private static char charKey = (char) 20324;
    private static int intKey = -1251599005;
    private static long longKey = -3638145189989180061L;

    // Decodes an encoded string literal into output[0]; helper methods are looked up reflectively.
    private static void decodeString(char seedChar, int keyOffset, String stateText, String cipherText, String keyText, Object[] output) {
        // Any failure, including one raised inside a reflected helper, leaves through sneakyThrow
        // as the original throwable.
        try {
            int step = indexA + 35;
            indexB = step % 128;
            char[] saltChars;
            if (step % 2 == 0) {
                int unusedDivision = 74 / 0;
                saltChars = (keyText == null ? null : keyText.toCharArray());
            } else {
                saltChars = (keyText == null ? null : keyText.toCharArray());
            }
            char[] keyBytes = (cipherText != null ? cipherText.toCharArray() : null);
            char[] sourcePack;
            if (stateText != null) {
                int stateStep = indexB + 91;
                indexA = stateStep % 128;
                sourcePack = stateText.toCharArray();
                int nextStep = indexA + 117;
                indexB = nextStep % 128;
            } else {
                sourcePack = null;
            }
            SymbolToken state = new SymbolToken();
            int mixedLength = saltChars.length;
            char[] mixed = new char[mixedLength];
            int sourceLength = sourcePack.length;
            char[] sourceCopy = new char[sourceLength];
            System.arraycopy(saltChars, 0, mixed, 0, mixedLength);
            System.arraycopy(sourcePack, 0, sourceCopy, 0, sourceLength);
            // Seed the mix by XORing the first salt char with seedChar and shifting the third
            // state char by keyOffset, so the same packed data gives different output for
            // different call arguments.
            mixed[0] ^= seedChar;
            sourceCopy[2] += (char) keyOffset;
            int resultLength = keyBytes.length;
            char[] resultBuffer = new char[resultLength];
            state.index = 0;
            // One output char is produced per cipher char; state.index is the shared cursor that
            // the reflected helpers receive and that the loop advances at its end.
            while (state.index < resultLength) {
                int firstIndex;
                int secondIndex;
                try {
                    // Each helper Method is resolved once per cache key and then reused; on a miss
                    // the class is loaded, the method is looked up and the result is stored under
                    // the same key.
                    Object finder = ReflectionCache.methodCache.get(708618042);
                    if (finder == null) {
                        finder = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0),
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 40,
                                (char) KeyEvent.keyCodeFromString(""))).getMethod("", Object.class);
                        ReflectionCache.methodCache.put(708618042, finder);
                    }
                    firstIndex = (Integer) ((Method) finder).invoke(null, state);
                    Object locator = ReflectionCache.methodCache.get(-136785610);
                    if (locator == null) {
                        locator = ((Class) ReflectionCache.loadClass(ViewConfiguration.getKeyRepeatDelay() >> 16,
                                View.MeasureSpec.getMode(0) + 40, (char) TextUtils.getOffsetAfter("", 0)))
                                .getMethod("", Object.class);
                        ReflectionCache.methodCache.put(-136785610, locator);
                    }
                    secondIndex = (Integer) ((Method) locator).invoke(null, state);
                } catch (Throwable throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the helper's own exception; the wrapper is
                    // rethrown only when it has no cause.
                    Throwable cause = throwable.getCause();
                    if (cause == null) {
                        throw throwable;
                    }
                    throw cause;
                }
                // mixed[state.index % 4] cycles through the first four salt chars: at state.index
                // 6 it reads mixed[2], multiplies it by 32718, and passes it with the state char
                // to the helper that updates state.
                int hashBucket = mixed[state.index % 4] * 32718;
                char firstSrc = sourceCopy[firstIndex];
                try {
                    Object tracker = ReflectionCache.methodCache.get(-1688292135);
                    if (tracker == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        tracker = ((Class) ReflectionCache.loadClass((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1,
                                39 - android.os.Process.getGidForName(""),
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                .getMethod("", Object.class, int.class, int.class);
                        ReflectionCache.methodCache.put(-1688292135, tracker);
                    }
                    ((Method) tracker).invoke(null, state, hashBucket, (int) firstSrc);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause == null) {
                        throw throwable;
                    }
                    throw cause;
                }
                int bucketId = mixed[secondIndex] * 32718;
                char secondSrc = sourceCopy[firstIndex];
                char value;
                try {
                    Object recorder = ReflectionCache.methodCache.get(-2085831577);
                    if (recorder == null) {
                        recorder = ((Class) ReflectionCache.loadClass(Drawable.resolveOpacity(0, 0), 40 - TextUtils.indexOf("", "", 0, 0),
                                (char) View.combineMeasuredStates(0, 0))).getMethod("", int.class, int.class);
                        ReflectionCache.methodCache.put(-2085831577, recorder);
                    }
                    value = (Character) ((Method) recorder).invoke(null, bucketId, (int) secondSrc);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause == null) {
                        throw throwable;
                    }
                    throw cause;
                }
                // Write back the helper's char and the updated state.value, so later iterations
                // work on the evolving tables rather than the original input.
                sourceCopy[secondIndex] = value;
                mixed[secondIndex] = state.value;
                int targetIndex = state.index;
                char keyChar2 = keyBytes[state.index];
                // The output char combines the just-updated salt char, the cipher char and the
                // unmasked static keys by XOR, then the char casts cut it to 16 bits.
                long keyLong = mixed[secondIndex] ^ keyChar2 ^ (longKey ^ 0xcd82b639b5661d63L);
                resultBuffer[targetIndex] = (char) (int) ((int) (intKey ^ 0xcd82b639b5661d63L) ^ keyLong
                        ^ (char) (int) (charKey ^ 0xcd82b639b5661d63L));
                state.index++;
            }
            // output is a one-slot array so this static method can hand its String back to the
            // caller.
            output[0] = new String(resultBuffer);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    final EventManager eventManager;

    ActivityTracker(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    /**
     * Thin wrapper that returns buildActivityInfo's result and also advances the step counters.
     */
    static JSONObject activityInfoOf(Activity activity) {
        int step = counter + 123;
        cursor = step % 128;
        JSONObject info = buildActivityInfo(activity);
        int nextStep = counter + 65;
        cursor = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return info;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // The work moves off the calling thread; the closure is given this tracker and the
        // activity.
        ThreadDispatcher.runOnWorkerThread(new AlClosure5x1(this, activity));
        counter = (cursor + 57) % 128;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ThreadDispatcher.runOnWorkerThread(new AlClosure5x4(this, activity));
        int step = cursor + 59;
        counter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Builds a new JSONObject on each call that maps a decoded key to the activity's fully
     * qualified class name. If put throws JSONException, two decoded strings are logged through
     * DebugLogger.logInfo and the returned object stays empty.
     */
    static JSONObject buildActivityInfo(Activity activity) {
        JSONObject info = new JSONObject();
        try {
            // The seed char and offset for decodeString are computed from platform calls;
            // interning the decoded key lets repeated calls share one String instance.
            char packedPositionType = (char) ExpandableListView.getPackedPositionType(0L);
            int threadPriority = android.os.Process.getThreadPriority(0) + 20;
            int i = 513944671 - (threadPriority >> 6);
            Object[] decoded = new Object[1];
            decodeString(packedPositionType, i, "\0\0\0\0", "", "", decoded);
            info.put(((String) decoded[0]).intern(), activity.getClass().getName());
        } catch (JSONException e) {
            Object[] decoded = new Object[1];
            float maxVolume = AudioTrack.getMaxVolume();
            char c = (char) ((maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) - 1);
            int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration() >> 16;
            int i2 = -471475087 - scrollBarFadeDuration;
            decodeString(c, i2, "\0\0\0\0", "", "", decoded);
            String intern = ((String) decoded[0]).intern();
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            char c2 = (char) ((complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 35124);
            int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength() >> 16;
            decodeString(c2, fadingEdgeLength, "\0\0\0\0", "", "", decoded);
            DebugLogger.logInfo(intern, ((String) decoded[0]).intern());
        }
        // The counter update runs on both the success and the logged-failure path.
        cursor = (counter + 3) % 128;
        return info;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so checked throwables pass the
        // compiler. The cast is erased at run time, so the original throwable propagates
        // unchanged. The return type lets callers write throw sneakyThrow(...) so that the path
        // visibly ends.
        throw (T) thrown;
    }
}
