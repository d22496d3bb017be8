/*
 * Records one route query in the server's history with a recordQueryHistory command. Unlike the
 * other request threads it sends no handler messages. A failed post returns silently, any other
 * exception is swallowed, and the parsed reply only lands in SearchRequester.result. All eight
 * query values go into the parameters as given, before the user check.
 */
package com.melritix.ct_trip.home.time;

import com.melritix.ct_trip.home.bean.SaveSearchCityBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class SaveSearchCityThread extends Thread {

    /**
     * Supplies the context for NetworkClient, the inherited formatJson and getGson, and the result
     * field this thread writes.
     */
    final SearchRequester loader;
    private final String stationMapIds;
    private final String startCityId;
    private final String startCityName;
    private final String routeName;
    private final String endTypeId;
    private final String endName;
    private final String endId;
    private final String logType;

    SaveSearchCityThread(SearchRequester loader, String stationMapIds, String startCityId, String startCityName, String routeName, String endTypeId, String endName, String endId, String logType) {
        this.loader = loader;
        this.stationMapIds = stationMapIds;
        this.startCityId = startCityId;
        this.startCityName = startCityName;
        this.routeName = routeName;
        this.endTypeId = endTypeId;
        this.endName = endName;
        this.endId = endId;
        this.logType = logType;
    }

    @Override
    public void run() {
        try {

            JSONObject mainJson = new JSONObject();
            JSONObject paramsJson = new JSONObject();
			
			paramsJson.put("orderChannel", "162"); 
			paramsJson.put("orderSourceId", "4033"); 
			paramsJson.put("stationMapIds", stationMapIds); 
			paramsJson.put("startCityId", startCityId); 
			paramsJson.put("startCityName", startCityName); 
			paramsJson.put("routeName", routeName); 
			paramsJson.put("endTypeId", endTypeId); 
			paramsJson.put("endName", endName); 
			paramsJson.put("endId", endId); 
			paramsJson.put("logType", logType); 
			
			// The command and userId are added only when Constant.userId differs from the empty
			// string; otherwise nothing is sent and the thread simply ends.
			if(!"".equals(Constant.userId)){//如果用户已登录才保存
				paramsJson.put("userId", Constant.userId); 
				mainJson.put("cmd", "recordQueryHistory"); 
				mainJson.put("params", paramsJson);

				String repsonse = null;
				try {
					repsonse = NetworkClient.getInstance(loader.context).postBody("http://app.example/mobile/mainRequest.htm", loader.formatJson(mainJson.toString()));
							
				} catch (Exception exception) {
					return ;
				}
				
				System.out.println(repsonse);
				// result is overwritten by each reply; a null reply parses to null, and the check
				// below then throws into the outer catch.
				loader.result = loader.getGson().fromJson(repsonse,SaveSearchCityBean.class);
				
				if (loader.result.getResult().toString().trim().equals("0")) {
				}else{
				}
			}

		} catch (Exception e) {
		}
        
    }

}
