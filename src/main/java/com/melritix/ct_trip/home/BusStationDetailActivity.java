/*
 * Shows one bus station's details and lets the user open its location in a map app, dial its
 * phone, or start a ticket search from it. onCreate sets the layout and runs initView, which reads
 * the station id and flag from the intent, shows a loading animation and asks the loader for the
 * details. The address, phone and start clicks all read detail. The start action hands the
 * station's city to HomeActivity through static fields in Constant rather than through intent
 * extras.
 */
package com.melritix.ct_trip.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.home.bean.BusStationDetailBean;
import com.melritix.ct_trip.home.time.BusStationDetailLoader;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

public class BusStationDetailActivity extends BaseActivity implements View.OnClickListener {
	public LinearLayout loadingLayout;
	TextView loadingText;
	GifView gifView;
	public BusStationDetailLoader detailLoader;
	LinearLayout stationDetailLayout;
	ImageView checkCodeImage;
	private LinearLayout ectLayout,addressLayout,telephoneLayout;
	private Button startButton;
	TextView stationNameText,dateText,weekText;
	TextView infoText1,infoText2,infoText3;
	private String flag,stationId;
	BusStationDetailBean.Detail detail;
	private CityBean cityBean;
	/**
	 * Created together with the activity, so it already exists when initView hands it to the
	 * loader.
	 */
	Handler	handler=new BusStationDetailHandler(this);
	
	/**
	 * Several numbers joined by "/" are offered in a list dialog; for example "111/222" gives two
	 * rows, and a tap on a row goes to PhoneDialListener. A single number opens the dialer with it
	 * filled in via ACTION_DIAL, without placing the call.
	 */
	private void callPhone(String phone){
		if(phone.contains("/")){
			final String [] phones = phone.split("/");
			final Dialog dialog = new Dialog(this, R.style.HintDialog);
			dialog.setTitle(null);
			View view = LayoutInflater.from(this).inflate(R.layout.view_phone_call, null);
			
			ListView phoneList = (ListView) view.findViewById(R.id.phone_list);
			Button cancel = (Button) view.findViewById(R.id.cancel_btn);
			cancel.setOnClickListener(new DialogDismissListener(this,dialog));
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, R.layout.item_dialog_for_phone, phones);
			
			phoneList.setAdapter(adapter);
			phoneList.setOnItemClickListener(new PhoneDialListener(this,dialog,phones));
			dialog.setContentView(view);
			// Not cancelable, so the back key does not close it; the cancel button dismisses it.
			dialog.setCancelable(false);
			dialog.show();
		}else{
			Uri uri = Uri.parse("tel:"+phone);
			Intent it =new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);	
		}
		
	}

	private void showLoading() {
		gifView.setGifImage(R.drawable.icon_loading);
		gifView.setGifImageType(GifImageType.COVER);
	}

	public void initView() {
		initImageLoader();
		initTitleBarBack();
		setTitleBarText("汽车站详情");
		flag=getIntent().getStringExtra("flag");
		stationId=getIntent().getStringExtra("stationid");
		stationDetailLayout=(LinearLayout) findViewById(R.id.lin_station_detail);
		checkCodeImage=(ImageView) findViewById(R.id.checkcodeWv);
		ectLayout=(LinearLayout) findViewById(R.id.lin_ect_station);
		addressLayout=(LinearLayout) findViewById(R.id.lin_address);
		telephoneLayout=(LinearLayout) findViewById(R.id.lin_telphone);
		startButton=(Button) findViewById(R.id.button1);
		loadingLayout = (LinearLayout) findViewById(R.id.lin_loading);
		loadingLayout.setVisibility(View.VISIBLE);
		gifView = (GifView) findViewById(R.id.gif1);
		showLoading();
		loadingText = (TextView) findViewById(R.id.tv_loading);
		loadingText.setText("努力加载中，请稍等...");
		stationNameText=(TextView) findViewById(R.id.tv_station_name);
		dateText=(TextView) findViewById(R.id.drvDate_textview);
		weekText=(TextView) findViewById(R.id.drvWeekTv);
		infoText1=(TextView) findViewById(R.id.textView7);
		infoText2=(TextView) findViewById(R.id.textView9);
		infoText3=(TextView) findViewById(R.id.textView11);
		// Loading is asynchronous; detail stays null until the handler fills it, so tapping a row
		// before then does nothing.
		detailLoader=new BusStationDetailLoader(this, handler,true);
		detailLoader.loadDetail(stationId);
		// Only the exact string "Y" shows the start button and its row; any other value hides
		// both.
		if(flag.equals("Y")){
			startButton.setVisibility(View.VISIBLE);
			ectLayout.setVisibility(View.VISIBLE);
		}else{
			startButton.setVisibility(View.GONE);
			ectLayout.setVisibility(View.GONE);
		}
		addressLayout.setOnClickListener(this);
		telephoneLayout.setOnClickListener(this);
		startButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_address:
			try {
				// The coordinate is stored longitude first, so "118.8,32.0" becomes
				// geo:32.0,118.8. A null detail, a value without a comma, or no app for geo URIs
				// throws and is caught here, so the tap does nothing.
				String coordinate= detail.getBDMAP_COORDINATE();
				String []coordinates=coordinate.split(",");
				Uri uri = Uri.parse("geo:"+coordinates[1]+","+coordinates[0]);
				Intent it =new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);	
			} catch (Exception e) {
				e.printStackTrace();
			
			}
			break;
		case R.id.lin_telphone:
			if(detail!=null){
				callPhone(detail.getTELPHONE());
			}
			break;
		// Builds this station's city; the starting city comes from the intent when given, otherwise
		// this same city.
		case R.id.button1:
			Intent intent =new Intent(this, HomeActivity.class);
	        //新建一个CityBean 存储车站所在城市信息
	        cityBean = new CityBean();
			cityBean.setCityId(detail.getFK_CITY_ID());
			cityBean.setCityName(detail.getCITY_NAME());
			cityBean.setCityPinyin(detail.getCITY_PINYIN_URL());
			cityBean.setEndTypeId("2");
			cityBean.setStationMapId(detail.getMAP_STATION_ID());
	        //如果传入了出发城市则使用它
	        if(getIntent().getSerializableExtra("startcity") != null){
	        	Constant.startCityBean = (CityBean) getIntent().getSerializableExtra("startcity");
	        }else{
	        	Constant.startCityBean = cityBean;
	        }
			// ISCREATE makes BusTicketActivity.onResume rebuild its cursor and pager the next time
			// it resumes.
			Constant.ISCREATE=true;
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because its findViewById calls depend on it.
		setContentView(R.layout.activity_busstationdetail);
		initView();
	}

}
