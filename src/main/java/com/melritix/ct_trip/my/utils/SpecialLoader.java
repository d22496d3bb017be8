/*
 * Shares one context and handler between two request threads: loadShakeActions runs ShakeThread,
 * which fills specialEasyBean and sends 103, and loadMemberActions runs MemberActionsThread, which
 * fills specialBean and sends 107. The distinct codes tell one handler which getter has fresh
 * data; both threads also bracket their work with 100 and 101.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseSpecialBean;
import com.melritix.ct_trip.my.bean.ResponseSpecialEasyBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class SpecialLoader extends JsonParseBaseUtil {

    Context context;
    Handler handler;

    public SpecialLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void loadShakeActions() {
        new ShakeThread(this).start();
    }

    public void setSpecialBean(ResponseSpecialBean specialBean) {
        this.specialBean = specialBean;
    }

    public void setSpecialEasyBean(ResponseSpecialEasyBean specialEasyBean) {
        this.specialEasyBean = specialEasyBean;
    }

    public void loadMemberActions() {
        new MemberActionsThread(this).start();
    }

    private ResponseSpecialEasyBean specialEasyBean;
    private ResponseSpecialBean specialBean;

    public ResponseSpecialEasyBean getSpecialEasyBean() {
        return specialEasyBean;
    }

    public ResponseSpecialBean getSpecialBean() {
        return specialBean;
    }

}
