/*
 * Fetches the signed-in user's account balance on a background thread and hands the parsed reply
 * to BonusAccountService. It sends a "getAccountBalance" command built from Constant.userId and
 * fixed channel values, stores the result on the owner, and then posts exactly one handler
 * message: 103 after a parse, 102 if the post fails, or 104 for any other exception.
 */
package com.melritix.ct_trip.my.utils;

import com.melritix.ct_trip.my.bean.ResponseAccountInfo;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;

import org.json.JSONObject;

class AccountBalanceThread extends Thread {
    final BonusAccountService owner;

    AccountBalanceThread(BonusAccountService owner) {
        super();
        this.owner = owner;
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
            params.put("orderSourceId", "4033");
            params.put("orderChannel", "162");
            json.put("cmd", "getAccountBalance");
            json.put("params", params);
            String jsonStr = owner.formatJson(json.toString());
            response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
            } catch (Exception e) {
                // The return keeps a failed post from also reaching the outer catch, so only 102
                // is posted.
                owner.handler.sendEmptyMessage(102);
                return;
            }
            ResponseAccountInfo info = owner.getGson().fromJson(
                    response, ResponseAccountInfo.class);
            // The bean is stored before 103 is posted, so a handler that calls getAccountInfo on
            // that message sees this reply. The result code inside it is not checked here.
            owner.setAccountInfo(info);
            owner.handler.sendEmptyMessage(103);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(104);
        }
    }
}
