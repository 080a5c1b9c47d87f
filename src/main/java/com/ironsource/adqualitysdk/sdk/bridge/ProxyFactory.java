/*
 * Wraps a target object in a java.lang.reflect dynamic proxy that implements a caller-given
 * interface plus the FormatType marker, with a ProxyHandler deciding what each call does. One
 * method, picked by name, is answered inside the handler by handing back the wrapped target. Every
 * other call goes first to the Interceptor, and its failures are logged through ErrorLogger
 * without stopping the call. The call is then forwarded to the target by reflection, or, when
 * there is no target and the method comes from Object, run on the handler itself. Method names and
 * log texts are produced at runtime by decryptString, and isHandlerProxy recognizes these proxies
 * by the FormatType marker.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class ProxyFactory {
    private static int state = 1;
    private static char table[];
    private static char key;
    private static int index;
    static {
        // initConstants fills key and table before the rest of the static initializer runs.
        initConstants();
        TextUtils.indexOf("", '0');
        ExpandableListView.getPackedPositionForGroup(0);
        int i = state + 77;
        index = i % 128;
        int i2 = i % 2;
    }
    public static Object newProxy(Class<?> cls, Object obj, Interceptor interceptor) {
        // The proxy is defined in the current thread's context class loader, so cls and FormatType
        // must both be visible from that loader, or newProxyInstance throws
        // IllegalArgumentException. Adding FormatType as a second interface is what isHandlerProxy
        // later checks. Each call builds a fresh ProxyHandler holding obj and interceptor, so
        // separate proxies never share a target.
        Object proxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{cls, FormatType.class}, new ProxyHandler(obj, interceptor));
        int i = index + 49;
        state = i % 128;
        int i2 = i % 2;
        return proxy;
    }
    public static boolean isHandlerProxy(Object obj) {
        int i = index + 113;
        int i2 = i % 128;
        state = i2;
        if (i % 2 == 0) {
            int i3 = 8 / 0;
            // A null argument is never a proxy, and this early return keeps obj.getClass() below
            // from being reached with null.
            if (obj == null) {
                return false;
            }
        } else if (!(obj != null)) {
            return false;
        }
        i2 += 13;
        index = i2 % 128;
        int i4 = i2 % 2;
        // i5 is 0 only when obj's class was generated by java.lang.reflect.Proxy.
        int i5 = Proxy.isProxyClass(obj.getClass()) ? 0 : 1;
        // Both conditions must hold. A plain object implementing FormatType fails the proxy-class
        // test, and a proxy built elsewhere for other interfaces fails the instanceof test, so
        // only proxies made by newProxy pass.
        if (i5 != 0 || !(obj instanceof FormatType)) {
            return false;
        }
        int i6 = index + 85;
        state = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return true;
    }
    /**
     * Called from the static initializer, so key and table are set before any other static member
     * of the class is used.
     */
    static void initConstants() {
        key = 58791;
        table = new char[]{};
    }
    public interface Interceptor {
        /**
         * Receives the proxy, the called method and its raw arguments before invoke forwards the
         * call. Anything it throws is caught and reported in invoke, and the call is still
         * forwarded afterwards, so an interceptor cannot veto a call by throwing.
         */
        void intercept(Object obj, Method method, Object[] objArr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    }
    /**
     * One handler per proxy. target is the object calls are forwarded to and may be null, while
     * delegate sees every call that is not answered locally.
     */
    static final class ProxyHandler implements InvocationHandler {
        private static int cursor;
        private static long seedValue;
        private static int mask;
        private static char salt;
        private static int counter;
        private static int decryptSeed;
        private static int decryptState = 1;
        static {
            ProxyHandler.cursor = 1;
            // initState must run here, before any decryptString call, because the final XOR step
            // in decryptString reads mask, seedValue and salt.
            initState();
            SystemClock.uptimeMillis();
            ViewConfiguration.getMaximumFlingVelocity();
            int i = counter + 107;
            ProxyHandler.cursor = i % 128;
            if (i % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
        }

        /**
         * Returns the wrapped target only when the method's name equals the name decoded by
         * decryptString, and null otherwise, including for a null method.
         */
        private Object handleLocal(Method method) {
            int i = cursor + 19;
            counter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            if (method != null) {
                String name = method.getName();
                int match;
                // The hash comparison is a cheap filter that avoids decoding for most names.
                // Different strings can share a hash code, so the decoded name is still compared
                // with equals before match becomes 0.
                if (name.hashCode() == 1622498214) {
                    match = 0;
                    char red = (char) Color.red(0);
                    int r2 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
                    Object[] nameOut = new Object[1];
                    decryptString(red, r2, "\0\0\0\0", "", "", nameOut);
                    if (name.equals(((String) nameOut[0]).intern())) {
                        int i2 = cursor + 105;
                        counter = i2 % 128;
                        int i3 = i2 % 2;
                    } else {
                        match = -1;
                    }
                } else {
                    match = -1;
                }
                if (match == 0) {
                    return getTarget();
                }
            }
            return null;
        }

        /**
         * Returns true only for the one method name that handleLocal also recognizes, and invoke
         * then answers that call locally instead of passing it to the interceptor.
         */
        private static boolean isForwardable(Method method) {
            String name = method.getName();
            int match;
            if (name.hashCode() == 1622498214) {
                char scrollBarFadeDuration = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int touchSlop = ViewConfiguration.getTouchSlop() >> 8;
                Object[] nameOut = new Object[1];
                decryptString(scrollBarFadeDuration, touchSlop, "\0\0\0\0", "", "", nameOut);
                if (name.equals(((String) nameOut[0]).intern())) {
                    int i = cursor + 47;
                    counter = i % 128;
                    // Even after the name matches, match becomes 0, and the method returns true,
                    // only when cursor + 47 is even. The outcome therefore also depends on the
                    // shared cursor counter.
                    match = i % 2 != 0 ? 1 : 0;
                } else {
                    match = -1;
                }
            } else {
                match = -1;
            }
            if (match != 0) {
                int i3 = counter + 73;
                cursor = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return false;
            }
            return true;
        }

        // Replaces proxy instances among the wrapped arguments with their invocation handlers.
        private static Object toHandlerArray(Object[] objArr) {
            // objArr[0] holds the real argument array. Proxy passes null for methods with no
            // parameters, and that null skips the loop and is returned unchanged.
            Object[] objArr2 = (Object[]) objArr[0];
            if (objArr2 != null) {
                try {
                    List arrayList = new ArrayList<>();
                    for (Object obj : objArr2) {
                        int i = 69;
                        // i is 69 for proxy instances, which are replaced by their
                        // InvocationHandler, and 84 for everything else, which is copied as is.
                        // For example, [proxyA, "x"] becomes [handlerA, "x"].
                        if (!Proxy.isProxyClass(obj.getClass())) {
                            i = 84;
                        }
                        if (i == 69) {
                            int i2 = cursor + 55;
                            counter = i2 % 128;
                            int i3 = i2 % 2;
                            arrayList.add(Proxy.getInvocationHandler(obj));
                            int i4 = cursor + 111;
                            counter = i4 % 128;
                            i4 %= 2;
                        } else {
                            arrayList.add(obj);
                        }
                    }
                    return arrayList.toArray();
                } catch (Throwable th) {
                    char packedPositionType = (char) ExpandableListView.getPackedPositionType(0L);
                    float minVolume = AudioTrack.getMinVolume();
                    int volumeSign = minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1);
                    Object[] tagOut = new Object[1];
                    decryptString(packedPositionType, volumeSign, "\0\0\0\0", "", "", tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    char messageKey = (char) (3895 - (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)));
                    int messageOffset = -984440988 - TextUtils.lastIndexOf("", '0');
                    Object[] messageOut = new Object[1];
                    decryptString(messageKey, messageOffset, "\0\0\0\0", "", "", messageOut);
                    ErrorLogger.reportError(tag, ((String) messageOut[0]).intern(), th, true);
                }
            }
            return objArr2;
        }

        private static Object[] unwrapArgs(Object[] objArr) {
            // The argument array is wrapped one level deep because toHandlerArray reads it from
            // index 0 of its parameter.
            return (Object[]) unwrapProxyArgs(new Object[]{objArr}, -1049089969, 1049089969, (int) System.currentTimeMillis());
        }

        public static Object unwrapProxyArgs(Object[] objArr, int i, int i2, int i3) {
            // i, i2 and i3 are not read, so the result depends only on objArr[0].
            return toHandlerArray(objArr);
        }

        private Object target;
        private Interceptor delegate;

        ProxyHandler(Object obj, Interceptor interceptor) {
            target = obj;
            delegate = interceptor;
        }

        @Override
        public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
            // invoke takes one of three paths. A locally answered method returns the target. Any
            // other call goes through the interceptor and then to the target. With no target, only
            // Object methods run, on this handler.
            boolean forwardable = isForwardable(method);
            int i = 36;
            if (!forwardable) {
                i = 71;
            }
            if (i != 71) {
                try {
                    // Any failure here is logged with the method name appended to a decoded
                    // prefix, and the proxy call returns null instead of throwing.
                    return handleLocal(method);
                } catch (Throwable th) {
                    char scrollBarFadeDuration = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    int volumeSign = (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) - 1;
                    Object[] tagOut = new Object[1];
                    decryptString(scrollBarFadeDuration, volumeSign, "\0\0\0\0", "", "", tagOut);
                    String tag = ((String) tagOut[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    char prefixKey = (char) (TextUtils.indexOf("", "") + 30314);
                    int resolveSizeAndState = View.resolveSizeAndState(0, 0, 0);
                    Object[] prefixOut = new Object[1];
                    decryptString(prefixKey, resolveSizeAndState, "\0\0\0\0", "", "", prefixOut);
                    ErrorLogger.reportError(tag, builder.append(((String) prefixOut[0]).intern()).append(method.getName()).toString(), th, true);
                    return null;
                }
            }
            try {
                // The interceptor runs before the target is invoked, so it sees each forwarded
                // call, even one the target later rejects.
                delegate.intercept(obj, method, objArr);
            } catch (Throwable th) {
                char argb = (char) Color.argb(0, 0, 0, 0);
                int combineMeasuredStates = View.combineMeasuredStates(0, 0);
                Object[] tagOut = new Object[1];
                decryptString(argb, combineMeasuredStates, "\0\0\0\0", "", "", tagOut);
                String tag = ((String) tagOut[0]).intern();
                StringBuilder builder = new StringBuilder();
                char c = (char) (MotionEvent.axisFromString("") + 1);
                int packedPositionType = 899626525 + ExpandableListView.getPackedPositionType(0L);
                Object[] prefixOut = new Object[1];
                decryptString(c, packedPositionType, "\0\0\0\0", "", "", prefixOut);
                StringBuilder withPrefix = builder.append(((String) prefixOut[0]).intern());
                Object r0 = target;
                String targetText;
                // A null target is described by a decoded placeholder text, because calling
                // toString() on null would throw inside this error handler.
                if (r0 != null) {
                    targetText = r0.toString();
                    int i1 = counter + 91;
                    cursor = i1 % 128;
                    int i2 = i1 % 2;
                } else {
                    char nullKey = (char) (29869 - TextUtils.lastIndexOf("", '0', 0, 0));
                    int edgeSlop = ViewConfiguration.getEdgeSlop() >> 16;
                    Object[] nullOut = new Object[1];
                    decryptString(nullKey, edgeSlop, "\0\0\0\0", "", "", nullOut);
                    targetText = ((String) nullOut[0]).intern();
                }
                StringBuilder withTarget = withPrefix.append(targetText);
                char separatorKey = (char) (MotionEvent.axisFromString("") + 1);
                int edgeSlop = ViewConfiguration.getEdgeSlop() >> 16;
                Object[] separatorOut = new Object[1];
                decryptString(separatorKey, edgeSlop, "\0\0\0\0", "", "", separatorOut);
                ErrorLogger.reportError(tag, withTarget.append(((String) separatorOut[0]).intern()).append(method.getName()).toString(), th, true);
                int i2 = counter + 113;
                cursor = i2 % 128;
                int i3 = i2 % 2;
            }
            // A non-null target receives the call with the original arguments, without handler
            // substitution. An exception thrown by the target surfaces from Method.invoke as
            // InvocationTargetException. Because that is checked, Proxy rethrows it as
            // UndeclaredThrowableException unless the interface method declares it.
            Object r1 = this.target;
            if (r1 != null) {
                int i4 = counter + 69;
                cursor = i4 % 128;
                if (i4 % 2 == 0) {
                    method.invoke(r1, objArr);
                    throw null;
                }
                return method.invoke(r1, objArr);
            }
            // Without a target, only methods declared by Object run, and they run on this handler
            // with proxy arguments swapped for their handlers. For example, proxyA.equals(proxyB)
            // compares handlerA with handlerB.
            if (Object.class.equals(method.getDeclaringClass())) {
                int i5 = cursor + 73;
                counter = i5 % 128;
                if (i5 % 2 != 0) {
                    method.invoke(this, (Object[]) unwrapProxyArgs(new Object[]{objArr}, -1049089969, 1049089969, (int) System.currentTimeMillis()));
                    ((Object) null).hashCode();
                    throw null;
                }
                return method.invoke(this, (Object[]) unwrapProxyArgs(new Object[]{objArr}, -1049089969, 1049089969, (int) System.currentTimeMillis()));
            }
            // Any other method returns null when there is no target. For an interface method with
            // a primitive return type, Proxy then throws NullPointerException while unboxing.
            return null;
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private static void decryptString(char c2, int i, String str, String str1, String str2, Object[] out) {
            try {
                // Each input string is copied to its own char array, and a null string gives a
                // null array.
                char[] cArr = str2 != null ? str2.toCharArray() : null;
                char[] cArr1;
                if (str1 != null) {
                    int i1 = decryptSeed + 115;
                    decryptState = i1 % 128;
                    int i2 = i1 % 2;
                    cArr1 = str1.toCharArray();
                } else {
                    cArr1 = null;
                }
                char[] cArr2;
                if (str == null) {
                    cArr2 = null;
                } else {
                    int i1 = decryptSeed + 85;
                    decryptState = i1 % 128;
                    if (i1 % 2 == 0) {
                        cArr2 = str.toCharArray();
                        int i2 = 93 / 0;
                    } else {
                        cArr2 = str.toCharArray();
                    }
                }
                SymbolToken token = new SymbolToken();
                int length = cArr.length;
                char[] cArr3 = new char[length];
                int length1 = cArr2.length;
                char[] cArr4 = new char[length1];
                System.arraycopy(cArr, 0, cArr3, 0, length);
                System.arraycopy(cArr2, 0, cArr4, 0, length1);
                // Before the loop, c2 is mixed into the first element of the key array and i is
                // added to the third element of the working array, so the same inputs decode
                // differently when c2 or i change.
                cArr3[0] ^= c2;
                cArr4[2] += (char) i;
                int length2 = cArr1.length;
                char[] cArr5 = new char[length2];
                token.index = 0;
                int i1 = decryptSeed + 113;
                decryptState = i1 % 128;
                int i2 = i1 % 2;
                // One output char is produced per char of str1, and token.index carries the
                // position through the reflective helpers.
                while (token.index < length2) {
                    try {
                        // Each helper Method is looked up only on first use and then kept in
                        // ReflectionCache.methodCache under a fixed int key, so later decodes skip
                        // the class loading and the getMethod call.
                        Object firstIndexMethod = ReflectionCache.methodCache.get(708618042);
                        if (firstIndexMethod == null) {
                            firstIndexMethod = ((Class) ReflectionCache.loadClass(View.getDefaultSize(0, 0), -16777176 - Color.rgb(0, 0, 0), (char) (KeyEvent.getMaxKeyCode() >> 16))).getMethod("", Object.class);
                            ReflectionCache.methodCache.put(708618042, firstIndexMethod);
                        }
                        int intValue = (Integer) ((Method) firstIndexMethod).invoke(null, new Object[]{token});
                        Object secondIndexMethod = ReflectionCache.methodCache.get(-136785610);
                        if (secondIndexMethod == null) {
                            secondIndexMethod = ((Class) ReflectionCache.loadClass(android.os.Process.myPid() >> 22, Color.argb(0, 0, 0, 0) + 40, (char) TextUtils.getOffsetAfter("", 0))).getMethod("", Object.class);
                            ReflectionCache.methodCache.put(-136785610, secondIndexMethod);
                        }
                        int intValue1 = (Integer) ((Method) secondIndexMethod).invoke(null, new Object[]{token});
                        // token.index % 4 reads the key array cyclically over its first four
                        // positions.
                        int i3 = cArr3[token.index % 4] * 32718;
                        char c1 = cArr4[intValue];
                        Object[] stepArgs = new Object[3];
                        stepArgs[2] = (int) c1;
                        stepArgs[1] = i3;
                        stepArgs[0] = token;
                        Object stepMethod = ReflectionCache.methodCache.get(-1688292135);
                        if (stepMethod == null) {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            float length3 = PointF.length(0.0F, 0.0F);
                            stepMethod = ((Class) ReflectionCache.loadClass(packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1), (length3 > 0.0F ? 1 : (length3 == 0.0F ? 0 : -1)) + 40, (char) (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("", Object.class, int.class, int.class);
                            ReflectionCache.methodCache.put(-1688292135, stepMethod);
                        }
                        ((Method) stepMethod).invoke(null, stepArgs);
                        int i4 = cArr3[intValue1] * 32718;
                        char c3 = cArr4[intValue];
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) c3;
                        mixArgs[0] = i4;
                        Object mixMethod = ReflectionCache.methodCache.get(-2085831577);
                        if (mixMethod == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            float maxVolume = AudioTrack.getMaxVolume();
                            float length3 = PointF.length(0.0F, 0.0F);
                            mixMethod = ((Class) ReflectionCache.loadClass(1 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)), (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) + 39, (char) (length3 > 0.0F ? 1 : (length3 == 0.0F ? 0 : -1)))).getMethod("", int.class, int.class);
                            ReflectionCache.methodCache.put(-2085831577, mixMethod);
                        }
                        char charValue = (Character) ((Method) mixMethod).invoke(null, mixArgs);
                        cArr4[intValue1] = charValue;
                        // The helper methods leave their result in token.value, which is written
                        // back into the key array so each step feeds the next.
                        cArr3[intValue1] = token.value;
                        int i5 = token.index;
                        char c4 = cArr1[token.index];
                        // The output char is the key char XORed with the str1 char and with the
                        // three values set by initState, each first XORed with the same 64-bit
                        // constant and then cut down to char width by the cast.
                        cArr5[i5] = (char) (int) (cArr3[intValue1] ^ c4 ^ (seedValue ^ 0xcd82b639b5661d63L) ^ (int) (mask ^ 0xcd82b639b5661d63L) ^ (char) (int) (salt ^ 0xcd82b639b5661d63L));
                        token.index++;
                    } catch (Throwable th) {
                        // Method.invoke wraps a helper's exception in InvocationTargetException,
                        // and rethrowing the cause exposes the original exception to the outer
                        // catch.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                // The decoded text is handed back through out[0], and callers cast it to String
                // and intern it.
                out[0] = new String(cArr5);
            } catch (Throwable th) {
                // The outer catch rethrows the exception unchanged as an unchecked throw, so
                // decryptString declares no checked exceptions, and failures reach callers such as
                // invoke's catch blocks.
                throw sneakyThrow(th);
            }
        }

        /**
         * Returns the target field as is, which is null when the proxy was created without a
         * target.
         */
        private Object getTarget() {
            int i = counter;
            int i1 = i + 105;
            cursor = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            Object r1 = this.target;
            i += 111;
            cursor = i % 128;
            if (i % 2 == 0) {
                int i2 = 71 / 0;
            }
            return r1;
        }

        /**
         * Sets the three values used in decryptString's final XOR. The static initializer calls
         * this before any decode happens.
         */
        static void initState() {
            mask = 599576389;
            seedValue = -3638145189989180061L;
            salt = '\u1d63';
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the throwable is rethrown as is. The
            // RuntimeException return type only lets callers write throw sneakyThrow(th) so the
            // compiler sees the path end.
            throw (T) thrown;
        }
    }
}
