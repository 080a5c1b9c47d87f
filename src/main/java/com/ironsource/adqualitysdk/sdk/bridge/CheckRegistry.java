/*
 * Builds, once at class load, an unmodifiable table that maps decoded text labels to one or two
 * Provider instances, and then answers queries about it. Callers can list the labels with getKeys,
 * ask hasMatch whether any provider under a label is enabled, or collect the enabled providers
 * with selectActive. A provider counts as enabled through isEnabled, which goes through dispatch
 * to runCheck. When Prode.isActive() is false, runCheck only asks whether the provider's class
 * name loads; otherwise it asks whether provider.initialize() completes without throwing. Labels
 * come from two private decoders that read key characters set by initKeys and call methods found
 * through ReflectionCache and cached by integer id. Four static int counters are shared by most
 * methods, and each write keeps them within 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state and static methods, so every caller shares the one table built by the
 * static initializer below.
 */
public final class CheckRegistry {

    // Maps each decoded label to the providers that are checked for it.
    private static Map<String, List<? extends Provider>> checkTable;

    /**
     * Counters written by the two decoders; each update stores a value modulo 128, so they always
     * stay within 0..127.
     */
    private static int stateIndexA = 0;

    private static int stateIndexB = 1;

    /**
     * Counters written by the table methods, each one computed from the other, so with stateIndexD
     * at 1, toList sets stateIndexC to (1 + 7) % 128 = 8.
     */
    private static int stateIndexC = 0;

    private static int stateIndexD = 1;

    /**
     * Passed through the cached one-int reflected method in decodeBytes; the char it returns is
     * the row width used for every key-table index there.
     */
    private static char keyCharA;

    /**
     * Passed as the fourth argument to the reflected method in the first half of each decodeChars
     * round.
     */
    private static char keyCharB;

    /**
     * Its XOR with a long constant is cast to char, keeping the low 16 bits, and is added to the
     * left-shifted half in the first half of each decodeChars round.
     */
    private static char keyCharC;

    /**
     * Passed as the fourth argument to the reflected method in the second half of each decodeChars
     * round.
     */
    private static char keyCharD;

    /**
     * Plays the same role as keyCharC, but in the second half of each decodeChars round.
     */
    private static char keyCharE;

    /**
     * Source key table for decodeBytes; each entry is mapped into a fresh copy before any lookup,
     * so this array is never changed.
     */
    private static char[] keyChars;

    static {
        // Must run first, because both decoders read the key fields and keyChars; without this
        // call they would still hold their default zero or null values.
        initKeys();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        // A LinkedHashMap keeps insertion order, so getKeys returns the labels in the order they
        // are registered below.
        Map map = new LinkedHashMap();
        // Every entry follows the same pattern: a byte offset and an output length are computed
        // from platform calls, a decoder writes the label into slot 0 of a one-element array, and
        // the interned label is mapped to a fixed list of providers.
        byte b = (byte) (79 - ExpandableListView.getPackedPositionType(0L));
        int i = 5 - View.resolveSizeAndState(0, 0, 0);
        Object[] objArr = new Object[1];
        decodeBytes(b, i, "", objArr);
        String str = (String) objArr[0];
        // The label is interned, so equal label strings across the program share one instance; map
        // lookups still compare with equals.
        String intern = str.intern();
        StringDecoderProvider stringDecoder = new StringDecoderProvider();
        // toList returns a fixed-size list backed by its varargs array, so no entry can gain or
        // lose providers later.
        map.put(intern, toList(stringDecoder));

        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int i3 = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 9;
        Object[] objArr2 = new Object[1];
        decodeChars("", i3, objArr2);
        String str2 = (String) objArr2[0];
        String intern2 = str2.intern();
        AmazonAdapterInfo loader = new AmazonAdapterInfo();
        map.put(intern2, toList(loader));

        byte pressedStateDuration = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
        int i4 = 8 - ExpandableListView.getPackedPositionType(0L);
        Object[] objArr3 = new Object[1];
        decodeBytes(pressedStateDuration, i4, "", objArr3);
        String str3 = (String) objArr3[0];
        String intern3 = str3.intern();
        Provider loader2 = new AdInfoProvider();
        map.put(intern3, toList(loader2));

        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        byte b1 = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 118);
        int i7 = ExpandableListView.getPackedPositionChild(0L) + 10;
        Object[] objArr4 = new Object[1];
        decodeBytes(b1, i7, "", objArr4);
        String str4 = (String) objArr4[0];
        String intern4 = str4.intern();
        StringDecoder3.LabelDecoder loader3 = new StringDecoder3.LabelDecoder();
        StringDecoder3.TitleDecoder loader4 = new StringDecoder3.TitleDecoder();
        // Two providers are registered under this label, so hasMatch is true for it when either
        // one passes isEnabled.
        map.put(intern4, toList(loader3, loader4));

