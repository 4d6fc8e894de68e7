package com.brivolix.rjzs.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request signature (TransKey = md5(TransType + TrasnTimeSpan)) and the AES text the
 * order and the mall link carry.
 */
public class EncryptionHelper {
    public static final String key = "brivolixrjzs2018";

    public static long getDate() {
        return System.currentTimeMillis();
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES/ECB/PKCS5 with the key's bytes padded or cut to 16, as Base64 text.
     */
    public static String aesEncrypt(String plain, String keyText) throws Exception {
        byte[] raw = new byte[16];
        byte[] k = keyText.getBytes("UTF-8");
        System.arraycopy(k, 0, raw, 0, Math.min(k.length, 16));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
