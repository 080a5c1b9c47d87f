/*
 * Runs a URL request on a background thread, extracts a field from the JSON reply, stores it and
 * hands it to a callback on the main thread. doInBackground unpacks its arguments into
 * processRequest. When the owner's app state reports no connection, scheduleCallback registers a
 * listener that re-dispatches the same pairs and callback through RedirectResolver once connected.
 * Constant strings come from two static decoders: decodeString reads the shared table, and
 * decryptString reads int pairs. Both call helper methods found by reflection and cached in
 * ReflectionCache.methodCache. The static counters are shared by every instance and are updated on
 * most paths; their parity picks between alternative branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

final class RequestTask extends AsyncTask<Object, Object, Object> {
    /**
     * Shared by all instances with counter; each update stores a sum reduced modulo 128, so it
     * stays in 0..127.
     */
    private static int state;
    private static int counter = 1;
    private static int flag = 1;
    /**
     * Paired with flag: each method writes one from the other plus a constant, and the result's
     * parity selects a branch.
     */
    private static int position;
    /**
     * Raw key material: decryptString converts each entry through a reflected int-to-int helper
     * before using it as round keys.
     */
    private static int[] keys = {};
    /**
     * Source characters for decodeString, read at offset plus the running index, so offset + count
     * must not exceed its length.
     */
    private static char[] table = {};
    /**
     * Passed unchanged as the key argument to the per-character helper in decodeString.
     */
    private static long seed = -2373328053236734322L;
    /**
     * Its owner field is the resolver used for the app-state checks, the storage and the
     * re-dispatch of a request.
     */
    final RedirectExpiryCallback owner;

    RequestTask(RedirectExpiryCallback callbackRegistry2) {
        this.owner = callbackRegistry2;
    }

    // Decodes count characters of the shared table starting at offset into out[0].
    private static void decodeString(int count, char salt, int offset, Object[] out) {
        // Two passes: the first turns each table character into a long through two reflected
        // helpers, and the second narrows each long to a char.
        try {
            IndexHolder2 holder = new IndexHolder2();
            long[] values = new long[count];
            holder.index = 0;
            while (holder.index < count) {
                // The slot is captured before the helpers run, because the reflected call that
                // takes holder can change holder.index before the store below.
                int slot = holder.index;
                char source = table[offset + holder.index];
                long mapped;
                try {
                    Object[] args = {(int) source};
                    // Each helper is looked up once under a fixed integer key. On the first call
                    // the class comes from ReflectionCache.loadClass with arguments built from
                    // platform calls; later calls reuse the cached Method.
                    Object method = ReflectionCache.methodCache.get(1325359498);
                    if (method == null) {
                        int indexOf = TextUtils.indexOf("", "");
                        int nameLength = TextUtils.getCapsMode("", 0, 0) + 40;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(indexOf, nameLength,
                                (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))))
                                .getMethod("", int.class);
                        ReflectionCache.methodCache.put(1325359498, method);
                    }
                    mapped = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                long index = holder.index;
                long key = seed;
                long decoded;
                try {
                    // Arguments in order: the mapped character, its index, the shared seed, and
                    // the salt widened to int.
                    Object[] args = new Object[4];
                    args[3] = (int) salt;
                    args[2] = key;
                    args[1] = index;
                    args[0] = mapped;
                    Object method = ReflectionCache.methodCache.get(-1642589160);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(-1 - android.os.Process.getGidForName(""),
                                40 - View.MeasureSpec.getMode(0),
                                (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methodCache.put(-1642589160, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                values[slot] = decoded;
                // No statement in this loop changes holder.index, so each step forward relies on
                // this reflected call receiving holder.
                try {
                    Object[] args = new Object[2];
                    args[1] = holder;
                    args[0] = holder;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null) {
                        int trimmedLength = TextUtils.getTrimmedLength("");
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionCache.loadClass(trimmedLength,
                                40 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) Color.alpha(0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
                int i3 = counter + 5;
                state = i3 % 128;
                int i4 = i3 % 2;
            }
            // The second pass uses the same index-advancing helper; each long keeps only its low
            // 16 bits when cast to char.
            char[] chars = new char[count];
            holder.index = 0;
            int i2 = counter + 17;
            state = i2 % 128;
            int i3 = i2 % 2;
            while (holder.index < count) {
                chars[holder.index] = (char) (int) values[holder.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = holder;
                    args[0] = holder;
                    Object method = ReflectionCache.methodCache.get(-1482388838);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getPressedStateDuration() >> 16,
                                40 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                (char) Drawable.resolveOpacity(0, 0))).getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-1482388838, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
            }
            String result = new String(chars);
            int i4 = state + 33;
            counter = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 90 / 0;
                out[0] = result;
                return;
            }
            out[0] = result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decrypts int pairs with a 16-round block cipher into out[0], keeping the first length characters.
    private static void decryptString(int[] data, int length, Object[] out) {
        try {
            // block carries the running pair index and the two 32-bit halves between this method
            // and the reflected helpers.
            CipherState block = new CipherState();
            char[] chunk = new char[4];
            // Each int supplies two 16-bit chars, so data.length must be even, because every block
            // also reads data[index + 1].
            char[] chars = new char[data.length * 2];
            // The first conversion only fixes the length of roundKeys; the second conversion below
            // supplies the values copied into it.
            int[] sizingKeys = keys;
            if (sizingKeys != null) {
                int keyCount = sizingKeys.length;
                int[] converted = new int[keyCount];
                for (int i1 = 0; i1 < keyCount; i1++) {
                    int value = sizingKeys[i1];
                    int intValue;
                    try {
                        Object[] args = {value};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(Gravity.getAbsoluteGravity(0, 0),
                                    40 - TextUtils.indexOf("", "", 0, 0), (char) View.resolveSize(0, 0)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    converted[i1] = intValue;
                }
                sizingKeys = converted;
            }
            int keyLength = sizingKeys.length;
            int[] roundKeys = new int[keyLength];
            int[] sourceKeys = keys;
            if (sourceKeys != null) {
                int keyCount = sourceKeys.length;
                int[] converted = new int[keyCount];
                for (int i1 = 0; i1 < keyCount; i1++) {
                    int value = sourceKeys[i1];
                    int intValue;
                    try {
                        Object[] args = {value};
                        Object method = ReflectionCache.methodCache.get(1325657408);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(AndroidCharacter.getMirror('0') - 48,
                                    40 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    (char) TextUtils.getCapsMode("", 0, 0))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325657408, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    converted[i1] = intValue;
                }
                sourceKeys = converted;
            }
            // The rounds read roundKeys[0] through roundKeys[17], so the converted keys must hold
            // at least 18 entries.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyLength);
            block.index = 0;
            while (block.index < data.length) {
                int i1 = counter + 77;
                state = i1 % 128;
                int i2 = i1 % 2;
                // Splits the two ints of a pair into four chars and then rebuilds the left and
                // right 32-bit halves from them.
                chunk[0] = (char) (data[block.index] >> 16);
                chunk[1] = (char) data[block.index];
                chunk[2] = (char) (data[block.index + 1] >> 16);
                chunk[3] = (char) data[block.index + 1];
                block.left = (chunk[0] << 16) + chunk[1];
                block.right = (chunk[2] << 16) + chunk[3];
                // Called with the same array before the rounds and again after the block is
                // written back.
                CipherState.expandKey(roundKeys);
                int round = 0;
                // Each round mixes the round key into left, passes the mixed value and the block
                // to the reflected helper, then moves right into left and the helper's result into
                // right.
                while (round < 16) {
                    int i4 = counter + 11;
                    state = i4 % 128;
                    if (i4 % 2 != 0) {
                        block.left |= roundKeys[round];
                        int mixed = CipherState.mix(block.left);
                        int intValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = block;
                            args[2] = block;
                            args[1] = mixed;
                            args[0] = block;
                            Object method = ReflectionCache.methodCache.get(-525958063);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(
                                        1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                        41 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (char) Color.red(0)))
                                        .getMethod("", Object.class, int.class, Object.class, Object.class);
                                ReflectionCache.methodCache.put(-525958063, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            throw cause != null ? cause : e;
                        }
                        block.left = block.right;
                        block.right = intValue;
                        round += 117;
                        continue;
                    }
                    block.left ^= roundKeys[round];
                    int mixed = CipherState.mix(block.left);
                    int intValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = block;
                        args[2] = block;
                        args[1] = mixed;
                        args[0] = block;
                        Object method = ReflectionCache.methodCache.get(-525958063);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(
                                    complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                                    Color.alpha(0) + 40, (char) (ViewConfiguration.getTouchSlop() >> 8)))
                                    .getMethod("", Object.class, int.class, Object.class, Object.class);
                            ReflectionCache.methodCache.put(-525958063, method);
                        }
                        intValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    block.left = block.right;
                    block.right = intValue;
                    round++;
                }
                // Undoes the last swap, then combines the two halves with key entries 16 and 17.
                int swap = block.left;
                block.left = block.right;
                block.right = swap;
                block.right ^= roundKeys[16];
                block.left ^= roundKeys[17];
                int i5 = block.left;
                int i6 = block.right;
                // The unsigned shift keeps the high 16 bits intact when each half is split back
                // into two chars.
                chunk[0] = (char) (block.left >>> 16);
                chunk[1] = (char) block.left;
                chunk[2] = (char) (block.right >>> 16);
                chunk[3] = (char) block.right;
                CipherState.expandKey(roundKeys);
                // Block at pair index i fills chars[2i] to chars[2i+3]; the index step comes only
                // from the reflected call below.
                chars[block.index * 2] = chunk[0];
                chars[block.index * 2 + 1] = chunk[1];
                chars[block.index * 2 + 2] = chunk[2];
                chars[block.index * 2 + 3] = chunk[3];
                try {
                    Object[] args = new Object[2];
                    args[1] = block;
                    args[0] = block;
                    Object method = ReflectionCache.methodCache.get(1483138216);
                    if (method == null) {
                        int i7 = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                        int i8 = TextUtils.indexOf("", "", 0) + 40;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.loadClass(i7, i8,
                                (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(1483138216, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
            }
            // Drops the padding chars: two ints yield four chars, and a length of 3 keeps the
            // first three.
            out[0] = new String(chars, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Expects params as url, AdPairs, and then the entry key and the AdCallback in positions 2 and
     * 3; the parity of position + 17 decides which of those two is read as which.
     */
    @Override
    protected final Object doInBackground(Object... params) {
        int i5 = position + 17;
        flag = i5 % 128;
        int swapped = i5 % 2 == 0 ? 1 : 0;
        try {
            if (swapped != 0) {
                processRequest((String) params[0], (AdPairs) params[1], (String) params[3], (AdCallback) params[2]);
            } else {
                processRequest((String) params[0], (AdPairs) params[1], (String) params[2], (AdCallback) params[3]);
            }
        } catch (Exception e) {
            Object[] strArr = new Object[1];
            decryptString(new int[]{}, 8 - (android.os.Process.myTid() >> 22), strArr);
            String intern = ((String) strArr[0]).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] strArr2 = new Object[1];
            decodeString((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 32,
                    (char) (TextUtils.indexOf("", '0', 0) + 1), View.combineMeasuredStates(0, 0), strArr2);
            ErrorLogger.reportError(intern, ((String) strArr2[0]).intern(), e, false);
        }
        return null;
    }

    /**
     * Flow: when offline, defer the request; otherwise fetch and handle success, 403 or 404, or a
     * thrown exception.
     */
    private void processRequest(String url, AdPairs adPairs, String entryKey, AdCallback stringCallback) {
        int i = flag + 73;
        position = i % 128;
        if (i % 2 != 0) {
            RedirectResolver.requestHandlerOf(this.owner.owner).getAppState().isConnected();
            throw null;
        }
        // When offline no fetch is made; scheduleCallback retries the whole request through the
        // resolver on reconnect.
        if (!RedirectResolver.requestHandlerOf(this.owner.owner).getAppState().isConnected()) {
            scheduleCallback(adPairs, stringCallback);
            return;
        }
        try {
            HttpResponse fetch = HttpJsonClient.fetch(url);
            if (fetch != null) {
                int i2 = position + 83;
                flag = i2 % 128;
                int i3 = i2 % 2;
                // In one parity variant only status 200 counts as success; for example, a 200
                // reply goes on to field extraction.
                if (i3 == 0 ? fetch.getInfo().getCode() == 30786 : fetch.getInfo().getCode() == 200) {
                    // extractField may throw JSONException on a non-JSON body, and the catch block
                    // below handles it.
                    String extractField = extractField(HttpJsonClient.getBody(fetch));
                    Object[] strArr = new Object[1];
                    decryptString(new int[]{}, 8 - View.MeasureSpec.makeMeasureSpec(0, 0), strArr);
                    // The extracted value must be encodable in a charset whose name is decoded at
                    // run time; if it is not, an error naming the URL is logged and nothing is
                    // stored or delivered.
                    if (!Charset.forName(((String) strArr[0]).intern()).newEncoder().canEncode(extractField)) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Object[] strArr2 = new Object[1];
                        decryptString(new int[]{}, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 7, strArr2);
                        String intern = ((String) strArr2[0]).intern();
                        StringBuilder sb = new StringBuilder();
                        Object[] strArr3 = new Object[1];
                        decodeString(22 - (ViewConfiguration.getEdgeSlop() >> 16),
                                (char) (TextUtils.indexOf("", '0', 0, 0) + 1),
                                33 - (ViewConfiguration.getJumpTapTimeout() >> 16), strArr3);
                        StringBuilder append = sb.append(((String) strArr3[0]).intern()).append(url);
                        int i8 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 23;
                        long threadTime1 = SystemClock.currentThreadTimeMillis();
                        char salt = (char) (1 - (threadTime1 < -1L ? -1 : threadTime1 == -1L ? 0 : 1));
                        long threadTime2 = SystemClock.currentThreadTimeMillis();
                        int offset = (threadTime2 < -1L ? -1 : threadTime2 == -1L ? 0 : 1) + 54;
                        Object[] strArr4 = new Object[1];
                        decodeString(i8, salt, offset, strArr4);
                        ErrorLogger.reportError(intern, append.append(((String) strArr4[0]).intern()).toString(), null, false);
                        return;
                    }
                    // An empty value ends the request quietly, with no storage write and no
                    // callback.
                    if (!TextUtils.isEmpty(extractField)) {
                        AsyncStorage storage = RedirectResolver.storageOf(this.owner.owner);
                        // Stores the value under entryKey through AsyncStorage.dispatchOp; the
                        // storage's identity hash is passed as the last argument.
                        AsyncStorage.dispatchOp(new Object[]{storage, entryKey, extractField}, 604256249, -604256249,
                                ((Integer) Class.forName("java.lang.System")
                                        .getMethod("identityHashCode", Object.class).invoke(null, storage)).intValue());
                        // Delivers the callback, key and value to the main thread only after the
                        // storage call has been issued.
                        ThreadDispatcher.postToMainThread(new IyClosure2x5x2(this, stringCallback, entryKey, extractField));
                    }
                    return;
                }
            }
            // A failed response while the connection has dropped is deferred the same way as the
            // offline check above.
            if (!RedirectResolver.requestHandlerOf(this.owner.owner).getAppState().isConnected()) {
                int i2 = position + 7;
                flag = i2 % 128;
                int i3 = i2 % 2;
                scheduleCallback(adPairs, stringCallback);
                return;
            }
            // Only 403, or 404 in one parity variant, reaches the retry check; any other status
            // ends the request without a log entry.
            if (fetch.getInfo().getCode() != 403) {
                int i2 = flag + 69;
                position = i2 % 128;
                int i3 = i2 % 2;
                if (i3 != 0 ? fetch.getInfo().getCode() != 2702 : fetch.getInfo().getCode() != 404) {
                    return;
                }
            }
            float complexToFloat = TypedValue.complexToFloat(0);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] strArr = new Object[1];
            decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 4,
                    (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 35584),
                    View.MeasureSpec.getSize(0) + 78, strArr);
            // Retries only when the URL contains a decoded marker string; in that case the pairs
            // are invalidated and resolution starts again through the resolver.
            if (!url.contains(((String) strArr[0]).intern())) {
                return;
            }
            int i4 = position + 119;
            flag = i4 % 128;
            int i5 = i4 % 2;
            adPairs.invalidate();
            this.owner.owner.resolveUrl(adPairs, stringCallback);
        } catch (Exception e) {
            if (!RedirectResolver.requestHandlerOf(this.owner.owner).getAppState().isConnected()) {
                scheduleCallback(adPairs, stringCallback);
                int i2 = flag + 105;
                position = i2 % 128;
                if (i2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return;
            }
            Object[] strArr5 = new Object[1];
            decryptString(new int[]{}, View.MeasureSpec.getSize(0) + 8, strArr5);
            String intern2 = ((String) strArr5[0]).intern();
            StringBuilder sb2 = new StringBuilder();
            Object[] strArr6 = new Object[1];
            decryptString(new int[]{}, KeyEvent.getDeadChar(0, 0) + 33, strArr6);
            ErrorLogger.reportError(intern2, sb2.append(((String) strArr6[0]).intern()).append(url).toString(), e, false);
        }
    }

    /**
     * Returns the raw body when the first decoded key is missing or empty, since optString yields
     * an empty string for absent keys.
     */
    private static String extractField(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        Object[] strArr = new Object[1];
        decryptString(new int[]{1608850442, -837717973}, 3 - TextUtils.indexOf("", "", 0, 0), strArr);
        String optString = jSONObject.optString(((String) strArr[0]).intern());
        if (!(TextUtils.isEmpty(optString))) {
            Object[] strArr2 = new Object[1];
            decryptString(new int[]{127362700, 2027475047}, 2 - Color.alpha(0), strArr2);
            String optString2 = jSONObject.optString(((String) strArr2[0]).intern());
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] strArr3 = new Object[1];
            decodeString(4 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                    (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 19412),
                    81 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1), strArr3);
            String optString3 = jSONObject.optString(((String) strArr3[0]).intern());
            // Combines the first value, the resolver's shared string and the two other JSON values
            // through FieldFormatter.dispatch; the current time, truncated to int, is passed as
            // the last argument.
            return (String) FieldFormatter.dispatch(new Object[]{optString, RedirectResolver.getSharedString(), optString2, optString3},
                    1701820824, -1701820824, (int) System.currentTimeMillis());
        }
        int i2 = position + 101;
        flag = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 63 / 0;
        }
        return str;
    }

    /**
     * Each deferred attempt registers its own listener, which carries the pairs and callback of
     * that attempt.
     */
    private void scheduleCallback(final AdPairs adPairs, final AdCallback stringCallback) {
        RedirectResolver.requestHandlerOf(this.owner.owner).getAppState().addListener(new AppStateListener() {
            @Override
            public final void onConnected() {
                // The listener removes itself before re-dispatching, so one registration leads to
                // a single retry per connection event it receives.
                RedirectResolver.requestHandlerOf(RequestTask.this.owner.owner).getAppState().removeListener(this);
                RedirectResolver.dispatch(new Object[]{RequestTask.this.owner.owner, adPairs, stringCallback}, -1990196150, 1990196150,
                        (int) System.currentTimeMillis());
            }
        });
        int i = flag + 119;
        position = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
