/*
 * Runs the event manager's scheduled check when DelayedCallback posts it. If that check throws, it
 * logs the error with decoded text and tells the event manager the check failed. decodeString
 * reads source data back to front and maps each element through a char table converted by a
 * reflected helper. It then subtracts a tag derived from tableSeed. Two static flags, checked in
 * order, choose whether the source is bytes, chars or int codes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

final class DelayedCheckTask extends BridgeResult {
    /**
     * Gives this task access to the event manager the check runs against.
     */
    private DelayedCallback outer;
    /**
     * Mode flags for decodeString: decodeBytes is tested first, then decodeChars; the int codes
     * are used only when both are false.
     */
    private static boolean decodeChars = true;
    private static boolean decodeBytes = true;
    /**
     * Lookup table indexed by each source element adjusted by offset; decodeString converts a copy
     * through a reflected helper before using it.
     */
    private static char[] charTable = {};
    /**
     * Passed to a reflected helper to produce the tag that is subtracted from every output char.
     */
    private static int tableSeed = 146761428;
    private static int indexA;
    private static int indexB = 1;
    private static int counter = 1;
    private static int cursor;

    // Decodes an encoded string literal into result[0]; helper methods are looked up reflectively.
    private static void decodeString(int offset, String sourceText, int[] sourceCodes, String sourceBytesText, Object[] result) {
        try {
            int step = indexB + 37;
            indexA = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            byte[] sourceBytes = (sourceBytesText != null ? sourceBytesText.getBytes("") : null);
            char[] sourceChars = (sourceText != null ? sourceText.toCharArray() : null);
            DecodeBuffer workspace = new DecodeBuffer();
            char[] polyTable = charTable;
            // Converting into a new array leaves the static table untouched, so every call starts
            // from the same data.
            if (polyTable != null) {
                int tableStep = indexA + 95;
                indexB = tableStep % 128;
                int length = polyTable.length;
                char[] decoded = new char[length];
                for (int i = 0; i < length; i++) {
                    char raw = polyTable[i];
                    char value;
                    try {
                        Object converter = ReflectionCache.methodCache.get(1325419080);
                        if (converter == null) {
                            converter = ((Class) ReflectionCache.loadClass(ViewConfiguration.getWindowTouchSlop() >> 8,
                                    AndroidCharacter.getMirror('0') - 8, (char) View.getDefaultSize(0, 0)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1325419080, converter);
                        }
                        value = (Character) ((Method) converter).invoke(null, (int) raw);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause == null) {
                            // Rethrowing the cause surfaces the helper's own exception instead of
                            // the reflective wrapper.
                            throw throwable;
                        }
                        throw cause;
                    }
                    decoded[i] = value;
                }
                polyTable = decoded;
            }
            int tag;
            try {
                Object shifter = ReflectionCache.methodCache.get(1325478662);
                if (shifter == null) {
                    shifter = ((Class) ReflectionCache.loadClass(-1 - android.os.Process.getGidForName(""),
                            (ViewConfiguration.getPressedStateDuration() >> 16) + 40,
                            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16))).getMethod("", int.class);
                    ReflectionCache.methodCache.put(1325478662, shifter);
                }
                // One tag is computed per call and applied to every output char.
                tag = (Integer) ((Method) shifter).invoke(null, tableSeed);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause == null) {
                    throw throwable;
                }
                throw cause;
            }
            // Bytes mode: output position i reads source byte length-1-i, so a three-byte source
            // fills out[0] from byte 2 and out[2] from byte 0; here offset is added before
            // indexing the table, whereas the other two modes subtract it.
            if (decodeBytes) {
                int bytesStep = indexA + 75;
                indexB = bytesStep % 128;
                workspace.length = sourceBytes.length;
                char[] out = new char[workspace.length];
                workspace.index = 0;
                // The loop body does not change workspace.index, so progress depends on the
                // reflected helper, which receives workspace as both arguments.
                while (workspace.index < workspace.length) {
                    out[workspace.index] = (char) (polyTable[sourceBytes[workspace.length - 1 - workspace.index] + offset] - tag);
                    try {
                        Object advancer = ReflectionCache.methodCache.get(-1058742116);
                        if (advancer == null) {
                            advancer = ((Class) ReflectionCache.loadClass(-1 - ExpandableListView.getPackedPositionChild(0L),
                                    View.MeasureSpec.getMode(0) + 40,
                                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1058742116, advancer);
                        }
                        ((Method) advancer).invoke(null, workspace, workspace);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause == null) {
                            throw throwable;
                        }
                        throw cause;
                    }
                }
                result[0] = new String(out);
                return;
            }
            if (decodeChars) {
                // Chars mode reverses the source the same way as bytes mode but subtracts offset
                // from each char before the table lookup.
                workspace.length = sourceChars.length;
                char[] out = new char[workspace.length];
                workspace.index = 0;
                int charsStep = indexB + 125;
                indexA = charsStep % 128;
                while (workspace.index < workspace.length) {
                    out[workspace.index] = (char) (polyTable[sourceChars[workspace.length - 1 - workspace.index] - offset] - tag);
                    try {
                        Object advancer = ReflectionCache.methodCache.get(-1058742116);
                        if (advancer == null) {
                            int indexOf = TextUtils.indexOf("", "");
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            advancer = ((Class) ReflectionCache.loadClass(indexOf,
                                    41 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-1058742116, advancer);
                        }
                        ((Method) advancer).invoke(null, workspace, workspace);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause == null) {
                            throw throwable;
                        }
                        throw cause;
                    }
                }
                result[0] = new String(out);
                return;
            }
            // Int-code mode advances the index directly instead of through the reflected helper.
            workspace.length = sourceCodes.length;
            char[] out = new char[workspace.length];
            workspace.index = 0;
            while (workspace.index < workspace.length) {
                out[workspace.index] = (char) (polyTable[sourceCodes[workspace.length - 1 - workspace.index] - offset] - tag);
                workspace.index++;
            }
            // result is a one-slot array so the decoded String can be returned from this static
            // method.
            result[0] = new String(out);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    DelayedCheckTask(DelayedCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void execute() {
        // Runs the scheduled check and turns any Throwable it raises into a logged error plus a
        // failure notice, so no exception leaves execute.
        int step = counter + 93;
        cursor = step % 128;
        int finalCount = step % 2 != 0 ? 49 : 17;
        try {
            if (finalCount != 49) {
                EventManager.runScheduledCheck(outer.eventManager);
            } else {
                EventManager.runScheduledCheck(outer.eventManager);
                int unusedDivision = 84 / 0;
            }
        } catch (Throwable throwable) {
            // The log tag and message are decoded with offsets computed from platform calls, then
            // interned.
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int tagOffset = 127 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
            Object[] decodedTag = new Object[1];
            decodeString(tagOffset, null, null, "", decodedTag);
            String tag = ((String) decodedTag[0]).intern();
            int messageOffset = android.os.Process.getGidForName("") + 128;
            Object[] decodedMessage = new Object[1];
            decodeString(messageOffset, null, null, "", decodedMessage);
            DebugLogger.logErrorWithCause(tag, ((String) decodedMessage[0]).intern(), throwable);
            // The failure is reported after logging, so the log entry exists even if
            // onScheduledCheckFailed itself throws.
            EventManager.onScheduledCheckFailed(outer.eventManager);
            return;
        }
        // The counter is advanced only when the check completed without throwing; the failure path
        // returns before this line.
        counter = (cursor + 55) % 128;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
