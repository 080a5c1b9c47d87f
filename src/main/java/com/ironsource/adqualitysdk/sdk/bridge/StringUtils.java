package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public final class StringUtils {

    private static int decodeCounter;
    private static int decodeToggle = 1;
    private static int flowCounter = 1;
    private static int flowToggle;
    // Key schedule words for decrypt (placeholder values, 18 words)
    private static int[] keyTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static boolean isValid(String toValidate) {
        return (boolean) dispatch(new Object[]{toValidate}, 724217240, -724217240, (int) System.currentTimeMillis());
    }

    public static String findFirstMatchAny(String string, JSONArray regexArray, boolean encode) {
        return (String) dispatch(new Object[]{string, regexArray, encode}, -885707322, 885707323, (int) System.currentTimeMillis());
    }

    public static int compareVersions(String version1, String version2) {
        int seq = flowCounter + 75;
        flowToggle = seq % 128;
        int parity = seq % 2;
        int[] stripEncoded1 = {1581641115, 1890956856, 160341660, -2010611314};
        int stripLength1 = TextUtils.indexOf("", '0', 0, 0) + 8;
        Object[] stripDecoded1 = new Object[1];
        decrypt(stripEncoded1, stripLength1, stripDecoded1);
        String stripped1 = version1.replaceAll(((String) stripDecoded1[0]).intern(), "");
        int[] splitEncoded1 = {-982291273, 1499833244};
        int splitLength1 = 2 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] splitDecoded1 = new Object[1];
        decrypt(splitEncoded1, splitLength1, splitDecoded1);
        String[] vals1 = stripped1.split(((String) splitDecoded1[0]).intern());
        int[] stripEncoded2 = {1581641115, 1890956856, 160341660, -2010611314};
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int stripLength2 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6;
        Object[] stripDecoded2 = new Object[1];
        decrypt(stripEncoded2, stripLength2, stripDecoded2);
        String stripped2 = version2.replaceAll(((String) stripDecoded2[0]).intern(), "");
        int[] splitEncoded2 = {-982291273, 1499833244};
        int splitLength2 = 2 - Color.blue(0);
        Object[] splitDecoded2 = new Object[1];
        decrypt(splitEncoded2, splitLength2, splitDecoded2);
        String[] vals2 = stripped2.split(((String) splitDecoded2[0]).intern());
        int seq2 = flowToggle + 91;
        flowCounter = seq2 % 128;
        int parity2 = seq2 % 2;
        int i;
        for (i = 0; i < vals1.length; i++) {
            int seq3 = flowCounter + 21;
            flowToggle = seq3 % 128;
            int parity3 = seq3 % 2;
            if ((i < vals2.length ? 1 : 0) == 0 || (vals1[i].equals(vals2[i]) ? 5 : 37) == 37) {
                break;
            }
        }
        if (i < vals1.length && i < vals2.length) {
            int seq3 = flowToggle + 1;
            flowCounter = seq3 % 128;
            int parity3 = seq3 % 2;
            return Integer.signum(Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i])));
        }
        return Integer.signum(vals1.length - vals2.length);
    }

    public static List<String> findMatches(String string, String regex) {
        int seq = flowCounter + 15;
        flowToggle = seq % 128;
        return (seq % 2 != 0 ? 1 : 0) != 0 ? collectMatches(string, regex, true) : collectMatches(string, regex, false);
    }

    public static List<String> findMatchesAll(String string, JSONArray regexArray) {
        List<String> result = new ArrayList<>();
        int seq = flowToggle + 15;
        flowCounter = seq % 128;
        int parity = seq % 2;
        int index = 0;
        while ((index < regexArray.length() ? 0 : 1) != 1) {
            int seq2 = flowCounter + 49;
            flowToggle = seq2 % 128;
            if ((seq2 % 2 != 0 ? 63 : 6) != 63) {
                result.addAll(collectMatches(string, regexArray.optString(index), false));
                index++;
                continue;
            }
            result.addAll(collectMatches(string, regexArray.optString(index), true));
            index += 90;
        }
        return result;
    }

    // Returns the first match of any pattern in the array, or null.
    private static Object firstNonNullMatch(Object[] args) {
        String string = (String) args[0];
        JSONArray regexArray = (JSONArray) args[1];
        boolean encode = (Boolean) args[2];
        int seq = flowCounter + 3;
        flowToggle = seq % 128;
        int parity = seq % 2;
        for (int index = 0; (index < regexArray.length() ? 1 : 0) != 0; index++) {
            int seq2 = flowToggle + 115;
            flowCounter = seq2 % 128;
            String result;
            if ((seq2 % 2 == 0 ? 53 : 33) != 33) {
                result = findFirstMatch(string, regexArray.optString(index), encode);
                int trap = 18 / 0;
                if ((result != null ? 97 : 93) != 97) {
                    continue;
                }
            } else {
                result = findFirstMatch(string, regexArray.optString(index), encode);
                if (result == null) {
                    continue;
                }
            }
            int seq3 = flowCounter;
            int seq4 = seq3 + 113;
            flowToggle = seq4 % 128;
            if ((seq4 % 2 != 0 ? 42 : 94) == 42) {
                int trap = 61 / 0;
            }
            seq3 += 105;
            flowToggle = seq3 % 128;
            int parity3 = seq3 % 2;
            return result;
        }
        return null;
    }

    public static String findFirstMatch(String string, String regex, boolean encode) {
        int seq = flowToggle + 55;
        flowCounter = seq % 128;
        if ((seq % 2 == 0 ? 75 : 71) != 75) {
            if (encode) {
                regex = normalizeUrl(regex);
            }
        } else {
            int trap = 37 / 0;
            if (encode) {
                regex = normalizeUrl(regex);
            }
        }
        List<String> matches = collectMatches(string, regex, true);
        if ((matches.size() > 0 ? 0 : 1) != 0) {
            int seq2 = flowToggle + 39;
            flowCounter = seq2 % 128;
            if (seq2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        int seq3 = flowCounter + 55;
        flowToggle = seq3 % 128;
        if (seq3 % 2 != 0) {}
        return matches.get(0);
    }

    // Collects whole matches, or every capture group when the pattern has groups.
    private static List<String> collectMatches(String string, String regex, boolean firstOnly) {
        List<String> matches = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(string);
        int seq = flowToggle + 29;
        flowCounter = seq % 128;
        while (true) {
            int parity = seq % 2;
            while (true) {
                if ((matcher.find() ? 40 : 74) != 40) {
                    return matches;
                }
                if (matcher.groupCount() != 0) {
                    break;
                }
                int seq2 = flowToggle + 125;
                flowCounter = seq2 % 128;
                if (seq2 % 2 == 0) {
                    matches.add(matcher.group());
                    throw null;
                }
                matches.add(matcher.group());
                if (firstOnly) {
                    int seq3 = flowToggle + 125;
                    flowCounter = seq3 % 128;
                    int parity3 = seq3 % 2;
                    return matches;
                }
            }
            for (int group = 1; group <= matcher.groupCount(); group++) {
                int seq2 = flowToggle + 17;
                flowCounter = seq2 % 128;
                int parity2 = seq2 % 2;
                int stop = 0;
                if ((parity2 == 0 ? 1 : 0) != 1) {
                    matches.add(matcher.group(group));
                    if (firstOnly) {
                        stop = 1;
                    }
                    if (stop == 0) {
                        continue;
                    }
                } else {
                    matches.add(matcher.group(group));
                    int trap = 83 / 0;
                    if ((firstOnly ? 70 : 33) == 33) {
                        continue;
                    }
                }
                return matches;
            }
            seq = flowCounter + 31;
            flowToggle = seq % 128;
        }
    }

    // Block-decodes the encoded words into out[0], keeping outLength chars.
    private static void decrypt(int[] encoded, int outLength, Object[] out) {
        try {
            CipherState state = new CipherState();
            char[] block = new char[4];
            char[] chars = new char[encoded.length * 2];
            int[] keys = keyTable;
            Throwable failure;
            decode: {
                if ((keys != null ? 1 : 0) == 1) {
                    int seq = decodeToggle + 13;
                    decodeCounter = seq % 128;
                    int parity = seq % 2;
                    int keyCount = keys.length;
                    int[] transformed = new int[keyCount];
                    for (int k = 0; (k < keyCount ? 0 : 1) != 1; k++) {
                        int seq2 = decodeCounter + 41;
                        decodeToggle = seq2 % 128;
                        int parity2 = seq2 % 2;
                        int key = keys[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                int resolverOffset = android.os.Process.myTid() >> 22;
                                int resolverLength = (android.os.Process.myTid() >> 22) + 40;
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionCache.loadClass(resolverOffset, resolverLength,
                                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                        .getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        transformed[k] = value;
                    }
                    keys = transformed;
                }
                int keyCount = keys.length;
                int[] schedule = new int[keyCount];
                int[] source = keyTable;
                if (source != null) {
                    int sourceCount = source.length;
                    int[] decodedKeys = new int[sourceCount];
                    for (int k = 0; k < sourceCount; k++) {
                        int key = source[k];
                        int value;
                        try {
                            Object[] args = {key};
                            Object method = ReflectionCache.methodCache.get(1325657408);
                            if (method == null) {
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass(-1
                                        - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                                        (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 39,
                                        (char) (android.os.Process.myPid() >> 22))).getMethod("o", int.class);
                                ReflectionCache.methodCache.put(1325657408, method);
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        decodedKeys[k] = value;
                    }
                    source = decodedKeys;
                }
                System.arraycopy(source, 0, schedule, 0, keyCount);
                state.index = 0;
                rounds: while (true) {
                    if (state.index < encoded.length) {
                        block[0] = (char) (encoded[state.index] >> 16);
                        block[1] = (char) encoded[state.index];
                        block[2] = (char) (encoded[state.index + 1] >> 16);
                        block[3] = (char) encoded[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        CipherState.expandKey(schedule);
                        int seq = decodeToggle + 17;
                        decodeCounter = seq % 128;
                        int parity = seq % 2;
                        for (int round = 0; (round < 16 ? 79 : 73) == 79; round++) {
                            state.left ^= schedule[round];
                            int mixed = CipherState.mix(state.left);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(-525958063);
                                if (method == null) {
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    method = ((Class) ReflectionCache.loadClass(complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 40,
                                            (char) (-1 - android.os.Process.getGidForName(""))))
                                            .getMethod("n", Object.class, int.class, Object.class, Object.class);
                                    ReflectionCache.methodCache.put(-525958063, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break rounds;
                            }
                            state.left = state.right;
                            state.right = value;
                        }
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= schedule[16];
                        state.left ^= schedule[17];
                        int leftCopy = state.left;
                        int rightCopy = state.right;
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        CipherState.expandKey(schedule);
                        chars[state.index * 2] = block[0];
                        chars[state.index * 2 + 1] = block[1];
                        chars[state.index * 2 + 2] = block[2];
                        chars[state.index * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(1483138216);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0), 39 - TextUtils.indexOf("", '0'),
                                        (char) Color.blue(0))).getMethod("r", Object.class, Object.class);
                                ReflectionCache.methodCache.put(1483138216, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    out[0] = new String(chars, 0, outLength);
                    return;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // True when s is non-empty and at most limit characters long.
    public static boolean isLongerThan(String s1, int limit) {
        if ((!TextUtils.isEmpty(s1) ? 1 : 0) != 0 && (s1.length() > 0 ? 55 : 27) != 27) {
            int seq = flowCounter + 29;
            flowToggle = seq % 128;
            int parity = seq % 2;
            if ((s1.length() <= limit ? 6 : 62) == 6) {
                int seq2 = flowToggle + 25;
                flowCounter = seq2 % 128;
                int parity2 = seq2 % 2;
                return true;
            }
        }
        return false;
    }

    public static String removeSuffix(String s, String suf) {
        int seq = flowCounter + 49;
        flowToggle = seq % 128;
        int parity = seq % 2;
        String result = s.substring(0, s.length() - suf.length());
        int seq2 = flowCounter + 81;
        flowToggle = seq2 % 128;
        int parity2 = seq2 % 2;
        return result;
    }

    // Adds the decoded prefix and suffix to the pattern when they are missing.
    private static String normalizeUrl(String url) {
        int seq = flowToggle + 3;
        flowCounter = seq % 128;
        int parity = seq % 2;
        if ((!TextUtils.isEmpty(url) ? 1 : 0) == 1) {
            int seq2 = flowToggle + 33;
            flowCounter = seq2 % 128;
            prefixed: {
                if ((seq2 % 2 == 0 ? 0 : 1) != 0) {
                    int[] encoded = {-1646323261, 630942967};
                    int length = Color.green(0) + 1;
                    Object[] decoded = new Object[1];
                    decrypt(encoded, length, decoded);
                    if (url.startsWith(((String) decoded[0]).intern())) {
                        break prefixed;
                    }
                } else {
                    int[] encoded = {-1646323261, 630942967};
                    int length = 0 / Color.green(0);
                    Object[] decoded = new Object[1];
                    decrypt(encoded, length, decoded);
                    if (url.startsWith(((String) decoded[0]).intern())) {
                        break prefixed;
                    }
                }
                StringBuilder builder = new StringBuilder();
                int[] encoded = {291171713, 1326583808, 1854834512, -1827732253};
                float minVolume = AudioTrack.getMinVolume();
                int length = 8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                Object[] decoded = new Object[1];
                decrypt(encoded, length, decoded);
                url = builder.append(((String) decoded[0]).intern()).append(url).toString();
            }
            int[] encoded = {992894875, -1103528862};
            int length = -TextUtils.lastIndexOf("", '0', 0, 0);
            Object[] decoded = new Object[1];
            decrypt(encoded, length, decoded);
            if (!url.endsWith(((String) decoded[0]).intern())) {
                StringBuilder builder = new StringBuilder().append(url);
                int[] suffixEncoded = {1724581855, -1151289162, 2000275982, 777805824};
                int suffixLength = 7 - (android.os.Process.myTid() >> 22);
                Object[] suffixDecoded = new Object[1];
                decrypt(suffixEncoded, suffixLength, suffixDecoded);
                url = builder.append(((String) suffixDecoded[0]).intern()).toString();
                int seq3 = flowCounter + 99;
                flowToggle = seq3 % 128;
                int parity3 = seq3 % 2;
            }
        }
        return url;
    }

    private static Object checkValid(Object[] args) {
        String toValidate = (String) args[0];
        if ((TextUtils.isEmpty(toValidate) ? 0 : 1) != 1) {
            int seq = flowCounter + 63;
            flowToggle = seq % 128;
            int parity = seq % 2;
            return false;
        }
        int[] encoded = {1708912701, 272103854, 2110043500, 1356342492, -1337232333, -1955007939, 2110268192, 1181982729};
        int length = View.resolveSizeAndState(0, 0, 0) + 14;
        Object[] decoded = new Object[1];
        decrypt(encoded, length, decoded);
        boolean matches = toValidate.matches(((String) decoded[0]).intern());
        int seq = flowCounter + 71;
        flowToggle = seq % 128;
        if ((seq % 2 != 0 ? 50 : 98) == 50) {
            throw null;
        }
        return matches;
    }

    // Selects checkValid or firstNonNullMatch from the encoded selector values.
    public static Object dispatch(Object[] args, int selector, int mask, int seed) {
        int notSelector = ~selector;
        int notMask = ~mask;
        return selector * 284 + mask * -282 + (~(notSelector | mask) | ~(notSelector | seed)) * -283 + ~(selector | notMask) * 283 + ~(notSelector | notMask | seed) * 283 != 1
                ? checkValid(args) : firstNonNullMatch(args);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
