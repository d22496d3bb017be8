/*
 * Shows the about screen: once the layout is set, it fills the title bar and a text view with the
 * installed app's version name, read from the package manager.
 */
package com.melritix.ct_trip.my;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.hybird.nj.R;

/**
 * 我的=》设置=》关于我们
 *
 */
public class AboutUsActivity extends BaseActivity{
	
	private TextView versionTextView;
	
	//加载数据
	private void initViews() {
		setTitleBarText("关于我们");
		initTitleBarBack();
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		versionTextView = (TextView) findViewById(R.id.versionTv);
		
		// getVersionName can throw NameNotFoundException; it is caught and printed, and the text
		// view keeps whatever text the layout gave it.
		try {
			versionTextView.setText("当前版本"+getVersionName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
		
	// 获取版本号
	private String getVersionName() throws NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// 获取当前应用的包信息
		PackageInfo packInfo = packageManager
		        .getPackageInfo(getPackageName(), 0);
		String version = packInfo.versionName;
		// Prefixes a V, so a versionName of 2.1 is shown as 当前版本V2.1.
		return "V"+version;
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, or its findViewById calls return null.
		setContentView(R.layout.activity_about_about_us);
		// 加载数据
		initViews();
	}
}
