/*
 * Carries out SMS in-app purchases through the MM purchase SDK and reports each result to an
 * A5PayCallback. The constructor reads the app id, key and pay-code array from string resources
 * and starts SDK initialisation, and onInitFinish later marks the payer ready. pay records the
 * callback and point, then posts a PayOrderTask to the handler. The SDK answers through
 * onBillingFinish, which maps the billing code to a result and clears the pending state. The SDK
 * handle, credentials, pay codes and ready flag are static, so every instance shares them, and a
 * new instance resets readiness.
 */
package com.brivotor.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.brivotor.lib.util.CommUtils;
import com.chinaMobile.MobileAgent;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

/**
 * MM Payer
 */

public class MmSmsPay implements A5Pay, OnSMSPurchaseListener {
    Activity activity;
    private int pendingCode = -1;   // 正在支付的Point索引
    private Handler handler = null; // 主线程的handler
    private A5PayCallback callback = null;
    private static SMSPurchase smsPurchase = null;
    private static String appId = null;
    private static String appKey = null;
    static String[] payCodes = null;
    /**
     * Set only by onInitFinish and reset to false in each constructor, so pay reports failure
     * until the SDK has reported back.
     */
    private static boolean initialized = false;

    public MmSmsPay(Activity activity) {
        this.activity = activity;
        smsPurchase = SMSPurchase.getInstance();
        initialized = false;
        handler = new Handler();

        appId = activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_sms_mmw_app_id"));
        appKey = activity.getString(CommUtils.getResString(activity.getPackageName(), "a5_sms_mmw_app_key"));
        payCodes = activity.getResources().getStringArray(CommUtils.getResArray(activity.getPackageName(), "a5_sms_mmw_codes"));
        smsPurchase.setAppInfo(appId, appKey, 1);
        SMSPurchase.getInstance().smsInit(activity, this);
    }

    public A5PayInfo getA5PayInfo(int i) {
        return null;
    }

    public String getName() {
        return "MM平台(弱联网1.2.3版)";
    }

    public void onActivityResult(int i, int j, Intent intent) {
    }

    public void onBillingFinish(int i, HashMap hashmap) {
        // Billing code 1001 is reported as result 1 and any other code as result 0; with no
        // callback set, nothing is reported.
        if (1001 == i && null != callback) {
            callback.onPayResult(1, pendingCode);
        } else if (null != callback) {
            callback.onPayResult(0, pendingCode);
        }
        // 状态置空
        pendingCode = -1;
        callback = null;
    }

    @Override
    public void onCreate() {
        Log.e("A5MMWPayInit", appId);
    }

    public void onDestroy() {
    }

    public void onInitFinish(int i) {
        // The flag is set even when the code is not 1000, so later pay calls go ahead after a
        // failed init; only the log records the failure.
        initialized = true;
        if (i != 1000) {
            Log.e("A5Lib:A5MMWPay:", "init failed code " + i);
        }
    }

    public void onPause() {
        MobileAgent.onPause(activity);
    }

    public void onResume() {
        MobileAgent.onResume(activity);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public void pay(int point, A5PayCallback a5playcallback) {
        callback = a5playcallback;
        if (!initialized) { // 未初始化完成时，告知支付发生错误
            a5playcallback.onPayResult(0, point);
        } else { // 已初始化
            this.pendingCode = point;
            // point indexes payCodes directly, so a point outside the resource array throws
            // ArrayIndexOutOfBoundsException here, before any order is posted.
            Log.e("A5MMWPayFeeCode", "计费点：" + payCodes[point] + ":计费点索引:" + point);
            handler.post(new PayOrderTask(this, point));
        }
    }

}
