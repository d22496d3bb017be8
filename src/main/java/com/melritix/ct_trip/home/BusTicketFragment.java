/*
 * Drives the bus ticket search form: start city, destination, departure date and the query button.
 * On creation it takes a preset start city from Constant, or else uses a fixed default and asks
 * the city locator for the location. It then requests the system time and the start city's
 * pre-sale data through helpers given a HomeHandler built on this fragment. Pickers use request
 * 199. Result codes 198, 201 and 202 update the destination, the start city (reloading pre-sale
 * data) and the date. The date label is built from today's date, two constants and the pre-sale
 * holiday list.
 */
package com.melritix.ct_trip.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.home.bean.LocalCityBeanNew;
import com.melritix.ct_trip.home.bean.SystemTimeBean;
import com.melritix.ct_trip.home.time.HomePresenter;
import com.melritix.ct_trip.tk.activity.EndCitySelectActivity;
import com.melritix.ct_trip.tk.activity.SelectDateActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.HolidayResultBean;
import com.melritix.ct_trip.tk.bean.LocalCityBean;
import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.tk.utils.CityDataUtil;
import com.melritix.ct_trip.tk.utils.PreSaleUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.DateUtil;
import com.melritix.ct_trip.utils.NetWorkUtils;
import com.melritix.hybird.nj.R;

import java.util.List;

public class BusTicketFragment extends BaseFragment implements View.OnClickListener {

	boolean ready = false;

	boolean pendingReload = false;

	TextView startCityView;// 起始地
	private TextView endCityView;// 目的地
	TextView dateView;// 出发日期
	TextView weekView;// 星期

	private Button queryButton;// 查询按钮
	private RelativeLayout endCityLayout;

	private LinearLayout dateLayout;

	// 起始城市,结束城市
	CityBean startCity, endCity;

	// 预售期数据
	PreSaleBean preSale;

	PreSaleUtil ticketQuery;

	HomePresenter dateLoader;
	CityDataUtil cityLocator;

	/**
	 * While this is null the query button refuses to search and requests the system time again.
	 */
	String selectedDate;// 当前选择的日期

	/**
	 * formatDateLabel compares against this, so it must be set before any date label is built.
	 */
	String todayDate;// 今天日期

	SystemTimeBean systemTime;// 系统时间

	LocalCityBean localCity;// 用户当前位置(定位到的城市)

	LocalCityBeanNew localCityNew;

	/**
	 * Built at field initialisation, so it already exists when initViews hands it to the helpers.
	 */
	private Handler handler = new HomeHandler(this);

