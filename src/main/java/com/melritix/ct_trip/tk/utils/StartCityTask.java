/*
 * Searches for start cities matching a keyword on a worker thread and stores the parsed
 * StartSortCityBean in the CityDataUtil's startSortCity field. Success posts 107, unlike the 103
 * posted by the end-city and history tasks on the same kind of manager, so a handler can tell this
 * reply apart. A post that throws sends 102; other failures send 109 and print the stack trace.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.StartSortCityBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 获取出发城市 线程 */
class StartCityTask extends Thread {
    final CityDataUtil manager;
    private final String startKeyword;
    StartCityTask(CityDataUtil manager, String startKeyword) {
        super();
        this.manager = manager;
        this.startKeyword = startKeyword;
    }
    @Override
    public void run() {
        try {
            Log.d("cp_trip", "endcity");
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            // queryFlag is the fixed text "ticket" and the keyword goes in as startBlurStr. No
            // start city is needed for this search.
            params.put("queryFlag", "ticket");
            params.put("startBlurStr", startKeyword);
            params.put("userId", Constant.userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "getStartCity");
            json.put("params", params);
            String response = null;
            try {
                response = NetworkClient.getInstance(manager.context).postBody(
                        "http://app.busline.example/mobile/mainRequest.htm", manager.formatJson(json.toString()));
            } catch (Exception e) {
                manager.handler.sendEmptyMessage(102);
                return;
            }
            System.out.println(response);
            manager.startSortCity = manager.getGson().fromJson(response,
                    StartSortCityBean.class);
            manager.handler.sendEmptyMessage(107);
        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
            e.printStackTrace();
        }
    }

}
