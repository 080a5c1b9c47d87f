package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.FairBid;

import java.lang.reflect.Method;

/**
 * Supplies the Provider values for the FairBid SDK. getClassName, getConfig and getVersion each
 * build one string with decode; buildTokenPair builds two, a key and a value. getPair makes a
 * reflective call and reaches buildTokenPair through dispatch, and initialize returns
 * FairBid.class directly. decode shifts each source char by an offset and mixes it with cciIndex
 * through cached reflective methods. It then rotates the result left, and may reverse it, before
 * writing it into result[0]. The static counters stateLow/stateHigh and decodeLow/decodeHigh are
 * shared and rewritten modulo 128 on each call; in getClassName their parity chooses between two
 * decode parameter sets.
 */
public final class ProviderImpl implements Provider {
    private static int decodeLow;
    private static int decodeHigh = 1;
    /**
     * Passed as the second argument of the per-character mix call for every character decode
     * produces.
     */
    private static int cciIndex = -1520724335;
    private static int stateLow;
    private static int stateHigh = 1;

    /**
     * The three int arguments are ignored; args[0] must be the ProviderImpl, because
     * buildTokenPair casts it.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        return buildTokenPair(args);
    }

    /**
     * Decodes a key without reversal and a value with reversal, each with its own length, rotation
     * and offset, and wraps both in an AdPair.
     */
    private static Object buildTokenPair(Object[] args) {
        ProviderImpl provider = (ProviderImpl) args[0];
        int keyLength = AndroidCharacter.getMirror('0') - 30;
        int keyRotation = 3 - TextUtils.indexOf("", "", 0, 0);
        int keyOffset = Color.red(0) + 130;
        int fallback = 1;
        Object[] keyResult = new Object[1];
        decode(keyLength, keyRotation, false, "", keyOffset, keyResult);
        String key = ((String) keyResult[0]).intern();
        int valueLength = 3 - TextUtils.getTrimmedLength("");
        int valueRotation = AndroidCharacter.getMirror('0') - 47;
        int valueOffset = (ViewConfiguration.getTapTimeout() >> 16) + 76;
        Object[] valueResult = new Object[1];
        decode(valueLength, valueRotation, true, "", valueOffset, valueResult);
        String value = ((String) valueResult[0]).intern();
        AdPairs.AdPair pair = new AdPairs.AdPair(key, value);
        // An even step returns the pair from this branch.
        int step = stateHigh + 109;
        stateLow = step % 128;
        if ((step % 2 != 0 ? 10 : fallback) != 10) {
            return pair;
        }
        int crash = 58 / 0;
        return pair;
    }

