package com.evvemex.more.common.util;

/**
 * 编辑页的广告设置
 */
public class AdConfig {
    // 首次展示后的插屏广告
    public static boolean enableFirstInsertAd;
    // 每编辑多少次展示一次插屏广告, 0 为不展示
    public static int clickInsertScreenAd;
}
