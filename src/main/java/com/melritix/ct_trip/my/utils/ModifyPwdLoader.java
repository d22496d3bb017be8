/*
 * Starts a password change on a ModifyPwdThread and keeps the parsed BaseResponseBean reply. The
 * response field is set on the worker thread just before message 110 is sent, so read it when
 * handling that message; until a reply is parsed it stays null.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class ModifyPwdLoader extends JsonParseBaseUtil{
    Context context;
    Handler handler;

    public ModifyPwdLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private BaseResponseBean response;

    public BaseResponseBean getResponse() {
        return response;
    }

    public void setResponse(BaseResponseBean response) {
        this.response = response;
    }

    public void modifyPassword(String userId, String verifyCode, String pwd,
                               String pwdSecurity) {
        new ModifyPwdThread(this, userId, verifyCode, pwd, pwdSecurity).start();
    }

}
