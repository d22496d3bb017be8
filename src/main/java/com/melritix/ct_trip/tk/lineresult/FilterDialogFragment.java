/*
 * Keeps three filter selections as comma-joined strings: time ranges, start stations and end
 * stations. It shows one child picker fragment at a time inside layout_content. The strings come
 * from the fragment arguments in onCreate and are rebuilt by setTimeRanges, setStartStations and
 * setEndStations. Each time showFilterPage switches tabs it hands them to a freshly created child,
 * so a child always starts from the latest stored selection. Every tab, content, cancel,
 * background, confirm and clear layout routes its clicks to its own QueryClickListener bound to
 * this fragment. The fragment lifecycle runs onAttach, then onCreate, then onCreateView, which is
 * the order initViews relies on for fragmentManager and timeRange.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;
import com.melritix.hybird.nj.R;

import java.util.List;

public class FilterDialogFragment extends Fragment {
    // 选择去程车站
    StartStationFragment startStationFragment;
    // 选择出发时间
    TimeRangeFragment timeFilterFragment;
    // 选择到达车站
    StopFragment endStationFragment;
    /**
     * Each holds a trailing-comma list such as "X,Y,". The value is "" after resetFilters or an
     * empty input, and null when onCreate found no such argument, since Bundle.getString returns
     * null for a missing key.
     */
    private String startStations;
    private String endStations;
    private String timeRange;
    /**
     * onCreate overwrites this default with the "isshowend" argument, and a missing key gives
     * false. The flag decides which bean onCreate loads, which bean the start picker receives, and
     * whether the end tab is visible.
     */
    private boolean showEndStation = true;
    private LineTotalBean lineTotal;
    private LineTotalTimeTableBean lineTotalTime;
    /**
     * Read from the "busyflag" argument. A value of "N" makes setStartStations join city names;
     * any other value, null included, makes it join city ids.
     */
    private String busyFlag;

    /**
     * This is the activity's support fragment manager, set in onAttach. initViews and
     * showFilterPage both begin transactions on it, so neither may run before the fragment is
     * attached.
     */
    public FragmentManager fragmentManager;

    LineSearchCallback filterListener;
    LinearLayout startStationLayout;
    LinearLayout endStationLayout;
    LinearLayout timeTabLayout;
    LinearLayout cancelLayout;
    LinearLayout contentLayout;
    LinearLayout confirmLayout;
    LinearLayout clearLayout;
    LinearLayout upBgLayout;

    /**
     * The TYPE_* values are the request codes showFilterPage accepts. The TAB_* values below are
     * used only for currentTab and highlightTab.
     */
    final int TYPE_TIME = 501;
    final int TYPE_START = 502;
    final int TYPE_END = 503;
    private final int TAB_TIME = 1;
    private final int TAB_START = 2;
    private final int TAB_END = 3;
    /**
     * Written only by showFilterPage. The TAB_TIME default matches initViews, which shows the time
     * picker without going through showFilterPage.
     */
    private int currentTab = TAB_TIME;

    /**
     * Resets all three tabs to the default background, then marks the one that matches type. A
     * value that is not a TAB_* constant leaves every tab unmarked.
     */
    private void highlightTab(int type) {
        startStationLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_filter_default));
        timeTabLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_filter_default));
        endStationLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_filter_default));
        switch (type) {
            case TAB_TIME:
                timeTabLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter));
                break;
            case TAB_START:
                startStationLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter));
                break;
            case TAB_END:
                endStationLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter));
                break;
        }
    }

    /**
     * Binds the views and shows the time picker as the initial child. timeRange must already hold
     * its argument value, so this has to run after onCreate.
     */
    private void initViews(View view) {
        timeTabLayout = (LinearLayout)view.findViewById(R.id.layout_starttime);
        timeTabLayout.setOnClickListener(new QueryClickListener(this));
        startStationLayout = (LinearLayout)view.findViewById(R.id.layout_startstation);
        startStationLayout.setOnClickListener(new QueryClickListener(this));
        endStationLayout = (LinearLayout)view.findViewById(R.id.layout_endstation);
        endStationLayout.setOnClickListener(new QueryClickListener(this));
        // With the end tab gone the filter offers only time and start stations, and showFilterPage
        // is never asked for the end picker from this view.
        if (showEndStation) {
            endStationLayout.setVisibility(View.VISIBLE);
        }
        else {
            endStationLayout.setVisibility(View.GONE);
        }
        contentLayout = (LinearLayout)view.findViewById(R.id.layout_content);
        contentLayout.setOnClickListener(new QueryClickListener(this));
        cancelLayout = (LinearLayout)view.findViewById(R.id.layout_cancel);
        cancelLayout.setOnClickListener(new QueryClickListener(this));
        upBgLayout = (LinearLayout)view.findViewById(R.id.layout_upbg);
        upBgLayout.setOnClickListener(new QueryClickListener(this));
        confirmLayout = (LinearLayout)view.findViewById(R.id.layout_confirm);
        confirmLayout.setOnClickListener(new QueryClickListener(this));
        clearLayout = (LinearLayout)view.findViewById(R.id.layout_clear);
        clearLayout.setOnClickListener(new QueryClickListener(this));

        // the time filter is shown first
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Created here directly rather than through showFilterPage, so the highlight is applied by
        // hand below and currentTab keeps its default.
        timeFilterFragment = new TimeRangeFragment();
        transaction.replace(R.id.layout_content, timeFilterFragment);
        Bundle bundle = new Bundle();
        bundle.putString("data", timeRange);
        timeFilterFragment.setArguments(bundle);
        // An exception from commit is only logged. The view is still returned and the time tab is
        // still highlighted, even though no picker may be showing.
        try {
            transaction.commit();
        }
        catch (Exception e) {
            Log.i("cp_trip", "-FilterTimeRangeFragment- fragment load exception");
        }
        timeTabLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter));
    }

    /**
     * Each call builds a new child with arguments copied from the current fields, replaces
     * whatever is in layout_content and highlights the matching tab. A type outside 501–503 begins
     * a transaction that is never committed, so nothing changes.
     */
    void showFilterPage(int type) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (type) {
            case TYPE_TIME:
                currentTab = TAB_TIME;
                timeFilterFragment = new TimeRangeFragment();
                transaction.replace(R.id.layout_content, timeFilterFragment, "timefilter");
                // Declared inside the first case, this variable is reused by the later cases
                // through plain assignment, because all cases of a switch share one scope.
                Bundle bundle = new Bundle();
                bundle.putString("data", timeRange);
                timeFilterFragment.setArguments(bundle);
                try {
                    transaction.commit();
                }
                catch (Exception e) {
                    Log.i("cp_trip", "-FilterTimeRangeFragment- fragment load exception");
                }
                highlightTab(TAB_TIME);
                break;
            case TYPE_START:
                currentTab = TAB_START;
                startStationFragment = new StartStationFragment();
                bundle = new Bundle();
                // The start picker gets the same bean that onCreate loaded for this mode:
                // "linetotal" when end stations are shown, otherwise "linetotaltime". The other
                // key is left out.
                if (showEndStation) {
                    bundle.putSerializable("linetotal", lineTotal);
                }
                else {
                    bundle.putSerializable("linetotaltime", lineTotalTime);
                }
                bundle.putString("start", startStations);
                bundle.putString("busyFlag", busyFlag);
                startStationFragment.setArguments(bundle);
                transaction.replace(R.id.layout_content, startStationFragment, "startfilter");
                try {
                    transaction.commit();
                }
                catch (Exception e) {
                    Log.i("cp_trip", "-FilterStartStationFragment- fragment load exception");
                }
                highlightTab(TAB_START);
                break;
            case TYPE_END:
                currentTab = TAB_END;
                endStationFragment = new StopFragment();
                bundle = new Bundle();
                // Only reachable while the end tab is shown, which is also the only mode in which
                // onCreate loads lineTotal.
                bundle.putSerializable("linetotal", lineTotal);
                bundle.putString("end", endStations);
                endStationFragment.setArguments(bundle);
                transaction.replace(R.id.layout_content, endStationFragment, "endfilter");
                try {
                    transaction.commit();
                }
                catch (Exception e) {
                    Log.i("cp_trip", "-FilterStopStationFragment- fragment load exception");
                }
                highlightTab(TAB_END);
                break;
        }
    }

    /**
     * Sets empty strings, not null. The change reaches a picker only on the next showFilterPage
     * call, because the current child keeps the arguments it was created with.
     */
    public void resetFilters() {
        timeRange = "";
        startStations = "";
        endStations = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_linessearchresult_filter, parent, false);
        initViews(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() is non-null here because super.onAttach has already run.
        fragmentManager = getActivity().getSupportFragmentManager();
        try {
            // The listener is whichever fragment the activity's manager holds under the tag
            // "content", and it may be null. A failure of either cast is rethrown as a
            // ClassCastException with the activity's text prepended.
            filterListener = (LineSearchCallback)((BaseActivity)activity).getSupportFragmentManager().findFragmentByTag("content");
        }
        catch (ClassCastException classcastexception) {
            throw new ClassCastException((new StringBuilder(String.valueOf(activity.toString()))).append("must implement onFilterListener").toString());
        }
    }

    /**
     * Rebuilds the string from scratch. For example, two cities named X and Y give "X,Y,", and an
     * empty list gives "".
     */
    public void setStartStations(List<CityBean> list) {
        startStations = "";
        // Compared as "N".equals(busyFlag), so a null busyFlag takes the city-id branch instead of
        // throwing.
        if ("N".equals(busyFlag)) {
            for (int i = 0; i < list.size(); i++) {
                String s = startStations;
                startStations = (new StringBuilder(String.valueOf(s))).append(list.get(i).getCityName()).append(",").toString();
            }
            return;
        }
        else {
            for (int j = 0; j < list.size(); j++) {
                String s1 = startStations;
                startStations = (new StringBuilder(String.valueOf(s1))).append(list.get(j).getCityId()).append(",").toString();
            }
            return;
        }
    }

    /**
     * Empty entries are skipped. For example, {"a", "", "b"} gives "a,b,", and an empty array
     * gives "". Elements must not be null, because equals is called on each one.
     */
    public void setTimeRanges(String as[]) {
        timeRange = "";
        for (int i = 0; i < as.length; i++) {
            if (!as[i].equals("")) {
                String s = timeRange;
                timeRange = (new StringBuilder(String.valueOf(s))).append(as[i].toString()).append(",").toString();
            }
        }
    }

    /**
     * Always joins city names, whatever busyFlag holds, using the same trailing-comma form as
     * setStartStations.
     */
    public void setEndStations(List<CityBean> list) {
        endStations = "";
        for (int i = 0; i < list.size(); i++) {
            String s = endStations;
            endStations = (new StringBuilder(String.valueOf(s))).append(list.get(i).getCityName()).append(",").toString();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments() must be non-null, since each of these reads dereferences it directly.
        showEndStation = getArguments().getBoolean("isshowend");
        startStations = getArguments().getString("start");
        endStations = getArguments().getString("stop");
        timeRange = getArguments().getString("time");
        // Only one bean is loaded and the other stays null. Every later use in this class is gated
        // on the same showEndStation flag.
        if (showEndStation) {
            lineTotal = (LineTotalBean)getArguments().getSerializable("linetotal");
        }
        else {
            lineTotalTime = (LineTotalTimeTableBean)getArguments().getSerializable("linetotaltime");
        }
        busyFlag = getArguments().getString("busyflag");
    }

}
