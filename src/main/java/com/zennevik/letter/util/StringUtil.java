/*
 * Offers a blank-text check and a 16-character token whose characters are drawn from 36 lowercase
 * letters and digits by one shared SecureRandom.
 */
package com.zennevik.letter.util;

import java.security.SecureRandom;

/**
 * 字符串工具
 */
public class StringUtil {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    // 空字符串判断
    public static boolean isNullOrEmpty(String str) {
        // Trimming makes whitespace-only text such as "  " count as empty.
        return str == null || str.trim().isEmpty();
    }

    // 生成16位随机字符串
    public static String createRandom() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }
}
