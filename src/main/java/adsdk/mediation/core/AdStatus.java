/*
 * An ad's load states: not started, loading, loaded.
 */
package adsdk.mediation.core;

/**
 * 广告加载状态
 */
public enum AdStatus {
    INIT, LOADING, LOADED
}
