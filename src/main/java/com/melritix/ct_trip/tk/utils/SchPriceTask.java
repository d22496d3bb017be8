/*
 * Confirms a chosen schedule and fetches its price on a worker thread. The parsed BaseResponseBean
 * is sent to the handler as the message object rather than stored, while the task also tries to
 * keep a SpecialCityPriceBean view of the same reply on the LineDataManager. roundTrip picks the
 * message code: 113 when true, 112 when false. A post that throws sends 102 and any other failure
 * sends 109; no 100 message is sent first.
 */
package com.melritix.ct_trip.tk.utils;

import android.os.Message;
import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.line.SpecialCityPriceBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 查询班次价格 */
class SchPriceTask extends Thread {
    final LineDataManager manager;
    private final LineItemBean lineItem;
    private final CityBean city;
    private final String planDate;
    /**
     * This is filled from queryPrice's isBack argument.
     */
    private final boolean roundTrip;

    SchPriceTask(LineDataManager manager, LineItemBean lineItem, CityBean city, String planDate,
            boolean roundTrip) {
        super();
        this.manager = manager;
        this.lineItem = lineItem;
        this.city = city;
        this.planDate = planDate;
        this.roundTrip = roundTrip;
    }

    @Override
    public void run() {
        try {
            Log.d("cp_trip", "getPrice");
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("stationMapId", lineItem.getStationMapId());
            params.put("planId", lineItem.getId());
            params.put("cityId", city.getCityId());
            params.put("planDate", planDate);
            params.put("userId", Constant.userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "comfirmSch");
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
            // The bean is parsed into a local, so each reply travels in its own Message and two
            // price queries in flight do not overwrite each other.
            BaseResponseBean tempPrice = manager.getGson().fromJson(response,
                    BaseResponseBean.class);
            // This has its own catch, so a reply that does not fit SpecialCityPriceBean still lets
            // the price message go out. In that case specialCityPrice keeps whatever the previous
            // reply left.
            try {
                manager.specialCityPrice = manager.getGson().fromJson(response, SpecialCityPriceBean.class);
            } catch (Exception e) {
                System.out.println("非正常情况");
            }
            if (roundTrip) {
                Message msg = new Message();
                msg.what = 113;
                msg.obj = tempPrice;
                manager.handler.sendMessage(msg);

            } else {
                Message msg = new Message();
                msg.what = 112;
                msg.obj = tempPrice;
                manager.handler.sendMessage(msg);

            }
        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
        }
    }
}
