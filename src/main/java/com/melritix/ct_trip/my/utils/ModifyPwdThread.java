/*
 * Worker thread behind ModifyPwdLoader that sends a modNewPwd command with the caller's user id,
 * verification code and both password fields. Every outcome is bracketed by 100 first and 101
 * last, with 102 when the network call throws, 104 for any other exception, or 110 after the reply
 * is stored.
 */
package com.melritix.ct_trip.my.utils;

import android.util.Log;

import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class ModifyPwdThread extends Thread {
    private final String userId;
    private final String verifyCode;
    private final String pwd;
    private final String pwdSecurity;
    final ModifyPwdLoader loader;

    ModifyPwdThread(ModifyPwdLoader loader, String userId, String verifyCode, String pwd,
                    String pwdSecurity) {
        this.loader = loader;
        this.userId = userId;
        this.verifyCode = verifyCode;
        this.pwd = pwd;
        this.pwdSecurity = pwdSecurity;
    }

    @Override
    public void run() {
        loader.handler.sendEmptyMessage(100);
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonParamsObject = new JSONObject();
            // Unlike most sibling threads, userId comes from the caller rather than
            // Constant.userId.
            jsonObject.put("userId", userId).put("verifyCode", verifyCode).put("pwd", pwd)
                    .put("pwdSecurity", pwdSecurity)
                    .put("orderChannel", "162")
                    .put("orderSourceId", "4033");

            jsonParamsObject.put("cmd", "modNewPwd");
            jsonParamsObject.put("params", jsonObject);

            String jsonStr = loader.formatJson(jsonParamsObject.toString());
            String response;
            try {
                response = NetworkClient.getInstance(loader.context).postBody(
                        "http://service.example/mobile/mainRequest.htm", jsonStr);
            } catch (Exception e) {
                loader.handler.sendEmptyMessage(102);
                loader.handler.sendEmptyMessage(101);
                return;
            }

            // The raw reply is logged before parsing, so it reaches the log even when Gson then
            // throws and 104 is sent.
            Log.d("appdebug", response);

            loader.setResponse(loader.getGson().fromJson(response, BaseResponseBean.class));
            loader.handler.sendEmptyMessage(110);
            loader.handler.sendEmptyMessage(101);

        } catch (Exception e) {
            loader.handler.sendEmptyMessage(104);
            loader.handler.sendEmptyMessage(101);
        }
    }
}
