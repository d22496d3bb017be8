/*
 * Applies the results posted by the order-list and order-status requests to MyOrderActivity,
 * working directly on its fields. Codes 102 and 109 show a retry panel whose listener reloads page
 * "1" with autoLoad set to true. Code 103 shows the first page. With autoLoad it builds a new
 * adapter; otherwise it refills the existing list in place. Code 111 appends the next page, and 92
 * and 104 end the footer or header refresh. Code 88 opens a detail for the position in msg.obj.
 * Code 90 reads the status check and routes to payment, to the unpaid-order detail, or to the
 * cancelled dialog.
 */
package com.melritix.ct_trip.orders;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.orders.adapter.OrderItemAdapter;
import com.melritix.ct_trip.tk.activity.OrderPayActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.utils.Constant;

/**
 * 我的订单的消息处理
 */
class MyOrderHandler extends Handler {
	final MyOrderActivity activity;

	/**
	 * constructor
	 *
	 * @param activity MyOrderActivity实例
	 */
	MyOrderHandler(MyOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * 更新界面
	 *
	 * @param msg 消息内容
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 102:			//网络出现问题，显示可重试的错误界面
				activity.loadingLayout.setVisibility(View.GONE);					//隐藏加载进度框信息
				activity.setErrorDisplayText("很抱歉！网络出现问题，点击重试");		//显示错误信息
				// Both retry listeners do the same thing: they set autoLoad to true and request
				// page "1" through a new OrderListRequest.
				activity.setErrorDisplayClickListener(new RetryClickListener(this));		//点击后重新加载
				activity.setErrorDisplay(View.VISIBLE);
				break;
			case 109:					//加载出错，显示可重试的错误界面
				activity.loadingLayout.setVisibility(View.GONE);
				activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");
				activity.setErrorDisplayClickListener(new ReloadClickListener(this));
				activity.setErrorDisplay(View.VISIBLE);
				break;
			case 103:		//更新订单列表(首页)
				// With autoLoad a new adapter is built. Otherwise the existing list is refilled in
				// place, and the adapter is built here if the first load had no orders.
				if (activity.autoLoad) {				//重新加载
					activity.setErrorDisplay(View.GONE);	//隐藏错误信息
					activity.loadingLayout.setVisibility(View.VISIBLE);

					// Replaces the list reference, which is why a new adapter is built just below
					// instead of notifying the old one.
					activity.orders = activity.orderListLoader.getOrderList().getDetail().getOrderList();		//获取响应请求实体列表数据
					// With no orders the method leaves early, so no adapter is created yet.
					if (activity.orders.size() == 0) {		//暂时没有订单，显示错误信息
						activity.setErrorDisplayText("抱歉！暂时还没有订单");
						activity.setErrorDisplay(View.VISIBLE);
						activity.loadingLayout.setVisibility(View.GONE);
						break;
					}

					activity.orderAdapter = new OrderItemAdapter(activity, activity.orders, activity.handler);
					activity.listView.setVisibility(View.VISIBLE);
					activity.listView.setAdapter(activity.orderAdapter);

					activity.loadingLayout.setVisibility(View.GONE);
					activity.refreshView.onHeaderRefreshComplete();

				} else {
					activity.cachedOrders = activity.orderListLoader.getOrderList().getDetail().getOrderList();
					//拷贝内容而非重新赋值，使适配器引用的仍是同一个列表
					activity.orders.clear();
					activity.orders.addAll(activity.cachedOrders);
					activity.listView.setVisibility(View.VISIBLE);
					if (activity.orderAdapter == null) {
						activity.orderAdapter = new OrderItemAdapter(activity, activity.orders, activity.handler);
						activity.listView.setAdapter(activity.orderAdapter);
					}
					activity.orderAdapter.notifyDataSetChanged();
					activity.refreshView.onHeaderRefreshComplete();
				}
				break;
			case 111:		//更新后续的订单列表(分页)
				// Appends to the list the adapter already holds. This relies on orderAdapter
				// having been set by an earlier 103 message.
				activity.pagedOrders = activity.orderListLoader.getMoreOrderList().getDetail().getOrderList();		//获取分页后的订单
				activity.orders.addAll(activity.pagedOrders);
				activity.listView.setVisibility(View.VISIBLE);
				activity.orderAdapter.notifyDataSetChanged();
				activity.refreshView.onFooterRefreshComplete();
				break;
			case 92:	//分页加载结束
				activity.refreshView.onFooterRefreshComplete();
				break;
			case 104:
				activity.refreshView.onHeaderRefreshComplete();
				break;
			case 87:
				activity.showMobileUnpayableDialog();
				break;
			case 88:
				// msg.obj must be an Integer list position. It is stored because case 90 later
				// indexes orders with pageState.
				activity.pageState = (Integer)msg.obj;
				activity.openOrderDetail(activity.pageState, true);
				break;
			case 89:
				activity.tip("确认订单失败，请刷新重试！");
				break;
			case 90:			//订单状态检查完成
				// payTask holds the latest status response, and the two status values are trimmed
				// before they go to computeStatus.
				activity.orderStatus = activity.payTask.getOrderStatus();	//订单检查信息
				String orderId = activity.orderStatus.getDetail().getOrderVoMap().getOrderId();
				String payStatus = activity.orderStatus.getDetail().getOrderVoMap().getPayStatus().toString().trim();
				String orderStatus = activity.orderStatus.getDetail().getOrderVoMap().getOrderStatus().toString().trim();

				// Status 1 shows the cancelled dialog. Status 9 leads either to payment or to the
				// unpaid-order detail. Any other status also shows the cancelled dialog.
				if (1 == OrderStatusHelper.computeStatus(orderStatus, payStatus)) {
					activity.showCancelledDialog();
				} else {
					if (9 == OrderStatusHelper.computeStatus(orderStatus, payStatus)) {
						if (activity.payTask.isEnabled()){		//跳转到订单支付页
							activity.lineItem = new LineItemBean();	//线路对象传递
							activity.filterSchedule = new FilterOneSchBean();//车次对象传递
							activity.fromCity = new CityBean();				//始发城市
							// Only the start city id is filled in, taken from the order at
							// pageState; its names are empty, and the end city, line and schedule
							// beans are left empty.
							activity.fromCity.setCityId(activity.orders.get(activity.pageState).getFkStartCityId());
							activity.fromCity.setCityPinyin("");
							activity.fromCity.setCityName("");

							activity.toCity = new CityBean();				//到达城市
							Intent pay = new Intent(activity, OrderPayActivity.class);
							pay.putExtra("startcity", activity.fromCity);
							pay.putExtra("endcity", activity.toCity);
							pay.putExtra("lineitem", activity.lineItem);
							pay.putExtra("filteronesch", activity.filterSchedule);
							pay.putExtra("lasttimetag", Constant.LASTTIME_FROM_ORDER);
							pay.putExtra("orderid", orderId);
							activity.startActivity(pay);	//跳转到支付界面

						}else {					//跳转到待支付订单详情页
							Intent detailIntent = new Intent(activity,MyOrderDetailPaymentsActivity.class);
							detailIntent.putExtra("orderId", orderId);
							activity.startActivity(detailIntent);
						}
					} else {
						activity.showCancelledDialog();
					}
				}
				// Runs after every branch of case 90, so the loading dialog is closed whichever
				// way the order is routed.
				activity.cancelLoadingDialog(false);	//关闭加载提示
				break;
		}
	}
}
