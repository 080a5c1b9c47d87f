/*
 * Turns activity resume and pause callbacks into bridge events for a configured set of activities.
 * Each callback decodes an event suffix with decryptString and passes it to reportForActivity.
 * That method checks the activity against activityNames, puts another decoded string in front of
 * the suffix and fires the event on the BridgeContext twice: once on the calling thread and once
 * on a worker thread through ThreadDispatcher. The static counters are shared by every instance,
 * and decryptString keeps its reflective lookups in ReflectionCache.methodCache.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

final class ActivityLifecycleHandler implements ActivityCallback {
    /**
     * lastIndex and indexStep are static counters that decryptString rewrites as sums modulo 128
     * on each step.
     */
    private static int lastIndex;
    private static int indexStep = 1;
    /**
     * Combined with a fixed constant to form the mask that is XORed into every decoded code, so
     * changing either value changes every decoded string.
     */
    private static long xorKey = -6635709838082461465L;
    private static int seedA;
    private static int seedB = 1;
    /**
     * The bridge context that receives every event from this handler, including the one fired
     * later on the worker thread.
     */
    final BridgeContext context;
    /**
     * The constructor stores the caller's list reference as it is, so later changes the caller
     * makes to that list change which activities are reported.
     */
    private List activityNames;

    // Decodes an encoded string through reflectively resolved helpers; the result goes to objArr[0].
    private static void decryptString(String s, int i, Object[] objArr) {
        try {
            Object source;
            // A null input takes this branch and leaves charArray null, so the length read below
            // throws NullPointerException, which the outer catch rethrows unchanged.
            if ((s != null ? 0 : 1) != 0) {
                source = s;
            } else {
                int i1 = lastIndex + 39;
                indexStep = i1 % 128;
                int i2 = i1 % 2;
                source = s.toCharArray();
            }
            char[] charArray = (char[]) source;
            // range carries the key i and the current position, and it is passed as both object
            // arguments to each reflective helper.
            IndexRange2 range = new IndexRange2();
            range.key = i;
            int length = charArray.length;
            // The first pass stores one long code per input character, so the output has exactly
            // as many characters as the input.
            long[] codes = new long[length];
            range.index = 0;
            Throwable failure;
            // This method only ever resets range.index to 0 and never increments it, so both loops
            // rely on the helper cached under 394771373, which receives range, to move forward.
            while (true) {
                if (range.index >= charArray.length) {
                    char[] cArr = new char[length];
                    range.index = 0;
                    while (true) {
                        if ((range.index < charArray.length ? 10 : 39) != 10) {
                            objArr[0] = new String(cArr);
                            return;
                        }
                        int i1 = indexStep + 47;
                        lastIndex = i1 % 128;
                        if ((i1 % 2 != 0 ? 32 : 97) == 32) {
                            cArr[range.index] = (char) (int) codes[range.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = range;
                                args[0] = range;
                                // Each helper Method is resolved once through
                                // ReflectionCache.loadClass and getMethod, then reused from
                                // methodCache. The first pass and both second-pass branches share
                                // key 394771373, so whichever branch resolves it first fills the
                                // cache for the others.
                                Object method = ReflectionCache.methodCache.get(394771373);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(-1 - (byte) KeyEvent.getModifierMetaStateMask(),
                                            TextUtils.getOffsetAfter("", 0) + 40,
                                            (char) TextUtils.indexOf("", "", 0, 0)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methodCache.put(394771373, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                // Any failure in a reflective call, including an
                                // InvocationTargetException from the invoked helper, leaves the
                                // loops and goes to the unwrapping code at the end.
                                failure = e1;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // The second pass narrows each stored code to a char, which keeps its low
                        // 16 bits, then advances the index before the next character.
                        cArr[range.index] = (char) (int) codes[range.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = range;
                            args[0] = range;
                            Object method = ReflectionCache.methodCache.get(394771373);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(android.os.Process.myTid() >> 22,
                                        KeyEvent.normalizeMetaState(0) + 40, (char) View.getDefaultSize(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(394771373, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            failure = e1;
                            break;
                        }
                    }
                    break;
                }
                int i1 = indexStep + 39;
                lastIndex = i1 % 128;
                int i2 = i1 % 2;
                // The position is read before the helper runs, so the code lands in the slot of
                // the character just read even though the helper receives range.
                int position = range.index;
                char c = charArray[range.index];
                long longValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = range;
                    args[1] = range;
                    args[0] = (int) c;
                    Object method = ReflectionCache.methodCache.get(901177273);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0), Drawable.resolveOpacity(0, 0) + 40,
                                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getMethod("", int.class, Object.class, Object.class);
                        ReflectionCache.methodCache.put(901177273, method);
                    }
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    failure = e1;
                    break;
                }
                codes[position] = longValue ^ (xorKey ^ 0xdfd00264f4e13722L);
                try {
                    Object[] args = new Object[2];
                    args[1] = range;
                    args[0] = range;
                    Object method = ReflectionCache.methodCache.get(394771373);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetAfter("", 0),
                                ExpandableListView.getPackedPositionChild(0L) + 41,
                                (char) (Color.rgb(0, 0, 0) + 16777216))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(394771373, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e1) {
                    failure = e1;
                }
                break;
            }
            // Failures from Method.invoke arrive wrapped in InvocationTargetException, so the
            // cause is thrown when there is one. Otherwise the failure itself, such as
            // NoSuchMethodException from getMethod, is thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Routing through sneakyThrow lets checked throwables leave without a throws clause,
            // so callers see the original exception type.
            throw sneakyThrow(undeclared);
        }
    }

    ActivityLifecycleHandler(BridgeContext context, List list) {
        this.context = context;
        this.activityNames = list;
    }

    /**
     * Handles a resume by decoding this callback's suffix with a key computed from platform calls,
     * interning it and passing it to reportForActivity with the configured list.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        int i = seedA + 41;
        seedB = i % 128;
        int i1 = i % 2;
        int i2 = 51599 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] objArr = new Object[1];
        decryptString("", i2, objArr);
        reportForActivity(((String) objArr[0]).intern(), activity, this.activityNames);
        int i3 = seedB + 83;
        seedA = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Follows the same path as onActivityResumed, but decodes its suffix with a differently
     * computed key before reporting.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        int i = seedB + 3;
        seedA = i % 128;
        int i1 = i % 2;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int i2 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 5279;
        Object[] objArr = new Object[1];
        decryptString("", i2, objArr);
        reportForActivity(((String) objArr[0]).intern(), activity, this.activityNames);
        int i3 = seedA + 115;
        seedB = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) != 0) {
            throw null;
        }
    }

    /**
     * Does nothing for activities that BridgeContext.isActivityInList rejects. Otherwise the event
     * name is the decoded prefix followed by suffix; a prefix P and suffix S give PS. The event
     * first fires on the calling thread with the third fireEvent argument true, then a one-element
     * list holding the activity is queued to a worker thread with that argument false.
     */
    private void reportForActivity(String suffix, final Activity activity, List<String> names) {
        int i = seedA + 85;
        seedB = i % 128;
        int i1 = 2;
        int i2 = i % 2;
        if (BridgeContext.isActivityInList(activity, names)) {
            StringBuilder builder = new StringBuilder();
            int i3 = 18168 - MotionEvent.axisFromString("");
            Object[] objArr = new Object[1];
            decryptString("", i3, objArr);
            final String str = builder.append(((String) objArr[0]).intern()).append(suffix).toString();
            BridgeContext.fireEvent(this.context, str, true, false, Collections.singletonList(activity));
            // str and self are captured in final locals so the anonymous task can still read them
            // after this method returns.
            final ActivityLifecycleHandler self = this;
            ThreadDispatcher.runOnWorkerThread(new BridgeResult() {
                @Override
                public final void execute() {
                    BridgeContext.fireEvent(self.context, str, false, false, Collections.singletonList(activity));
                }
            });
        }
        int i4 = seedA + 35;
        seedB = i4 % 128;
        if ((i4 % 2 == 0 ? 12 : i1) == 12) {
            throw null;
        }
    }

    /**
     * The cast to T is unchecked because of generic erasure, so any Throwable is rethrown as it is
     * without being declared. The RuntimeException return type exists only so callers can write
     * throw sneakyThrow(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
