package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class RedirectResolver {
    // شمارنده‌هایی که مسیر رمزگشایی رشته‌ها را تعیین می‌کنند
    private static int decodeStep;
    private static int decodeCarry = 1;
    private static char[] cipherTable;
    static String sharedString;

    private String baseUrl;
    RequestHandler listener;

    // AsyncStorage برای ذخیره نتیجه redirect
    AsyncStorage redirectClient;

    // لیست کارهایی که تا آماده شدن کانفیگ معلق می‌مانند
    private List<Runnable> pendingTasks = new ArrayList<>();

    static {
        initCipherTable();
        int[] is = {};
        Object[] os = new Object[1];
        decode(false, "", is, os);
        sharedString = ((String) os[0]).intern();
    }

    public RedirectResolver(Context appContext, RequestHandler listener, String baseUrl) {
        int[] is = {};
        Object[] os = new Object[1];
        decode(true, "", is, os);
        String firstArg = ((String) os[0]).intern();
        int[] is1 = {};
        Object[] os1 = new Object[1];
        decode(false, "", is1, os1);
        String secondArg = ((String) os1[0]).intern();

        // ساختن AsyncStorage
        this.redirectClient = new AsyncStorage(appContext, firstArg, secondArg);

        this.listener = listener;
        this.baseUrl = baseUrl;

        // پس از دریافت کانفیگ می‌توانیم کارهای معلق را اجرا کنیم
        AdQualityConfig.getInstance().addCallback(new Callback2() {
            @Override
            public void onComplete() {
                List<Runnable> list;
                synchronized (RedirectResolver.this) {
                    list = new ArrayList<>(pendingTasks);
                    pendingTasks.clear();
                }
                for (Runnable runnable : list) {
                    runnable.run();
                }
            }
        });
    }

    static AsyncStorage storageOf(RedirectResolver resolver) {
        return resolver.redirectClient;
    }

    static String getSharedString() {
        return sharedString;
    }

    static RequestHandler requestHandlerOf(RedirectResolver resolver) {
        return resolver.listener;
    }

    static List<Runnable> pendingTasksOf(RedirectResolver resolver) {
        return resolver.pendingTasks;
    }

    static void runRequestRedirect(RedirectResolver resolver, AdPairs request, AdCallback callback) {
        dispatch(new Object[]{resolver, request, callback}, -1990196150, 1990196150, (int) System.currentTimeMillis());
    }

    private synchronized String getBaseUrl() {
        return baseUrl;
    }

    /**
     * ساخت رشتهٔ کدشده از دو بخش ورودی و ارسال آن به resolveUrl
     */
    public String resolve(String decodedRequest, String forcedPart, AdCallback callback) {
        return resolveUrl(new AdPairs.ReflectiveDecoderB(decodedRequest, forcedPart), callback);
    }

    /**
     * این متد اصلی کار Redirect Handling است:
     *  1) چک می‌کند آیا بخش‌های رشته خالی نیستند
     *  2) اگر کانفیگ لود نشده، وظیفه را به pendingTasks می‌سپاریم
     *  3) اگر لود شده، requestRedirect را انجام می‌دهد
     *  4) در نهایت مقدار ذخیره‌شده از AsyncStorage برگردانده می‌شود
     */
    public String resolveUrl(final AdPairs reflectiveDecoderB, final AdCallback callback) {
        // خالی بودن یکی از بخش‌ها => بازگشت null
        if (TextUtils.isEmpty((String) AdPairs.getPart1(new Object[]{reflectiveDecoderB}, -933133987, 933133987,
                System.identityHashCode(reflectiveDecoderB))) || TextUtils.isEmpty(reflectiveDecoderB.getPart3())) {
            return null;
        }
        // کلید ذخیره‌سازی
        final String storageKey = reflectiveDecoderB.assembleNormalized();

        boolean doRequestImmediately = false;
        synchronized (RedirectResolver.this) {
            if (!AdQualityConfig.getInstance().isActive()) {
                // اگر هنوز کانفیگ آماده نشده، تسک را pending می‌کنیم
                final RedirectResolver self = RedirectResolver.this;
                pendingTasks.add(new BridgeResult() {
                    @Override
                    public void execute() {
                        dispatch(new Object[]{self, reflectiveDecoderB, callback}, -1990196150, 1990196150, (int) System.currentTimeMillis());
                    }
                });
            } else {
                doRequestImmediately = true;
            }
        }

        if (doRequestImmediately) {
            requestRedirect(reflectiveDecoderB, callback);
        }
        // در نهایت مقدار فعلی را از AsyncStorage می‌گیریم
        return this.redirectClient.getString(storageKey);
    }

    /**
     * بررسی کلید در AsyncStorage و سپردن نتیجه به RedirectExpiryCallback
     */
    private void requestRedirect(final AdPairs reflectiveDecoderB, final AdCallback callback) {
        String rawKey = reflectiveDecoderB.assemble();
        StringBuilder builder = new StringBuilder().append(getBaseUrl());
        int[] is = {};
        Object[] os = new Object[1];
        decode(true, "", is, os);
        final String finalUrl = builder.append(((String) os[0]).intern()).append(rawKey).toString();

        final String storageKey = reflectiveDecoderB.assembleNormalized();
        this.redirectClient.checkExpiry(storageKey, AdQualityConfig.getInstance().getCacheDuration(),
                new RedirectExpiryCallback(this, finalUrl, reflectiveDecoderB, storageKey, callback));
    }

    // -----------------------------------------------------------------------------------------
    // اجرای requestRedirect با آرگومان‌های بسته‌بندی‌شده در آرایه
    public static Object dispatch(Object[] data, int seed, int token, int time) {
        RedirectResolver tServer = (RedirectResolver) data[0];
        AdPairs tRedirectRequest = (AdPairs) data[1];
        AdCallback tCallback = (AdCallback) data[2];
        tServer.requestRedirect(tRedirectRequest, tCallback);
        return null;
    }

    // رمزگشایی رشته‌های ثابت با جدول کاراکترها و متدهای بارگذاری‌شده با reflection
    private static void decode(boolean reverse, String mask, int[] params, Object[] out) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            IndexBox state = new IndexBox();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = cipherTable;
            Throwable failure;
            decoding: {
                if (table != null) {
                    int tableLength = table.length;
                    char[] mapped = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        char c = table[i];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methodCache.get(1325955318);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(-1 - (byte) KeyEvent.getModifierMetaStateMask(),
                                        KeyEvent.getDeadChar(0, 0) + 40,
                                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1)))
                                        .getMethod("", int.class);
                                ReflectionCache.methodCache.put(1325955318, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                        mapped[i] = charValue;
                    }
                    table = mapped;
                }
                char[] chars = new char[length];
                System.arraycopy(table, offset, chars, 0, length);
                if (maskBytes != null) {
                    int step = decodeStep + 125;
                    decodeCarry = step % 128;
                    char[] decoded;
                    char previous;
                    if (step % 2 == 0) {
                        decoded = new char[length];
                        state.index = 0;
                        previous = '\u0001';
                    } else {
                        decoded = new char[length];
                        state.index = 0;
                        previous = '\0';
                    }
                    while (state.index < length) {
                        int round = decodeStep + 103;
                        decodeCarry = round % 128;
                        if (round % 2 == 0 ? maskBytes[state.index] != 0 : maskBytes[state.index] != 1) {
                            int position = state.index;
                            char current = chars[state.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(-168273106);
                                if (method == null) {
                                    int first = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    method = ((Class) ReflectionCache.loadClass(first,
                                            40 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                            (char) Drawable.resolveOpacity(0, 0))).getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(-168273106, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decoded[position] = charValue;
                        } else {
                            int position = state.index;
                            char current = chars[state.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = ReflectionCache.methodCache.get(1464183147);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(-1 - TextUtils.indexOf("", '0', 0),
                                            39 - TextUtils.lastIndexOf("", '0', 0),
                                            (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                            .getMethod("", int.class, int.class);
                                    ReflectionCache.methodCache.put(1464183147, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decoding;
                            }
                            decoded[position] = charValue;
                        }
                        previous = decoded[state.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = ReflectionCache.methodCache.get(329198202);
                            if (method == null) {
                                float pointLength = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionCache.loadClass(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1,
                                        40 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        (char) (Color.rgb(0, 0, 0) + 16777216)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(329198202, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decoding;
                        }
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    int step = decodeStep + 21;
                    decodeCarry = step % 128;
                    char[] reversed = new char[length];
                    for (state.index = 0; state.index < length; state.index++) {
                        reversed[state.index] = chars[length - state.index - 1];
                    }
                    int nextStep = decodeStep + 83;
                    decodeCarry = nextStep % 128;
                    chars = reversed;
                }
                if (shift > 0) {
                    int step = decodeCarry + 59;
                    decodeStep = step % 128;
                    for (state.index = 0; state.index < length; state.index++) {
                        chars[state.index] = (char) (chars[state.index] - params[2]);
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static void initCipherTable() {
        cipherTable = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
