// Stand-in for the MM SMS billing SDK (the billing service cannot be had here): init answers 1000 on
// the main thread, and every order answers unpaid unless a test's own call to answerPaid sets 1001.
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {
    private static final SMSPurchase instance = new SMSPurchase();
    private static boolean paid = false;

    public static SMSPurchase getInstance() {
        return instance;
    }

    /** For tests only. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public void setAppInfo(String appId, String appKey, int mode) {
    }

    public void smsInit(Context context, final OnSMSPurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinish(1000);
            }
        });
    }

    public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
        listener.onBillingFinish(paid ? 1001 : 1002, new HashMap<String, String>());
    }
}
