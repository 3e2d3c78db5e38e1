/*
 * Holds the firstRun flag: true in the first report, false when it is reported again.
 */
package com.brivotor.lib.userrecord;

public class FirstRunRecordInfo extends RecordInfo {
    public FirstRunRecordInfo(BaseRecordInfo base) {
        super(base, "firstRun");
    }

    public void setFirstRun(boolean firstRun) {
        put("firstRun", firstRun);
    }
}