    @Override
    public final String getClassName() {
        // The parity of the updated counter chooses between two length/rotation/offset sets passed
        // to the same decode call.
        int step = stateLow + 119;
        stateHigh = step % 128;
        Object decoded;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            int length = MotionEvent.axisFromString("") + 99;
            int rotation = 5 % android.os.Process.getGidForName("");
            int offset = TextUtils.lastIndexOf("", 'e', 1) + 9261;
            Object[] result = new Object[1];
            decode(length, rotation, true, "", offset, result);
            decoded = result[0];
        } else {
            int length = MotionEvent.axisFromString("") + 8;
            int rotation = 4 - android.os.Process.getGidForName("");
            int offset = TextUtils.lastIndexOf("", '0', 0) + 131;
            Object[] result = new Object[1];
            decode(length, rotation, true, "", offset, result);
            decoded = result[0];
        }
        String label = ((String) decoded).intern();
        int next = stateHigh + 59;
        stateLow = next % 128;
        int nextParity = next % 2;
        return label;
    }

    @Override
    public final Class initialize() {
        // Counter updates only; the method always returns FairBid.class.
        int step = stateHigh + 13;
        int low = stateLow = step % 128;
        int parity = step % 2;
        Class<FairBid> providerClass = FairBid.class;
        int next = low + 39;
        stateHigh = next % 128;
        int nextParity = next % 2;
        return providerClass;
    }

    @Override
    public final ScriptBridge getConfig() {
        // The decoded name becomes the constructor argument of the FairBidBridge returned as the
        // ScriptBridge.
        int length = 7 - (ViewConfiguration.getTouchSlop() >> 8);
        int rotation = (byte) KeyEvent.getModifierMetaStateMask() + 6;
        int offset = ExpandableListView.getPackedPositionType(0L) + 130;
        Object[] result = new Object[1];
        decode(length, rotation, true, "", offset, result);
        String name = ((String) result[0]).intern();
        FairBidBridge fairBidBridge = new FairBidBridge(name);
        int step = stateLow + 113;
        stateHigh = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            int crash = 61 / 0;
        }
        return fairBidBridge;
    }

    @Override
    public final String getVersion() {
        // Unlike the other accessors, this decodes with reverse false, so only the rotation step
        // reshapes the output.
        int step = stateLow + 109;
        stateHigh = step % 128;
        int parity = step % 2;
        float length = PointF.length(0.0F, 0.0F);
        int count = 17 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        int rotation = 15 - View.resolveSizeAndState(0, 0, 0);
        int offset = (ViewConfiguration.getEdgeSlop() >> 16) + 121;
        Object[] result = new Object[1];
        decode(count, rotation, false, "", offset, result);
        String tag = ((String) result[0]).intern();
        int next = stateHigh + 11;
        stateLow = next % 128;
        int nextParity = next % 2;
        return tag;
    }

    // Decodes an obfuscated string: shifts and mixes each char, then optionally rotates and reverses the result.
    private static void decode(int length, int rotation, boolean reverse, String source, int offset, Object[] result) {
        try {
            // Counter updates only; the parity values are never read.
            int step = decodeHigh + 59;
            decodeLow = step % 128;
            int parity = step % 2;
            Object sourceChars;
            if (source != null) {
                sourceChars = source.toCharArray();
                int next = decodeHigh + 113;
                decodeLow = next % 128;
                int nextParity = next % 2;
            } else {
                sourceChars = source;
            }
            char[] chars = (char[]) sourceChars;
            // The decode state carries the index, the current source char and the rotation amount;
            // the reflective advance call also receives it.
            StringDecodeState cursor = new StringDecodeState();
            // source must hold at least length chars, because chars is read at every index below
            // length.
            char[] decoded = new char[length];
            cursor.index = 0;
            Throwable failure;
            loop: while (true) {
                // Once every char is filled, the rotation and the optional reversal run, and the
                // method returns.
                if (cursor.index >= length) {
                    if ((rotation > 0 ? 56 : 4) == 56) {
                        // Left rotation by rotation places, which must not exceed length. Example:
                        // length 5, rotation 2, "abcde" copies "ab" to positions 3–4 and "cde" to
                        // 0–2, giving "cdeab".
                        cursor.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - cursor.rotation, cursor.rotation);
                        System.arraycopy(copy, cursor.rotation, decoded, 0, length - cursor.rotation);
                    }
                    // Reversal writes reversed[i] = decoded[length-i-1]. Example: "cdeab" becomes
                    // "baedc".
                    if ((reverse ? 0 : 1) == 0) {
                        int reverseStep = decodeHigh + 43;
                        decodeLow = reverseStep % 128;
                        char[] reversed;
                        if ((reverseStep % 2 != 0 ? 33 : 93) != 93) {
                            reversed = new char[length];
                            cursor.index = 1;
                        } else {
                            reversed = new char[length];
                            cursor.index = 0;
                        }
                        while ((cursor.index < length ? 1 : 0) != 0) {
                            int loopStep = decodeHigh + 1;
                            decodeLow = loopStep % 128;
                            int loopParity = loopStep % 2;
                            // This loop never increments cursor.index itself; the reflective
                            // advance call below must move it forward, or the loop would not end.
                            reversed[cursor.index] = decoded[length - cursor.index - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // The same cache id as the advance lookup in the main loop, so
                                // whichever path runs first stores the Method and the other reuses
                                // it.
                                Object advance = ReflectionCache.methodCache.get(-2030108807);
                                if (advance == null) {
                                    advance = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L),
                                            40 - Color.red(0), (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-2030108807, advance);
                                }
                                ((Method) advance).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break loop;
                            }
                        }
                        // The reversed buffer replaces decoded before the String is built.
                        decoded = reversed;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                cursor.current = chars[cursor.index];
                // Each char is first shifted by offset, then replaced by the mix call's result
                // with cciIndex.
                decoded[cursor.index] = (char) (offset + cursor.current);
                int position = cursor.index;
                char shifted = decoded[position];
                int key = cciIndex;
                char mixedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) shifted;
                    // Looked up once under a fixed id and cached in ReflectionCache.methodCache,
                    // so later characters and later decode calls skip the class load.
                    Object mix = ReflectionCache.methodCache.get(1606734256);
                    if (mix == null) {
                        int classIndex = ImageFormat.getBitsPerPixel(0) + 1;
                        int classLength = 40 - (android.os.Process.myTid() >> 22);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        mix = ((Class) ReflectionCache.loadClass(classIndex, classLength,
                                (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methodCache.put(1606734256, mix);
                    }
                    mixedChar = (Character) ((Method) mix).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The mixed char overwrites the shifted one at the same position.
                decoded[position] = mixedChar;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object advance = ReflectionCache.methodCache.get(-2030108807);
                    if (advance == null) {
                        advance = ((Class) ReflectionCache.loadClass(-1 - ImageFormat.getBitsPerPixel(0), 40 - Color.red(0),
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-2030108807, advance);
                    }
                    ((Method) advance).invoke(null, args);
                    // Only a successful advance continues the loop; any failure falls through to
                    // the break and the rethrow below.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Wrapped reflective failures are unwrapped, so callers see the underlying cause when
            // there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final AdPairs.AdPair getPair() {
        try {
            // The int from the reflective call becomes dispatch's third argument, which dispatch
            // ignores; the AdPair comes from buildTokenPair.
            return (AdPairs.AdPair) dispatch(new Object[]{this}, -1384193599, 1384193599,
                    ((Integer) Class.forName("").getMethod("", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without declaring it; T is inferred as an unchecked type at the call
     * sites, and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
