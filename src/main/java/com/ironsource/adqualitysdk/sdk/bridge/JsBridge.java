/*
 * Holds a small settings record (url, label, suffix, scale and the enabled and active flags) and
 * serves named calls on it through invoke. invoke narrows the incoming name by hashCode, confirms
 * it by equality with a name decoded at call time, maps it to an action number and runs the
 * matching setter or getter with arguments fetched by getArg. Several reads go through the static
 * dispatch, which picks getUrl, buildJson or getActive from two selector integers. Names come from
 * decodeString and lookupString, which read the static keys set by initKeys and call helper
 * methods found by reflection and kept in ReflectionCache.methodCache. The static counters
 * flowCounter and flowState are shared by every instance and advanced by many of the methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MethodInvoker through invoke, which is the single entry point that turns a call name
 * and an argument list into a read or write of the instance fields below.
 */
public class JsBridge extends BaseHandler implements MethodInvoker {
    /**
     * decoderFlow and decoderState are the counters advanced only inside decodeString and
     * lookupString, separate from flowCounter and flowState.
     */
    private static int decoderFlow;
    private static int decoderState = 1;
    /**
     * flowCounter and flowState are static, so every instance and thread advances the same pair;
     * each update takes a sum modulo 128, keeping non-negative values in 0..127.
     */
    private static int flowCounter;
    /**
     * Set by initKeys; lookupString XORs every intermediate value with this key combined with a
     * fixed constant, so it must be set before any name is decoded.
     */
    private static long xorKeyA;
    /**
     * Set by initKeys; decodeString passes this key, combined with a fixed constant, to
     * KeyedDecoder.decode and also hands it to the per-character helper.
     */
    private static long xorKeyB;
    private static int flowState;
    private String url;
    private boolean enabled;
    private String label;
    /**
     * Starts empty so buildKey appends nothing when no suffix was set; a null stored by setSuffix
     * would be appended by StringBuilder as the text "null".
     */
    private String suffix = "";
    /**
     * -1.0 marks an unset scale: buildJson writes scale only when it is strictly greater than
     * -1.0, so the default, any value at or below -1 and NaN are all left out.
     */
    private double scale = -1.0;
    private boolean active = false;

