// Stand-in for the MM SMS billing SDK's listener (the billing service cannot be had here).
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
    void onInitFinish(int code);

    void onBillingFinish(int code, HashMap result);
}
