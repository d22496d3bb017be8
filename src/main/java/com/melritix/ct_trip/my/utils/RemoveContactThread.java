/*
 * Deletes one of a user's frequent contacts for ContactManager on a background thread. It sends
 * "removeOftenContact" with the userId and pkmemberContactId, parses the reply into
 * BaseResponseBean with a fresh Gson, stores it with setBaseResponse and posts 107. A failed post
 * posts 102, and any other exception posts 108. Unlike AddContactThread, it sends neither 100 nor
 * 101.
 */
package com.melritix.ct_trip.my.utils;

import com.google.gson.Gson;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.BaseResponseBean;

import org.json.JSONObject;

class RemoveContactThread extends Thread {
    final ContactManager owner;
    private final String userId;
    private final String pkmemberContactId;

    RemoveContactThread(ContactManager owner, String userId, String pkmemberContactId) {
        super();
        this.owner = owner;
        this.userId = userId;
        this.pkmemberContactId = pkmemberContactId;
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
            params.put("pkmemberContactId", pkmemberContactId);
            params.put("orderChannel", "162");
            params.put("orderSourceId", "4033");
            json.put("cmd", "removeOftenContact");
            json.put("params", params);
            String jsonStr = owner.formatJson(json.toString());
            response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
            } catch (Exception e) {
                owner.handler.sendEmptyMessage(102);
                return;
            }
            BaseResponseBean baseResponse = new Gson().fromJson(
                    response, BaseResponseBean.class);
            // This shares the baseResponse field with AddContactThread, so a receiver of 107 reads
            // the removal reply only if no add finished in between.
            owner.setBaseResponse(baseResponse);
            owner.handler.sendEmptyMessage(107);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(108);
        }
    }
}
