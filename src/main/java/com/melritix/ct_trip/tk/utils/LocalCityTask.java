/*
 * Maps the located province and city names from Constant to the server's city record on a worker
 * thread, stores the parsed LocalCityBeanNew on the CityDataUtil and posts 145. A post that throws
 * sends 102; any other failure sends 109.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.home.bean.LocalCityBeanNew;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 获取定位城市对应的城市信息 线程 */
class LocalCityTask extends Thread {
    final CityDataUtil manager;

    LocalCityTask(CityDataUtil manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Log.d("cp_trip", "localcity");
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("provinceName", Constant.PROVINCE_NAME);
            // cityName is sent only when Constant.CITY_NAME is neither empty nor null.
            // provinceName is always sent.
            if (!"".equals(Constant.CITY_NAME)&&Constant.CITY_NAME!=null) {
                params.put("cityName", Constant.CITY_NAME);
            }
            params.put("userId", Constant.userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "getMappingCity");
            json.put("params", params);
            // The variable stays unassigned until the post returns. Because the catch block
            // returns, response is always set by the time parsing starts.
            String response;
            try {
                response = NetworkClient.getInstance(manager.context).postBody(
                        "http://app.busline.example/mobile/mainRequest.htm", manager.formatJson(json.toString()));
            } catch (Exception e) {
                manager.handler.sendEmptyMessage(102);
                return;
            }
            // The bean is assigned to the field and then passed to setLocalCityBeanNew, both
            // before 145 is posted.
            manager.localCityBeanNew = manager.getGson().fromJson(response,
                    LocalCityBeanNew.class);
            manager.setLocalCityBeanNew(manager.localCityBeanNew);
            manager.handler.sendEmptyMessage(145);
        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
        }
    }
}
