package com.wl.sips.inapp.sdk.encryption;

import android.util.Base64;

import com.wl.sips.inapp.sdk.exception.TechnicalException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Encrypts the card fields of a request for the server that owns the given public key.
 * <p>
 * {@link #encrypt(String)} returns two Base64 texts (NO_WRAP), in this order:
 * <ol>
 * <li>the data: a 12-byte IV followed by the UTF-8 data encrypted with AES-256/GCM/NoPadding under
 * a fresh random key (128-bit tag);</li>
 * <li>the key: that AES key encrypted with RSA/ECB/OAEP, SHA-256 for both the digest and MGF1.</li>
 * </ol>
 */
public class Encryptor {

    private static final int IV_LENGTH = 12;

    private static final OAEPParameterSpec OAEP = new OAEPParameterSpec("SHA-256", "MGF1",
            MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);

    private final PublicKey publicKey;

    /**
     * @param publicKeyValue the Base64 of the server's RSA public key in X.509 (SubjectPublicKeyInfo) form
     * @throws TechnicalException when the value is not such a key
     */
    public Encryptor(final String publicKeyValue) throws TechnicalException {
        try {
            publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyValue, Base64.DEFAULT)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new TechnicalException("Invalid public key: " + e.getMessage());
        }
    }

    /**
     * @param data the text to encrypt
     * @return the encrypted data, then the encrypted key
     * @throws TechnicalException when a cipher fails
     */
    public List<String> encrypt(final String data) throws TechnicalException {
        try {
            final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            final SecretKey aesKey = keyGenerator.generateKey();

            final byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            final Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(128, iv));
            final byte[] encrypted = aes.doFinal(data.getBytes(StandardCharsets.UTF_8));
            final byte[] ivAndData = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, ivAndData, IV_LENGTH, encrypted.length);

            final Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
            rsa.init(Cipher.ENCRYPT_MODE, publicKey, OAEP);
            final byte[] encryptedKey = rsa.doFinal(aesKey.getEncoded());

            return Arrays.asList(Base64.encodeToString(ivAndData, Base64.NO_WRAP),
                    Base64.encodeToString(encryptedKey, Base64.NO_WRAP));
        } catch (GeneralSecurityException e) {
            throw new TechnicalException("Encryption failed: " + e.getMessage());
        }
    }
}
