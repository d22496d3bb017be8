/*
 * Holds the city lists used when choosing start and end cities, and fills them on background
 * threads. Each load method starts a new thread and hands it this object. LoadAllStartCityThread,
 * for example, stores its parsed result in the package-private allStartCity field and then sends a
 * handler message, after which the UI reads the field through its getter. Nothing limits
 * concurrency, so calling a load method twice starts two threads.
 */
package com.melritix.ct_trip.tk.utils;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.melritix.ct_trip.home.bean.LocalCityBeanNew;
import com.melritix.ct_trip.tk.bean.AllEndCityBean;
import com.melritix.ct_trip.tk.bean.AllStartCityBean;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.HistoryCityBean;
import com.melritix.ct_trip.tk.bean.HotCityStartBean;
import com.melritix.ct_trip.tk.bean.LocalCityBean;
import com.melritix.ct_trip.tk.bean.StartSortCityBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

public class CityDataUtil extends JsonParseBaseUtil {
	AllStartCityBean allStartCity; // 全部出发城市列表
	StartSortCityBean startSortCity;
	AllEndCityBean allEndCity;
	LocalCityBean localCity;
	HotCityStartBean hotCityStart;
	HistoryCityBean historyCity;
	LocalCityBeanNew localCityBeanNew;
	Context context;
	Fragment fragment;
	Handler handler;

	/**
	 * Only one of context and fragment is set, depending on the constructor used; the other stays
	 * null.
	 */
	public CityDataUtil(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public CityDataUtil(Fragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	/**
	 * 读取所有出发城市
	 */
	public void loadAllStartCity() {
		Thread thread = new LoadAllStartCityThread(this);
		thread.start();
	}

	/**
	 * 保存当前定位城市
	 * 
	 */
	public void setLocalCityBeanNew(LocalCityBeanNew newBean) {
		// Only stores the bean; unlike the load methods, no thread or handler message is involved.
		this.localCityBeanNew = newBean;
	}

	/**
	 * 读取联想目的地
	 * 
	 * @param startCityBean
	 * @param code
	 */
	public void loadCityAssociation(CityBean startCityBean, String code) {
		Thread thread = new EndCityTask(this, startCityBean, code);
		thread.start();
	}

	/**
	 * 读取出发城市
	 * 
	 * @param code
	 *            分类代码
	 */
	public void loadCityByCode(String code) {
		Thread thread = new StartCityTask(this, code);
		thread.start();
	}

	public AllStartCityBean getAllStartCity() {
		return allStartCity;
	}

	/**
	 * Posts the same code 103 that LoadAllStartCityThread sends on success, but loads nothing, so
	 * a handler reacting to it reads whatever the fields already hold.
	 */
	public void notifyCityLoaded() {
		Thread thread = new NotifyCityLoadedThread(this);
		thread.start();
	}

	public HotCityStartBean getHotCityStart() {
		return hotCityStart;
	}

	public void loadHotCityStart() {
		Thread thread = new HistoryCityTask(this);
		thread.start();
	}

	public HistoryCityBean getHistoryCity() {
		return historyCity;
	}

	public LocalCityBean getLocalCity() {
		return localCity;
	}

	public AllEndCityBean getAllEndCity() {
		return allEndCity;
	}

	public StartSortCityBean getStartSortCity() {
		return startSortCity;
	}

	public void loadLocalCity() {
		Thread thread = new LocalCityTask(this);
		thread.start();
	}

	public LocalCityBeanNew getLocalCityBeanNew() {
		return localCityBeanNew;
	}
}
