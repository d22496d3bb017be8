/*
 * Shows the signed-in user's frequent travellers, either as a plain list or as a picker that hands
 * the checked entries back to the caller. initView reads the mode, the selection limit and any
 * not-logged-in passengers from the launching Intent, wires the views and builds a ContactManager
 * around the activity's handler. onResume calls loadVisitors every time the screen becomes
 * visible, so the list is rebuilt after returning from the add screen. The confirm button later
 * reads the checked flags from the shared visitors list to build the result Intent.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean.VisitorsListItem;
import com.melritix.ct_trip.my.utils.ContactManager;
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用旅客界面
 */
public class CommonVisitorsListActivity extends BaseActivity implements
		OnClickListener {
	private Button confirmButton;
	private GifView loadingGif;
	private TextView loadingText;
	private LinearLayout addVisitorsLayout;
	ListView listView;
	CommonVisitorsListAdapter adapter;
	List<ResponseCommonVisitorsBean.VisitorsListItem> visitors;

	int flag;// 1为常用旅客列表，其他为选择常用旅客（101、103回传选择结果）
	
	ContactManager dataLoader;
	
	int maxCount;// 最大可选人数
	int remainingCount;// 除去未登录旅客后的可选人数
	PassengerListBean unloginPassengers;
	
	LinearLayout mainLayout;
	
	public LinearLayout loadingLayout;// 加载布局
	
	Handler handler = new CommonVisitorsListHandler(this);

	List<VisitorsListItem> extraVisitors;

	private void initView() {
		initTitleBarBack();
		flag = getIntent().getIntExtra("commonflag", 1);
		// Defaults to 5 when no "max" extra is passed; maxCount keeps this original cap while
		// remainingCount is reduced below for passengers already chosen outside this list.
		remainingCount = getIntent().getIntExtra("max", 5);
		maxCount=remainingCount;
		if (getIntent().getAction() != null
				&& "tag_passenger".equals(getIntent().getAction())) {
			unloginPassengers = (PassengerListBean) getIntent()
					.getSerializableExtra("unloginpassenger");
			// Example: max 5 with 2 not-logged-in passengers leaves remainingCount at 3. This
			// branch needs the "unloginpassenger" extra whenever the action is "tag_passenger".
			remainingCount = remainingCount - unloginPassengers.getPassengers().size();
		} else {
			unloginPassengers = null;
		}
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		visitors = new ArrayList<VisitorsListItem>();
		listView = (ListView) findViewById(R.id.listView1);
		addVisitorsLayout = (LinearLayout) findViewById(R.id.layout_add_visitors);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		addVisitorsLayout.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.button1);
		confirmButton.setOnClickListener(this);
		loadingLayout = (LinearLayout)findViewById(R.id.lin_loading);
		loadingGif = (GifView)findViewById(R.id.gif1);
		loadingText = (TextView)findViewById(R.id.loading_tv);
		dataLoader = new ContactManager(handler,this);
		// Mode 1 is view-only and leaves the confirm button at its layout visibility; any other
		// value shows the button and retitles the screen for selection.
		if (flag == 1) {
			setTitleBarText("常用旅客");
		} else {
			setTitleBarText("选择常用旅客");
			listView.setFooterDividersEnabled(false);
			confirmButton.setVisibility(View.VISIBLE);
		}
		loadingText.setText("努力加载中，请稍等...");
		startLoadingAnimation();
	}
	
	
	/**
	 * 开始播放加载动画
	 */
	private void startLoadingAnimation(){
		loadingGif.setGifImage(R.drawable.icon_loading);
		loadingGif.setGifImageType(GifImageType.COVER);
	}
	
	/**
	 * 加载常用旅客列表
	 */
	final void loadVisitors(){
		if(!mainLayout.isShown()){
			mainLayout.setVisibility(View.VISIBLE);
		}
		// Detaching the adapter and clearing the list before each query keeps rows from an earlier
		// load from showing or being returned twice when onResume runs again.
		listView.setAdapter(null);
		if(visitors.size()>0){
			visitors.clear();
		}
		adapter = null;
		loadingLayout.setVisibility(View.VISIBLE);
		// Uses the global Constant.userId, so the list always belongs to whoever is signed in at
		// the moment of the query.
		dataLoader.queryOftenContacts(Constant.userId, "1");
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.button1:
			// 数据打包，回传
			if (visitors != null && visitors.size() > 0) {
				List<ResponseCommonVisitorsBean.VisitorsListItem> datas = new ArrayList<ResponseCommonVisitorsBean.VisitorsListItem>();
				for (ResponseCommonVisitorsBean.VisitorsListItem visitor : visitors) {
					if (visitor.isChecked()) {
						datas.add(visitor);
					}
				}
				Intent intent;
				PassengerListBean responseBean = new PassengerListBean();
				responseBean.setPassengers(datas);
				// Flag 101 returns the chosen visitors plus the not-logged-in passengers left
				// after dropping any whose card code matches a chosen one, under result code 42.
				if (flag == 101) {
					intent = new Intent();
					intent.putExtra("data_list", responseBean);
					for (int i = 0; i < responseBean.getPassengers().size(); i++) {
						for (int j = 0; j < unloginPassengers.getPassengers()
								.size(); j++) {
							if (((ResponseCommonVisitorsBean.VisitorsListItem) unloginPassengers.getPassengers().get(j))
									.getCardCode()
									.equals(((ResponseCommonVisitorsBean.VisitorsListItem) responseBean.getPassengers().get(i))
											.getCardCode())) {
								unloginPassengers.getPassengers().remove(j);
							}
						}
					}
					intent.putExtra("data_list2", unloginPassengers);
					setResult(42, intent);
				}
				// Flag 103 returns only the chosen visitors with result code 43; any other flag
				// sets no result.
				if (flag == 103) {
					intent = new Intent();
					intent.putExtra("data_list", responseBean);
					setResult(43, intent);
				}
			}
			finish();
			break;

		case R.id.layout_add_visitors:// 新增常用旅客
			Intent intent1 = new Intent(CommonVisitorsListActivity.this,
					CommonVisitorsAddActivity.class);
			// Not started for a result; a newly added traveller appears because onResume reloads
			// the list on return.
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_common_visitors_query_list);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadVisitors();
	}
	
}
