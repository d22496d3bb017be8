/*
 * Holds the handler, context and results for member-profile requests. Each public method starts a
 * new worker thread with its arguments. One method queries the profile; the others submit changes
 * through ModifyNickNameThread, ModifyCardThread, ModifyPasswordThread, ModifyVerificationThread
 * and QueryVerificationThread. QueryMemberInfoThread stores the profile with setMemberInfo before
 * posting 113, and getMemberInfo returns it. Every call runs independently, so overlapping calls
 * may finish in any order.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseMyMemberInfoBean;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class MemberInfoManager extends JsonParseBaseUtil {

    private ResponseMyMemberInfoBean memberInfo;
    private BaseResponseBean baseResponse;
    Context context;
    Handler handler;

    public MemberInfoManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public ResponseMyMemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(ResponseMyMemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setBaseResponse(BaseResponseBean baseResponse) {
        this.baseResponse = baseResponse;
    }

    public void queryMemberInfo(String userId) {
        // The worker posts 100 first and 101 last, with 113, 102 or 104 in between.
        QueryMemberInfoThread thread = new QueryMemberInfoThread(this, userId);
        thread.start();
    }

    public void updateMemberField(String userId, String name) {
        ModifyNickNameThread thread = new ModifyNickNameThread(this, userId, name);
        thread.start();
    }

    public void updateMemberFields(String userId, String cardType, String cardCode) {
        ModifyCardThread thread = new ModifyCardThread(this, userId, cardType, cardCode);
        thread.start();
    }


    public void submitMemberInfo(String userId, String name, String password, String securityCode) {
        // name, password and securityCode are passed straight through; this class does not check
        // them.
        ModifyPasswordThread thread = new ModifyPasswordThread(this, userId, name, password, securityCode);
        thread.start();
    }

    public void submitMemberDetails(String userId, String phoneCode, String mycode, String verifyCode, String orderId) {
        // The arguments reach the constructor as userId, phoneCode, mycode, orderId, verifyCode,
        // which differs from this method's own parameter order.
        ModifyVerificationThread thread = new ModifyVerificationThread(this, userId, phoneCode, mycode, orderId, verifyCode);
        thread.start();
    }

    public BaseResponseBean getBaseResponse() {
        return baseResponse;
    }

    public void submitMemberReversed(String userId, String orderId, String orderType) {
        // orderType is passed ahead of orderId, the reverse of this method's parameter order.
        QueryVerificationThread thread = new QueryVerificationThread(this, userId, orderType, orderId);
        thread.start();
    }

}
