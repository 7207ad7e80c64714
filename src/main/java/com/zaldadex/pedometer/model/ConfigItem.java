package com.zaldadex.pedometer.model;

/**
 * One synced pedometer setting: its key, type code (2 long, 3 int, 4 string, 5 boolean,
 * 6 float), value and edit time.
 */
public class ConfigItem {
    public String key;
    public int type;
    public Object value;
    public long timeStamp;

    public ConfigItem(String key, int type, Object value, long timeStamp) {
        this.key = key;
        this.type = type;
        this.value = value;
        this.timeStamp = timeStamp;
    }
}
