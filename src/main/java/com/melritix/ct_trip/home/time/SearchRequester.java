/*
 * Starts a SaveSearchCityThread per save call, passing the eight query values in the same order;
 * the thread writes its parsed reply into result and reports nothing back.
 */
package com.melritix.ct_trip.home.time;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.home.bean.SaveSearchCityBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class SearchRequester extends JsonParseBaseUtil {
    private Handler handler;
    Context context;
    SaveSearchCityBean result;
    public SearchRequester(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Each call starts a new thread, so several saves can run at once, and whichever reply is
     * parsed last is the one left in result.
     */
    public void save(String stationMapIds, String startCityId, String startCityName, String routeName, String endTypeId, String endName, String endId, String logType){

    	new SaveSearchCityThread(this, stationMapIds, startCityId, startCityName, routeName, endTypeId, endName, endId, logType).start();
    }
}
