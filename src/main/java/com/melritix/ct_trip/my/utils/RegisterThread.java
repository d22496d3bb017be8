/*
 * Worker thread behind RegisterLoader that sends a register command with the mobile number, code
 * and password fields plus the current Constant.userId, then stores the parsed reply on the
 * loader. Every path is bracketed by 100 and 101; between them comes 102 if the network call
 * throws, 104 for any other exception, or 110 once the reply is stored.
 */
package com.melritix.ct_trip.my.utils;

import android.util.Log;

import com.melritix.ct_trip.my.bean.ResponseRegisterBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class RegisterThread extends Thread {
    private final String mobile;
    private final String verifyCode;
    private final String pwd;
    private final String pwdSecurity;
    final RegisterLoader loader;

    RegisterThread(RegisterLoader loader, String mobile, String verifyCode, String pwd, String pwdSecurity) {
        this.loader = loader;
        this.mobile = mobile;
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
            // userId is read from Constant when the thread runs, not when register was called.
            jsonObject.put("userId", Constant.userId)
                    .put("mobile", mobile)
                    .put("verifyCode", verifyCode)
                    .put("pwd", pwd)
                    .put("pwdSecurity", pwdSecurity)
                    .put("orderChannel", "162")
                    .put("orderSourceId", "4033");

            jsonParamsObject.put("cmd", "register");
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

            loader.setResponse(loader.getGson().fromJson(response,
                    ResponseRegisterBean.class));

            // The log line runs after parsing, so a reply Gson rejects is never logged here.
            Log.d("appdebug", "register success response is:" + response);

            loader.handler.sendEmptyMessage(110);
            loader.handler.sendEmptyMessage(101);

        } catch (Exception e) {
            loader.handler.sendEmptyMessage(104);
            loader.handler.sendEmptyMessage(101);
        }
    }
}
