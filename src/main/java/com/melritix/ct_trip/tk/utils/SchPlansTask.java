/*
 * Queries the schedule list between two cities for one page and date on its own thread, filtered
 * by start stations, stop names, times and sort order, and stores the reply on the
 * LineDataManager. The reply is first parsed as a BaseResponseBean only to read its busy flag,
 * then parsed again into either lineTotal or lineTimeTable. The message code tells the handler
 * which field to read and whether this is the first page: 103 or 107 for lineTotal, 110 or 114 for
 * lineTimeTable. It also sends 100 before the request, 102 if the post throws and 109 for any
 * other failure.
 */
package com.melritix.ct_trip.tk.utils;

import android.util.Log;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

/** 查询班次列表 */
class SchPlansTask extends Thread {

    final LineDataManager manager;
    private final CityBean startCity;
    private final CityBean endCity;

    private final String page;
    private final String planDate;
    private final String localStartStations;
    private final String localYess;
    private final String stopNames;
    private final String planTimes;
    private final String sort;

    SchPlansTask(LineDataManager manager, CityBean startCity, CityBean endCity, String page, String planDate, String localStartStations, String localYess, String stopNames, String planTimes, String sort) {
        super();

        this.manager = manager;
        this.startCity = startCity;
        this.endCity = endCity;
        this.page = page;
        this.planDate = planDate;
        this.localStartStations = localStartStations;
        this.localYess = localYess;
        this.stopNames = stopNames;
        this.planTimes = planTimes;
        this.sort = sort;
    }

    @Override
    public void run() {
        manager.handler.sendEmptyMessage(100);

        try {
            Log.d("cp_trip", "querySchPlans");
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("startCityId", startCity.getCityId());
            params.put("endCityId", endCity.getCityId());
            params.put("page", page);
            params.put("userId", Constant.userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            params.put("planDate", planDate);
            params.put("startCityPinyinUrl", startCity.getCityPinyin());
            // A null startCity or endCity throws in this block and the task ends with 109.
            params.put("endTypeId", endCity.getEndTypeId());
            params.put("localStartStations", localStartStations);
            params.put("localYess", localYess);
            params.put("stopNames", stopNames);
            params.put("planTimes", planTimes);
            params.put("sort", sort);
            json.put("cmd", "querySchPlans");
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
            // schResult is also kept on the manager, so it reflects the latest reply even when the
            // data itself lands in lineTotal.
            manager.schResult = manager.getGson().fromJson(response,
                    BaseResponseBean.class);

            // 繁忙标志为 Y 或 H 时按线路汇总数据解析,否则按时刻表解析
            if ("Y".equals(manager.schResult.getBusyFlag()) || "H".equals(manager.schResult.getBusyFlag())) {
                manager.lineTotal = manager.getGson().fromJson(response, LineTotalBean.class);
                // The page is compared as text, and only "1" counts as the first page. "01" or
                // null is treated as a later page and gets 107.
                if (!"1".equals(page)) {
                    manager.handler.sendEmptyMessage(107);
                } else {
                    manager.handler.sendEmptyMessage(103);
                }

            } else {
                // For example, busy flag "N" with page "2" stores lineTimeTable and posts 114; the
                // same flag with page "1" posts 110.
                if (!"1".equals(page)) {
                    manager.lineTimeTable = manager.getGson().fromJson(response,
                            LineTotalTimeTableBean.class);
                    manager.handler.sendEmptyMessage(114);
                } else {
                    manager.lineTimeTable = manager.getGson().fromJson(response,
                            LineTotalTimeTableBean.class);
                    manager.handler.sendEmptyMessage(110);
                }
            }
        } catch (Exception e) {
            manager.handler.sendEmptyMessage(109);
        }
    }
}
