/*
 * Groups every refund-related call behind one object. Each load or submit method wraps its
 * arguments in a task and queues it on a private single-thread executor, so tasks run one at a
 * time in the order they were called. Each task writes its parsed reply into one of the protected
 * bean fields and then posts a code to handler; the matching getter should be read after that code
 * arrives. shutdownExecutor ends the queue. After that, further load calls are rejected by the
 * executor.
 */
package com.melritix.ct_trip.orders.request;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.bean.RefundFeeBean;
import com.melritix.ct_trip.orders.bean.RefundFeeNoticeBean;
import com.melritix.ct_trip.orders.bean.RefundNoticeBean;
import com.melritix.ct_trip.orders.bean.RefundReasonBean;
import com.melritix.ct_trip.orders.bean.RefundTicketBean;
import com.melritix.ct_trip.orders.bean.refunddetail.RefundDetailBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 启动线程的方式做的
 * 
 */
public class RefundRequest extends JsonParseBaseUtil {

	Context context;
	Handler handler;
	/**
	 * These fields are written by the worker thread and read by callers on other threads. Only the
	 * handler message orders the write before the read.
	 */
	protected RefundReasonBean refundReason;
	protected RefundFeeBean refundFee;
	protected RefundDetailBean refundDetail;
	protected RefundTicketBean refundTicket;
	protected RefundFeeNoticeBean refundFeeNotice;
	protected RefundNoticeBean refundNotice;

	/**
	 * A single worker ensures that, for example, a refund-fee lookup queued before submitRefund
	 * finishes before the submit begins.
	 */
	private ExecutorService executor;

	public RefundRequest(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;

		// The executor is created per instance and is never recreated. Once shut down, this
		// RefundRequest can no longer queue work.
		executor = Executors.newSingleThreadExecutor();
	}

	public RefundTicketBean getRefundTicket() {
		return refundTicket;
	}

	public void loadRefundFeeNotice(OrderDetailBean.Detail detail) {
		RefundFeeNoticeThread t = new RefundFeeNoticeThread(this, detail);
		// The Thread subclass is used only as a Runnable. Its run method executes on the
		// executor's worker, and start is never called.
		executor.execute(t);
	}

	public void loadRefundFee(OrderDetailBean.Detail detail, String detailIds) {
		RefundFeeThread t = new RefundFeeThread(this, detail, detailIds);
		executor.execute(t);
	}

	/**
	 * 
	 * @param refundDirection
	 *            退票去向
	 */
	public void submitRefund(OrderDetailBean.Detail detail, String refundReason, String detailIds, String refundDirection) {
		// The argument order differs from the constructor: detailIds comes before refundReason
		// there. Passing null detailIds refunds every ticket line of the order.
		RefundTicketThread t = new RefundTicketThread(this, detail, detailIds, refundReason, refundDirection);
		executor.execute(t);
	}

	public void loadRefundDetail(String orderId) {
		RefundDetailThread t = new RefundDetailThread(this, orderId);
		executor.execute(t);
	}

	/**
	 * 退票原因
	 */
	public void loadRefundReasons() {
		RefundReasonThread t = new RefundReasonThread(this);
		executor.execute(t);
	}

	/**
	 * 退票提示
	 */
	public void loadRefundNotice(String stationId) {
		RefundNoticeThread t = new RefundNoticeThread(this, stationId);
		executor.execute(t);
	}

	public RefundReasonBean getRefundReason() {
		return refundReason;
	}

	public RefundFeeBean getRefundFee() {
		return refundFee;
	}

	public RefundDetailBean getRefundDetail() {
		return refundDetail;
	}

	public RefundFeeNoticeBean getRefundFeeNotice() {
		return refundFeeNotice;
	}

	public RefundNoticeBean getRefundNotice() {
		return refundNotice;
	}

	/**
	 * This is an orderly shutdown: already queued tasks still run and post their codes. It is
	 * guarded so repeated calls do nothing.
	 */
	public void shutdownExecutor() {
		if (!executor.isShutdown()) {
			executor.shutdown();
		}
	}

}
