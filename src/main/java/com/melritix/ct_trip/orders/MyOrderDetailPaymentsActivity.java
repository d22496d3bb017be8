/*
 * Shows the detail of an order that is still awaiting payment. onCreate sets the layout and calls
 * initViews, which binds the views and requests the order detail through an OrderDetailRequest
 * wired to PaymentHandler. onCreate then registers a CountdownReceiver for the "orderpayments"
 * broadcast, and onDestroy unregisters it. onClick checks the order status with a fresh
 * OrderStatusRequest, asks for confirmation before cancelling, and folds or unfolds the ticket
 * list.
 */
package com.melritix.ct_trip.orders;

import android.content.IntentFilter;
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
import com.melritix.ct_trip.orders.adapter.AttributeAdapter;
import com.melritix.ct_trip.orders.adapter.OrderDetailAdapter;
import com.melritix.ct_trip.orders.adapter.OrderRefundAdapter;
import com.melritix.ct_trip.orders.bean.OrderDetailBean.Detail;
import com.melritix.ct_trip.orders.bean.OrderStatusBean;
import com.melritix.ct_trip.orders.request.CancelOrderRequest;
import com.melritix.ct_trip.orders.request.OrderDetailRequest;
import com.melritix.ct_trip.orders.request.OrderStatusRequest;
import com.melritix.ct_trip.orders.request.PremiumGrouper;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.hybird.nj.R;

/**
 * 待支付订单详情
 */
public class MyOrderDetailPaymentsActivity extends BaseActivity implements View.OnClickListener {

	/**加载进度条相关控件*/
	public LinearLayout loadingLayout, childLayout;			//进度布局，儿童票布局
	TextView loadingText;										//进度文字
	GifView loadingGif;											//进度条

	/**内容展示相关控件*/
	ScrollView scrollView;										//内容视图
	
	private LinearLayout ticketsLayout,ticketsDetailLayout;
	LinearLayout payTimeLayout;	// 支付时间

	private ImageView ticketArrow;
	ImageView payTimeImage;
	TextView endCityText, driveDateText, driveDateTv, driveWeekTv;

	TextView textView6, textView8, textView9,textView16,textView13;
	TextView textView18, textView20, textView12;
	TextView textView22, textView24;
	TextView busTypeText;

	/**引用到的其他控件*/
	ListView listView1;
	ListView listView2;
	ListView listView3;

	private Button cancelButton, checkStatusButton;			//取消订单，查询订单状态

	/**ListView数据相关*/
	OrderDetailAdapter orderDetailAdapter;					//订单详情列表适配器
	AttributeAdapter attributeAdapter;					//订单属性列表适配器
	OrderRefundAdapter refundAdapter;					//订单退款列表适配器

	/**
	 * 订单号、订单请求对象与订单详情
	 */
	String orderId;
	public OrderDetailRequest orderDetailRequest;
	public CancelOrderRequest cancelRequest;
	public Detail orderDetail;

	/**
	 * Static, so these values are shared by every instance of this activity and outlive any single
	 * instance. Each starts at -1.
	 */
	static int payTimeState = -1;
	static int paidState = -1;
	static int cancelState = -1;

	String[] attributeArray;
	PremiumGrouper premiumGrouper;
	LineItemBean lineItem;//线路信息相关
	FilterOneSchBean filterOneSch;//班次信息
	CityBean startCity, endCity;
	OrderStatusBean orderResponse;

	public OrderStatusRequest orderStatusRequest;	//订单状态请求
	
	/**
	 * 在消息队列中实现消息传递
	 */
    Handler handler = new PaymentHandler(this);

