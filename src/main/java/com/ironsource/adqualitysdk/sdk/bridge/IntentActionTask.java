/*
 * Handles one received broadcast for ConnectivityReceiver. execute checks the intent action
 * against a string built at run time, logs, and then posts one of three closures to the main
 * thread, chosen by a boolean extra and by ConnectivityReceiver.isNetworkConnected. The action
 * name, the extra key and the log messages all come from getKeyPressCode. It rebuilds characters
 * in pairs from a character grid, a key character and methods looked up by reflection, then XORs
 * every character with 0x359a. Exceptions in execute are reported through ErrorLogger, while any
 * throwable in the decoder is rethrown unchecked through sneakyThrow.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

final class IntentActionTask extends BridgeResult {
    /**
     * The four counters are updated in a rolling pattern, each step reducing a sum modulo 128 into
     * the other counter of its pair.
     */
    private static int counterA;
    private static int counterB = 1;
    private static int counterC = 1;
    private static int counterD;
    /**
     * Converted through the cached reflected method into direction, the row width used to turn a
     * row and column into a grid index.
     */
    private static char keyChar = '\ue5a5';
    /**
     * Grid of characters, read row by row; each entry is mapped through the reflected method into
     * a local copy, so this static array itself is never changed.
     */
    private static char[] table = {};
    /**
     * Passed to isNetworkConnected; the closures receive this task and can reach it from there.
     */
    final ConnectivityReceiver outer;
    private Intent intent;
    private Context context;

    /**
     * Holds the intent and context until execute runs; nothing is read before then.
     */
    IntentActionTask(ConnectivityReceiver connectivityReceiver, Intent intent, Context context) {
        this.outer = connectivityReceiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void execute() {
        // Breaking out of this block skips all intent handling and runs only the counter update at
        // its end.
        handled: {
            try {
                String action = this.intent.getAction();
                // For any fading edge length below 65536 the shift gives 0, so the offset is 92.
                byte actionOffset = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 92);
                int actionLength = TextUtils.indexOf("", '0', 0, 0) + 37;
                Object[] actionOut = new Object[1];
                getKeyPressCode(actionOffset, actionLength, "",
                        actionOut);
                // The 85/45 choice just tests equality: only an exact action match continues; any
                // other action leaves the block. A null action throws NullPointerException here
                // and ends in the catch below.
                if ((action.equals(((String) actionOut[0]).intern()) ? 85 : 45) != 85) {
                    break handled;
                }
                String tag = ConnectivityReceiver.getLogTag();
                byte receivedOffset = (byte) (TextUtils.indexOf("", "", 0, 0) + 120);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // Subtracts the sign of the thread time, so a positive time gives 27 and a zero
                // time gives 28.
                int receivedLength = 28 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                Object[] receivedOut = new Object[1];
                getKeyPressCode(receivedOffset, receivedLength,
                        "",
                        receivedOut);
                DebugLogger.logDebugSilent(tag, ((String) receivedOut[0]).intern());
                Intent intent = this.intent;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                // A positive CPU time gives sign 1 and an offset of 102.
                byte extraOffset = (byte) (103 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // A positive zoom timeout gives a length of 14; a zero timeout gives 15.
                int extraLength = 15 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                Object[] extraOut = new Object[1];
                getKeyPressCode(extraOffset, extraLength, "", extraOut);
                // A true extra takes precedence over the connectivity check, and that branch
                // returns before the counter updates.
                if (intent.getBooleanExtra(((String) extraOut[0]).intern(), false)) {
                    String extraTag = ConnectivityReceiver.getLogTag();
                    byte messageOffset = (byte) (18 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    int messageLength = 31 - TextUtils.indexOf("", "", 0, 0);
                    Object[] messageOut = new Object[1];
                    getKeyPressCode(messageOffset, messageLength,
                            "",
                            messageOut);
                    DebugLogger.logDebugSilent(extraTag, ((String) messageOut[0]).intern());
                    // The closures get this task rather than copies of its fields.
                    ThreadDispatcher.runOnMainThread(new IxClosure5x5(this));
                    return;
                }
                // Only when the extra is absent or false: a connected network posts one closure,
                // otherwise the fallback closure below is posted and control falls through to the
                // counter update.
                if (ConnectivityReceiver.isNetworkConnected(this.outer, this.context)) {
                    ThreadDispatcher.runOnMainThread(new IxClosure5x1(this));
                    return;
                }
                ThreadDispatcher.runOnMainThread(new IxClosure5x3(this));
            } catch (Exception e) {
                String tag = ConnectivityReceiver.getLogTag();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // complexToFraction with zero data yields 0.0, so the sign term is 0 and the
                // offset is 90.
                byte errorOffset = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 90);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // A positive zoom timeout gives 18 characters for the error message.
                int errorLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 17;
                Object[] errorOut = new Object[1];
                getKeyPressCode(errorOffset, errorLength, "",
                        errorOut);
                ErrorLogger.reportError(tag, ((String) errorOut[0]).intern(), e, false);
                return;
            }
            // Reached only after the fallback closure is posted; the outer update below then also
            // runs.
            int step = counterC + 29;
            counterD = step % 128;
            int parity = step % 2;
        }
        int step = counterC + 55;
        counterD = step % 128;
        int parity = step % 2;
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void getKeyPressCode(byte offset, int length, String str, Object[] out) {
        // Every throwable, checked or not, leaves through sneakyThrow, so callers need no throws
        // clause.
        try {
            // A null input leaves charArray null, and any positive length then fails at the first
            // character read.
            char[] charArray = str != null ? str.toCharArray() : null;
            CharPairState charPairState = new CharPairState();
            char[] alphabet = IntentActionTask.table;
            Throwable th;
            decode: {
                if (alphabet != null) {
                    int alphabetLength = alphabet.length;
                    char[] decodedAlphabet = new char[alphabetLength];
                    for (int index = 0; index < alphabetLength; index++) {
                        char c = alphabet[index];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // Reflected methods are cached by integer key; the key 1324316813 is
                            // shared with the keyChar lookup below, so whichever runs first fills
                            // it for both.
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getMinimumFlingVelocity() >> 16,
                                        40 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0)))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            th = e;
                            // Breaking out of decode skips building the result and jumps to the
                            // unwrap-and-rethrow step.
                            break decode;
                        }
                        decodedAlphabet[index] = charValue;
                    }
                    alphabet = decodedAlphabet;
                }
                char c = keyChar;
                char direction;
                try {
                    Object[] args = {(int) c};
                    Object method = ReflectionCache.methodCache.get(1324316813);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getSize(0), View.MeasureSpec.getSize(0) + 40,
                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1324316813, method);
                    }
                    direction = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    th = e;
                    break decode;
                }
                char[] result = new char[length];
                int pairLength;
                // An odd length handles the last character alone by subtracting the offset, e.g.
                // length 27 gives pairLength 26 and result[26] = charArray[26] - offset.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    result[pairLength] = (char) (charArray[pairLength] - offset);
                } else {
                    pairLength = length;
                }
                // Pair decoding runs only when there is at least one whole pair.
                if (pairLength > 1) {
                    int step = counterB + 57;
                    counterA = step % 128;
                    int parity = step % 2;
                    charPairState.index = 0;
                    while (charPairState.index < pairLength) {
                        charPairState.first = charArray[charPairState.index];
                        charPairState.second = charArray[charPairState.index + 1];
                        // Two equal characters skip the grid and are each shifted down by the
                        // offset.
                        if (charPairState.first == charPairState.second) {
                            result[charPairState.index] = (char) (charPairState.first - offset);
                            result[charPairState.index + 1] = (char) (charPairState.second - offset);
                        } else {
                            int firstIndex;
                            try {
                                Object[] args = {charPairState, charPairState, (int) direction, charPairState,
                                        charPairState, (int) direction, charPairState, charPairState,
                                        (int) direction, charPairState, charPairState, (int) direction,
                                        charPairState};
                                Object method = ReflectionCache.methodCache.get(99306951);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(-1 - ImageFormat.getBitsPerPixel(0),
                                            KeyEvent.getDeadChar(0, 0) + 40, (char) TextUtils.indexOf("", "", 0, 0)))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(99306951, method);
                                }
                                // charPairState is passed repeatedly to this call, and the row and
                                // column fields read afterwards are not assigned anywhere earlier
                                // in this method.
                                firstIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                th = e;
                                break decode;
                            }
                            // Equal index and first column selects the column case, where a second
                            // reflected call supplies the first grid index.
                            if (firstIndex == charPairState.firstColumn) {
                                int tableIndex;
                                try {
                                    Object[] args = {charPairState, charPairState, (int) direction, (int) direction,
                                            charPairState, charPairState, (int) direction, (int) direction,
                                            charPairState, (int) direction, charPairState};
                                    Object method = ReflectionCache.methodCache.get(1820826055);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(48 - AndroidCharacter.getMirror('0'),
                                                (byte) KeyEvent.getModifierMetaStateMask() + 41,
                                                (char) (-16777216 - Color.rgb(0, 0, 0))))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(1820826055, method);
                                    }
                                    tableIndex = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    th = e;
                                    break decode;
                                }
                                // Grid index is row times width plus column; with direction 5,
                                // secondRow 2 and firstColumn 3 it is 13.
                                int secondIndex = charPairState.secondRow * direction + charPairState.firstColumn;
                                result[charPairState.index] = alphabet[tableIndex];
                                result[charPairState.index + 1] = alphabet[secondIndex];
                            } else if (charPairState.firstRow != charPairState.secondRow) {
                                int firstTableIndex = charPairState.firstRow * direction + charPairState.firstColumn;
                                int secondTableIndex = charPairState.secondRow * direction + charPairState.secondColumn;
                                result[charPairState.index] = alphabet[firstTableIndex];
                                result[charPairState.index + 1] = alphabet[secondTableIndex];
                            } else {
                                // Same row: both columns move one place left with wraparound;
                                // adding direction - 1 keeps the value non-negative, so with width
                                // 5 column 0 becomes 4.
                                charPairState.secondColumn = (charPairState.secondColumn + direction - 1) % direction;
                                charPairState.firstColumn = (charPairState.firstColumn + direction - 1) % direction;
                                // After the shift the columns are crossed: the first output takes
                                // secondColumn and the second takes firstColumn.
                                int firstTableIndex = charPairState.firstRow * direction + charPairState.secondColumn;
                                int secondTableIndex = charPairState.secondRow * direction + charPairState.firstColumn;
                                result[charPairState.index] = alphabet[firstTableIndex];
                                result[charPairState.index + 1] = alphabet[secondTableIndex];
                            }
                        }
                        // Advances one pair; pairLength is even, so index + 1 stays in bounds.
                        charPairState.index += 2;
                    }
                }
                // The XOR runs over every position, including an odd tail character, after the
                // pair step.
                for (int index = 0; index < length; index++) {
                    int step = counterA + 121;
                    counterB = step % 128;
                    int parity = step % 2;
                    result[index] ^= 0x359a;
                }
                out[0] = new String(result);
                return;
            }
            // Reflection wraps failures of the invoked method, so the cause is rethrown when
            // present to surface the original exception.
            Throwable cause = th.getCause();
            if (cause != null) {
                throw cause;
            }
            throw th;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, letting any Throwable escape without a throws clause; it
     * never returns, and the RuntimeException return type only allows callers to write throw
     * sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
