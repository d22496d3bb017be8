/*
 * Fetches a user's frequent contacts for ContactManager on a background thread. The reply is
 * parsed once as ResponseMyCouponsBean only to read its result code, then again as
 * ResponseCommonVisitorsBean, which is stored with setVisitors in both branches. A trimmed result
 * of "0" posts 103 and any other result posts 104. A failed post sends 102, and other exceptions,
 * such as malformed JSON or a missing result code, send 108.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.my.bean.ResponseMyCouponsBean;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class QueryContactsThread extends Thread {
    final ContactManager owner;
    private final String userId;

    QueryContactsThread(ContactManager owner, String userId) {
        super();
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void run() {
        JSONObject params;
        JSONObject json;
        String response;
        try {
            params = new JSONObject();
            json = new JSONObject();
            params.put("userId", userId);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "queryOftenContact");
            json.put("params", params);
            String jsonStr = owner.formatJson(json.toString());
            response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
            } catch (Exception e) {
                owner.handler.sendEmptyMessage(102);
                return;
            }
            // Only getResult is used from this bean, read from the same JSON that the visitors
            // bean is parsed from next.
            ResponseMyCouponsBean myCoupons = owner.getGson().fromJson(
                    response, ResponseMyCouponsBean.class);
            if ("0".equals(myCoupons.getResult().trim())) {
                ResponseCommonVisitorsBean visitors = owner.getGson().fromJson(
                        response, ResponseCommonVisitorsBean.class);
                owner.setVisitors(visitors);
                owner.handler.sendEmptyMessage(103);
            } else {
                // The visitors bean is stored even on a non-zero result. getVisitors always
                // reflects the latest reply, so the receiver must check the message code.
                ResponseCommonVisitorsBean visitors = owner.getGson().fromJson(
                        response, ResponseCommonVisitorsBean.class);
                owner.setVisitors(visitors);
                owner.handler.sendEmptyMessage(104);
            }
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(108);
        }
    }
}
