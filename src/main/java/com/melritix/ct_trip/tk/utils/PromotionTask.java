/*
 * Fetches the coupon icons for one line item on one of LineDataManager's pool threads. When the
 * server result is "0", it appends the reply to the manager's promotions list. Each reply is
 * tagged with the start city, end city and line item it was requested for, so the list can hold
 * results for many lines at once and a reader can match each one back. Unlike the other line
 * tasks, this one sends no 100 message first.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.line.SchPromotionBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 获取班次优惠券数据信息 线程 */
class PromotionTask extends Thread {
    final LineDataManager manager;
    private final CityBean startCity;
    private final CityBean endCity;
    private final LineItemBean lineItem;

    PromotionTask(LineDataManager manager, CityBean startCity, CityBean endCity,
            LineItemBean lineItem) {
        super();
        this.manager = manager;
        this.startCity = startCity;
        this.endCity = endCity;
        this.lineItem = lineItem;
    }

    @Override
    public void run() {
        try {
            Log.d("cp_trip", "getPromotion");
            JSONObject json = new JSONObject();
            JSONObject request = new JSONObject();
            request.put("startCityId", startCity.getCityId());
            request.put("endCityId", endCity.getCityId());
            // The start and end stations come from the line item's getCarryStaId and getStopId;
            // the local start station comes from getLocalCarrayStaId.
            request.put("startStationId", lineItem.getCarryStaId());
            request.put("endStationId", lineItem.getStopId());
            request.put("localStartStationId", lineItem.getLocalCarrayStaId());
            request.put("userId", Constant.userId);
            request.put("orderSourceId", "4033");
            request.put("orderChannel", "162");
            json.put("cmd", "querySchPlanIcons");
            json.put("params", request);
            String response = null;
            try {
                response = NetworkClient.getInstance(manager.context).postBody(
                        "http://app.busline.example/mobile/mainRequest.htm", manager.formatJson(json.toString()));
            } catch (Exception e) {
                manager.handler.sendEmptyMessage(102);
                return;
            }
            System.out.println(response);
            SchPromotionBean schPromotions = manager.getGson().fromJson(response,
                    SchPromotionBean.class);
            // Any result other than "0" posts 109 and adds nothing. A null reply makes Gson return
            // null, so getResult throws and the outer catch also posts 109.
            if ("0".equals(schPromotions.getResult())) {
                schPromotions.setEndCity(endCity);
                schPromotions.setStartCity(startCity);
                schPromotions.setLineItemBean(lineItem);
                manager.promotions.add(schPromotions);
                manager.handler.sendEmptyMessage(103);
            } else {
                manager.handler.sendEmptyMessage(109);
            }

        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
        }

    }

}
