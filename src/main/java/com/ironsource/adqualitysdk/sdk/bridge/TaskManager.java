/*
 * Keeps a list of BridgeContext tasks, one for each feature set in AdConfig2's map whose
 * isEnabled() returns false, and answers getters from AdConfig2 and ScriptBridge. load() must run
 * first: it records the active SessionConfig, registers the ScriptBridge in the config store,
 * builds each task around a ScopeChain and, when shouldSkip() is true, registers every task in the
 * store's parent. dispatchEvent sends an event to a snapshot of the task list, and stopAll stops
 * every task and then clears the list on the main thread. Several calls go through the static
 * dispatch, whose selector is the sum of its key and offset arguments.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TaskManager {
    /**
     * Session settings taken from the config during load(); it is read and written only through
     * the synchronized getActiveState and setActiveState.
     */
    private SessionConfig activeState;
    /**
     * Application context, so the manager never holds on to the Context object passed to its
     * constructor.
     */
    private Context context;
    /**
     * Source of the session settings, the store, the key, the token and other strings, and the map
     * of feature sets that load() walks.
     */
    private AdConfig2 config;
    /**
     * Only handed out by getNetwork; nothing else here uses it.
     */
    private AdEventDispatcher network;
    /**
     * Passed unchanged into every BridgeContext that load() creates.
     */
    private BridgeFunctionDispatcher reporter;
    /**
     * Its shouldSkip() result gates source-provider setup and parent-store registration, and it is
     * also what load() registers in the store under the decoded key.
     */
    private ScriptBridge settings;
    /**
     * Created empty by the constructor; filled by addTask during load(), read as copies by
     * copyTasks, and cleared by stopAll on the main thread.
     */
    private List<BridgeContext> tasks;

    /**
     * Routes a call by a selector computed from key, offset and hash: 1 sends an event to every
     * task, 2 returns the ScriptBridge's resolved name, and any other value builds a ScopeChain
     * through newTaskEntry. args[0] is always the TaskManager; the remaining slots depend on the
     * branch.
     */
    public static Object dispatch(Object[] args, int key, int offset, int hash) {
        int notOffset = ~offset;
        int notHash = ~hash;
        int notEither = notOffset | notHash;
        // Checked bit by bit over all eight combinations of key, offset and hash, this expression
        // equals key + offset, so hash never changes the branch. For example, dispatchEvent passes
        // 1074367178 and -1074367177, which gives 1, and getPartnerName passes -153297962 and
        // 153297964, which gives 2.
        int selector = key * 51 + offset * -49 + (key | hash) * -50 + (~(~key | notOffset | hash) | ~(notEither | key)) * 50
                + (~(key | notHash) | (~(notOffset | key) | ~notEither)) * 50;
        Object result;
        if (selector != 1) {
            result = selector != 2 ? newTaskEntry(args) : getServerUrl(args);
        } else {
            TaskManager taskManager = (TaskManager) args[0];
            String str = (String) args[1];
            List list = (List) args[2];
            // Iterates a copy made under the lock, so a handler that adds or clears tasks while
            // the loop runs cannot disturb it; handleEvent gets the event name from args[1] and
            // the list from args[2].
            Iterator<BridgeContext> it = taskManager.copyTasks().iterator();
            int entryStep = stepCounter + 13;
            stepIndex = entryStep % 128;
            int entryParity = entryStep % 2;
            while (it.hasNext()) {
                it.next().handleEvent(str, list);
            }
            int exitStep = stepIndex + 99;
            stepCounter = exitStep % 128;
            int exitParity = exitStep % 2;
            result = null;
        }
        return result;
    }

    /**
     * Static accessor that the anonymous callback in stopAll uses to reach the private task list.
     */
    static List tasksOf(TaskManager taskManager) {
        int step = stepCounter + 103;
        int next = step % 128;
        stepIndex = next;
        int marker = step % 2 == 0 ? 38 : 62;
        List<BridgeContext> list = taskManager.tasks;
        if (marker != 62) {
            int crash = 2 / 0;
        }
        next += 121;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return list;
    }

    /**
     * Only stores its arguments; no tasks exist until load() runs.
     */
    public TaskManager(Context context, AdConfig2 adConfig2, AdEventDispatcher adEventDispatcher, BridgeFunctionDispatcher bridgeFunctionDispatcher, ScriptBridge scriptBridge) {
        this.config = adConfig2;
        this.network = adEventDispatcher;
        this.reporter = bridgeFunctionDispatcher;
        this.settings = scriptBridge;
        // Storing the application context keeps this long-lived manager from pinning the Context
        // object passed in.
        this.context = context.getApplicationContext();
        this.tasks = new ArrayList();
    }

    /**
     * Stops each task on the calling thread, then leaves the clearing of the list to a main-thread
     * callback, so the list can still hold the stopped tasks for a short time after this returns.
     */
    public final void stopAll() {
        int entryStep = stepCounter + 23;
        stepIndex = entryStep % 128;
        int entryParity = entryStep % 2;
        Iterator<BridgeContext> it = this.tasks.iterator();
        while (it.hasNext()) {
            int loopStep = stepCounter + 83;
            stepIndex = loopStep % 128;
            if (loopStep % 2 != 0) {
                it.next().stop();
                continue;
            }
            it.next().stop();
            int crash = 95 / 0;
        }
        final TaskManager taskManager = this;
        // The list is cleared inside this callback and not inline; the callback reaches the list
        // through tasksOf.
        ThreadDispatcher.runOnMainThread(new BridgeResult() {
            @Override
            public final void execute() {
                TaskManager.tasksOf(taskManager).clear();
            }
        });
        int exitStep = stepCounter + 87;
        stepIndex = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
    }

    /**
     * A null argument is ignored, so an earlier session state stays in place instead of being
     * replaced by null.
     */
    private synchronized void setActiveState(SessionConfig sessionConfig) {
        int entryStep = stepIndex + 35;
        int next = entryStep % 128;
        stepCounter = next;
        int entryParity = entryStep % 2;
        if (sessionConfig != null) {
            next += 117;
            stepIndex = next % 128;
            int nextParity = next % 2;
            this.activeState = sessionConfig;
        }
    }

    /**
     * Returns a new list on every call, so callers can iterate while other threads add to or clear
     * the original; if the task list is null the result is an empty list.
     */
    private synchronized List<BridgeContext> copyTasks() {
        List<BridgeContext> arrayList;
        int entryStep = stepCounter + 105;
        stepIndex = entryStep % 128;
        int entryParity = entryStep % 2;
        List<BridgeContext> list = this.tasks;
        if (list != null) {
            arrayList = new ArrayList<>(this.tasks);
            int exitStep = stepCounter + 53;
            stepIndex = exitStep % 128;
            int exitParity = exitStep % 2;
        } else {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    /**
     * Must run before events are sent, because it fills the task list. It saves the session
     * settings, registers the ScriptBridge in the store, builds one BridgeContext per matching
     * feature set, and finally registers the tasks in the parent store. Every failure, checked or
     * not, is rethrown unchanged through sneakyThrow.
     */
    public final void load() {
        try {
            int entryStep = stepIndex + 81;
            stepCounter = entryStep % 128;
            withSettings:
            {
                SessionConfig settings;
                if (entryStep % 2 != 0) {
                    settings = this.config.getSettings();
                    int crash = 57 / 0;
                    if (settings == null) {
                        break withSettings;
                    }
                } else {
                    settings = this.config.getSettings();
                    if (settings == null) {
                        break withSettings;
                    }
                }
                // Session settings are saved only when the config returns a non-null value; a null
                // value skips both this step and the source-provider setup.
                saveState(settings);
                // Source-provider setup uses the same shouldSkip() check that applyTasks uses
                // later.
                if (this.settings.shouldSkip()) {
                    ScriptInjector.setSourceProvider(settings);
                }
            }
            // The shift and length passed to decodeString come from platform calls combined with
            // constants, and the decoded text becomes the name under which this.settings is
            // assigned in the store.
            BridgeCallback store = this.config.getStore();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            byte b = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 105);
            int normalizeMetaState = KeyEvent.normalizeMetaState(0) + 12;
            Object[] objArr = new Object[1];
            decodeString(b, normalizeMetaState, "", objArr);
            store.assign(((String) objArr[0]).intern(), this.settings);
            AdConfig2 adConfig2 = this.config;
            // Walks the keys of the map that AdConfig2.dispatch returns, and looks each value up
            // in that map again on every pass.
            Iterator it = ((Map) AdConfig2.dispatch(new Object[]{adConfig2}, 1422039312, -1422039312, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, adConfig2)).intValue())).keySet().iterator();
            while (it.hasNext()) {
                int loopStep = stepCounter + 109;
                stepIndex = loopStep % 128;
                if (loopStep % 2 != 0) {
                    String str = (String) it.next();
                    AdConfig2 entries = this.config;
                    FeatureSet featureSet = (FeatureSet) ((Map) AdConfig2.dispatch(new Object[]{entries}, 1422039312, -1422039312, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, entries)).intValue())).get(str);
                    // A task is created only for feature sets whose isEnabled() returns false; the
                    // rest are passed over.
                    if (!featureSet.isEnabled()) {
                        // Key plus offset is 0 here, so dispatch goes to newTaskEntry and builds
                        // the ScopeChain for this feature set and the feature sets it refers to.
                        ScopeChain scopeChain = (ScopeChain) dispatch(new Object[]{this, featureSet}, -1323700472, 1323700472, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
                        BridgeContext context2 = new BridgeContext(this, this.reporter, this.settings, scopeChain, this.config.getStore());
                        addTask(context2);
                        int addStep = stepIndex + 11;
                        stepCounter = addStep % 128;
                        int addParity = addStep % 2;
                    }
                    continue;
                }
                String str = (String) it.next();
                AdConfig2 entries = this.config;
                ((FeatureSet) ((Map) AdConfig2.dispatch(new Object[]{entries}, 1422039312, -1422039312, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, entries)).intValue())).get(str)).isEnabled();
                ((Object) null).hashCode();
                throw null;
            }
            // Runs only after every task has been added, so each task can be registered in the
            // parent store under its scope chain's name.
            applyTasks(this.config, this.settings);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Builds a ScopeChain for args[1]. It looks up in the config map the feature set keyed by
     * getValue() and recurses through createEntry, so the chain is built from the innermost
     * feature set outward. The recursion stops only when a lookup yields null.
     */
    private static Object newTaskEntry(Object[] objArr) {
        try {
            TaskManager taskManager = (TaskManager) objArr[0];
            FeatureSet featureSet = (FeatureSet) objArr[1];
            int entryStep = stepCounter + 69;
            int next = entryStep % 128;
            stepIndex = next;
            if (entryStep % 2 == 0) {
                throw null;
            }
            // A null feature set ends the recursion and yields a null chain, which becomes the
            // parent link of the level above.
            if (featureSet != null) {
                AdConfig2 adConfig2 = taskManager.config;
                FeatureSet featureSet2 = (FeatureSet) ((Map) AdConfig2.dispatch(new Object[]{adConfig2}, 1422039312, -1422039312, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, adConfig2)).intValue())).get(featureSet.getValue());
                // For example, if A.getValue() names B and B's value has no entry in the map, the
                // result is ScopeChain(A, ScopeChain(B, null)).
                return new ScopeChain(featureSet, taskManager.createEntry(featureSet2));
            }
            next += 91;
            stepCounter = next % 128;
            int nextParity = next % 2;
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the config's getKey() value.
     */
    public final String getSdkKey() {
        int entryStep = stepIndex + 111;
        stepCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        String key = this.config.getKey();
        int exitStep = stepIndex + 25;
        stepCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return key;
    }

    /**
     * Returns the config's getSecret() value, not any version field.
     */
    public final String getVersion() {
        int entryStep = stepCounter + 79;
        stepIndex = entryStep % 128;
        int entryParity = entryStep % 2;
        String secret = this.config.getSecret();
        int exitStep = stepIndex + 7;
        stepCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return secret;
    }

    /**
     * Returns the config's getToken() value.
     */
    public final String getToken() {
        int entryStep = stepIndex + 111;
        stepCounter = entryStep % 128;
        if (entryStep % 2 != 0) {
            this.config.getToken();
            ((Object) null).hashCode();
            throw null;
        }
        return this.config.getToken();
    }

    /**
     * Target of dispatch selector 2; it returns the ScriptBridge's getResolvedName() value.
     */
    private static Object getServerUrl(Object[] objArr) {
        TaskManager taskManager = (TaskManager) objArr[0];
        int entryStep = stepCounter + 15;
        stepIndex = entryStep % 128;
        int marker = entryStep % 2 == 0 ? 99 : 90;
        ScriptBridge scriptBridge = taskManager.settings;
        if (marker != 90) {
            scriptBridge.getResolvedName();
            throw null;
        }
        return scriptBridge.getResolvedName();
    }

    /**
     * Returns the ScriptBridge's getName() value.
     */
    public final String getName() {
        int entryStep = stepIndex + 51;
        stepCounter = entryStep % 128;
        if (entryStep % 2 != 0) {
            this.settings.getName();
            ((Object) null).hashCode();
            throw null;
        }
        String name2 = this.settings.getName();
        int exitStep = stepIndex + 97;
        stepCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return name2;
    }

    /**
     * Looks up a config value using the ScriptBridge's resolved name as the key. It returns null
     * when that name is null or empty, or when it equals either of two strings produced by
     * decodeString.
     */
    public final String getAdvertisingId() {
        try {
            int entryStep = stepIndex + 1;
            stepCounter = entryStep % 128;
            int entryParity = entryStep % 2;
            // Selector 2, the same call that getPartnerName makes, gives the ScriptBridge's
            // resolved name.
            String str = (String) dispatch(new Object[]{this}, -153297962, 153297964, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
            // TextUtils.isEmpty treats both null and a zero-length string as empty, so neither one
            // reaches lookupValue.
            if (!TextUtils.isEmpty(str)) {
                float minVolume = AudioTrack.getMinVolume();
                byte b = (byte) (66 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1));
                int alpha = 7 - Color.alpha(0);
                Object[] objArr = new Object[1];
                decodeString(b, alpha, "", objArr);
                // Each excluded value is decoded again on every call rather than kept in a field.
                if (!((String) objArr[0]).intern().equals(str)) {
                    int checkStep = stepCounter + 21;
                    stepIndex = checkStep % 128;
                    int checkParity = checkStep % 2;
                    byte b2 = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 20);
                    int indexOf = TextUtils.indexOf("", "", 0, 0) + 8;
                    Object[] objArr2 = new Object[1];
                    decodeString(b2, indexOf, "", objArr2);
                    if (!((String) objArr2[0]).intern().equals(str)) {
                        // The resolved name is fetched again through dispatch rather than reusing
                        // str, so lookupValue gets whatever getResolvedName() returns at this
                        // moment.
                        String value = this.config.lookupValue((String) dispatch(new Object[]{this}, -153297962, 153297964, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue()));
                        int exitStep = stepIndex + 65;
                        stepCounter = exitStep % 128;
                        if (exitStep % 2 != 0) {
                            throw null;
                        }
                        return value;
                    }
                }
            }
            // Reached for an empty name or for a match with either decoded string.
            return null;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the string that AdConfig2.dispatch gives for this key and offset pair.
     */
    public final String getLocale() {
        try {
            int entryStep = stepIndex + 115;
            stepCounter = entryStep % 128;
            int entryParity = entryStep % 2;
            AdConfig2 adConfig2 = this.config;
            String str = (String) AdConfig2.dispatch(new Object[]{adConfig2}, -565307792, 565307793, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, adConfig2)).intValue());
            int exitStep = stepIndex + 27;
            stepCounter = exitStep % 128;
            if (exitStep % 2 != 0) {
                throw null;
            }
            return str;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Selector 2 through dispatch, so this returns the ScriptBridge's resolved name.
     */
    public final String getPartnerName() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) dispatch(new Object[]{this}, -153297962, 153297964, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Returns the config's getSuffix() value.
     */
    public final String getBundleId() {
        int entryStep = stepIndex + 81;
        stepCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        String suffix = this.config.getSuffix();
        int exitStep = stepCounter + 41;
        stepIndex = exitStep % 128;
        if (exitStep % 2 == 0) {
            int crash = 87 / 0;
        }
        return suffix;
    }

    /**
     * Gives the application context stored by the constructor.
     */
    public final Context getContext() {
        int entryStep = stepIndex + 71;
        stepCounter = entryStep % 128;
        if (entryStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.context;
    }

    /**
     * Recursion step of newTaskEntry: key plus offset is 0, so dispatch calls newTaskEntry again
     * for the referenced feature set.
     */
    private ScopeChain createEntry(FeatureSet featureSet) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (ScopeChain) dispatch(new Object[]{this, featureSet}, -1323700472, 1323700472, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Adds to the live list without taking the lock that copyTasks and applyTasks hold.
     */
    private void addTask(BridgeContext context2) {
        int entryStep = stepIndex + 93;
        stepCounter = entryStep % 128;
        int entryParity = entryStep % 2;
        this.tasks.add(context2);
        int exitStep = (stepCounter + 3) % 128;
        stepIndex = exitStep;
        int exitParity = exitStep % 2;
    }

    /**
     * Forwards to the synchronized setter, which ignores null.
     */
    private void saveState(SessionConfig sessionConfig) {
        int entryStep = stepCounter + 85;
        stepIndex = entryStep % 128;
        int entryParity = entryStep % 2;
        setActiveState(sessionConfig);
        int exitStep = stepIndex + 19;
        stepCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * Returns null until load() has saved a non-null session setting.
     */
    protected final synchronized SessionConfig getActiveState() {
        int entryStep = stepCounter + 5;
        int next = stepIndex = entryStep % 128;
        int entryParity = entryStep % 2;
        SessionConfig sessionConfig = this.activeState;
        int exitStep = next + 55;
        stepCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            int crash = 41 / 0;
        }
        return sessionConfig;
    }

    /**
     * Returns the dispatcher given to the constructor.
     */
    public final AdEventDispatcher getNetwork() {
        int entryStep = stepCounter + 27;
        stepIndex = entryStep % 128;
        int entryParity = entryStep % 2;
        AdEventDispatcher adEventDispatcher = this.network;
        int exitStep = stepIndex + 33;
        stepCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return adEventDispatcher;
    }

    /**
     * Registers every task in the store's parent under its scope chain's name; when shouldSkip()
     * is false nothing is registered.
     */
    private synchronized void applyTasks(AdConfig2 adConfig2, ScriptBridge scriptBridge) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The same check that decides, in load(), whether the source provider is set.
        if (scriptBridge.shouldSkip()) {
            int entryStep = stepIndex + 103;
            stepCounter = entryStep % 128;
            int entryParity = entryStep % 2;
            Iterator<BridgeContext> it = copyTasks().iterator();
            while (it.hasNext()) {
                BridgeContext context2 = it.next();
                BridgeCallback parent = adConfig2.getStore().getParent();
                // Gets this task's ScopeChain through BridgeContext.dispatch; the chain's name
                // becomes the registration key.
                ScopeChain scopeChain = (ScopeChain) BridgeContext.dispatch(new Object[]{context2}, 1972242949, -1972242949, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, context2)).intValue());
                // Two tasks whose chains share a name are both assigned under that key, the later
                // one in the copied list's order second.
                parent.assign(scopeChain.getName(), context2);
                int loopStep = stepCounter + 89;
                stepIndex = loopStep % 128;
                int loopParity = loopStep % 2;
            }
        }
    }

    /**
     * Returns the ScriptBridge's shouldSkip() value under this object's lock.
     */
    public final synchronized boolean isEnabled() {
        boolean shouldSkip;
        int entryStep = stepCounter + 1;
        stepIndex = entryStep % 128;
        int entryParity = entryStep % 2;
        shouldSkip = this.settings.shouldSkip();
        int exitStep = stepCounter + 17;
        stepIndex = exitStep % 128;
        if (exitStep % 2 == 0) {
            int crash = 51 / 0;
        }
        return shouldSkip;
    }

    /**
     * Key plus offset is 1, so dispatch runs the loop that sends the event name and list to every
     * task in a snapshot of the list.
     */
    public final void dispatchEvent(String str, List<Object> list) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        dispatch(new Object[]{this, str, list}, 1074367178, -1074367177, ((Integer) Class.forName("java.lang.System").getMethod("identityHashCode", Object.class).invoke(null, this)).intValue());
    }

    /**
     * Builds a string of count chars into out[0]. It maps every key char through a cached
     * reflective method to form a grid, takes the grid width from seqNumber the same way, decodes
     * encoded in pairs against that grid, and then XORs each result char with a mask.
     */
    private static void decodeString(byte shift, int count, String encoded, Object[] out) {
        try {
            // encoded must hold at least count chars, since positions 0 to count-1 are read.
            char[] charArray = encoded != null ? encoded.toCharArray() : null;
            CharPairState state = new CharPairState();
            // The key is mapped again on every call; cArr2 receives one mapped char per key char,
            // and the grid lookups below index into it.
            char[] cArr = keyChars;
            Throwable failure;
            decode:
            {
                if (cArr != null) {
                    int keyLength = cArr.length;
                    char[] cArr2 = new char[keyLength];
                    for (int index = 0; index < keyLength; index++) {
                        int step = seqA + 69;
                        seqB = step % 128;
                        int parity = step % 2;
                        char c = cArr[index];
                        char mapped;
                        try {
                            Object[] methodArgs = {(int) c};
                            // Both mapping lookups use the same cache id, so whichever runs first
                            // caches the method for the other.
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollDefaultDelay() >> 16,
                                        ExpandableListView.getPackedPositionChild(0L) + 41,
                                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, methodArgs);
                        } catch (Throwable th) {
                            failure = th;
                            break decode;
                        }
                        cArr2[index] = mapped;
                    }
                    cArr = cArr2;
                }
                // Mapped through the same method as the key chars, and used as the grid width in
                // every row * width + column index.
                char seed = seqNumber;
                char gridSize;
                try {
                    Object[] methodArgs = {(int) seed};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L),
                                View.MeasureSpec.getMode(0) + 40, (char) (MotionEvent.axisFromString("") + 1)))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    gridSize = (Character) ((Method) method).invoke(null, methodArgs);
                } catch (Throwable th) {
                    failure = th;
                    break decode;
                }
                // result has exactly count slots, whatever the length of encoded.
                char[] result = new char[count];
                int pairLimit;
                // An odd length leaves a single last char, which is only reduced by shift. For
                // example, count 7 gives pairLimit 6: position 6 is shifted, and the pairs are
                // (0,1), (2,3) and (4,5).
                if (count % 2 != 0) {
                    pairLimit = count - 1;
                    result[pairLimit] = (char) (charArray[pairLimit] - shift);
                } else {
                    pairLimit = count;
                }
                // With count 0 or 1 there is no pair, so only the odd-tail step and the XOR pass
                // run.
                if (pairLimit > 1) {
                    state.index = 0;
                    int step = seqB + 1;
                    seqA = step % 128;
                    int parity = step % 2;
                    while (state.index < pairLimit) {
                        state.first = charArray[state.index];
                        state.second = charArray[state.index + 1];
                        // A pair of equal chars is not looked up in the grid; each char is reduced
                        // by shift instead.
                        if (state.first != state.second) {
                            int columnCheck;
                            try {
                                Object[] methodArgs = new Object[13];
                                methodArgs[12] = state;
                                methodArgs[11] = (int) gridSize;
                                methodArgs[10] = state;
                                methodArgs[9] = state;
                                methodArgs[8] = (int) gridSize;
                                methodArgs[7] = state;
                                methodArgs[6] = state;
                                methodArgs[5] = (int) gridSize;
                                methodArgs[4] = state;
                                methodArgs[3] = state;
                                methodArgs[2] = (int) gridSize;
                                methodArgs[1] = state;
                                methodArgs[0] = state;
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(android.os.Process.getGidForName("") + 1,
                                            KeyEvent.getDeadChar(0, 0) + 40,
                                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                // The reflective call gets the shared state and the grid width;
                                // its result is compared with secondColumn to choose which grid
                                // rule applies.
                                columnCheck = (Integer) ((Method) method).invoke(null, methodArgs);
                            } catch (Throwable th) {
                                failure = th;
                                break decode;
                            }
                            if (columnCheck != state.secondColumn) {
                                // Same row: each char moves one column left and wraps, so with
                                // width 5 column 0 becomes (0 + 5 - 1) % 5 = 4.
                                if (state.firstRow == state.secondRow) {
                                    int rowStep = seqB + 53;
                                    seqA = rowStep % 128;
                                    int rowParity = rowStep % 2;
                                    state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
                                    state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize;
                                    // Grid position is row * width + column; for example, width 6,
                                    // row 2, column 3 gives index 15.
                                    int firstIndex = state.firstRow * gridSize + state.firstColumn;
                                    int secondIndex = state.secondRow * gridSize + state.secondColumn;
                                    result[state.index] = cArr[firstIndex];
                                    result[state.index + 1] = cArr[secondIndex];
                                } else {
                                    // Different rows: each char takes the other char's column in
                                    // its own row, the corner swap of a rectangle.
                                    int firstIndex = state.firstRow * gridSize + state.secondColumn;
                                    int secondIndex = state.secondRow * gridSize + state.firstColumn;
                                    result[state.index] = cArr[firstIndex];
                                    result[state.index + 1] = cArr[secondIndex];
                                }
                            } else {
                                // When the result matches secondColumn, the first char's index
                                // comes from a second reflective call, and the second char is read
                                // at its stored row and column.
                                int columnStep = seqA + 87;
                                seqB = columnStep % 128;
                                int columnParity = columnStep % 2;
                                int wrappedIndex;
                                try {
                                    Object[] methodArgs = new Object[11];
                                    methodArgs[10] = state;
                                    methodArgs[9] = (int) gridSize;
                                    methodArgs[8] = state;
                                    methodArgs[7] = (int) gridSize;
                                    methodArgs[6] = (int) gridSize;
                                    methodArgs[5] = state;
                                    methodArgs[4] = state;
                                    methodArgs[3] = (int) gridSize;
                                    methodArgs[2] = (int) gridSize;
                                    methodArgs[1] = state;
                                    methodArgs[0] = state;
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(-1 - ImageFormat.getBitsPerPixel(0),
                                                40 - View.resolveSize(0, 0),
                                                (char) (-1 - ImageFormat.getBitsPerPixel(0))))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    wrappedIndex = (Integer) ((Method) method).invoke(null, methodArgs);
                                } catch (Throwable th) {
                                    failure = th;
                                    break decode;
                                }
                                int secondIndex = state.secondRow * gridSize + state.secondColumn;
                                result[state.index] = cArr[wrappedIndex];
                                result[state.index + 1] = cArr[secondIndex];
                            }
                        } else {
                            // Equal chars are reduced by shift, the same rule used for the odd
                            // last char.
                            int sameStep = seqA + 113;
                            seqB = sameStep % 128;
                            int sameParity = sameStep % 2;
                            result[state.index] = (char) (state.first - shift);
                            result[state.index + 1] = (char) (state.second - shift);
                        }
                        state.index += 2;
                    }
                }
                // The parity of seqB + 113 picks both the XOR mask and how far the index moves on
                // each pass.
                int index = 0;
                while (index < count) {
                    int step = seqB + 113;
                    seqA = step % 128;
                    if (step % 2 != 0) {
                        result[index] ^= 0x3f98;
                        index += 28;
                        continue;
                    }
                    result[index] ^= 0x359a;
                    index++;
                }
                // Output goes through out[0], so the caller passes a one-slot array and reads it
                // after the call.
                out[0] = new String(result);
                return;
            }
            // A reflective failure jumps here from the labelled block; its cause is thrown when
            // there is one, which unwraps InvocationTargetException, and the failure itself
            // otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked exceptions pass through undeclared; the
        // RuntimeException return type lets callers write throw sneakyThrow(th) so the compiler
        // sees the path end.
        throw (T) thrown;
    }

    /**
     * Shared static counter, with stepIndex below, that most methods advance with % 128 to keep it
     * in 0 to 127; the parity of each sum picks a branch.
     */
    private static int stepCounter = 0;
    private static int stepIndex = 1;
    /**
     * Counters that decodeString advances the same way, kept apart from stepCounter and stepIndex.
     */
    private static int seqA = 0;
    private static int seqB = 1;
    /**
     * Mapped through the same reflective method as the key chars to give the grid width.
     */
    private static char seqNumber = '\ue5a6';
    /**
     * Key chars that decodeString maps into the grid; the grid is rebuilt from them on every call.
     */
    private static char[] keyChars = {};
}
