/*
 * Shows the device contacts so the user can pick a phone number. onCreate finds the list and
 * loading views, places a LoadingFragment in the loading container and starts ContactLoadThread,
 * which reads the contacts on a separate thread. When a contact is chosen, its mobile goes back to
 * the caller with action tag_pickup and result code 50, and the screen closes.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.tk.adapter.ContactListAdapter;
import com.melritix.ct_trip.tk.adapter.ContactSelectListener;
import com.melritix.ct_trip.utils.PhoneUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

/**
 * 联系人列表界面的Activity
 */
public class ContactListSelectActivity extends BaseActivity implements
		ContactSelectListener {

	ListView contactList;
	ContactListAdapter contactAdapter;
	private LoadingFragment loadingFragment;
	FrameLayout loadingLayout;

	Handler contactHandler = new ContactListHandler(this);
	protected List<PhoneUtil.Contact> contacts;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitleBarText("通讯录");
		initTitleBarBack();
		contactList = (ListView) findViewById(R.id.listView1);
		contactList.setOnItemClickListener(new ContactItemClickListener(this));
		loadingLayout = (FrameLayout) findViewById(R.id.layout_loading);
		showLoading();
	}

	/**
	 * 加载通讯录中联系人的方法
	 */
	private void loadContacts() {
		readContacts();
	}

	/**
	 * 显示加载布局的方法
	 */
	private void showLoading() {
		loadingFragment = new LoadingFragment();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		Bundle arg = new Bundle();
		arg.putString("msg", "努力加载中，请稍等...");
		loadingFragment.setArguments(arg);
		fragmentTransaction.replace(R.id.layout_loading, loadingFragment);
		// If the commit throws, for example after the activity state has been saved, the error is
		// only logged and the loading layout is still made visible.
		try {
			fragmentTransaction.commit();
		} catch (Exception e) {
			Log.i("cp_trip", "-LoadingFragment- fragment load exception");
		}
		loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactlistselect);
		initViews();
		loadContacts();

	}

	public void readContacts() {
		// Returns at once; each call starts a new thread.
		new ContactLoadThread(this).start();
	}

	/**
	 * 当ListView中的联系人被点击时，做出响应的方法
	 */
	@Override
	public void onContactSelected(String mobile) {
		Intent intent = new Intent();
		intent.putExtra("mobile", mobile);
		intent.setAction("tag_pickup");
		// The caller receives the number under the "mobile" extra together with result code 50.
		setResult(50, intent);
		finish();
	}
}
