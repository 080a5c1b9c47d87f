/*
 * Static helpers for hashing, random strings and AES. md5Hex and toHex turn digests into upper-
 * and lower-case hex, and getSignatureMd5 hashes the app's first signing certificate. randomString
 * draws characters from a set using the shared SecureRandom. aesEncrypt and aesDecrypt are
 * Base64-wrapped AES/CBC with ISO10126 padding. The hashing helpers catch exceptions and return
 * null; the AES helpers pass them on.
 */
package com.privirix.qcsdk.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {
    /**
     * Shared source of random bytes for randomString.
     */
    public static SecureRandom sRandom = new SecureRandom();

    static {
        new Random();
    }

    /**
     * Returns upper-case hex of the MD5 of the UTF-8 bytes, always 32 characters; a null input
     * throws inside the try and yields null.
     */
    public static String md5Hex(String raw) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = instance.digest(raw.getBytes(StandardCharsets.UTF_8));

            char[] hexDigits = "0123456789ABCDEF".toCharArray();
            StringBuilder builder = new StringBuilder(2 * bytes.length);
            for (byte b : bytes) {
                // Masking with 0xF keeps negative bytes from giving negative indexes; byte 0xAB
                // (-85) yields 'A' then 'B'.
                builder.append(hexDigits[(b >> 4) & 0xF]);
                builder.append(hexDigits[b & 0xF]);
            }
            return builder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the lower-case hex MD5 of the first signer's certificate encoding, or null when
     * signingInfo is missing or any step throws.
     */
    public static String getSignatureMd5(Context context) {
        String key = context.getPackageName();
        String signature = null;
        try {
            int flags;
            // API 28 and later use signing certificates via signingInfo; older releases use the
            // signatures array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                flags = PackageManager.GET_SIGNING_CERTIFICATES;
            } else {
                flags  = PackageManager.GET_SIGNATURES;
            }
            PackageInfo info = context.getPackageManager().
                    getPackageInfo(key, flags);
            if (info != null) {
                Signature[] sign;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    SigningInfo signingInfo = info.signingInfo;
                    if (signingInfo == null) {
                        return null;
                    }
                    sign = signingInfo.getApkContentsSigners();
                } else {
                    sign = info.signatures;
                }

                // Only the first signer is hashed; an empty or null array throws and is caught,
                // giving null.
                byte[] sig = sign[0].toByteArray();
                ByteArrayInputStream bais = new ByteArrayInputStream(sig);
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] result = md.digest(cert.getEncoded());
                signature = toHex(result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return signature;
    }

    /**
     * Maps each random byte to a character of set by remainder, flipping negative remainders into
     * range: byte -7 with a 62-character set gives index 7. Characters are cast to byte, so only
     * ASCII sets come through unchanged, and an empty set throws ArithmeticException.
     */
    public static String randomString(int length, String set) {
        byte[] bytes = new byte[length];
        sRandom.nextBytes(bytes);
        for (int i = 0; i < length; i++) {
            int idx = bytes[i] % set.length();
            if (idx < 0) {
                idx = -idx;
            }
            bytes[i] = (byte) set.charAt(idx);
        }
        return new String(bytes);
    }

    /**
     * Integer.toHexString sign-extends negative bytes: -1 gives "ffffffff" and is cut to the last
     * two digits, "ff". Byte 10 gives "a" and is padded to "0a".
     */
    public static String toHex(byte[] bytes) {
        StringBuilder hs = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            String stmp = Integer.toHexString(b);
            int len = stmp.length();
            if (len == 1) {
                stmp = '0' + stmp;
            }

            if (len > 2) {
                stmp = stmp.substring(len - 2, len);
            }

            hs.append(stmp.toLowerCase());
        }

        return hs.toString();
    }

    /**
     * The key bytes use the platform charset and must total 16, 24 or 32 for AES; iv must be 16
     * bytes. Base64.DEFAULT output includes line breaks.
     */
    public static String aesEncrypt(String source, String key, byte[] iv) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(source.getBytes());
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    /**
     * Needs the same key and iv used to encrypt; the plaintext is rebuilt with the platform
     * charset.
     */
    public static String aesDecrypt(String raw, String key, byte[] iv) throws Exception {
        byte[] encrypted = Base64.decode(raw, Base64.DEFAULT);
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
        return new String(cipher.doFinal(encrypted));
    }
}
