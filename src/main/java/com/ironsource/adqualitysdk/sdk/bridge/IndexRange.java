/*
 * Holds the modifier masks, superclass-search flag and depth that reflection lookups test members
 * against, with getters and a reset that clears them. After reset, no modifiers are required or
 * excluded and only the class itself is searched. KeyState is a nested holder of static values
 * that its static initializer sets once.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

public abstract class IndexRange extends BaseHandler {
    protected int excludedModifiers;
    protected int requiredModifiers;
    protected boolean searchSuperclasses;
    protected int superDepth;

    protected void reset() {
        this.requiredModifiers = 0;
        this.excludedModifiers = 0;
        this.searchSuperclasses = false;
        this.superDepth = 0;
    }

    public final int getRequiredModifiers() {
        return this.requiredModifiers;
    }

    public final int getExcludedModifiers() {
        return this.excludedModifiers;
    }

    public final boolean includeSuperclasses() {
        return this.searchSuperclasses;
    }

    public final int getSuperDepth() {
        return this.superDepth;
    }

    // Base of the builders that fill a range's modifiers, superclass search and depth.
    public abstract static class Builder extends BaseHandler {
    }

    /**
     * Its static values are set once, when the class is first initialized, and are not changed by
     * any code here.
     */
    public abstract static class KeyState extends BaseHandler {
        private static int counterSeed = 1;
        private static char[] deviceId;
        private static int keySeed;
        private static boolean faclosedReady;
        private static boolean faclosedInitialized;
        private static int counterValue;

        static void initKeys() {
            faclosedReady = true;
            faclosedInitialized = true;
            deviceId = new char[]{};
            keySeed = 146761539;
        }

        static {
            initKeys();
            TextUtils.getTrimmedLength("");
            Color.red(0);
            android.os.Process.getGidForName("");
            KeyEvent.getDeadChar(0, 0);
            TextUtils.indexOf("", '0');
            // counterValue is derived from counterSeed: with the initial seed of 1, step is 38 and
            // counterValue is 38.
            int step = counterSeed + 37;
            counterValue = step % 128;
            int parity = step % 2;
        }
    }
}
