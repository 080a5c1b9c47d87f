/*
 * Performs blocking HTTP and HTTPS requests over URLConnection and reports results through a
 * ResponseCallback rather than by throwing. request opens the connection, applies timeouts and
 * headers, writes an optional UTF-8 body, reads the whole response as one string and passes it to
 * the callback, running a 200 body through an optional ResponseDecoder first. requestAsync runs
 * the same call on a new thread. For HTTPS with a non-null SslConfig, the shared hostnameVerifier
 * limits which hosts are accepted. buildQuery turns a map into a key=value query string joined by
 * '&'.
 */
package com.privirix.qcsdk.support;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HttpClient {

    /**
     * Read timeout in milliseconds, read on every request, so changing it affects later
     * connections; the connect timeout is fixed at 3000 ms.
     */
    public static int readTimeout = 3500;
    public static final HostnameVerifier hostnameVerifier;
    public static final String[] trustedHosts;
    /**
     * SslConfig declares no members, and request uses its own sslConfig parameter, not this field;
     * a non-null argument there is what switches on hostnameVerifier.
     */
    public static SslConfig sslConfig = new SslConfig() {

    };

    static {
        trustedHosts = new String[]{
                "graph.facebook.com"
        };
        // Accepts only the trusted hosts and the SDK host of the current region
        hostnameVerifier = new HostnameVerifier() {
            // An empty host is rejected. A listed trusted host goes straight to the platform
            // default verifier. Any other host must equal one expected name exactly before the
            // default check runs.
            public boolean verify(String s, SSLSession sslSession) {
                boolean flag = false;
                if (TextUtils.isEmpty(s)) {
                    return false;
                }
                if (Arrays.asList(trustedHosts).contains(s)) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
                String s1;
                // The expected name is chosen from the host itself. Example: with region None,
                // "sdk-hw.gamesdk.example" matches and is checked, while "sdk-sg.gamesdk.example"
                // is rejected. A host merely containing the partner name but differing from it
                // also fails the equals test.
                if (!s.contains("sdk.partner-region.example")) {
                    String prefix;
                    if (SdkConfig.Region.None == SdkConfig.region) {
                        prefix = "sdk-hw";
                    } else {
                        prefix = "sdk-sg";
                    }
                    s1 = prefix.concat(".gamesdk.example");
                }
                else {
                    s1 = "sdk.partner-region.example";
                }
                if (s1.equals(s)) {
                    flag = HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
                return flag;
            }
        };
    }

    /**
     * Blocks the calling thread until the response is read or a timeout fires. Only the scheme
     * "http" or "https", in any letter case, is accepted; anything else is reported as onError
     * with code 0.
     */
    public static void request(final String urlString, final Map<String, String> headers,
                               final String body, final HttpMethod httpMethod, final ResponseDecoder decoder,
                               final SslConfig sslConfig, final ResponseCallback callback) {
        try {
            final URL urlObject = new URL(urlString);
            final Protocol protocol;
            if (urlObject.getProtocol().toLowerCase().equals("https")) {
                protocol = Protocol.HTTPS;
            } else if (urlObject.getProtocol().toLowerCase().equals("http")) {
                protocol = Protocol.HTTP;
            } else {
                throw new Exception("Unsupported protocol " + urlObject.getProtocol());
            }
            URLConnection connection = urlObject.openConnection();
            connection.setReadTimeout(HttpClient.readTimeout);
            connection.setConnectTimeout(3000);
            connection.setUseCaches(false);
            if ((protocol == Protocol.HTTPS) && (sslConfig != null)) {
                ((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
            }

            // Headers
            if (headers != null) {
                for (final String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }

            // GET is never set explicitly; it relies on the connection's default method.
            if (HttpMethod.POST == httpMethod || HttpMethod.PUT == httpMethod) {
                final String methodName;
                if (httpMethod == HttpMethod.POST) {
                    methodName = "POST";
                } else {
                    methodName = "PUT";
                }
                if (protocol == Protocol.HTTPS) {
                    ((HttpsURLConnection) connection).setRequestMethod(methodName);
                } else {
                    ((HttpURLConnection) connection).setRequestMethod(methodName);
                }
            }
            // The body is written and the stream closed before getResponseCode, because reading
            // the response code sends the request.
            if (body != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes("UTF-8"));
                connection.getOutputStream().flush();
                connection.getOutputStream().close();
            }

            int responseCode;
            if (protocol == Protocol.HTTPS) {
                responseCode = ((HttpsURLConnection) connection).getResponseCode();
            } else {
                responseCode = ((HttpURLConnection) connection).getResponseCode();
            }

            InputStream inputStream = null;
            // Only exactly 200 counts as success; any other code, including other 2xx codes, is
            // read from the error stream and sent to onError.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                inputStream = connection.getInputStream();
            } else if (protocol == Protocol.HTTPS) {
                inputStream = ((HttpsURLConnection) connection).getErrorStream();
            } else {
                inputStream = ((HttpURLConnection) connection).getErrorStream();
            }
            // getErrorStream can return null when there is no error body, so an empty stream keeps
            // the read loop uniform.
            if (inputStream == null) {
                inputStream = new ByteArrayInputStream(new byte[0]);
            }
            final StringBuilder stringBuilder = new StringBuilder();
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            // readLine drops line terminators, so a multi-line body arrives joined without
            // newlines.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).disconnect();
            }
            else {
                ((HttpURLConnection) connection).disconnect();
            }
            String s = null;
            s = stringBuilder.toString();

            if (callback != null) {
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    if (decoder != null) {
                        s = ((HttpClient.ResponseDecoder) decoder).decode(s);
                        // This RuntimeException is caught by the generic catch below, giving
                        // onError(0, "Decode message failed", e). An exception thrown by onSuccess
                        // also ends up there.
                        if (s == null) {
                            throw new RuntimeException("Decode message failed");
                        }
                    }
                    callback.onSuccess(s);
                } else {
                    callback.onError(responseCode, s, new Exception("Response code " + responseCode));
                }
                return;
            }
        } catch (TimeoutException e) {
//          timeout
            if (callback != null) {
                // Timeouts are reported with 408, like an HTTP request-timeout status, even though
                // no response was received.
                callback.onError(408, "Request timeout", e);
            }
        } catch (SocketTimeoutException e) {
//                      timeout
            if (callback != null) {
                callback.onError(408, "Request timeout", e);
            }
        } catch (UnknownHostException e) {
//                unknown endpoint
            if (callback != null) {
                // -1 marks a host name that could not be resolved; 0, below, covers every other
                // failure.
                callback.onError(-1, e.getLocalizedMessage(), e);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(0, e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Each call starts a new thread, and the callback runs on that worker thread, not on the
     * caller's thread.
     */
    public static void requestAsync(final String urlString, final Map<String, String> headers, final String body, final HttpMethod httpMethod, final ResponseDecoder decoder, final SslConfig sslConfig, final ResponseCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                request(urlString, headers, body, httpMethod, decoder, sslConfig, callback);
            }
        }).start();
    }

    /**
     * Pairs follow the map's key iteration order, and the trailing '&' is trimmed, so an empty map
     * gives "". Example with encoding: {a=1, b="x y"} becomes "a=1&b=x+y".
     */
    public static String buildQuery(Map<String, Object> map, boolean urlEncode) {
        StringBuilder builder = new StringBuilder();
        String key;
        String value;
        if (urlEncode) {
            for (final Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
                key = (String) iterator.next();
                final Object o = map.get(key);
                // Only the encoding branch skips null values. The plain branch appends them as the
                // text "null" and leaves keys and values unescaped.
                if (o == null) {
                    continue;
                }

                value = null;
                try {
                    key = URLEncoder.encode(key, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    key = value;
                }
                value = o.toString();

                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                builder.append(key).append("=").append(value).append("&");
            }
        } else {
            // The update clause appends each pair after the body has read its key.
            for (final Iterator iterator = map.keySet().iterator(); iterator.hasNext(); builder.append(key).append("=").append(map.get(key)).append("&")) {
                key = (String) iterator.next();
            }

        }
        // This check is needed because every pair, including the last, is written with a trailing
        // '&'.
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == '&') {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public static interface SslConfig {
    }

    public enum Protocol {
        HTTP,
        HTTPS;
    }

    public static interface ResponseDecoder {
        String decode(String s);
    }

    /**
     * onError receives the HTTP status, or 408, -1 or 0 for local failures, together with the body
     * or an error message.
     */
    public interface ResponseCallback {
        public void onSuccess(String msg);

        public void onError(int code, String error, Exception e);
    }

    public enum HttpMethod {
        GET,
        POST,
        PUT;
    }
}
