/*
 * Loads a member's profile for MemberInfoManager on a background thread. It posts 100, sends a
 * "queryUserInfo" command for the given userId, logs the raw reply, stores the parsed
 * ResponseMyMemberInfoBean and posts 113. A failed post sends 102 and other exceptions send 104.
 * Every path ends with 101.
 */
package com.melritix.ct_trip.my.utils;

import android.util.Log;

import com.melritix.ct_trip.my.bean.ResponseMyMemberInfoBean;
import com.melritix.ct_trip.update.NetworkClient;

import org.json.JSONObject;

class QueryMemberInfoThread extends Thread {
    final MemberInfoManager owner;
    private final String userId;

    QueryMemberInfoThread(MemberInfoManager owner, String userId) {
        super();
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(100);
        JSONObject params;
        JSONObject json;
        String response;
        try {
            params = new JSONObject();
            json = new JSONObject();
            params.put("userId", userId);
            params.put("orderChannel", "162");
            params.put("orderSourceId", "4033");
            json.put("cmd", "queryUserInfo");
            json.put("params", params);
            String jsonStr = owner.formatJson(json.toString());
            response = "";
            try {
                response = NetworkClient.getInstance(owner.context).postBody("http://app.coachline.example/mobile/mainRequest.htm", jsonStr);
                Log.d("netdebug", response);
            } catch (Exception e) {
                owner.handler.sendEmptyMessage(102);
                // The return skips the final 101 of the try block, so 101 is sent here.
                owner.handler.sendEmptyMessage(101);
                return;
            }
            ResponseMyMemberInfoBean memberInfo = owner.getGson().fromJson(
                    response, ResponseMyMemberInfoBean.class);
            // The bean is stored before 113, so getMemberInfo returns this reply when that message
            // arrives. The result code inside is not checked.
            owner.setMemberInfo(memberInfo);
            owner.handler.sendEmptyMessage(113);
            owner.handler.sendEmptyMessage(101);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(104);
            owner.handler.sendEmptyMessage(101);
        }
    }
}
