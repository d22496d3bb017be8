/*
 * Shows the user's order list with pull-to-refresh paging and sends a tapped order either to the
 * matching detail screen or to a pay-status check. onResume creates an OrderListRequest bound to
 * the activity's handler and loads page 1. Header pulls reload page 1, and footer pulls load the
 * next page until they pass the page count from the last loaded list. Tapped rows go through
 * openOrderDetail, which works out a status from the order's status and pay codes via
 * OrderStatusHelper.
 */
package com.melritix.ct_trip.orders;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.orders.adapter.OrderItemAdapter;
import com.melritix.ct_trip.orders.bean.OrderListBean.OrderList;
import com.melritix.ct_trip.orders.bean.OrderStatusBean;
import com.melritix.ct_trip.orders.request.OrderListRequest;
import com.melritix.ct_trip.orders.request.OrderStatusRequest;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.hybird.nj.R;

import java.util.List;

public class MyOrderActivity extends BaseActivity implements
		OnFooterRefreshListener, OnHeaderRefreshListener {
	public ListView listView;
	public List<OrderList> orders;
	public List<OrderList> pagedOrders;
	public List<OrderList> cachedOrders;
	public OrderListRequest orderListLoader;
	public OrderStatusRequest payTask;
	public LinearLayout loadingLayout;
	TextView loadingText;
	GifView loadingGif;
	PullToRefreshView refreshView;
	OrderItemAdapter orderAdapter;
	OrderStatusBean orderStatus;
	LineItemBean lineItem;
	FilterOneSchBean filterSchedule;
	CityBean fromCity;
	CityBean toCity;
	int pageState;
	/**
	 * 1-based number of the last requested page; onResume and header refresh reset it to 1, and
	 * footer refresh advances it.
	 */
	int pageNo = 1;
	boolean autoLoad = true;
	Handler handler = new MyOrderHandler(this);
	private boolean fromOrderFillin;
	/**
	 * Starts true so the first onResume loads the list; after that, only Constant.ORDERREFRESH
	 * triggers a reload.
	 */
	private boolean needRefresh = true;

	private void showLoadingGif() {
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}

	public void initViews() {
		fromOrderFillin = getIntent().getBooleanExtra("from_order_fillin",
				false);
		listView = (ListView) findViewById(R.id.listView1);
		loadingLayout = (LinearLayout) findViewById(R.id.lin_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingGif = (GifView) findViewById(R.id.gif1);
		showLoadingGif();
		loadingText = (TextView) findViewById(R.id.tv_TitleBarRightText);
		loadingText.setText("努力加载中，请稍等...");
		refreshView = (PullToRefreshView) findViewById(R.id.pullToRefreshView1);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		listView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	/**
	 * Picks the next screen from the status computed from the row's status and pay codes. A
	 * success or refund label opens the paid detail. Status 9 starts a status check for a payable
	 * order or shows the unpayable dialog otherwise. Anything else opens the fail-to-pay detail.
	 * position indexes orders, so it must fall within that list.
	 */
	public void openOrderDetail(int position, boolean isCheckPayStatus) {
		String statusNum = orders.get(position).getOrderStatus().toString()
				.trim();
		String payStatusCode = orders.get(position).getPayStatus().toString()
				.trim();
		if ("订单成功" == OrderStatusHelper.getStatusText(OrderStatusHelper
				.computeStatus(statusNum, payStatusCode))
				|| "退款处理中" == OrderStatusHelper.getStatusText(OrderStatusHelper
						.computeStatus(statusNum, payStatusCode))
				|| "已退款" == OrderStatusHelper.getStatusText(OrderStatusHelper
						.computeStatus(statusNum, payStatusCode))) {
			Intent i = new Intent(this, MyOrderDetailPaidActivity.class);
			i.putExtra("orderId", orders.get(position).getOrderId());
			startActivity(i);
		} else if (9 == OrderStatusHelper.computeStatus(statusNum,
				payStatusCode)) {
			if (orders.get(position).getCanPayFlag().equals("Y")) {
				// 能支付
				showLoadingDialog(false);
				// Each tap builds a fresh OrderStatusRequest that reports to this activity's
				// handler, and isCheckPayStatus is passed through unchanged.
				payTask = new OrderStatusRequest(context, handler,
						isCheckPayStatus);
				payTask.checkOrderStatus(orders.get(position).getOrderId());

			} else {
				// 不能支付
				showMobileUnpayableDialog();
			}
		} else {
			Intent i = new Intent(this, MyOrderDetailFailToPayActivity.class);
			i.putExtra("orderId", orders.get(position).getOrderId());
			startActivity(i);
		}
	}

	public void showCancelledDialog() {
		showChooseDoubleDialog(1, "该订单状态已取消，请重新下单", "知道了",
				new ChooseDialogConfirmListener(this), "", null, false);
	}

	public void showMobileUnpayableDialog() {
		showChooseDoubleDialog(1, "订单中的保险不支持手机端支付，请在电脑端支付", "知道了",
				new ChooseDialogCancelListener(this), "", null, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		initViews();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNo grows before the bound check. With 3 pages, a pull from page 3 makes it 4, shows
		// the tip and leaves it at 4, and further pulls keep raising it until a header refresh or
		// onResume resets it.
		pageNo++;

		// Uses the page count from the most recent list response; a non-numeric value throws
		// NumberFormatException.
		int pageCount = Integer
				.parseInt(orderListLoader.getOrderList().getPages());
		if (pageNo > pageCount) {
			tip("没有更多订单");
			refreshView.onFooterRefreshComplete();
		} else {
			orderListLoader.loadOrderList(pageNo + "", false);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		autoLoad = false;
		pageNo = 1;
		orderListLoader.loadOrderList("1", true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (Constant.ORDERREFRESH || needRefresh) {

			// Both flags are cleared before loading, so later resumes do not reload unless
			// ORDERREFRESH is set again.
			Constant.ORDERREFRESH = false;
			needRefresh = false;
			orderListLoader = new OrderListRequest(this, handler);
			pageNo = 1;
			orderListLoader.loadOrderList("1", true);
		}
	}

}
