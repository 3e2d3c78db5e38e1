package com.brivotor.lib.userrecord;

import java.util.Map;

/**
 * The game's data about its user, reported by UserRecordManager.reportUserData.
 */
public interface A5UserRecordData {
    /**
     * Sent as a JSON object under "data" in a userData record.
     */
    Map<String, String> getData();
}
