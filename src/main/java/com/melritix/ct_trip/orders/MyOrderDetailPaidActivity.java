/*
 * Shows the detail of a paid order. onCreate sets the layout, and initViews binds the views and
 * builds a RefundRequest on refundHandler and an OrderDetailRequest on handler, then requests the
 * detail for the orderId taken from the intent. The loading panel stays visible and the content is
 * hidden until that request completes. updateButtons maps the computed order status and the refund
 * flags to the visibility of the pre-sale and refund buttons. onClick serves the pre-sale,
 * ticket-fold, refund-notice, refund-apply and refund-history actions, and most of these read the
 * detail field. A new intent with action "getOrderDetail" reloads the same order, and onDestroy
 * shuts down the refund request's executor.
 */
package com.melritix.ct_trip.orders;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.orders.activity.RefundApplyActivity;
import com.melritix.ct_trip.orders.activity.RefundDetailActivity;
import com.melritix.ct_trip.orders.adapter.AttributeAdapter;
import com.melritix.ct_trip.orders.adapter.OrderDetailAdapter;
import com.melritix.ct_trip.orders.adapter.OrderPayAdapter;
import com.melritix.ct_trip.orders.adapter.OrderRefundAdapter;
import com.melritix.ct_trip.orders.adapter.OrderTicketAdapter;
import com.melritix.ct_trip.orders.bean.OrderDetailBean.Detail;
import com.melritix.ct_trip.orders.bean.RefundNoticeBean;
import com.melritix.ct_trip.orders.request.OrderDetailRequest;
import com.melritix.ct_trip.orders.request.PremiumGrouper;
import com.melritix.ct_trip.orders.request.RefundRequest;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.tk.utils.PreSaleUtil;
import com.melritix.hybird.nj.R;

/**
 * 已支付订单详情界面
 */
public class MyOrderDetailPaidActivity extends BaseActivity implements View.OnClickListener {

	/**加载进度条相关控件*/
	public LinearLayout loadingLayout, childrenLayout;			//进度布局，儿童票布局
	TextView loadingText;										//进度文字
	GifView loadingGif;											//进度条

	/**内容展示相关控件*/
	ScrollView scrollView;										//内容视图
	private LinearLayout ticketsLayout, ticketsDetailLayout;	//车票信息布局，车票详情布局
	LinearLayout ticketGetLayout, ticketGetMsgLayout;			//取票布局，取票提醒布局
	LinearLayout upPlaceLayout;									//上车地点布局
	LinearLayout extraLayout;
	private ImageView ticketArrow;								//折叠按钮
	ImageView ticketGetImage, ticketGetMsgImage;

	/**Activity内容展示用的TextView*/
	TextView endCityText, driveDateText, driveDateTv, driveWeekTv;		//目的城市，车票预约时间
	TextView textView6, textView8, textView9, textView41,textView37,textView16;
	TextView textView18, textView20, textView12;

	TextView textView22, textView24, textView43;
	TextView upPlaceAddressText, busTypeText;					//上车点地址，客车类型

	/**引用到的其他控件*/
	ListView listView1, listView2, listView3, listView4, listView5;
	private Button preSaleButton;						//预约发车
	private Button refundInfoButton, refundApplyButton, refundQueryButton;	//退票须知，退票申请，退票记录
	LinearLayout refundLayout;						//退票功能整体布局

	/**ListView数据相关*/
	OrderDetailAdapter orderDetailAdapter;					//订单详情列表适配器
	AttributeAdapter attributeAdapter;					//订单属性列表适配器
	OrderRefundAdapter orderRefundAdapter;					//订单退款列表适配器
	OrderTicketAdapter typeOneAdapter;					//订单车票列表适配器
	OrderPayAdapter typeTwoAdapter;

	/**
	 * 订单号、城市与订单请求对象
	 */
	private String orderId;
	CityBean startCity;
	public OrderDetailRequest orderDetailRequest;
	CityBean endCity;

	PreSaleBean preSale;
	PreSaleUtil preSaleUtil;						//预约发车请求类

