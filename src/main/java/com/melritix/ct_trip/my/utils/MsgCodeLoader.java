/*
 * Requests a verification code through MsgCodeRequestThread and keeps the parsed
 * ResponseGetMsgCodeBean; its constructor takes the handler before the context, the reverse of the
 * other loaders.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseGetMsgCodeBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class MsgCodeLoader extends JsonParseBaseUtil{

    Handler handler;
    Context context;

    public MsgCodeLoader(Handler handler, Context context){
        this.handler = handler;
        this.context = context;
    }

    /**
     * Written on the worker thread right before message 103; read it when handling that message.
     */
    private ResponseGetMsgCodeBean response;

    public ResponseGetMsgCodeBean getResponse() {
        return response;
    }

    public void setResponse(ResponseGetMsgCodeBean response) {
        this.response = response;
    }

    public void requestMsgCode(final String mobile, final String userId, final String type){
        new MsgCodeRequestThread(this,mobile,userId,type).start();
    }

}
