/*
 * Collects the fields that every record shares. Each record copies them when it is built, so a
 * value set here afterwards does not reach a record that already exists. The type "base" is
 * overwritten by each record's own type.
 */
package com.brivotor.lib.userrecord;

/**
 * The fields every record carries.
 */
public class BaseRecordInfo extends RecordInfo {
    public BaseRecordInfo() {
        super(null, "base");
    }

    public void setDpi(int dpi) {
        put("dpi", dpi);
    }

    public void setGameId(String gameId) {
        put("gameId", gameId);
    }

    public void setPhoneNumber(String phoneNumber) {
        put("phoneNumber", phoneNumber);
    }

    public void setVersion(int version) {
        put("version", version);
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public void setDeviceType(byte deviceType) {
        put("deviceType", deviceType);
    }
}
