/*
 * Holds the tags array, which the JSON text writes as an array of strings.
 */
package com.brivotor.lib.userrecord;

public class TagsRecordInfo extends RecordInfo {
    public TagsRecordInfo(BaseRecordInfo base) {
        super(base, "tags");
    }

    public void setTags(String[] tags) {
        put("tags", tags);
    }
}
