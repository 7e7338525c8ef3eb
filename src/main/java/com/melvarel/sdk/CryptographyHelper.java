package com.melvarel.sdk;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Handles cryptographic operations like AES decryption and JSON Web
 * Token encoding.
 */
class CryptographyHelper {
    /**
     * Key text is turned into bytes with this charset before hashing, so changing it changes the
     * derived AES key for any key containing non-ASCII characters.
     */
    private final String charset = "US-ASCII";
    /**
     * Null until initDecryption succeeds with a non-empty key and IV; decrypt treats null as
     * pass-through.
     */
    private Cipher cipher;

    /**
     * Decrypts a string using AES/CBC/PKCS5Padding.
     *
     * @param value The encrypted string in Base64 format.
     * @return The decrypted String, or the input value if initDecryption was not called.
     */
    String decrypt(String value)
            throws UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException {
        String decryptedValue;
        if (cipher != null) {
            // The input is Base64 of the ciphertext; the result of decryption is read as UTF-8.
            byte[] encrypted = Base64.decode(value, Base64.NO_WRAP);
            // Cipher.doFinal resets the cipher to its state after init, so every call decrypts
            // with the same key and IV. A wrong key or corrupted input surfaces as
            // BadPaddingException to the caller.
            byte[] decrypted = cipher.doFinal(encrypted);
            SMLog.i("SM_SDK", "AES decryption successful!");

            decryptedValue = new String(decrypted, "UTF-8");
        } else {
            SMLog.d("SM_SDK", "Attempting AES decryption without initializing first. The encrypted string will be returned.");
            decryptedValue = value;
        }
        return decryptedValue;
    }

    /**
     * Initializes the decryptor for AES/CBC/PKCS5Padding.
     * @param key AES decryption key, SHA-256 digested.
     * @param iv Initialization vector.
     */
    void initDecryption(String key, String iv)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // A null or empty key or IV disables decryption instead of throwing, which puts decrypt
        // back into pass-through mode.
        if (key != null && !key.isEmpty() && iv != null && !iv.isEmpty()) {
            // SHA-256 always yields 32 bytes, so this is an AES-256 key whatever the length of the
            // key text.
            byte[] keyBytesEncrypted = sha256Digest(key);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytesEncrypted, "AES");
            // The IV arrives as Base64. CBC requires it to decode to exactly 16 bytes, or init
            // throws InvalidAlgorithmParameterException.
            IvParameterSpec ivSpec = new IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP));
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            SMLog.i("SM_SDK", "AES decryption correctly initialized");
        } else {
            cipher = null;
            SMLog.d("SM_SDK", "Attempting to initialize AES decryption with null or empty key or IV");
        }
    }

    long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Creates a JSON Web Token for platform API calls.
     * @param key API key used to sign the token.
     * @param accountId Account id.
     * @param requestUrl URL used for this request.
     * @param method HTTP method used for this request.
     * @return The token, or an empty string if it could not be created.
     */
    String createJsonWebToken(String key, String accountId, String requestUrl, String method) {
        // JWT times are whole seconds: 1234567 ms becomes 1234.
        int time = (int) (getCurrentTimeMillis() / 1000L);
        int expirationTime = time + 5; // We consider the token is correct between 5 seconds.
        final String jsonWebToken;
        try {
            final String HMAC_SHA256 = "HmacSHA256";
            // A null key throws here and is caught below, giving "".
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), HMAC_SHA256);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            Gson gson = gsonBuilder.create();

            HashMap<String, Object> header = new HashMap<>();
            HashMap<String, Object> payload = new HashMap<>();

            header.put("alg", "HS256");

            payload.put("iss", getSdkVersion());
            payload.put("aud", accountId);
            // nbf and iat are both the creation second, so the token is accepted from now until
            // exp, 5 seconds later.
            payload.put("nbf", time);
            payload.put("iat", time);
            payload.put("exp", expirationTime);
            payload.put("url", requestUrl);
            payload.put("method", method);

            String headerSerialized = gson.toJson(header);
            // JWT segments are Base64url without padding or line breaks.
            StringBuilder jsonWebTokenBuilder = new StringBuilder(Base64.encodeToString(headerSerialized.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
            jsonWebTokenBuilder.append(".");

            String payloadSerialized = gson.toJson(payload);
            jsonWebTokenBuilder.append(Base64.encodeToString(payloadSerialized.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));

            // The signature covers "header.payload" exactly as built so far, so it must be
            // computed before the third segment is appended.
            Mac mac = Mac.getInstance(HMAC_SHA256);
            mac.init(secretKey);

            String privateKeySerialized = Base64.encodeToString(mac.doFinal(jsonWebTokenBuilder.toString().getBytes("UTF-8")), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            jsonWebTokenBuilder.append(".");
            jsonWebTokenBuilder.append(privateKeySerialized);

            jsonWebToken = jsonWebTokenBuilder.toString();
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Cannot create the Json Web Token required to communicate with the platform", e);
            return "";
        }
        return jsonWebToken;
    }

    String getSdkVersion() {
        return "3.4.0";
    }

    /**
     * Calculates the SHA-256 digest of an input string.
     * @param value The input string.
     * @return SHA-256 digest bytes.
     * @throws UnsupportedEncodingException If the character set is unsupported.
     * @throws NoSuchAlgorithmException If the SHA-256 algorithm is not available.
     */
    byte[] sha256Digest(String value) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        return messageDigest.digest(value.getBytes(charset));
    }
}
