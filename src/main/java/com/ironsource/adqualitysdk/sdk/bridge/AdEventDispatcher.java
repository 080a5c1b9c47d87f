/*
 * Routes ad lifecycle notifications from the host to a listener, to registered trackers and to the
 * EventManager. notifyAdDisplayed and notifyAdClosed call the listener at once on the caller's
 * thread. The report methods decode an event name and post it to the Handler; on that thread
 * dispatch selects processEvent, which first runs every AdTracker over the event, then moves the
 * ad network and meta fields into a separate header and passes both to EventManager.reportEvent.
 * trackEvent skips repeats per scope and name, samples by the configured ratio (100% in test
 * mode), and then either sends through EventManager or logs. All routing through dispatch depends
 * only on the sum of its second and third arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventDispatcher {
    /**
     * Counter for the two decoders, stepped modulo 128 together with decodeStateB; its parity
     * picks branches inside decodeChars and decodeBytes.
     */
    private static int decodeStateA;
    private static int decodeStateB = 1;
    /**
     * Character source for decodeBytes: each decoded string is a slice of this table after every
     * entry is mapped, so layout offsets index into it.
     */
    private static char[] charTable;
    /**
     * Instance-method counter paired with stateB, updated modulo 128 on most calls; the parity of
     * the new value selects branches.
     */
    private static int stateA;
    /**
     * Shared key for decodeChars: XORed with a constant for KeyedDecoder and passed unchanged to
     * the per-character call.
     */
    private static long decodeKey;
    private static int stateB;
    /**
     * Stays null until setAdListener is called; the notify methods skip the callback while it is
     * null.
     */
    private ISAdQualityAdListener mIsAdQualityAdListener;
    /**
     * Trackers run by applyTrackers on every processed event; a HashSet, so a tracker added twice,
     * equal by equals, is kept once.
     */
    private Set<AdTracker> mAdTrackers = new HashSet<>();
    /**
     * Dedupe keys built as scope, separator and name; guarded by synchronizing on this set, and
     * this class only ever adds to it.
     */
    private Set<String> mSentTrackEvents = new HashSet<>();
    private EventManager mEventManager;
    /**
     * Every reported ad event runs on this Handler's thread, not on the caller's, so report
     * methods return before any tracker or EventManager work.
     */
    private Handler mMainThreadHandler;

    static {
        // initStatics must run before any decode, because both decoders read decodeKey and
        // charTable.
        stateB = 1;
        initStatics();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getZoomControlsTimeout();
        ViewConfiguration.getFadingEdgeLength();
        Color.red(0);
        ViewConfiguration.getWindowTouchSlop();
        int next = stateA + 39;
        stateB = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 0) {
            throw null;
        }
    }

    // Picks the handler from the argument triple: 1 applies trackers, 2 processes an event, anything else adds a tracker.
    public static Object dispatch(Object[] args, int seed, int key, int hash) {
        // The selector reduces to seed + key, and hash cancels out: the two OR terms are each a
        // sum of disjoint parts, and together they total key - seed - 1. Example: runTrackers
        // passes 927308846 and -927308845, giving 1.
        int notKey = ~key;
        int notHash = ~hash;
        int selector = seed * 960 + key * -1917 + (~(notKey | notHash) | ~(seed | hash)) * 959 + notKey * -959
                + (~(seed | notHash) | ~(notKey | hash)) * 959;
        // A selector of 0, as registerTracker produces with 1408960283 + -1408960283, falls
        // through to addTracker.
        return selector != 1 ? selector != 2 ? addTracker(args) : processEvent(args) : applyTrackers(args);
    }

    /**
     * Runs on the Handler thread for each posted event; -912265869 + 912265871 = 2 selects
     * processEvent, and the identity hash passed last has no effect on the choice.
     */
    static void dispatchFromHandler(AdEventDispatcher dispatcher, String eventName, JSONObject event)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int next = stateA + 59;
        stateB = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            dispatch(new Object[]{dispatcher, eventName, event}, -912265869, 912265871,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, dispatcher)).intValue());
        } else {
            dispatch(new Object[]{dispatcher, eventName, event}, -912265869, 912265871,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, dispatcher)).intValue());
            int trap = 63 / 0;
        }
    }

    /**
     * Neither argument is checked; postEvent dereferences the handler, and processEvent calls
     * reportEvent with the manager, when the first event arrives.
     */
    public AdEventDispatcher(Handler handler, EventManager eventManager) {
        this.mEventManager = eventManager;
        this.mMainThreadHandler = handler;
    }

    /**
     * Passing null clears the listener, so later displayed and closed notifications are dropped
     * instead of failing.
     */
    public final void setAdListener(ISAdQualityAdListener listener) {
        int next = stateB + 5;
        int current = stateA = next % 128;
        int parity = next % 2;
        this.mIsAdQualityAdListener = listener;
        int after = current + 37;
        stateB = after % 128;
        if ((after % 2 == 0 ? 0 : 1) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Decodes an obfuscated char string into out[0].
    private static void decodeChars(String encoded, int seed, Object[] out) {
        try {
            // A null encoded string is passed on as a null char array to KeyedDecoder.decode; only
            // a non-null string is turned into its characters.
            int state = decodeStateB;
            int next = state + 17;
            decodeStateA = next % 128;
            int parity = next % 2;
            Object source;
            if ((encoded != null ? 13 : 14) != 14) {
                state += 111;
                decodeStateA = state % 128;
                if ((state % 2 != 0 ? 0 : 1) == 0) {
                    encoded.toCharArray();
                    ((Object) null).hashCode();
                    throw null;
                }
                source = encoded.toCharArray();
            } else {
                source = encoded;
            }
            char[] chars = (char[]) source;
            KeyedDecoder cursor = new KeyedDecoder();
            // KeyedDecoder gets decodeKey XORed with a fixed constant, while the loop below uses
            // the raw decodeKey, so the two stages use different keys.
            char[] buffer = KeyedDecoder.decode(decodeKey ^ 0xd364545be2d93346L, chars, seed);
            // The first four decoded characters are a header: decoding starts after them, and they
            // serve as the rolling mask for the rest.
            cursor.position = 4;
            while (cursor.position < buffer.length) {
                int step = decodeStateA + 7;
                decodeStateB = step % 128;
                int stepParity = step % 2;
                // offset is the index into the output string, position minus the four header
                // slots; at position 4, for example, offset is 0.
                cursor.offset = cursor.position - 4;
                int position = cursor.position;
                // Each character is XORed with one of the four header characters in turn:
                // positions 4, 5, 6, 7 and 8 use header slots 0, 1, 2, 3 and then 0 again.
                long mixed = buffer[cursor.position] ^ buffer[cursor.position % 4];
                long offset = cursor.offset;
                long key = decodeKey;
                Throwable error;
                failed: {
                    char decoded;
                    try {
                        Object[] callArgs = new Object[3];
                        callArgs[2] = key;
                        callArgs[1] = offset;
                        callArgs[0] = mixed;
                        // The reflected Method is looked up once and kept in
                        // ReflectionCache.methodCache under a fixed int key; later characters
                        // reuse the cached instance.
                        Object method = ReflectionCache.methodCache.get(973370636);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(
                                    android.os.Process.getThreadPriority(0) + 20 >> 6,
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 40,
                                    (char) ExpandableListView.getPackedPositionType(0L)))
                                    .getMethod("", long.class, long.class, long.class);
                            ReflectionCache.methodCache.put(973370636, method);
                        }
                        // The call receives the masked value, the output offset and decodeKey, and
                        // its Character result replaces the buffer slot in place.
                        decoded = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    buffer[position] = decoded;
                    // This loop never increments cursor.position itself; the reflected call
                    // receiving the cursor must move it forward, or the while loop cannot end.
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = cursor;
                        callArgs[0] = cursor;
                        Object method = ReflectionCache.methodCache.get(453271449);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Color.alpha(0),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 40,
                                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(453271449, method);
                        }
                        ((Method) method).invoke(null, callArgs);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    int after = decodeStateB + 81;
                    decodeStateA = after % 128;
                    int afterParity = after % 2;
                    continue;
                }
                // A reflective failure arrives wrapped in InvocationTargetException, so its cause
                // is rethrown when present and the caller sees the real exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // The header characters are dropped: a buffer of length 10 yields a six-character
            // string, and a buffer of length 4 yields an empty one.
            out[0] = new String(buffer, 4, buffer.length - 4);
        } catch (Throwable thrown) {
            // sneakyThrow lets checked reflection exceptions escape a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    public final void notifyAdDisplayed(JSONObject event) {
        int next = stateA + 51;
        stateB = next % 128;
        int parity = next % 2;
        // optInt returns 0 when the ad type key is missing, so a missing type still reaches
        // fromInt instead of throwing.
        int adType = event.optInt(JsonKeyConstants.AD_TYPE);
        ISAdQualityAdListener listener = this.mIsAdQualityAdListener;
        int zero = 0;
        // The listener runs synchronously on the caller's thread, unlike the report methods, which
        // go through the Handler.
        if ((listener != null ? 0 : 1) != 1) {
            // optString returns an empty string when the ad network key is absent, so the listener
            // never receives null here.
            listener.adDisplayed(event.optString(JsonKeyConstants.AD_NETWORK), ISAdQualityAdType.fromInt(adType));
        }
        int after = stateA + 91;
        stateB = after % 128;
        if ((after % 2 != 0 ? 1 : zero) == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final void notifyAdClosed(JSONObject event) {
        int next = stateA + 15;
        stateB = next % 128;
        if ((next % 2 == 0 ? 88 : 31) != 31) {
            ((Object) null).hashCode();
            throw null;
        }
        // Same null-listener rule as notifyAdDisplayed; the network and type are read only when a
        // listener exists.
        ISAdQualityAdListener listener = this.mIsAdQualityAdListener;
        if ((listener != null ? 89 : 5) != 5) {
            listener.adClosed(event.optString(JsonKeyConstants.AD_NETWORK),
                    ISAdQualityAdType.fromInt(event.optInt(JsonKeyConstants.AD_TYPE)));
        }
        int after = stateB + 119;
        stateA = after % 128;
        if ((after % 2 != 0 ? 0 : 6) != 6) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The event object is posted by reference: on the Handler thread, processEvent later removes
     * the ad network and meta keys from it and merges tracker output into it, so the caller's
     * JSONObject changes after this returns.
     */
    public final void reportAdEvent(JSONObject event) {
        int next = stateB + 99;
        stateA = next % 128;
        int parity = next % 2;
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int seed = globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1;
        Object[] decoded = new Object[1];
        // seed is the sign (-1, 0 or 1) of the global action key timeout; it is passed to the
        // decoder unchanged.
        decodeChars("", seed, decoded);
        // The decoded name is interned, so equal event names share one String instance.
        postEvent(((String) decoded[0]).intern(), event);
        int after = stateB + 23;
        stateA = after % 128;
        if ((after % 2 == 0 ? 1 : 0) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Both branches decode an event name and differ only in the seed expression; the counter's
     * parity picks which one runs.
     */
    public final void reportAdClick(JSONObject event) {
        int next = stateB + 99;
        stateA = next % 128;
        Object name;
        if ((next % 2 != 0 ? 87 : 49) != 87) {
            int seed = 49 - AndroidCharacter.getMirror('0');
            Object[] decoded = new Object[1];
            decodeChars("", seed, decoded);
            name = decoded[0];
        } else {
            int seed = 28 >> AndroidCharacter.getMirror(';');
            Object[] decoded = new Object[1];
            decodeChars("", seed, decoded);
            name = decoded[0];
        }
        postEvent(((String) name).intern(), event);
    }

    /**
     * Decodes the name with a seed from View.MeasureSpec, then queues the event through postEvent
     * like the other report methods.
     */
    public final void reportAdImpression(JSONObject event) {
        int next = stateB + 99;
        stateA = next % 128;
        int parity = next % 2;
        int seed = View.MeasureSpec.makeMeasureSpec(0, 0) + 1;
        Object[] decoded = new Object[1];
        decodeChars("", seed, decoded);
        postEvent(((String) decoded[0]).intern(), event);
        int after = stateB + 9;
        stateA = after % 128;
        if ((after % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        int trap = 84 / 0;
    }

    /**
     * Uses decodeBytes without reversal rather than decodeChars; the decoded name is queued the
     * same way.
     */
    public final void reportAdStart(JSONObject event) {
        int next = stateB + 45;
        stateA = next % 128;
        int parity = next % 2;
        int[] layout = {};
        Object[] decoded = new Object[1];
        decodeBytes(false, "", layout, decoded);
        postEvent(((String) decoded[0]).intern(), event);
        int after = stateA + 103;
        stateB = after % 128;
        if ((after % 2 == 0 ? 80 : 15) != 15) {
            int trap = 75 / 0;
        }
    }

    /**
     * The parity of the counter chooses between two seed formulas based on the tap timeout; the
     * event is posted either way.
     */
    public final void reportAdEnd(JSONObject event) {
        int next = stateA + 83;
        stateB = next % 128;
        Object name;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            int seed = 1 - (ViewConfiguration.getTapTimeout() >> 16);
            Object[] decoded = new Object[1];
            decodeChars("", seed, decoded);
            name = decoded[0];
        } else {
            int seed = ViewConfiguration.getTapTimeout() / 31 + 1;
            Object[] decoded = new Object[1];
            decodeChars("", seed, decoded);
            name = decoded[0];
        }
        postEvent(((String) name).intern(), event);
    }

    /**
     * Both branches derive the seed from TextUtils.indexOf on empty strings and decode the same
     * input; only the seed expression differs.
     */
    public final void reportAdError(JSONObject event) {
        int next = stateA + 19;
        stateB = next % 128;
        Object name;
        if ((next % 2 == 0 ? 64 : 41) != 41) {
            int seed = TextUtils.indexOf("", "", 1) + 1;
            Object[] decoded = new Object[1];
            decodeChars("",
                    seed, decoded);
            name = decoded[0];
        } else {
            int seed = 1 - TextUtils.indexOf("", "", 0);
            Object[] decoded = new Object[1];
            decodeChars("",
                    seed, decoded);
            name = decoded[0];
        }
        postEvent(((String) name).intern(), event);
        int after = stateB + 35;
        stateA = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Same path as reportAdStart: decodeBytes without reversal, then postEvent.
     */
    public final void reportAdLoad(JSONObject event) {
        int next = stateB + 79;
        stateA = next % 128;
        int parity = next % 2;
        int[] layout = {};
        Object[] decoded = new Object[1];
        decodeBytes(false, "", layout, decoded);
        postEvent(((String) decoded[0]).intern(), event);
        int after = stateB + 29;
        stateA = after % 128;
        int afterParity = after % 2;
    }

    /**
     * Returns as soon as the task is queued; the anonymous BridgeResult's execute later runs
     * dispatchFromHandler with the captured dispatcher, name and event.
     */
    public final void postEvent(String eventName, JSONObject event) {
        AdEventDispatcher dispatcher = this;
        this.mMainThreadHandler.post(new BridgeResult() {
            @Override
            public final void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
                    InvocationTargetException {
                AdEventDispatcher.dispatchFromHandler(dispatcher, eventName, event);
            }
        });
        int next = stateB + 89;
        stateA = next % 128;
        int parity = next % 2;
    }

    private static Object processEvent(Object[] args) {
        try {
            // Arguments arrive as dispatcher, event name and event, in the order
            // dispatchFromHandler packs them.
            AdEventDispatcher dispatcher = (AdEventDispatcher) args[0];
            String eventName = (String) args[1];
            JSONObject event = (JSONObject) args[2];
            // 927308846 + -927308845 = 1, so trackers run first; their merged fields are in the
            // event before the header is split off.
            dispatch(new Object[]{dispatcher, eventName, event}, 927308846, -927308845,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, dispatcher)).intValue());
            JSONObject header = new JSONObject();
            try {
                // JSONObject.remove returns null for a missing key, and put with a null value
                // stores nothing, so a missing ad network leaves the header without that key.
                header.put(JsonKeyConstants.AD_NETWORK, event.remove(JsonKeyConstants.AD_NETWORK));
                header.put(JsonKeyConstants.META, event.remove(JsonKeyConstants.META));
            } catch (JSONException e) {}
            EventManager eventManager = dispatcher.mEventManager;
            // The header and the event are passed separately; the event no longer holds the two
            // moved keys.
            EventManager.reportEvent(new Object[]{eventManager, eventName, event, header}, -822776905, 822776911,
                    ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                    .invoke(null, eventManager)).intValue());
            int next = stateA + 23;
            stateB = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                int trap = 4 / 0;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shorthand for trackEventWithData with no extra data and no force, so repeats of the same
     * scope and name are subject to deduplication.
     */
    public final void trackEvent(String eventType, String eventName, String scope, String message) {
        int next = stateA + 93;
        stateB = next % 128;
        int parity = next % 2;
        trackEventWithData(eventType, eventName, scope, message, null, false);
        int after = stateA + 55;
        stateB = after % 128;
        int afterParity = after % 2;
    }

    public final void trackEventWithData(String eventType, String eventName, String scope, String message,
            JSONObject data, boolean force) {
        try {
            // Each scope/name pair is only sent once unless forced or allowed by the config.
            synchronized (mSentTrackEvents) {
                // The dedupe key joins scope, a decoded separator and eventName; with scope null,
                // StringBuilder appends the text "null".
                StringBuilder builder = new StringBuilder().append(scope);
                int seed = 1 - TextUtils.getOffsetBefore("", 0);
                Object[] decoded = new Object[1];
                decodeChars("", seed, decoded);
                String dedupeKey = builder.append(((String) decoded[0]).intern()).append(eventName).toString();
                // A repeat is skipped only if all three hold: the key was seen, force is false and
                // the config is not cached. A forced call, or any call while isCached is true,
                // goes on.
                if (mSentTrackEvents.contains(dedupeKey) && !force && !AdQualityConfig.getInstance().isCached()) {
                    return;
                }
                // Added even on forced repeats; adding an existing key leaves the set unchanged.
                mSentTrackEvents.add(dedupeKey);
            }
            // Math.random() is in [0,1), so a percent of 100 always sends and 0 never does; with a
            // ratio of 25, about one call in four is sent.
            if (Math.random() * 100.0 < getSamplingPercent()) {
                JSONObject trackEvent = EventManager.buildTrackEvent(eventType, eventName, scope, message, data);
                int[] layout = {};
                Object[] decoded = new Object[1];
                decodeBytes(true, "", layout, decoded);
                // Runs trackers (selector 1) directly on the caller's thread over the built track
                // event, not through the Handler as the report methods do.
                dispatch(new Object[]{this, ((String) decoded[0]).intern(), trackEvent}, 927308846, -927308845,
                        ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                        .invoke(null, this)).intValue());
                EventManager eventManager = mEventManager;
                int[] sendLayout = {};
                Object[] sendName = new Object[1];
                decodeBytes(true, "", sendLayout, sendName);
                // The track event, now carrying any tracker additions, goes out through sendEvent
                // under a separately decoded name.
                eventManager.sendEvent(((String) sendName[0]).intern(), trackEvent);
                return;
            }
            // Unsampled events are not sent; a decoded tag and message are passed to DebugLogger
            // instead.
            int seed = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1;
            Object[] decoded = new Object[1];
            decodeChars("", seed, decoded);
            String tag = ((String) decoded[0]).intern();
            int[] layout = {};
            Object[] decodedMessage = new Object[1];
            decodeBytes(true, "",
                    layout, decodedMessage);
            DebugLogger.dispatch(new Object[]{tag, ((String) decodedMessage[0]).intern()}, -466718745, 466718748,
                    (int) System.currentTimeMillis());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Arguments arrive as dispatcher, event name and event, as packed by runTrackers, processEvent
     * and trackEventWithData.
     */
    private static Object applyTrackers(Object[] args) {
        AdEventDispatcher dispatcher = (AdEventDispatcher) args[0];
        String eventName = (String) args[1];
        JSONObject event = (JSONObject) args[2];
        // Iterates over a copy of the set, so a tracker added while this loop runs does not
        // disturb it.
        Iterator iterator = new HashSet<>(dispatcher.mAdTrackers).iterator();
        while (iterator.hasNext()) {
            int next = stateB + 59;
            stateA = next % 128;
            int parity = next % 2;
            // A null return means the tracker adds nothing; only a non-null result is merged into
            // the event.
            JSONObject extra = ((AdTracker) iterator.next()).track(eventName, event);
            if ((extra != null ? 0 : 1) != 0) {
                continue;
            }
            int step = stateA + 119;
            stateB = step % 128;
            int marker = step % 2 == 0 ? 18 : 31;
            // Each tracker's output is merged into the same event, so later trackers see fields
            // added by earlier ones.
            JsonLists.merge(event, extra);
            if (marker == 18) {
                int trap = 37 / 0;
            }
            int after = stateA + 71;
            stateB = after % 128;
            int afterParity = after % 2;
        }
        return null;
    }

    /**
     * Arguments arrive as dispatcher and tracker, as packed by registerTracker.
     */
    private static Object addTracker(Object[] args) {
        AdEventDispatcher dispatcher = (AdEventDispatcher) args[0];
        AdTracker tracker = (AdTracker) args[1];
        int next = stateB + 97;
        stateA = next % 128;
        int marker = next % 2 != 0 ? 67 : 81;
        // HashSet.add ignores a tracker already present, so registering twice still runs it once
        // per event.
        dispatcher.mAdTrackers.add(tracker);
        if (marker == 67) {
            int trap = 90 / 0;
        }
        int after = stateA + 25;
        stateB = after % 128;
        if ((after % 2 == 0 ? 8 : 17) != 8) {
            return null;
        }
        int finalTrap = 56 / 0;
        return null;
    }

    // Decodes an obfuscated string from the char table into out[0]; layout holds start, length, shift and rotation.
    private static void decodeBytes(boolean reverse, String encoded, int[] layout, Object[] out) {
        try {
            Object source = encoded;
            int next = decodeStateB + 61;
            int state = next % 128;
            decodeStateA = state;
            int parity = next % 2;
            // The ISO-8859-1 bytes of encoded become per-position flags; a null string leaves
            // flags null, and the chaining step below is skipped.
            if (encoded != null) {
                state += 5;
                decodeStateB = state % 128;
                if (state % 2 == 0) {
                    encoded.getBytes("ISO-8859-1");
                    ((Object) null).hashCode();
                    throw null;
                }
                source = encoded.getBytes("ISO-8859-1");
            }
            byte[] flags = (byte[]) source;
            IndexBox box = new IndexBox();
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            // The table is mapped into a new array assigned only to the local variable, so
            // charTable itself keeps its original contents between calls.
            char[] table = charTable;
            Throwable error;
            failed: {
                if ((table != null ? 1 : 0) != 0) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int step = decodeStateA + 59;
                        decodeStateB = step % 128;
                        if ((step % 2 == 0 ? 77 : 90) != 90) {
                            char c = table[index];
                            char charValue;
                            try {
                                Object[] callArgs = {(int) c};
                                Object method = ReflectionCache.methodCache.get(1325955318);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(KeyEvent.getMaxKeyCode() >> 16,
                                            TextUtils.getOffsetAfter("", 0) + 40, (char) Color.red(0)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325955318, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            mapped[index] = charValue;
                            index >>>= 1;
                        } else {
                            char c = table[index];
                            char charValue;
                            try {
                                Object[] callArgs = {(int) c};
                                Object method = ReflectionCache.methodCache.get(1325955318);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(Color.green(0),
                                            40 - KeyEvent.getDeadChar(0, 0),
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                            .getMethod("", int.class);
                                    ReflectionCache.methodCache.put(1325955318, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            mapped[index] = charValue;
                            index++;
                        }
                    }
                    table = mapped;
                }
                // Copies table[start .. start+length); arraycopy throws IndexOutOfBoundsException
                // if the slice runs past the mapped table.
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if ((flags != null ? 0 : 1) != 1) {
                    int step = decodeStateA + 45;
                    decodeStateB = step % 128;
                    int stepParity = step % 2;
                    char[] decodedChars = new char[length];
                    box.index = 0;
                    char previous = '\0';
                    while ((box.index < length ? 1 : 0) != 0) {
                        // A flag byte of 1 selects the second reflected method, and any other
                        // value selects the first; both receive the current and previous
                        // characters.
                        if ((flags[box.index] == 1 ? 1 : 0) != 1) {
                            int index = box.index;
                            char current = chars[box.index];
                            char charValue;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    int first = ViewConfiguration.getTouchSlop() >> 8;
                                    int second = ImageFormat.getBitsPerPixel(0) + 41;
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    method = ((Class) ReflectionCache.loadClass(first, second,
                                            (char) ((packedPositionForChild < 0L ? -1
                                            : packedPositionForChild == 0L ? 0 : 1) + 1)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            decodedChars[index] = charValue;
                            int after = decodeStateB + 41;
                            decodeStateA = after % 128;
                            int afterParity = after % 2;
                        } else {
                            int branch = decodeStateB + 37;
                            decodeStateA = branch % 128;
                            int branchParity = branch % 2;
                            int index = box.index;
                            char current = chars[box.index];
                            char charValue;
                            try {
                                Object[] callArgs = new Object[2];
                                callArgs[1] = (int) previous;
                                callArgs[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    int indexOf = TextUtils.indexOf("", "");
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass(indexOf,
                                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 39,
                                            (char) TextUtils.getTrimmedLength(""))).getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            decodedChars[index] = charValue;
                        }
                        // previous holds the character just decoded, so each position depends on
                        // the one before it; the first position uses '\0'.
                        previous = decodedChars[box.index];
                        // box.index is advanced only by this reflected call, which receives the
                        // box; the while loop depends on it.
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = box;
                            callArgs[0] = box;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) ReflectionCache.loadClass((globalActionKeyTimeout < 0L ? -1
                                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1,
                                        MotionEvent.axisFromString("") + 41,
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, callArgs);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    chars = decodedChars;
                }
                // Rotates left by rotation: for "abcde" with rotation 2, split is 3, the first two
                // chars go to the end and "cde" moves to the front, giving "cdeab".
                if (rotation > 0) {
                    int step = decodeStateB + 125;
                    decodeStateA = step % 128;
                    int stepParity = step % 2;
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reverses after rotation, so order matters: "cdeab" becomes "baedc".
                if (reverse) {
                    int step = decodeStateA + 27;
                    decodeStateB = step % 128;
                    int stepParity = step % 2;
                    char[] reversed = new char[length];
                    box.index = 0;
                    while (box.index < length) {
                        int loopStep = decodeStateA + 57;
                        decodeStateB = loopStep % 128;
                        int loopParity = loopStep % 2;
                        reversed[box.index] = chars[length - box.index - 1];
                        box.index++;
                    }
                    chars = reversed;
                }
                // Subtracts layout[2] from every character, for example 'd' (100) with shift 3
                // gives 'a' (97); a shift of zero or below leaves the characters unchanged.
                if (shift > 0) {
                    int step = decodeStateA + 111;
                    decodeStateB = step % 128;
                    int stepParity = step % 2;
                    box.index = 0;
                    while ((box.index < length ? 0 : 1) == 0) {
                        chars[box.index] = (char) (chars[box.index] - layout[2]);
                        box.index++;
                    }
                }
                // The result goes to out[0] because the method returns void; callers pass a
                // one-element array and cast it.
                out[0] = new String(chars);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Percentage of track events that are sent; everything is sent in test mode.
    private static double getSamplingPercent() {
        int next = stateA + 41;
        stateB = next % 128;
        int parity = next % 2;
        // Test mode short-circuits the config ratio, so every track event that passes
        // deduplication is sent.
        boolean testMode = AdQualityConfig.getInstance().isTestMode();
        int zero = 0;
        if ((!testMode ? 1 : 0) != 1) {
            int step = stateA + 45;
            stateB = step % 128;
            if ((step % 2 == 0 ? 1 : zero) == 1) {
                throw null;
            }
            return 100.0;
        }
        int step = stateA + 57;
        stateB = step % 128;
        int stepParity = step % 2;
        // The ratio is compared against Math.random() * 100, so it is read as a percentage from 0
        // to 100.
        return AdQualityConfig.getInstance().getRatio();
    }

    /**
     * Called from the static initializer; resets decodeKey and charTable.
     */
    static void initStatics() {
        decodeKey = 3948660795466624853L;
        charTable = new char[]{};
    }

    /**
     * 1408960283 + -1408960283 = 0, which is neither 1 nor 2, so dispatch adds the tracker.
     */
    public final void registerTracker(AdTracker tracker) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, tracker}, 1408960283, -1408960283,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Selector 1 runs the trackers on the calling thread, with no Handler hop.
     */
    private void runTrackers(String eventName, JSONObject event) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, eventName, event}, 927308846, -927308845,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    /**
     * Selector 2 runs processEvent directly on the calling thread instead of posting it.
     */
    private void runProcessEvent(String eventName, JSONObject event) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, eventName, event}, -912265869, 912265871,
                ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class)
                .invoke(null, this)).intValue());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown unchecked; callers write throw
        // sneakyThrow(...) so the compiler sees the branch end, and no value is ever returned.
        throw (T) thrown;
    }
}
