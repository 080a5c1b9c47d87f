/*
 * Static helpers that pull positional arguments out of a List<Object> with getArg and pass them
 * on: compareStrings to StringUtils.compareVersions, getStringList to the registry from
 * BridgeRegistry, and parseStringList and formatString to StringUtils matching or formatting. The
 * two parse and format helpers choose their path by whether the second argument is a String or a
 * List, wrapping a List in a JSONArray first. Each method also steps the static counters
 * flowCounter and flowToggle, which stay between 0 and 127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import org.json.JSONArray;

public final class ListFunctions extends BaseHandler {
    /**
     * keyChars and timeCycle are set only by initKeys, which the static initializer calls.
     */
    private static char[] keyChars;
    private static int flowCounter;
    private static long timeCycle;
    private static int flowToggle;

    static {
        flowToggle = 1;
        initKeys();
        ViewConfiguration.getScrollFriction();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getJumpTapTimeout();
        SystemClock.elapsedRealtime();
        Color.rgb(0, 0, 0);
        TextUtils.indexOf("", '0', 0);
        TextUtils.indexOf("", "");
        MotionEvent.axisFromString("");
        Color.rgb(0, 0, 0);
        ViewConfiguration.getKeyRepeatTimeout();
        TextUtils.indexOf("", "", 0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        // flowCounter is 0 during class setup, so i is 25, flowToggle becomes 25 and the odd
        // parity skips the branch.
        int i = flowCounter + 25;
        flowToggle = i % 128;
        if ((i % 2 == 0 ? 40 : 67) == 40) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * With flowCounter at 0, i is 53 and odd, so arguments 0 and 1 are compared as version strings
     * and compareVersions' result is returned as is.
     */
    public static int compareStrings(List<Object> list) {
        int i = flowCounter + 53;
        flowToggle = i % 128;
        String first;
        Object second;
        if ((i % 2 == 0 ? 0 : 1) != 1) {
            first = getArg(list, 0, String.class);
            second = getArg(list, 0, String.class);
        } else {
            first = getArg(list, 0, String.class);
            second = getArg(list, 1, String.class);
        }
        int result = StringUtils.compareVersions(first, (String) second);
        int next = flowToggle + 33;
        flowCounter = next % 128;
        int parity = next % 2;
        return result;
    }

    public static List<String> getStringList(List<Object> list) {
        int i = flowCounter + 63;
        flowToggle = i % 128;
        int parity = i % 2;
        Object bridgeId = getArg(list, 0, Object.class);
        List args = getArg(list, 1, List.class);
        // Argument 2 must be an Integer; intValue throws NullPointerException if getArg yields
        // null there.
        int index = getArg(list, 2, Integer.class).intValue();
        List<String> result = BridgeRegistry.getInstance().getRegistry().invoke(bridgeId, args, index);
        int next = flowToggle + 123;
        flowCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    public static List<String> parseStringList(List<Object> list) {
        int i = 0;
        String value = getArg(list, 0, String.class);
        // list must hold at least two elements or get(1) throws IndexOutOfBoundsException; a
        // String there is matched as a single pattern, anything else is read as a List.
        if ((list.get(1) instanceof String ? 1 : 0) != 0) {
            int step = flowToggle + 51;
            flowCounter = step % 128;
            int parity = step % 2;
            List<String> matches = StringUtils.findMatches(value, getArg(list, 1, String.class));
            int next = flowToggle + 37;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 1 : i) != 0) {
                throw null;
            }
            return matches;
        }
        // The List is copied into a JSONArray so findMatchesAll receives every pattern at once.
        return StringUtils.findMatchesAll(value, new JSONArray(getArg(list, 1, List.class)));
    }

    public static String formatString(List<Object> list) {
        String template = getArg(list, 0, String.class);
        boolean flag;
        // With two or fewer arguments the flag defaults to true; with three or more it is read as
        // a Boolean, and a null Boolean throws NullPointerException on unboxing.
        if ((list.size() > 2 ? 15 : 3) != 15) {
            flag = true;
        } else {
            int i = flowCounter + 33;
            flowToggle = i % 128;
            // Example: flowCounter 0 gives i = 33, which is odd, so the flag comes from argument
            // 2.
            flag = (Boolean) ((i % 2 == 0 ? 26 : 46) != 46 ? getArg(list, 4, Boolean.class)
                    : getArg(list, 2, Boolean.class));
        }
        // A non-String second argument is taken as a List and formatted through
        // StringUtils.dispatch with the template and flag.
        if ((list.get(1) instanceof String ? 31 : 72) != 31) {
            String result = (String) StringUtils.dispatch(
                    new Object[]{template, new JSONArray(getArg(list, 1, List.class)), Boolean.valueOf(flag)},
                    -885707322, 885707323, (int) System.currentTimeMillis());
            int i = flowToggle + 7;
            flowCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return result;
        }
        int i = flowToggle + 125;
        flowCounter = i % 128;
        // A String second argument instead goes to findFirstMatch with the template and flag.
        return StringUtils.findFirstMatch(template,
                (String) (i % 2 != 0 ? getArg(list, 0, String.class) : getArg(list, 1, String.class)), flag);
    }

    /**
     * Called once from the static initializer, before any other method can run.
     */
    static void initKeys() {
        keyChars = new char[]{};
        timeCycle = 7311525601093636131L;
    }
}
