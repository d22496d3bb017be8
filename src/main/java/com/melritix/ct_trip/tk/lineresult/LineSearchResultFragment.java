/*
 * Shows the bus plans found for one route and date. It reads the cities, date and presale window
 * from the fragment arguments, asks mainRequester for pages of plans, and switches between the
 * date bar, sort bar, plan list, web message, subscribe header and loading panel according to the
 * flags in the package-visible fields. A second LineDataManager, itemRequester, fetches promotions
 * per plan, and applyPromotions merges them into the list by carry-station id and stop id.
 * Sorting, filtering, paging and date changes share the fields sortType, sortDirection,
 * timeFilter, startIds, startIds2, stopIds, pageNo and date, and each of them calls querySchPlans
 * again with those fields.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.home.time.SearchRequester;
import com.melritix.ct_trip.tk.adapter.LineItemAdapter;
import com.melritix.ct_trip.tk.adapter.PlanListAdapter;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;
import com.melritix.ct_trip.tk.bean.line.SchPromotionBean;
import com.melritix.ct_trip.tk.bean.line.SpecialCityPriceBean;
import com.melritix.ct_trip.tk.utils.LineDataManager;
import com.melritix.ct_trip.history.HistoryRecord;
import com.melritix.ct_trip.history.HistoryDatabase;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.DateUtil;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnFooterRefreshListener;
import com.melritix.ct_trip.utils.view.PullToRefreshView.OnHeaderRefreshListener;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment for line search results. Displays line lists, time tables,
 * handles sorting, filtering, date navigation, and ticket booking.
 */