        int red = Color.argb(0, 0, 0, 0) + 10;
        Object[] objArr5 = new Object[1];
        decodeChars("", red, objArr5);
        String str5 = (String) objArr5[0];
        String intern5 = str5.intern();
        ProviderAlt loader5 = new ProviderAlt();
        map.put(intern5, toList(loader5));

        byte b2 = (byte) (116 - ExpandableListView.getPackedPositionChild(0L));
        int i10 = 10 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        Object[] objArr6 = new Object[1];
        decodeBytes(b2, i10, "", objArr6);
        String str6 = (String) objArr6[0];
        String intern6 = str6.intern();
        ChartboostAdapterInfo loader6 = new ChartboostAdapterInfo();
        map.put(intern6, toList(loader6));

        int indexOf = (ViewConfiguration.getTapTimeout() >> 16) + 8;
        Object[] objArr7 = new Object[1];
        decodeChars("", indexOf, objArr7);
        String str7 = (String) objArr7[0];
        String intern7 = str7.intern();
        AdTextDecoder loader7 = new AdTextDecoder();
        map.put(intern7, toList(loader7));

        byte length = (byte) (58 - ExpandableListView.getPackedPositionType(0L));
        int i11 = TextUtils.getOffsetAfter("", 0) + 7;
        Object[] objArr8 = new Object[1];
        decodeBytes(length, i11, "", objArr8);
        String str9 = (String) objArr8[0];
        String intern8 = str9.intern();
        ProviderImpl loader8 = new ProviderImpl();
        map.put(intern8, toList(loader8));

        long uptimeMillis = SystemClock.uptimeMillis();
        int indexOf2 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 5;
        Object[] objArr9 = new Object[1];
        decodeChars("", indexOf2, objArr9);
        String str11 = (String) objArr9[0];
        String intern9 = str11.intern();
        AdTextDecoderAlt loader9 = new AdTextDecoderAlt();
        map.put(intern9, toList(loader9));

        byte i14 = (byte) (100 - Gravity.getAbsoluteGravity(0, 0));
        int resolveOpacity = Drawable.resolveOpacity(0, 0) + 5;
        Object[] objArr10 = new Object[1];
        decodeBytes(i14, resolveOpacity, "", objArr10);
        String str13 = (String) objArr10[0];
        String intern10 = str13.intern();
        EventProvider loader10 = new EventProvider();
        map.put(intern10, toList(loader10));

