/*
 * Loads one page of account history in the background. fetchPage builds a getAccountHistory
 * request from the fragment's page number and time range, posts it, and turns each returned record
 * into a row map off the UI thread, returning a status string. handleResult then runs on the UI
 * thread: it merges those rows into the fragment's lists, advances the page, ends the
 * pull-to-refresh animation and clears the fragment's loading flag. Each instance runs once, and
 * its own lists are buffers handed over only on SUCCESS.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bonus_account.refund.bean.PaymentDetailBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.PaymentListBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundAndPaymentParamsBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundAndPaymentRequestBean;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.push.settings.JsonUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PaymentDetailLoadTask extends AsyncTask {
	/**
	 * Buffers filled in the background. This task copies them into the fragment's lists only in
	 * handleResult, so it touches those lists only on the UI thread.
	 */
	private ArrayList<PaymentDetailBean> details = new ArrayList<PaymentDetailBean>();
	private List<HashMap<String, Object>> dataMaps = new ArrayList<HashMap<String, Object>>();
	final PaymentDetailListFragment fragment;

	PaymentDetailLoadTask(PaymentDetailListFragment f) {
		fragment = f;
	}

	/**
	 * Returns NET_ERROR, SERVER_ERROR, NO_MORE_DATA or SUCCESS. Any exception thrown while
	 * building, sending or reading the request, such as a null result field, ends as NET_ERROR.
	 */
	protected String fetchPage(String... params) {

		String resultString;

		try {

			RefundAndPaymentParamsBean paymentParamsBean = null;

			paymentParamsBean = new RefundAndPaymentParamsBean();
			paymentParamsBean.setUserId(Constant.userId);
			paymentParamsBean.setOrderChannel("4");
			paymentParamsBean.setOrderSourceId("4043");
			// The page number is read when the task runs. Example: after two successful pages that
			// began with a header refresh, it is 3.
			paymentParamsBean.setPage(fragment.pageNumber.get() + "");
			// THREE_MONTH_AGO sends "1"; RECENT_THREE_MONTH and a null range both send "0".
			paymentParamsBean.setTimeFlag(fragment.timeRange == TimeRange.THREE_MONTH_AGO ? "1"
					: "0");
			RefundAndPaymentRequestBean requestBean = new RefundAndPaymentRequestBean(
					"getAccountHistory", paymentParamsBean);

			List<NameValuePair> params1 = new ArrayList<NameValuePair>();
			String reqString = JsonUtil.toJson2(requestBean);
			params1.add(new BasicNameValuePair("reqStr", reqString));
			String url = "http://app.travel.example/mobile/mainRequest.htm";
			String json = HttpUtil.postRequest(url, params1);

			// An empty response body is reported as a network failure.
			if (TextUtils.isEmpty(json)) {
				resultString = "NET_ERROR";
				return resultString;
			}
			PaymentListBean detailListBean = JsonUtil.fromJson2(
					json, PaymentListBean.class);

			// A null parse result is reported as a server error.
			if (detailListBean == null) {
				resultString = "SERVER_ERROR";
				return resultString;
			}
			if (detailListBean.getResult().equals("0")) {

				ArrayList<PaymentDetailBean> beans = detailListBean
						.getDetail();
				// A missing or empty detail list adds no rows and leaves the page number
				// unchanged. Because the status is not SUCCESS, handleResult treats it like the
				// other failures.
				if (beans == null || beans.isEmpty()) {
					return "NO_MORE_DATA";
				}
				details.addAll(beans);

				String paymentMoneyDetailText;
				// Builds one map per record, keyed by the adapter's from-names. Keys that are
				// never put are simply absent from that row's map.
				for (PaymentDetailBean detailBean : details) {
					HashMap<String, Object> detailMap = new HashMap<String, Object>();
					String subjectType = detailBean.getSubjectType();
					String subTypeName = detailBean.getSubjectName();
					// Subject types 1 and 2 replace the server's subject name with a fixed label
					// and add an order-number line. Type 3 only replaces the label. Any other or
					// empty type keeps getSubjectName().
					if (!TextUtils.isEmpty(subjectType)) {
						if (subjectType.equals("1")) {
							subTypeName = "预付票款";
							detailMap.put("paymentDetailHintBelowTV",
									"退回到账户-订单号 " + detailBean.getOrderCode());
						} else if (subjectType.equals("2")) {
							subTypeName = "购买车票";
							detailMap.put("paymentDetailHintBelowTV", "购票-订单号 "
									+ detailBean.getOrderCode());
						} else if (subjectType.equals("3")) {
							subTypeName = "退款提现";
						}
					}
					// A non-empty dr wins, so a record with both amounts shows only "+ ¥ " and dr,
					// and a record with neither gets no amount key. Example: a dr of "12.50" gives
					// "+ ¥ 12.50".
					if (!TextUtils.isEmpty(detailBean.getDr())) {
						paymentMoneyDetailText = "+ ¥ " + detailBean.getDr();
						detailMap.put("paymentDetailMoneyTV",
								paymentMoneyDetailText);
					} else if (!TextUtils.isEmpty(detailBean.getCr())) {
						paymentMoneyDetailText = "- ¥ " + detailBean.getCr();
						detailMap.put("paymentDetailMoneyTV",
								paymentMoneyDetailText);
					}
					detailMap.put("paymentDetailTypeTV", subTypeName);
					detailMap.put("paymentDetailTimeTV",
							detailBean.getCreateDate());

					dataMaps.add(detailMap);
				}
				resultString = "SUCCESS";
			} else {
				resultString = "SERVER_ERROR";
			}
		} catch (Exception e) {
			Log.d(PaymentDetailListFragment.TAG, e.toString());
			resultString = "NET_ERROR";
		}

		return resultString;
	}

	/**
	 * Runs on the UI thread through onPostExecute.
	 */
	protected void handleResult(String result) {
		super.onPostExecute(result);
		if (result.equals("SUCCESS")) {
			// Page 1 means a fresh load (the first load, a header pull or a retry), so old rows
			// are dropped before the new ones are added. The later increment moves, say, 1 to 2,
			// so the next footer pull asks for page 2.
			if (fragment.pageNumber.get() == 1) {
				fragment.details.clear();
				fragment.dataMaps.clear();
			}
			fragment.details.addAll(details);
			fragment.dataMaps.addAll(dataMaps);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.invalidate();
			fragment.pageNumber.incrementAndGet();
		} else {
			// Failures are toasted only once the first load has finished. Before that, an empty
			// list leaves the hint showing instead.
			if (!fragment.firstLoad.get()) {
				ToastUtil.showMessage(fragment.getActivity(),
						HttpUtil.describeError(result), Toast.LENGTH_SHORT);
			}
		}
		// Cleared after any outcome, so onResume will not load again by itself even after a failed
		// first load.
		fragment.firstLoad.set(false);
		// Ends the refresh animation that matches the mode set before loadData was called.
		if (fragment.refreshMode == RefreshMode.HEADER) {
			fragment.refreshView.onHeaderRefreshComplete();

		} else {
			fragment.refreshView.onFooterRefreshComplete();
		}
		fragment.showList(!fragment.details.isEmpty());
		// Cleared only after the lists and views are updated, so the next load cannot start any
		// earlier.
		fragment.loading.set(false);
		// getActivity returns null once the fragment is detached, and then the dialog call is
		// skipped.
		if (fragment.getActivity() != null) {
			((BaseActivity) fragment.getActivity()).cancelLoadingDialog(false);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// loadData passed a String[] to execute, so the array arrives as params unchanged and the
		// cast holds.
		return fetchPage((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