public class LineSearchResultFragment extends BaseFragment 
        implements Animation.AnimationListener, LineSearchCallback,
        OnFooterRefreshListener, OnHeaderRefreshListener {

    // Constants
    public static int TYPE_LINE = 1;
    /**
     * These values select the adapter in showListAdapter. TYPE_LINE and TYPE_DIRECT build a
     * LineItemAdapter over lineTotal's plans; TYPE_TIMETABLE builds a PlanListAdapter over
     * lineTotalTime's plans.
     */
    public static int TYPE_TIMETABLE = 2;
    public static int TYPE_DIRECT = 3;
    
    // Views
    private TextView frontDayText;
    private TextView nextDayText;
    private TextView weekText;
    /**
     * The week and date title views start with weekDay and date in bindViews; showTitlesAnimated
     * replaces their text and slides it in.
     */
    private TextView dateText;
    private TextView sortPriceText;
    private TextView sortTimeText;
    private TextView endCityText;
    private TextView subscribeText;
    /**
     * Sort arrows: the pressed up or down icon marks the active sort key and its direction, and
     * the plain up icon marks the inactive key.
     */
    private ImageView priceArrowImage;
    private ImageView timeArrowImage;
    private WebView webView;
    private ListView lineListView;
    /**
     * Pulling the header runs onHeaderRefresh, which reloads page 1; pulling the footer runs
     * onFooterRefresh, which loads the next page. finishRefresh ends both indicators.
     */
    PullToRefreshView refreshView;
    
    // Layouts
    private LinearLayout frontDayLayout;
    private LinearLayout dateLayout;
    private LinearLayout nextDayLayout;
    private LinearLayout timeLayout;
    private LinearLayout priceLayout;
    private LinearLayout filterLayout;
    /**
     * These layouts are package-visible so that code outside the fragment can show them;
     * hideAllLayouts hides all of them before a new state is shown.
     */
    LinearLayout dateBarLayout;
    LinearLayout sortLayout;
    LinearLayout loadingLayout;
    private LinearLayout noLineLayout;
    private LinearLayout headLayout;
    private LinearLayout schLayout;
    private LinearLayout subscribeBarLayout;
    /**
     * Container R.id.fragment_notice, which showFilterFragment fills with the dialog tagged
     * "filter"; dismiss and submitQuery remove that tag again.
     */
    private FrameLayout noticeFrame;
    private Button subscribeButton;
    
    // Fragments
    private FilterDialogFragment filterFragment;
    private LoadingFragment loadingFragment;
    
    // Adapters
    LineItemAdapter lineAdapter;
    PlanListAdapter timeTableAdapter;
    
    // Data managers
    LineDataManager mainRequester;
    LineDataManager itemRequester;
    /**
     * Created in requestLines, not in initData. saveHistory uses it for logged-in users, so
     * saveHistory must not run before requestLines.
     */
    private SearchRequester searchRequester;
    
    // Handlers
    private Handler mainHandler = new SearchResultHandler(this);
    private Handler itemHandler = new PromotionHandler(this);
    
    // Animations
    private Animation slideInAnim;
    private Animation slideOutAnim;
    
    // Resource IDs
    private final int upIcon = R.drawable.icon_up;
    private final int upPressIcon = R.drawable.icon_up_press;
    private final int downIcon = R.drawable.icon_down;
    private final int downPressIcon = R.drawable.icon_down_press;
    
    // Data
    LineTotalBean lineTotal;
    LineTotalTimeTableBean lineTotalTime;
    SpecialCityPriceBean specialCityPrice;
    List<LineItemBean> planList;
    private List<LineTotalTimeTableBean.Detail.PlanList> timeTablePlanList;
    /**
     * Plans that already had a promotion query, matched on carry-station id plus stop id. It is
     * cleared when the date changes, so the plans of the new date are queried again.
     */
    List<LineItemBean> seenPlans = new ArrayList<LineItemBean>();
    
    // Cities
    CityBean startCity;
    CityBean endCity;
    private List<CityBean> startCityList;
    private List<CityBean> stopCityList;
    
    // Time filters
    private String[] filterTimes;
    
    // Flags
    String busyFlag;
    /**
     * Set to true when the date changes in onActivityResult; nothing in this file reads it.
     */
    boolean refreshAfterFilter = false;
    boolean firstRequest = true;
    /**
     * The list position passed to bookLine, stored after the price query is sent; -1 until a
     * booking starts.
     */
    int bookPosition = -1;
    /**
     * Set to true when a new date is picked; reset to false only by showTitlesAnimated when it
     * runs with animation.
     */
    boolean titleChanging = false;
    boolean headerLoaded = false;
    boolean isLoading = false;
    String bookFlag;
    /**
     * Starts true. showResultState shows the plan list in its false branches and a message or
     * subscribe header in its true branches.
     */
    boolean buyEnabledFlag = true;
    String routeFlag;
    String schFlag;
    String specialModeFlag;
    String saleFlag;
    /**
     * Starts true and is cleared by showSubscribeState; this file only writes it.
     */
    private boolean needsSubscribe = true;
    private PreSaleBean preSaleInfo;
    
    // Pagination
    int pageNo = 1;
    int maxPageNo = 0;
    String date;
    String weekDay;
    
    // Filters
    String startIds = "";
    String startIds2 = "";
    String stopIds = "";
    String timeFilter = "";
    /**
     * sortType and sortDirection pass straight to buildStationParams. togglePriceSort sets a
     * non-empty direction, while toggleTimeSort and resetSortAndFilter clear it.
     */
    String sortType = "1";
    String sortDirection = "";
    public String tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the tag the fragment was added with in the public field tag.
        tag = getTag();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_linessearchresult_content, container, false);
        
        // The order matters. initData sets up the requesters, cities, date and animations;
        // bindViews uses date and weekDay for the titles; requestLines then needs both the views
        // and the requesters.
        initData();
        bindViews(rootView);
        requestLines();
        
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only request code 201 with result code 202 is handled; any other combination is ignored.
        switch (requestCode) {
            case 201: // Handle date selection result
                switch (resultCode) {
                    case 202:
                        // Clearing the promotions and the seen plans makes addPlanItems request
                        // promotions again for the plans of the new date.
                        itemRequester.clearPromotions();
                        seenPlans.clear();
                        refreshAfterFilter = true;
                        // Paging, sort and filters go back to their defaults before the new date
                        // is checked, so they are reset even when the same date comes back.
                        pageNo = 1;
                        resetSortAndFilter();
                        
                        // data must be non-null and carry a "date" extra. Reloading happens only
                        // when that extra differs from the trimmed current date.
                        if (!date.trim().equals(data.getStringExtra("date"))) {
                            titleChanging = true;
                            date = data.getStringExtra("date");
                            weekDay = DateUtil.getWeekOfDate(date);
                            // The first page for the new date is queried with the filter and sort
                            // fields just reset.
                            mainRequester.querySchPlans(startCity, endCity, date, "1", startIds, startIds2, stopIds, timeFilter, mainRequester.buildStationParams(sortDirection, sortType));
                            // Only the date bar and the loading panel stay visible while the new
                            // page loads.
                            hideAllLayouts();
                            dateBarLayout.setVisibility(View.VISIBLE);
                            showLoading("正在加载车次，请稍等");
                        }
                        break;
                }
                break;
        }
    }

    private void initData() {
        mainRequester = new LineDataManager(getActivity(), mainHandler, this);
        // The promotion requester is built from getTtsActivity, while mainRequester above uses
        // getActivity.
        itemRequester = new LineDataManager(getTtsActivity(), itemHandler, this);
        startCityList = new ArrayList<CityBean>();
        stopCityList = new ArrayList<CityBean>();
        // Four empty time slots until submitQuery replaces the array with the dialog's selection.
        filterTimes = new String[4];

        // Reads the arguments "startcity", "endcity", "presale" and "date". date must be present
        // because trim is called on it, and weekDay is derived from the trimmed value.
        startCity = (CityBean) getArguments().getSerializable("startcity");
        endCity = (CityBean) getArguments().getSerializable("endcity");
        preSaleInfo = (PreSaleBean) getArguments().getSerializable("presale");
        date = getArguments().getString("date").trim();
        weekDay = DateUtil.getWeekOfDate(date);

        // Both animations report to this fragment, but the listener methods are empty.
        slideInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.lineshow_movein);
        slideOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.lineshow_moveout);
        slideInAnim.setAnimationListener(this);
        slideOutAnim.setAnimationListener(this);
        slideInAnim.setFillEnabled(true);
        slideInAnim.setFillAfter(true);
    }

    private void requestLines() {
        // The date bar and loading panel are shown before the request, and updateDayButtons needs
        // preSaleInfo from the arguments.
        hideAllLayouts();
        dateBarLayout.setVisibility(View.VISIBLE);
        showLoading("正在加载车次，请稍等");
        updateDayButtons(date);
        searchRequester = new SearchRequester(getActivity(), mainHandler);

        // When the start city's end-type id is "1", no query is sent. hideAllLayouts removes the
        // loading panel again, finishRefresh stops the refresh indicators, and a static HTML
        // notice with the city names and the date bar is shown instead.
        if ("1".equals(startCity.getEndTypeId())) {
            hideAllLayouts();
            finishRefresh();
            showHtmlMessage(new String[] { "</br>", "</br>", "</br>", "<p style='TEXT-ALIGN:left'>很抱歉，您搜索的" + startCity.getCityName() + "-" + endCity.getCityName() + "尚未开通网上售票。</p>", "" + "您可以修改搜索条件重新搜索。" });
            dateBarLayout.setVisibility(View.VISIBLE);
        } else {
            // First page query using the default filters and sort set in the field initializers.
            mainRequester.querySchPlans(
                    startCity,
                    endCity,
                    date,
                    "1",
                    startIds,
                    startIds2,
                    stopIds,
                    timeFilter,
                    mainRequester.buildStationParams(sortDirection, sortType)
            );
        }
    }

    /**
     * Called back when the filter dialog is dismissed; it removes the fragment tagged "filter"
     * that showFilterFragment added.
     */
    @Override
    public void dismiss() {
        FragmentTransaction ft = getTtsActivity().fragmentManager.beginTransaction();
        ft.remove(getTtsActivity().fragmentManager.findFragmentByTag("filter"));
        ft.commit();
    }

    /**
     * Shows the activity's loading dialog, asks mainRequester for the price of the chosen plan,
     * and records the row index in bookPosition.
     */
    public void bookLine(int position, LineItemBean lineItem, CityBean startCity, boolean needsLogin) {
        ((BaseActivity) getActivity()).showLoadingDialog(true);
        mainRequester.queryPrice(lineItem, startCity, date, needsLogin);
        bookPosition = position;
    }

    /**
     * For each plan in lineTotal, every promotion whose plan has the same carry-station id and
     * stop id is attached; if several match, the last one wins. Example: a plan with ids 10 and 5
     * takes a promotion for 10 and 5 but not one for 10 and 6. The plan objects are changed in
     * place, so the adapter that shows lineTotal's list only needs notifyDataSetChanged, and
     * lineAdapter must already exist.
     */
    protected void applyPromotions(List<SchPromotionBean> promotions) {
        List<LineItemBean> items = lineTotal.getDetail().getPlanList();
        for (int i = 0; i < items.size(); i++) {
            LineItemBean currentItem = items.get(i);
            for (int j = 0; j < promotions.size(); j++) {
                SchPromotionBean promotion = promotions.get(j);
                if (currentItem.getCarryStaId().equals(promotion.getLineItemBean().getCarryStaId()) 
                        && currentItem.getStopId().equals(promotion.getLineItemBean().getStopId())) {
                    currentItem.setSchPromotionBean(promotion);
                }
            }
        }
        lineAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitQuery(String[] times, List<CityBean> startCities, List<CityBean> stopCities) {
        String startIdsStr = "";
        String startIds2Str = "";
        FragmentTransaction ft = getTtsActivity().fragmentManager.beginTransaction();
        ft.remove(getTtsActivity().fragmentManager.findFragmentByTag("filter"));
        ft.commit();

        filterTimes = times;
        String timeFilterStr = "";
        // Non-empty time entries are joined with a trailing comma. For example, {"a", "", "b", ""}
        // gives "a,b,". The array must have no null entries because equals is called on each one.
        for (int i = 0; i < filterTimes.length; i++) {
            if (!filterTimes[i].equals("")) {
                timeFilterStr += filterTimes[i].toString() + ",";
            }
        }
        timeFilter = timeFilterStr;

        // A null list keeps the previous startIds and startIds2, while an empty list gives "".
        // startIds2 collects getLocalYes for each city in both branches.
        if (startCities != null) {
            startCityList = startCities;
            // With busyFlag "N", startIds carries the cities' names; otherwise it carries their
            // ids.
            if (busyFlag.equals("N")) {
                for (int i = 0; i < startCityList.size(); i++) {
                    startIdsStr += startCityList.get(i).getCityName() + ",";
                    startIds2Str += startCityList.get(i).getLocalYes() + ",";
                }
            } else {
                for (int i = 0; i < startCityList.size(); i++) {
                    startIdsStr += startCityList.get(i).getCityId() + ",";
                    startIds2Str += startCityList.get(i).getLocalYes() + ",";
                }
            }
            startIds = startIdsStr;
            startIds2 = startIds2Str;
        }

        // Stop cities are always sent by name; a null list keeps the previous stopIds.
        if (stopCities != null) {
            stopCityList = stopCities;
            String stopIdsStr = "";
            for (int i = 0; i < stopCityList.size(); i++) {
                stopIdsStr += stopCityList.get(i).getCityName() + ",";
            }
            stopIds = stopIdsStr;
        }

        // A new filter starts again at page 1 so the results are not merged with pages of the old
        // filter.
        pageNo = 1;
        mainRequester.querySchPlans(startCity, endCity, date, pageNo + "", startIds, startIds2, stopIds, timeFilter, mainRequester.buildStationParams(sortDirection, sortType));
        // The sort bar stays visible during filtering, unlike the date change, which shows only
        // the date bar.
        hideAllLayouts();
        sortLayout.setVisibility(View.VISIBLE);
        dateBarLayout.setVisibility(View.VISIBLE);
        showLoading("正在筛选班次，请稍等");
    }

    /**
     * Chooses the screen after a result arrives, branching first on busyFlag ("Y", "H" or another
     * value), then on buyEnabledFlag, saleFlag and whether any filter is active. For example,
     * busyFlag "Y", schFlag "Y", buyEnabledFlag true, saleFlag "N" and no filters lead to
     * showNoTicketHtml(date) and the date bar.
     */
    final void showResultState() {
        if ("Y".equals(busyFlag)) {
            if ("Y".equals(schFlag)) {
                // With buyEnabledFlag false, the plan list is shown, or, when saleFlag is "Y", the
                // break tip with the list.
                if (!buyEnabledFlag) {
                    if ("Y".equals(saleFlag)) {
                        showBreakTimeTip(lineTotal, true);
                    } else {
                        showListAdapter(TYPE_LINE, 0);
                    }
                } else {
                    if ("Y".equals(saleFlag)) {
                        showBreakTimeTip(lineTotal, false);
                    }
                    // With no filter active, the message says no tickets exist for the date. With
                    // a filter active, it says nothing matches, and the sort bar stays visible so
                    // the filter can be changed.
                    if (timeFilter.equals("") && startIds.equals("") && stopIds.equals("")) {
                        showNoTicketHtml(date);
                    } else {
                        showNoLineHtml();
                        sortLayout.setVisibility(View.VISIBLE);
                    }
                    dateBarLayout.setVisibility(View.VISIBLE);
                }
            } else { // schFlag != Y
                // schFlag is not "Y" here. The list is shown together with a subscribe header; the
                // plan list in this branch also has buying turned off by showListAdapter.
                if (!buyEnabledFlag) {
                    if ("Y".equals(saleFlag)) {
                        showBreakTimeTip(lineTotal, true);
                    } else {
                        showListAdapter(TYPE_LINE, 0);
                        showSubscribeState("此班次暂未开通网上售票服务，可订阅短信通知，开通后通知您！", true, true);
                    }
                } else {
                    if ("Y".equals(saleFlag)) {
                        showBreakTimeTip(lineTotal, true);
                    }
                    if (timeFilter.equals("") && startIds.equals("") && stopIds.equals("")) {
                        dateBarLayout.setVisibility(View.VISIBLE);
                        showSubscribeState("此班次暂未开通网上售票服务，可订阅短信通知，开通后通知您！", true, false);
                    } else {
                        dateBarLayout.setVisibility(View.VISIBLE);
                        showNoLineHtml();
                        sortLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if ("H".equals(busyFlag)) {
            if (!buyEnabledFlag) {
                showSubscribeState("此班次暂未开通网上售票服务，可订阅短信通知，开通后通知您！", true, true);
                showListAdapter(TYPE_DIRECT, 0);
            } else {
                if (timeFilter.equals("") && startIds.equals("") && stopIds.equals("")) {
                    dateBarLayout.setVisibility(View.VISIBLE);
                    showSubscribeState("此班次暂未开通直达或暂不支持网上售票，可订阅短信通知，开通后通知您。", true, false);
                } else {
                    dateBarLayout.setVisibility(View.VISIBLE);
                    showNoLineHtml();
                    sortLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any other busyFlag value shows the timetable from lineTotalTime instead of
            // lineTotal.
            if (!buyEnabledFlag) {
                showListAdapter(TYPE_TIMETABLE, 0);
                showSubscribeState("此班次暂未开通网上售票服务，可订阅短信通知，开通后通知您！", true, true);
            } else {
                if (timeFilter.equals("") && startIds.equals("") && stopIds.equals("")) {
                    dateBarLayout.setVisibility(View.VISIBLE);
                    showSubscribeState("此班次暂未开通直达或暂不支持网上售票，可订阅短信通知，开通后通知您。", true, false);
                } else {
                    dateBarLayout.setVisibility(View.VISIBLE);
                    showNoLineHtml();
                    sortLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Loads an inline HTML notice into the web view with an empty base URL, then shows the no-line
     * layout and the date bar.
     */
    private void showNoLineHtml() {
        String html = "<div style='TEXT-ALIGN:center'></br></br><p>&nbsp&nbsp很抱歉，没有查询到符合该条件的班次<p>建议您修改筛选条件。</p></div>";
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        dateBarLayout.setVisibility(View.VISIBLE);
        noLineLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The date parameter hides the field, so the reformatting only changes the local copy. A value
     * with three dash-separated parts has its second and third parts turned into month and day
     * text; fewer parts throw inside the try, and the date is then shown as given.
     */
    private void showNoTicketHtml(String date) {
        try {
            String month = date.split("-")[1];
            String day = date.split("-")[2];
            date = month + "月" + day + "日";
        } catch (Exception e) {
            // keep the date as given when it cannot be split
        }
        String html = "<div style='TEXT-ALIGN:center'></br></br><p>&nbsp&nbsp很抱歉没有查到<span style='color:#007BBB'>"
                + date
                + "</span>可售班次；</p><p>你可以选择其他班次，祝您旅途愉快！</p><p style='color:#d6d6d6;font-size:90%;'>没有班次的原因：</p><p style='color:#d6d6d6;font-size:90%;'>1.可能网上可售班次已售完</p><p style='color:#d6d6d6;font-size:90%;'>2.可能客运站此班次停班</p></div>";
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        dateBarLayout.setVisibility(View.VISIBLE);
        noLineLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Branches on the break-time type: "1" and unknown types show the break reason with the
     * subscribe button, "2" shows it without the button, and "3" builds a maintenance text from
     * getBreakTimeStr without the button. When keepLineItems is true, the line list is also shown
     * and the subscribe bar stays visible.
     */
    private void showBreakTimeTip(LineTotalBean lineTotalBean, boolean keepLineItems) {
        if ("1".equals(lineTotalBean.getDetail().getBreakTimeType())) {
            if (keepLineItems) {
                showListAdapter(TYPE_LINE, 2);
            }
            showSubscribeState(lineTotalBean.getDetail().getBreakReason(), true, keepLineItems);
            
        } else if ("2".equals(lineTotalBean.getDetail().getBreakTimeType())) {
            if (keepLineItems) {
                showListAdapter(TYPE_LINE, 2);
            }
            showSubscribeState(lineTotalBean.getDetail().getBreakReason(), false, keepLineItems);

        } else if ("3".equals(lineTotalBean.getDetail().getBreakTimeType())) {
            if (keepLineItems) {
                showListAdapter(TYPE_LINE, 2);
            }
            showSubscribeState("旅客您好，因客运站" + lineTotalBean.getDetail().getBreakTimeStr() + "进行系统维护，暂停网上售票业务。", false, keepLineItems);
            
        } else {
            if (keepLineItems) {
                showListAdapter(TYPE_LINE, 2);
            }
            showSubscribeState(lineTotalBean.getDetail().getBreakReason(), true, keepLineItems);
        }
    }

    /**
     * Hides the six main layouts but not noticeFrame or the subscribe bar. Callers then make
     * visible only what the new state needs.
     */
    final void hideAllLayouts() {
        dateBarLayout.setVisibility(View.GONE);
        sortLayout.setVisibility(View.GONE);
        schLayout.setVisibility(View.GONE);
        noLineLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Ends both pull indicators. The loading dialog is cancelled only when getTtsActivity is
     * non-null.
     */
    final void finishRefresh() {
        refreshView.onFooterRefreshComplete();
        refreshView.onHeaderRefreshComplete();
        if (getTtsActivity() != null) {
            ((BaseActivity) getActivity()).cancelLoadingDialog(false);
        }
    }

    /**
     * With an empty Constant.userId, the search is written to the local HistoryDatabase with a
     * creation time. Otherwise it goes to searchRequester.save, which needs requestLines to have
     * run. The route name is "startName-endName".
     */
    void saveHistory(String detailUrl, String mode) {
        if ("".equals(Constant.userId)) {
            HistoryRecord record = new HistoryRecord();
            record.setStartCityId(startCity.getCityId());
            record.setStartCityName(startCity.getCityName());
            record.setStartEndTypeId(startCity.getEndTypeId());
            record.setRouteName(startCity.getCityName() + "-" + endCity.getCityName());
            record.setStationMapIds(detailUrl);
            record.setEndId(endCity.getCityId());
            record.setEndName(endCity.getCityName());
            record.setEndTypeId(endCity.getEndTypeId());
            record.setLogType(mode);
            record.setCreateTime(DateUtil.dateToStringForHistory(new Date()));

            HistoryDatabase historyDb = new HistoryDatabase(getActivity());
            historyDb.saveRecord(record);
        } else {
            searchRequester.save(detailUrl, 
                    startCity.getCityId(), 
                    startCity.getCityName(), 
                    startCity.getCityName() + "-" + endCity.getCityName(), 
                    endCity.getEndTypeId(), 
                    endCity.getCityName(), 
                    endCity.getCityId(), 
                    mode);
        }
    }

    /**
     * Puts sort and filter back to their defaults and repaints the sort bar, with time active and
     * the up arrow. startIds2 is not included.
     */
    final void resetSortAndFilter() {
        sortType = "1";
        sortDirection = "";
        timeFilter = "";
        startIds = "";
        stopIds = "";
        
        sortPriceText.setTextColor(getResources().getColor(R.color.white));
        priceArrowImage.setImageDrawable(getResources().getDrawable(upIcon));
        sortTimeText.setTextColor(getResources().getColor(R.color.blue_text));
        timeArrowImage.setImageDrawable(getResources().getDrawable(upPressIcon));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Not used
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Not used
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Not used
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Example: with pageNo 3 and maxPageNo 3, a toast appears and the footer is closed here.
        // With pageNo 2 and maxPageNo 3, page 3 is requested using the current filters and sort.
        if (pageNo >= maxPageNo) {
            Toast.makeText(getActivity(), "已到尾页", Toast.LENGTH_SHORT)
                    .show();
            refreshView.onFooterRefreshComplete();
        } else {
            pageNo += 1;
            mainRequester.querySchPlans(startCity, endCity, date, pageNo + "", startIds, startIds2, stopIds, timeFilter, mainRequester.buildStationParams(sortDirection, sortType));
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Keeps the filters and sort and reloads page 1.
        pageNo = 1;
        mainRequester.querySchPlans(startCity, endCity, date, pageNo + "", startIds, startIds2, stopIds, timeFilter, mainRequester.buildStationParams(sortDirection, sortType));
    }

    /**
     * Clears the price sort and flips sortType: "1" becomes "2" with the down arrow, and "2"
     * becomes "1" with the up arrow. Other values keep the time arrow unchanged. Only the fields
     * are changed; the caller sends the next query.
     */
    final void toggleTimeSort() {
        sortDirection = "";
        sortPriceText.setTextColor(getResources().getColor(R.color.white));
        priceArrowImage.setImageDrawable(getResources().getDrawable(upIcon));
        sortTimeText.setTextColor(getResources().getColor(R.color.blue_text));
        
        if ("2".equals(sortType)) {
            sortType = "1";
            timeArrowImage.setImageDrawable(getResources().getDrawable(upPressIcon));
        } else if ("1".equals(sortType)) {
            sortType = "2";
            timeArrowImage.setImageDrawable(getResources().getDrawable(downPressIcon));
        }
    }

    /**
     * Sets sortType to "2" and cycles sortDirection: "" or "2" becomes "1" with the up arrow, and
     * "1" becomes "2" with the down arrow. Because sortType is now "2", the next toggleTimeSort
     * switches it to "1".
     */
    final void togglePriceSort() {
        sortType = "2";
        sortTimeText.setTextColor(getResources().getColor(R.color.white));
        timeArrowImage.setImageDrawable(getResources().getDrawable(upIcon));
        sortPriceText.setTextColor(getResources().getColor(R.color.blue_text));
        
        if ("".equals(sortDirection) || "2".equals(sortDirection)) {
            sortDirection = "1";
            priceArrowImage.setImageDrawable(getResources().getDrawable(upPressIcon));
        } else if ("1".equals(sortDirection)) {
            sortDirection = "2";
            priceArrowImage.setImageDrawable(getResources().getDrawable(downPressIcon));
        }
    }

    /**
     * The parameters hide the view fields, hence this.weekText and this.dateText. With
     * shouldAnimate false, nothing changes and titleChanging stays as it was.
     */
    void showTitlesAnimated(String weekText, String dateText, boolean shouldAnimate) {
        if (shouldAnimate) {
            this.weekText.setText(weekText);
            this.weekText.setAnimation(slideInAnim);
            this.dateText.setText(dateText);
            this.dateText.setAnimation(slideInAnim);
            slideInAnim.start();
            titleChanging = false;
        }
    }

    /**
     * An empty message keeps the previous subscribe text. showButton and showBar control the
     * button and bar separately, and the head layout is made visible in both cases.
     */
    private void showSubscribeState(String message, boolean showButton, boolean showBar) {
        needsSubscribe = false;
        
        if (!"".equals(message)) {
            subscribeText.setText(message);
        }
        
        if (showButton) {
            subscribeButton.setVisibility(View.VISIBLE);
        } else {
            subscribeButton.setVisibility(View.GONE);
        }
        
        if (showBar) {
            subscribeBarLayout.setVisibility(View.VISIBLE);
        } else {
            subscribeBarLayout.setVisibility(View.GONE);
        }
        
        headLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps each string in its own paragraph, so the "</br>" entries from requestLines add
     * spacing. The date bar is left to the caller.
     */
    private void showHtmlMessage(String[] messages) {
        String html = "<div style='TEXT-ALIGN:center'></br></br>";
        for (int i = 0; i < messages.length; i++) {
            html += "<p>" + messages[i] + "</p>";
        }
        html += "</div>";
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        noLineLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only request code 503 is handled; for other codes the transaction is created and never
     * committed. The dialog receives the result beans and the current filter strings, so it can
     * show the active selections. It reports back through submitQuery or dismiss, which both
     * remove the "filter" tag used here.
     */
    void showFilterFragment(int requestCode) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        switch (requestCode) {
            case 503: // Filter results
                filterFragment = new FilterDialogFragment();
                Bundle filterArgs = new Bundle();
                filterArgs.putSerializable("linetotal", lineTotal);
                filterArgs.putSerializable("linetotaltime", lineTotalTime);
                
                // The "isshowend" flag passed to the dialog is true only for busyFlag "Y" or "H".
                if ("Y".equals(busyFlag) || "H".equals(busyFlag)) {
                    filterArgs.putBoolean("isshowend", true);
                } else {
                    filterArgs.putBoolean("isshowend", false);
                }
                
                filterArgs.putString("start", startIds);
                filterArgs.putString("stop", stopIds);
                filterArgs.putString("time", timeFilter);
                filterArgs.putString("start2", startIds2);
                filterArgs.putString("busyflag", busyFlag);
                filterFragment.setArguments(filterArgs);
                
                ft.setCustomAnimations(R.anim.slide_in_bottom, 0);
                ft.replace(R.id.fragment_notice, filterFragment, "filter");
                // commit throws IllegalStateException once the activity state is saved; the error
                // is logged and the frame is still made visible.
                try {
                    ft.commit();
                } catch (Exception e) {
                    Log.i("cp_trip", "-SynthesizeFilterDialogFragment- fragment load exception");
                }
                noticeFrame.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Resets sort and filters, shows the loading panel and requests page 1.
     */
    public void refreshLines() {
        resetSortAndFilter();
        hideAllLayouts();
        showLoading("加载中，请稍等…");
        mainRequester.querySchPlans(
                startCity,
                endCity,
                date,
                "1",
                startIds,
                startIds2,
                stopIds,
                timeFilter,
                mainRequester.buildStationParams(sortDirection, sortType)
        );
    }

    /**
     * position indexes lineTotal's plan list, so a value outside the list throws
     * IndexOutOfBoundsException. The adapter is refreshed afterwards because it shows that same
     * list.
     */
    public void setBookFlag2(int position, String bookFlag) {
        lineTotal.getDetail().getPlanList().get(position).setBookFlag(bookFlag);
        lineAdapter.notifyDataSetChanged();
    }

    /**
     * Enables the previous-day and next-day buttons from the state returned by
     * DateUtil.isInDateRange, which uses the presale start date and the maximum sell days. A
     * disabled button is greyed with the hint colour. Values other than 101, 102, 103 and 105
     * leave both buttons as they were.
     */
    void updateDayButtons(String date) {
        int dateState = DateUtil.isInDateRange(
                date, 
                preSaleInfo.getDetail().getStDate(), 
                preSaleInfo.getDetail().getMaxSellDay()
        );
        
        switch (dateState) {
            case 101:
                frontDayLayout.setEnabled(true);
                nextDayLayout.setEnabled(true);
                frontDayText.setTextColor(getResources().getColor(R.color.black));
                nextDayText.setTextColor(getResources().getColor(R.color.black));
                break;
            case 102:
                frontDayLayout.setEnabled(false);
                nextDayLayout.setEnabled(true);
                frontDayText.setTextColor(getResources().getColor(R.color.hint_text));
                nextDayText.setTextColor(getResources().getColor(R.color.black));
                break;
            case 103:
                frontDayLayout.setEnabled(true);
                nextDayLayout.setEnabled(false);
                frontDayText.setTextColor(getResources().getColor(R.color.black));
                nextDayText.setTextColor(getResources().getColor(R.color.hint_text));
                break;
            case 105:
                frontDayLayout.setEnabled(false);
                nextDayLayout.setEnabled(false);
                frontDayText.setTextColor(getResources().getColor(R.color.hint_text));
                nextDayText.setTextColor(getResources().getColor(R.color.hint_text));
                break;
        }
    }

    /**
     * Builds a new adapter on each call and sets it on the list, then shows the date bar, sort bar
     * and schedule layout. A null timetable list is replaced by an empty one, so the adapter gets
     * a list it can use.
     */
    private void showListAdapter(int adapterType, int sortMode) {
        if (adapterType == TYPE_LINE) {
            planList = lineTotal.getDetail().getPlanList();
            lineAdapter = new LineItemAdapter(getActivity(), planList, startCity, endCity);
            lineAdapter.setShowCityName(true);
            
            // Buying is enabled on line rows only when schFlag is "Y"; the direct type below turns
            // it off in every case.
            if ("Y".equals(schFlag)) {
                lineAdapter.setBuyEnabled(true);
            } else {
                lineAdapter.setBuyEnabled(false);
            }
            
            if (sortMode == 1) {
                lineAdapter.setSoldOut(false);
            } else if (sortMode == 2) {
                lineAdapter.setSoldOut(true);
            }
            
            if ("Y".equals(specialModeFlag)) {
                lineAdapter.setSpecialMode(true);
            } else {
                lineAdapter.setSpecialMode(false);
            }
            
            if ("Y".equals(saleFlag)) {
                lineAdapter.setSoldOut(true);
            } else {
                lineAdapter.setSoldOut(false);
            }
            
            lineListView.setAdapter(lineAdapter);
        } else if (adapterType == TYPE_TIMETABLE) {
            timeTablePlanList = lineTotalTime.getDetail().getPlanList();
            if (timeTablePlanList == null) {
                timeTablePlanList = new ArrayList<LineTotalTimeTableBean.Detail.PlanList>();
            }
            timeTableAdapter = new PlanListAdapter(getActivity(), timeTablePlanList, startCity, endCity);
            lineListView.setAdapter(timeTableAdapter);
        } else if (adapterType == TYPE_DIRECT) {
            planList = lineTotal.getDetail().getPlanList();
            lineAdapter = new LineItemAdapter(getActivity(), planList, startCity, endCity);
            lineAdapter.setBuyEnabled(false);
            lineListView.setAdapter(lineAdapter);
        }
        
        dateBarLayout.setVisibility(View.VISIBLE);
        sortLayout.setVisibility(View.VISIBLE);
        schLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Puts a new LoadingFragment in R.id.layout_loading with a fixed "msg" argument. A commit that
     * fails after the state is saved is logged, and the panel is shown anyway.
     */
    void showLoading(String message) {
        loadingFragment = new LoadingFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        
        Bundle bundle = new Bundle();
        bundle.putString("msg", "努力加载中，请稍等...");
        loadingFragment.setArguments(bundle);
        
        ft.replace(R.id.layout_loading, loadingFragment);
        try {
            ft.commit();
        } catch (Exception e) {
            Log.i("cp_trip", "-LoadingFragment- fragment load exception");
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void bindViews(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.webView1);
        lineListView = (ListView) rootView.findViewById(R.id.listView1);
        refreshView = (PullToRefreshView) rootView.findViewById(R.id.pullToRefreshView1);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        // The date-bar and sort-bar text views are looked up by their layout ids; the generic ids
        // come from the layout file.
        frontDayText = (TextView) rootView.findViewById(R.id.TextView03);
        nextDayText = (TextView) rootView.findViewById(R.id.drvDate_textview);
        weekText = (TextView) rootView.findViewById(R.id.TextView01);
        dateText = (TextView) rootView.findViewById(R.id.TextView02);
        sortPriceText = (TextView) rootView.findViewById(R.id.TextView04);
        sortTimeText = (TextView) rootView.findViewById(R.id.drvDateTv);
        endCityText = (TextView) rootView.findViewById(R.id.endcity_textview);
        subscribeText = (TextView) rootView.findViewById(R.id.tv_subscribe);
        priceArrowImage = (ImageView) rootView.findViewById(R.id.ImageView02);
        timeArrowImage = (ImageView) rootView.findViewById(R.id.imageView3);

        // Each clickable layout and the subscribe button gets its own SearchClickListener bound to
        // this fragment.
        frontDayLayout = (LinearLayout) rootView.findViewById(R.id.layout_frontday);
        frontDayLayout.setOnClickListener(new SearchClickListener(this));
        dateLayout = (LinearLayout) rootView.findViewById(R.id.layout_date);
        dateLayout.setOnClickListener(new SearchClickListener(this));
        nextDayLayout = (LinearLayout) rootView.findViewById(R.id.layout_nextday);
        nextDayLayout.setOnClickListener(new SearchClickListener(this));
        timeLayout = (LinearLayout) rootView.findViewById(R.id.layout_time);
        timeLayout.setOnClickListener(new SearchClickListener(this));
        priceLayout = (LinearLayout) rootView.findViewById(R.id.layout_price);
        priceLayout.setOnClickListener(new SearchClickListener(this));
        filterLayout = (LinearLayout) rootView.findViewById(R.id.layout_filter);
        filterLayout.setOnClickListener(new SearchClickListener(this));

        dateBarLayout = (LinearLayout) rootView.findViewById(R.id.layout_datebar);
        sortLayout = (LinearLayout) rootView.findViewById(R.id.layout_sort);
        noLineLayout = (LinearLayout) rootView.findViewById(R.id.layout_noline);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.layout_loading);
        schLayout = (LinearLayout) rootView.findViewById(R.id.layout_sch);
        headLayout = (LinearLayout) rootView.findViewById(R.id.layout_head);
        noticeFrame = (FrameLayout) rootView.findViewById(R.id.fragment_notice);

        subscribeBarLayout = (LinearLayout) rootView.findViewById(R.id.layout_dingyuebar);
        subscribeButton = (Button) rootView.findViewById(R.id.button1);
        subscribeButton.setOnClickListener(new SearchClickListener(this));

        // The titles show the values from initData, which is why bindViews runs after it.
        dateText.setText(date);
        weekText.setText(weekDay);
    }

    /**
     * Example: a first page with plans P and Q adds both to seenPlans and sends two promotion
     * queries. A header refresh that returns P and Q again finds both, and calls applyPromotions
     * with itemRequester's stored promotions once per plan. A null lineTotalBean is ignored.
     */
    void addPlanItems(LineTotalBean lineTotalBean) {
        if (lineTotalBean != null) {
            // seenPlans is created with the fragment, so the day change can clear it on either
            // results path, and is kept across later pages.
            if (seenPlans == null) {
                seenPlans = new ArrayList<LineItemBean>();
            }
            List<LineItemBean> items = lineTotalBean.getDetail().getPlanList();

            // A plan counts as seen when both its carry-station id and its stop id equal those of
            // an entry in seenPlans; the inner loop stops at the first match.
            for (int i = 0; i < items.size(); i++) {
                LineItemBean currentItem = items.get(i);
                boolean alreadyProcessed = false;

                for (int j = 0; j < seenPlans.size(); j++) {
                    String seenCarryId = seenPlans.get(j).getCarryStaId();
                    String seenStopId = seenPlans.get(j).getStopId();
                    
                    if (currentItem.getCarryStaId().equals(seenCarryId) 
                            && currentItem.getStopId().equals(seenStopId)) {
                        alreadyProcessed = true;
                        break;
                    } else {
                        alreadyProcessed = false;
                    }
                }

                // A new plan is recorded before its query is sent, so a repeat of it later in the
                // same page takes the apply path.
                if (!alreadyProcessed) {
                    seenPlans.add(currentItem);
                    itemRequester.queryPromotions(startCity, endCity, currentItem);
                } else {
                    applyPromotions(itemRequester.getPromotions());
                }
            }
        }
    }
}
