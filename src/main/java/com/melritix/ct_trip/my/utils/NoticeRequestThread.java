/*
 * Worker thread behind NoticeLoader that posts a noticeNew command for the current
 * Constant.userId, with no page parameter, and stores the parsed reply on the loader. It sends no
 * 100 or 101 bracket, only one of 102 when the network call throws, 103 once stored, or 104 for
 * any other exception.
 */
package com.melritix.ct_trip.my.utils;

import com.google.gson.Gson;
import com.melritix.ct_trip.my.bean.ResponseNewNotice;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class NoticeRequestThread extends Thread {
    final NoticeLoader loader;

    NoticeRequestThread(NoticeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            JSONObject requestParams = new JSONObject();
            JSONObject requestBody = new JSONObject();
            requestParams.put("userId", Constant.userId);
            requestParams.put("orderChannel", "162");
            requestParams.put("orderSourceId", "4033");
            /* 发送公告请求 */
            requestBody.put("cmd", "noticeNew");
            requestBody.put("params", requestParams);

            String jsonString = loader.formatJson(requestBody.toString());
            String response;
            try {
                response = NetworkClient.getInstance(loader.context).postBody(
                        "http://service.example/mobile/mainRequest.htm", jsonString);
            } catch (Exception e) {
                loader.handler.sendEmptyMessage(102);
                return;
            }

            // A fresh Gson is built for each reply, where the account threads reuse the loader's
            // getGson.
            loader.setNotice(new Gson().fromJson(response, ResponseNewNotice.class));
            loader.handler.sendEmptyMessage(103);
        } catch (Exception e) {
            loader.handler.sendEmptyMessage(104);
        }

    }
}
