/*
 * Looks up destination cities that can be reached from a start city and match a typed keyword, on
 * a worker thread, and stores the parsed AllEndCityBean in the CityDataUtil's allEndCity field
 * before posting 103. A post that throws sends 102 and stops; any other failure sends 109 and
 * prints the stack trace.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.AllEndCityBean;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 获取目的地 线程 */
class EndCityTask extends Thread {
    final CityDataUtil manager;
    private final CityBean startCity;
    private final String endKeyword;
    EndCityTask(CityDataUtil manager, CityBean startCity, String endKeyword) {
        super();
        this.manager = manager;
        this.startCity = startCity;
        this.endKeyword = endKeyword;
    }
    @Override
    public void run() {
        try {
            Log.d("cp_trip", "endcity");
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("startCityId", startCity.getCityId());
            // endKeyword is sent unchanged as endBlurStr. If the keyword is null, JSONObject.put
            // drops the key instead of failing.
            params.put("endBlurStr", endKeyword);
            params.put("userId", Constant.userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "getEndCity");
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
            // The bean is stored before 103 is sent, so the handler can read allEndCity right
            // away.
            manager.allEndCity = manager.getGson().fromJson(response,
                    AllEndCityBean.class);
            manager.handler.sendEmptyMessage(103);
        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
            e.printStackTrace();
        }
    }
}
