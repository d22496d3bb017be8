/*
 * Performs a login for LoginManager on a background thread. It sends a "login" command with
 * Constant.userId, the entered user string, the password and the captcha. It then stores the
 * parsed ResponseLoginBean on the owner, triggers HttpUtil.registerAsync and posts 103. Message
 * 100 opens each run and 101 closes every path. Between them, a failed post gives 102 and any
 * other exception gives 104.
 */
package com.melritix.ct_trip.my.utils;

import android.util.Log;

import com.melritix.ct_trip.my.bean.ResponseLoginBean;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class LoginThread extends Thread {
    final LoginManager owner;
    private final String userStr;
    private final String password;
    private final String captcha;

    LoginThread(LoginManager owner, String userStr, String password, String captcha) {
        super();
        this.owner = owner;
        this.userStr = userStr;
        this.password = password;
        this.captcha = captcha;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(100);
        JSONObject params;
        JSONObject json;
        String response;
        try {
            params = new JSONObject();
            json = new JSONObject();
            // Constant.userId is sent alongside userStr, so both the stored id and the typed
            // account string reach the server.
            params.put("userId", Constant.userId);
            params.put("userStr", userStr);
            params.put("password", password);
            params.put("captcha", captcha);

            params.put("orderChannel", "162");
            params.put("orderSourceId", "4033");

            json.put("cmd", "login");
            json.put("params", params);
            String jsonStr = owner.formatJson(json.toString());

            response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
                Log.d("netdebug", response);
            } catch (Exception e) {
                owner.handler.sendEmptyMessage(102);
                // The return skips the closing 101 at the end of the try, so 101 is sent here.
                owner.handler.sendEmptyMessage(101);
                return;
            }
            ResponseLoginBean loginResult = owner.getGson().fromJson(
                    response, ResponseLoginBean.class);
            owner.setLoginResult(loginResult);
            // This runs for every parsed reply, whatever its content. If it throws, the outer
            // catch posts 104 even though loginResult has already been stored.
            HttpUtil.registerAsync(owner.context);
            owner.handler.sendEmptyMessage(103);
            owner.handler.sendEmptyMessage(101);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(104);
            owner.handler.sendEmptyMessage(101);
        }
    }
}