	// 判断当前选中的日期是否是节假日
	private HolidayResultBean getHolidayInfo(int year, int month, int day) {
		// Scans the pre-sale holiday list for an entry whose HOLIDAY_DATE, split on '-', parses to
		// the given year, month and day. Each part goes through Integer.parseInt, so "05" matches
		// month 5. Missing pre-sale data or a malformed date reaches the outer catch and returns
		// null, the same as no match.
		HolidayResultBean report = null;
		try {
			List<PreSaleBean.Detail.Holiday> holidayList = preSale.getDetail()
					.getHoliday();
			for (int i = 0; i < holidayList.size(); i++) {
				int y = Integer.parseInt(holidayList.get(i).getHOLIDAY_DATE()
						.split("-")[0]);
				int m = Integer.parseInt(holidayList.get(i).getHOLIDAY_DATE()
						.split("-")[1]);
				int d = Integer.parseInt(holidayList.get(i).getHOLIDAY_DATE()
						.split("-")[2]);
				if (year == y && month == m && day == d) {
					report = new HolidayResultBean();
					report.setHolidayName(holidayList.get(i)
							.getHOLIDAY_RULE_NAME());
					try {
						// IOS_SHOW_STYLE fields 1 to 4 become red, green, blue and bold. If
						// parsing fails partway, the fields already set stay and the report is
						// still returned with its name.
						int red = Integer.parseInt(holidayList.get(i)
								.getIOS_SHOW_STYLE().split(";")[1]);
						report.setR(red);
						int green = Integer.parseInt(holidayList.get(i)
								.getIOS_SHOW_STYLE().split(";")[2]);
						report.setG(green);
						int blue = Integer.parseInt(holidayList.get(i)
								.getIOS_SHOW_STYLE().split(";")[3]);
						report.setB(blue);
						int showFlag = Integer.parseInt(holidayList.get(i)
								.getIOS_SHOW_STYLE().split(";")[4]);
						report.setBold(showFlag);
					} catch (Exception e) {

					}
					return report;
				}
			}
			return null;

		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Binds views and listeners, then starts loads in order: system time, location (only with no
	 * preset city) and pre-sale data. The start city must be settled before the last call, because
	 * its id is the request argument.
	 */
	private void initViews(View v, LayoutInflater inflater) {

		queryButton = (Button) v.findViewById(R.id.button1);
		endCityLayout = (RelativeLayout) v
				.findViewById(R.id.lin_busticket_endcity);
		dateLayout = (LinearLayout) v.findViewById(R.id.lin_busticket_date);

		startCityView = (TextView) v.findViewById(R.id.tv_TitleBarRightText);
		endCityView = (TextView) v.findViewById(R.id.endcity_textview);

		dateView = (TextView) v.findViewById(R.id.drvDateTv);

		weekView = (TextView) v.findViewById(R.id.drvWeekTv);

		// startCity may already hold the city taken from Constant in onCreate.
		if (startCity != null) {
			startCityView.setText(startCity.getCityName());
		}

		queryButton.setOnClickListener(this);
		startCityView.setOnClickListener(this);
		endCityLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);

		ticketQuery = new PreSaleUtil(getActivity(), handler);

		dateLoader = new HomePresenter(getActivity(), handler);
		dateLoader.loadSystemTime();

		// 定位
		cityLocator = new CityDataUtil(this, handler);
		// The location lookup runs only when no start city was preset, and the fixed default below
		// is used in that case.
		if (startCity == null) {
			cityLocator.loadLocalCity();

			// 初始化城市
			startCity = new CityBean();
			startCity.setCityId("390073");
			startCity.setCityName("南京");
			startCity.setCityPinyin("nanjingshi");
			startCity.setEndTypeId("2");
		}

		// Applied to every start city, whether preset or default, so the label shows only the part
		// before a full-width comma.
		startCity.setCityName(stripCommaSuffix(startCity.getCityName()));
		startCityView.setText(startCity.getCityName());

		ticketQuery.loadCityPreSale(startCity.getCityId());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View f = inflater.inflate(R.layout.fragment_busticket, container, false);
		initViews(f, inflater);
		return f;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case 199:
			switch (resultCode) {
			// 目的地(到达城市)选择
			case 198:

				// Result 198 sets the destination from the "city" extra, and its name is trimmed
				// the same way as the start city's.
				endCity = (CityBean) data
						.getSerializableExtra("city");

				endCity.setCityName(stripCommaSuffix(endCity
						.getCityName()));

				endCityView.setText(endCity.getCityName());

				break;

			// 起始地（出发城市）选择
			case 201:

				startCity = (CityBean) data
						.getSerializableExtra("city");

				startCity.setCityName(stripCommaSuffix(startCity
						.getCityName()));

				startCityView.setText(startCity.getCityName());

				// Pre-sale data is requested by city id, so it is reloaded for the new start city.
				ticketQuery.loadCityPreSale(startCity.getCityId());

				break;

			// 日期选择
			case 202:
				// Trimmed before it is shown and before formatDateLabel splits it on '-'.
				selectedDate = data.getStringExtra("date").trim();
				dateView.setText(selectedDate);
				weekView.setText(formatDateLabel(selectedDate));

				break;
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 车站详情"从这里出发"选择的出发城市
		startCity = Constant.startCityBean;
	}

	/**
	 * Returns the text before the first full-width comma when the split gives more than one part,
	 * so "A，B，C" gives "A". Otherwise it removes the commas: "A，" splits to just "A", because
	 * trailing empty parts are dropped, and gives "A". The name must not be null.
	 */
	public String stripCommaSuffix(String original) {
		if (original.split("，").length > 1) {
			String temp = original.split("，")[0];

			return temp;
		}
		return original.replace("，", "");
	}

	// 标签总是按当前选择的日期计算
	String formatDateLabel(String date) {
		// Starts from DateUtil's weekday, then today, Constant.NEXTTIME and Constant.NEXTNEXTTIME
		// replace it in that order, and a matching holiday name overrides them all. selectedDate
		// must have three '-' parts and todayDate must be non-null, or this throws.
		String week;
		int year = Integer.parseInt(selectedDate.split("-")[0]);
		int month = Integer.parseInt(selectedDate.split("-")[1]);
		int day = Integer.parseInt(selectedDate.split("-")[2]);

		week = DateUtil.getWeekOfDate(selectedDate);
		if (todayDate.trim().equals(selectedDate.trim())) {
			week = "今天";
		} else if (Constant.NEXTTIME.equals(selectedDate.trim())) {
			week = "明天";
		} else if (Constant.NEXTNEXTTIME.equals(selectedDate.trim())) {
			week = "后天";
		}

		if (getHolidayInfo(year, month, day) != null) {
			week = getHolidayInfo(year, month, day).getHolidayName();
		}

		return week;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// 点击出发城市控件
		case R.id.tv_TitleBarRightText:
			// Tapping the start city opens no picker here. It only posts message 113 to the
			// handler.
			handler.sendEmptyMessage(113);
			break;
		// 点击"查询"按钮
		case R.id.button1:
			if (!NetWorkUtils.checkEnable(getActivity()))
				if (getTtsActivity() != null) {
					getTtsActivity().tip("当前网络不可用，请检查或稍后再试。");
					return;
				}

			// Checks run in the order date, start city, destination, and only the first missing
			// one is reported. With no date, the system time is requested again.
			if (selectedDate == null) {
				getTtsActivity().tip("请选择出发日期");

				dateLoader.loadSystemTime();
				break;

			} else if (startCity == null) {
				getTtsActivity().tip("请选择出发城市");
				break;
			} else if (endCity == null) {
				getTtsActivity().tip("请选择到达城市");
				break;
			} else if (startCity.getEndTypeId().equals("2")) {
				// Passing every check only starts the pre-sale load behind a loading dialog.
				ticketQuery.loadPreSale(startCity.getCityId());
				((BaseActivity) getActivity()).showLoadingDialog(false);
			} else {
				ticketQuery.loadPreSale(startCity.getCityId());
				((BaseActivity) getActivity()).showLoadingDialog(false);
			}
			break;
		// 点击"选择到达城市"控件
		case R.id.lin_busticket_endcity:
			intent = new Intent(getActivity(), EndCitySelectActivity.class);
			// A destination can be picked only once a start city exists. The current destination
			// and a located city with a non-null id are added only when present.
			if (startCity == null) {
				getTtsActivity().tip("请选择出发城市");
				break;
			} else if (endCity != null) {
				intent.putExtra("endcity", endCity);
			}
			if (localCity != null) {
				if (localCity.getDetail() != null) {
					if (localCity.getDetail().getCityId() != null) {
						intent.putExtra("localcity", localCity);
					}
				}
			}

			intent.putExtra("startcity", startCity);
			startActivityForResult(intent, 199);
			break;

		// 点击"选择日期"控件
		case R.id.lin_busticket_date:
			intent = new Intent(getActivity(), SelectDateActivity.class);
			// Opens the date picker with the start city id and the current date under request 199.
			// A reply with result 202 updates the date views.
			if (startCity == null) {
				getTtsActivity().tip("请选择出发城市");
				break;
			} else if (selectedDate != null || !"".equals(selectedDate)) {
				intent.putExtra("startcity", startCity.getCityId());
				intent.putExtra("date", selectedDate);
				startActivityForResult(intent, 199);
				break;
			} else {
				getTtsActivity().tip("请确定日期是否正确");
				break;
			}
		}

	}
}
