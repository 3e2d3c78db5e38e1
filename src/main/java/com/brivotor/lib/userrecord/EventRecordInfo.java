/*
 * An event record: the base fields plus an event id, a cvs text, a value, two flags and a network
 * type. AvengerTest expects networkType to hold the ConnectivityManager type, or -1 when no
 * network is active.
 */
package com.brivotor.lib.userrecord;

public class EventRecordInfo extends RecordInfo {
    public EventRecordInfo(BaseRecordInfo base) {
        super(base, "event");
    }

    public void setFirstEvent(boolean firstEvent) {
        put("firstEvent", firstEvent);
    }

    public void setUnDuplicated(boolean unDuplicated) {
        put("unDuplicated", unDuplicated);
    }

    public void setEventId(int eventId) {
        put("eventId", eventId);
    }

    public void setCvs(String cvs) {
        put("cvs", cvs);
    }

    public void setValue(int value) {
        put("value", value);
    }

    public void setNetworkType(byte networkType) {
        put("networkType", networkType);
    }
}
