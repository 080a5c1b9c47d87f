/*
 * Builds the operator text for a node pair and supplies three match predicates, all of which also
 * step shared static counters. getOperator gets its string from decodeLongs, which turns each used
 * entry of charTable into a long through reflectively loaded helpers, then narrows the longs to
 * chars. Reflected methods are looked up once, stored in ReflectionCache.methodCache under fixed
 * integer keys, and reused on later calls. The counters cursorA, cursorB, cursorC and lastIndex
 * are static, shared by every instance and thread with no locking, and in decodeLongs the parity
 * of cursorA picks which way charTable is walked.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public final class ReflectiveLongStringDecoder extends BaseStringDecoder {
    /**
     * Counters stay within 0..127 through % 128; decodeLongs writes cursorB from cursorA and
     * cursorA from cursorB in turn.
     */
    private static int cursorB = 1;
    private static int cursorA;
    /**
     * Source chars read by decodeLongs at i2 plus or minus the running index; an index outside
     * 0..1 throws ArrayIndexOutOfBoundsException, which the outer catch rethrows.
     */
    private static char[] charTable;
    /**
     * Passed unchanged as the third argument to reflective method a for every element.
     */
    private static long longKey;
    private static int cursorC = 1;
    /**
     * Read by the match methods as the base for cursorC; matchesValues and getOperator also write
     * it.
     */
    private static int lastIndex;

    public ReflectiveLongStringDecoder(Node node, Node node2, LabeledValue labeledValue) {
        super(node, node2, labeledValue);
    }

    static {
        charTable = new char[]{'t', '\u5d14'};
    }

    static {
        longKey = -6283403876168278743L;
    }

    @Override
    final boolean matchesOrder(int i) {
        int i2 = lastIndex;
        int i3 = i2 + 17;
        cursorC = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 8 / 0;
            if ((i != 0 ? 75 : 34) == 34) {
                return false;
            }
        } else if ((i != 0 ? 0 : 1) != 0) {
            return false;
        }
        i2 += 107;
        cursorC = i2 % 128;
        if ((i2 % 2 == 0 ? 7 : 59) == 7) {
            ((Object) null).hashCode();
            throw null;
        }
        return true;
    }

    @Override
    final boolean matchesText(String str, String str2) {
        if ((!str.equals(str2) ? 22 : 61) != 22) {
            int i = lastIndex + 59;
            cursorC = i % 128;
            int i2 = i % 2;
            return false;
        }
        int i3 = lastIndex + 117;
        cursorC = i3 % 128;
        int i4 = i3 % 2;
        return true;
    }

    @Override
    final boolean matchesValues(Object obj, Object obj2) {
        int i = lastIndex + 81;
        int i2 = i % 128;
        cursorC = i2;
        int i3 = i % 2;
        if ((obj != obj2 ? 89 : 45) != 45) {
            i2 += 3;
            lastIndex = i2 % 128;
            if ((i2 % 2 != 0 ? 16 : 94) != 94) {
                throw null;
            }
            return true;
        }
        return false;
    }

    @Override
    public final String getOperator() {
        int i = cursorC + 33;
        lastIndex = i % 128;
        int i2 = i % 2;
        Object[] objArr = new Object[1];
        decodeLongs((ViewConfiguration.getTouchSlop() >> 8) + 2, (char) (ViewConfiguration.getLongPressTimeout() >> 16), KeyEvent.normalizeMetaState(0), objArr);
        String intern = ((String) objArr[0]).intern();
        int i3 = lastIndex + 63;
        cursorC = i3 % 128;
        int i4 = i3 % 2;
        return intern;
    }

    /**
     * Fills objArr[0] with a String of length i built in two passes over indexHolder2.index: the
     * first stores one long per position, the second narrows each to a char. A failure in any
     * reflective step breaks out with failure set and is rethrown unchecked.
     */
    private static void decodeLongs(int i, char c, int i2, Object[] objArr) {
        try {
            // The holder is passed to reflective method d as both arguments; nothing else in
            // either loop changes index, so each loop advances only through that call.
            IndexHolder2 indexHolder2 = new IndexHolder2();
            // With i of zero both loops are skipped and objArr[0] gets a zero-length String.
            long[] jArr = new long[i];
            indexHolder2.index = 0;
            Throwable failure;
            while (true) {
                if (indexHolder2.index < i) {
                    // The parity of cursorA + 35 picks the branch. For example cursorA 0 gives 35,
                    // which is odd, so the else branch reads charTable[i2 + index], while an even
                    // sum reads charTable[i2 - index].
                    int i3 = cursorA + 35;
                    cursorB = i3 % 128;
                    if (i3 % 2 == 0) {
                        int position = indexHolder2.index;
                        char c2 = charTable[i2 - indexHolder2.index];
                        long longValue;
                        try {
                            Object[] args = {(int) c2};
                            // Method e is resolved only on a cache miss and then stored under this
                            // key; the loadClass arguments are built from platform calls each time
                            // that happens.
                            Object method = ReflectionCache.methodCache.get(1325359498);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                float length = PointF.length(0.0f, 0.0f);
                                method = ((Class) ReflectionCache.loadClass(1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                        (length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 40,
                                        (char) View.MeasureSpec.getMode(0))).getMethod("e", int.class);
                                ReflectionCache.methodCache.put(1325359498, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                        long j = indexHolder2.index;
                        long j2 = longKey;
                        long longValue2;
                        try {
                            // Arguments to a are, in order, the value from e, the position as a
                            // long, longKey, and c widened to int.
                            Object[] args = new Object[4];
                            args[3] = (int) c;
                            args[2] = j2;
                            args[1] = j;
                            args[0] = longValue;
                            Object method = ReflectionCache.methodCache.get(-1642589160);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getFadingEdgeLength() >> 16,
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 40,
                                        (char) View.resolveSize(0, 0)))
                                        .getMethod("a", long.class, long.class, long.class, int.class);
                                ReflectionCache.methodCache.put(-1642589160, method);
                            }
                            longValue2 = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                        // position was captured before the reflective calls, so the store lands in
                        // the slot being decoded even though d runs afterwards.
                        jArr[position] = longValue2;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexHolder2;
                            args[0] = indexHolder2;
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(Color.argb(0, 0, 0, 0), TextUtils.indexOf("", "") + 40,
                                        (char) (android.os.Process.myPid() >> 22)))
                                        .getMethod("d", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                    } else {
                        // Same three steps as the even branch, with the table read forward; only
                        // the loadClass argument expressions differ.
                        int position = indexHolder2.index;
                        char c2 = charTable[i2 + indexHolder2.index];
                        long longValue;
                        try {
                            Object[] args = {(int) c2};
                            Object method = ReflectionCache.methodCache.get(1325359498);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarSize() >> 8, 40 - Color.green(0),
                                        (char) (-1 - android.os.Process.getGidForName("")))).getMethod("e", int.class);
                                ReflectionCache.methodCache.put(1325359498, method);
                            }
                            longValue = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                        long j = indexHolder2.index;
                        long j2 = longKey;
                        long longValue2;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) c;
                            args[2] = j2;
                            args[1] = j;
                            args[0] = longValue;
                            Object method = ReflectionCache.methodCache.get(-1642589160);
                            if (method == null) {
                                int i4 = ViewConfiguration.getPressedStateDuration() >> 16;
                                int i5 = TextUtils.indexOf("", "") + 40;
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass(i4, i5,
                                        (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                                        + 1))).getMethod("a", long.class, long.class, long.class, int.class);
                                ReflectionCache.methodCache.put(-1642589160, method);
                            }
                            longValue2 = (Long) ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                        jArr[position] = longValue2;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexHolder2;
                            args[0] = indexHolder2;
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                int i4 = ViewConfiguration.getEdgeSlop() >> 16;
                                float length = PointF.length(0.0f, 0.0f);
                                method = ((Class) ReflectionCache.loadClass(i4, 40 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1),
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("d", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break;
                        }
                    }
                    // Sets cursorA for the next element's parity test. For example cursorB 35
                    // gives 154 and cursorA 26, so the next sum 61 is odd again.
                    int i6 = cursorB + 119;
                    cursorA = i6 % 128;
                    int i7 = i6 % 2;
                    continue;
                }
                // narrow the decoded values to characters
                char[] cArr = new char[i];
                // Resets the shared index so that d walks it again for the narrowing pass.
                indexHolder2.index = 0;
                while (true) {
                    // Ends when index reaches i and hands the result back through objArr, since
                    // the method returns void.
                    if ((indexHolder2.index < i ? 0 : 1) != 0) {
                        objArr[0] = new String(cArr);
                        return;
                    }
                    // The cast keeps only the low 16 bits of each long, so 0x10041 becomes the
                    // char 0x0041.
                    cArr[indexHolder2.index] = (char) (int) jArr[indexHolder2.index];
                    try {
                        Object[] args = new Object[2];
                        args[1] = indexHolder2;
                        args[0] = indexHolder2;
                        Object method = ReflectionCache.methodCache.get(-1482388838);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0), View.MeasureSpec.getSize(0) + 40,
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                    .getMethod("d", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1482388838, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        failure = th;
                        break;
                    }
                }
                // Reached only after d fails in the narrowing pass; it leaves the outer loop for
                // the rethrow code below.
                break;
            }
            // surface the reflective call's real failure
            Throwable cause = failure.getCause();
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // its cause is thrown when present; lookup and cast errors have no cause and are
            // thrown as they are.
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only satisfies Java's rule that this path
            // must end.
            throw rethrow(th);
        }
    }

    /**
     * Throws any Throwable, checked or not, without declaring it: the cast to T is erased at
     * runtime, so callers receive the original exception object unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
