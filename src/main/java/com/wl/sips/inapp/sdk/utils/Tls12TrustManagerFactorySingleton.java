package com.wl.sips.inapp.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.wl.sips.inapp.sdk.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;

/**
 *
 * Class to manage creating a TrustManagerFactory that trusts the bundled Entrust certificate.
 *
 */
public class Tls12TrustManagerFactorySingleton {


    private TrustManagerFactory trustManagerFactory;

    /**
     * The key store holds only the bundled certificate, so trust managers from this factory accept
     * only chains that end at it, not the system roots.
     */
    private Tls12TrustManagerFactorySingleton( final Context context ) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, KeyManagementException {

        // load the certificate entrust
        InputStream is = context.getResources().openRawResource( R.raw.entrust );

        // Create a CertificateFactory which will generate our certificate
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        // Generate our certificate from inputStream of the certificate.
        X509Certificate caCert = ( X509Certificate ) cf.generateCertificate(is);

        // Creating a TrustManagerFactory with the default algorithm.
        trustManagerFactory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );

        //Get an Instance of the default KeyStore
        KeyStore ks = KeyStore.getInstance( KeyStore.getDefaultType() );

        //Initialize the KeyStore;  
        ks.load( null );

        // Set loaded Certificate into the KeyStore Entrust
        ks.setCertificateEntry("Entrust LK1" , caCert );

        // Set loaded KeyStore into the TrustManagerFactory
        trustManagerFactory.init( ks );

        Log.d("InAppSdk" , "Create a Sips specific TrustManagerFactory for Tls1.2 and android api < 22");
    }


    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static Tls12TrustManagerFactorySingleton INSTANCE = null;

    /**
     * Get the shared instance, creating it on the first call
     * @param context a needed context
     */
    public static Tls12TrustManagerFactorySingleton getInstance( final Context context )
            throws  CertificateException            ,
                    NoSuchAlgorithmException        ,
                    KeyStoreException               ,
                    KeyManagementException          ,
                    IOException {

        // Only the first call's context is used; later calls get the same instance whatever
        // context they pass. If the constructor throws, INSTANCE stays null and the next call
        // tries again.
        if ( INSTANCE == null ) {
            INSTANCE = new Tls12TrustManagerFactorySingleton( context );
        }

        return INSTANCE;
    }

    /**
     * The factory is already initialised with the key store, so callers can take its trust
     * managers directly.
     */
    public TrustManagerFactory getTrustManagerFactory() {
        return trustManagerFactory;
    }
}
