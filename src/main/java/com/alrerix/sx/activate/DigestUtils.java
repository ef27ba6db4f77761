/*
 * Computes MD5 or SHA-1 digests over a slice of a byte array and renders them as lowercase hex.
 * Every public path ends in the private digest method, which first checks the range with
 * isValidRange. The string variants encode the text as UTF-8 first, and the hex variants pass the
 * raw digest to toHex. Invalid ranges, empty input and an unavailable algorithm all give null
 * instead of an exception.
 */
package com.alrerix.sx.activate;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 基本摘要算法封装工具类。
 */
public class DigestUtils {
  /**
   * MD5算法
   */
  private static final String MD5_ALGORITHM = "MD5";
  /**
   * SHA-1算法
   */
  private static final String SHA1_ALGORITHM = "SHA1";
  /**
   * 16进制字符表，用于将字节转换为16进制字符。
   */
  private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
      '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

  /**
   * 将字节数组转成16进制字符串表示。
   *
   * @param input 待转换的字节数组
   * @return 16进制字符串
   */
  private static String toHex(byte[] input) {

    String result = null;

    if (input != null && input.length > 0) {
      final int inputLength = input.length;
      StringBuilder buf = new StringBuilder(inputLength * 2);
      for (int i = 0; i < inputLength; i++) {
        // Masking before the unsigned shift keeps each index in 0 to 15 even for negative bytes.
        // For example, byte 0xA4 gives "a" then "4", so a 16-byte MD5 digest becomes 32
        // characters.
        buf.append(HEX_DIGITS[(input[i] & 240) >>> 4]);
        buf.append(HEX_DIGITS[(input[i] & 15)]);
      }

      result = buf.toString();
    }

    return result;
  }

  /**
   * 有效性检验,用于检验处理流程中数组及索引非异常结果。
   *
   * @param data   数组
   * @param start  开始索引
   * @param length 长度
   * @return boolean 是否有效。有效true, 无效false;
   */
  public static boolean isValidRange(byte[] data, int start, int length) {
    boolean valid = false;

    // The last index covered, start + length - 1, must not pass the end of the array. For a
    // 10-byte array, start 8 with length 2 is valid, but length 3 is not.
    if (data != null && start >= 0 && length > 0 && data.length > 0
        && start <= data.length - 1 && start + length - 1 <= data.length - 1) {
      valid = true;
    }

    return valid;

  }

  public static byte[] sha1Bytes(byte[] data, int start, int length) {
    return digest(data, start, length, SHA1_ALGORITHM);
  }

  /**
   * 计算原始数据的哈希值，按照MD5算法。返回的是字节数组形式。
   *
   * @param data   原始数据
   * @param start  原始数据起始索引
   * @param length 需要计算的数据长度
   * @return 原始数据的MD5哈希值,字节形式表示
   */
  public static byte[] md5Bytes(byte[] data, int start, int length) {
    return digest(data, start, length, MD5_ALGORITHM);
  }

  /**
   * 计算原始数据的哈希值，按照MD5算法。返回的是16进制数字表示的字符串。
   *
   * @param data   原始数据
   * @param start  原始数据起始索引
   * @param length 需要计算的数据长度
   * @return 原始数据的MD5哈希值,16进制字符串表示
   */
  public static String md5Hex(byte[] data, int start, int length) {

    byte[] digest = md5Bytes(data, start, length);

    String value = null;

    if (digest != null && digest.length > 0) {
      value = toHex(digest);
    }

    return value;
  }

  public static String sha1Hex(byte[] data, int start, int length) {

    byte[] digest = sha1Bytes(data, start, length);

    String value = null;

    if (digest != null && digest.length > 0) {
      value = toHex(digest);
    }

    return value;
  }

  /**
   * 返回一个字符串的MD5值
   *
   * @param value 待计算的字符串
   */
  public static String md5HexString(String value) {
    // Null and empty strings both return null, so no digest of the empty string is ever produced.
    if (value == null || "".equals(value)) {
      return null;
    }

    try {
      byte[] buffer = value.getBytes("utf-8");
      return md5Hex(buffer, 0, buffer.length);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  public static String sha1HexString(String value) {
    // Same guard as md5HexString: null or empty input returns null before any encoding.
    if (value == null || "".equals(value)) {
      return null;
    }

    try {
      byte[] buffer = value.getBytes("utf-8");
      return sha1Hex(buffer, 0, buffer.length);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  private static byte[] digest(byte[] data, int start, int length, String algorithmName) {
    byte[] digest = null;

    if (!isValidRange(data, start, length)) {
      return null;
    }

    // 计算摘要
    try {

      // A new MessageDigest is created for each call, so no digest state carries over between
      // calls.
      MessageDigest md = MessageDigest.getInstance(algorithmName);
      md.update(data, start, length);
      digest = md.digest();

    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }

    return digest;

  }

}
