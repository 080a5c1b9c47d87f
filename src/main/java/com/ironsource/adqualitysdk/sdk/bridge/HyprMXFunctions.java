/*
 * Exposes objects and fields of the ad SDK to the ScriptBridge scripting layer. createFunctions
 * registers handlers under names decoded at runtime, resolveClass maps decoded class names to SDK
 * classes, and getName returns a string read from BuildConfig. Every name comes from decodeString,
 * which walks a slice of the static charTable and transforms each char through reflective methods
 * cached in ReflectionCache. Data reads go through small fetch and get wrappers, and some are
 * routed through dispatch, which picks a routine from the sum of its first two int arguments. The
 * methods share the static counters seedState and stepState, and the static initializer fills
 * charTable before any decode can run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.hyprmx.android.BuildConfig;
import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.activity.HyprMXMraidViewController;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferWebViewController;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.activity.HyprMXVastViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebTrafficViewController;
import com.hyprmx.android.sdk.activity.HyprMXWebView;
import com.hyprmx.android.sdk.activity.HyprMXWebViewClient;
import com.hyprmx.android.sdk.activity.OfferViewerHandler;
import com.hyprmx.android.sdk.api.data.Ad;
import com.hyprmx.android.sdk.api.data.OfferCacheEntity;
import com.hyprmx.android.sdk.api.data.WebTrafficObject;
import com.hyprmx.android.sdk.core.DependencyHolder;
import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXController;
import com.hyprmx.android.sdk.graphics.HyprMXLearnMoreController;
import com.hyprmx.android.sdk.graphics.HyprMXSkipController;
import com.hyprmx.android.sdk.graphics.HyprMXWebViewWithClosableNavBar;
import com.hyprmx.android.sdk.model.PreloadedVastData;
import com.hyprmx.android.sdk.overlay.HyprMXBrowserActivity;
import com.hyprmx.android.sdk.placement.PlacementController;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXProperties;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclass of ScriptBridge whose instances hold only the name given to the super constructor. All
 * other state is static, so every instance shares the decoded table, the cipher key and the two
 * counter pairs.
 */
public final class HyprMXFunctions extends ScriptBridge {
    /**
     * Counter used only inside decodeString, paired with decodeSeed. Each update adds a positive
     * constant to the other counter and takes the remainder modulo 128, so both stay in 0..127.
     */
    private static int decodeState;
    /**
     * Starts at 1, so the first decodeString call computes 1 + 103 = 104 and stores 104 % 128 =
     * 104 in decodeState.
     */
    private static int decodeSeed = 1;
    /**
     * Filled once by initCharTable with 1080 chars. decodeString reads length chars starting at
     * offset, so offset + length must stay within 1080. Otherwise the read throws
     * ArrayIndexOutOfBoundsException, which sneakyThrow passes on unchanged.
     */
    private static char[] charTable;
    /**
     * Long value set by initCharTable and passed to the per-character mixing call, together with
     * the position and the caller's key char.
     */
    private static long cipherKey;
    /**
     * Forms a pair with seedState. Most methods set one of the two from the other plus a small
     * positive constant, modulo 128. The counters start at 0 and 1 and the sums stay positive, so
     * every remainder lies in 0..127 and step % 2 is always 0 or 1.
     */
    private static int stepState;
    /**
     * Given its starting value of 1 in the static initializer, while stepState keeps the default
     * 0.
     */
    private static int seedState;

