/*
 * Stateless number helpers apart from one shared Random; VideoActivity splits getFormatSize output
 * into its digits and its unit.
 */
package com.Garnonex.xd.qlj.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

/**
 * 通用小工具：随机数、文件大小格式化
 */
public class Tool {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};
    private static final Random RANDOM = new Random();

    /**
     * 随机生成 min 到 max 之间的整数，两端都包含
     */
    public static int createRandomNum(int min, int max) {
        // nextInt(n) gives 0 to n-1, so min 60 and max 100 draw from 41 values; max below min
        // makes nextInt throw.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * 格式化文件大小：数字后面跟 B、KB、MB、GB 或 TB，例如 1536 → 1.50KB
     */
    public static String getFormatSize(double size) {
        int unit = 0;
        // Stops at TB, so 2^50 bytes prints 1024.00TB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Bytes get no decimals and larger units get two, e.g. 1000 gives 1000B.
        return new BigDecimal(size).setScale(unit == 0 ? 0 : 2, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }
}
