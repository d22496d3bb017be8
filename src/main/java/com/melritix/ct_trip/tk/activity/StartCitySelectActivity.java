/*
 * Lets the user pick a departure city. onCreate reads the preselected and local city from the
 * intent and creates the loading fragment, city picker and history database. loadStartCityData
 * asks CityDataUtil for all start cities. When Constant.userId is empty it builds a recent-city
 * list from local history; otherwise it loads hot cities. CityDataUtil reports through
 * StartCityHandler, showCityList hands the collected beans to the picker, and the chosen city goes
 * back to the caller with result code 201.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.history.HistoryDatabase;
import com.melritix.ct_trip.history.HistoryRecord;
import com.melritix.ct_trip.tk.view.citypicker.CityChooseListener;
import com.melritix.ct_trip.tk.view.citypicker.CityPickerView;
import com.melritix.ct_trip.tk.bean.AllStartCityBean;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.HistoryCityBean;
import com.melritix.ct_trip.tk.bean.HotCityStartBean;
import com.melritix.ct_trip.tk.bean.LocalCityBean;
import com.melritix.ct_trip.tk.utils.CityDataUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.DateUtil;
import com.melritix.ct_trip.utils.NetWorkUtils;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 始发站选择页面
 */
public class StartCitySelectActivity extends BaseActivity implements CityChooseListener {

    LoadingFragment loadingFragment;
    CityPickerView cityListFragment;

    private HistoryDatabase historyCityStore;
    /**
     * Stays null until buildHistoryCities runs; if it never runs, showCityList passes null under
     * "historycity".
     */
    HistoryCityBean historyCityBean;

    AllStartCityBean allStartCityBean;
    HotCityStartBean hotCityStartBean;


    LocalCityBean localCityBean;

    CityDataUtil startCityUtil;

    /**
     * Passed to the picker as "selectcity" only when the intent supplied one.
     */
    private CityBean selectedCity;

    private Handler handler = new StartCityHandler(this);


    /**
     * When true, the title becomes "选择城市" and history cities are left out of the picker arguments.
     */
    private boolean fromOrderDetail = false;

