package app.remote;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.SigningInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 16-character key and IV (their UTF-8 bytes); ciphertext travels as
 * standard Base64 text.
 */
public final class HashUtil {

    public static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * SHA-256 of the first signing certificate, read through GET_SIGNING_CERTIFICATES; "null" when
     * it can't be had.
     */
    public static String fetchSignature(Context context) {
        try {
            SigningInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
            return toHex(MessageDigest.getInstance("SHA-256").digest(info.getApkContentsSigners()[0].toByteArray()));
        } catch (Exception e) {
            return "null";
        }
    }

    /**
     * Returns data itself when it can't be decrypted.
     */
    public static String decrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return data;
        }
    }

    /**
     * Encrypts with the section pair (AdsManager.cipherKey, cipherIv); returns plain itself when
     * that fails.
     */
    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AdsManager.cipherKey.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(AdsManager.cipherIv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return plain;
        }
    }
}