	PremiumGrouper premiumGrouper;

	RefundRequest refundRequest;						//退票请求类
	RefundNoticeBean refundRemark;
	/**
	 * Stays null until something assigns it. onClick reads it for the pre-sale, refund-notice,
	 * refund-apply and refund-history actions, so it must be set before those buttons are tapped.
	 */
	public Detail detail;						//订单详情

	/**
	 * 在消息队列中实现消息传递
	 */
	@SuppressLint("HandlerLeak")
    Handler handler = new PaidDetailHandler(this);
	/**
	 * Refund-notice results come back on this handler, kept apart from handler, which serves the
	 * order-detail and pre-sale requests.
	 */
	@SuppressLint("HandlerLeak")
    private Handler refundHandler = new RefundRemarkHandler(this);	//退票相关消息传递

	/**
	 * 更新可见按钮
	 */
	final void updateButtons(Detail detail) {

		// Compared against both refund flags below. Either one equal to the string "false" hides
		// the refund-apply button.
		String flag = "false";
		// computeStatus is called again for each comparison, always with the same two inputs.
		// Codes 2, 5 and 6 show all four buttons. Code 1 hides only the refund-history button.
		// Codes 3, 4, 7 and 8 hide only the refund-apply button. Any other code leaves each button
		// as it already was.
		if (2 == OrderStatusHelper.computeStatus(detail.getOrderVoMap().getOrderStatus(), detail.getOrderVoMap().getPayStatus())
				|| 5 == OrderStatusHelper.computeStatus(detail.getOrderVoMap().getOrderStatus(), detail.getOrderVoMap().getPayStatus())
				|| 6 == OrderStatusHelper.computeStatus(detail.getOrderVoMap().getOrderStatus(), detail.getOrderVoMap().getPayStatus())) {

			refundApplyButton.setVisibility(View.VISIBLE);
			refundInfoButton.setVisibility(View.VISIBLE);
			refundQueryButton.setVisibility(View.VISIBLE);
			preSaleButton.setVisibility(View.VISIBLE);

		} else if (1 == OrderStatusHelper.computeStatus(detail.getOrderVoMap().getOrderStatus(), detail.getOrderVoMap().getPayStatus())) {
			refundApplyButton.setVisibility(View.VISIBLE);
			refundInfoButton.setVisibility(View.VISIBLE);
			refundQueryButton.setVisibility(View.INVISIBLE);
			preSaleButton.setVisibility(View.VISIBLE);

		} else if(3 == OrderStatusHelper.computeStatus(detail.getOrderVoMap().getOrderStatus(), detail.getOrderVoMap().getPayStatus())
				|| 4 == OrderStatusHelper.computeStatus(detail.getOrderVoMap().getOrderStatus(), detail.getOrderVoMap().getPayStatus())
				|| 7 == OrderStatusHelper.computeStatus(detail.getOrderVoMap().getOrderStatus(), detail.getOrderVoMap().getPayStatus())
				|| 8 == OrderStatusHelper.computeStatus(detail.getOrderVoMap().getOrderStatus(), detail.getOrderVoMap().getPayStatus())){
			refundApplyButton.setVisibility(View.INVISIBLE);
			refundInfoButton.setVisibility(View.VISIBLE);
			refundQueryButton.setVisibility(View.VISIBLE);
			preSaleButton.setVisibility(View.VISIBLE);
		}

		// Runs after the status branch, so it overrides it. For example, status 2 with the order's
		// refundFlag "false" ends with refund-apply invisible and the other three buttons visible.
		if (flag.equals(detail.getRequestDetail().getRefundFlag()) || flag.equals(detail.getOrderVoMap().getRefundFlag())) {
			refundApplyButton.setVisibility(View.INVISIBLE);
		}

		// Forces refund history visible even for status 1, but the refund-count check below can
		// still hide it again.
		if ("1".equals(detail.getRequestDetail().getExtraFlag())) {			//附加产品，不显示退票申请按钮
			refundApplyButton.setVisibility(View.INVISIBLE);
			refundQueryButton.setVisibility(View.VISIBLE);
		}

		if ("-1".equals(detail.getRequestDetail().getChildRefundFlag())) {
			//子票标记暂不影响按钮
		}

		// A count of zero or less hides refund history. A null or non-numeric value makes parseInt
		// throw, which is caught and printed, so the visibility set above is kept.
		String num = detail.getOrderVoMap().getRefundDetailNum();
		try {
			if (Integer.parseInt(num) <= 0) {
                refundQueryButton.setVisibility(View.INVISIBLE);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载进度的GIF动画
	 */
	private void initLoadingGif() {
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}

	/**
	 * 初始化控件与事件
	 */
	public void initViews() {
		initTitleBarBack();
		setTitleBarText("订单详情");
		// Built first in initViews so that onDestroy has a refundRequest whose executor it can
		// shut down.
		refundRequest = new RefundRequest(context,refundHandler);
		
		// When the extra is missing, orderId stays null and null is what gets passed to
		// loadOrderDetail.
		if (getIntent().getStringExtra("orderId") != null) {
			orderId = getIntent().getStringExtra("orderId");
		}

		//加载进度相关控件
		loadingLayout = (LinearLayout) findViewById(R.id.lin_loading);
		// Loading is shown and the scroll view hidden below, so only the progress panel is visible
		// until the response arrives.
		loadingLayout.setVisibility(View.VISIBLE);

		loadingGif = (GifView) findViewById(R.id.gif1);
		initLoadingGif();

		loadingText = (TextView) findViewById(R.id.tv_loading);
		loadingText.setText("努力加载中，请稍等...");

		//内容展示相关控件
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		scrollView.setVisibility(View.GONE);
		endCityText = (TextView) findViewById(R.id.endcity_textview);				//目的城市
		driveDateText = (TextView) findViewById(R.id.drvDate_textview);				//车票预约日期
		driveDateTv = (TextView) findViewById(R.id.drvDateTv);
		driveWeekTv = (TextView) findViewById(R.id.drvWeekTv);						//星期

		textView6 = (TextView) findViewById(R.id.textView6);
		textView8 = (TextView) findViewById(R.id.textView8);
		textView9 = (TextView) findViewById(R.id.textView9);
		textView41 = (TextView) findViewById(R.id.textView41);
		textView37 = (TextView) findViewById(R.id.textView37);
		textView16 = (TextView) findViewById(R.id.textView16);

		textView18 = (TextView) findViewById(R.id.textView18);
		textView20 = (TextView) findViewById(R.id.textView20);
		textView12 = (TextView) findViewById(R.id.textView12);

		textView22 = (TextView) findViewById(R.id.textView22);
		textView24 = (TextView) findViewById(R.id.textView24);
		textView43 = (TextView) findViewById(R.id.textView43);
		upPlaceAddressText = (TextView) findViewById(R.id.tv_upplaceaddress);		//上车点地址
		busTypeText = (TextView) findViewById(R.id.tv_busType);						//客车类型

		preSaleButton = (Button) findViewById(R.id.button1);						//预约发车
		refundApplyButton = (Button) findViewById(R.id.btn_refund_apply);			//退票申请
		refundInfoButton = (Button) findViewById(R.id.btn_refund_info);				//退票须知
		refundQueryButton = (Button) findViewById(R.id.btn_refund_query);			//退票记录
		refundLayout = (LinearLayout) findViewById(R.id.layout_refund);				//退票整体功能

		refundInfoButton.setOnClickListener(this);
		refundApplyButton.setOnClickListener(this);
		refundQueryButton.setOnClickListener(this);

		//可折叠的布局内容
		ticketsLayout = (LinearLayout) findViewById(R.id.lin_tickets);				//车票信息
		ticketsDetailLayout = (LinearLayout) findViewById(R.id.lin_tickets_detail);	//车票信息折叠详情
		ticketGetLayout = (LinearLayout) findViewById(R.id.lin_ticket_get);			//取票折叠部分
		ticketGetMsgLayout = (LinearLayout) findViewById(R.id.lin_ticket_get_msg);	//取票提醒折叠部分
		upPlaceLayout = (LinearLayout) findViewById(R.id.lin_upplaceaddress);		//上车地址
		extraLayout = (LinearLayout) findViewById(R.id.layout_extra);				//加班车标记
		childrenLayout = (LinearLayout) findViewById(R.id.layout_with_children);	//含有儿童票提示

		ticketArrow = (ImageView) findViewById(R.id.imageView2);					//点开详情的按钮
		ticketGetImage = (ImageView) findViewById(R.id.img_ticket_get);
		ticketGetMsgImage = (ImageView) findViewById(R.id.img_ticket_get_msg);


		//引用到的其他控件
		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);
		listView3 = (ListView) findViewById(R.id.listView3);
		listView4 = (ListView) findViewById(R.id.listView4);
		listView5 = (ListView) findViewById(R.id.listView5);

		// The response is delivered to handler, the same handler that preSaleUtil uses further
		// down.
		orderDetailRequest = new OrderDetailRequest(MyOrderDetailPaidActivity.this, handler);
		// The request starts before the preSale button and tickets click listeners are attached
		// below. Those handlers read detail, which is null until the response arrives.
		orderDetailRequest.loadOrderDetail(orderId);		//请求订单数据

		preSaleButton.setOnClickListener(this);
		ticketsLayout.setOnClickListener(this);					//车票信息折叠

        // Built after the detail request has started. The pre-sale click relies on this field
        // being set by then.
        preSaleUtil = new PreSaleUtil(MyOrderDetailPaidActivity.this, handler);
    }

	/**
	 * 点击按钮事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button1:								//预约发车
				showLoadingDialog(false);
				// Uses detail, so this assumes the detail has loaded; the button only becomes
				// meaningful after updateButtons has run.
				preSaleUtil.loadPreSale(detail.getRequestDetail().getFkStartCityId());
				break;

			case R.id.lin_tickets:							//车票信息
				// isShown is true only when the view and all its ancestors are visible, so each
				// tap toggles the ticket list and swaps the arrow icon between the collapsed and
				// expanded images.
				if (ticketsDetailLayout.isShown()) {
					ticketsDetailLayout.setVisibility(View.GONE);			//隐藏车票列表
					ticketArrow.setBackgroundResource(R.drawable.icon_arrowx);
				} else {
					ticketsDetailLayout.setVisibility(View.VISIBLE);		//显示车票列表
					ticketArrow.setBackgroundResource(R.drawable.icon_arrows);
				}
				break;
			case R.id.btn_refund_info:				//退票须知
				// The notice is looked up by the detail's carry-station id, and the result arrives
				// on refundHandler.
				refundRequest.loadRefundNotice(detail.getRequestDetail().getLocalCarrayStaId());
				break;
			case R.id.btn_refund_apply:				//退票申请
				Intent refundApply = new Intent(this, RefundApplyActivity.class);
				// The whole Detail object travels as an extra, which requires it to be
				// Serializable or Parcelable.
				refundApply.putExtra("detail", detail);
				startActivity(refundApply);
				break;
			case R.id.btn_refund_query:				//退票记录
				Intent refund = new Intent(this, RefundDetailActivity.class);
				// Refund history receives both the order id and the full detail.
				refund.putExtra("orderId", orderId);
				refund.putExtra("orderDetail", detail);
				startActivity(refund);
				break;
		}
	}

	/**
	 * 创建Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initViews, because every findViewById call there needs this layout to
		// be inflated.
		this.setContentView(R.layout.activity_myorderdetail_paid);
		initViews();
	}

	/**
	 * 关闭线程
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the refund request's worker threads once the activity is gone.
		refundRequest.shutdownExecutor();
	}

	/**
	 * 重新开启，通知刷新页面
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only this action triggers a refresh. It reloads with the stored orderId, not one taken
		// from the new intent, and shows the loading panel again.
		if ("getOrderDetail".equals(intent.getAction())) {
			orderDetailRequest.loadOrderDetail(orderId);
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}
}
