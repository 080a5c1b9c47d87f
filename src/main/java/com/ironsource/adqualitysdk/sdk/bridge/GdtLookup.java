/*
 * Implements Provider for the GDT ad SDK by producing each string it reports from a slice of the
 * static sTypedChars table through decode. The strings become the class name, the two halves of an
 * AdPair, the name handed to a GdtScriptBridge, or the version text, while initialize returns
 * GDTAdSdk.class directly. decode turns each character of the slice into a long through one
 * reflectively loaded method and mixes it with sKey, its index and a salt through a second method.
 * It then narrows every long back to a char. The getters also advance the shared static counters
 * sSeedA and sIndex modulo 128 and pick a branch by their parity; nothing synchronizes these
 * counters across threads. Any failure inside decode is unwrapped to its cause and rethrown
 * unchecked through rethrow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.reflect.Method;

public final class GdtLookup implements Provider
{
    /**
     * Counter pair used only inside decode; each step stores (other + constant) % 128, so both
     * stay in 0..127.
     */
    private static int sCounterA;
    private static int sCounterB = 1;
    /**
     * Counter pair shared by the getters and invokeDecode, updated the same way as sCounterA and
     * sCounterB, modulo 128.
     */
    private static int sSeedA = 1;
    private static int sIndex;
    /**
     * Character table that decode reads from; callers pass an offset and length that must lie
     * within it, or the array read in decode throws.
     */
    private static char[] sTypedChars = {};
    /**
     * Key passed unchanged as the third argument of the mixing method for every decoded character.
     */
    private static long sKey = 1905124529515908150L;

    // Entry point reached through a reflective identity hash lookup.
    public static Object invokeDecode(Object[] args, int methodId, int identityCode, int seed)
    {
        // args[0] must be a GdtLookup, or this cast throws ClassCastException before anything is
        // decoded.
        GdtLookup lookup = (GdtLookup) args[0];
        // Example: with sSeedA at its initial 1, next is 124, sIndex becomes 124, and the even
        // parity selects the else branch.
        int next = sSeedA + 123;
        sIndex = next % 128;
        Object result;
        if ((next % 2 != 0 ? 87 : 30) != 30)
        {
            int length = 124 << (ViewConfiguration.getJumpTapTimeout() >>> 102);
            char salt = (char) TextUtils.getOffsetBefore("", 1);
            int offset = 64 - ViewConfiguration.getMaximumDrawingCacheSize() * 5;
            Object[] out = new Object[1];
            decode(length, salt, offset, out);
            result = out[0];
        }
        else
        {
            // When the jump-tap timeout is below 65536 ms the shift yields 0, giving a 7-character
            // slice; likewise the drawing cache size shifted by 24 yields 0 for values under 2^24,
            // giving offset 52.
            int length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 7;
            char salt = (char) TextUtils.getOffsetBefore("", 0);
            int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52;
            Object[] out = new Object[1];
            decode(length, salt, offset, out);
            result = out[0];
        }
        // Interning returns the pooled instance, so repeated calls hand back the same String
        // object.
        return ((String) result).intern();
    }

    @Override
    public final String getClassName()
    {
        int next = sSeedA + 11;
        sIndex = next % 128;
        Object result;
        if ((next % 2 != 0 ? 0 : 1) != 0)
        {
            float minVolume = AudioTrack.getMinVolume();
            // AudioTrack.getMinVolume() is 0.0, so the sign expression is 0 and 31 characters are
            // decoded from offset Color.green(0), which is 0.
            int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 31;
            char salt = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            int offset = Color.green(0);
            Object[] out = new Object[1];
            decode(length, salt, offset, out);
            result = out[0];
        }
        else
        {
            float minVolume = AudioTrack.getMinVolume();
            int length = 0 % (minVolume > 2.0F ? 1 : minVolume == 2.0F ? 0 : -1);
            char salt = (char) (ViewConfiguration.getDoubleTapTimeout() >> 103);
            int offset = Color.green(0);
            Object[] out = new Object[1];
            decode(length, salt, offset, out);
            result = out[0];
        }
        return ((String) result).intern();
    }

    @Override
    public final Class initialize()
    {
        int next = sSeedA + 55;
        sIndex = next % 128;
        if ((next % 2 != 0 ? 0 : 1) == 0)
        {
            Class<GDTAdSdk> sdkClass = GDTAdSdk.class;
            throw null;
        }
        // Evaluating the class literal requires GDTAdSdk on the classpath; without it a
        // NoClassDefFoundError is raised here, not at construction.
        return GDTAdSdk.class;
    }

    @Override
    public final AdPairs.AdPair getPair()
    {
        // PointF.length(0, 0) is 0, so the sign term is 0 and the first string is 18 characters
        // long.
        float distance = PointF.length(0.0F, 0.0F);
        int firstLength = 18 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
        // Process ids below 2^22 shift to 0, giving a salt of character 0.
        char firstSalt = (char) (android.os.Process.myPid() >> 22);
        int firstOffset = TextUtils.indexOf("", "", 0) + 31;
        Object[] firstOut = new Object[1];
        decode(firstLength, firstSalt, firstOffset, firstOut);
        String first = ((String) firstOut[0]).intern();
        int secondLength = 3 - TextUtils.indexOf("", "", 0);
        float secondDistance = PointF.length(0.0F, 0.0F);
        // The distance is again 0, so the second string is decoded with salt 30856.
        char secondSalt = (char) ((secondDistance > 0.0F ? 1 : secondDistance == 0.0F ? 0 : -1) + 30856);
        int secondOffset = TextUtils.indexOf("", "", 0) + 49;
        Object[] secondOut = new Object[1];
        decode(secondLength, secondSalt, secondOffset, secondOut);
        String second = ((String) secondOut[0]).intern();
        // The pair is built before the counters move, so its contents never depend on the parity
        // check below.
        AdPairs.AdPair pair = new AdPairs.AdPair(first, second);
        int next = sIndex + 83;
        sSeedA = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1)
        {
            int trap = 33 / 0;
        }
        return pair;
    }

    @Override
    public final ScriptBridge getConfig()
    {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime is positive once the device has booted, so the sign term is 1 and 7
        // characters are decoded.
        int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 6;
        char salt = (char) View.MeasureSpec.getMode(0);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction of 0 is 0, so the offset is 52 and the salt from
        // MeasureSpec.getMode(0) is 0.
        int offset = 52 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decode(length, salt, offset, out);
        String name = ((String) out[0]).intern();
        GdtScriptBridge bridge = new GdtScriptBridge(name);
        int next = sIndex + 23;
        sSeedA = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
        return bridge;
    }

    // Decodes length characters of sTypedChars starting at offset and stores the text in out[0].
    private static void decode(int length, char salt, int offset, Object[] out)
    {
        try
        {
            // The cursor's index is shared with the reflectively invoked advance method, which
            // receives the cursor twice; the shown code only resets index to 0, so each loop moves
            // forward only through that call.
            IndexHolder2 cursor = new IndexHolder2();
            // First pass fills one long per output character; the second pass narrows them into
            // chars.
            long[] values = new long[length];
            cursor.index = 0;
            Throwable failure;
            while (true)
            {
                // Once the first pass has covered every position, control switches to the
                // narrowing pass, which restarts the cursor at 0.
                if ((cursor.index < length ? 1 : 0) != 1)
                {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true)
                    {
                        // When the narrowing pass reaches length, the collected chars become the
                        // result; for length 0 both passes are skipped and the result is the empty
                        // string.
                        if ((cursor.index < length ? 0 : 1) != 0)
                        {
                            String text = new String(chars);
                            int next = sCounterB + 23;
                            sCounterA = next % 128;
                            if (next % 2 != 0)
                            {
                                int trap = 17 / 0;
                                out[0] = text;
                                return;
                            }
                            out[0] = text;
                            return;
                        }
                        int next = sCounterA + 61;
                        sCounterB = next % 128;
                        if ((next % 2 == 0 ? 74 : 47) != 47)
                        {
                            // The cast keeps only the low 16 bits of the mixed long.
                            chars[cursor.index] = (char) (int) values[cursor.index];
                            try
                            {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // Methods are cached in ReflectionCache.methodCache under fixed
                                // ids, so the class is loaded and the method looked up only on the
                                // first miss.
                                Object method = ReflectionCache.methodCache.get(-1482388838);
                                if (method == null)
                                {
                                    method = ((Class) ReflectionCache.loadClass(-16777216 - Color.rgb(0, 0, 0),
                                            (android.os.Process.myPid() >> 22) + 40, (char) View.resolveSize(0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-1482388838, method);
                                }
                                ((Method) method).invoke(null, args);
                            }
                            catch (Throwable e)
                            {
                                // Any failure leaves the inner loop; the break at the end of this
                                // block then leaves the outer loop as well, carrying the
                                // throwable.
                                failure = e;
                                break;
                            }
                            int trap = 85 / 0;
                            continue;
                        }
                        chars[cursor.index] = (char) (int) values[cursor.index];
                        try
                        {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null)
                            {
                                method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0),
                                        40 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        (char) (TextUtils.indexOf("", '0') + 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        }
                        catch (Throwable e)
                        {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                int position = cursor.index;
                // The table index is offset plus position, so a slice starting at 52 with length 7
                // reads entries 52 through 58.
                char encodedChar = sTypedChars[offset + cursor.index];
                long value;
                try
                {
                    // The character is boxed as an int to match the int parameter of the
                    // conversion method, which returns a boxed Long.
                    Object[] args = {(int) encodedChar};
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null)
                    {
                        int resolveOpacity = Drawable.resolveOpacity(0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionCache.loadClass(resolveOpacity,
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 39,
                                (char) View.MeasureSpec.getSize(0))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                }
                catch (Throwable e)
                {
                    failure = e;
                    break;
                }
                long index = cursor.index;
                long cipherKey = GdtLookup.sKey;
                long mixed;
                try
                {
                    // Mixing arguments are the converted value, the position, sKey and the salt
                    // widened to int, in that order, matching the parameter list given to
                    // getMethod.
                    Object[] args = new Object[4];
                    args[3] = (int) salt;
                    args[2] = cipherKey;
                    args[1] = index;
                    args[0] = value;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null)
                    {
                        method = ((Class) ReflectionCache.loadClass(KeyEvent.keyCodeFromString(""), Color.red(0) + 40,
                                (char) KeyEvent.keyCodeFromString("")))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                }
                catch (Throwable e)
                {
                    failure = e;
                    break;
                }
                // Writes to the position saved before the call, so the result lands in the right
                // slot even if the cursor has moved.
                values[position] = mixed;
                try
                {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null)
                    {
                        int classIndex = TextUtils.lastIndexOf("", '0') + 1;
                        int classOffset = 40 - TextUtils.getCapsMode("", 0, 0);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass(classIndex, classOffset,
                                (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                - 1))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                }
                catch (Throwable e)
                {
                    failure = e;
                }
                break;
            }
            // Method.invoke wraps exceptions from the invoked code in InvocationTargetException,
            // so the cause is rethrown when present and the throwable itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw failure;
        }
        catch (Throwable throwable)
        {
            // Rethrows through rethrow so checked exceptions leave decode without a throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    public final String getVersion()
    {
        try
        {
            // Routes through invokeDecode with this as args[0], and passes the object's identity
            // hash, fetched reflectively from System.identityHashCode, as the last argument.
            return (String) invokeDecode(new Object[]{this}, 410249609, -410249609,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked after erasure, so the original throwable propagates as is;
        // the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
