/*
 * Coordinates the frequent-contact requests for one handler and context. Each public action starts
 * a new thread (query, add or remove) that posts the request, stores its parsed result here
 * through setVisitors or setBaseResponse, and then messages the handler. Each call gets its own
 * thread, so overlapping add and remove calls both write baseResponse, and the value read comes
 * from whichever finished last.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class ContactManager extends JsonParseBaseUtil {
    private ResponseCommonVisitorsBean visitors;
    private BaseResponseBean baseResponse;
    Context context;
    Handler handler;

    public ContactManager(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    public ResponseCommonVisitorsBean getVisitors() {
        return visitors;
    }

    public void setVisitors(ResponseCommonVisitorsBean visitors) {
        this.visitors = visitors;
    }


    public void setBaseResponse(BaseResponseBean baseResponse) {
        this.baseResponse = baseResponse;
    }


    /**
     * The query thread stores results with setVisitors whether or not the server's result code is
     * "0". The handler message tells the two cases apart.
     */
    public void queryOftenContacts(String userId, String form) {
        QueryContactsThread thread = new QueryContactsThread(this, userId);
        thread.start();
    }

    public void addOftenContact(String userId, String cardCode, String mobile, String cardName, String isDefault, String memberContactId) {
        AddContactThread thread = new AddContactThread(this, userId, cardCode, mobile, cardName, isDefault, memberContactId);
        thread.start();
    }

    public BaseResponseBean getBaseResponse() {
        return baseResponse;
    }

    /**
     * RemoveContactThread sends the id under the key pkmemberContactId and answers with 107 or 108
     * instead of 103 or 104.
     */
    public void removeOftenContact(String userId, String pkmemberContactId) {
        RemoveContactThread thread = new RemoveContactThread(this, userId, pkmemberContactId);
        thread.start();
    }

}
