/*
 * Fetches the per-order breakdown of one refund request and loads it into the detail activity's
 * expandable list. doInBackground calls queryRefundDetails, which posts a queryRetBankDetails
 * request for activity.refundId and fills this task's own lists off the UI thread. onPostExecute
 * then hands the status string to showDetailResult, which copies those lists into the activity on
 * the UI thread. The status is one of SUCCESS, NO_MORE_DATA, SERVER_ERROR or NET_ERROR, and the
 * activity's loading flag is cleared once the result is shown.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundAndPaymentParamsBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundAndPaymentRequestBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundRecordDetailListBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundRecordDetailListContentBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundRecordDetailListItemBean;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.push.settings.JsonUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 退款申请详情任务
 * 乘车人在退款申请详情页显示列表后, 异步加载单个退款申请的订单列表
 *
 */
class RefundDetailLoadTask extends AsyncTask<String, Void, String> {
	final MyAccountRefundRecordDetailActivity activity;
	/**
	 * One group map per detail item; index i of detailMaps, orderCodeGroups and detailItems all
	 * describe the same item.
	 */
	private List<Map<String, Object>> detailMaps = new ArrayList<Map<String, Object>>();
	private List<List<Map<String, Object>>> orderCodeGroups = new ArrayList<List<Map<String, Object>>>();
	private ArrayList<RefundRecordDetailListItemBean> detailItems = new ArrayList<RefundRecordDetailListItemBean>();
	/**
	 * Stays false unless the response carries a detail body, so every error path ends with the
	 * cancel button hidden.
	 */
	private boolean canCancel = false;
	
	RefundDetailLoadTask(
			MyAccountRefundRecordDetailActivity activity) {
		super();
		this.activity = activity;
	}

	protected String queryRefundDetails(String... params) {
		String exceState = null;
		try {
			RefundAndPaymentParamsBean rapb = new RefundAndPaymentParamsBean();
			rapb.setUserId(Constant.userId);
			rapb.setOrderChannel("4");
			rapb.setOrderSourceId("4043");
			rapb.setRetBankId(activity.refundId);
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			// 将bean对象转化为json字符串传入服务器
			String param = JsonUtil.toJson2(new RefundAndPaymentRequestBean(
					"queryRetBankDetails", rapb));
			params2.add(new BasicNameValuePair("reqStr", param));

			String content = HttpUtil.postRequest(
					"http://app.bus-booking.example/mobile/mainRequest.htm", params2);

			// 连接服务器查询退款记录
			if (!TextUtils.isEmpty(content)) {
				RefundRecordDetailListBean rrlb = JsonUtil.fromJson2(content,
						RefundRecordDetailListBean.class);
				// 从服务器取得退款信息
				if (rrlb != null) {
					// Any result other than "0" is reported as SERVER_ERROR; a null result code
					// throws here and ends up in the catch as NET_ERROR.
					if (rrlb.getResult().equals("0")) {
						// 从服务器获取数据成功
						RefundRecordDetailListContentBean rrdlcb = rrlb.getDetail();
						if(rrdlcb != null) {
							// Read before the list is checked, so a response with an empty list
							// yields NO_MORE_DATA yet can still show the cancel button.
							this.canCancel = rrdlcb.getCanCancel().equals("1");
							ArrayList<RefundRecordDetailListItemBean> temp = rrdlcb.getList();
							if (temp != null && !temp.isEmpty()) {
								this.detailItems.addAll(temp);
								// Each item becomes one group (amount, payment mode name, status
								// name) with exactly one child holding its order code; for example
								// two items give two groups of one child each.
								for(RefundRecordDetailListItemBean item : detailItems) {
									// 分组数据: 退款金额、来源、状态
									Map<String, Object> group = new HashMap<String, Object>();
									group.put("refundMoneyELTV", item.getDetailMoney());
									group.put("refundMonesourceELTV", item.getPayModelName());
									group.put("refundMoneStateELTV", item.getStatusName());
									detailMaps.add(group);
									
									// 子项数据, 每组一项, 只含订单号
									Map<String, Object> order1 = new HashMap<String, Object>();
									List<Map<String, Object>> order1l = new ArrayList<Map<String, Object>>();
									order1.put("explanationEXTV", item.getOrderCode());
									order1l.add(order1);
									orderCodeGroups.add(order1l);
								}

								exceState = "SUCCESS";
							} else {
								exceState = "NO_MORE_DATA";
							}
						} else {
							exceState = "SERVER_ERROR";	
						}
					} else {
						// 服务器返回的响应码不为0时，表示服务器异常
						exceState = "SERVER_ERROR";
					}
				} else {
					// 得到的响应实体bean对象为空，表示服务器异常
					exceState = "SERVER_ERROR";
				}
			} else {
				// 得到的响应内容为空，表示网络异常
				exceState = "NET_ERROR";
			}
		} catch (Exception e) {
			// Every exception, including a parse failure, is reported as NET_ERROR.
			Log.d(MyAccountRefundRecordDetailActivity.TAG, e.toString());
			exceState = "NET_ERROR";
		}
		return exceState;
	}

	protected void showDetailResult(String exceState) {
		super.onPostExecute(exceState);
		if(exceState.equals("SUCCESS")) {
			// The activity's previous data is cleared before copying, so a result replaces the
			// list rather than appending to it.
			activity.clearData();
			activity.records.addAll(detailItems);
			activity.groupData.addAll(detailMaps);
			activity.childData.addAll(orderCodeGroups);
			activity.adapter.notifyDataSetChanged();
			activity.recordListView.invalidate();
		} else {
			// 查询失败
			ToastUtil.showMessage(activity.getApplicationContext(), HttpUtil.describeError(exceState), Toast.LENGTH_SHORT);
		}
		// Runs for every outcome, so a failed load hides the button because canCancel is still
		// false.
		if(canCancel == false) {
			activity.cancelRefundBt.setVisibility(View.GONE);
		} else {
			activity.cancelRefundBt.setVisibility(View.VISIBLE);
		}
		// Clearing the flag lets the activity start another detail load.
		activity.loading.set(false);
		activity.cancelLoadingDialog(false);
	}
	
	@Override
	protected String doInBackground(String... params) {
		return queryRefundDetails(params);
	}

	@Override
	protected void onPostExecute(String exceState) {
		showDetailResult(exceState);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
