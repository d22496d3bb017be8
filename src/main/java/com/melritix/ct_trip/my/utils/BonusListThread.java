/*
 * Fetches one page of bonus entries filtered by cbStatus for BonusAccountService. It sends a
 * "getCbList" command with Constant.userId, the page and cbStatus, parses the reply into
 * ResponseMyBonusBean, stores it with setBonus and posts 103. A failed post sends 102 and stops,
 * and any other exception, including malformed JSON, sends 104. It runs on the service's single
 * executor thread, one request at a time.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.my.bean.ResponseMyBonusBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class BonusListThread extends Thread {
    /**
     * The page is kept as a String and sent unchanged. No paging arithmetic is done here.
     */
    private final String page;
    private final String cbStatus;
    final BonusAccountService owner;

    BonusListThread(BonusAccountService owner, String page, String cbStatus) {
        super();
        this.owner = owner;
        this.page = page;
        this.cbStatus = cbStatus;
    }

    @Override
    public void run() {
        JSONObject params;
        JSONObject json;
        String response;
        try {
            params = new JSONObject();
            json = new JSONObject();
            params.put("userId", Constant.userId);
            params.put("page", page);
            params.put("cbStatus", cbStatus);
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "getCbList");
            json.put("params", params);
            String jsonStr = owner.formatJson(json.toString());
            response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
            } catch (Exception e) {
                owner.handler.sendEmptyMessage(102);
                return;
            }
            ResponseMyBonusBean bonus = owner.getGson().fromJson(response, ResponseMyBonusBean.class);
            // Each page replaces the previously stored bean rather than being appended to it.
            owner.setBonus(bonus);
            owner.handler.sendEmptyMessage(103);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(104);
        }
    }
}
