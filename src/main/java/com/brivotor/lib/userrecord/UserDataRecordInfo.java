/*
 * Holds the game's key-value map under "data", which the JSON text writes as a nested object.
 */
package com.brivotor.lib.userrecord;

import java.util.Map;

public class UserDataRecordInfo extends RecordInfo {
    public UserDataRecordInfo(BaseRecordInfo base) {
        super(base, "userData");
    }

    public void setData(Map<String, String> data) {
        put("data", data);
    }
}