    /**
     * With no network it shows the error view with a retry listener and returns before
     * startCityUtil is created.
     */
    final void loadStartCityData() {
        if (!NetWorkUtils.checkEnable(this)) {
            this.setErrorDisplay(View.VISIBLE);
            this.setErrorDisplayClickListener(new StartCityRetryListener(this));
            return;
        }
        startCityUtil = new CityDataUtil(this, handler);
        startCityUtil.loadAllStartCity();
        startCityUtil.notifyCityLoaded();
        // Local history is used only when Constant.userId is empty; a logged-in user gets hot
        // cities through loadHotCityStart instead.
        if("".equals(Constant.userId)) {
            if("".equals(Constant.NOWTIME)) {
                buildHistoryCities();
            }
            else{
                // Records older than two days before Constant.NOWTIME are deleted first. If
                // NOWTIME is noon on some day, the cutoff is noon two days earlier, so a record at
                // 11:00 that day is removed and one at 13:00 is kept.
                Date curFormat = DateUtil.stringToDate(Constant.NOWTIME);
                Calendar c = Calendar.getInstance();
                c.setTime(curFormat);
                c.add(Calendar.DATE, -2);
                List<String> timeList = historyCityStore.getCreateTimes();
                // The create times are read before any deletion; if there were none,
                // buildHistoryCities is skipped and historyCityBean stays null. buildHistoryCities
                // reads the records after the deletions, so pruned records are not shown.
                if(timeList.size() > 0) {
                    for(String time : timeList) {
                        Date date = DateUtil.stringToDate(time);
                        if(date.before(c.getTime()))
                            historyCityStore.deleteByCreateTime(time);
                    }
                    buildHistoryCities();
                }
            }
        }
        else {
            startCityUtil.loadHotCityStart();
        }
    }

    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startcityselect);
        // initParams must run first: it sets fromOrderDetail, which initTitleBar reads, and
        // historyCityStore, which loadStartCityData uses.
        this.initParams();
        this.initTitleBar();
        loadStartCityData();
    }

    private void initParams() {
        if (this.getIntent().getSerializableExtra("startcity") != null) {
            selectedCity = (CityBean) this.getIntent().getSerializableExtra("startcity");
        }
        if (this.getIntent().getSerializableExtra("localcity") != null) {
            localCityBean = (LocalCityBean) this.getIntent().getSerializableExtra("localcity");
        }
        fromOrderDetail = this.getIntent().getBooleanExtra("isfromorderdetail", false);
        loadingFragment = new LoadingFragment();
        cityListFragment = new CityPickerView();
        historyCityStore = new HistoryDatabase(this);
    }

    private void initTitleBar() {
        if (fromOrderDetail) {
            this.setTitleBarText("选择城市");
            this.initTitleBarBack();
        } else {
            this.setTitleBarText("出发城市");
            this.initTitleBarBack();
        }
    }

    /**
     * Walks the records in the order getRecords returns them. It keeps at most three distinct
     * start cities by start id and three distinct end places by end id, counted separately.
     * Example: start ids A, A, B, C, D yield A, B, C. With no records, the bean is created with no
     * detail set.
     */
    private void buildHistoryCities() {
        List<HistoryRecord> historyCities = historyCityStore.getRecords();

        historyCityBean = new HistoryCityBean();
        if (historyCities.size() > 0) {
            HistoryCityBean.Detail detail = new HistoryCityBean.Detail();
            List<HistoryCityBean.Detail.StartCity> startCity = new ArrayList<>();
            List<HistoryCityBean.Detail.EndCity> endCity = new ArrayList<>();

            List<String> endCityIds = new ArrayList<>();
            List<String> startCityIds = new ArrayList<>();
            for (HistoryRecord record : historyCities) {
                if (startCity.size() < 3 && !startCityIds.contains(record.getStartCityId())) {
                    startCityIds.add(record.getStartCityId());
                    HistoryCityBean.Detail.StartCity start = new HistoryCityBean.Detail.StartCity();
                    start.setStartCityName(record.getStartCityName());
                    start.setStartCityId(record.getStartCityId());
                    start.setEndTypeId(record.getStartEndTypeId());
                    startCity.add(start);
                }
                if (!endCityIds.contains(record.getEndId())) {
                    if (endCity.size() < 3) {
                        endCityIds.add(record.getEndId());
                        HistoryCityBean.Detail.EndCity end = new HistoryCityBean.Detail.EndCity();
                        end.setEndName(record.getEndName());
                        end.setEndId(record.getEndId());
                        end.setEndTypeId(record.getEndTypeId());
                        endCity.add(end);
                    }
                }
            }
            detail.setStartCity(startCity);
            detail.setEndCity(endCity);
            historyCityBean.setDetail(detail);
        }
    }

    /**
     * Uses the fixed loading text and the same fragment3 container that showCityList later
     * replaces.
     */
    public void showLoadingFragment() {
        FragmentTransaction t = fragmentManager.beginTransaction();
        Bundle param1 = new Bundle();
        param1.putString("msg", "努力加载中，请稍等...");
        loadingFragment.setArguments(param1);
        t.replace(R.id.fragment3, loadingFragment);
        t.commit();
    }

    /**
     * The history bean is left out when the screen was opened from order detail, and selectedCity
     * is added only if present. Any exception from commit is swallowed, leaving whatever fragment3
     * already held.
     */
    public void showCityList(AllStartCityBean allStartCityBean, HotCityStartBean hotCityStartBean, HistoryCityBean historyCityBean, LocalCityBean localCity) {

        FragmentTransaction t = fragmentManager.beginTransaction();
        Bundle bargs = new Bundle();
        bargs.putSerializable("allstartcity", allStartCityBean);
        bargs.putSerializable("hotcitystart", hotCityStartBean);
        if (!fromOrderDetail) {
            bargs.putSerializable("historycity", historyCityBean);
        }
        bargs.putSerializable("localcity", localCity);
        if (selectedCity != null)
            bargs.putSerializable("selectcity", selectedCity);
        cityListFragment.setArguments(bargs);
        t.replace(R.id.fragment3, cityListFragment, "startcity");
        try {
            t.commit();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCityChosen(String startCityName, String startCityId, String startCityPinyin, String endTypeId, String stationMapId) {
        Intent intent = new Intent();
        CityBean city = new CityBean();
        city.setCityId(startCityId);
        city.setCityName(startCityName);
        city.setCityPinyin(startCityPinyin);
        city.setEndTypeId(endTypeId);
        city.setStationMapId(stationMapId);
        intent.putExtra("city", city);
        this.setResult(201, intent);
        this.finish();
    }

}
