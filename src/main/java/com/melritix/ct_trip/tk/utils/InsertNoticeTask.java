/*
 * Submits a notice subscription together with the verification code the user entered, and stores
 * the parsed BaseResponseBean in the LineDataManager's noticeResult. Message 100 goes out first.
 * Then comes 102 if the post throws, 109 if building or parsing fails, or 107 once noticeResult is
 * set. Because this task uses 107 rather than 103, a handler shared with CheckCodeTask can tell
 * the two replies apart.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 点到通知 停班通知 */
class InsertNoticeTask extends Thread {

    final LineDataManager manager;
    private final String receiveCode;
    private final String verifyCode;

    private final String noticeClass;
    private final String breakId;
    private final CityBean city;

    /**
     * The arguments come in the order receiveCode, noticeClass, verifyCode, city, breakId, which
     * differs from the order of insertNotice's parameters. insertNotice maps phone to receiveCode,
     * flag to noticeClass, checkCode to verifyCode and stopPlans to breakId.
     */
    InsertNoticeTask(LineDataManager manager, String receiveCode, String noticeClass,
            String verifyCode, CityBean city, String breakId) {
        super();
        this.manager = manager;
        this.receiveCode = receiveCode;
        this.noticeClass = noticeClass;
        this.verifyCode = verifyCode;
        this.city = city;
        this.breakId = breakId;
    }

    @Override
    public void run() {
        manager.handler.sendEmptyMessage(100);

        try {
            Log.d("cp_trip", "mobilecheckcode");
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("receiveCode", receiveCode);
            params.put("noticeClass", noticeClass);
            params.put("verifyCode", verifyCode);
            params.put("cityId", city.getCityId());
            // As in CheckCodeTask, breakId is sent only when noticeClass is "2".
            if ("2".equals(noticeClass)) {
                params.put("breakId", breakId);
            }
            params.put("userId", Constant.userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "insertOpenNotices");
            json.put("params", params);
            String response = null;
            try {
                response = NetworkClient.getInstance(manager.context).postBody(
                        "http://app.busline.example/mobile/mainRequest.htm", manager.formatJson(json.toString()));
            } catch (Exception e) {
                manager.handler.sendEmptyMessage(102);
                return;
            }

            System.out.println(response);
            manager.noticeResult = manager.getGson().fromJson(response,
                    BaseResponseBean.class);
            manager.handler.sendEmptyMessage(107);
        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
        }

    }

}
