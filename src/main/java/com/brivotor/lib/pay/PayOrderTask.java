/*
 * Runnable that MmSmsPay.pay posts to its handler; it orders the SMS purchase for payCodes[code],
 * with the payer as SDK listener.
 */
package com.brivotor.lib.pay;

import mm.sms.purchasesdk.SMSPurchase;

class PayOrderTask implements Runnable {
    private final int code;
    final MmSmsPay payer;

    PayOrderTask(MmSmsPay payer, int code) {
        this.payer = payer;
        this.code = code;
    }

    @Override
    public void run() {
        SMSPurchase.getInstance().smsOrder(payer.activity, MmSmsPay.payCodes[code], payer);
    }
}
