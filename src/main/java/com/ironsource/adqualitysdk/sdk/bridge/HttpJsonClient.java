/*
 * Sends JSON to a URL over HttpURLConnection and reads the reply into an HttpResponse holding
 * body, status code, status message and elapsed milliseconds; fetch makes a request without a
 * body. In sendRequest the steps run in a fixed order: dispatch opens and configures the
 * connection, preparePayload builds the body and may gzip it and set a header, dispatch writes it,
 * then readResponse reads the reply before the status is queried. Strings such as the request
 * method, header names, log tags and body framing pieces come from decodeString or decryptText,
 * which call reflectively loaded methods cached in ReflectionCache. In sendRequest, fetch and
 * readResponse a failure is logged through BridgeLogger and the method returns null. Static
 * counters cursorA and cursorB are shared by the methods and updated as they run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.ironsource.adqualitysdk.sdk.internal.StringEncoder;

/**
 * HTTP client for sending JSON payloads and reading the responses.
 */
public final class HttpJsonClient {

    /**
     * Routes to the connection factory or to the request writer, depending on the selector arguments.
     */
    public static Object dispatch(Object[] params, int first, int second, int salt) {
        // The expression reduces to first + second. Checking each bit combination of first, second
        // and salt, the weighted terms add up to the bit of first plus the bit of second, so salt
        // never changes the choice. With 1299600896 and -1299600895 the sum is 1 and
        // createConnection runs. With -1825973121 and 1825973121 the sum is 0, which is not 1, so
        // writeRequest runs.
        int notSalt = ~salt;
        int notSecond = ~second;
        return first * 165 + second * -163 + (~(notSalt | second) | first) * -328 + (first | salt) * 164
                + (~(first | notSalt | second) | (~(salt | notSecond) | ~(~first | notSecond))) * 164 != 1
                ? writeRequest(params) : createConnection(params);
    }

    /**
     * Posts jsonObject to targetUrl and returns the reply. If any step throws, the error is logged
     * with a decoded tag and a decoded prefix followed by the throwable's message, and null is
     * returned.
     */
    public static HttpResponse sendRequest(final JSONObject jsonObject, String targetUrl) {
        try {
            // The selector values sum to 1, so dispatch returns a new connection from
            // createConnection, already set for output with 60-second timeouts.
            final HttpURLConnection connection = (HttpURLConnection) dispatch(new Object[]{targetUrl}, 1299600896, -1299600895, (int) System.currentTimeMillis());
            // preparePayload must run before writing, because it may add a request header, and
            // HttpURLConnection accepts headers only before the connection is made.
            final byte[] bodyBytes = preparePayload(connection, jsonObject);
            // The timer starts after the body is built and compressed, so the elapsed time covers
            // only connecting, sending and reading.
            final long start = Clock.uptimeMillis();
            // The selector values sum to 0, so dispatch runs writeRequest, which connects and
            // sends bodyBytes; its checked exceptions reach the catch below unchanged.
            dispatch(new Object[]{connection, bodyBytes}, -1825973121, 1825973121, (int) System.currentTimeMillis());
            // For a status of 400 or more, getInputStream throws; readResponse logs that and
            // returns null, so error replies carry a null body alongside their code and message.
            final String responseBody = readResponse(connection);
            final int statusCode = connection.getResponseCode();
            final String statusMessage = connection.getResponseMessage();
            // Only connections with an error status are disconnected here; those below 400 are
            // left open.
            if (statusCode >= 400) {
                // Both counters stay within 0..127, because each update takes a non-negative sum
                // modulo 128.
                cursorA = (cursorB + 21) % 128;
                connection.disconnect();
                cursorB = (cursorA + 69) % 128;
            }
            return new HttpResponse(responseBody, statusCode, statusMessage, Clock.uptimeMillis() - start);
        } catch (final Throwable t) {
            // Any Throwable ends here, including Errors from dispatch. The tag and message prefix
            // are decoded at run time, and the method then returns null.
            Object[] tag = new Object[1];
            decodeString("", android.os.Process.myPid() >> 22, tag);
            String tagText = ((String) tag[0]).intern();
            StringBuilder builder = new StringBuilder();
            // The sign of complexToFloat(0) picks the start index passed to decodeString.
            float complexToFloat = TypedValue.complexToFloat(0);
            Object[] prefix = new Object[1];
            decodeString("", complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1, prefix);
            BridgeLogger.logError(tagText, builder.append(((String) prefix[0]).intern()).append(t.getLocalizedMessage()).toString(), t);
        }
        return null;
    }

