/*
 * Decrypts one Base64 string with AES in CBC mode using the fixed KEY and IV taken as UTF-8 bytes.
 * Every call builds a new Cipher, so the method holds no state and can run on any thread.
 */
package com.example.epos_2021.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes the back end's response bodies: Base64 text of AES/CBC/PKCS5Padding ciphertext under the
 * shared KEY and IV.
 */
public class EasyAES {

    public static final String KEY = "epos2021SharedK1";
    public static final String IV = "epos2021SharedV1";

    /**
     * Returns the plain text, or null when the text is not valid ciphertext under KEY and IV.
     */
    public static String decryptString(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Each string is 16 UTF-8 bytes, which gives an AES-128 key and the 16-byte IV that
            // CBC needs.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            // Base64.DEFAULT accepts line breaks in the input; bad Base64, wrong padding or a
            // wrong key all end in the catch and return null.
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