	/**
	 * 注册待支付的刷新消息
	 */
	String orderPaymentsAction = "orderpayments";
	private CountdownReceiver receiver;
	/**
	 * Builds a filter for the single "orderpayments" action. Integer.MAX_VALUE priority puts this
	 * receiver first for ordered broadcasts of that action.
	 */
	private void registerCountdownReceiver() {
		if (orderPaymentsAction != null) {
			receiver = new CountdownReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(orderPaymentsAction);
			filter.setPriority(Integer.MAX_VALUE);
			registerReceiver(receiver, filter);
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

		// Null when the intent has no "orderId" extra.
		orderId = getIntent().getStringExtra("orderId");

		//进度响应控件初始化
		loadingLayout = (LinearLayout) findViewById(R.id.lin_loading);							//加载相关初始化
		loadingLayout.setVisibility(View.VISIBLE);
		loadingGif = (GifView) findViewById(R.id.gif1);
		initLoadingGif();
		loadingText = (TextView) findViewById(R.id.tv_loading);
		loadingText.setText("努力加载中，请稍等...");

		//内容初始化
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		// Content stays hidden behind the loading panel until the detail response is handled.
		scrollView.setVisibility(View.GONE);
		endCityText = (TextView) findViewById(R.id.endcity_textview);	//到达城市
		driveDateText = (TextView) findViewById(R.id.drvDate_textview); //发车时间
		driveDateTv = (TextView)  findViewById(R.id.drvDateTv);
		driveWeekTv = (TextView) findViewById(R.id.drvWeekTv);			//星期

		textView6 = (TextView) findViewById(R.id.textView6);
		textView8 = (TextView) findViewById(R.id.textView8);
		textView9 = (TextView) findViewById(R.id.textView9);
		textView16 = (TextView) findViewById(R.id.textView16);

		textView18 = (TextView) findViewById(R.id.textView18);
		textView20 = (TextView) findViewById(R.id.textView20);
		textView12 = (TextView) findViewById(R.id.textView12);

		textView22 = (TextView) findViewById(R.id.textView22);
		textView24 = (TextView) findViewById(R.id.textView24);
		busTypeText = (TextView) findViewById(R.id.tv_busType);

		textView13 = (TextView) findViewById(R.id.textView13);

		//操作按钮相应初始化
		cancelButton = (Button)findViewById(R.id.button2);						//取消订单
		checkStatusButton = (Button)findViewById(R.id.button1);					//查询订单状态

		ticketsLayout = (LinearLayout) findViewById(R.id.lin_tickets);		//车票信息折叠
		ticketsDetailLayout = (LinearLayout) findViewById(R.id.lin_tickets_detail);
		childLayout = (LinearLayout) findViewById(R.id.layout_with_children);
		payTimeLayout = (LinearLayout) findViewById(R.id.pay_time_lin);
		ticketArrow = (ImageView) findViewById(R.id.imageView2);
		payTimeImage = (ImageView) findViewById(R.id.pay_time_img);

		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);
		listView3 = (ListView) findViewById(R.id.listView3);

		orderDetailRequest = new OrderDetailRequest(MyOrderDetailPaymentsActivity.this, handler);
		// Results are delivered to handler, a PaymentHandler bound to this activity.
		orderDetailRequest.loadOrderDetail(orderId);

		ticketsLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);		//取消订单
		checkStatusButton.setOnClickListener(this);	//查看订单状态
	}

	/**
	 * 订单支付时间已经过期
	 */
	public void showPayTimeExpiredDialog() {
		// The "知道了" choice goes to DismissRefreshListener. The second button text is empty and its
		// listener is null.
		showChooseDoubleDialog(1, "订单支付时间已过，您可以重新下单", "知道了", new DismissRefreshListener(this), "", null, false);
	}

	/**
	 * 点击按钮事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button1:						//查询订单状态
				showLoadingDialog(false);				//显示加载信息
				// A new request object is built on every tap and stored in the field, and the
				// result is posted to handler.
				orderStatusRequest = new OrderStatusRequest(context, handler, false);
				orderStatusRequest.checkOrderStatus(orderId);
				break;
			case R.id.button2:						//取消订单
				// "是" goes to CancelOrderClickListener and "否" goes to DismissDialogListener, and
				// both receive this activity.
				showChooseDoubleDialog(2, "是否确定取消订单", "是", new CancelOrderClickListener(this), "否",new DismissDialogListener(this), false);
				break;
			case R.id.lin_tickets:					//车票信息
				if (ticketsDetailLayout.isShown()) {
					ticketsDetailLayout.setVisibility(View.GONE);
					ticketArrow.setBackgroundResource(R.drawable.icon_arrowx);
				} else {
					ticketsDetailLayout.setVisibility(View.VISIBLE);
					ticketArrow.setBackgroundResource(R.drawable.icon_arrows);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_myorderdetail_payments);
		initViews();
		// Registered after initViews. onDestroy unregisters the same receiver instance.
		registerCountdownReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