        byte b3 = (byte) (TextUtils.getCapsMode("", 0, 0) + 76);
        int i15 = 6 - View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] objArr11 = new Object[1];
        decodeBytes(b3, i15, "", objArr11);
        String str16 = (String) objArr11[0];
        String intern11 = str16.intern();
        PlacementInfo loader11 = new PlacementInfo();
        map.put(intern11, toList(loader11));

        float scrollFriction = ViewConfiguration.getScrollFriction();
        int i18 = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 5;
        Object[] objArr12 = new Object[1];
        decodeChars("", i18, objArr12);
        String str17 = (String) objArr12[0];
        String intern12 = str17.intern();
        TokenProvider loader12 = new TokenProvider();
        map.put(intern12, toList(loader12));

        float pointLength = PointF.length(0.0F, 0.0F);
        int i19 = 11 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        Object[] objArr13 = new Object[1];
        decodeChars("", i19, objArr13);
        String str18 = (String) objArr13[0];
        String intern13 = str18.intern();
        InneractiveInfo loader13 = new InneractiveInfo();
        map.put(intern13, toList(loader13));

        byte metaStateMask = (byte) (50 - (byte) KeyEvent.getModifierMetaStateMask());
        int i20 = 10 - TextUtils.getOffsetBefore("", 0);
        Object[] objArr14 = new Object[1];
        decodeBytes(metaStateMask, i20, "", objArr14);
        String str19 = (String) objArr14[0];
        String intern14 = str19.intern();
        MetricsProvider loader14 = new MetricsProvider();
        map.put(intern14, toList(loader14));

        byte b5 = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 17);
        int longPressTimeout = (ViewConfiguration.getLongPressTimeout() >> 16) + 4;
        Object[] objArr15 = new Object[1];
        decodeBytes(b5, longPressTimeout, "", objArr15);
        String str22 = (String) objArr15[0];
        String intern15 = str22.intern();
        ReflectiveStringDecoder3 loader15 = new ReflectiveStringDecoder3();
        map.put(intern15, toList(loader15));

        byte b6 = (byte) (Gravity.getAbsoluteGravity(0, 0) + 37);
        int i23 = 9 - Color.argb(0, 0, 0, 0);
        Object[] objArr16 = new Object[1];
        decodeBytes(b6, i23, "", objArr16);
        String str23 = (String) objArr16[0];
        String intern16 = str23.intern();
        DeviceInfoProbes.MIntegralDeviceInfo loader16 = new DeviceInfoProbes.MIntegralDeviceInfo();
        // The second provider is created inline and checked after the first, in list order.
        map.put(intern16, toList(loader16, new DeviceInfoProbes.MBridgeDeviceInfo()));

        byte bl = (byte) (51 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        int i25 = 8 - View.resolveSizeAndState(0, 0, 0);
        Object[] objArr17 = new Object[1];
        decodeBytes(bl, i25, "", objArr17);
        String str24 = (String) objArr17[0];
        String intern17 = str24.intern();
        IntArrayStringDecoder2 loader17 = new IntArrayStringDecoder2();
        map.put(intern17, toList(loader17));

        int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
        int i24 = 24;
        Object[] objArr18 = new Object[1];
        decodeChars("", (maximumDrawingCacheSize >> 24) + 5, objArr18);
        String str26 = (String) objArr18[0];
        String intern18 = str26.intern();
        BundleProvider loader18 = new BundleProvider();
        map.put(intern18, toList(loader18));

        byte b8 = (byte) (TextUtils.indexOf("", "", 0, 0) + 13);
        int i28 = 9 - View.MeasureSpec.getMode(0);
        Object[] objArr19 = new Object[1];
        decodeBytes(b8, i28, "", objArr19);
        String str28 = (String) objArr19[0];
        String intern19 = str28.intern();
        HeaderProvider loader19 = new HeaderProvider();
        map.put(intern19, toList(loader19));

        int i29 = 6 - ExpandableListView.getPackedPositionType(0L);
        Object[] objArr20 = new Object[1];
        decodeChars("", i29, objArr20);
        String str29 = (String) objArr20[0];
        String intern20 = str29.intern();
        SmaatoStringDecoder loader20 = new SmaatoStringDecoder();
        map.put(intern20, toList(loader20));

        byte b9 = (byte) (40 - TextUtils.indexOf("", '0', 0, 0));
        int i31 = (ViewConfiguration.getJumpTapTimeout() >> 16) + 12;
        Object[] objArr21 = new Object[1];
        decodeBytes(b9, i31, "", objArr21);
        String str31 = (String) objArr21[0];
        String intern21 = str31.intern();
        AwesomeStringDecoder loader21 = new AwesomeStringDecoder();
        map.put(intern21, toList(loader21));

        int i33 = 5 - ExpandableListView.getPackedPositionChild(0L);
        Object[] objArr22 = new Object[1];
        decodeChars("", i33, objArr22);
        String str34 = (String) objArr22[0];
        String intern22 = str34.intern();
        TapjoyLookup loader22 = new TapjoyLookup();
        map.put(intern22, toList(loader22));

        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        byte packedGroup2 = (byte) (79 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int i34 = 8 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] objArr23 = new Object[1];
        decodeBytes(packedGroup2, i34, "", objArr23);
        String str35 = (String) objArr23[0];
        String intern23 = str35.intern();
        GdtLookup loader23 = new GdtLookup();
        map.put(intern23, toList(loader23));

        int i35 = View.resolveSize(0, 0) + 8;
        Object[] objArr24 = new Object[1];
        decodeChars("", i35, objArr24);
        String str36 = (String) objArr24[0];
        String intern24 = str36.intern();
        SlotProvider loader24 = new SlotProvider();
        SlotProvider.SlotInfo loader24a = new SlotProvider.SlotInfo();
        // This label also carries two providers, which selectActive returns in the order given
        // here when both are enabled.
        map.put(intern24, toList(loader24, loader24a));

        byte b10 = (byte) (97 - (ViewConfiguration.getPressedStateDuration() >> 16));
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        int i39 = 7 - (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1);
        Object[] objArr25 = new Object[1];
        decodeBytes(b10, i39, "", objArr25);
        String str37 = (String) objArr25[0];
        String intern25 = str37.intern();
        EncodedStringProvider.SettingsProvider settingsProvider = new EncodedStringProvider.SettingsProvider();
        EncodedStringProvider.ApiClientProvider apiClientProvider = new EncodedStringProvider.ApiClientProvider();
        // This is the last registration, and put replaces any earlier list, so a repeated label
        // would keep only its latest providers.
        map.put(intern25, toList(settingsProvider, apiClientProvider));
        // The map is published unmodifiable only after every put, so callers can never add or
        // remove labels.
        checkTable = Collections.unmodifiableMap(map);
        int i40 = stateIndexC + 109;
        stateIndexD = i40 % 128;
        if ((i40 % 2 == 0 ? 85 : i24) == 85) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Ignores its three int arguments and hands the array to runCheck, which reads the provider
     * from element 0 and returns a boxed Boolean.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return runCheck(objArr);
    }

    /**
     * Returns an Arrays.asList view over the varargs array, so set works on it but add or remove
     * throws UnsupportedOperationException.
     */
    private static List<? extends Provider> toList(Provider... providers) {
        int i = stateIndexD + 7;
        stateIndexC = i % 128;
        if (i % 2 != 0) {
            Arrays.asList(providers);
            throw null;
        }
        return Arrays.asList(providers);
    }

    static List<String> getKeys() {
        // The keys are copied into a new ArrayList, so a caller that changes the returned list
        // leaves checkTable untouched; order follows registration.
        List<String> asList = new ArrayList<>(checkTable.keySet());
        int i = stateIndexD + 15;
        stateIndexC = i % 128;
        int i2 = i % 2;
        return asList;
    }

    // Decodes an obfuscated string pair by pair, running 16 rounds on each pair.
    private static void decodeChars(String str, int i, Object[] objArr) {
        try {
            int i1 = stateIndexA;
            int i2 = i1 + 73;
            stateIndexB = i2 % 128;
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            char[] charArray;
            if (str != null) {
                i1 += 51;
                stateIndexB = i1 % 128;
                int i3 = i1 % 2;
                charArray = str.toCharArray();
            } else {
                charArray = null;
            }
            // The cursor walks the input two chars at a time, and the loop never advances it
            // directly: the reflected two-argument method invoked after each pair receives the
            // cursor and is what moves it on.
            PairCursor indexHolder = new PairCursor();
            char[] cArr = new char[charArray.length];
            indexHolder.index = 0;
            // Holds the current pair; the input is read at index and index + 1, so it must have an
            // even length.
            char[] cArr2 = new char[2];
            while (indexHolder.index < charArray.length) {
                cArr2[0] = charArray[indexHolder.index];
                cArr2[1] = charArray[indexHolder.index + 1];
                int i3 = stateIndexB + 39;
                stateIndexA = i3 % 128;
                int i4 = i3 % 2;
                // The round value starts at 58224 and drops by 40503 after each of the 16 rounds
                // with int wraparound, so the second round uses 17721 and the third uses -22782.
                int i5 = 58224;
                try {
                    for (int i6 = 0; i6 < 16; i6++) {
                        char c1 = cArr2[1];
                        char c2 = cArr2[0];
                        // Addition binds tighter than XOR here, so this computes (c2 + i5) ^ ((c2
                        // << 4) + keyPart), where keyPart is the low 16 bits of keyCharC XOR the
                        // long constant.
                        int i7 = c2 + i5 ^ (c2 << 4) + (char) (int) (keyCharC ^ 0x545d52803fd06dbbL);
                        int i8 = c2 >>> 5;
                        Object[] objArr1 = {(int) c1, i7, i8, (int) keyCharB};
                        // The method is resolved and stored under its id on the first miss; both
                        // halves use the same id, so from then on each half reuses the cached
                        // Method.
                        Object method = ReflectionCache.methodCache.get(64968576);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                                    40 - TextUtils.indexOf("", "", 0),
                                    (char) (ViewConfiguration.getTapTimeout() >> 16)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(64968576, method);
                        }
                        char charValue = (Character) ((Method) method).invoke(null, objArr1);
                        // The second half is replaced before the first half is computed, so the
                        // update at 360 mixes in the new value; swapping these steps would change
                        // every result.
                        cArr2[1] = charValue;
                        char c4 = cArr2[0];
                        int i9 = charValue + i5 ^ (charValue << 4) + (char) (int) (keyCharE ^ 0x545d52803fd06dbbL);
                        int i10 = charValue >>> 5;
                        Object[] objArr2 = {(int) c4, i9, i10, (int) keyCharD};
                        Object method2 = ReflectionCache.methodCache.get(64968576);
                        if (method2 == null) {
                            method2 = ((Class) ReflectionCache.loadClass(-1 - ImageFormat.getBitsPerPixel(0),
                                    40 - View.getDefaultSize(0, 0),
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(64968576, method2);
                        }
                        cArr2[0] = (Character) ((Method) method2).invoke(null, objArr2);
                        i5 -= 40503;
                    }
                    // After all 16 rounds the pair is written to the same two positions in the
                    // output that it came from.
                    cArr[indexHolder.index] = cArr2[0];
                    cArr[indexHolder.index + 1] = cArr2[1];
                    Object[] objArr3 = {indexHolder, indexHolder};
                    Object method3 = ReflectionCache.methodCache.get(-635095394);
                    if (method3 == null) {
                        method3 = ((Class) ReflectionCache.loadClass(View.MeasureSpec.getMode(0),
                                40 - View.combineMeasuredStates(0, 0),
                                (char) View.resolveSizeAndState(0, 0, 0)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-635095394, method3);
                    }
                    ((Method) method3).invoke(null, objArr3);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // Only the first i decoded chars form the result, and i must not exceed the decoded
            // length, or the String constructor throws StringIndexOutOfBoundsException.
            String str3 = new String(cArr, 0, i);
            int i3 = stateIndexB + 71;
            stateIndexA = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 85 / 0;
                objArr[0] = str3;
                return;
            }
            objArr[0] = str3;
        } catch (Throwable th) {
            // Any failure is rethrown unchanged through sneakyThrow, even though this method
            // declares no checked exceptions.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns false for a label that is not in the table, and otherwise whether at least one of
     * its providers is enabled.
     */
    static boolean hasMatch(String label) {
        int i = stateIndexD + 113;
        stateIndexC = i % 128;
        if (i % 2 != 0) {
            checkTable.get(label);
            ((Object) null).hashCode();
            throw null;
        }
        // The list is looked up once and passed to anyActive, which stops at the first enabled
        // provider.
        List<? extends Provider> list = checkTable.get(label);
        if (list != null) {
            int i1 = stateIndexD + 41;
            stateIndexC = i1 % 128;
            int i2 = i1 % 2;
            boolean anyActive = anyActive(list);
            int i3 = stateIndexD + 27;
            stateIndexC = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return anyActive;
        }
        return false;
    }

    /**
     * Unlike hasMatch, this expects the label to be a key: get returns null for an unknown label,
     * and the iterator call would then throw NullPointerException.
     */
    static List<Provider> selectActive(String str) {
        List<Provider> list = new ArrayList<>();
        Iterator<? extends Provider> it = checkTable.get(str).iterator();
        while (it.hasNext()) {
            Provider provider = it.next();
            // Every provider under the label is checked, with no early exit, and enabled ones are
            // added in table order.
            if (isEnabled(provider)) {
                int i = stateIndexC + 119;
                stateIndexD = i % 128;
                int i1 = i % 2 == 0 ? 79 : 32;
                list.add(provider);
                if (i1 != 32) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
            int i2 = stateIndexD + 71;
            stateIndexC = i2 % 128;
            int i3 = i2 % 2;
        }
        return list;
    }

    /**
     * Both branches decode a label through decodeChars and differ only in how the length is
     * formed; with packed position 0 the group is 0, so 15 + 0 and 15 >>> 0 both give 15.
     */
    static String getLabel() {
        int i = stateIndexD + 11;
        stateIndexC = i % 128;
        String result;
        if (i % 2 == 0) {
            int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L) + 15;
            Object[] objArr = new Object[1];
            decodeChars("", packedPositionGroup, objArr);
            result = (String) objArr[0];
        } else {
            int packedPositionGroup2 = 15 >>> ExpandableListView.getPackedPositionGroup(0L);
            Object[] objArr2 = new Object[1];
            decodeChars("", packedPositionGroup2, objArr2);
            result = (String) objArr2[0];
        }
        // The label is interned in the same way as the table keys, so it matches them when
        // compared by identity as well as by equals.
        String intern = result.intern();
        int i1 = stateIndexD + 13;
        stateIndexC = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return intern;
    }

    /**
     * Returns a new ReflectiveLookup on each call; it is never added to checkTable, so getKeys and
     * hasMatch do not see it.
     */
    static Provider createFallback() {
        ReflectiveLookup reflectiveLookup = new ReflectiveLookup();
        int i = stateIndexC + 93;
        stateIndexD = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return reflectiveLookup;
    }

    /**
     * Returns true at the first provider that isEnabled accepts and false for an empty list;
     * providers after the first match are not checked.
     */
    private static boolean anyActive(List<? extends Provider> providers) {
        int i = stateIndexD + 31;
        stateIndexC = i % 128;
        int i2 = i % 2;
        Iterator<? extends Provider> it = providers.iterator();
        while (it.hasNext()) {
            int i3 = stateIndexD + 51;
            stateIndexC = i3 % 128;
            int i4 = i3 % 2;
            if (isEnabled(it.next())) {
                return true;
            }
        }
        return false;
    }

    private static Object runCheck(Object[] objArr) {
        // The caller must place a Provider in element 0; a null element would fail inside the try
        // blocks below.
        Provider provider = (Provider) objArr[0];
        int i = stateIndexD + 31;
        stateIndexC = i % 128;
        int i1 = i % 2;
        try {
            if (i1 != 0) {
                Prode.isActive();
                throw null;
            }
            // With Prode inactive, being enabled only means that the class named by the provider
            // can be loaded; Class.forName(String) also runs that class's static initializers.
            if (!Prode.isActive()) {
                Class.forName(provider.getClassName());
                return true;
            }
        } catch (Throwable unused) {
            return false;
        }
        int i2 = stateIndexC + 121;
        stateIndexD = i2 % 128;
        int i3 = i2 % 2;
        try {
            // With Prode active, the provider is enabled only if initialize completes; any
            // Throwable from it yields false.
            provider.initialize();
        } catch (Throwable unused) {
            return false;
        }
        return true;
    }

    // Decodes an obfuscated string by substituting character pairs through a key table.
    private static void decodeBytes(byte b, int index, String str, Object[] objArr) {
        try {
            char[] charArray;
            if (str != null) {
                int i1 = stateIndexB + 125;
                stateIndexA = i1 % 128;
                if (i1 % 2 != 0) {
                    str.toCharArray();
                    throw null;
                }
                charArray = str.toCharArray();
            } else {
                charArray = null;
            }
            CharPairState charPairState = new CharPairState();
            // Each key-table entry goes through the cached one-int method into cArr2, and cArr
            // then points at that copy, so lookups below use mapped values while keyChars stays as
            // it was.
            char[] cArr = keyChars;
            try {
                if (cArr != null) {
                    int i1 = stateIndexB + 55;
                    stateIndexA = i1 % 128;
                    int length = cArr.length;
                    char[] cArr2 = new char[length];
                    int i5 = i1 % 2 != 0 ? 1 : 0;
                    while (i5 < length) {
                        int i3 = stateIndexA + 17;
                        stateIndexB = i3 % 128;
                        if (i3 % 2 == 0) {
                            Object[] objArr1 = {(int) cArr[i5]};
                            Object method = ReflectionCache.methodCache.get(1324316813);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getPressedStateDuration() >> 16,
                                        39 - TextUtils.indexOf("", '0'), (char) View.MeasureSpec.getSize(0)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1324316813, method);
                            }
                            cArr2[i5] = (Character) ((Method) method).invoke(null, objArr1);
                            i5 %= 0;
                            continue;
                        }
                        Object[] objArr1 = {(int) cArr[i5]};
                        Object method = ReflectionCache.methodCache.get(1324316813);
                        if (method == null) {
                            float length1 = PointF.length(0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1,
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 40,
                                    (char) (-1 - TextUtils.indexOf("", '0')))).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1324316813, method);
                        }
                        cArr2[i5] = (Character) ((Method) method).invoke(null, objArr1);
                        i5++;
                    }
                    cArr = cArr2;
                }
                Object[] objArr1 = {(int) keyCharA};
                Object method = ReflectionCache.methodCache.get(1324316813);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 1,
                            View.combineMeasuredStates(0, 0) + 40, (char) Color.green(0))).getMethod("", int.class);
                    ReflectionCache.methodCache.put(1324316813, method);
                }
                // This width splits the flat key table into rows, so a row and column pair maps to
                // the index row * width + column.
                char reverseBytes = (Character) ((Method) method).invoke(null, objArr1);
                // The output length is set by the caller; for an odd length the last char is
                // handled on its own, and end excludes it, so the pair loop covers only whole
                // pairs, for example length 7 gives pairs at 0, 2 and 4 plus a single char at 6.
                char[] cArr3 = new char[index];
                int end;
                if (index % 2 != 0) {
                    int i2 = stateIndexA + 67;
                    stateIndexB = i2 % 128;
                    if (i2 % 2 != 0) {
                        end = index - 1;
                        cArr3[end] = (char) (charArray[end] - b);
                    } else {
                        end = index + 72;
                        cArr3[end] = (char) (charArray[end] * b);
                    }
                } else {
                    end = index;
                }
                // A length below 2 leaves no pair to process, and only the single char and the XOR
                // pass below apply.
                if (end > 1) {
                    int i2 = stateIndexB + 85;
                    stateIndexA = i2 % 128;
                    if (i2 % 2 != 0) {
                        charPairState.index = 1;
                    } else {
                        charPairState.index = 0;
                    }
                    while (charPairState.index < end) {
                        charPairState.first = charArray[charPairState.index];
                        charPairState.second = charArray[charPairState.index + 1];
                        // A pair of equal chars is not looked up in the table; each char is
                        // shifted down by b, so with b = 3 a pair of 0x45 and 0x45 becomes 0x42
                        // and 0x42.
                        if (charPairState.first == charPairState.second) {
                            cArr3[charPairState.index] = (char) (charPairState.first - b);
                            cArr3[charPairState.index + 1] = (char) (charPairState.second - b);
                        } else {
                            // The state object is passed several times alongside the width; the
                            // row and column fields read after this call are never assigned in
                            // this method.
                            Object[] objArr13 = {charPairState, charPairState, (int) reverseBytes, charPairState,
                                    charPairState, (int) reverseBytes, charPairState, charPairState, (int) reverseBytes,
                                    charPairState, charPairState, (int) reverseBytes, charPairState};
                            Object rowMethod = ReflectionCache.methodCache.get(99306951);
                            if (rowMethod == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                int i3 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1;
                                int i4 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 40;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                rowMethod = ((Class) ReflectionCache.loadClass(i3, i4,
                                        (char) (1 - (currentThreadTimeMillis < -1L ? -1
                                        : currentThreadTimeMillis == -1L ? 0 : 1))))
                                        .getMethod("", Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class);
                                ReflectionCache.methodCache.put(99306951, rowMethod);
                            }
                            int intValue = (Integer) ((Method) rowMethod).invoke(null, objArr13);
                            // The returned value is compared with secondColumn to pick one of
                            // three index rules for the pair.
                            if (intValue != charPairState.secondColumn) {
                                if (charPairState.firstRow == charPairState.secondRow) {
                                    // When both chars share a row, each column moves one step left
                                    // with wraparound, so with width 5, column 0 becomes (0 + 5 -
                                    // 1) % 5 = 4 and column 3 becomes 2.
                                    charPairState.firstColumn = (charPairState.firstColumn + reverseBytes - 1) % reverseBytes;
                                    charPairState.secondColumn = (charPairState.secondColumn + reverseBytes - 1) % reverseBytes;
                                    int i3 = charPairState.firstRow * reverseBytes + charPairState.firstColumn;
                                    int i4 = charPairState.secondRow * reverseBytes + charPairState.secondColumn;
                                    cArr3[charPairState.index] = cArr[i3];
                                    cArr3[charPairState.index + 1] = cArr[i4];
                                } else {
                                    // When the rows differ, the columns are swapped: the first
                                    // output char takes the first row with the second column, and
                                    // the second output char takes the second row with the first
                                    // column.
                                    int i3 = charPairState.firstRow * reverseBytes + charPairState.secondColumn;
                                    int i4 = charPairState.secondRow * reverseBytes + charPairState.firstColumn;
                                    cArr3[charPairState.index] = cArr[i3];
                                    cArr3[charPairState.index + 1] = cArr[i4];
                                }
                            } else {
                                // When the returned value equals secondColumn, another reflected
                                // method gives the key-table index of the first output char
                                // directly, while the second output char uses its own row and
                                // column unchanged.
                                Object[] objArr11 = {charPairState, charPairState, (int) reverseBytes, (int) reverseBytes,
                                        charPairState, charPairState, (int) reverseBytes, (int) reverseBytes,
                                        charPairState, (int) reverseBytes, charPairState};
                                Object columnMethod = ReflectionCache.methodCache.get(1820826055);
                                if (columnMethod == null) {
                                    int i3 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    columnMethod = ((Class) ReflectionCache.loadClass(i3,
                                            40 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1)))
                                            .getMethod("", Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class,
                                            int.class, Object.class);
                                    ReflectionCache.methodCache.put(1820826055, columnMethod);
                                }
                                int intValue1 = (Integer) ((Method) columnMethod).invoke(null, objArr11);
                                int i3 = charPairState.secondRow * reverseBytes + charPairState.secondColumn;
                                cArr3[charPairState.index] = cArr[intValue1];
                                cArr3[charPairState.index + 1] = cArr[i3];
                            }
                        }
                        // The index moves by two after each pair, matching the two output slots
                        // written above.
                        charPairState.index += 2;
                    }
                }
                // After substitution every output char, including an odd trailing one, is XORed
                // with the same constant before the String is built.
                for (int i23 = 0; i23 < index; i23++) {
                    cArr3[i23] ^= 0x359a;
                    int i3 = stateIndexB + 49;
                    stateIndexA = i3 % 128;
                    int i4 = i3 % 2;
                }
                objArr[0] = new String(cArr3);
            } catch (Throwable th) {
                // As in decodeChars, the wrapped cause from a reflective call is rethrown so the
                // original error surfaces.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Sets all five key chars and the key table to fixed values, so calling it again restores the
     * same state; the static initializer calls it before decoding any label.
     */
    static void initKeys() {
        keyCharC = '\u2a3b';
        keyCharD = '\u4a1a';
        keyCharB = '\u96fb';
        keyCharE = '\ud31b';
        keyCharA = '\ue5a5';
        keyChars = new char[]{};
    }

    public static boolean isEnabled(Provider provider) {
        // The current time is cast to int and passed as the last argument, but dispatch ignores
        // every int argument, so only the provider affects the result.
        return (Boolean) dispatch(new Object[]{provider}, -1437487905, 1437487905, (int) System.currentTimeMillis());
    }

    /**
     * Rethrows any Throwable without a throws clause, because T is inferred as an unchecked type
     * at each call site; the RuntimeException return type lets callers write throw
     * sneakyThrow(th), so the compiler treats that path as ending there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
