/*
 * Applies the visitor loader's results to the list screen. Case 103 rebuilds the visitors list
 * and, in selection mode, pre-checks visitors already chosen by the caller. Case 107 confirms a
 * delete, and the error cases show retry views or the server's note. The adapter is created on the
 * first successful load and only notified on later loads.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;

import java.util.ArrayList;

class CommonVisitorsListHandler extends Handler {
	final CommonVisitorsListActivity activity;
	
	CommonVisitorsListHandler(CommonVisitorsListActivity context) {
		super();
		
		activity = context;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 102:
			// network error
			activity.loadingLayout.setVisibility(View.GONE);
			activity.setErrorDisplayClickListener(new CommonVisitorsListNetErrorRetryListener(this));
			activity.setErrorDisplay(View.VISIBLE);
			break;
		case 108:
			// load data error
			activity.loadingLayout.setVisibility(View.GONE);
			activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");
			activity.setErrorDisplayClickListener(new CommonVisitorsListDataErrorRetryListener(this));
			activity.setErrorDisplay(View.VISIBLE);
			break;
		case 103: // load successful
			try {
				// The shared list is refilled in place so the adapter, which reads it live, sees
				// the new contents.
				if (activity.visitors != null) {
					activity.visitors.clear();
				}
				
				for (ResponseCommonVisitorsBean.VisitorsListItem visitor : activity.dataLoader.getVisitors().getDetail()
						.getStationList()) {
					// Null mobile and card code become empty strings so that the card-code
					// matching below can compare them.
					if (visitor.getMobile() == null) {
						visitor.setMobile("");
					}
					if (visitor.getCardCode() == null) {
						visitor.setCardCode("");
					}
					
					visitor.setChecked(false);
					activity.visitors.add(visitor);
				}
				
				activity.loadingLayout.setVisibility(View.GONE);
				if (activity.visitors.size() == 0) {
					activity.mainLayout.setVisibility(View.GONE);
				} else {
					// In selection mode, visitors passed in under "data_list" are matched by card
					// code. Example: a passed passenger with a given card code checks the loaded
					// visitor with the same code.
					if (activity.flag != 1) {
						// check existing visitor
						if (activity.extraVisitors == null) {
							if (((PassengerListBean) activity.getIntent().getExtras()
									.getSerializable("data_list")).getPassengers() != null)
								activity.extraVisitors = ((PassengerListBean) activity
										.getIntent().getExtras().getSerializable(
												"data_list")).getPassengers();
							else
								activity.extraVisitors = new ArrayList<ResponseCommonVisitorsBean.VisitorsListItem>();
						}
						if (activity.extraVisitors.size() > 0) {
							for (ResponseCommonVisitorsBean.VisitorsListItem existing : activity.extraVisitors) {
								for (ResponseCommonVisitorsBean.VisitorsListItem visitor : activity.visitors) {
									if (existing.getCardCode().equals(visitor.getCardCode())) {
										visitor.setChecked(true);
									}
								}
							}
							// Cleared after one use, so a later reload does not check these
							// visitors again.
							activity.extraVisitors.clear();
						}
					}
					// show up
					activity.mainLayout.setVisibility(View.VISIBLE);
				}
				
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.listView.setVisibility(View.VISIBLE);
					activity.adapter = new CommonVisitorsListAdapter(activity);
					activity.listView.setAdapter(activity.adapter);
				}
			} catch (Exception e) {
			}
			break;
		case 107:
			// delete response
			try {
				// On success it only hides the main layout if no visitors remain and refreshes the
				// rows; the list itself is not changed here.
				if ("0".equals(activity.dataLoader.getBaseResponse().getResult())) {
					// successful
					if (activity.visitors.size() == 0) {
						activity.mainLayout.setVisibility(View.GONE);
					}
					if (activity.adapter != null)
						activity.adapter.notifyDataSetChanged();
					activity.tip("删除成功");
				} else {
					activity.tip(activity.dataLoader.getBaseResponse().getResultNote());
				}
			} catch (Exception e) {
			}
			break;
		case 104:
			// load failed
			try {
				activity.loadingLayout.setVisibility(View.GONE);
				activity.tip(activity.dataLoader.getVisitors().getResultNote());
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}
}
