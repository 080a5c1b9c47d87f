/*
 * Fetches a URL as a UTF-8 string over HttpURLConnection, either directly or with the URL's host
 * swapped for a given IP address. Both public methods follow one path: openConnection3 builds the
 * connection, addHeader adds a charset header, any status other than 200 becomes an IOException,
 * and readStream drains and closes the body. On the IP path over HTTPS, configureIpRequest
 * installs an SNI socket factory and a hostname verifier. Both of these read back the Host header
 * it sets, so the handshake and certificate check use the original domain rather than the IP.
 */
package com.qiyukf.unicorn.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpUtils {

    private static final Logger logger = LoggerFactory.getLogger(HttpUtils.class);

    /**
     * 请求 http
     */
    public static String request(String path, String method, String ua) throws IOException {
        HttpURLConnection conn = openConnection3(path, method, ua);

        addHeader(conn, "charset", "UTF-8");

        int code = conn.getResponseCode();

        if (code != HttpURLConnection.HTTP_OK) {
            logger.info("query url={}  failed={}", path, code);
            throw new IOException("invalid response code");
        }

        // The result can be null, because readStream logs and swallows read errors; only
        // connection failures and non-200 codes throw.
        return readStream(conn.getInputStream());
    }

    /**
     * 将域名替换成ip去请求
     */
    public static String requestWithIp(String host, String ip, String method, String ua) throws IOException {

        String url = replaceHostWithIp(host, ip);

        HttpURLConnection conn = openConnection3(url, method, ua);

        addHeader(conn, "charset", "UTF-8");

        // The HTTPS settings are applied only when the server config mode is 0; otherwise the
        // request goes to the IP with no Host override.
        if (com.qiyukf.nimlib.config.ServerConfig.getMode() == 0) {
            // This must run before getResponseCode, which opens the connection; the factory,
            // verifier and header would have no effect once connected.
            configureIpRequest(host, conn);
        }

        int code = conn.getResponseCode();

        if (code != HttpURLConnection.HTTP_OK) {
            logger.info("query url use ip={}, host={}, rescode={}", ip, host, code);
            throw new IOException("invalid response code");
        }

        return readStream(conn.getInputStream());
    }

    /**
     * 将地址中的host替换成ip去请求
     */
    private static String replaceHostWithIp(String path, String ip) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(ip)) {
            return path;
        }
        // Starts as the original path, so a malformed URL is logged and returned unchanged.
        String finalUrl = path;
        try {
            URL url = new URL(path);
            String host = url.getHost();
            finalUrl = path.replaceFirst(host, ip);
        } catch (MalformedURLException e1) {
            logger.error("replaceUrlHostToIp is exception path={}", path, e1);
        }

        return finalUrl;
    }

    /**
     * 配置ip请求的参数
     */
    private static HttpURLConnection configureIpRequest(String host, HttpURLConnection httpConnection) {
        // Plain HTTP connections are returned untouched, since SNI and certificate hostname checks
        // only exist on HttpsURLConnection.
        if (httpConnection == null || !(httpConnection instanceof HttpsURLConnection)) {
            return httpConnection;
        }
        final HttpsURLConnection connection = (HttpsURLConnection) httpConnection;
        try {
            // host must be a full URL with a scheme; if parsing fails, the exception is logged and
            // none of the settings below are applied.
            URL url = new URL(host);
            String domain = url.getHost();
            addHeader(connection, "Host", domain);
            connection.setSSLSocketFactory(new SniSocketFactory(connection));
            connection.setInstanceFollowRedirects(false);
            connection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // Checks the certificate against the Host header set above, falling back to
                    // the URL's own host, the IP, when the header is absent.
                    String host = connection.getRequestProperty("Host");
                    if (host == null) {
                        host = connection.getURL().getHost();
                    }
                    boolean isValid = HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
                    return isValid;
                }
            });
        } catch (Exception e) {
            logger.error("configIpRequest is exception", e);
        }
        return httpConnection;

    }

    /**
     * 添加请求补充参数
     */
    private static void addHeader(HttpURLConnection connection, String field, String value) {
        // An empty field or value adds nothing.
        if (TextUtils.isEmpty(field) || TextUtils.isEmpty(value)) {
            return;
        }
        connection.addRequestProperty(field, value);
    }

    /**
     * 读取流中所有内容
     */
    private static String readStream(InputStream in) throws IOException {

        if (in == null) {
            return null;
        }

        ByteArrayOutputStream byteBuff = new ByteArrayOutputStream();

        try {
            // Copies the stream in 1 KB chunks until read returns -1, then decodes the whole
            // buffer at once, so a multibyte character split across chunks still decodes
            // correctly.
            byte[] tempBytes = new byte[1024];

            int count;
            while((count = in.read(tempBytes)) != -1){
                byteBuff.write(tempBytes,0,count);
            }

            return new String(byteBuff.toByteArray(), "UTF-8");
        } catch (Exception e) {
            logger.error("buildString is error", e);
            return null;
        } finally {
            // Both streams are closed whether reading succeeded or failed.
            closeQuietly(in);
            closeQuietly(byteBuff);
        }
    }

    /**
     * 关闭流
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建连接
     */
    private static HttpURLConnection openConnection3(String path, String method, String ua) throws IOException {
        URL url = new URL(path);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

        conn.setRequestMethod(method);

        conn.setRequestProperty("User-Agent", "Qiyu-Android-" + ua + "-V8.7.0");
        conn.setReadTimeout(30000);
        conn.setConnectTimeout(30000);
        conn.setUseCaches(false);

        // Only POST enables output so that a body can be written; other methods keep the
        // connection defaults.
        if ("POST".equals(conn.getRequestMethod())) {
            conn.setDoOutput(true);
            conn.setDoInput(true);
        }

        return conn;
    }
}
