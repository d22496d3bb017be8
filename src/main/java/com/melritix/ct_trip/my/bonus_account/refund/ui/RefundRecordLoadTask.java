/*
 * Fetches one page of refund records for the fragment's time range and merges it into the
 * fragment's list. queryRecords runs off the UI thread, posting a queryRetBank request with
 * fragment.page and a time flag, and builds one row map per record into this task's own lists.
 * showRecordsResult runs on the UI thread, copies those lists into the fragment, advances the page
 * and finishes the refresh. The status string passed between them is SUCCESS, NO_MORE_DATA,
 * SERVER_ERROR or NET_ERROR.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundAndPaymentParamsBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundAndPaymentRequestBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundRecordBean;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundRecordListBean;
import com.melritix.ct_trip.push.settings.HttpUtil;
import com.melritix.ct_trip.push.settings.JsonUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 退款记录任务
 * 乘车人在退款记录界面显示列表后, 异步加载对应时间内的退款记录
 *
 */
class RefundRecordLoadTask extends AsyncTask<String, Void, String> {
	final RefundRecordFragment fragment;
	private ArrayList<RefundRecordBean> records = new ArrayList<RefundRecordBean>();
	private List<HashMap<String, Object>> listMaps = new ArrayList<HashMap<String, Object>>();
	
	RefundRecordLoadTask(RefundRecordFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected String queryRecords(String... params) {
		String exceState = null;
		try {
			RefundAndPaymentParamsBean rapb = new RefundAndPaymentParamsBean();
			rapb.setUserId(Constant.userId);
			rapb.setOrderChannel("4");
			rapb.setOrderSourceId("4043");
			// The page number only advances after a successful result, so a failed page is
			// requested again on the next footer refresh.
			rapb.setPage(fragment.page.get() + "");
			// Only THREE_MONTH_AGO sends "1"; RECENT_THREE_MONTH and a null range both send "0".
			rapb.setTimeFlag(fragment.timeRange == TimeRange2.THREE_MONTH_AGO ? "1"
							: "0");
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			// 将bean对象转化为json字符串传入服务器
			String param = JsonUtil.toJson2(new RefundAndPaymentRequestBean(
					"queryRetBank", rapb));
			params2.add(new BasicNameValuePair("reqStr", param));

			String content = HttpUtil.postRequest(
					"http://app.bus-booking.example/mobile/mainRequest.htm", params2);

			// 连接服务器查询退款记录
			if (!TextUtils.isEmpty(content)) {
				RefundRecordListBean rrlb = JsonUtil.fromJson2(content,
						RefundRecordListBean.class);
				// 从服务器取得退款信息
				if (rrlb != null) {
					if (rrlb.getResult().equals("0")) {
						// 从服务器获取数据成功
						ArrayList<RefundRecordBean> temp = rrlb.getDetail();
						// An empty or missing list means the requested page has no records and is
						// reported as NO_MORE_DATA.
						if (temp != null && !temp.isEmpty()) {
							records.addAll(temp);


							// 显示在RefundRecordFragment的ListView中
							for (RefundRecordBean record : records) {
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("refundMoneyTV",
										record.getActionMoney());// 退款金额
								map.put("refundTimeTV",
										record.getCreatedDate());// 退款时间
								map.put("refundStateTV",
										record.getActionState());// 退款状态

								listMaps.add(map);
							}

							exceState = "SUCCESS";
						} else {
							exceState = "NO_MORE_DATA";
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
			Log.d(RefundRecordFragment.TAG, e.toString());
			// Any exception, including a null result code or a parse failure, is reported as
			// NET_ERROR.
			exceState = "NET_ERROR";
		}
		return exceState;
	}

	protected void showRecordsResult(String exceState) {
		super.onPostExecute(exceState);
		// If the fragment is no longer attached, only the loading flag is cleared so later loads
		// are not blocked.
		if (fragment.getActivity() == null) {
			fragment.loading.set(false);
			return;
		}
		if(exceState.equals("SUCCESS")) {
			// Page 1 means a fresh load, so existing rows are replaced; higher pages are appended.
			// For example page 2 adds its rows after page 1's, and page then becomes 3.
			if (fragment.page.get() == 1) {
				// 新加载数据
				fragment.records.clear();
				fragment.listMaps.clear();
			}
			fragment.records.addAll(records);
			fragment.listMaps.addAll(listMaps);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.invalidate();
			fragment.page.incrementAndGet();
		} else {
			// Errors, NO_MORE_DATA included, are shown as a toast except after the very first
			// load.
			if(!fragment.firstLoad.get()) {
				ToastUtil.showMessage(fragment.getActivity(), HttpUtil.describeError(exceState), Toast.LENGTH_SHORT);
			}
		}
		// Cleared whatever the outcome, so onResume stops starting loads after this.
		fragment.firstLoad.set(false);
		// 刷新完成
		if (fragment.refreshMode == RefreshMode2.HEADER) {
			// The indicator completed follows the mode set by whichever refresh started this load.
			fragment.refreshView.onHeaderRefreshComplete();	
		} else {
			fragment.refreshView.onFooterRefreshComplete();	
		}
		// Shows the hint instead of the list whenever no records are held, including after a
		// failed first load.
		fragment.setRefreshVisible(fragment.records.isEmpty() ? false : true);
		
		fragment.loading.set(false);
		((BaseActivity) fragment.getActivity()).cancelLoadingDialog(false);
	}
	
	@Override
	protected String doInBackground(String... params) {
		return queryRecords(params);
	}

	@Override
	protected void onPostExecute(String exceState) {
		showRecordsResult(exceState);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
