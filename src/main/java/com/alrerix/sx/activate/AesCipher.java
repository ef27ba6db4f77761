/*
 * Encrypts text to Base64 ciphertext and back, for stored values. encrypt turns the text into
 * UTF-8 and passes it through encryptBytes; decrypt undoes the Base64 and passes the bytes through
 * decryptBytes. The constructor builds one encrypting Cipher and one decrypting Cipher from a
 * fixed key and keeps both for the life of the instance. doFinal returns each cipher to its
 * initialised state, which lets every call reuse it. Failures are printed and returned as null
 * instead of thrown.
 */
package com.alrerix.sx.activate;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
  private Cipher encryptCipher;
  private Cipher decryptCipher;
  private SecretKeySpec keySpec;
  /**
   * Its ASCII bytes are the raw AES key, so its length must be a valid AES key size. Text
   * encrypted under one key cannot be decrypted by an instance built with another.
   */
  private final String keyString = "AES_KEY_16_BYTES";

  public AesCipher() {
    initCipher();
  }

  /**
   * 获取AES加解密的 Cipher
   */
  private void initCipher() {
    // Cipher存储便于重复使用
    try {
      byte[] key = keyString.getBytes("ASCII");
      keySpec = new SecretKeySpec(key, "AES");
      encryptCipher = Cipher.getInstance("AES");
      encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec);
      decryptCipher = Cipher.getInstance("AES");
      decryptCipher.init(Cipher.DECRYPT_MODE, keySpec);
    } catch (Exception e) {
      // If setup fails, the cipher fields stay null. The later doFinal calls then throw inside
      // their own try blocks, and the public methods return null.
      e.printStackTrace();
    }
  }

  /**
   * 加密
   *
   * @param plainText
   * @return
   */
  public String encrypt(String plainText) {

    if (plainText == null) {
      return null;
    }

    try {
      byte[] bytes = encryptBytes(plainText.getBytes("utf-8"));

      // Empty input also ends here with null, because encryptBytes skips zero-length arrays, so
      // encrypt("") returns null rather than "".
      if (bytes != null && bytes.length > 0) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  /**
   * 加密
   *
   * @param bytes
   * @return
   */
  public byte[] encryptBytes(byte[] bytes) {

    byte[] encrypted = null;

    if (bytes != null && bytes.length > 0) {
      try {
        encrypted = encryptCipher.doFinal(bytes);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return encrypted;
  }

  /**
   * 解密
   *
   * @param encrypted
   * @return
   */
  public byte[] decryptBytes(byte[] encrypted, int offset, int length) {

    byte[] plain = null;

    if (encrypted != null && length > 0) {
      try {
        plain = decryptCipher.doFinal(encrypted, offset, length);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return plain;
  }

  /**
   * 解密
   *
   * @param base64Value
   * @return null 失败
   */
  public String decrypt(String base64Value) {
    String plain = null;

    if (base64Value == null) {
      return null;
    }

    try {
      final byte[] decodedBytes = Base64.decode(base64Value, Base64.NO_WRAP);

      byte[] decrypted = decryptBytes(decodedBytes, 0, decodedBytes.length);

      if (decrypted != null && decrypted.length > 0) {
        plain = new String(decrypted, "utf-8");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return plain;
  }

}
