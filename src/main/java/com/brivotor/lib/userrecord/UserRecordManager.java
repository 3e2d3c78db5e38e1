/*
 * Collects SDK usage records and posts them to a report address read from app resources.
 * getOrCreate builds a single shared instance. Its constructor fills one BaseRecordInfo with the
 * game id, DPI, phone number, app version, device type and a persistent user id. Each report
 * method wraps that base in a typed record, sets its own fields and passes it to sendRecord.
 * Records go out through one HttpRequester, and nothing is sent while the game id or report
 * address is empty.
 */
package com.brivotor.lib.userrecord;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brivotor.lib.common.DeviceInfo;
import com.brivotor.lib.common.NetworkInfo;
import com.brivotor.lib.common.PayState;
import com.brivotor.lib.common.PayType;
import com.brivotor.lib.net.A5HttpCallback;
import com.brivotor.lib.net.HttpRequester;
import com.brivotor.lib.util.CommUtils;
import com.brivotor.lib.util.StrUtils;

import java.util.UUID;

/**
 * UserRecordManager all probe user's behavior on SDK
 *
 */
public class UserRecordManager {

    private Context context;
    private DeviceInfo deviceInfo;
    private NetworkInfo networkInfo;
    private HttpRequester httpClient;
    /**
     * Shared singleton: null until getOrCreate runs, and null again after release.
     */
    private static UserRecordManager instance = null;
    private String gameId;
    private String reportUrl;

    protected BaseRecordInfo baseInfo;

    private UserRecordManager(Context context, DeviceInfo deviceInfo,
                              NetworkInfo networkInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.networkInfo = networkInfo;

        httpClient = new HttpRequester(500);
        initRecord();
    }

    public static UserRecordManager getInstance() {
        // Returns null unless getOrCreate has been called since the last release.
        return instance;
    }

    public static UserRecordManager getOrCreate(Context context, DeviceInfo deviceInfo,
                                                NetworkInfo networkInfo) {
        // The arguments are used only on the first call; later calls return the existing instance
        // unchanged.
        if (instance == null) {
            instance = new UserRecordManager(context, deviceInfo, networkInfo);
        }
        return instance;
    }

    private void sendRecord(RecordInfo info, A5HttpCallback callback) {
        // Records are dropped silently, and the callback never runs, when the resource game id or
        // report address is empty.
        if (info == null || StrUtils.isEmpty(gameId) || StrUtils.isEmpty(reportUrl)) {
            return;
        }
        httpClient.send(reportUrl, info.getContent(), callback);
        Log.e("userRecord", "userRecord:   " + info.getContent());
    }

    private void initRecord() {

        gameId = context.getString(CommUtils.getResString(context.getPackageName(), "a5_user_record_info_game_id"));
        reportUrl = context.getString(CommUtils.getResString(context.getPackageName(), "a5_user_record_info_report_url"));
        // init base info
        baseInfo = new BaseRecordInfo();
        baseInfo.setDpi(CommUtils.getDPI(context)); // 添加DPI信息
        baseInfo.setGameId(gameId); // 添加游戏ID
        String mobile = CommUtils.getPhoneNumber(context);
        baseInfo.setPhoneNumber(mobile);
        baseInfo.setVersion(StrUtils.parseVersion(context.getString(CommUtils.getResString(context.getPackageName(), "a5_app_info_version")))); // 添加版本信息
        baseInfo.setUserId(getUserId());
        // 设置设备类型
        baseInfo.setDeviceType((byte) deviceInfo.getDeviceType());
        Log.e("userRecord", "init" + reportUrl);
    }

    /**
     * Tries sources in order and stops at the first non-empty one: the stored userID preference,
     * the ANDROID_ID setting, the telephony device id, the stored UserID preference and finally a
     * new random UUID. Only the UUID is written back, under UserID, so later calls return the same
     * value while the earlier sources stay empty.
     */
    private String getUserId() {
        SharedPreferences preferences = context.getSharedPreferences(
                "UserRecord_PREFS", Context.MODE_PRIVATE);
        String id = preferences.getString("userID", null);
        if (StrUtils.isEmpty(id)) {
            id = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
            // One fixed ANDROID_ID value is handled like an empty one, so it falls through to the
            // device id.
            if (StrUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                id = telephonyManager.getDeviceId();
                if (StrUtils.isEmpty(id)) {
                    id = preferences.getString("UserID", "");
                    if (StrUtils.isEmpty(id)) {
                        id = UUID.randomUUID().toString();
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("UserID", id);
                        editor.commit();
                    }
                }
            }
        }
        return id;
    }

    /**
     * 用户行为统计接口
     *
     * @param eventId        事件Id
     * @param cvs            参数
     * @param value          值
     * @param isFirstEvent   是否激活
     * @param isUnDuplicated 是否去重
     */
    public void reportEvent(int eventId, String cvs, int value, boolean isFirstEvent, boolean isUnDuplicated) {

        EventRecordInfo info = new EventRecordInfo(baseInfo);
        info.setFirstEvent(isFirstEvent);
        info.setUnDuplicated(isUnDuplicated);
        info.setEventId(eventId);
        info.setCvs(cvs);
        info.setValue(value);
        // 设置
        info.setNetworkType((byte) (networkInfo.getNetworkType() - 1));
        sendRecord(info, null);
    }

    /**
     * 支付结果统计接口
     *
     * @param payType     支付渠道
     * @param payState    支付状态
     * @param payDataInfo 支付数据信息
     * @param others      其他
     */
    public void reportPayment(PayType payType, PayState payState,
                              String payDataInfo, String others) {
        PaymentRecordInfo info = new PaymentRecordInfo(baseInfo);
        info.setPayType(payType.getValue());
        info.setPayState(payState.getValue());
        info.setPayDataInfo(payDataInfo);
        info.setOthers(others);
        sendRecord(info, null);
    }

    /**
     * 设备所属的兴趣标签 String: 需要统计的内容
     */
    public void reportUserTags(A5UserRecordCB callBack, String... tags) {
        TagsRecordInfo info = new TagsRecordInfo(baseInfo);
        info.setTags(tags);
        // Tag reports are the only records sent with a callback, which wraps the caller's callback
        // together with this manager.
        sendRecord(info, new TagsHttpCallback(this, callBack));
    }

    /**
     * 用户信息
     *
     * @param data 用户数据
     */
    public void reportUserData(A5UserRecordData data) {
        UserDataRecordInfo info = new UserDataRecordInfo(baseInfo);
        info.setData(data.getData());
        sendRecord(info, null);
    }

    public void release() {
        instance = null;
    }

    public void reportFirstRun() {
        FirstRunRecordInfo info = new FirstRunRecordInfo(baseInfo);
        SharedPreferences preferences = context.getSharedPreferences("UserRecord_PREFS", Context.MODE_PRIVATE);
        // The first call on an install finds no hasFirstRun value, so it reports true and stores
        // the marker; later calls report false while the marker stays stored.
        String has = preferences.getString("hasFirstRun", null);
        if (StrUtils.isEmpty(has)) {
            // first run
            info.setFirstRun(true);
            preferences.edit().putString("hasFirstRun", "true").commit();
        } else {
            // not first run
            info.setFirstRun(false);
        }
        sendRecord(info, null);
    }

    /**
     * Stops the HTTP client but keeps the singleton; release, by contrast, clears the instance
     * without stopping the client.
     */
    public void shutdown() {
        if (httpClient != null) {
            httpClient.shutdown();
        }
    }
}
