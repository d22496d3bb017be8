/*
 * Worker thread behind AnnouncementLoader that posts one notice request for a page and reports the
 * outcome only through the loader's handler, with no 100 or 101 bracket. It reads the loader's
 * context, handler and formatJson, and writes the parsed bean back through a setter before sending
 * its message.
 */
package com.melritix.ct_trip.my.utils;

import com.google.gson.Gson;
import com.melritix.ct_trip.my.bean.ResponseAnnouncementBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class AnnouncementThread extends Thread {
    final AnnouncementLoader loader;
    private final String page;
    private final boolean isFirstPage;

    AnnouncementThread(AnnouncementLoader loader, String page, boolean isFirstPage) {
        this.loader = loader;
        this.page = page;
        this.isFirstPage = isFirstPage;
    }

    @Override
    public void run() {
        try {
            JSONObject requestParams = new JSONObject();
            JSONObject requestBody = new JSONObject();
            requestParams.put("userId", Constant.userId);
            requestParams.put("orderChannel", "162");
            requestParams.put("orderSourceId", "4033");
            requestParams.put("page", page);
            /* 发送公告请求 */
            requestBody.put("cmd", "notice");
            requestBody.put("params", requestParams);

            String jsonString = loader.formatJson(requestBody.toString());
            String response;
            try {
                response = NetworkClient.getInstance(loader.context).postBody(
                        "http://service.example/mobile/mainRequest.htm", jsonString);
            } catch (Exception e) {
                // Only an exception from postBody gives 102 and ends the run here; any other
                // exception, including a reply Gson cannot parse, reaches the outer catch and
                // gives 104.
                loader.handler.sendEmptyMessage(102);
                return;
            }

            // The page flag picks both the field and the code: 103 after setting announcement, 107
            // after setting moreAnnouncement, so the handler can tell which changed.
            if(isFirstPage){
                loader.setAnnouncement(new Gson().fromJson(response,
                        ResponseAnnouncementBean.class));
                loader.handler.sendEmptyMessage(103);
            }else{
                loader.setMoreAnnouncement(new Gson().fromJson(response,
                        ResponseAnnouncementBean.class));
                loader.handler.sendEmptyMessage(107);
            }

        } catch (Exception e) {
            loader.handler.sendEmptyMessage(104);
        }
    }
}
