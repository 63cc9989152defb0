/*
 * Holds one update description parsed from a string map: version, download URL, tips, flag, title,
 * and the click and notify types passed on to the notification code. The map constructor fills
 * missing text keys with empty strings and missing numeric keys with 0. The no-arg constructor
 * leaves every field null or 0.
 */
package com.brilavan.core.common.update;

import java.util.HashMap;

public class UpdateInfo {
    public String version;
    public String downUrl;
    public String tips;
    public String flag;
    /**
     * Passed on as the notification's click type; see the TYPE_ constants in Notify.
     */
    public int clickType;
    public String title;

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    /**
     * Defaults to 0 when the key is missing, which Notify.show treats as the plain notification.
     */
    public int notifyType;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Uses containsKey rather than a null check, so a key that is present with a null value
     * returns null, not def.
     */
    private String getValue(HashMap<String, String> map, String key, String def) {

        if (map.containsKey(key)) {
            return map.get(key);
        }
        return def;
    }

    public UpdateInfo() {
    }

    public UpdateInfo(HashMap<String, String> map) {

        // A null map leaves all fields unset, the same as the no-arg constructor.
        if (map != null) {
            version = getValue(map, "version", "");
            downUrl = getValue(map, "downUrl", "");
            tips = getValue(map, "tips", "");
            flag = getValue(map, "flag", "");
            title = getValue(map, "title", "");
            String value = getValue(map, "clickType", "0");
            // Integer.parseInt throws NumberFormatException for a value such as "abc", "" or null,
            // so a bad clickType or notifyType stops construction.
            clickType = Integer.parseInt(value);
            String notifyTypeVal = getValue(map, "notifyType", "0");
            notifyType = Integer.parseInt(notifyTypeVal);
        }
    }
}