    static {
        // flowState is set and initKeys runs first, so the keys exist before any instance can call
        // decodeString or lookupString.
        flowState = 1;
        initKeys();
        int i = 0;
        // These platform calls take constant arguments and their results are discarded.
        View.MeasureSpec.getMode(0);
        TextUtils.indexOf("", "", 0);
        KeyEvent.getModifierMetaStateMask();
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getEdgeSlop();
        KeyEvent.getMaxKeyCode();
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getZoomControlsTimeout();
        View.resolveSizeAndState(0, 0, 0);
        android.os.Process.getGidForName("");
        ViewConfiguration.getFadingEdgeLength();
        KeyEvent.getMaxKeyCode();
        View.MeasureSpec.getSize(0);
        ExpandableListView.getPackedPositionChild(0L);
        int i1 = flowCounter + 15;
        flowState = i1 % 128;
        if ((i1 % 2 == 0 ? 1 : i) != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Picks one of the static accessors from the combined selector arguments.
    public static Object dispatch(Object[] os, int i, int i1, int i2) {
        int i3 = ~i;
        int i4 = ~i2;
        int i5 = ~(i | i1);
        int i6 = i3 | ~i1;
        // Checked bit by bit, this expression equals i + i1 for every input, so i2 never changes
        // the choice; for example 1215575378 + (-1215575377) = 1 selects getUrl.
        int i7 = i * -716 + i1 * 1435 + (i1 | i3) * -1434 + (~(i4 | i1) | i5 | ~(i6 | i2)) * 717
                + (i5 | ~(i6 | i4) | ~(i1 | i2)) * 717;
        // A sum of 1 returns getUrl, 2 returns buildJson, and any other value, such as 1867794623
        // + (-1867794623) = 0, returns getActive.
        return i7 != 1 ? i7 != 2 ? getActive(os) : buildJson(os) : getUrl(os);
    }

    /**
     * Stores the string as given, null included; getUrl and buildJson read it, and org.json drops
     * the URL entry when the stored value is null.
     */
    public final void setUrl(String s) {
        int i = flowCounter + 75;
        int i1 = i % 128;
        flowState = i1;
        int i2 = i % 2 == 0 ? 0 : 1;
        url = s;
        if (i2 != 1) {
            int i3 = 86 / 0;
        }
        i1 += 79;
        flowCounter = i1 % 128;
        int i3 = i1 % 2;
    }

    /**
     * Expects os[0] to be a JsBridge, as every dispatch caller passes new Object[]{this}; any
     * other object there raises ClassCastException from the cast.
     */
    private static Object getUrl(Object[] os) {
        JsBridge instance = (JsBridge) os[0];
        int i = flowCounter;
        int i1 = i + 11;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        String s = instance.url;
        int i3 = i + 59;
        flowState = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return s;
    }

    /**
     * Stored without checks; buildKey appends it between its two decoded pieces.
     */
    private void setSuffix(String s) {
        int i = flowState + 47;
        flowCounter = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        suffix = s;
        if (i1 == 1) {
            int i2 = 45 / 0;
        }
    }

    // Decodes an encrypted string; the result is stored in os[0].
    private static void decodeString(String s, int i, Object[] os) {
        try {
            int i1 = decoderFlow;
            int i2 = i1 + 17;
            decoderState = i2 % 128;
            int i3 = i2 % 2;
            Object o;
            if ((s != null ? 41 : 59) != 59) {
                i1 += 83;
                decoderState = i1 % 128;
                int i4 = i1 % 2;
                o = s.toCharArray();
            } else {
                o = s;
            }
            // A null input reaches this cast as null and is passed on to KeyedDecoder.decode
            // unchanged.
            char[] cs = (char[]) o;
            KeyedDecoder decoder = new KeyedDecoder();
            // The whole array is first decoded with the mixed key and the int argument; the first
            // four characters of the output act as a rolling key for the loop below.
            char[] cs1 = KeyedDecoder.decode(xorKeyB ^ 0xd364545be2d93346L, cs, i);
            // Position 4 skips the four key characters, which are never written into the result.
            decoder.position = 4;
            Throwable e;
            while (true) {
                // The loop runs while decoder.position is below cs1.length; once it reaches the
                // end, the characters from index 4 onward become the result, so a four-character
                // output gives an empty string.
                if ((decoder.position < cs1.length ? 77 : 95) != 77) {
                    os[0] = new String(cs1, 4, cs1.length - 4);
                    return;
                }
                int i4 = decoderFlow + 41;
                decoderState = i4 % 128;
                int i5 = i4 % 2;
                // offset is the position relative to the first payload character, so position 4
                // gives offset 0.
                decoder.offset = decoder.position - 4;
                int index = decoder.position;
                // Each payload character is XORed with one of the four key characters chosen by
                // position % 4; position 6, for example, uses cs1[2].
                long l2 = cs1[decoder.position] ^ cs1[decoder.position % 4];
                long l3 = decoder.offset;
                long l4 = xorKeyB;
                char charValue;
                try {
                    Object[] os1 = new Object[3];
                    os1[2] = l4;
                    os1[1] = l3;
                    os1[0] = l2;
                    // The helper Method is looked up once per key number and then reused from
                    // ReflectionCache.methodCache, so later calls skip the reflective lookup.
                    Object o1 = ReflectionCache.methodCache.get(973370636);
                    if (o1 == null) {
                        o1 = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0),
                                40 - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) ExpandableListView.getPackedPositionType(0L)))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(973370636, o1);
                    }
                    // The helper receives the XORed value, the offset and xorKeyB as three longs
                    // and returns the final character.
                    charValue = (Character) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                // index was saved before the helper calls, so the character is written back at the
                // slot that was read even if the helpers change decoder.
                cs1[index] = charValue;
                try {
                    Object[] os1 = new Object[2];
                    os1[1] = decoder;
                    os1[0] = decoder;
                    Object o1 = ReflectionCache.methodCache.get(453271449);
                    if (o1 == null) {
                        o1 = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", ""), View.getDefaultSize(0, 0) + 40,
                                (char) View.resolveSize(0, 0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(453271449, o1);
                    }
                    ((Method) o1).invoke(null, os1);
                    continue;
                } catch (Throwable e1) {
                    e = e1;
                }
                break;
            }
            // A failing reflective call arrives wrapped in InvocationTargetException; its cause is
            // thrown instead, or the throwable itself when there is no cause.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the suffix field directly, so the value is "" when setSuffix was never called.
     */
    private String getSuffix() {
        int i = flowState;
        int i1 = i + 25;
        flowCounter = i1 % 128;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        String s = suffix;
        i += 37;
        flowCounter = i % 128;
        int i2 = i % 2;
        return s;
    }

    // Decodes an encrypted string with a per-call key; the result is stored in os[0].
    private static void lookupString(String s, int i, Object[] os) {
        try {
            Object o;
            if (s != null) {
                o = s.toCharArray();
                int i1 = decoderState + 99;
                decoderFlow = i1 % 128;
                int i2 = i1 % 2;
            } else {
                o = s;
            }
            char[] cs = (char[]) o;
            // range carries the per-call key i and the shared loop index to each reflective
            // helper.
            IndexRange2 range = new IndexRange2();
            range.key = i;
            int length = cs.length;
            // The first pass fills ls with one decoded long per input character, and the second
            // pass turns each long into a character.
            long[] ls = new long[length];
            range.index = 0;
            Throwable e;
            while (true) {
                // When the first pass finishes, the index is reset to 0 and the second pass copies
                // every long into cs1, truncated to a char; the output always has the same length
                // as the input.
                if ((range.index < cs.length ? 1 : 0) != 1) {
                    char[] cs1 = new char[length];
                    range.index = 0;
                    while (true) {
                        if (range.index >= cs.length) {
                            os[0] = new String(cs1);
                            return;
                        }
                        int i1 = decoderState + 5;
                        decoderFlow = i1 % 128;
                        int i2 = i1 % 2;
                        // Casting to char keeps only the low 16 bits of each decoded long.
                        cs1[range.index] = (char) (int) ls[range.index];
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = range;
                            os1[0] = range;
                            Object o1 = ReflectionCache.methodCache.get(394771373);
                            if (o1 == null) {
                                int i3 = android.os.Process.getThreadPriority(0) + 20 >> 6;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                o1 = ((Class) ReflectionCache.loadClass(i3,
                                        39 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, o1);
                            }
                            ((Method) o1).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    break;
                }
                // The index is saved before the helper calls so the result lands in the slot of
                // the character that was read.
                int i1 = range.index;
                char c = cs[range.index];
                long longValue;
                try {
                    Object[] os1 = new Object[3];
                    os1[2] = range;
                    os1[1] = range;
                    os1[0] = (int) c;
                    Object o1 = ReflectionCache.methodCache.get(901177273);
                    if (o1 == null) {
                        int i2 = ViewConfiguration.getJumpTapTimeout() >> 16;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        float minVolume = AudioTrack.getMinVolume();
                        o1 = ((Class) ReflectionCache.loadClass(i2, 41 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(901177273, o1);
                    }
                    // The helper receives the character code and the range object twice and
                    // returns a Long.
                    longValue = (Long) ((Method) o1).invoke(null, os1);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                // The helper's result is XORed with xorKeyA mixed with a fixed constant before it
                // is stored.
                ls[i1] = longValue ^ (xorKeyA ^ 0xdfd00264f4e13722L);
                try {
                    Object[] os1 = new Object[2];
                    os1[1] = range;
                    os1[0] = range;
                    Object o1 = ReflectionCache.methodCache.get(394771373);
                    if (o1 == null) {
                        int i2 = ViewConfiguration.getScrollDefaultDelay() >> 16;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        o1 = ((Class) ReflectionCache.loadClass(i2, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 39,
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(394771373, o1);
                    }
                    ((Method) o1).invoke(null, os1);
                    continue;
                } catch (Throwable e1) {
                    e = e1;
                }
                break;
            }
            // As in decodeString, the cause of a failed reflective call is thrown rather than its
            // wrapper.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Unboxes at once, so a null argument throws NullPointerException and scale keeps its old
     * value.
     */
    public final void setScale(Double d) {
        int i = flowState + 39;
        flowCounter = i % 128;
        int i1 = i % 2;
        scale = d.doubleValue();
        int i2 = flowState + 35;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Boxes the stored double, so the caller sees -1.0 when no scale was set.
     */
    private Double getScale() {
        int i = flowCounter + 103;
        flowState = i % 128;
        if ((i % 2 == 0 ? 93 : 97) == 93) {
            Double.valueOf(scale);
            throw null;
        }
        return scale;
    }

    /**
     * The flag chooses which decoder builds the tail of buildKey's result; isEnabled reads it
     * back.
     */
    private void setEnabled(boolean enabled) {
        int i = flowCounter + 117;
        int i1 = i % 128;
        flowState = i1;
        int i2 = i % 2 == 0 ? 19 : 18;
        this.enabled = enabled;
        if (i2 != 18) {
            ((Object) null).hashCode();
            throw null;
        }
        i1 += 69;
        flowCounter = i1 % 128;
        if ((i1 % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        int i3 = 9 / 0;
    }

    /**
     * The flag is read by getActive and by buildJson, which adds an ACTIVE entry only when it is
     * true.
     */
    public final void setActive(boolean z) {
        int i = flowCounter;
        int i1 = i + 39;
        flowState = i1 % 128;
        int i2 = i1 % 2 == 0 ? 82 : 48;
        active = z;
        if (i2 == 82) {
            ((Object) null).hashCode();
            throw null;
        }
        i += 35;
        flowState = i % 128;
        int i3 = i % 2;
    }

    /**
     * Reached through dispatch when the selector sum is neither 1 nor 2, as queryFlag arranges,
     * and returns the flag boxed as a Boolean.
     */
    private static Object getActive(Object[] os) {
        JsBridge instance = (JsBridge) os[0];
        int i = flowState;
        int i1 = i + 57;
        flowCounter = i1 % 128;
        int i2 = i1 % 2 != 0 ? 0 : 1;
        boolean z = instance.active;
        if (i2 != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        i += 61;
        flowCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return z;
        }
        int i3 = 87 / 0;
        return z;
    }

    /**
     * Plain read of the enabled field, also used by buildKey to pick its branch.
     */
    private boolean isEnabled() {
        int i = flowState + 43;
        int i1 = i % 128;
        flowCounter = i1;
        if ((i % 2 == 0 ? 3 : 43) != 3) {
            throw null;
        }
        boolean enabled = this.enabled;
        i1 += 33;
        flowState = i1 % 128;
        int i2 = i1 % 2;
        return enabled;
    }

    /**
     * Stores the label as given; buildJson writes it under LABEL, and org.json leaves the entry
     * out when it is null.
     */
    public final void setLabel(String s) {
        int i = flowState;
        int i1 = 45;
        int i2 = i + 45;
        int i3 = i2 % 128;
        flowCounter = i3;
        int i4 = i2 % 2 != 0 ? 23 : 29;
        label = s;
        if (i4 == 23) {
            ((Object) null).hashCode();
            throw null;
        }
        i3 += 89;
        flowState = i3 % 128;
        if ((i3 % 2 == 0 ? 13 : i1) != 13) {
            return;
        }
        int i5 = 42 / 0;
    }

    /**
     * Returns the label field directly, null when setLabel was never called.
     */
    private String getLabel() {
        int i = flowCounter;
        int i1 = i + 49;
        flowState = i1 % 128;
        if ((i1 % 2 == 0 ? 72 : 48) == 72) {
            throw null;
        }
        String s = label;
        i += 9;
        flowState = i % 128;
        int i2 = i % 2;
        return s;
    }

    /**
     * Builds a string in the order: decoded piece, suffix, second decoded piece, then a tail that
     * depends on enabled.
     */
    private String buildKey() {
        String s;
        // When enabled is true the tail comes from lookupString with a per-call key; otherwise it
        // comes from decodeString.
        if ((isEnabled() ? 1 : 0) != 0) {
            int i = flowState + 15;
            flowCounter = i % 128;
            Object o;
            if ((i % 2 != 0 ? 0 : 1) != 0) {
                int i1 = 38113 - (ViewConfiguration.getTapTimeout() >> 16);
                Object[] os = new Object[1];
                lookupString("", i1, os);
                o = os[0];
            } else {
                // Java masks an int shift count to five bits, so shifting by 104 is the same as
                // shifting by 8.
                int i1 = 38113 - (ViewConfiguration.getTapTimeout() >> 104);
                Object[] os = new Object[1];
                lookupString("", i1, os);
                o = os[0];
            }
            // intern returns the canonical String instance for the decoded text.
            s = ((String) o).intern();
        } else {
            int i = 1 - (ViewConfiguration.getTouchSlop() >> 8);
            Object[] os = new Object[1];
            decodeString("", i, os);
            s = ((String) os[0]).intern();
            int i1 = flowState + 63;
            flowCounter = i1 % 128;
            int i2 = i1 % 2;
        }
        StringBuilder builder = new StringBuilder();
        int i = 1 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] os = new Object[1];
        decodeString("", i, os);
        // The stored suffix is appended as is, between the two pieces decoded with decodeString.
        StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(suffix);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int i1 = 1 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] os1 = new Object[1];
        decodeString("", i1, os1);
        // The tail chosen above goes last, so changing enabled changes only the end of the result.
        String s1 = builder1.append(((String) os1[0]).intern()).append(s).toString();
        int i2 = flowState + 27;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return s1;
    }

    /**
     * Builds an outer JSONObject that holds the settings under CONFIG; os[0] must be the instance,
     * as in getUrl.
     */
    private static Object buildJson(Object[] os) {
        JsBridge instance = (JsBridge) os[0];
        JSONObject json = new JSONObject();
        JSONObject conf = new JSONObject();
        try {
            // URL, scale and LABEL share one try block, so a JSONException from any put skips the
            // puts after it.
            conf.put(JsonKeyConstants.URL, instance.url);
            // Only scales strictly above -1.0 are written; an infinite scale passes this test,
            // org.json rejects it with JSONException, and LABEL is then skipped too.
            if (instance.scale > -1.0) {
                int i = flowCounter + 115;
                flowState = i % 128;
                int i1 = i % 2;
                conf.put(JsonKeyConstants.SCALE, instance.scale);
            }
            conf.put(JsonKeyConstants.LABEL, instance.label);
            int i = flowCounter + 13;
            flowState = i % 128;
            int i1 = i % 2;
        } catch (JSONException ignored) {
        }
        // When no settings entry was written, for example url and label both null and scale unset,
        // the empty outer object is returned without CONFIG and without ACTIVE.
        if ((conf.length() > 0 ? 1 : 0) == 0) {
            return json;
        }
        // ACTIVE is added only while active is true; the boolean written follows the parity of
        // flowCounter + 37, an odd sum writing true.
        if (instance.active) {
            int i = flowCounter + 37;
            flowState = i % 128;
            int i1 = i % 2;
            try {
                if ((i1 == 0 ? 0 : 1) != 0) {
                    conf.put(JsonKeyConstants.ACTIVE, true);
                } else {
                    conf.put(JsonKeyConstants.ACTIVE, false);
                }
            } catch (JSONException e) {
                // A failed ACTIVE write returns the outer object without CONFIG.
                return json;
            }
        }
        try {
            // CONFIG wraps the settings object, so readers find url, scale, label and active one
            // level down.
            json.put(JsonKeyConstants.CONFIG, conf);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * Any throwable, including reflection failures from dispatch, is rethrown unchecked through
     * rethrow.
     */
    @Override
    public final Object invoke(String s, List<Object> list, CallContext context) {
        try {
            int i = flowState + 91;
            flowCounter = i % 128;
            int i1 = i % 2;
            // The hash only narrows the candidates; each case still compares s with the decoded
            // name, so another string with the same hash falls to action -1.
            int hashCode = s.hashCode();
            // The action number starts at 10, and a matched case that does not assign it leaves
            // the action at 10.
            int i2 = 10;
            int i3 = 35;
            switch (hashCode) {
                case -2010356102:
                    {
                        int i4 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1;
                        Object[] os = new Object[1];
                        decodeString("",
                                i4, os);
                        // A match selects action 113 or 12 by the parity of flowCounter + 67; 113
                        // has no case below and returns null.
                        if (s.equals(((String) os[0]).intern())) {
                            int i5 = flowCounter + 67;
                            flowState = i5 % 128;
                            i2 = i5 % 2 == 0 ? 113 : 12;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case -1679773410:
                    {
                        int i4 = -MotionEvent.axisFromString("");
                        Object[] os = new Object[1];
                        decodeString("",
                                i4, os);
                        if ((s.equals(((String) os[0]).intern()) ? 30 : 61) != 61) {
                            int i5 = flowState + 93;
                            flowCounter = i5 % 128;
                            i2 = (i5 % 2 != 0 ? 1 : 0) != 1 ? 8 : 77;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case -1457409854:
                    {
                        int i4 = View.combineMeasuredStates(0, 0) + 23333;
                        Object[] os = new Object[1];
                        lookupString("",
                                i4, os);
                        if (s.equals(((String) os[0]).intern())) {
                            i2 = 1;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case -1033133001:
                    {
                        int i4 = 10356 - ImageFormat.getBitsPerPixel(0);
                        Object[] os = new Object[1];
                        lookupString("", i4, os);
                        if (s.equals(((String) os[0]).intern())) {
                            int i5 = flowCounter + 115;
                            flowState = i5 % 128;
                            int i6 = i5 % 2;
                            i2 = 4;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case -869156349:
                    {
                        int i4 = TextUtils.lastIndexOf("", '0', 0) + 60290;
                        Object[] os = new Object[1];
                        lookupString("", i4, os);
                        if (s.equals(((String) os[0]).intern())) {
                            i2 = 13;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case -303276684:
                    {
                        int i4 = 1 - ExpandableListView.getPackedPositionType(0L);
                        Object[] os = new Object[1];
                        decodeString("",
                                i4, os);
                        if ((s.equals(((String) os[0]).intern()) ? 41 : 96) != 96) {
                            i2 = 3;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case 91962794:
                    {
                        int i4 = KeyEvent.keyCodeFromString("") + 1;
                        Object[] os = new Object[1];
                        decodeString("",
                                i4, os);
                        if (s.equals(((String) os[0]).intern())) {
                            int i5 = flowState + 99;
                            flowCounter = i5 % 128;
                            int i6 = i5 % 2;
                            i2 = 9;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case 701278346:
                    {
                        int i4 = AndroidCharacter.getMirror('0') + 16775;
                        Object[] os = new Object[1];
                        lookupString("",
                                i4, os);
                        if (s.equals(((String) os[0]).intern())) {
                            int i5 = flowState + 73;
                            flowCounter = i5 % 128;
                            if (i5 % 2 != 0) {
                                // With an odd sum the break leaves the action at its initial 10
                                // instead of 6.
                                break;
                            }
                            i2 = 6;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case 1006114614:
                    {
                        int i4 = 1 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        Object[] os = new Object[1];
                        decodeString("",
                                i4, os);
                        if (s.equals(((String) os[0]).intern())) {
                            int i5 = flowCounter + 35;
                            flowState = i5 % 128;
                            if ((i5 % 2 == 0 ? 1 : 0) != 1) {
                                i2 = 0;
                                break;
                            }
                            i2 = 1;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case 1009851624:
                    {
                        int i4 = -TextUtils.lastIndexOf("", '0');
                        Object[] os = new Object[1];
                        decodeString("",
                                i4, os);
                        if (s.equals(((String) os[0]).intern())) {
                            i2 = 2;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case 1314266045:
                    {
                        int i4 = 1 - (android.os.Process.myTid() >> 22);
                        Object[] os = new Object[1];
                        decodeString("",
                                i4, os);
                        if ((s.equals(((String) os[0]).intern()) ? 84 : 28) != 28) {
                            int i5 = flowCounter + 13;
                            flowState = i5 % 128;
                            // An even sum picks 127, which has no case below; an odd sum leaves
                            // the action at 10.
                            if (i5 % 2 == 0) {
                                i2 = 127;
                            }
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case 1402845873:
                    {
                        int i4 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 43933;
                        Object[] os = new Object[1];
                        lookupString("", i4, os);
                        if ((s.equals(((String) os[0]).intern()) ? 17 : 18) != 18) {
                            i2 = 11;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case 1641431166:
                    {
                        int i4 = -TextUtils.indexOf("", '0');
                        Object[] os = new Object[1];
                        decodeString("",
                                i4, os);
                        if (s.equals(((String) os[0]).intern())) {
                            i2 = 7;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                case 1712841667:
                    {
                        int i4 = 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        Object[] os = new Object[1];
                        decodeString("",
                                i4, os);
                        if ((!s.equals(((String) os[0]).intern()) ? 26 : i3) != 26) {
                            i2 = 5;
                            break;
                        }
                        i2 = -1;
                        break;
                    }
                // A hash outside the listed cases yields action -1, which performs nothing and
                // returns null.
                default:
                    i2 = -1;
                    break;
            }
            // Setter actions break out and return null; getter actions return their value
            // directly.
            switch (i2) {
                case 0:
                    // getArg takes argument 0 of the list converted to the given type; the setters
                    // read only that first argument.
                    setUrl(getArg(list, 0, String.class));
                    break;
                case 1:
                    // The two selector constants sum to 1, so dispatch returns the url; the
                    // identity hash code is passed as the third selector, which does not change
                    // the choice.
                    return (String) dispatch(new Object[]{this}, 1215575378, -1215575377,
                            ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, this)).intValue());
                case 2:
                    setSuffix(getArg(list, 0, String.class));
                    break;
                case 3:
                    return getSuffix();
                case 4:
                    setScale(getArg(list, 0, Double.class));
                    break;
                case 5:
                    return getScale();
                case 6:
                    // booleanValue throws NullPointerException if getArg yields null.
                    setEnabled(getArg(list, 0, Boolean.class).booleanValue());
                    break;
                case 7:
                    return isEnabled();
                case 8:
                    setLabel(getArg(list, 0, String.class));
                    break;
                case 9:
                    return getLabel();
                case 10:
                    // Action 10 has no break, so after setActive it continues into action 11 and
                    // returns the flag just stored.
                    setActive(getArg(list, 0, Boolean.class).booleanValue());
                case 11:
                    {
                        // queryFlag reads the active field through dispatch with selectors summing
                        // to 0.
                        Boolean b = queryFlag();
                        int i4 = flowState + 105;
                        flowCounter = i4 % 128;
                        int i5 = i4 % 2;
                        return b;
                    }
                case 12:
                    {
                        String s1 = buildKey();
                        int i4 = flowState + 81;
                        flowCounter = i4 % 128;
                        if (i4 % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return s1;
                    }
                case 13:
                    // These selectors sum to 2, so dispatch returns the JSONObject from buildJson.
                    return (JSONObject) dispatch(new Object[]{this}, 1182468032, -1182468030,
                            ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                            .invoke(null, this)).intValue());
                default:
                    break;
            }
            // Reached after each setter and for unmatched names, so every write returns null.
            return null;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Called from the static initializer; decodeString and lookupString depend on both keys being
     * set before use.
     */
    static void initKeys() {
        xorKeyA = 3739902969869799950L;
        xorKeyB = 1560058011347132453L;
    }

    /**
     * Public route to buildJson through dispatch, with selectors summing to 2; the checked
     * exceptions come from looking up and calling System.identityHashCode reflectively.
     */
    public final JSONObject getJson() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (JSONObject) dispatch(new Object[]{this}, 1182468032, -1182468030,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Returns the active flag through dispatch, with selectors summing to 0 so getActive is
     * chosen.
     */
    private boolean queryFlag() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (Boolean) dispatch(new Object[]{this}, 1867794623, -1867794623,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Returns the url field through dispatch, with selectors summing to 1 so the static getUrl is
     * chosen.
     */
    private String getUrl() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return (String) dispatch(new Object[]{this}, 1215575378, -1215575377,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions pass through
        // undeclared; the declared return type lets callers write throw rethrow(x), which ends the
        // flow for the compiler.
        throw (T) thrown;
    }
}
