package com.evvemex.more.data.kv;

import com.tencent.mmkv.MMKV;

/**
 * Keeps no reference to the MMKV instance; the class has no fields.
 */
public final class DefaultKvStore {
    public DefaultKvStore() {
        // Obtains the default MMKV instance when the store is created
        MMKV.defaultMMKV();
    }
}
