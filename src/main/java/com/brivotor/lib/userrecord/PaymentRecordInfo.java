/*
 * A payment record: payType takes a PayType value and payState a PayState value (TIMED_OUT gives
 * 3), plus two free texts.
 */
package com.brivotor.lib.userrecord;

public class PaymentRecordInfo extends RecordInfo {
    public PaymentRecordInfo(BaseRecordInfo base) {
        super(base, "payment");
    }

    public void setPayType(int payType) {
        put("payType", payType);
    }

    public void setPayState(int payState) {
        put("payState", payState);
    }

    public void setPayDataInfo(String payDataInfo) {
        put("payDataInfo", payDataInfo);
    }

    public void setOthers(String others) {
        put("others", others);
    }
}
