/*
 * Requests account counts filtered by cbStatus on a background thread for LoginManager. It sends
 * "getAccInfoCount" with Constant.userId, cbStatus and fixed channel values, logs the raw reply,
 * stores the parsed bean with setAccountCount and then posts 134. A failed post sends 102 and
 * stops, and any other exception, including a parse failure, sends 104.
 */
package com.melritix.ct_trip.my.utils;

import android.util.Log;

import com.melritix.ct_trip.my.bean.ResponseGetAccInfoCountBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class AccountCountThread extends Thread {
    final LoginManager owner;
    /**
     * This value is copied into the request unchanged and is not validated here.
     */
    private final String cbStatus;

    AccountCountThread(LoginManager owner, String cbStatus) {
        super();
        this.owner = owner;
        this.cbStatus = cbStatus;
    }

    @Override
    public void run() {
        JSONObject params;
        JSONObject json;
        String response;
        try {
            params = new JSONObject();
            json = new JSONObject();

            params.put("userId", Constant.userId);
            params.put("cbStatus", cbStatus);
            params.put("orderChannel", "162");
            params.put("orderSourceId", "4033");

            json.put("cmd", "getAccInfoCount");
            json.put("params", params);

            String jsonStr = owner.formatJson(json.toString());

            response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
                Log.d("netdebug", "response is :" + response);
            } catch (Exception e) {
                owner.handler.sendEmptyMessage(102);
                return;
            }
            ResponseGetAccInfoCountBean result = owner.getGson().fromJson(
                    response, ResponseGetAccInfoCountBean.class);
            // The bean is set before 134 is posted, so the receiver can read it with
            // getAccountCount.
            owner.setAccountCount(result);
            owner.handler.sendEmptyMessage(134);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(104);
        }
    }
}
