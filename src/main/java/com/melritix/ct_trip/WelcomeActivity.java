/*
 * Splash screen that plays the welcome_alpha animation and uses it to sequence startup. Animation
 * start loads saved settings into Constant, forces the guide after a version change, records the
 * screen size and starts a login when a user name is saved. Animation end opens GuideActivity or
 * HomeActivity and finishes the splash. Meanwhile location updates fill Constant's address fields,
 * directly for lbs results or through an asynchronous reverse-geocode, and onDestroy stops and
 * releases the location client.
 */
package com.melritix.ct_trip;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.melritix.ct_trip.my.utils.LoginManager;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.ct_trip.utils.SystemInfoUtil;
import com.melritix.hybird.nj.R;

/**
 * 应用启动界面
 * 
 */

public class WelcomeActivity extends BaseActivity implements
		Animation.AnimationListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

	private ImageView welcomeImage = null;
	private Animation welcomeAnimation = null;
	/**
	 * Given to LoginManager in onCreate.
	 */
	private Handler handler = new WelcomeHandler(this);
	LoginManager loginHelper;
	private LocationManagerProxy locationClient;
	private GeocodeSearch geocodeSearch;

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	protected void onDestroy() {
		// locationClient is created in initLocation from onCreate and is released here before
		// super.onDestroy().
		locationClient.removeUpdates((AMapLocationListener) this);
		locationClient.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent keyEvent) {
		// Returns false without calling super, so the activity's default onKeyDown handling is
		// skipped for every key while the splash shows.
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		welcomeImage = (ImageView) findViewById(R.id.welcome_image_view);
		loginHelper = new LoginManager(this, handler);
		welcomeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.welcome_alpha);
		welcomeAnimation.setFillEnabled(true);
		// Fill-after keeps the final animation frame on screen until the next activity starts.
		welcomeAnimation.setFillAfter(true);
		welcomeImage.setAnimation(welcomeAnimation);
		welcomeAnimation.setAnimationListener(this);
		com.d.a.g.c(this);

		// Location work starts alongside the animation, so results may arrive before or after the
		// screen changes.
		initLocation();
	}

	private void initLocation() {
		locationClient = LocationManagerProxy.getInstance((Activity) this);
		locationClient.setGpsEnable(true);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		// Asks the lbs provider for updates at most every 60 * 1000 ms = 60 s with a minimum
		// distance of 15, delivered to onLocationChanged(AMapLocation).
		locationClient.requestLocationData("lbs", 60 * 1000, 15,
				this);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Constant.showGuide was set in onAnimationStart, so it already holds the stored or
		// version-forced value.
		Intent intent = new Intent(this, Constant.showGuide ? GuideActivity.class : HomeActivity.class);
		Intent pushIntent = getIntent();
		if (pushIntent != null) {
			String msgType = pushIntent.getStringExtra("PUSH_MESSAGE_TYPE_EXTRA");
			// The push message type is forwarded even when absent, in which case the extra is
			// null.
			intent.putExtra("PUSH_MESSAGE_TYPE_EXTRA", msgType);
		}
		this.startActivity(intent);
		// Finishing removes the splash from the back stack, so back never returns to it.
		this.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		Constant.userName = PreferencesUtil.getSharedStringData(this,
				"userName");
		Constant.userPwd = PreferencesUtil.getSharedStringData(this,
				"userPwd");
		Constant.userAllNoticeState = PreferencesUtil.getSharedStringData(this,
				"userAllNoticeState");
		Constant.showGuide = PreferencesUtil.getSharedDefaultBooleanData(this,
				"showGuide", true);
		Constant.versionCode = PreferencesUtil.getSharedIntData(this,
				"versionCode");
		Constant.SHARE_STATE = PreferencesUtil.getSharedBooleanData(this,
				"shareState");
		Constant.userShareTimes = PreferencesUtil.getSharedIntData(this,
				"shareTimes");

		// 判断本地版本号和程序安装版本号(每次更新版本以后要重新启用指导页)
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// E.g. a saved code of 5 with installed code 6 shows the guide again after the update.
		if (versionCode != Constant.versionCode) {
			Constant.showGuide = true;
		}

		try {
			// Expects a WIDTHxHEIGHT string, e.g. "1080x1920" gives width 1080 and height 1920; a
			// malformed string is caught and leaves the previous values.
			String displayStr = SystemInfoUtil.getInstance(this).getScreenDisplay(this);
			Constant.screenWidth = Integer.parseInt(displayStr.split("x")[0]);
			Constant.screenHeight = Integer.parseInt(displayStr.split("x")[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// userId is cleared first; a login is started only when the saved user name is non-empty.
		Constant.userId = "";
		if (!"".equals(Constant.userName)) {
			loginHelper.login(Constant.userName, Constant.userPwd, "");
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only results with error code 0 are used; for other non-null results the code is just
		// logged.
		if (location != null && location.getAMapException().getErrorCode() == 0) {
			Constant.LATITUDE = location.getLatitude();// 获取纬度
			Constant.LONGITUDE = location.getLongitude();// 获取经度
			logi("经度" + Constant.LATITUDE + "纬度" + Constant.LONGITUDE);
			String provider = location.getProvider();
			// lbs results already carry address fields, so they are stored directly without
			// geocoding.
			if (provider.equalsIgnoreCase("lbs")) {
				Constant.LOCALADRESS = location.getProvince() + "|" + location.getCity() + "|"
						+ location.getDistrict();

				String province = location.getProvince();
				String city = location.getCity();
				// E.g. "广东省" becomes "广东"; names without 省 are kept as they are.
				if (province.contains("省")) {
					Constant.PROVINCE_NAME = province.replace("省", "");
				} else {
					Constant.PROVINCE_NAME = province;
				}
				Constant.CITY_NAME = city;
				Constant.PROVINCE = location.getProvince();
				Constant.CITY = location.getCity();
				Constant.DISTRICT = location.getDistrict();
				Constant.STREET = location.getStreet();
				Constant.FORMAT_ADDRESS = location.getAddress();

			} else {
				// 非网络定位结果，通过逆地理编码获取地址
				LatLonPoint mLatLonPoint = new LatLonPoint(
						location.getLatitude(),
						location.getLongitude());
				// Reverse-geocodes within 200 of the point; the answer arrives asynchronously in
				// onRegeocodeSearched.
				RegeocodeQuery query = new RegeocodeQuery(
						mLatLonPoint, 200,
						"autonavi");
				geocodeSearch.getFromLocationAsyn(query);
			}
		} else if (location != null) {
			logi(Integer.toString(location.getAMapException().getErrorCode()));
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Code 0 with a non-null formatted address fills Constant; codes 27 and 32 are logged as
		// network error and invalid key, any other code by number.
		if (rCode == 0) {// 转换成功
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {

				// Same province|city|district format as the lbs branch of onLocationChanged.
				Constant.LOCALADRESS = result.getRegeocodeAddress().getProvince()
						+ "|" + result.getRegeocodeAddress().getCity() + "|"
						+ result.getRegeocodeAddress().getDistrict();

				String province = result.getRegeocodeAddress().getProvince();
				String city = result.getRegeocodeAddress().getCity();
				if (province.contains("省")) {
					Constant.PROVINCE_NAME = province.replace("省", "");
				} else {
					Constant.PROVINCE_NAME = province;
				}
				Constant.CITY_NAME = city;
				RegeocodeAddress reGeocodeAddress = result.getRegeocodeAddress();
				Constant.PROVINCE = reGeocodeAddress.getProvince();
				Constant.CITY = reGeocodeAddress.getCity();
				Constant.DISTRICT = reGeocodeAddress.getDistrict();
				// Unlike the lbs branch, this path also fills TOWNSHIP and DOORPLATE, with street
				// and door number taken from the street-number record.
				Constant.TOWNSHIP = reGeocodeAddress.getTownship();
				Constant.STREET = reGeocodeAddress.getStreetNumber()
						.getStreet();
				Constant.DOORPLATE = reGeocodeAddress.getStreetNumber()
						.getNumber();
				Constant.FORMAT_ADDRESS = reGeocodeAddress.getFormatAddress();
			} else {
				logi("没有结果");
			}
		} else if (rCode == 27) {
			logi("网络错误");
		} else if (rCode == 32) {
			logi("key无效");
		} else {
			logi("错误码" + rCode);
		}
	}

}
