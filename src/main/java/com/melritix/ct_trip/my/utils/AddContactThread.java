/*
 * Saves a frequently used contact for a user on a background thread and records the server's base
 * response on ContactManager. The caller's card code, mobile, name, default flag and
 * memberContactId go into an "addOftenContact" command, together with a fixed cardType of "1" and
 * fixed channel values. Message 100 is posted before any work and 101 after every outcome, around
 * one of 103 (reply parsed), 102 (post failed) or 104 (any other exception).
 */
package com.melritix.ct_trip.my.utils;

import com.google.gson.Gson;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.BaseResponseBean;

import org.json.JSONObject;

class AddContactThread extends Thread {
    final ContactManager owner;
    private final String userId;
    private final String cardCode;
    private final String mobile;
    private final String cardName;
    private final String isDefault;
    private final String memberContactId;

    AddContactThread(ContactManager owner, String userId, String cardCode, String mobile, String cardName, String isDefault, String memberContactId) {
        super();
        this.owner = owner;
        this.userId = userId;
        this.cardCode = cardCode;
        this.mobile = mobile;
        this.cardName = cardName;
        this.isDefault = isDefault;
        this.memberContactId = memberContactId;
    }

    @Override
    public void run() {
        // This is posted outside the try, before any JSON is built. Every later path ends with
        // 101.
        owner.handler.sendEmptyMessage(100);
        JSONObject params;
        JSONObject json;
        String response;
        try {
            params = new JSONObject();
            json = new JSONObject();

            // org.json removes a key whose value is null, so any null argument is left out of the
            // request rather than sent as JSON null.
            params.put("userId", userId);
            params.put("cardCode", cardCode);
            params.put("mobile", mobile);
            params.put("name", cardName);
            params.put("defaultFlag", isDefault);
            params.put("memberContactId", memberContactId);
            params.put("cardType", "1");
            params.put("orderChannel", "162");
            params.put("orderSourceId", "4033");

            json.put("cmd", "addOftenContact");
            json.put("params", params);

            String jsonStr = owner.formatJson(json.toString());

            response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
            } catch (Exception e) {
                owner.handler.sendEmptyMessage(102);
                owner.handler.sendEmptyMessage(101);
                // The return skips the final 101, so 101 is sent here to keep it paired with 100.
                return;
            }

            BaseResponseBean baseResponse = new Gson().fromJson(
                    response, BaseResponseBean.class);

            // The response is stored before 103, so a reader of getBaseResponse on that message
            // gets this reply.
            owner.setBaseResponse(baseResponse);
            owner.handler.sendEmptyMessage(103);
            owner.handler.sendEmptyMessage(101);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(104);
            owner.handler.sendEmptyMessage(101);
        }
    }
}
