/*
 * Worker thread behind MsgCodeLoader that sends a getSendVerify command for a mobile number, user
 * id and type, and stores the parsed reply on the loader. Like the other account threads it sends
 * 100 first and 101 last on every path, with one of 102, 103 or 104 between them.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.my.bean.ResponseGetMsgCodeBean;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class MsgCodeRequestThread extends Thread {
    private final String mobile;
    private final String userId;
    private final String type;
    final MsgCodeLoader loader;

    MsgCodeRequestThread(MsgCodeLoader loader, String mobile, String userId, String type) {
        this.loader = loader;
        this.mobile = mobile;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void run() {
        loader.handler.sendEmptyMessage(100);
        try {
            /* 发送请求体 */
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonParamsObject = new JSONObject();
            jsonObject
                    .put("mobile", mobile)
                    .put("userId", userId)
                    .put("type", type)
                    .put("orderChannel", "162")
                    .put("orderSourceId", "4033");
            jsonParamsObject.put("cmd", "getSendVerify");
            jsonParamsObject.put("params", jsonObject);

            String jsonString = loader.formatJson(jsonParamsObject.toString());
            String response;
            try {
                // Only an exception from postBody gives 102; a reply Gson cannot parse throws
                // inside the outer try and gives 104.
                response = NetworkClient.getInstance(loader.context)
                        .postBody("http://service.example/mobile/mainRequest.htm", jsonString);
            } catch (Exception e) {
                loader.handler.sendEmptyMessage(102);
                loader.handler.sendEmptyMessage(101);
                return;
            }

            // The bean is stored before 103 is sent, so a handler reacting to 103 sees this reply.
            loader.setResponse(loader.getGson().fromJson(response, ResponseGetMsgCodeBean.class));

            loader.handler.sendEmptyMessage(103);
            loader.handler.sendEmptyMessage(101);

        } catch (Exception e) {
            loader.handler.sendEmptyMessage(104);
            loader.handler.sendEmptyMessage(101);
        }
    }
}
