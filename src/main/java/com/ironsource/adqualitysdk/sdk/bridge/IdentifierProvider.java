package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Internal Class.
 */
public final class IdentifierProvider {
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int flowCounter;
    private static char[] charTable;
    private static int flowState;

    static {
        flowState = 1;
        initCharTable();
        int i = flowCounter + 81;
        flowState = i % 128;
        if ((i % 2 == 0 ? 41 : 23) != 23) {
            throw null;
        }
    }

    public static void reportEvent(String tag, String error) {
        int i = flowCounter + 25;
        flowState = i % 128;
        if ((i % 2 == 0 ? 72 : 50) != 72) {
            DebugLogger.dispatch(new Object[]{tag, error}, -466718745, 466718748, (int) System.currentTimeMillis());
        } else {
            DebugLogger.dispatch(new Object[]{tag, error}, -466718745, 466718748, (int) System.currentTimeMillis());
            int i1 = 63 / 0;
        }
        int i1 = flowCounter + 17;
        flowState = i1 % 128;
        int i2 = i1 % 2;
    }

    private static void forwardEvent(String tag, String error) {
        int i = flowState + 17;
        flowCounter = i % 128;
        int i1 = i % 2;
        DebugLogger.logErrorSilent(tag, error);
        int i2 = flowState + 55;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    public static String getDeviceId(Context context) {
        int i = flowCounter + 85;
        flowState = i % 128;
        int i1 = i % 2;
        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        int[] keyParams = {};
        Object[] result = new Object[1];
        decodeString(false, "", keyParams, result);
        String deviceId = Settings.Secure.getString(contentResolver, ((String) result[0]).intern());
        if ((deviceId == null ? 8 : 98) == 8) {
            int i2 = flowCounter + 41;
            flowState = i2 % 128;
            String tag;
            Object message;
            if ((i2 % 2 == 0 ? 35 : 30) != 35) {
                int[] tagParams = {};
                Object[] tagResult = new Object[1];
                decodeString(false, "",
                        tagParams, tagResult);
                tag = ((String) tagResult[0]).intern();
                int[] messageParams = {};
                Object[] messageResult = new Object[1];
                decodeString(true, "",
                        messageParams, messageResult);
                message = messageResult[0];
            } else {
                int[] tagParams = {};
                Object[] tagResult = new Object[1];
                decodeString(true, "",
                        tagParams, tagResult);
                tag = ((String) tagResult[0]).intern();
                int[] messageParams = {};
                Object[] messageResult = new Object[1];
                decodeString(false, "",
                        messageParams, messageResult);
                message = messageResult[0];
            }
            forwardEvent(tag, ((String) message).intern());
            deviceId = loadOrCreateId(context);
        }
        return deviceId;
    }

    // Reads a stored identifier from the preferences, generating and saving a new UUID when none exists.
    private static String loadOrCreateId(Context context) {
        int i = flowCounter + 77;
        flowState = i % 128;
        int i1 = i % 2;
        int[] nameParams = {};
        Object[] nameResult = new Object[1];
        decodeString(false, "", nameParams, nameResult);
        SharedPreferences sharedPreferences = context.getSharedPreferences(((String) nameResult[0]).intern(), 0);
        int[] keyParams = {};
        Object[] keyResult = new Object[1];
        decodeString(true, "", keyParams, keyResult);
        String deviceId = sharedPreferences.getString(((String) keyResult[0]).intern(), null);
        if ((TextUtils.isEmpty(deviceId) ? 36 : 95) != 95) {
            int i2 = flowCounter + 17;
            flowState = i2 % 128;
            int i3 = i2 % 2;
            deviceId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int[] storeParams = {};
            Object[] storeResult = new Object[1];
            decodeString(true, "", storeParams,
                    storeResult);
            editor.putString(((String) storeResult[0]).intern(), deviceId).commit();
        }
        return deviceId;
    }

    // Decodes a string from the character table into result[0]; the per-character steps are resolved reflectively.
    private static void decodeString(boolean isEncrypted, String str, int[] params, Object[] result) {
        try {
            byte[] maskBytes = (byte[]) (str != null ? str.getBytes("") : str);
            IndexBox indexBox = new IndexBox();
            int offset = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = charTable;
            Throwable error;
            decode: {
                if ((table != null ? 1 : 0) == 1) {
                    int step = decodeState + 85;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                    int tableLength = table.length;
                    char[] decoded = new char[tableLength];
                    for (int index = 0; index < tableLength; index++) {
                        char encoded = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) encoded};
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            if (method == null) {
                                int offsetAfter = TextUtils.getOffsetAfter("", 0);
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(offsetAfter,
                                        40 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                        (char) (MotionEvent.axisFromString("") + 1))).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break decode;
                        }
                        decoded[index] = charValue;
                    }
                    table = decoded;
                }
                char[] chars = new char[count];
                System.arraycopy(table, offset, chars, 0, count);
                if (maskBytes != null) {
                    int step = decodeCounter + 45;
                    decodeState = step % 128;
                    char[] buffer;
                    char previous;
                    if (step % 2 == 0) {
                        buffer = new char[count];
                        indexBox.index = 1;
                        previous = '\u0001';
                    } else {
                        buffer = new char[count];
                        indexBox.index = 0;
                        previous = '\0';
                    }
                    while (indexBox.index < count) {
                        if ((maskBytes[indexBox.index] == 1 ? 90 : 30) != 30) {
                            int position = indexBox.index;
                            char current = chars[indexBox.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getScrollBarFadeDuration() >> 16,
                                            40 - Color.red(0), (char) Drawable.resolveOpacity(0, 0)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            buffer[position] = charValue;
                        } else {
                            int position = indexBox.index;
                            char current = chars[indexBox.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0),
                                            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 40,
                                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                error = e1;
                                break decode;
                            }
                            buffer[position] = charValue;
                        }
                        previous = buffer[indexBox.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexBox;
                            args[0] = indexBox;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "", 0, 0),
                                        Gravity.getAbsoluteGravity(0, 0) + 40, (char) View.getDefaultSize(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break decode;
                        }
                    }
                    chars = buffer;
                }
                if (rotation > 0) {
                    char[] buffer = new char[count];
                    System.arraycopy(chars, 0, buffer, 0, count);
                    int split = count - rotation;
                    System.arraycopy(buffer, 0, chars, split, rotation);
                    System.arraycopy(buffer, rotation, chars, 0, split);
                }
                if (isEncrypted) {
                    int step = decodeCounter + 113;
                    decodeState = step % 128;
                    int parity = step % 2;
                    char[] buffer = new char[count];
                    indexBox.index = 0;
                    while (indexBox.index < count) {
                        buffer[indexBox.index] = chars[count - indexBox.index - 1];
                        indexBox.index++;
                        int loopStep = decodeState + 19;
                        decodeCounter = loopStep % 128;
                        int loopParity = loopStep % 2;
                    }
                    chars = buffer;
                }
                if ((shift > 0 ? 4 : 69) != 69) {
                    indexBox.index = 0;
                    while (indexBox.index < count) {
                        chars[indexBox.index] = (char) (chars[indexBox.index] - params[2]);
                        indexBox.index++;
                        int step = decodeCounter + 121;
                        decodeState = step % 128;
                        int parity = step % 2;
                    }
                }
                result[0] = new String(chars);
                return;
            }
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
