package com.melritix.ct_trip.widget.cal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.utils.DateUtil;
import com.melritix.hybird.nj.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 月历：显示一个月的日期，预售期内的日期可点击，节假日显示节日名称，当前选中日期高亮
 */
public class CalendarCard extends LinearLayout {
	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };
	private Calendar startDate, endDate, displayDate;
	private PreSaleBean preSale;
	private String current;
	private OnCellItemClickListener cellClickListener;

	public CalendarCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setDateRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
		startDate = new GregorianCalendar(startYear, startMonth - 1, startDay);
		endDate = new GregorianCalendar(endYear, endMonth - 1, endDay);
	}

	public void setPreSale(PreSaleBean preSale) {
		this.preSale = preSale;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public void setDateDisplay(Calendar displayDate) {
		this.displayDate = displayDate;
	}

	public void setOnCellItemClick(OnCellItemClickListener listener) {
		cellClickListener = listener;
	}

	// 按显示月份生成标题、星期行和日期格
	public void init(Context context) {
		removeAllViews();
		TextView title = newCellView(context, displayDate.get(Calendar.YEAR) + "年"
				+ (displayDate.get(Calendar.MONTH) + 1) + "月");
		addView(title);
		LinearLayout row = newRow(context);
		for (String name : WEEK_NAMES) {
			row.addView(newCellView(context, name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		Calendar day = new GregorianCalendar(displayDate.get(Calendar.YEAR), displayDate.get(Calendar.MONTH), 1);
		int month = day.get(Calendar.MONTH);
		int column = day.get(Calendar.DAY_OF_WEEK) - 1;
		row = newRow(context);
		for (int i = 0; i < column; i++) {
			row.addView(newCellView(context, ""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		while (day.get(Calendar.MONTH) == month) {
			if (column == 7) {
				row = newRow(context);
				column = 0;
			}
			TextView cellView = newCellView(context, day.get(Calendar.DAY_OF_MONTH) + getHolidayName(day));
			if (day.before(startDate) || day.after(endDate)) {
				cellView.setTextColor(getResources().getColor(R.color.hint_text));
			} else {
				cellView.setOnClickListener(new CellClickListener(new CalendarCell((Calendar) day.clone())));
				if (format.format(day.getTime()).equals(current)) {
					cellView.setBackgroundColor(getResources().getColor(R.color.blue_text));
					cellView.setTextColor(getResources().getColor(R.color.white));
				}
			}
			row.addView(cellView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			column++;
			day.add(Calendar.DATE, 1);
		}
		for (; column < 7; column++) {
			row.addView(newCellView(context, ""), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	private String getHolidayName(Calendar day) {
		if (preSale != null && preSale.getDetail().getHoliday() != null) {
			for (PreSaleBean.Detail.Holiday holiday : preSale.getDetail().getHoliday()) {
				if (day.getTime().equals(DateUtil.stringToDate(holiday.getHOLIDAY_DATE()))) {
					return "\n" + holiday.getHOLIDAY_RULE_NAME();
				}
			}
		}
		return "";
	}

	private LinearLayout newRow(Context context) {
		LinearLayout row = new LinearLayout(context);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView newCellView(Context context, String text) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 12, 0, 12);
		view.setTextColor(getResources().getColor(R.color.black));
		view.setText(text);
		return view;
	}

	private class CellClickListener implements View.OnClickListener {
		private CalendarCell cell;

		CellClickListener(CalendarCell cell) {
			this.cell = cell;
		}

		@Override
		public void onClick(View v) {
			cellClickListener.onCellItemClick(v, cell);
		}
	}
}
