/*
 * Worker thread behind SpecialLoader.loadMemberActions that requests member actions and stores the
 * parsed ResponseSpecialBean on the loader. Every path sends 100 first and 101 last, with exactly
 * one of 102, 104 or 107 between them.
 */
package com.melritix.ct_trip.my.utils;

import android.os.Build;
import android.util.Log;

import com.melritix.ct_trip.my.bean.ResponseSpecialBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class MemberActionsThread extends Thread {

    final SpecialLoader loader;

    MemberActionsThread(SpecialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.handler.sendEmptyMessage(100);
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonParamsObject = new JSONObject();
            // Build.MODEL adds the device model to the parameters, as ShakeThread also does.
            jsonObject.put("orderSourceId", "4033")
                    .put("userId", Constant.userId)
                    .put("orderChannel", "162")
                    .put("mobilePhoneModel", Build.MODEL);

            jsonParamsObject.put("cmd", "getMemberActions");
            jsonParamsObject.put("params", jsonObject);

            String jsonStr = loader.formatJson(jsonParamsObject.toString());
            String response;
            try {
                response = NetworkClient.getInstance(loader.context).postBody(
                        "http://service.example/mobile/mainRequest.htm", jsonStr);
                Log.d("shake", response);
            } catch (Exception e) {
                loader.handler.sendEmptyMessage(102);
                loader.handler.sendEmptyMessage(101);
                return;
            }
            // Success is signalled with 107; ShakeThread shares this loader and handler and sends
            // 103 after filling specialEasyBean, so the two codes tell the handler which field
            // changed.
            loader.setSpecialBean(loader.getGson().fromJson(response,
                    ResponseSpecialBean.class));

            loader.handler.sendEmptyMessage(107);
            loader.handler.sendEmptyMessage(101);

        } catch (Exception e) {
            loader.handler.sendEmptyMessage(104);
            loader.handler.sendEmptyMessage(101);
        }
    }
}
