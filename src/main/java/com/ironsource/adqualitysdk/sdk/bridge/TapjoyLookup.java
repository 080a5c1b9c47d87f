/*
 * Implements Provider for the Tapjoy SDK, producing each reported string through decode. decode
 * runs KeyedDecoder.decode with sKey XOR a fixed mask and a seed, then treats the first four
 * decoded chars as a repeating mask. Each later char is XORed with one of them and rewritten in
 * place by a reflectively loaded method that also takes the char's output offset and sKey.
 * getConfig reaches createBridge through invokeCreate and wraps the decoded name in a
 * TapjoyScriptBridge; initialize returns Tapjoy.class. The getters also advance the shared static
 * counters sSeed and sSlot modulo 128 without synchronization.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tapjoy.Tapjoy;

import java.lang.reflect.Method;

public final class TapjoyLookup implements Provider
{
    /**
     * Counter pair used only by decode, each kept in 0..127 by the modulo.
     */
    private static int sCounterA;
    private static int sCounterB = 1;
    private static int sSlot;
    private static long sKey = 4238142866209234225L;
    private static int sSeed = 1;

    // Entry point reached through a reflective identity hash lookup.
    public static Object invokeCreate(Object[] args, int methodId, int identityCode, int seed)
    {
        return createBridge(args);
    }

    @Override
    public final String getClassName()
    {
        int next = sSeed + 45;
        sSlot = next % 128;
        int parity = next % 2;
        // For fading-edge lengths below 65536 the shift yields 0, so the seed is 1.
        int seed = 1 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] out = new Object[1];
        decode("",
                seed, out);
        String label = ((String) out[0]).intern();
        int step = sSlot + 65;
        sSeed = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1)
        {
            int trap = 80 / 0;
        }
        return label;
    }

    @Override
    public final Class initialize()
    {
        int seed = sSeed;
        int next = seed + 29;
        sSlot = next % 128;
        int parity = next % 2;
        // Evaluating the class literal requires the Tapjoy SDK on the classpath, or
        // NoClassDefFoundError is thrown here.
        Class<Tapjoy> sdkClass = Tapjoy.class;
        int step = seed + 49;
        sSlot = step % 128;
        if ((step % 2 != 0 ? 27 : 14) != 14)
        {
            ((Object) null).hashCode();
            throw null;
        }
        return sdkClass;
    }

    @Override
    public final AdPairs.AdPair getPair()
    {
        // normalizeMetaState(0) is 0, so the first string uses seed 1.
        int firstSeed = KeyEvent.normalizeMetaState(0) + 1;
        Object[] firstOut = new Object[1];
        decode("",
                firstSeed, firstOut);
        String first = ((String) firstOut[0]).intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The scroll friction is positive, so the second string also decodes with seed 1.
        int secondSeed = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
        Object[] secondOut = new Object[1];
        decode("", secondSeed, secondOut);
        String second = ((String) secondOut[0]).intern();
        AdPairs.AdPair pair = new AdPairs.AdPair(first, second);
        int next = sSlot + 69;
        sSeed = next % 128;
        int parity = next % 2;
        return pair;
    }

    private static Object createBridge(Object[] args)
    {
        // args[0] must be a TapjoyLookup, or this cast throws ClassCastException.
        TapjoyLookup lookup = (TapjoyLookup) args[0];
        // MeasureSpec.getMode(0) is 0, so the bridge name decodes with seed 1.
        int seed = View.MeasureSpec.getMode(0) + 1;
        Object[] out = new Object[1];
        decode("", seed, out);
        String name = ((String) out[0]).intern();
        TapjoyScriptBridge bridge = new TapjoyScriptBridge(name);
        int next = sSlot + 97;
        sSeed = next % 128;
        if ((next % 2 == 0 ? 30 : 47) != 30)
        {
            return bridge;
        }
        int trap = 1 / 0;
        return bridge;
    }

    @Override
    public final String getVersion()
    {
        int next = sSeed + 113;
        sSlot = next % 128;
        Object result;
        if ((next % 2 != 0 ? 0 : 1) != 1)
        {
            // Color.rgb(0, 1, 0) is -16776960, so the remainder is 257 and this branch decodes
            // with seed 257.
            int seed = 16777217 % Color.rgb(0, 1, 0);
            Object[] out = new Object[1];
            decode("", seed, out);
            result = out[0];
        }
        else
        {
            // Color.rgb(0, 0, 0) is -16777216, so the seed is 1.
            int seed = Color.rgb(0, 0, 0) + 16777217;
            Object[] out = new Object[1];
            decode("", seed, out);
            result = out[0];
        }
        return ((String) result).intern();
    }

    // Decodes an obfuscated string and stores the plain text in out[0].
    private static void decode(String encoded, int seed, Object[] out)
    {
        try
        {
            Object source = encoded;
            if ((encoded != null ? 1 : 0) == 1)
            {
                int next = sCounterA + 69;
                sCounterB = next % 128;
                if (next % 2 == 0)
                {
                    source = encoded.toCharArray();
                    int trap = 94 / 0;
                }
                else
                {
                    source = encoded.toCharArray();
                }
            }
            char[] chars = (char[]) source;
            KeyedDecoder state = new KeyedDecoder();
            // The key passed to KeyedDecoder is sKey XORed with a fixed mask, while the
            // per-character method below receives sKey unmasked.
            char[] decoded = KeyedDecoder.decode(TapjoyLookup.sKey ^ 0xd364545be2d93346L, chars, seed);
            // Positions 0 to 3 form the mask and are never rewritten, since the loop starts at 4;
            // the decoded array must therefore hold at least four chars.
            state.position = 4;
            Throwable failure;
            while (true)
            {
                if ((state.position < decoded.length ? 1 : 0) != 1)
                {
                    // Only the chars after the four mask positions form the result; a decoded
                    // array of exactly four chars yields the empty string.
                    String text = new String(decoded, 4, decoded.length - 4);
                    int next = sCounterB + 3;
                    sCounterA = next % 128;
                    int parity = next % 2;
                    out[0] = text;
                    return;
                }
                int next = sCounterB + 13;
                sCounterA = next % 128;
                int parity = next % 2;
                // offset is the index within the output text; for example position 6 gives offset
                // 2.
                state.offset = state.position - 4;
                int position = state.position;
                // Each char is XORed with the mask char at position % 4; position 6 uses
                // decoded[2].
                long mixed = decoded[state.position] ^ decoded[state.position % 4];
                long offset = state.offset;
                long cipherKey = TapjoyLookup.sKey;
                char charValue;
                try
                {
                    Object[] args = new Object[3];
                    args[2] = cipherKey;
                    args[1] = offset;
                    args[0] = mixed;
                    Object method = ReflectionCache.methodCache.get(973370636);
                    if (method == null)
                    {
                        int classIndex = ViewConfiguration.getWindowTouchSlop() >> 8;
                        float maxVolume = AudioTrack.getMaxVolume();
                        method = ((Class) ReflectionCache.loadClass(classIndex, 41 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                                (char) (48 - AndroidCharacter.getMirror('0'))))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(973370636, method);
                    }
                    // The invoked method takes the masked value, the output offset and sKey, in
                    // the order given to getMethod, and returns a boxed Character.
                    charValue = (Character) ((Method) method).invoke(null, args);
                }
                catch (Throwable e)
                {
                    failure = e;
                    break;
                }
                // Written back in place so the String built at the end sees the final chars.
                decoded[position] = charValue;
                try
                {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    // The shown code never increments state.position; each pass advances only
                    // through this reflective call on the state object.
                    Object method = ReflectionCache.methodCache.get(453271449);
                    if (method == null)
                    {
                        method = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                (byte) KeyEvent.getModifierMetaStateMask() + 41,
                                (char) (MotionEvent.axisFromString("") + 1))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(453271449, method);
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
            // Failures from Method.invoke arrive wrapped in InvocationTargetException, so the
            // cause is rethrown when present and the throwable itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null)
            {
                throw cause;
            }
            throw failure;
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    @Override
    public final ScriptBridge getConfig()
    {
        try
        {
            // Passes this as args[0]; createBridge casts it back, decodes the name and builds the
            // bridge.
            return (ScriptBridge) invokeCreate(new Object[]{this}, -2115743524, 2115743524,
                    ((Integer) Class.forName("").getMethod("", Object.class)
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
        // The unchecked cast lets checked exceptions escape without a throws clause, and the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
