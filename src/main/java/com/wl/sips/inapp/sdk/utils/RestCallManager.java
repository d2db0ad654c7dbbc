/*
 * Builds one OkHttp client per call and POSTs a JSON body to the given url, turning exchange
 * failures into ClientProtocolException. On devices before API 22, or when
 * BuildConfig.DEBUG_TRUST_ALL is set, it first installs its own SSL socket factory and trust
 * manager. Before API 22 the trust manager comes from Tls12TrustManagerFactorySingleton, and the
 * sockets pass through Tls12SocketFactory, which leaves only TLS 1.2 enabled on each one. The
 * class holds no mutable state and has a private constructor, so the static doPost is its only
 * entry.
 */
package com.wl.sips.inapp.sdk.utils;

import android.app.Activity;
import android.os.Build;

import com.wl.sips.inapp.sdk.BuildConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

/**
 * Sends the SDK's requests to the server.
 */
public class RestCallManager {

    /**
     * The media type given to RequestBody.create, so every request is sent as JSON in UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Accepts any server certificate; used only when BuildConfig.DEBUG_TRUST_ALL is true.
     */
    private static final X509TrustManager TRUST_ALL = new X509TrustManager() {
        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * Private, so the class is used only through its static method.
     */
    private RestCallManager() {
    }

    /**
     * POSTs the JSON object to the url.
     *
     * @param url      the complete url of the call
     * @param post     the request body
     * @param activity the caller's activity, whose context loads the bundled certificate before API 22
     * @return the server's answer
     * @throws ClientProtocolException when the exchange fails (refused connection, time-out)
     * @throws IOException             when the TLS set-up fails
     */
    public static Response doPost(final String url, final JSONObject post, final Activity activity) throws IOException {
        // A fresh builder on each call means the TLS choices below apply only to this request's
        // client; no client is kept between calls.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // LOLLIPOP_MR1 is API 22, so this is true for API 21 and below. The test forces SDK_INT to
        // LOLLIPOP to reach this branch.
        final boolean beforeApi22 = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1;
        // When neither case holds, the builder keeps OkHttp's default socket factory and trust
        // manager.
        if (beforeApi22 || BuildConfig.DEBUG_TRUST_ALL) {
            try {
                // Outside the debug case, the trust manager is the first one from the factory that
                // Tls12TrustManagerFactorySingleton builds with the activity. If that entry is not
                // an X509TrustManager, the cast throws ClassCastException, which the catch below
                // does not handle.
                final X509TrustManager trustManager = BuildConfig.DEBUG_TRUST_ALL ? TRUST_ALL
                        : (X509TrustManager) Tls12TrustManagerFactorySingleton.getInstance(activity)
                        .getTrustManagerFactory().getTrustManagers()[0];
                // Before API 22 the context is pinned to TLSv1.2; otherwise the generic TLS
                // context is requested. Passing null key managers and a null random source to init
                // leaves both to the provider's defaults.
                final SSLContext sslContext = SSLContext.getInstance(beforeApi22 ? "TLSv1.2" : "TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                final SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                // OkHttp takes the trust manager together with the factory. Before API 22 the
                // factory is wrapped so that every socket it opens has only TLSv1.2 enabled.
                builder.sslSocketFactory(beforeApi22 ? new Tls12SocketFactory(socketFactory) : socketFactory, trustManager);
            } catch (final GeneralSecurityException e) {
                // A failure of SSLContext.getInstance or init surfaces as a plain IOException,
                // unlike the exchange failures further down.
                throw new IOException(e.getMessage(), e);
            }
            if (BuildConfig.DEBUG_TRUST_ALL) {
                builder.hostnameVerifier((hostname, session) -> true);
            }
        }

        // The body is the JSONObject's compact text, which RequestBody.create encodes in the UTF-8
        // charset named by the JSON media type.
        final Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, post.toString()))
                .build();
        try {
            // execute runs the exchange synchronously on the calling thread and returns the open
            // Response, which the caller must close.
            return builder.build().newCall(request).execute();
        } catch (final IOException e) {
            // ClientProtocolException extends IOException, so the declared throws clause still
            // covers it, and callers can tell a failed exchange from the TLS set-up failure above.
            throw new ClientProtocolException(e.getMessage(), e);
        }
    }

    /**
     * Android before API 22 supports TLS 1.2 but leaves it off: this factory switches it on for
     * every socket it creates.
     */
    private static final class Tls12SocketFactory extends SSLSocketFactory {

        /**
         * The one protocol left enabled; the same array is passed to setEnabledProtocols for every
         * socket.
         */
        private static final String[] TLS_1_2 = {"TLSv1.2"};

        /**
         * The platform factory that does the real socket work; every method here forwards to it.
         */
        private final SSLSocketFactory delegate;

        Tls12SocketFactory(final SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * Restricts an SSL socket to TLSv1.2 and returns that same socket. Any other Socket passes
         * through unchanged, so every createSocket result can go through here.
         */
        private static Socket enableTls12(final Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(TLS_1_2);
            }
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        /**
         * The layered form opens TLS over an already connected socket, so it needs the same
         * protocol restriction as a direct connection.
         */
        @Override
        public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
            return enableTls12(delegate.createSocket(socket, host, port, autoClose));
        }

        @Override
        public Socket createSocket(final String host, final int port) throws IOException {
            return enableTls12(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException {
            return enableTls12(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(final InetAddress host, final int port) throws IOException {
            return enableTls12(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
            return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
        }
    }
}
