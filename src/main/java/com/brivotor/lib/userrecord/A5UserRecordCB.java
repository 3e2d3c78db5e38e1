package com.brivotor.lib.userrecord;

/**
 * TagsHttpCallback calls this on the request thread, with true only for HTTP 200.
 */
public interface A5UserRecordCB {
    /**
     * success: the report server took the record.
     */
    void onResult(boolean success);
}
