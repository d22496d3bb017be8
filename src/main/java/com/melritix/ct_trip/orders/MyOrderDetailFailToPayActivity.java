/*
 * Shows the detail of an order that was not paid and lets the user expand the ticket list or start
 * payment. initViews binds the views, keeps the loading layout showing with the scroll view
 * hidden, and at once asks OrderDetailRequest for the order whose id comes from the intent.
 * Replies go to FailToPayDetailHandler. The pay button shows a loading dialog and asks
 * PreSaleUtil, built on the same handler, for pre-sale data keyed by the order's start city id.
 */
package com.melritix.ct_trip.orders;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.orders.adapter.AttributeAdapter;
import com.melritix.ct_trip.orders.adapter.OrderDetailAdapter;
import com.melritix.ct_trip.orders.adapter.OrderRefundAdapter;
import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.request.OrderDetailRequest;
import com.melritix.ct_trip.orders.request.PremiumGrouper;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.tk.utils.PreSaleUtil;
import com.melritix.hybird.nj.R;

public class MyOrderDetailFailToPayActivity extends OrderBackToHomeActivity
		implements View.OnClickListener {
	ScrollView scrollView;
	OrderDetailAdapter detailAdapter;
	OrderRefundAdapter priceAdapter;
	AttributeAdapter seatAdapter;
	private String orderId;
	CityBean startCity;
	CityBean endCity;

	PreSaleBean preSale;
	PreSaleUtil routeQueryTask;
	PremiumGrouper detailTask;
	public OrderDetailRequest detailRequest;
	public OrderDetailBean.Detail detail;
	public LinearLayout loadingLayout;
	public LinearLayout childrenLayout;
	TextView loadingText;
	GifView loadingGif;

	/**
	 * Shared by the detail request and the pre-sale task, so both deliver their results through
	 * this one handler.
	 */
	Handler handler = new FailToPayDetailHandler(this);
	TextView endCityText;
	TextView drvDateText;
	TextView drvDateView;
	TextView drvWeekText;
	TextView seatText;
	TextView priceText;
	TextView ticketCountText;
	TextView amountText;
	TextView statusText;
	TextView payText;
	TextView timeText;
	TextView luggageText;
	TextView noteText;
	TextView busTypeText;
	private Button actionButton;
	private LinearLayout ticketsLayout;
	private LinearLayout ticketsDetailLayout;
	ListView ticketList;
	ListView priceList;
	ListView stopList;
	private ImageView arrowImage;

	private void showLoadingGif() {
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}

	/**
	 * Must run after setContentView, because every findViewById here looks up views in
	 * activity_myorderdetail_failtopay.
	 */
	public void initViews() {
		initTitleBarBack();
		setTitleBarText("订单详情");
		// Null when the launching intent has no orderId extra; it is passed unchanged to
		// loadOrderDetail.
		orderId = getIntent().getStringExtra("orderId");
		loadingLayout = (LinearLayout) findViewById(R.id.lin_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingGif = (GifView) findViewById(R.id.gif1);
		showLoadingGif();
		loadingText = (TextView) findViewById(R.id.tv_loading);
		loadingText.setText("努力加载中，请稍等...");
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// Hidden at the start, while the loading layout set visible above is showing.
		scrollView.setVisibility(View.GONE);
		endCityText = (TextView) findViewById(R.id.endcity_textview);
		drvDateText = (TextView) findViewById(R.id.drvDate_textview);
		drvDateView = (TextView) findViewById(R.id.drvDateTv);
		drvWeekText = (TextView) findViewById(R.id.drvWeekTv);
		seatText = (TextView) findViewById(R.id.textView6);
		priceText = (TextView) findViewById(R.id.textView8);
		ticketCountText = (TextView) findViewById(R.id.textView9);
		amountText = (TextView) findViewById(R.id.textView16);
		payText = (TextView) findViewById(R.id.textView18);
		statusText = (TextView) findViewById(R.id.textView20);
		timeText = (TextView) findViewById(R.id.textView12);
		luggageText = (TextView) findViewById(R.id.textView22);
		noteText = (TextView) findViewById(R.id.textView24);
		busTypeText = (TextView) findViewById(R.id.tv_busType);
		actionButton = (Button) findViewById(R.id.button1);
		ticketsLayout = (LinearLayout) findViewById(R.id.lin_tickets);
		ticketsDetailLayout = (LinearLayout) findViewById(R.id.lin_tickets_detail);
		childrenLayout = (LinearLayout) findViewById(R.id.layout_with_children);
		arrowImage = (ImageView) findViewById(R.id.imageView2);

		ticketList = (ListView) findViewById(R.id.listView1);
		priceList = (ListView) findViewById(R.id.listView2);
		stopList = (ListView) findViewById(R.id.listView3);
		detailRequest = new OrderDetailRequest(this, handler);
		// The detail load starts here, before the click listeners and routeQueryTask are set up.
		detailRequest.loadOrderDetail(orderId);

		ticketsLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);

		routeQueryTask = new PreSaleUtil(this, handler);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button1:
			// 去支付
			showLoadingDialog(false);
			// Reads detail, so the pay path needs detail to be assigned before the tap; if it is
			// still null, this throws NullPointerException.
			routeQueryTask
					.loadPreSale(detail.getRequestDetail().getFkStartCityId());
			break;
		case R.id.lin_tickets:
			// isShown is true only when the section and all its ancestors are visible, so each tap
			// flips the section between hidden and shown and swaps the arrow icon to match.
			if (ticketsDetailLayout.isShown()) {
				ticketsDetailLayout.setVisibility(View.GONE);
				arrowImage.setBackgroundResource(R.drawable.icon_arrowx);
			} else {
				ticketsDetailLayout.setVisibility(View.VISIBLE);
				arrowImage.setBackgroundResource(R.drawable.icon_arrows);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorderdetail_failtopay);
		initViews();
	}
}
