package com.talvalix.Models;

/**
 * One ad unit: {"type": 1 open-app | 2 full-screen | 3 banner, "key": "...", "size": n}.
 */
public final class AdsObject {
    private int type;
    private String key;
    private int size;

    public final int getType() {
        return type;
    }

    public final String getKey() {
        return key;
    }

    public final int getSize() {
        return size;
    }
}
