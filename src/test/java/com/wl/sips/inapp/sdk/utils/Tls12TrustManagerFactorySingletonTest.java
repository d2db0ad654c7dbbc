package com.wl.sips.inapp.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Tls12TrustManagerFactorySingletonTest {

    @Test
    public void trustsTheBundledCertificateAlone() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final Tls12TrustManagerFactorySingleton singleton = Tls12TrustManagerFactorySingleton.getInstance(context);
        final X509TrustManager trustManager = (X509TrustManager) singleton.getTrustManagerFactory().getTrustManagers()[0];

        final X509Certificate[] issuers = trustManager.getAcceptedIssuers();
        assertEquals(1, issuers.length);
        assertEquals("CN=Entrust Root Certification Authority - G2", issuers[0].getSubjectX500Principal().getName().split(",")[0]);
        trustManager.checkServerTrusted(issuers, "RSA");

        final TrustManagerFactory system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        system.init((KeyStore) null);
        final X509Certificate otherRoot = Arrays.stream(((X509TrustManager) system.getTrustManagers()[0]).getAcceptedIssuers())
                .filter(certificate -> !certificate.equals(issuers[0])).findFirst().get();
        assertThrows(CertificateException.class, () -> trustManager.checkServerTrusted(new X509Certificate[]{otherRoot}, "RSA"));

        assertSame(singleton, Tls12TrustManagerFactorySingleton.getInstance(context));
    }
}
