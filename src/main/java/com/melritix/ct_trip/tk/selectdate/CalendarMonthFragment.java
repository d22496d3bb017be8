/*
 * Shows one month of a date-picker calendar. onCreate reads the allowed range, the current date, a
 * presale bean and a month offset from the arguments. onCreateView configures a CalendarCard from
 * them, and cell taps go through CalendarCellClickListener to the activity, which onAttach
 * requires to be a DateSelectListener.
 */
package com.melritix.ct_trip.tk.selectdate;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.DateUtil;
import com.melritix.ct_trip.widget.cal.CalendarCard;
import com.melritix.hybird.nj.R;

import java.util.Calendar;

public class CalendarMonthFragment extends BaseFragment {
	private String startDate, endDate, currentDate;
	private CalendarCard calendarCard;
	private PreSaleBean preSale;
	private int nextMonth = 0;
	public DateSelectListener listener;

	public CalendarMonthFragment() {

	}

	/**
	 * Steps run in order: range, presale, current date, shown month, init, click listener. If one
	 * throws, the rest are skipped and the view is still returned.
	 */
	private void initCalendar(View rootView){
		try{
			calendarCard = (CalendarCard) rootView.findViewById(R.id.calendarCard1);
			int[] startYMD = DateUtil.getYMD(startDate);
			int[] endYMD = DateUtil.getYMD(endDate);
			calendarCard.setDateRange(startYMD[0], startYMD[1], startYMD[2], endYMD[0],endYMD[1], endYMD[2]);
			calendarCard.setPreSale(preSale);
			calendarCard.setCurrent(currentDate);
			showMonth(nextMonth);
			calendarCard.init(getActivity());
			calendarCard.setOnCellItemClick(new CalendarCellClickListener(this));
		}catch(Exception e){
			
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_selectdate_dategrid, container, false);
		initCalendar(rootView);
		return rootView;
	}

	/**
	 * The base month is the device clock when Constant.NOWTIME is empty, else NOWTIME parsed by
	 * DateUtil, moved by nextm months. Calendar.add carries into the year, so the last month plus
	 * 1 shows the first month of the next year. Needs calendarCard from initCalendar.
	 */
	public void showMonth(int nextm) {
		if("".equals(Constant.NOWTIME)){
			Calendar cale = Calendar.getInstance();
			cale.add(Calendar.MONTH, nextm);
			calendarCard.setDateDisplay(cale);
		}else{
			Calendar ca = DateUtil.stringToCalendar(Constant.NOWTIME);
			ca.add(Calendar.MONTH, nextm);
			calendarCard.setDateDisplay(ca);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		try {
			this.listener = (DateSelectListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement onDateSelectedListener");
		}
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preSale = (PreSaleBean) readSerializable("prebean");
		startDate = readString("startdate");
		endDate = readString("enddate");
		currentDate = readString("currentdate");
		nextMonth = readInt("nextm");
	}	
}