    static {
        // Runs before anything else in the initializer, so the counter update at the end of this
        // block reads stepState as 0 and overwrites this value.
        seedState = 1;
        // Must precede any decodeString call, because every decode reads charTable and cipherKey.
        // Running it in the static initializer means the table is ready before any static method
        // or constructor of this class can be used.
        initCharTable();
        // None of the framework calls from here to the counter update store their results. They
        // read only static state of Android classes and write no field of this class.
        SystemClock.uptimeMillis();
        TextUtils.getOffsetAfter("", 0);
        TypedValue.complexToFloat(0);
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getTouchSlop();
        android.os.Process.myPid();
        Gravity.getAbsoluteGravity(0, 0);
        ViewConfiguration.getLongPressTimeout();
        ViewConfiguration.getEdgeSlop();
        KeyEvent.getMaxKeyCode();
        ViewConfiguration.getMaximumFlingVelocity();
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        SystemClock.uptimeMillis();
        TextUtils.indexOf("", '0', 0);
        TextUtils.getCapsMode("", 0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getMaximumFlingVelocity();
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getEdgeSlop();
        TextUtils.lastIndexOf("", '0', 0, 0);
        android.os.Process.getThreadPriority(0);
        Color.alpha(0);
        ViewConfiguration.getScrollBarFadeDuration();
        Color.red(0);
        PointF.length(0.0F, 0.0F);
        MotionEvent.axisFromString("");
        TextUtils.indexOf("", '0');
        ViewConfiguration.getPressedStateDuration();
        TextUtils.indexOf("", "");
        android.os.Process.myPid();
        Color.blue(0);
        TypedValue.complexToFloat(0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getZoomControlsTimeout();
        android.os.Process.myPid();
        ViewConfiguration.getScrollDefaultDelay();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getWindowTouchSlop();
        TextUtils.getOffsetBefore("", 0);
        ViewConfiguration.getScrollBarFadeDuration();
        ViewConfiguration.getScrollFriction();
        TextUtils.indexOf("", '0');
        ViewConfiguration.getScrollFriction();
        TextUtils.getTrimmedLength("");
        TextUtils.getOffsetBefore("", 0);
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getWindowTouchSlop();
        android.os.Process.getElapsedCpuTime();
        TextUtils.indexOf("", "", 0, 0);
        ViewConfiguration.getMinimumFlingVelocity();
        Color.green(0);
        ExpandableListView.getPackedPositionForGroup(0);
        ViewConfiguration.getDoubleTapTimeout();
        TextUtils.indexOf("", '0', 0);
        TypedValue.complexToFloat(0);
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getKeyRepeatDelay();
        TypedValue.complexToFloat(0);
        TextUtils.getTrimmedLength("");
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getEdgeSlop();
        AndroidCharacter.getMirror('0');
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        ViewConfiguration.getScrollFriction();
        Color.rgb(0, 0, 0);
        View.MeasureSpec.getMode(0);
        TextUtils.getCapsMode("", 0, 0);
        KeyEvent.getModifierMetaStateMask();
        Gravity.getAbsoluteGravity(0, 0);
        ViewConfiguration.getTapTimeout();
        ViewConfiguration.getKeyRepeatDelay();
        AudioTrack.getMinVolume();
        ViewConfiguration.getEdgeSlop();
        TextUtils.lastIndexOf("", '0', 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        TextUtils.indexOf("", "", 0, 0);
        TextUtils.getTrimmedLength("");
        TextUtils.getTrimmedLength("");
        TextUtils.getCapsMode("", 0, 0);
        ExpandableListView.getPackedPositionForChild(0, 0);
        TypedValue.complexToFloat(0);
        ExpandableListView.getPackedPositionGroup(0L);
        android.os.Process.getGidForName("");
        ViewConfiguration.getPressedStateDuration();
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getWindowTouchSlop();
        ExpandableListView.getPackedPositionForChild(0, 0);
        View.resolveSizeAndState(0, 0, 0);
        PointF.length(0.0F, 0.0F);
        Color.alpha(0);
        SystemClock.uptimeMillis();
        ExpandableListView.getPackedPositionGroup(0L);
        Color.argb(0, 0, 0, 0);
        TextUtils.indexOf("", "");
        android.os.Process.getThreadPriority(0);
        TextUtils.indexOf("", '0', 0);
        android.os.Process.getThreadPriority(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        View.MeasureSpec.getSize(0);
        KeyEvent.getDeadChar(0, 0);
        View.resolveSizeAndState(0, 0, 0);
        TextUtils.indexOf("", '0');
        android.os.Process.myTid();
        Color.argb(0, 0, 0, 0);
        android.os.Process.myPid();
        KeyEvent.normalizeMetaState(0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getScrollBarFadeDuration();
        KeyEvent.getDeadChar(0, 0);
        View.MeasureSpec.makeMeasureSpec(0, 0);
        KeyEvent.keyCodeFromString("");
        ViewConfiguration.getLongPressTimeout();
        TypedValue.complexToFloat(0);
        AudioTrack.getMaxVolume();
        ViewConfiguration.getMaximumFlingVelocity();
        KeyEvent.getDeadChar(0, 0);
        View.MeasureSpec.getMode(0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        // With stepState still at 0, step is 95, so seedState becomes 95 % 128 = 95 before any
        // other method of the class runs.
        int step = stepState + 95;
        seedState = step % 128;
        int parity = step % 2;
    }

    // Picks the routine to run from the three key arguments.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int notSecond = ~second;
        int combined = notSecond | first;
        // The expression reduces to first + second, and the third argument cancels. With a =
        // first, b = second and c = third, the terms (c & b & ~a) + (b & ~a & ~c) sum to b & ~a.
        // Writing a & ~b = a - (a & b) and b & ~a = b - (a & b) then leaves -129a + 131b - 130b +
        // 130a = a + b. For example, fetchPlacementType passes 863621684 and -863621682, which sum
        // to 2, whatever time is passed third.
        int selector = first * -129 + second * 131 + ~(~third | notSecond | first) * 130 + ~combined * -260
                + (~(~first | second) | ~(combined | third)) * 130;
        Object result;
        // Selector 1 reads a BuildConfig field; getName passes -332476966 + 332476967 = 1.
        // Selector 2 maps a placement name, and 3 reads VAST parameters. Every other value,
        // including the 0 from -1420716714 + 1420716714 in fetchDependencyHolder, returns the
        // DependencyHolder singleton.
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    int step = seedState + 63;
                    stepState = step % 128;
                    int parity = step % 2;
                    // The default branch ignores args entirely, so callers pass an empty array for
                    // it.
                    result = getDependencyHolder();
                    int step2 = stepState + 105;
                    seedState = step2 % 128;
                    int parity2 = step2 % 2;
                } else {
                    result = dispatchVastParameters(args);
                }
            } else {
                result = dispatchPlacementType(args);
            }
        } else {
            result = dispatchBuildConfigValue(args);
        }
        return result;
    }

    /**
     * args[0] must be a String placement name. An empty array throws
     * ArrayIndexOutOfBoundsException, and any other type throws ClassCastException, before the
     * lookup starts.
     */
    private static Object dispatchPlacementType(Object[] args) {
        String name = (String) args[0];
        int step = seedState + 59;
        stepState = step % 128;
        int parity = step % 2;
        // Yields a PlacementType constant, or null when the name matches none of the four names
        // known to placementTypeFromName.
        Object type = placementTypeFromName(name);
        int step2 = seedState + 123;
        stepState = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            int trap = 83 / 0;
        }
        return type;
    }

    /**
     * Static wrapper called by a registered script handler. It hands the holder to
     * getPreloadedData and returns the PreloadedVastData it yields.
     */
    static PreloadedVastData fetchPreloadedData(DependencyHolder holder) {
        int step = seedState + 11;
        stepState = step % 128;
        int parity = step % 2;
        PreloadedVastData data = getPreloadedData(holder);
        int step2 = seedState + 103;
        stepState = step2 % 128;
        if ((step2 % 2 != 0 ? 58 : 79) != 58) {
            return data;
        }
        int trap = 52 / 0;
        return data;
    }

    /**
     * Returns the Ad's public type field through getAdType. A null ad throws NullPointerException
     * inside that getter.
     */
    static String fetchAdType(Ad ad) {
        int step = seedState + 71;
        stepState = step % 128;
        int odd = step % 2 != 0 ? 1 : 0;
        String type = getAdType(ad);
        if (odd != 0) {
            int trap = 20 / 0;
        }
        int step2 = seedState + 51;
        stepState = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            int trap = 0 / 0;
        }
        return type;
    }

