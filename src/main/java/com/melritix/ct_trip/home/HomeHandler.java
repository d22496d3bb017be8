/*
 * Receives the integer-coded messages that worker loaders post back to the bus-ticket fragment,
 * and applies their results to that fragment's fields and views. Each case reads a result the
 * loader stored before posting, such as presale data, server time or the located city. It then
 * either updates the date and start-city text or opens the search-result or start-city picker
 * screen. The located-city cases go on to call ticketQuery.loadCityPreSale, and case 112 reads
 * ticketQuery.getCityPreSale to pick the default travel date. Most failures are swallowed inside
 * try blocks, so a malformed reply leaves the fragment's earlier state in place.
 */
package com.melritix.ct_trip.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melritix.ct_trip.home.bean.LocalCityBeanNew;
import com.melritix.ct_trip.tk.activity.LinesSearchResultActivity;
import com.melritix.ct_trip.tk.activity.StartCitySelectActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.LocalCityBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads and writes BusTicketFragment's package-private fields directly, so it has to stay in the
 * fragment's package.
 */
class HomeHandler extends Handler {
	final BusTicketFragment activity;

	HomeHandler(BusTicketFragment bustickettopfragment) {
		// The no-argument Handler constructor binds to the Looper of the thread that creates this
		// handler, so every case below runs on that thread; the view updates assume it is the UI
		// thread.
		super();
		activity = bustickettopfragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch(message.what)
		{
		// Route-search presale: result "0" and result "000062" both open LinesSearchResultActivity
		// with the same four extras, and any other result only logs, and only while
		// getTtsActivity() is non-null.
		case 110:
			if(activity.getTtsActivity() !=null){
				activity.getTtsActivity().cancelLoadingDialog(false);
			}
			// A null preSale makes getResult throw inside the try, and the catch logs the
			// format-error message instead of opening the screen.
			activity.preSale = activity.ticketQuery.getPreSaleBean();
			if(activity.getTtsActivity() !=null){
				activity.getTtsActivity().cancelLoadingDialog(false);
			}
			
			try{
				if("0".equals(activity.preSale.getResult()))
				{
					Intent intent1 = new Intent(activity.getActivity(), LinesSearchResultActivity.class);
					intent1.putExtra("startcity", activity.startCity);
					intent1.putExtra("endcity", activity.endCity);
					intent1.putExtra("presale", activity.preSale);
					intent1.putExtra("drvdate", activity.selectedDate);
					activity.startActivity(intent1);							
				}
				else if("000062".equals(activity.preSale.getResult())){
					Intent intent1 = new Intent(activity.getActivity(), LinesSearchResultActivity.class);
					intent1.putExtra("startcity", activity.startCity);
					intent1.putExtra("endcity", activity.endCity);
					intent1.putExtra("presale", activity.preSale);
					intent1.putExtra("drvdate", activity.selectedDate);
					activity.startActivity(intent1);
				}
				else{
					if(activity.getTtsActivity() !=null){
						System.out.println("预售期获取错误……");
					}
				}
			}catch(Exception exception){
				if(activity.getTtsActivity() !=null){
					System.out.println("预售期获取错误……收到参数格式错误");
				}
			}
			break;
		// Chooses the default travel date from the city presale, with both branches refreshing
		// dateView and weekView together so the weekday label matches the date shown.
		case 112:
			if(activity.getTtsActivity() !=null){
				activity.getTtsActivity().cancelLoadingDialog(false);
			}
			activity.preSale = activity.ticketQuery.getCityPreSale();
			
			if(activity.getTtsActivity() !=null){
				activity.getTtsActivity().cancelLoadingDialog(false);
			}
			
			try {
				// When getMaxSellDay equals getStDate the selection is todayDate, otherwise it is
				// what DateUtil.getSpecifiedDayAfter returns for todayDate; any null in preSale,
				// its detail or either date throws, and the empty catch leaves selectedDate and
				// both views unchanged.
				if (activity.preSale.getDetail().getMaxSellDay().equals(activity.preSale.getDetail().getStDate())) {
				
					activity.selectedDate = activity.todayDate;
					activity.dateView.setText(activity.selectedDate);
					activity.weekView.setText(activity.formatDateLabel(activity.selectedDate));
				} else {
					activity.selectedDate = DateUtil.getSpecifiedDayAfter(activity.todayDate);
					activity.dateView.setText(activity.selectedDate);
					activity.weekView.setText(activity.formatDateLabel(activity.selectedDate));
				}
				
			} catch (Exception e) {
				
			}
			
			break;
		// Refreshes the date from getCachedSystemTime and then always opens
		// StartCitySelectActivity, even when the date step threw.
		case 113:
			if(activity.getTtsActivity() !=null){
				activity.getTtsActivity().cancelLoadingDialog(false);
			}
			
			try{
				activity.systemTime = activity.dateLoader.getCachedSystemTime();
				if(activity.systemTime != null){// 正确返回
					activity.selectedDate = activity.systemTime.getDetail().getNowtime().trim();
					// todayDate keeps the server's current date while selectedDate moves on to the
					// value getSpecifiedDayAfter returns, which gives case 112 the two values it
					// chooses between.
					activity.todayDate = activity.selectedDate;
					activity.selectedDate = DateUtil.getSpecifiedDayAfter(activity.selectedDate);
					// Copies the three server dates into Constant's static fields, where they
					// outlive this fragment.
					Constant.NOWTIME = activity.systemTime.getDetail().getNowtime();
					Constant.NEXTTIME = activity.systemTime.getDetail().getNexttime();
					Constant.NEXTNEXTTIME = activity.systemTime.getDetail().getSecondDay();
					activity.dateView.setText(activity.selectedDate);
					activity.weekView.setText(activity.formatDateLabel(activity.selectedDate));
				}else {
			            // 回退到本机当前日期
			            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			            Date date = new Date();
			            // This fallback sets only selectedDate; todayDate, Constant and both views
			            // keep their earlier values.
			            activity.selectedDate = sdf.format(date);
				}
			}catch(Exception exception2){
					
			}
			// 出发城市选择界面
			Intent intent = new Intent(activity.getActivity(), StartCitySelectActivity.class);
			// The startcity and localcity extras are added only when present, and localcity also
			// needs a non-null city id, so the picker gets no extra rather than a city without an
			// id.
			if (activity.startCity != null) {
			    intent.putExtra("startcity", activity.startCity); // 出发城市
			}
			
			if(activity.localCity != null && activity.localCity.getDetail() != null && activity.localCity.getDetail().getCityId()  != null){
				intent.putExtra("localcity", activity.localCity); // 定位城市
			}
			
			// The picker's answer comes back to the fragment's onActivityResult with request code
			// 199.
			activity.startActivityForResult(intent, 199);
			break;
		case 145:
			try {
				// The first entry of getDetail() is converted into a LocalCityBean and stored both
				// on the fragment and in Constant.localCityBean.
				activity.localCityNew = activity.cityLocator.getLocalCityBeanNew();
				if ("0".equals(activity.localCityNew.getResult())) {
			 	
					activity.localCityNew = activity.cityLocator.getLocalCityBeanNew();
					// An empty detail list throws here, and the catch ends the case with nothing
					// changed.
					LocalCityBeanNew.CityBeanDetail detail = activity.localCityNew.getDetail().get(0);
					if (detail.getCityId() != null) {
					    // When the entry has no city id, localCity keeps its previous value, and
					    // the check below then tests that older value.
					    activity.localCity = new LocalCityBean();
					    LocalCityBean.Detail city = new LocalCityBean.Detail();
					    city.setCityId(detail.getCityId());
					    city.setCityInfo(detail.getCityName());
					    city.setCityPinyin(detail.getCityPinyin());
					    city.setProvinceId(detail.getProvinceId());
					    activity.localCity.setDetail(city);
					    Constant.localCityBean = activity.localCity; // 当前定位的城市信息
					}
	
					// Same start-city setup as case 96: the located city becomes startCity with
					// end type "2" and an empty station map id, and then the city presale is
					// requested.
					if (activity.localCity.getDetail().getCityId() != null) {
					    activity.startCityView.setText(activity.localCity.getDetail().getCityInfo());
					    activity.startCity = new CityBean();
					    activity.startCity.setCityId(activity.localCity.getDetail().getCityId());
					    activity.startCity.setCityName(activity.localCity.getDetail().getCityInfo());
					    activity.startCity.setCityPinyin(activity.localCity.getDetail().getCityPinyin());
					    activity.startCity.setEndTypeId("2");
					    activity.startCity.setStationMapId("");
						    
					    // pendingReload is set before loadCityPreSale is called.
					    activity.pendingReload = true;
					    activity.ticketQuery.loadCityPreSale(activity.startCity.getCityId());
					}
				}
			} catch (Exception e) {
			}
		    break;		
		case 95:
			/*------------------- start 获取系统时间和起始时间------------------*/
			try{
				// Same steps as case 113 but reads getSystemTime, and it does not open the city
				// picker afterwards.
				activity.systemTime = activity.dateLoader.getSystemTime();
				if(activity.systemTime != null){// 正确返回
					activity.selectedDate = activity.systemTime.getDetail().getNowtime().trim();
					activity.todayDate = activity.selectedDate;
					activity.selectedDate = DateUtil.getSpecifiedDayAfter(activity.selectedDate);
					Constant.NOWTIME = activity.systemTime.getDetail().getNowtime();
					Constant.NEXTTIME = activity.systemTime.getDetail().getNexttime();
					Constant.NEXTNEXTTIME = activity.systemTime.getDetail().getSecondDay();
					activity.dateView.setText(activity.selectedDate);
					activity.weekView.setText(activity.formatDateLabel(activity.selectedDate));

				}else {
			            // 回退到本机当前日期
			            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			            Date date = new Date();
			            activity.selectedDate = sdf.format(date);

				}
			}catch(Exception exception){
				
			}
			
			/*------------------- end 获取系统时间和起始时间-------------------*/
			break;
		case 96:
							/*----------------start 获取当前定位得到的城市----------------*/
			try{
						
			    // getLocalCity result; only a city with a non-null id is copied into
			    // Constant.localCityBean.
			    activity.localCity = activity.cityLocator.getLocalCity();
			    if(activity.localCity != null && activity.localCity.getDetail() != null && activity.localCity.getDetail().getCityId()  != null){
			    	Constant.localCityBean = activity.localCity; // 当前定位的城市信息
			    }
							
			    // This check runs even when the one above failed: a null localCity or a null
			    // detail throws here, and the empty catch leaves startCity unchanged.
			    if(activity.localCity.getDetail().getCityId() != null){
			    	activity.startCityView.setText(activity.localCity.getDetail().getCityInfo());
			    	activity.startCity = new CityBean();
			    	activity.startCity.setCityId(activity.localCity.getDetail().getCityId());
			    	activity.startCity.setCityName(activity.localCity.getDetail().getCityInfo());
			    	activity.startCity.setCityPinyin(activity.localCity.getDetail().getCityPinyin());
			    	activity.startCity.setEndTypeId("2");
			    	activity.startCity.setStationMapId("");
								
							            
			    	activity.pendingReload = true;
			    	activity.ticketQuery.loadCityPreSale(activity.startCity.getCityId());
			    }
			}catch(Exception exception1){
				
			}
						/*------------------end 获取当前定位得到的城市---------------*/
			break;
		
		// Only logs, and only while getTtsActivity() is non-null; no loading dialog is closed.
		case 109:
			if(activity.getTtsActivity() !=null){
				System.out.println("获取错误");
			}
			
			break;
		case 94: // '^'
		{
			Toast.makeText(activity.getActivity(), "success", 1000).show();
		}
			break;
		// Only logs, and only while getTtsActivity() is non-null; no loading dialog is closed.
		case 102:
			if(activity.getTtsActivity() !=null){
				System.out.println("预售期获取错误");
			}
			
			break;
		}		
	}
}
