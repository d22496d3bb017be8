/*
 * Asks the server which insurance can be sold for a city and boarding station, on its own thread,
 * and stores the parsed CityCanSellInsuranceBean on the CityCanSellInsuranceUtil that started it.
 * No start message is sent. The handler gets 102 if the post throws, 109 if building or parsing
 * fails, and 103 once cityCanSellInsurance has been set.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 查询城市可售保险 线程 */
class CityInsuranceTask extends Thread {
    final CityCanSellInsuranceUtil manager;
    private final CityBean city;
    private final LineItemBean lineItem;
    CityInsuranceTask(CityCanSellInsuranceUtil manager, CityBean city, LineItemBean lineItem) {
        super();
        this.manager = manager;
        this.city = city;
        this.lineItem = lineItem;
    }
    @Override
    public void run() {
        try {
            Log.d("cp_trip", "citycanbuyinsurance");
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("userId", Constant.userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            params.put("cityId", city.getCityId());
            // The station comes from the line item's getLocalCarrayStaId, so both city and
            // lineItem must be non-null; otherwise the task ends with 109.
            params.put("stationId", lineItem.getLocalCarrayStaId());
            json.put("cmd", "insureList");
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
            // The field is overwritten before 103 is posted, so the handler sees the new value
            // when it reads it.
            manager.cityCanSellInsurance = manager.getGson().fromJson(response,
                    CityCanSellInsuranceBean.class);
            manager.handler.sendEmptyMessage(103);
        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
        }
    }
}
