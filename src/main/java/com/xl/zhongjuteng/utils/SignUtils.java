/*
 * Builds a signed image URL. It hashes the path and a fixed tail with MD5, then adds the hash as
 * "sign" and the same tail as "t". If hashing fails, "sign" is left empty.
 */
package com.xl.zhongjuteng.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SignUtils {

    public static String getImageUrlForQiNiu(String urlPrefix, String urlExt, String imageName) {
        // The hash covers urlExt, a slash and imageName, but not urlPrefix.
        String sign = urlExt + "/" + imageName + "94f742aa";
        try {
            sign = md5_32Encrypt(sign);
        } catch (Exception e) {
            sign = "";
        }
        return urlPrefix + imageName + "?sign=" + sign + "&t=94f742aa";
    }

    public static String md5_32Encrypt(String plainText) throws Exception {
        // 字符串转化为一个java字节数组
        byte[] plainBytes = null;
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            plainBytes = md.digest(plainText.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }

        // 返回一个字符串
        StringBuilder sb = new StringBuilder();
        for (byte plainByte : plainBytes) {
            // Masking gives a value from 0 to 255, and values below 16 get a leading zero. So
            // every byte gives two characters, 32 hex characters in all: -1 becomes "ff" and 5
            // becomes "05".
            int n = plainByte & 0xFF;
            if (n < 0x10) {
                sb.append("0");
            }
            // 转化为十六进制的字符串形式
            sb.append(Integer.toHexString(n));
        }
        return sb.toString();
    }

}
