/*
 * Keeps the open module's close times and flags in MMKV's default instance, one key each. Every
 * call reads or writes the store directly, so the singleton holds no state. MMKV must be
 * initialized first, as AppInitializer.init does.
 */
package com.vellafen.openlib.gen;

import com.tencent.mmkv.MMKV;

/** The open module's stored values: when the lock screen's news and card pages were closed (ms, 0 when cleared). */
public final class OpenSp {
    private static OpenSp instance;

    /**
     * Creates the single instance on the first call; synchronized so that two concurrent first
     * calls can't make two.
     */
    public static synchronized OpenSp getInstance() {
        if (instance == null) {
            instance = new OpenSp();
        }
        return instance;
    }

    private static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }

    public long getLscNewsCloseAtDays() {
        return mmkv().decodeLong("lsc:news:close:at:days", 0L);
    }

    public void setLscNewsCloseAtDays(long value) {
        mmkv().encode("lsc:news:close:at:days", value);
    }

    public long getCardScreenCloseAtDays() {
        return mmkv().decodeLong("card:screen:close:at:days", 0L);
    }

    public void setCardScreenCloseAtDays(long value) {
        mmkv().encode("card:screen:close:at:days", value);
    }

    public boolean getLscNewsCloseAtForever() {
        return mmkv().decodeBool("lsc:news:close:at:forever", false);
    }

    public boolean getCardScreenCloseAtForever() {
        return mmkv().decodeBool("card:screen:close:at:forever", false);
    }
}
