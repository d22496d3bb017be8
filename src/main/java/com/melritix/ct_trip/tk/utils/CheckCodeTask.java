/*
 * Requests a verification code for a notice subscription on its own thread and leaves the parsed
 * CheckCodeBean in the LineDataManager's checkCode field. Message 100 is sent first. Exactly one
 * more message follows: 102 if the post threw, 109 if building the JSON or parsing failed, or 103
 * once the bean is stored. The handler should read getCheckCode on 103.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.CheckCodeBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 获取验证码 */
class CheckCodeTask extends Thread {
    final LineDataManager manager;
    private final String mobile;

    private final String noticeClass;
    private final String breakId;
    private final CityBean city;

    CheckCodeTask(LineDataManager manager, String mobile, String noticeClass, String breakId,
            CityBean city) {
        super();
        this.manager = manager;
        this.mobile = mobile;
        this.noticeClass = noticeClass;
        this.breakId = breakId;
        this.city = city;
    }

    @Override
    public void run() {
        // This is sent outside the try, so it goes out even when building the request fails later.
        manager.handler.sendEmptyMessage(100);

        try {
            Log.d("cp_trip", "mobilecheckcode");
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("mobile", mobile);
            params.put("noticeClass", noticeClass);
            // breakId is added only when noticeClass equals "2". For any other value, including
            // null, the key is left out.
            if ("2".equals(noticeClass)) {
                params.put("breakId", breakId);
            }
            // A null city throws here, and the task ends with message 109 rather than 102.
            params.put("cityId", city.getCityId());
            params.put("userId", Constant.userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "openNoticesVerificationCode");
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
            manager.checkCode = manager.getGson().fromJson(response,
                    CheckCodeBean.class);
            manager.handler.sendEmptyMessage(103);
        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
        }

    }

}
