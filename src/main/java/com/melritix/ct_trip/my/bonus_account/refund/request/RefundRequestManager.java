/*
 * Starts refund and cancel-refund requests one at a time on a single background thread and keeps
 * the last parsed reply of each kind for the caller to read once the handler is told the work is
 * done. The running flag is checked and set here under the object lock and cleared by the worker
 * when it finishes, so a call made while a request is in flight is dropped, not queued.
 */
package com.melritix.ct_trip.my.bonus_account.refund.request;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bonus_account.refund.bean.ResponseCancelReFundFromAccountBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.ResponseReFundFromAccountBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class RefundRequestManager extends JsonParseBaseUtil {
    /**
     * Shared with both worker classes, which reset it in their finally blocks.
     */
    AtomicBoolean running = new AtomicBoolean(false);
    Context context;
    Handler handler;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    
    private ResponseReFundFromAccountBean refundResponse;

    private ResponseCancelReFundFromAccountBean cancelResponse;
    public RefundRequestManager(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
    
    
	public ResponseReFundFromAccountBean getRefundResponse() {
		return refundResponse;
	}
	
	public void setCancelResponse(
			ResponseCancelReFundFromAccountBean cancelResponse) {
		this.cancelResponse = cancelResponse;
	}
	
	public void setRefundResponse(
			ResponseReFundFromAccountBean refundResponse) {
		this.refundResponse = refundResponse;
	}
	
	public synchronized void cancelRefund(String retBankId){
    	// A dropped call leaves both stored responses unchanged.
    	if (running.get()) {
            return;
        }
    	running.set(true);
    	CancelRefundThread cancelRefundThread = new CancelRefundThread(this, retBankId);
    	executor.execute(cancelRefundThread);
    }
	
	public synchronized void applyRefund(String money, String verifyCode) {
        if (running.get()) {
            return;
        }
        running.set(true);
        ApplyRefundThread applyRefundThread = new ApplyRefundThread(this, money, verifyCode);
        executor.execute(applyRefundThread);
    }


	public ResponseCancelReFundFromAccountBean getCancelResponse() {
		return cancelResponse;
	}
    
}
