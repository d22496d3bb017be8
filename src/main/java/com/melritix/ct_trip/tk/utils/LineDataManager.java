/*
 * Holds a caller's context and handler plus the latest results of the line-related tasks, and
 * starts those tasks. Promotion lookups run on a fixed pool of three threads; schedule, price,
 * verification-code and notice requests each start a new thread. Each task writes its result into
 * one of the package-private fields and then posts a message to the handler, so callers should
 * read a getter only after the matching message arrives. Results are not cleared between calls: a
 * field keeps its last value until the next reply overwrites it. The exception is promotions,
 * which keeps growing until clearPromotions is called.
 */
package com.melritix.ct_trip.tk.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.CheckCodeBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;
import com.melritix.ct_trip.tk.bean.line.SchPromotionBean;
import com.melritix.ct_trip.tk.bean.line.SpecialCityPriceBean;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LineDataManager extends JsonParseBaseUtil
{
	Context context;
	Handler handler;
	private Fragment fragment;
	LineTotalBean lineTotal;
	LineTotalTimeTableBean lineTimeTable;
	BaseResponseBean schResult;
	CheckCodeBean checkCode;
	BaseResponseBean noticeResult;
	SpecialCityPriceBean specialCityPrice;
	/**
	 * The executor is created in both constructors and used only by queryPromotions. At most
	 * threadCount promotion requests run at the same time, and the rest wait in its queue.
	 */
	private ExecutorService executor;
	private final int threadCount = 3;
	/**
	 * PromotionTask fills this list with one entry per successful reply, each tagged with the
	 * cities and line item it was requested for.
	 */
	public List<SchPromotionBean> promotions;
	public LineDataManager(Context context, Handler handler)
	{
		this.context = context;
		this.handler = handler;
		executor = Executors.newFixedThreadPool(threadCount);
		promotions = new ArrayList<SchPromotionBean>();
	}
	public LineDataManager(Context context, Handler handler, Fragment fragment) {
		this.context = context;
		this.handler = handler;
		this.fragment = fragment;
		executor = Executors.newFixedThreadPool(threadCount);
		promotions = new ArrayList<SchPromotionBean>();
	}
	public LineTotalBean getLineTotal()
	{
		return lineTotal;
	}
	/**
	 * 拼接班次查询参数
	 * 
	 * @param upStation
	 *            上车点
	 * @param destination
	 *            目的地
	 */
	public String buildStationParams(String upStation, String destination)
	{
		String gotoStr = "";
		String backStr = "";
		// An empty upStation or destination is left out. For example, upStation "A" with
		// destination "B" gives "1|B,2|A"; upStation "A" alone gives "2|A"; both empty gives "".
		if (!"".equals(upStation))
		{
			gotoStr = "2|" + upStation;
		}
		if (!"".equals(destination))
		{
			backStr = "1|" + destination;
		}
		if (!"".equals(backStr) && !"".equals(gotoStr))
		{
			return backStr + "," + gotoStr;
		}
		return backStr + gotoStr;
	}
	/** 获取班次优惠券信息 */
	public void queryPromotions(CityBean startCity, CityBean endCity,
			LineItemBean lineItem)
	{
		PromotionTask task =
				new PromotionTask(this, startCity, endCity, lineItem);
		executor.execute(task);
	}
	public void querySchPlans(CityBean startCity, CityBean endCity,
			String planDate, String page, String localStartStations,
			String localYess, String stopNames, String planTimes, String sort)
	{
		// querySchPlans takes planDate before page, but the task constructor takes page before
		// planDate, so the arguments are passed here in the constructor's order.
		SchPlansTask schPlansTask =
				new SchPlansTask(this, startCity, endCity, page,
						planDate, localStartStations, localYess, stopNames, planTimes, sort);
		schPlansTask.start();
	}
	/** 获取班次价格 */
	public void queryPrice(LineItemBean lineItem, CityBean city,
			String planDate, boolean isBack)
	{

		SchPriceTask priceTask =
				new SchPriceTask(this, lineItem, city, planDate, isBack);
		priceTask.start();
	}
	/**
	 * 获取验证码
	 * 
	 * @param flag
	 *            通知类型,为"2"时同时提交 stopPlans
	 */
	public void requestCheckCode(String phone, CityBean city,
			String flag, String stopPlans)
	{
		CheckCodeTask checkCodeTask =
				new CheckCodeTask(this, phone, flag, stopPlans, city);
		checkCodeTask.start();
	}
	/**
	 * 提交通知
	 * 
	 * @param flag
	 *            通知类型,为"2"时同时提交 stopPlans
	 */
	public void insertNotice(String phone, String checkCode,
			CityBean city, String flag, String stopPlans)
	{
		InsertNoticeTask insertNoticeTask =
				new InsertNoticeTask(this, phone, flag, checkCode, city, stopPlans);
		insertNoticeTask.start();
	}
	public LineTotalTimeTableBean getTimeTable()
	{
		return lineTimeTable;
	}
	public CheckCodeBean getCheckCode()
	{
		return checkCode;
	}
	public BaseResponseBean getNoticeResult()
	{
		return noticeResult;
	}
	public SpecialCityPriceBean getSpecialCityPrice() {
		return specialCityPrice;
	}
	public List<SchPromotionBean> getPromotions()
	{
		return promotions;
	}
	public void clearPromotions()
	{
		promotions.clear();
	}
}