    /**
     * Requests targetUrl without a body through openConnection2, which sets only the request
     * method, so the timeouts and header set by createConnection do not apply.
     */
    public static HttpResponse fetch(final String targetUrl) {
        cursorA = (cursorB + 21) % 128;
        try {
            final HttpURLConnection connection = openConnection2(targetUrl);
            // The timer starts after the connection object is created; the request itself goes out
            // when readResponse calls getInputStream, which connects implicitly.
            final long start = Clock.uptimeMillis();
            final String responseBody = readResponse(connection);
            final int statusCode = connection.getResponseCode();
            final String statusMessage = connection.getResponseMessage();
            if (statusCode >= 400) {
                connection.disconnect();
                cursorA = (cursorB + 27) % 128;
            }
            final HttpResponse response = new HttpResponse(responseBody, statusCode, statusMessage, Clock.uptimeMillis() - start);
            cursorB = (cursorA + 77) % 128;
            return response;
        } catch (final Throwable t) {
            // Same handling as sendRequest: the error is logged with a decoded tag and prefix, and
            // null is returned.
            Object[] tag = new Object[1];
            decodeString("", ViewConfiguration.getMinimumFlingVelocity() >> 16, tag);
            String tagText = ((String) tag[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefix = new Object[1];
            decryptText((byte) (Color.argb(0, 0, 0, 0) + 46), (android.os.Process.myTid() >> 22) + 27, "", prefix);
            BridgeLogger.logError(tagText, builder.append(((String) prefix[0]).intern()).append(t.getLocalizedMessage()).toString(), t);
        }
        return null;
    }

    /**
     * params[0] must be an HttpURLConnection and params[1] the body bytes; a wrong type throws
     * ClassCastException, which is rethrown unchanged. Closing the output stream after writing
     * finishes the request body before the reply is read.
     */
    private static Object writeRequest(Object[] params) {
        try {
            final HttpURLConnection connection = (HttpURLConnection) params[0];
            final byte[] bodyBytes = (byte[]) params[1];
            connection.connect();
            DataOutputStream writer = new DataOutputStream(connection.getOutputStream());
            writer.write(bodyBytes);
            writer.flush();
            closeQuietly(writer);
            int next = cursorB + 83;
            cursorA = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return null;
        } catch (final Throwable t) {
            // sneakyThrow rethrows the original throwable, so an IOException keeps its type even
            // though this method declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the framed body, encodes it with a decoded charset name, and gzips it when the framed
     * text is longer than 256 characters. The two branches differ only in the arguments used to
     * decode the charset name.
     */
    private static byte[] preparePayload(final HttpURLConnection connection, final JSONObject jsonObject) throws JSONException, UnsupportedEncodingException {
        int next = cursorB + 41;
        cursorA = next % 128;
        byte[] bodyBytes;
        if (next % 2 == 0) {
            String json = buildBody(jsonObject);
            Object[] charset = new Object[1];
            decryptText((byte) (43 - (ViewConfiguration.getEdgeSlop() >> 16)), 4 - ExpandableListView.getPackedPositionChild(0L), "", charset);
            // getBytes with a charset name throws UnsupportedEncodingException if the decoded name
            // is not a known charset, which this method declares.
            bodyBytes = json.getBytes(((String) charset[0]).intern());
            // isWithinLimit returns true for lengths over 256, so a short body of, say, 200
            // characters returns here uncompressed. The test counts the string's characters, not
            // its encoded bytes.
            if (!isWithinLimit(json)) {
                return bodyBytes;
            }
        } else {
            String json = buildBody(jsonObject);
            Object[] charset = new Object[1];
            decryptText((byte) (ViewConfiguration.getEdgeSlop() * 127 + 3), 4 / ExpandableListView.getPackedPositionChild(0L), "", charset);
            bodyBytes = json.getBytes(((String) charset[0]).intern());
            if (!isWithinLimit(json)) {
                return bodyBytes;
            }
        }
        // Payloads over the size limit are sent gzip-compressed
        byte headerKey = (byte) (119 - ImageFormat.getBitsPerPixel(0));
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] headerName = new Object[1];
        // The header is set on the connection before anything is written, so it goes out with the
        // compressed body; both its name and value are decoded.
        decryptText(headerKey, 17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "", headerName);
        String header = ((String) headerName[0]).intern();
        Object[] headerValue = new Object[1];
        decodeString("", Color.green(0), headerValue);
        connection.setRequestProperty(header, ((String) headerValue[0]).intern());
        // A 300-character body passes the check and arrives here. gzip wraps failures in
        // RuntimeException, which sendRequest catches.
        bodyBytes = gzip(bodyBytes);
        cursorA = (cursorB + 59) % 128;
        return bodyBytes;
    }


    /**
     * Opens the URL in params[0] and configures it for a request with a body: a decoded method,
     * one decoded header, no caching, input and output enabled, and 60000 ms connect and read
     * timeouts. URL errors such as MalformedURLException are rethrown unchanged.
     */
    private static Object createConnection(Object[] params) {
        try {
            String mUrl = (String) params[0];
            // openConnection only creates the object; nothing is sent until writeRequest calls
            // connect.
            final HttpURLConnection con = (HttpURLConnection) new URL(mUrl).openConnection();
            Object[] method = new Object[1];
            decodeString("", View.MeasureSpec.getMode(0), method);
            con.setRequestMethod(((String) method[0]).intern());
            Object[] propertyName = new Object[1];
            decryptText((byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 58), (ViewConfiguration.getPressedStateDuration() >> 16) + 12, "", propertyName);
            String name = ((String) propertyName[0]).intern();
            byte valueKey = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 85);
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] propertyValue = new Object[1];
            decryptText(valueKey, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 30, "", propertyValue);
            con.setRequestProperty(name, ((String) propertyValue[0]).intern());
            // setDoOutput(true) is what lets writeRequest call getOutputStream.
            con.setUseCaches(false);
            con.setDoInput(true);
            con.setDoOutput(true);
            // Both timeouts are in milliseconds, so a connect or read that stalls fails after one
            // minute and lands in sendRequest's catch.
            con.setConnectTimeout(60000);
            con.setReadTimeout(60000);
            int next = cursorA + 45;
            cursorB = next % 128;
            if (next % 2 == 0) {
                int fault = 20 / 0;
            }
            return con;
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Leaves the default timeouts and headers in place. A bad URL throws MalformedURLException, an
     * IOException, to fetch's catch.
     */
    private static HttpURLConnection openConnection2(String targetUrl) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(targetUrl).openConnection();
        Object[] method = new Object[1];
        decodeString("", View.MeasureSpec.getMode(0), method);
        connection.setRequestMethod(((String) method[0]).intern());
        cursorA = (cursorB + 95) % 128;
        return connection;
    }

    /**
     * Reads the whole body as text. If the stream cannot be opened or read, it logs the error and
     * returns null; both streams are closed in every case.
     */
    private static String readResponse(final HttpURLConnection connection) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = connection.getInputStream();
            StringBuffer responseBuffer;
            // InputStreamReader without a charset decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            responseBuffer = new StringBuffer();
            cursorB = (cursorA + 19) % 128;
            String line;
            // readLine drops line terminators, so "a\nb\n" becomes "a\rb": the trailing newline is
            // lost and each break becomes one '\r'.
            while ((line = reader.readLine()) != null) {
                cursorA = (cursorB + 63) % 128;
                // Lines are joined with '\r'
                if (responseBuffer.length() > 0) {
                    responseBuffer.append('\r');
                }
                responseBuffer.append(line);
            }
            return responseBuffer.toString();
        } catch (final Throwable t) {
            Object[] tag = new Object[1];
            // Both the tag and the message are decoded; the message length is the sign of
            // complexToFraction plus 22.
            decodeString("", TextUtils.indexOf("", "", 0, 0), tag);
            String tagText = ((String) tag[0]).intern();
            byte messageKey = (byte) (45 - (ViewConfiguration.getEdgeSlop() >> 16));
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] message = new Object[1];
            decryptText(messageKey, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22, "", message);
            BridgeLogger.logError(tagText, ((String) message[0]).intern(), t);
        } finally {
            // closeQuietly ignores null, so a failure before either stream exists needs no extra
            // check.
            closeQuietly(inputStream);
            closeQuietly(reader);
        }
        return null;
    }

    /**
     * Swallows any Throwable from close, so cleanup in a finally block never replaces the original
     * outcome.
     */
    private static void closeQuietly(final Closeable closeable) {
        cursorB = (cursorA + 17) % 128;
        if (closeable != null) {
            try {
                closeable.close();
            } catch (final Throwable ignored) {
                return;
            }
        }
        cursorB = (cursorA + 79) % 128;
    }

    /**
     * Returns true when data has more than 256 characters, not when it fits; preparePayload
     * compresses on true. For example, 257 characters give true and exactly 256 give false.
     */
    private static boolean isWithinLimit(final String data) {
        if (data.length() > 256) {
            int current = cursorB;
            cursorA = (current + 101) % 128;
            cursorA = (current + 73) % 128;
            return true;
        }
        return false;
    }

    /**
     * Compresses data in memory into a complete gzip stream and returns its bytes.
     */
    private static byte[] gzip(final byte[] data) {
        GZIPOutputStream compressedOut = null;
        try {
            final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            final GZIPOutputStream gzipOut = new GZIPOutputStream(byteOut);
            compressedOut = gzipOut;
            gzipOut.write(data);
            gzipOut.flush();
            // close writes the gzip trailer, so the bytes are taken only after it; reading byteOut
            // before close would give an incomplete stream.
            gzipOut.close();
            // Clearing compressedOut after a successful close stops the catch blocks from closing
            // it a second time.
            compressedOut = null;
            final byte[] compressed = byteOut.toByteArray();
            cursorA = (cursorB + 51) % 128;
            return compressed;
        } catch (final Exception exception) {
            final RuntimeException failure = new RuntimeException(exception);
            if (compressedOut != null) {
                try {
                    compressedOut.close();
                } catch (final Exception ignored) {
                }
            }
            throw failure;
        } catch (final Error error) {
            if (compressedOut != null) {
                try {
                    compressedOut.close();
                } catch (final Exception ignored) {
                }
            }
            throw error;
        }
    }

    /**
     * Decodes an obfuscated string; each character step is resolved reflectively.
     */
    private static void decodeString(final String encrypted, final int startIndex, final Object[] output) {
        // Turns encrypted into characters with KeyedDecoder.decode, keyed by seedKey XOR a fixed
        // constant and by startIndex. Each character from index 4 on is then rewritten through a
        // reflectively loaded method. The text after the first four characters goes into
        // output[0], so a 9-character array yields a 5-character string.
        try {
            char[] encryptedChars = null;
            if (encrypted != null) {
                encryptedChars = encrypted.toCharArray();
                decodeCursorB = (decodeCursorA + 49) % 128;
            }
            KeyedDecoder decoder = new KeyedDecoder();
            char[] decryptedChars = KeyedDecoder.decode(seedKey ^ 0xd364545be2d93346L, encryptedChars, startIndex);
            // Characters 0 to 3 serve only as a repeating key: character i is mixed with character
            // i % 4, so index 6 is mixed with index 2.
            decoder.position = 4;
            int step = decodeCursorB + 93;
            while (true) {
                decodeCursorA = step % 128;
                // The loop ends only when decoder.position passes the end; position is advanced by
                // the second reflective call below, not by this method.
                if (decoder.position >= decryptedChars.length) {
                    output[0] = new String(decryptedChars, 4, decryptedChars.length - 4);
                    return;
                }
                // offset is the index within the result string, so position 4 has offset 0.
                decoder.offset = decoder.position - 4;
                int position = decoder.position;
                long mixed = decryptedChars[decoder.position] ^ decryptedChars[decoder.position % 4];
                long offset = decoder.offset;
                long key = seedKey;
                char decoded;
                try {
                    Object[] args = {mixed, offset, key};
                    // Each method is looked up once per key and kept in
                    // ReflectionCache.methodCache, so later calls skip loadClass and getMethod.
                    Object method = ReflectionCache.methodCache.get(973370636);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(-16777216 - Color.rgb(0, 0, 0),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 40,
                                (char) (android.os.Process.getGidForName("") + 1)))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methodCache.put(973370636, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (final Throwable failure) {
                    // Method.invoke wraps exceptions in InvocationTargetException; rethrowing the
                    // cause lets callers see the original throwable.
                    Throwable cause = failure.getCause();
                    throw sneakyThrow(cause != null ? cause : failure);
                }
                // The decoded character replaces its source in place, so the returned string is
                // built from the rewritten array.
                decryptedChars[position] = decoded;
                try {
                    Object[] args = {decoder, decoder};
                    Object method = ReflectionCache.methodCache.get(453271449);
                    if (method == null) {
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getEdgeSlop() >> 16,
                                40 - ExpandableListView.getPackedPositionGroup(0L),
                                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(453271449, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (final Throwable failure) {
                    Throwable cause = failure.getCause();
                    throw sneakyThrow(cause != null ? cause : failure);
                }
                step = decodeCursorB + 63;
            }
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes an obfuscated string with a pairwise table substitution keyed by {@link #mask}.
     */
    private static void decryptText(byte aInternalRounds, int aLength, String aText, Object[] aObjects) {
        // Decodes aLength characters from aText into aObjects[0], using a character table derived
        // from alphabet and a row width c derived from mask. Characters are handled in pairs, and
        // an odd last character is lowered by aInternalRounds alone. A final pass then changes
        // each result character.
        try {
            char[] text = (aText != null) ? aText.toCharArray() : null;

            CharPairState state = new CharPairState();
            // Each table entry is remapped through a cached reflective method, and the remapped
            // copy replaces the table for this call only; the alphabet field itself is not
            // changed.
            char[] charsTable = alphabet;
            if (charsTable != null) {
                int length = charsTable.length;
                char[] charArray = new char[length];
                for (int i = 0; i < length; i++) {
                    char mapped;
                    try {
                        Object[] args = {(int) charsTable[i]};
                        Object method = ReflectionCache.methodCache.get(1324316813);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
                                    TextUtils.indexOf("", "", 0) + 40,
                                    (char) (ViewConfiguration.getLongPressTimeout() >> 16)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1324316813, method);
                        }
                        mapped = (Character) ((Method) method).invoke(null, args);
                    } catch (final Throwable failure) {
                        Throwable cause = failure.getCause();
                        throw sneakyThrow(cause != null ? cause : failure);
                    }
                    charArray[i] = mapped;
                    decodeCursorA = (decodeCursorB + 125) % 128;
                }
                decodeCursorA = (decodeCursorB + 89) % 128;
                charsTable = charArray;
            }

            char c;
            try {
                // c is the row width of the table, so a table index is row * c + column.
                Object[] args = {(int) mask};
                Object method = ReflectionCache.methodCache.get(1324316813);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0),
                            39 - ExpandableListView.getPackedPositionChild(0L),
                            (char) (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("", int.class);
                    ReflectionCache.methodCache.put(1324316813, method);
                }
                c = (Character) ((Method) method).invoke(null, args);
            } catch (final Throwable failure) {
                Throwable cause = failure.getCause();
                throw sneakyThrow(cause != null ? cause : failure);
            }
            char[] decryptedText = new char[aLength];
            int limit;
            // For an odd aLength the last character is decoded on its own, leaving the pair loop
            // an even count; aLength 7 gives pairs at 0, 2 and 4 plus a single character at 6.
            if (aLength % 2 != 0) {
                limit = aLength - 1;
                decryptedText[limit] = (char) (text[limit] - aInternalRounds);
            } else {
                limit = aLength;
            }
            if (limit > 1) {
                state.index = 0;
                while (state.index < limit) {
                    decodeCursorB = (decodeCursorA + 61) % 128;
                    state.first = text[state.index];
                    state.second = text[state.index + 1];
                    // Unequal pairs are mapped through the table; equal pairs skip the table and
                    // are shifted by aInternalRounds.
                    if (state.first != state.second) {
                        int pairIndex;
                        try {
                            Object[] args = {state, state, (int) c, state, state, (int) c, state, state, (int) c,
                                    state, state, (int) c, state};
                            Object method = ReflectionCache.methodCache.get(99306951);
                            if (method == null) {
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = ((Class) ReflectionCache.loadClass(1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                        (KeyEvent.getMaxKeyCode() >> 16) + 40,
                                        (char) ExpandableListView.getPackedPositionGroup(0L)))
                                        .getMethod("", Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class);
                                ReflectionCache.methodCache.put(99306951, method);
                            }
                            // The reflective call receives state and c. The row and column fields
                            // read below are not set anywhere else in this method.
                            pairIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (final Throwable failure) {
                            Throwable cause = failure.getCause();
                            throw sneakyThrow(cause != null ? cause : failure);
                        }
                        if (pairIndex == state.secondColumn) {
                            int swappedIndex;
                            try {
                                Object[] args = {state, state, (int) c, (int) c, state, state, (int) c, (int) c,
                                        state, (int) c, state};
                                Object method = ReflectionCache.methodCache.get(1820826055);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
                                            40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                            (char) KeyEvent.keyCodeFromString("")))
                                            .getMethod("", Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class,
                                            int.class, Object.class);
                                    ReflectionCache.methodCache.put(1820826055, method);
                                }
                                swappedIndex = (Integer) ((Method) method).invoke(null, args);
                            } catch (final Throwable failure) {
                                Throwable cause = failure.getCause();
                                throw sneakyThrow(cause != null ? cause : failure);
                            }
                            int aCol = state.secondRow * c + state.secondColumn;
                            decryptedText[state.index] = charsTable[swappedIndex];
                            decryptedText[state.index + 1] = charsTable[aCol];
                            decodeCursorA = (decodeCursorB + 57) % 128;
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + c - 1) % c;
                            state.secondColumn = (state.secondColumn + c - 1) % c;
                            int aRow = state.firstRow * c + state.firstColumn;
                            int aCol = state.secondRow * c + state.secondColumn;
                            decryptedText[state.index] = charsTable[aRow];
                            decryptedText[state.index + 1] = charsTable[aCol];
                        } else {
                            // A pair in different rows and columns swaps columns, so (row 1, col
                            // 4) and (row 3, col 0) become (1, 0) and (3, 4), the opposite corners
                            // of their rectangle.
                            int aRow = state.firstRow * c + state.secondColumn;
                            int aCol = state.secondRow * c + state.firstColumn;
                            decryptedText[state.index] = charsTable[aRow];
                            decryptedText[state.index + 1] = charsTable[aCol];
                        }
                    } else {
                        int step = decodeCursorA + 5;
                        decodeCursorB = step % 128;
                        if (step % 2 == 0) {
                            decryptedText[state.index] = (char) (state.first % aInternalRounds);
                            decryptedText[state.index - 0] = (char) (state.second >>> aInternalRounds);
                        } else {
                            // Each character of an equal pair is lowered by aInternalRounds, the
                            // same shift given to an odd last character.
                            decryptedText[state.index] = (char) (state.first - aInternalRounds);
                            decryptedText[state.index + 1] = (char) (state.second - aInternalRounds);
                        }
                    }
                    state.index += 2;
                }
            }
            int index = 0;
            while (index < aLength) {
                // The branch depends on decodeCursorB, which this loop does not change, so one
                // branch applies to every pass; in the even case each character in turn is XORed
                // with 0x359a.
                int step = decodeCursorB + 115;
                decodeCursorA = step % 128;
                if (step % 2 != 0) {
                    decryptedText[index] &= 0x3a94;
                    index += 60;
                    continue;
                }
                decryptedText[index] ^= 0x359a;
                index++;
            }
            aObjects[0] = new String(decryptedText);
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets the decoding keys. It must run before either decoder is used, which is why the static
     * initializer calls it.
     */
    static void initConstants() {
        seedKey = -7283118286291546556L;
        mask = '\ue5a5';
        alphabet = new char[]{};
    }

    /**
     * Uses the same selector pair as sendRequest, summing to 1, so dispatch returns
     * createConnection's configured connection.
     */
    private static HttpURLConnection dispatchOpen(String targetUrl) throws IOException {
        return (HttpURLConnection) dispatch(new Object[]{targetUrl}, 1299600896, -1299600895, (int) System.currentTimeMillis());
    }

    /**
     * The selector pair sums to 0, so dispatch runs writeRequest on connection and bodyBytes.
     */
    private static void writeBytes(HttpURLConnection connection, byte[] bodyBytes) throws IOException {
        dispatch(new Object[]{connection, bodyBytes}, -1825973121, 1825973121, (int) System.currentTimeMillis());
    }

    /**
     * Builds the request text from the JSON in order: the object's text without its final '}', a
     * decoded 7-character piece, the StringEncoder.decrypt result of the same text, and a decoded
     * closing piece.
     */
    private static String buildBody(final JSONObject jsonObject) {
        final String payload = jsonObject.toString();

        String frame = StringEncoder.decrypt(payload);
        // Keep the JSON up to its last '}' and append the encoded payload after it
        String trimmed = payload.substring(0, payload.lastIndexOf(125));
        StringBuilder builder = new StringBuilder().append(trimmed);
        Object[] keyPart = new Object[1];
        decryptText((byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 49), TextUtils.getTrimmedLength("") + 7, "", keyPart);
        StringBuilder withFrame = builder.append(((String) keyPart[0]).intern()).append(frame);
        byte closingKey = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 88);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] closing = new Object[1];
        // The closing piece's length is 3 minus the sign of the global action key timeout, so it
        // is 2 when that timeout is positive.
        decryptText(closingKey, 3 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1), "", closing);
        String body = withFrame.append(((String) closing[0]).intern()).toString();
        cursorB = (cursorA + 27) % 128;
        return body;
    }

    /**
     * Returns the response's payload, or null when response is null, so it can take the result of
     * sendRequest or fetch directly.
     */
    public static String getBody(final HttpResponse response) {
        if (response == null) {
            int next = cursorA + 113;
            cursorB = next % 128;
            if (next % 2 == 0) {
                int fault = 1 / 0;
            }
            return null;
        }
        String payload = response.getPayload();
        int next = cursorB + 89;
        cursorA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return payload;
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown without
     * being declared. The RuntimeException return type only lets callers write throw
     * sneakyThrow(t); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Passed through a reflective method in decryptText to give the table width c.
     */
    private static char mask;

    /**
     * Source table for decryptText's substitution; it is remapped on each call before use.
     */
    private static char[] alphabet;

    /**
     * Key for decodeString: passed to the per-character method and, XORed with a constant, to
     * KeyedDecoder.decode.
     */
    private static long seedKey;

    /**
     * Counters updated throughout the request methods; each update is reduced modulo 128.
     */
    private static int cursorA;
    private static int cursorB;

    /**
     * Counters used by the two decoders, kept apart from cursorA and cursorB.
     */
    private static int decodeCursorA;
    private static int decodeCursorB = 1;

    static {
        // Runs when the class is first used, so the keys are set before any request decodes a
        // string.
        cursorB = 1;
        initConstants();

        TextUtils.indexOf("", "", 0);
        cursorB = (cursorA + 97) % 128;
    }
}
