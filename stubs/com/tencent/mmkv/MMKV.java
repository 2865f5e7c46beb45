// Stand-in for MMKV: the served AAR holds only native libraries, which cannot load on the JVM.
// Only what the project calls: the process's one default instance.
package com.tencent.mmkv;

public class MMKV {
    private static MMKV defaultInstance;

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) {
            defaultInstance = new MMKV();
        }
        return defaultInstance;
    }
}
