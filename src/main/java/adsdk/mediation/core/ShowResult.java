package adsdk.mediation.core;

/**
 * 广告展示结果: SUCCESS 正常关闭（或无需展示）, ERROR 加载或展示失败, JUMP 跳过视频后关闭
 */
public enum ShowResult {
    SUCCESS, ERROR, JUMP
}
