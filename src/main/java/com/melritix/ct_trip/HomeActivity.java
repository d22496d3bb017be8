/*
 * Hosts three tabs (home, orders, personal), each an embedded activity inside a TabHost, under a
 * custom bottom bar of layouts, icons and labels. Clicks, push state events, intent extras and
 * resume checks all pick a tab through onClick or setCurrentTab and recolour the bar from res_id
 * and color_id. The orders tab needs a logged-in user; without one the login screen opens and
 * isRunning lets onResume pick the tab afterwards. Two back presses within two seconds report an
 * exit event and end the process.
 */
package com.melritix.ct_trip;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.d.a.g;
import com.melritix.ct_trip.home.BusTicketActivity;
import com.melritix.ct_trip.my.LoginActivity;
import com.melritix.ct_trip.my.MyActivity;
import com.melritix.ct_trip.orders.MyOrderActivity;
import com.melritix.ct_trip.push.receiver.PushMessageStateCollectReceiver;
import com.melritix.ct_trip.push.receiver.PushStateListener;
import com.melritix.ct_trip.update.UpdateChecker;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.NetWorkUtils;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页面Activity:首页、订单、个人
 * 
 */
public class HomeActivity extends ActivityGroup implements View.OnClickListener,PushStateListener {

	private final List<HashMap<String, Object>> viewlist = new ArrayList<HashMap<String, Object>>();
	private TabHost tabHost;
	/**
	 * mTabs, mTabIcon and mTabText share indexes 0 to 2 with mTabSpecs and activitys, so one index
	 * names the same tab everywhere.
	 */
	private final ArrayList<LinearLayout> mTabs = new ArrayList<LinearLayout>();
	private final ArrayList<ImageView> mTabIcon = new ArrayList<ImageView>();
	private final ArrayList<TextView> mTabText = new ArrayList<TextView>();
	private final String[] mTabSpecs = { "首页", "订单", "个人" };

