/*
 * Wraps an EventDescriptor and exposes its JSON object through typed getters and a string setter,
 * each of which uses a key string built at runtime by decryptString. Records order by a long field
 * of that JSON, then by an int field, while equals and hashCode go by the descriptor's name.
 * equals and toString both route through dispatch, which picks its branch from arithmetic on three
 * int arguments. The static counters flowState and flowCounter are rewritten by most methods,
 * shared by all instances without locking, and their parity decides which branch several methods
 * take.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRecord implements Comparable {
    /**
     * Bookkeeping counter written only inside decryptString, from decodeState.
     */
    private static int decodeCounter;
    private static int decodeState = 1;
    /**
     * flowCounter and flowState are class-wide step counters, each kept in the range 0 to 127 by
     * the modulo 128 applied on every write.
     */
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Input-source flags for decryptString; useByteInput is tested first, so while it is true the
     * byte path runs and useCharInput is not consulted.
     */
    private static boolean useCharInput = true;
    /**
     * Lookup table that decryptString indexes with shifted input values after remapping each entry
     * through a reflected helper.
     */
    private static char[] alphabet = {};
    private static boolean useByteInput = true;
    /**
     * Seed handed to a reflected helper whose result is subtracted from every decoded character.
     */
    private static int magicInt = 146761398;
    /**
     * Descriptor backing this record: its JSON object feeds all getters and putString, and its
     * name feeds equals and hashCode.
     */
    private EventDescriptor holder;

    // Selects the toString or the equals implementation from the mixed arithmetic of the arguments.
    public static Object dispatch(Object[] args, int selector, int mask, int identity) {
        int maskedA = ~(~selector | mask);
        int notMask = ~mask;
        int maskedB = ~(notMask | selector);
        Object result;
        // The mixed bitwise terms collapse to selector + mask for any identity, since (a & b) + (a
        // | b) equals a + b; equals passes -2049936639 and 2049936640, whose sum 1 selects
        // isEqual, and toString passes two numbers summing to 0, which selects the JSON text.
        if (selector * 399 + mask * 399 + (maskedA | maskedB | ~(notMask | identity)) * 398 + (selector | mask) * -1194 + (~(~identity | notMask) | maskedA | maskedB) * 398 != 1) {
            JsonRecord record = (JsonRecord) args[0];
            int step = flowState + 31;
            flowCounter = step % 128;
            int parity = step % 2;
            // The text is the JSON object's own serialization, so two records with equal JSON
            // print identically even when their names differ.
            result = record.getJson().toString();
            int nextStep = flowCounter + 53;
            flowState = nextStep % 128;
            int nextParity = nextStep % 2;
        } else {
            result = isEqual(args);
        }
        return result;
    }

    @Override
    public final int compareTo(Object o) {
        int step = flowState + 97;
        flowCounter = step % 128;
        int even = step % 2 == 0 ? 1 : 0;
        JsonRecord other = (JsonRecord) o;
        if (even == 1) {
            compareByLong(other);
            ((Object) null).hashCode();
            throw null;
        }
        // Ordering is delegated to compareByLong, which falls back to compareByVolume on ties.
        return compareByLong(other);
    }

    public JsonRecord(EventDescriptor descriptor) {
        holder = descriptor;
    }

    /**
     * Synchronized on the instance, so it serializes with notifyEvent but not with the
     * unsynchronized getters that call it.
     */
    public final synchronized JSONObject getJson() {
        int step = flowCounter + 101;
        flowState = step % 128;
        JSONObject json;
        if ((step % 2 != 0 ? 54 : 70) != 54) {
            // No copy is made; callers receive and mutate the descriptor's own object, which is
            // how putString's write becomes visible to later reads.
            json = holder.getObject();
        } else {
            json = holder.getObject();
            try {
                int trap = 94 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return json;
    }

    public final synchronized void notifyEvent(int value) {
        int step = flowCounter + 27;
        flowState = step % 128;
        int parity = step % 2;
        // Skips the transformation entirely when the descriptor has no JSON object.
        if ((holder.getObject() != null ? 1 : 0) == 1) {
            // Hands the live object, the caller's value and a one-key list to
            // JsonLists.transformKeys, so any change it makes lands in the descriptor's object.
            JsonLists.transformKeys(holder.getObject(), value, getKeys());
        }
        int nextStep = flowCounter + 81;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    private static List<String> getKeys() {
        int step = flowState + 41;
        flowCounter = step % 128;
        List list;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            String[] keys = new String[1];
            keys[1] = JsonKeyConstants.defaultKey;
            list = Arrays.asList(keys);
        } else {
            // Arrays.asList yields a fixed-size list, so the receiver cannot add or remove keys
            // from it.
            list = Arrays.asList(new String[]{JsonKeyConstants.defaultKey});
        }
        return list;
    }

    public final EventDescriptor getHolder() {
        int current = flowCounter;
        int step = current + 5;
        flowState = step % 128;
        int parity = step % 2;
        EventDescriptor result = holder;
        // Uses the value of flowCounter captured at entry, not the field as rewritten two lines
        // above.
        int nextStep = current + 1;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return result;
    }

    private long getLongValue() {
        int step = flowCounter + 93;
        flowState = step % 128;
        int parity = step % 2;
        JSONObject json = getJson();
        // Color.argb with all four components zero packs to 0, so the offset is 127.
        int offset = Color.argb(0, 0, 0, 0) + 127;
        Object[] out = new Object[1];
        decryptString(offset, null, null, "", out);
        // optLong returns 0 when the key is absent or not numeric, so such records sort together
        // at 0 in compareByLong.
        long value = json.optLong(((String) out[0]).intern());
        int nextStep = flowState + 93;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return value;
    }

    private long getVolumeKeyValue() {
        int step = flowState + 91;
        flowCounter = step % 128;
        int parity = step % 2;
        JSONObject json = getJson();
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume returns a positive value, the sign expression gives 1, and the
        // offset is 128 - 1 = 127.
        int offset = 128 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decryptString(offset, null, null, "", out);
        // optInt is widened to long so compareByVolume can compare both sides as longs; a missing
        // key reads as 0.
        long value = json.optInt(((String) out[0]).intern());
        int nextStep = flowState + 43;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 0 : 1) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    private String getLabel() {
        int step = flowState + 111;
        flowCounter = step % 128;
        String label;
        if ((step % 2 == 0 ? 9 : 24) != 9) {
            // The label is the descriptor's name and is the only input to equality and hashing.
            label = holder.getName();
        } else {
            label = holder.getName();
            int trap = 26 / 0;
        }
        return label;
    }

    public final String getString() {
        int step = flowCounter + 13;
        flowState = step % 128;
        int parity = step % 2;
        JSONObject json = getJson();
        int offset = KeyEvent.keyCodeFromString("") + 127;
        Object[] out = new Object[1];
        decryptString(offset, null, null, "", out);
        // optString gives an empty string for a missing key, so callers cannot tell absent from
        // empty here; getStringOrDefault returns null instead.
        String value = json.optString(((String) out[0]).intern());
        int nextStep = flowCounter + 77;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 87 : 53) == 87) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    public final String getStringOrDefault() {
        int step = flowState + 43;
        flowCounter = step % 128;
        JSONObject json;
        Object key;
        if ((step % 2 == 0 ? 33 : 40) != 33) {
            json = getJson();
            int offset = TextUtils.getOffsetAfter("", 0) + 127;
            Object[] out = new Object[1];
            decryptString(offset, null, null, "", out);
            key = out[0];
        } else {
            json = getJson();
            int offset = 15 << TextUtils.getOffsetAfter("", 1);
            Object[] out = new Object[1];
            decryptString(offset, null, null, "", out);
            key = out[0];
        }
        // The null fallback lets callers detect an absent key, unlike getString.
        String value = json.optString(((String) key).intern(), null);
        int nextStep = flowState + 57;
        flowCounter = nextStep % 128;
        int parity = nextStep % 2;
        return value;
    }

    public final void putString(String str) {
        int step = flowCounter + 67;
        flowState = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        try {
            JSONObject json;
            String key;
            if (odd != 0) {
                json = getJson();
                float complexToFloat = TypedValue.complexToFloat(1);
                // complexToFloat(1) is read as a sign of 1, 0 or -1 and 24 is taken modulo it to
                // form this branch's offset.
                int offset = 24 % (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decryptString(offset, null, null, "", out);
                key = (String) out[0];
            } else {
                json = getJson();
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) decodes to 0.0, the sign term is 0, and the offset is 127,
                // matching the getters' offset.
                int offset = 127 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                Object[] out = new Object[1];
                decryptString(offset, null, null, "", out);
                key = (String) out[0];
            }
            // JSONObject.put replaces any existing value under the key; a JSONException is
            // swallowed, leaving the object unchanged.
            json.put(key.intern(), str);
        } catch (JSONException ex) {
        }
    }

    private static Object isEqual(Object[] args) {
        int zero = 0;
        Boolean no = false;
        JsonRecord self = (JsonRecord) args[0];
        Object other = args[1];
        if (self == other) {
            int step = flowState + 45;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 65 : 8) != 8) {
                return no;
            }
            return true;
        }
        // A null argument falls through to the final false.
        if ((other != null ? 96 : 27) != 27) {
            int step = flowCounter + 101;
            flowState = step % 128;
            if (step % 2 != 0) {
                Class selfClass = self.getClass();
                Class otherClass = other.getClass();
                int trap = 65 / 0;
                if ((selfClass != otherClass ? 1 : zero) != 0) {
                    return no;
                }
            } else if (self.getClass() != other.getClass()) {
                return no;
            }
            JsonRecord record = (JsonRecord) other;
            // Equality rests on the descriptor names alone, matching hashCode, which hashes the
            // same label.
            boolean equals = self.getLabel().equals(record.getLabel());
            int nextStep = flowCounter + 29;
            flowState = nextStep % 128;
            if (nextStep % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return equals;
        }
        return no;
    }

    @Override
    public final int hashCode() {
        // A null label hashes to 0 instead of failing.
        if ((getLabel() != null ? 44 : 62) != 62) {
            int step = flowCounter + 61;
            flowState = step % 128;
            if (step % 2 != 0) {
                getLabel().hashCode();
                throw null;
            }
            int hashCode = getLabel().hashCode();
            int nextStep = flowCounter + 85;
            flowState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 25 : 90) == 25) {
                ((Object) null).hashCode();
                throw null;
            }
            return hashCode;
        }
        return 0;
    }

    private int compareByLong(JsonRecord jr) {
        int step = flowCounter + 39;
        flowState = step % 128;
        if (step % 2 != 0) {
            getLongValue();
            jr.getLongValue();
            ((Object) null).hashCode();
            throw null;
        }
        // Ascending order by the long field: for values 3 and 7 this record sorts first and -1 is
        // returned.
        long lv = getLongValue();
        long lv2 = jr.getLongValue();
        if (lv < lv2) {
            int nextStep = flowCounter + 19;
            flowState = nextStep % 128;
            if ((nextStep % 2 != 0 ? 75 : 70) != 70) {
                throw null;
            }
            return -1;
        }
        // Equal long values defer to the int field, so ties are broken by compareByVolume.
        if (lv == lv2) {
            return compareByVolume(jr);
        }
        return 1;
    }

    private int compareByVolume(JsonRecord jr) {
        long ivk = getVolumeKeyValue();
        long ivk2 = jr.getVolumeKeyValue();
        // Yields -1, 0 or 1 by comparing the int fields: for 4 against 4 the equality test routes
        // to 0, for 9 against 4 it returns 1.
        if ((ivk < ivk2 ? 0 : 1) != 0) {
            if ((ivk == ivk2 ? 17 : 53) != 17) {
                return 1;
            }
            int step = flowCounter + 107;
            int current = flowState = step % 128;
            int parity = step % 2;
            int nextStep = current + 15;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return 0;
        }
        int step = flowCounter + 19;
        flowState = step % 128;
        int parity = step % 2;
        return -1;
    }

    // Decodes an obfuscated string and stores it in strs[0].
    private static void decryptString(int lengthBytes, String seq, int[] intArray, String array, Object[] strs) {
        try {
            // ISO-8859-1 maps each char to a single byte; a null argument stays null.
            byte[] byteArray = (byte[]) (array != null ? array.getBytes("ISO-8859-1") : array);
            char[] charResult = (char[]) (seq != null ? seq.toCharArray() : seq);
            DecodeBuffer buffer = new DecodeBuffer();
            // Each table entry is passed through a reflected int-to-char helper and the remapped
            // copy replaces the table for this call only, so the static alphabet is left
            // untouched.
            char[] decryptedChars = alphabet;
            Throwable failure;
            decode: {
                if (decryptedChars != null) {
                    int len = decryptedChars.length;
                    char[] fixedChars = new char[len];
                    for (int k = 0; k < len; k++) {
                        char decryptedChar = decryptedChars[k];
                        char finalChar;
                        try {
                            Object[] args = {(int) decryptedChar};
                            // Reflected methods are cached in ReflectionCache.methodCache under
                            // fixed int keys, so each class load and getMethod lookup happens once
                            // and later calls reuse the Method.
                            Object method = ReflectionCache.methodCache.get(1325419080);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.loadClass(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 40,
                                        (char) KeyEvent.keyCodeFromString(""))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325419080, method);
                            }
                            finalChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        fixedChars[k] = finalChar;
                    }
                    decryptedChars = fixedChars;
                }
                int seed = magicInt;
                int keyShift;
                try {
                    Object[] args = {seed};
                    Object method = ReflectionCache.methodCache.get(1325478662);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getPressedStateDuration() >> 16,
                                (ViewConfiguration.getTapTimeout() >> 16) + 40,
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325478662, method);
                    }
                    // keyShift is the same for every character of one call, because it depends
                    // only on magicInt.
                    keyShift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                // The input is read back to front: result[i] comes from input[length - 1 - i], so
                // the output string is the reversed mapping of the input.
                if (useByteInput) {
                    buffer.length = byteArray.length;
                    char[] result = new char[buffer.length];
                    buffer.index = 0;
                    int step = decodeState + 111;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    while ((buffer.index < buffer.length ? 0 : 1) == 0) {
                        // The byte path adds the offset to each input value before indexing the
                        // table; with offset 127 and a byte of 5 the entry at 132 is read and
                        // keyShift is subtracted from it.
                        result[buffer.index] = (char) (decryptedChars[byteArray[buffer.length - 1 - buffer.index] + lengthBytes] - keyShift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Object method = ReflectionCache.methodCache.get(-1058742116);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1,
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 40,
                                        (char) ExpandableListView.getPackedPositionGroup(0L)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, method);
                            }
                            // The reflected helper advances the buffer index.
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    strs[0] = new String(result);
                    return;
                }
                if (useCharInput) {
                    int step = decodeState + 71;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    buffer.length = charResult.length;
                    char[] result = new char[buffer.length];
                    buffer.index = 0;
                    while ((buffer.index < buffer.length ? 0 : 1) != 1) {
                        // The char path subtracts the offset from each input value, the opposite
                        // of the byte path, before the same table lookup and keyShift subtraction.
                        result[buffer.index] = (char) (decryptedChars[charResult[buffer.length - 1 - buffer.index] - lengthBytes] - keyShift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = buffer;
                            args[0] = buffer;
                            Object method = ReflectionCache.methodCache.get(-1058742116);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0),
                                        40 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        (char) TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1058742116, method);
                            }
                            // The reflected helper advances the buffer index.
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                    strs[0] = new String(result);
                    return;
                }
                // The int-array path advances the index itself instead of calling the reflected
                // helper.
                buffer.length = intArray.length;
                char[] result = new char[buffer.length];
                buffer.index = 0;
                while ((buffer.index < buffer.length ? 0 : 1) == 0) {
                    result[buffer.index] = (char) (decryptedChars[intArray[buffer.length - 1 - buffer.index] - lengthBytes] - keyShift);
                    buffer.index++;
                }
                strs[0] = new String(result);
                return;
            }
            // Reflective invoke wraps thrown exceptions, so the underlying cause is rethrown when
            // present and the original throwable otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            // Every failure leaves the method unchecked through rethrow, so strs[0] is only set
            // when decoding completes.
            throw rethrow(th);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        try {
            // The selector and mask sum to 1, which routes dispatch to isEqual; the identity hash
            // obtained reflectively does not change the branch.
            return (Boolean) dispatch(new Object[]{this, obj}, -2049936639, 2049936640,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final String toString() {
        try {
            // The selector and mask sum to 0, which routes dispatch to serializing the JSON
            // object.
            return (String) dispatch(new Object[]{this}, 1305972449, -1305972449,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so checked throwables pass through undeclared;
        // the RuntimeException return type lets callers write throw rethrow(e) to end a branch.
        throw (T) thrown;
    }
}
