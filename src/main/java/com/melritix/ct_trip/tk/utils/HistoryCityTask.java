/*
 * Fetches the user's past travel cities for the CityDataUtil on a worker thread, stores the parsed
 * HistoryCityBean in historyCity and posts 103. A post that throws sends 102; any other failure
 * sends 109.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.HistoryCityBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 获取历史出行城市线程 */
class HistoryCityTask extends Thread {
    final CityDataUtil manager;

    HistoryCityTask(CityDataUtil manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Log.d("cp_trip", "historycity");
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            // logType is sent as the fixed text "1,2," including the trailing comma. No city or
            // keyword is needed, so the task takes only the manager.
            params.put("logType", "1,2,");
            params.put("userId", Constant.userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "queryQueryHistory");
            json.put("params", params);
            // Both the request JSON and the reply are printed to standard output.
            System.out.println(json);
            String response = null;
            try {
                response = NetworkClient.getInstance(manager.context).postBody(
                        "http://app.busline.example/mobile/mainRequest.htm", manager.formatJson(json.toString()));
            } catch (Exception e) {
                manager.handler.sendEmptyMessage(102);
                return;
            }
            System.out.println(response);
            manager.historyCity = manager.getGson().fromJson(response,
                    HistoryCityBean.class);
            manager.handler.sendEmptyMessage(103);
        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
        }
    }

}