	private final Class<?>[] activitys = { BusTicketActivity.class,
			MyOrderActivity.class, MyActivity.class };
	/**
	 * Row 0 holds the unselected icons and row 1 the selected ones, with one column per tab.
	 */
	private final int res_id[][] = { {R.drawable.nav_home, R.drawable.nav_order, R.drawable.nav_my}, {
			R.drawable.nav_home_pressed, R.drawable.nav_order_pressed,
			R.drawable.nav_my_pressed } };
	/**
	 * Uses the same row scheme as res_id for label colours; only columns 0 to 2 are ever read.
	 */
	private final int color_id[][] = { { R.color.text_tab, R.color.text_tab,
			R.color.text_tab, R.color.text_tab }, { R.color.blue_text, R.color.blue_text,
			R.color.blue_text, R.color.blue_text } };
	private LinearLayout lin_one, lin_two, lin_three;
	private ImageView img_one, img_two, img_three;
	private TextView tv_one, tv_two, tv_three;
	/**
	 * True while the login screen opened from the orders tab is pending, so onResume can choose a
	 * tab on return.
	 */
	private boolean isRunning;
	private TabWidget tabWidget;
	private boolean fromOrderFillin;
	/**
	 * Read from the launching intent in reportBehavior; a value of 2 makes initView open the
	 * orders tab.
	 */
	private int viewTag = 0;
	/**
	 * Two back presses closer than INTERVAL ms apart exit the app; time holds the last counted
	 * press.
	 */
	private final static long INTERVAL = 2000;
	private long time = 0;
	/**
	 * Every tab gets a fresh copy of the same layout, whose root must be an ImageView or the cast
	 * throws.
	 */
	private View bindIndicatorView(int index, String str) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.indicator_tab_home, null);
		return (ImageView) view;
	}
	
	private void reportBehavior() {
		// Sends event type "1" to the service that answers action behavior.Collector, with the
		// screen size given as height*width, for example "1920*1080".
		Intent intent=new Intent();
		intent.putExtra("title", "1");// 当前操作类型
		intent.putExtra("value", "");// 内容值
		intent.putExtra("path", Constant.userVisitPath);// 内容路径
		intent.putExtra("source", Constant.LOCALADRESS);// 源界面
		intent.putExtra("mobile", Constant.userMobile);
		intent.putExtra("sr", Constant.screenHeight+"*"+Constant.screenWidth);
		intent.setAction("behavior.Collector");
		startService(intent);
		// viewTag is read here, so this method must run before initView uses it.
		try {
			viewTag = getIntent().getIntExtra("viewTag", 0);

		} catch (Exception e) {
			viewTag = 0;
		}
	}

	// 初始化界面
	private void initView() {
		fromOrderFillin = getIntent().getBooleanExtra("from_order_fillin",
				false);

		// 布局用linesarlayout
		lin_one = (LinearLayout) findViewById(R.id.lin_home);
		lin_two = (LinearLayout) findViewById(R.id.lin_order);
		lin_three = (LinearLayout) findViewById(R.id.lin_my);

		//底部图标
		img_one = (ImageView) findViewById(R.id.img_home);
		img_two = (ImageView) findViewById(R.id.img_order);
		img_three = (ImageView) findViewById(R.id.img_my);

		//底部文字
		tv_one = (TextView) findViewById(R.id.tv_home);
		tv_two = (TextView) findViewById(R.id.tv_order);
		tv_three = (TextView) findViewById(R.id.tv_my);

		lin_one.setOnClickListener(this);
		lin_two.setOnClickListener(this);
		lin_three.setOnClickListener(this);
		mTabs.add(lin_one);
		mTabs.add(lin_two);
		mTabs.add(lin_three);

		mTabIcon.add(img_one);
		mTabIcon.add(img_two);
		mTabIcon.add(img_three);
		
		mTabText.add(tv_one);
		mTabText.add(tv_two);
		mTabText.add(tv_three);

		tabHost = (TabHost) findViewById(R.id.tab_BinHaiBureau);
		// A TabHost whose tabs hold activities needs the group's local activity manager before any
		// tab is added.
		tabHost.setup(getLocalActivityManager());

		for (int i = 0; i < mTabSpecs.length; i++) {
			Intent intent = new Intent(this, activitys[i]);
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(mTabSpecs[i])
					.setIndicator(
							bindIndicatorView(0, mTabSpecs[i]))
					.setContent(intent);
			tabHost.addTab(tabSpec);
		}
		tabWidget = tabHost.getTabWidget();
		int currentTab = 0;
		LinearLayout currentView = lin_one;
		// 由推送消息打开时按消息类型切换页面
		Intent intent = getIntent();
		// Push type "1" keeps the home tab and "2" picks orders; any other type, or an empty one,
		// leaves the home tab.
		if (intent!=null) {
			String type = intent.getStringExtra("PUSH_MESSAGE_TYPE_EXTRA");
			if (!TextUtils.isEmpty(type)) {
				if (type.equals("1")) {
					currentView = lin_one;
				}else if (type.equals("2")) {
					currentTab = 1;
					currentView = lin_two;
				}
			}
			
		}
		// 由订单页返回首页时切换到订单页
		if (viewTag == 2) {
			// Checked after the push type, so a viewTag of 2 takes precedence over it.
			currentTab = 1;
			currentView = lin_two;
		}
		// onClick colours the bar and may open the login screen; setCurrentTab then shows
		// currentTab even when onClick's login branch did not switch tabs.
		onClick(currentView);
		tabHost.setCurrentTab(currentTab);
		
	}
	@Override
	public void onStateChanged(int type) {
		// Type 0 selects home and type 2 selects orders through onClick; any other type is
		// ignored.
		switch (type) {
		case 0:
			onClick(lin_one);
			break;
		case 2:
			onClick(lin_two);
			break;
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)&& (event.getAction() == KeyEvent.ACTION_DOWN)) {// 监控/拦截/屏蔽返回键
			// time starts at 0, so the first press always shows the toast; for example, presses at
			// 10000 and 11500 ms exit, while presses at 10000 and 12500 ms only show the toast
			// again.
			long currentTime = System.currentTimeMillis();  
	        if (currentTime - time > INTERVAL) {  
	        	Toast.makeText(this, "再按一次退出易行客", Toast.LENGTH_SHORT).show();
	        	time = currentTime;  
	        } else {
	        	// 上传App使用行为数据
				Intent intent = new Intent();
				intent.putExtra("title", "8");// 当前操作类型
				intent.putExtra("value", "");// 内容值
				intent.putExtra("path",Constant.userVisitPath);// 内容路径
				intent.putExtra("source", Constant.LOCALADRESS);// 源界面
				intent.putExtra("mobile", Constant.userMobile);
				intent.putExtra("sr", Constant.screenHeight+"*"+Constant.screenWidth);
				intent.setAction("behavior.Collector");
				startService(intent);
				finish();
	            System.exit(0);  
	        }
			// Only the ACTION_DOWN of the back key is consumed here; the matching ACTION_UP and
			// all other keys go to super.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	@Override
	public void onClick(View v) {
		// The network check only warns and the tab still switches. Constant.userId must not be
		// null, since equals is called on it.
		switch (v.getId()) {
		case R.id.lin_home:
			if(!NetWorkUtils.checkEnable(this)){
				Toast.makeText(this, "当前网络不可用，请检查或稍后再试", Toast.LENGTH_LONG).show();
			}
			tabHost.setCurrentTab(0);
			isRunning = false;
			break;
		case R.id.lin_order:
			if(!NetWorkUtils.checkEnable(this)){
				Toast.makeText(this, "当前网络不可用，请检查或稍后再试", Toast.LENGTH_LONG).show();
			}
			// An empty userId means no login: the tab stays where it is, isRunning is set and the
			// login screen opens.
			if(!Constant.userId.equals("")){
				tabHost.setCurrentTab(1);
				isRunning = false;
			}else{
				isRunning = true;
				startActivity(new Intent(HomeActivity.this, LoginActivity.class));
			}
			break;
		case R.id.lin_my:
			if(!NetWorkUtils.checkEnable(this)){
				Toast.makeText(this, "当前网络不可用，请检查或稍后再试", Toast.LENGTH_LONG).show();
			}
			tabHost.setCurrentTab(2);
			isRunning = false;
			break;
		}
		// The layout matching v is highlighted and the others are reset, even when the orders
		// branch opened the login screen instead of switching tabs.
		for (int i = 0; i < mTabs.size(); i++) {
			if (v.getId() == mTabs.get(i).getId()) {
				mTabIcon.get(i).setImageResource(res_id[1][i]);
				mTabText.get(i).setTextColor(getResources().getColor(color_id[1][i]));
			} else {
				mTabIcon.get(i).setImageResource(res_id[0][i]);
				mTabText.get(i).setTextColor(getResources().getColor(color_id[0][i]));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate, so push state changes are routed to this activity from
		// the start.
		PushMessageStateCollectReceiver.setStateListener(this);
    	super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects it
		// afterwards.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_home);
		new UpdateChecker(this).checkUpdate(true);
		reportBehavior();
		initView();
	}
	@Override
	protected void onPause() {
		super.onPause();
		g.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		g.b(this);
		// On return from login, a logged-in user lands on the personal tab (2). Otherwise home is
		// shown and isRunning stays true, so later resumes repeat this until a tab click clears
		// it.
		if (isRunning == true) {
			if(!Constant.userId.equals("")){
				isRunning = false;
				tabHost.setCurrentTab(2);
				mTabIcon.get(0).setImageResource(res_id[0][0]);
				mTabText.get(0).setTextColor(getResources().getColor(color_id[0][0]));
				mTabIcon.get(1).setImageResource(
						res_id[0][1]);
				mTabText.get(1).setTextColor(getResources().getColor(color_id[0][1]));
				mTabIcon.get(2).setImageResource(res_id[1][2]);
				mTabText.get(2).setTextColor(getResources().getColor(color_id[1][2]));
			}else{
				tabHost.setCurrentTab(0);
				mTabIcon.get(0).setImageResource(res_id[1][0]);
				mTabText.get(0).setTextColor(getResources().getColor(color_id[1][0]));
				mTabIcon.get(1).setImageResource(res_id[0][1]);
				mTabText.get(1).setTextColor(getResources().getColor(color_id[0][1]));
				mTabIcon.get(2).setImageResource(res_id[0][2]);
				mTabText.get(2).setTextColor(getResources().getColor(color_id[0][2]));
			}
		}
		
		// A one-shot flag: it is cleared before use, so the personal tab is forced only on the
		// first resume after the flag is set.
		if (Constant.ISFROMORDERFILLIN == true) {
			Constant.ISFROMORDERFILLIN = false;
			tabHost.setCurrentTab(2);
			mTabIcon.get(0).setImageResource(res_id[0][0]);
			mTabText.get(0).setTextColor(getResources().getColor(color_id[0][0]));
			mTabIcon.get(1).setImageResource(
					res_id[0][1]);
			mTabText.get(1).setTextColor(getResources().getColor(color_id[0][1]));
			mTabIcon.get(2).setImageResource(res_id[1][2]);
			mTabText.get(2).setTextColor(getResources().getColor(color_id[1][2]));
		}

	}

}
