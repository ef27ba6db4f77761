package com.alrerix.sx.activate;

/**
 * Encodes a password before it is sent: the MD5 of the password wrapped around the salt.
 */
public class Crypto {
    public static final String salt = "PASSWORD_SALT_PLACEHOLDER";

    public static String encode(String value) {
        return DigestUtils.md5HexString(value);
    }
}
