/*
 * Starts registration on a RegisterThread and keeps the parsed ResponseRegisterBean, which the
 * thread sets just before sending 110; read getResponse when that message arrives.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseRegisterBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

/* 创建注册线程 */
public class RegisterLoader extends JsonParseBaseUtil {

    Context context;
    Handler handler;

    public RegisterLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private ResponseRegisterBean response;

    public ResponseRegisterBean getResponse() {
        return response;
    }

    public void setResponse(ResponseRegisterBean response) {
        this.response = response;
    }

    /**
     * Each call starts a separate thread, so calling twice sends two register requests and the
     * later reply overwrites response.
     */
    public void register(String mobile, String verifyCode, String pwd, String pwdSecurity) {
        new RegisterThread(this, mobile, verifyCode, pwd, pwdSecurity).start();
    }
}