    /**
     * Returns the list found in the object's urls field, as read by getUrls. No copy is made at
     * any step here.
     */
    static List fetchUrls(WebTrafficObject object) {
        int step = seedState + 13;
        stepState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 0) {
            getUrls(object);
            throw null;
        }
        return getUrls(object);
    }

    /**
     * Returns the PlacementController that getPlacementController obtains from the
     * HyprMXController passed as the first script argument.
     */
    static PlacementController fetchPlacementController(HyprMXController controller) {
        int step = stepState + 47;
        seedState = step % 128;
        int parity = step % 2;
        PlacementController placementController = getPlacementController(controller);
        int step2 = seedState + 7;
        stepState = step2 % 128;
        if ((step2 % 2 != 0 ? 90 : 29) != 29) {
            ((Object) null).hashCode();
            throw null;
        }
        return placementController;
    }

    /**
     * args[0] must be a PreloadedVastData. The JSONObject that getParameters reports for it is
     * passed back to the caller unchanged.
     */
    private static Object dispatchVastParameters(Object[] args) {
        PreloadedVastData data = (PreloadedVastData) args[0];
        int step = stepState + 117;
        seedState = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            getParameters(data);
            ((Object) null).hashCode();
            throw null;
        }
        JSONObject parameters = getParameters(data);
        int step2 = seedState + 1;
        stepState = step2 % 128;
        int parity = step2 % 2;
        return parameters;
    }

    /**
     * Exposes the cached offer's clickThroughUrl field. Only getClickThroughUrl reads the entity.
     */
    static String fetchClickThroughUrl(OfferCacheEntity entity) {
        int step = seedState + 41;
        stepState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) == 0) {
            getClickThroughUrl(entity);
            throw null;
        }
        return getClickThroughUrl(entity);
    }

    /**
     * Returns the holder's distributor id through getDistributorId. The script supplies the holder
     * as its first argument.
     */
    static String fetchDistributorId(DependencyHolder holder) {
        int step = stepState + 87;
        seedState = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            getDistributorId(holder);
            ((Object) null).hashCode();
            throw null;
        }
        return getDistributorId(holder);
    }

    // Decodes a string of the given length from the character table.
    private static void decodeString(int length, char key, int offset, Object[] out) {
        // Every failure, including an exception from a reflective call or an out-of-range table
        // read, reaches the outer catch and leaves through sneakyThrow. Callers therefore see the
        // original exception type even though no throws clause is declared.
        try {
            // cursor.index is the position for both loops. It is reset to 0 before each loop and
            // otherwise changed only by the reflective advance call. Each loop ends only once the
            // index reaches length, so both depend on that call moving it forward.
            IndexHolder2 cursor = new IndexHolder2();
            // Holds one transformed value per position. A length of 0 skips both loops and stores
            // a String with no chars; a negative length throws NegativeArraySizeException here.
            long[] decoded = new long[length];
            cursor.index = 0;
            int step = decodeSeed + 103;
            decodeState = step % 128;
            int parity = step % 2;
            Throwable failure;
            while (true) {
                // First phase: when the index reaches length, control switches to the second
                // phase, which narrows each long to a char and builds the result String.
                if ((cursor.index < length ? 0 : 1) == 1) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if ((cursor.index < length ? 0 : 1) == 1) {
                            // The result is returned through out[0] rather than a return value;
                            // callers read and cast that slot right after the call.
                            out[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits of each mixed long, so any higher
                        // bits produced by the mixing call are dropped.
                        chars[cursor.index] = (char) (int) decoded[cursor.index];
                        try {
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = cursor;
                            advanceArgs[0] = cursor;
                            // The method is looked up once and then kept in
                            // ReflectionCache.methodCache under a fixed int id. The same id is
                            // used by the advance call in the first phase, so whichever place runs
                            // first fills the cache for both.
                            Object method = ReflectionCache.methodCache.get(-1482388838);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                // ReflectionCache.loadClass receives three values computed from
                                // framework calls. The method requested from that class takes two
                                // Object parameters, and the cursor is passed in both.
                                method = ((Class) ReflectionCache.loadClass((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                        - 1, (android.os.Process.myTid() >> 22) + 40,
                                        (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-1482388838, method);
                            }
                            ((Method) method).invoke(null, advanceArgs);
                        } catch (Throwable e) {
                            // Breaking here leaves the inner loop with failure set. The following
                            // break then leaves the outer loop too, and the code below rethrows.
                            failure = e;
                            break;
                        }
                    }
                    // Reached only after a failure in the second phase, because the success path
                    // returns from inside the inner loop.
                    break;
                }
                int step2 = decodeState + 61;
                decodeSeed = step2 % 128;
                int parity2 = step2 % 2;
                // The index is captured before any reflective call of this step, so the value
                // computed below is stored at the position whose char it came from.
                int index = cursor.index;
                // The source char sits at offset + index, so each call reads a contiguous slice of
                // charTable of length chars.
                char encoded = charTable[offset + cursor.index];
                long value;
                try {
                    // The char is widened to its int code in 0..65535 before being passed to the
                    // conversion method, whose result is unboxed from Long.
                    Object[] valueArgs = {(int) encoded};
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null) {
                        int blue = Color.blue(0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        // This lookup is cached under its own id, separate from the advance and
                        // mixing methods, and its class comes from a different set of framework
                        // values.
                        method = ((Class) ReflectionCache.loadClass(blue,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 41,
                                (char) (KeyEvent.getMaxKeyCode() >> 16))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    value = (Long) ((Method) method).invoke(null, valueArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The position is widened to long so the mixing call can combine it with the long
                // cipherKey. The caller's key char is passed as an int in the last slot.
                long position = cursor.index;
                long cipher = cipherKey;
                long mixed;
                try {
                    // Slots 0 to 3 receive value, position, cipherKey and key. This matches the
                    // long, long, long, int parameter list requested from getMethod.
                    Object[] mixArgs = new Object[4];
                    mixArgs[3] = (int) key;
                    mixArgs[2] = cipher;
                    mixArgs[1] = position;
                    mixArgs[0] = value;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                40 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                (char) (KeyEvent.getMaxKeyCode() >> 16)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, mixArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The mixed value is stored before the cursor advances, so the second phase finds
                // every slot below length filled.
                decoded[index] = mixed;
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(MotionEvent.axisFromString("") + 1, TextUtils.indexOf("", "", 0) + 40,
                                (char) Color.argb(0, 0, 0, 0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, advanceArgs);
                    // continue restarts the first phase with the advanced index. Only a thrown
                    // exception falls through to the shared break below.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // A reflective call wraps an exception from its target in an
            // InvocationTargetException. Throwing the cause surfaces the target's own exception,
            // while exceptions without a cause are rethrown as they are.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only passes the name on to ScriptBridge; this class sets no instance state of its own.
     */
    public HyprMXFunctions(String str) {
        super(str);
    }

    private static Object dispatchBuildConfigValue(Object[] args) {
        // args[0] is cast to HyprMXFunctions, so the this that getName passes satisfies the cast.
        // Any other type throws ClassCastException before the field read.
        HyprMXFunctions bridge = (HyprMXFunctions) args[0];
        int step = stepState + 81;
        seedState = step % 128;
        int parity = step % 2;
        String value;
        try {
            // First attempt, by direct reflection. getDeclaredField finds only fields declared on
            // BuildConfig itself, and get(null) succeeds only for a static field; any other case
            // throws and sends control to the fallback.
            Class buildConfig = BuildConfig.class;
            int length = 12 - (ViewConfiguration.getPressedStateDuration() >> 16);
            char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int offset = TextUtils.lastIndexOf("", '0') + 1;
            Object[] fieldName = new Object[1];
            decodeString(length, key, offset, fieldName);
            // A missing field, a non-String value (ClassCastException) or an Exception raised
            // while decoding all move to the fallback. An Error raised by decodeString is not
            // caught and propagates.
            value = (String) buildConfig.getDeclaredField(((String) fieldName[0]).intern()).get(null);
        } catch (Exception e) {
            // Fallback: decodes a second field name from another slice of charTable. It then hands
            // the ReflectionUtils instance from SdkComponents, the BuildConfig class and that name
            // to ReflectionUtils.dispatch.
            try {
                ReflectionUtils reflection = SdkComponents.getInstance().getReflectionUtils();
                Class buildConfig = BuildConfig.class;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int length = 13 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                char key = (char) (KeyEvent.getDeadChar(0, 0) + 56345);
                int offset = View.getDefaultSize(0, 0) + 12;
                Object[] fieldName = new Object[1];
                decodeString(length, key, offset, fieldName);
                // The last argument is the ReflectionUtils instance's identity hash code, fetched
                // by reflection on System. A result that is not a String throws
                // ClassCastException, which the catch below also handles.
                return (String) ReflectionUtils.dispatch(new Object[]{reflection, buildConfig, ((String) fieldName[0]).intern()}, -2144967132, 2144967135,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, reflection)).intValue());
            } catch (Exception fallbackError) {
                // Both attempts failed, so the caller receives null instead of an exception.
                return null;
            }
        }
        int step2 = seedState + 81;
        stepState = step2 % 128;
        int parity2 = step2 % 2;
        return value;
    }

    /**
     * Maps a class name supplied by the script layer to an SDK class. The first switch narrows by
     * hashCode and then confirms with equals against a decoded name, because distinct strings can
     * share a hash. The second switch turns the resulting index into a Class. name must not be
     * null, since hashCode is called on it before anything else.
     */
    @Override
    final Class resolveClass(String name) {
        int hashCode = name.hashCode();
        int one = 1;
        // index starts at 0, so a case that breaks on a match without setting it selects entry 0,
        // HyprMX.class. The first case reports its match this way.
        int index = 0;
        switch (hashCode) {
            // Each case computes length, key and offset for decodeString from framework calls and
            // constants. It then compares the decoded name with name and sets index to -1 when
            // they differ.
            case -2118473762:
                {
                    int length = KeyEvent.keyCodeFromString("") + 6;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char key = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                            + 13242);
                    int offset = ExpandableListView.getPackedPositionGroup(0L) + 24;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        break;
                    }
                    index = -1;
                    break;
                }
            // Cases that set a number directly on a match pass it on to the second switch
            // unchanged; a match here yields 17, HyprMXWebTrafficViewController.
            case -2115661176:
                {
                    int length = 30 - TextUtils.getOffsetAfter("", 0);
                    char key = (char) (View.MeasureSpec.getMode(0) + 16250);
                    int offset = 508 - TextUtils.indexOf("", "", 0, 0);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 17;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -2082076211:
                {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int length = 29 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    char key = (char) (-1 - TextUtils.indexOf("", '0', 0));
                    float maxVolume = AudioTrack.getMaxVolume();
                    int offset = 764 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 29;
                        break;
                    }
                    index = -1;
                    break;
                }
            // A match here yields 4, which the second switch maps to DependencyHolder.class.
            case -2060981001:
                {
                    int length = (ViewConfiguration.getTapTimeout() >> 16) + 16;
                    char key = (char) (38689 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    int offset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 61;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1783324338:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    int length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 53;
                    char key = (char) (25983 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    int offset = 225 - TextUtils.indexOf("", '0');
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = stepState + 99;
                        seedState = step % 128;
                        if ((step % 2 != 0 ? 0 : one) != 0) {
                            index = 104;
                            break;
                        }
                        index = 10;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1711062568:
                {
                    int length = 30 - TextUtils.lastIndexOf("", '0', 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char key = (char) (7666 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                    int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 110;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if ((name.equals(((String) decoded[0]).intern()) ? 34 : 78) != 34) {
                        index = -1;
                        break;
                    }
                    index = 7;
                    break;
                }
            case -1632261541:
                {
                    int length = 13 - (ViewConfiguration.getTapTimeout() >> 16);
                    char key = (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 33022);
                    int offset = -16776555 - Color.rgb(0, 0, 0);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if ((!name.equals(((String) decoded[0]).intern()) ? 0 : one) != 0) {
                        index = 24;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1625751435:
                {
                    int length = (android.os.Process.myTid() >> 22) + 65;
                    char key = (char) (2628 - Color.red(0));
                    int offset = TextUtils.indexOf("", "") + 395;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 14;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1429076201:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int length = 28 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    char key = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int offset = 634 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 23;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1345825871:
                {
                    int length = 16 - TextUtils.getCapsMode("", 0, 0);
                    char key = (char) (37079 - MotionEvent.axisFromString(""));
                    int offset = TextUtils.indexOf("", '0', 0) + 95;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1289932600:
                {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int length = 16 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    char key = (char) (Color.red(0) + 9593);
                    int offset = TextUtils.indexOf("", "") + 554;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 19;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1102538544:
                {
                    int length = 26 - ExpandableListView.getPackedPositionType(0L);
                    char key = (char) (-16777216 - Color.rgb(0, 0, 0));
                    int offset = 717 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 27;
                        break;
                    }
                    index = -1;
                    break;
                }
            // A match sets index to 1, and the check below then replaces it with 8. This name
            // therefore resolves to HyprMXWebViewWithClosableNavBar, the same class as index 7.
            case -1056910325:
                {
                    int length = 63 - Color.alpha(0);
                    char key = (char) TextUtils.getCapsMode("", 0, 0);
                    int offset = 189 - AndroidCharacter.getMirror('0');
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 1;
                    }
                    if (index != 1) {
                        index = -1;
                        break;
                    }
                    index = 8;
                    break;
                }
            case -793729563:
                {
                    int length = Color.green(0) + 22;
                    char key = (char) (62468 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                    int offset = TextUtils.indexOf("", "", 0) + 204;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -684201479:
                {
                    int length = 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    char key = (char) (-1 - android.os.Process.getGidForName(""));
                    int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 743;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 28;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -411143178:
                {
                    int length = 57 - View.MeasureSpec.getMode(0);
                    char key = (char) View.MeasureSpec.getSize(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int offset = 306 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if ((name.equals(((String) decoded[0]).intern()) ? 1 : 0) != 1) {
                        index = -1;
                        break;
                    }
                    int step = seedState + 71;
                    stepState = step % 128;
                    if (step % 2 == 0) {
                        index = 1;
                    }
                    if (index != 1) {
                        index = 18;
                        break;
                    }
                    index = 12;
                    break;
                }
            case -352824194:
                {
                    int length = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17;
                    char key = (char) KeyEvent.keyCodeFromString("");
                    int offset = 77 - KeyEvent.normalizeMetaState(0);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -58290677:
                {
                    int length = KeyEvent.getDeadChar(0, 0) + 24;
                    char key = (char) ExpandableListView.getPackedPositionGroup(0L);
                    int offset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 484;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 16;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -52302939:
                {
                    int length = 100 - AndroidCharacter.getMirror('0');
                    char key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                    int offset = 812 - Color.blue(0);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 31;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -48720897:
                {
                    int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 25;
                    char key = (char) TextUtils.getOffsetBefore("", 0);
                    int offset = View.MeasureSpec.getMode(0) + 280;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = seedState + 63;
                        stepState = step % 128;
                        if (step % 2 != 0) {
                            index = 83;
                            break;
                        }
                        index = 11;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 2115:
                {
                    int length = 2 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    char key = (char) (KeyEvent.normalizeMetaState(0) + 43754);
                    int offset = 59 - (KeyEvent.getMaxKeyCode() >> 16);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 5206681:
                {
                    int length = View.getDefaultSize(0, 0) + 21;
                    char key = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    int offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 791;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 30;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 99044255:
                {
                    int length = 13 - View.MeasureSpec.getMode(0);
                    char key = (char) (ViewConfiguration.getTapTimeout() >> 16);
                    int offset = 46 - View.MeasureSpec.getMode(0);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = seedState + 55;
                        stepState = step % 128;
                        int parity = step % 2;
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 217655834:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int length = 17 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    char key = (char) (TextUtils.lastIndexOf("", '0') + 15184);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int offset = 31 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                }
            // Same two-step pattern as the 8 case above: a match sets 1, which is then replaced by
            // 25, so this name resolves to HyprMXWebViewClient.
            case 748493318:
                {
                    int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 19;
                    char key = (char) (29565 - TextUtils.lastIndexOf("", '0', 0, 0));
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int offset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 674;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 1;
                    }
                    if (index != 1) {
                        index = -1;
                        break;
                    }
                    int step = stepState + 117;
                    seedState = step % 128;
                    int parity = step % 2;
                    index = 25;
                    break;
                }
            case 902272186:
                {
                    int length = Color.rgb(0, 0, 0) + 16777241;
                    char key = (char) (KeyEvent.getDeadChar(0, 0) + 39651);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int offset = 608 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 22;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1056638846:
                {
                    int length = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 33;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    char key = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 48919);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int offset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 361;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if ((name.equals(((String) decoded[0]).intern()) ? 12 : 4) != 4) {
                        int step = stepState + 93;
                        seedState = step % 128;
                        int parity = step % 2;
                        index = 13;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1527993897:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int length = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 17;
                    char key = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    int offset = View.combineMeasuredStates(0, 0) + 538;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if ((name.equals(((String) decoded[0]).intern()) ? 48 : 87) != 48) {
                        index = -1;
                        break;
                    }
                    int step = stepState + 7;
                    seedState = step % 128;
                    int parity = step % 2;
                    index = 18;
                    break;
                }
            case 1564846544:
                {
                    int length = 24 - Gravity.getAbsoluteGravity(0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char key = (char) (9146 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                    int offset = ImageFormat.getBitsPerPixel(0) + 461;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if ((name.equals(((String) decoded[0]).intern()) ? 85 : 31) != 31) {
                        int step = stepState + 121;
                        seedState = step % 128;
                        int parity = step % 2;
                        index = 15;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1575934042:
                {
                    int length = 24 - View.resolveSize(0, 0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    char key = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    int offset = ExpandableListView.getPackedPositionGroup(0L) + 693;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 26;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1775126662:
                {
                    int length = 13 - (android.os.Process.myPid() >> 22);
                    char key = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 56111);
                    int offset = 570 - (ViewConfiguration.getTouchSlop() >> 8);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 20;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 1872662391:
                {
                    int length = 25 - Drawable.resolveOpacity(0, 0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    char key = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1);
                    int offset = View.getDefaultSize(0, 0) + 583;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 21;
                        break;
                    }
                    index = -1;
                    break;
                }
            // Any hash outside the listed cases gives -1 without decoding anything, and the second
            // switch then returns null.
            default:
                index = -1;
                break;
        }
        // Several indices share a class: 7 and 8, 9 and 10, 11 and 12, 13 and 14, and 30 and 31.
        // Two different names can therefore resolve to the same type. Any index not listed,
        // including -1, returns null.
        switch (index) {
            case 0:
                return HyprMX.class;
            case 1:
                return HyprMXController.class;
            case 2:
                return PlacementType.class;
            case 3:
                return Ad.class;
            case 4:
                return DependencyHolder.class;
            case 5:
                return PreloadedVastData.class;
            case 6:
                return HyprMXProperties.class;
            case 7:
            case 8:
                return HyprMXWebViewWithClosableNavBar.class;
            case 9:
            case 10:
                return HyprMXNoOffersActivity.class;
            case 11:
            case 12:
                return HyprMXOfferViewerActivity.class;
            case 13:
            case 14:
                return HyprMXRequiredInformationActivity.class;
            case 15:
                return HyprMXBaseViewController.class;
            case 16:
                return HyprMXVastViewController.class;
            case 17:
                return HyprMXWebTrafficViewController.class;
            case 18:
                return OfferCacheEntity.class;
            case 19:
                return WebTrafficObject.class;
            case 20:
                {
                    Class type = WebTrafficObject.WebTrafficURL.class;
                    int step = seedState + 101;
                    stepState = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return type;
                }
            case 21:
                return HyprMXLearnMoreController.class;
            case 22:
                {
                    Class<HyprMXMraidViewController> type = HyprMXMraidViewController.class;
                    int step = seedState + 89;
                    stepState = step % 128;
                    int parity = step % 2;
                    return type;
                }
            case 23:
                return HyprMXOfferWebViewController.class;
            case 24:
                return HyprMXWebView.class;
            case 25:
                return HyprMXWebViewClient.class;
            case 26:
                return OfferViewerHandler.class;
            case 27:
                return OfferViewerHandler.OfferViewerHandlerListener.class;
            case 28:
                return HyprMXSkipController.class;
            case 29:
                return HyprMXSkipController.Listener.class;
            case 30:
            case 31:
                return HyprMXBrowserActivity.class;
            default:
                return null;
        }
    }

    /**
     * Builds a new map on every call, from decoded function names to handlers. Each handler takes
     * its argument from list.get(0), casts it to the expected SDK type and returns the value read
     * from it. An empty list throws IndexOutOfBoundsException and a wrong type throws
     * ClassCastException. If two names decoded to the same string, HashMap.put would keep only the
     * later handler.
     */
    @Override
    final Map<String, ScriptBridge.FunctionHandler> createFunctions() {
        Map<String, ScriptBridge.FunctionHandler> map = new HashMap<>();
        long uptimeMillis = SystemClock.uptimeMillis();
        int urlsLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 22;
        char urlsKey = (char) (56413 - AndroidCharacter.getMirror('0'));
        int urlsOffset = 864 - Color.red(0);
        int one = 1;
        Object[] urlsName = new Object[1];
        decodeString(urlsLength, urlsKey, urlsOffset, urlsName);
        // Handler returning the WebTrafficObject's URL list through fetchUrls.
        map.put(((String) urlsName[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return HyprMXFunctions.fetchUrls((WebTrafficObject) list.get(0));
            }
        });
        int clickThroughLength = 28 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        char clickThroughKey = (char) (63418 - TextUtils.indexOf("", "", 0));
        int clickThroughOffset = (ViewConfiguration.getLongPressTimeout() >> 16) + 887;
        Object[] clickThroughName = new Object[1];
        decodeString(clickThroughLength, clickThroughKey, clickThroughOffset, clickThroughName);
        // Handler returning the cached offer's click-through URL string through
        // fetchClickThroughUrl.
        map.put(((String) clickThroughName[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return HyprMXFunctions.fetchClickThroughUrl((OfferCacheEntity) list.get(0));
            }
        });
        int adTypeLength = TextUtils.indexOf("", "", 0) + 9;
        char adTypeKey = (char) (14972 - Gravity.getAbsoluteGravity(0, 0));
        int adTypeOffset = 915 - KeyEvent.keyCodeFromString("");
        Object[] adTypeName = new Object[1];
        decodeString(adTypeLength, adTypeKey, adTypeOffset, adTypeName);
        // Handler returning the Ad's type string through fetchAdType.
        map.put(((String) adTypeName[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return HyprMXFunctions.fetchAdType((Ad) list.get(0));
            }
        });
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int placementTypeLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 19;
        char placementTypeKey = (char) TextUtils.indexOf("", "", 0, 0);
        int placementTypeOffset = 924 - TextUtils.indexOf("", "", 0);
        Object[] placementTypeName = new Object[1];
        decodeString(placementTypeLength, placementTypeKey, placementTypeOffset, placementTypeName);
        // Routed through dispatch: 863621684 + -863621682 = 2 selects dispatchPlacementType for
        // the String argument. The current time passed third does not change the choice.
        map.put(((String) placementTypeName[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return HyprMXFunctions.dispatch(new Object[]{(String) list.get(0)}, 863621684, -863621682,
                        (int) System.currentTimeMillis());
            }
        });
        int holderLength = (ViewConfiguration.getScrollBarSize() >> 8) + 27;
        char holderKey = (char) (35049 - View.combineMeasuredStates(0, 0));
        int holderOffset = ExpandableListView.getPackedPositionGroup(0L) + 944;
        Object[] holderName = new Object[1];
        decodeString(holderLength, holderKey, holderOffset, holderName);
        // Ignores its arguments. -1420716714 + 1420716714 = 0 falls to dispatch's default branch,
        // which returns the DependencyHolder singleton.
        map.put(((String) holderName[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return (DependencyHolder) HyprMXFunctions.dispatch(new Object[0], -1420716714, 1420716714,
                        (int) System.currentTimeMillis());
            }
        });
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int distributorLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 17;
        char distributorKey = (char) (Color.alpha(0) + 38456);
        int distributorOffset = 1019 - AndroidCharacter.getMirror('0');
        Object[] distributorName = new Object[1];
        decodeString(distributorLength, distributorKey, distributorOffset, distributorName);
        // Takes a DependencyHolder as its first argument and returns that holder's distributor id.
        map.put(((String) distributorName[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return HyprMXFunctions.fetchDistributorId((DependencyHolder) list.get(0));
            }
        });
        int controllerLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22;
        float complexToFloat = TypedValue.complexToFloat(0);
        char controllerKey = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int controllerOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 986;
        Object[] controllerName = new Object[1];
        decodeString(controllerLength, controllerKey, controllerOffset, controllerName);
        // Takes a HyprMXController and returns its PlacementController.
        map.put(((String) controllerName[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return HyprMXFunctions.fetchPlacementController((HyprMXController) list.get(0));
            }
        });
        int preloadedLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 16;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        char preloadedKey = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 3661);
        float length = PointF.length(0.0F, 0.0F);
        int preloadedOffset = (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 1009;
        Object[] preloadedName = new Object[1];
        decodeString(preloadedLength, preloadedKey, preloadedOffset, preloadedName);
        // Takes a DependencyHolder and returns its PreloadedVastData.
        map.put(((String) preloadedName[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return HyprMXFunctions.fetchPreloadedData((DependencyHolder) list.get(0));
            }
        });
        int parametersLength = KeyEvent.getDeadChar(0, 0) + 13;
        char parametersKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 45561);
        float secondLength = PointF.length(0.0F, 0.0F);
        int parametersOffset = 1025 - (secondLength > 0.0F ? 1 : secondLength == 0.0F ? 0 : -1);
        Object[] parametersName = new Object[1];
        decodeString(parametersLength, parametersKey, parametersOffset, parametersName);
        // 1514614575 + -1514614572 = 3 selects dispatchVastParameters, so the PreloadedVastData
        // argument yields its parameters JSONObject.
        map.put(((String) parametersName[0]).intern(), new ScriptBridge.FunctionHandler() {
            @Override
            public final Object call(List<Object> list, CallContext context) {
                return (JSONObject) HyprMXFunctions.dispatch(new Object[]{(PreloadedVastData) list.get(0)}, 1514614575, -1514614572,
                        (int) System.currentTimeMillis());
            }
        });
        int step = seedState + 53;
        stepState = step % 128;
        if ((step % 2 != 0 ? 0 : one) != 0) {
            return map;
        }
        int trap = 59 / 0;
        return map;
    }

    /**
     * Reads the public urls field directly. A null object throws NullPointerException.
     */
    private static List<WebTrafficObject.WebTrafficURL> getUrls(WebTrafficObject object) {
        int step = stepState + 39;
        seedState = step % 128;
        int even = step % 2 == 0 ? 1 : 0;
        List urls = object.urls;
        if (even == 1) {
            int trap = 88 / 0;
        }
        int step2 = seedState + 23;
        stepState = step2 % 128;
        int parity = step2 % 2;
        return urls;
    }

    /**
     * Reads the public clickThroughUrl field directly. A null entity throws NullPointerException.
     */
    private static String getClickThroughUrl(OfferCacheEntity entity) {
        int step = seedState + 9;
        stepState = step % 128;
        int parity = step % 2;
        String clickThroughUrl = entity.clickThroughUrl;
        int step2 = seedState + 51;
        stepState = step2 % 128;
        int parity2 = step2 % 2;
        return clickThroughUrl;
    }

    /**
     * Asks the holder for its preloaded data. A null holder throws NullPointerException before any
     * result exists.
     */
    private static PreloadedVastData getPreloadedData(DependencyHolder holder) {
        int step = seedState + 101;
        stepState = step % 128;
        int marker = step % 2 != 0 ? 5 : 14;
        PreloadedVastData preloadedData = holder.getPreloadedData();
        if (marker != 14) {
            int trap = 43 / 0;
        }
        return preloadedData;
    }

    /**
     * Returns whatever data.getParameters() yields. A null data throws NullPointerException.
     */
    private static JSONObject getParameters(PreloadedVastData data) {
        int step = stepState + 31;
        seedState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            data.getParameters();
            ((Object) null).hashCode();
            throw null;
        }
        JSONObject parameters = data.getParameters();
        int step2 = seedState + 21;
        stepState = step2 % 128;
        int parity = step2 % 2;
        return parameters;
    }

    /**
     * Reads the public type field of the Ad. A null ad throws NullPointerException.
     */
    private static String getAdType(Ad ad) {
        int step = stepState + 113;
        seedState = step % 128;
        int parity = step % 2;
        String type = ad.type;
        int step2 = stepState + 13;
        seedState = step2 % 128;
        int parity2 = step2 % 2;
        return type;
    }

    /**
     * Maps four names to PlacementType constants and everything else to null, with the same
     * hash-then-equals check as resolveClass. Index 0, left by the 543046670 case on a match,
     * gives REWARDED; 1 gives INTERSTITIAL, 2 INVALID and 3 NOT_INITIALIZED. name must not be
     * null, since hashCode is called on it first.
     */
    private static Object placementTypeFromName(String name) {
        int hashCode = name.hashCode();
        int index = 0;
        switch (hashCode) {
            case -1617199657:
                {
                    int length = 7 - (android.os.Process.myTid() >> 22);
                    char key = (char) (1496 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 1058;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        index = 1;
                    }
                    // A match sets index to 1, which is then rewritten to 2 (INVALID). A mismatch
                    // keeps 0 and becomes -1, so this case cannot yield REWARDED.
                    if (index != 0) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -1372958932:
                {
                    int length = ExpandableListView.getPackedPositionChild(0L) + 13;
                    char key = (char) View.MeasureSpec.getSize(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int offset = 1047 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if (name.equals(((String) decoded[0]).intern())) {
                        int step = seedState + 45;
                        stepState = step % 128;
                        int parity = step % 2;
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                }
            case -65580248:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 15;
                    char key = (char) (Color.rgb(0, 0, 0) + 16778457);
                    int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1065;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    if ((name.equals(((String) decoded[0]).intern()) ? 63 : 51) != 51) {
                        int step = stepState + 21;
                        seedState = step % 128;
                        int parity = step % 2;
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                }
            case 543046670:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int length = 9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                    char key = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 10025);
                    float pointLength = PointF.length(0.0F, 0.0F);
                    int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1038;
                    Object[] decoded = new Object[1];
                    decodeString(length, key, offset, decoded);
                    // This case leaves the starting index 0 on a match, which the chain below
                    // turns into REWARDED. A mismatch sets -1.
                    if ((name.equals(((String) decoded[0]).intern()) ? 1 : 0) != 1) {
                        index = -1;
                    }
                    break;
                }
            default:
                index = -1;
                break;
        }
        // Tests the index from 0 upward; anything other than 0 to 3, including -1, reaches the
        // innermost branch and returns null.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        int step = seedState + 51;
                        stepState = step % 128;
                        int parity = step % 2;
                        return null;
                    }
                    return PlacementType.NOT_INITIALIZED;
                }
                return PlacementType.INVALID;
            }
            return PlacementType.INTERSTITIAL;
        }
        return PlacementType.REWARDED;
    }

    /**
     * Returns DependencyHolder.INSTANCE, the singleton that dispatch's default branch hands out.
     */
    private static DependencyHolder getDependencyHolder() {
        int step = seedState + 101;
        stepState = step % 128;
        if ((step % 2 != 0 ? 60 : 34) != 34) {
            DependencyHolder holder = DependencyHolder.INSTANCE;
            throw null;
        }
        DependencyHolder holder = DependencyHolder.INSTANCE;
        int step2 = seedState + 29;
        stepState = step2 % 128;
        int parity = step2 % 2;
        return holder;
    }

    /**
     * Calls holder.getDistributorId() and returns its result. A null holder throws
     * NullPointerException.
     */
    private static String getDistributorId(DependencyHolder holder) {
        int step = stepState + 41;
        seedState = step % 128;
        int parity = step % 2;
        String distributorId = holder.getDistributorId();
        int step2 = stepState + 45;
        seedState = step2 % 128;
        if ((step2 % 2 == 0 ? 1 : 0) == 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return distributorId;
    }

    /**
     * Calls controller.getPlacementController() and returns its result. A null controller throws
     * NullPointerException.
     */
    private static PlacementController getPlacementController(HyprMXController controller) {
        int step = seedState + 25;
        stepState = step % 128;
        int even = step % 2 != 0 ? 0 : 1;
        PlacementController placementController = controller.getPlacementController();
        if (even == 0) {
            int trap = 70 / 0;
        }
        int step2 = stepState + 71;
        seedState = step2 % 128;
        if ((step2 % 2 == 0 ? 16 : 27) == 16) {
            ((Object) null).hashCode();
            throw null;
        }
        return placementController;
    }

    /**
     * Fills charTable with exactly 1080 chars from the bytes of the literal. ISO-8859-1 turns each
     * char of the literal into one byte, and asCharBuffer reads the bytes in pairs, in the
     * buffer's default big-endian order. getBytes declares UnsupportedEncodingException, which the
     * catch rethrows unchecked.
     */
    static void initCharTable() {
        try {
            char[] chars = new char[1080];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1080);
            charTable = chars;
            // Assigned only after the table fill succeeds, so the two fields are set together. An
            // exception here propagates out of the static initializer.
            cipherKey = -8068265068356231364L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static entry point that mirrors the VAST parameters script handler, with the same selector
     * sum of 3. The current time passed last has no effect on which routine runs.
     */
    static JSONObject fetchVastParameters(PreloadedVastData data) {
        return (JSONObject) dispatch(new Object[]{data}, 1514614575, -1514614572, (int) System.currentTimeMillis());
    }

    /**
     * Mirrors the holder handler: the two constants sum to 0, so dispatch returns
     * DependencyHolder.INSTANCE.
     */
    static DependencyHolder fetchDependencyHolder() {
        return (DependencyHolder) dispatch(new Object[0], -1420716714, 1420716714, (int) System.currentTimeMillis());
    }

    /**
     * Mirrors the placement type handler: the two constants sum to 2. The result is a
     * PlacementType constant or null.
     */
    static Object fetchPlacementType(String name) {
        return dispatch(new Object[]{name}, 863621684, -863621682, (int) System.currentTimeMillis());
    }

    /**
     * -332476966 + 332476967 = 1 runs dispatchBuildConfigValue with this instance. The bridge's
     * name is therefore the BuildConfig string found there, or null when both lookups fail.
     * System.identityHashCode is reached through Class.forName and getMethod, and any exception
     * from those steps is rethrown unchecked.
     */
    @Override
    public final String getName() {
        try {
            return (String) dispatch(new Object[]{this}, -332476966, 332476967,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, this)).intValue());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T has no effect at runtime because of erasure, so the original throwable is
        // thrown as it is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), so the compiler sees that path end.
        throw (T) thrown;
    }
}
