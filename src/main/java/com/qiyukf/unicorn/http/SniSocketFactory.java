/*
 * SSLSocketFactory for an HttpsURLConnection that targets an IP address. It opens TLS to the plain
 * socket's remote address and sets SNI to the connection's Host header. It then checks the
 * certificate against that name. Only the layered createSocket overload builds a socket.
 */
package com.qiyukf.unicorn.http;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SniSocketFactory extends SSLSocketFactory {

    private final Logger logger = LoggerFactory.getLogger(SniSocketFactory.class);

    /**
     * The platform default verifier, used after the handshake to match the certificate to the SNI
     * host.
     */
    HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * The Host request property of this connection is read each time a socket is layered.
     */
    private HttpsURLConnection connection;

    public SniSocketFactory(HttpsURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public Socket createSocket(final Socket socket, String host, int port, boolean autoClose) throws IOException {
        // The Host header is preferred over the host argument, which for an IP-based URL is the IP
        // itself.
        String connHost = connection.getRequestProperty("Host");
        if (connHost != null) host = connHost;

        logger.info("customized createSocket. host={}", host);

        // Only the remote address is kept, and a fresh TLS socket is opened to it on the same
        // port. The plain socket is not wrapped, and it is closed only when autoClose is set.
        final InetAddress address = socket.getInetAddress();

        if (autoClose) {
            socket.close();
        }

        // The argument 0 requests no handshake timeout.
        SSLCertificateSocketFactory sslSocketFactory = (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(0);
        SSLSocket ssl = (SSLSocket) sslSocketFactory.createSocket(address, port);
        // Enables every protocol the socket supports.
        ssl.setEnabledProtocols(ssl.getSupportedProtocols());

        // SNI
        logger.info("Setting SNI hostname");
        sslSocketFactory.setHostname(ssl, host);

        // getSession runs the handshake if it is still pending, so the check below sees the
        // negotiated certificate.
        SSLSession session = ssl.getSession();
        if (!hostnameVerifier.verify(host, session)) {
            throw new SSLPeerUnverifiedException("Cannot verify hostname: " + host);
        }

        logger.info("Established={} connection with={} using={}",
                session.getProtocol(), session.getPeerHost(), session.getCipherSuite());

        return ssl;
    }

    @Override
    public Socket createSocket() throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return null;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }
}
