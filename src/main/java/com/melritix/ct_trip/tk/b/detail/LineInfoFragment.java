/*
 * Shows a trip's departure date, time, start city, boarding station, end city, destination and bus
 * type, taken either from a line search result or from an order. onCreate reads every input from
 * the arguments Bundle, so it must run before onCreateView, whose initViews binds the views and
 * picks a filler by request type. The route toggle gets a LineRouteToggleListener, which reads the
 * package-private fields to expand or collapse the list of stops.
 */
package com.melritix.ct_trip.tk.b.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseFragment;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.pay.OrderPayInfoBean;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

public class LineInfoFragment extends BaseFragment {

    /**
     * These four fields have package access because LineRouteToggleListener reads them when the
     * toggle is clicked.
     */
    TextView routeText;
    LinearLayout headLayout;
    LinearLayout roadStationLayout;
    LineItemBean lineItem;
    private TextView titleRightText;
    private TextView endCityText;
    private TextView dateText;
    private TextView driveDateText;
    private TextView weekText;
    private TextView destinationText;
    private TextView busTypeText;
    private TextView routeToggleText;

    private CityBean startCity;
    private CityBean endCity;
    private FilterOneSchBean oneSchedule;
    private OrderPayInfoBean orderPayInfo;

    private int requestType;

    /**
     * Set from the "isshowroadsta" argument, and a missing key leaves it false, which hides the
     * route toggle.
     */
    private boolean showRoadSta = false;

    private void initViews(View view) {
        headLayout = (LinearLayout) view.findViewById(R.id.layout_head);
        roadStationLayout = (LinearLayout) view.findViewById(R.id.layout_roadsta);
        titleRightText = (TextView) view.findViewById(R.id.tv_TitleBarRightText);
        endCityText = (TextView) view.findViewById(R.id.endcity_textview);
        dateText = (TextView) view.findViewById(R.id.drvDate_textview);
        driveDateText = (TextView) view.findViewById(R.id.drvDateTv);
        weekText = (TextView) view.findViewById(R.id.drvWeekTv);
        destinationText = (TextView) view.findViewById(R.id.textView6);
        busTypeText = (TextView) view.findViewById(R.id.textView8);
        // The bus type view is made visible here before either filler sets its text.
        busTypeText.setVisibility(View.VISIBLE);
        routeText = (TextView) view.findViewById(R.id.tv_roadsta);
        routeToggleText = (TextView) view.findViewById(R.id.textView7);

        if (showRoadSta)
            routeToggleText.setVisibility(View.VISIBLE);
        else
            routeToggleText.setVisibility(View.GONE);

        routeToggleText.setOnClickListener(new LineRouteToggleListener(this));

        // 201 fills from the line search selection and 202 from order data. Any other value,
        // including 0 when "id" is absent, leaves the inflated views unfilled and the head layout
        // untouched.
        switch (requestType) {
            // 选路结果提交 过来的数据
            case 201:
                // If any needed getter yields null, trim throws and the catch stops filling
                // partway. headLayout is then not made visible, because that call comes last.
                try {
                    fillLineInfo();
                } catch (Exception e) {
                }
                break;
            case 202:    //从订单列表提交过来的数据
                if (orderPayInfo != null)
                    try {
                        fillOrderInfo();
                    } catch (Exception e) {
                    }
                break;
        }

    }

    /**
     * Copies the search selection into the views: the views named for date, drive date and week
     * receive the start city, boarding station and end city names. Each name is passed through
     * StringUtil.cutStringByLength with 60. lineItem, startCity and endCity must be non-null.
     */
    public void fillLineInfo() {
        titleRightText.setText(lineItem.getDrvDate().trim());
        endCityText.setText(lineItem.getDrvTime().trim());
        dateText.setText(StringUtil.cutStringByLength(startCity.getCityName().trim(), 60));
        driveDateText.setText(StringUtil.cutStringByLength(lineItem.getLocalCarrayStaName().trim(), 60));
        weekText.setText(StringUtil.cutStringByLength(endCity.getCityName().trim(), 60));
        // A stop name that is null or blank after trimming, such as "  ", falls back to the line's
        // end name.
        if (null != lineItem.getStopName() && !"".equals(lineItem.getStopName().trim())) {
            destinationText.setText(StringUtil.cutStringByLength(lineItem.getStopName().trim(), 60));
        } else {
            destinationText.setText(StringUtil.cutStringByLength(lineItem.getEndName().trim(), 60));
        }
        busTypeText.setText(lineItem.getBusTypeName().trim());

        headLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the same views from the order's request detail. Unlike fillLineInfo, the start city,
     * start station and bus type are not trimmed here.
     */
    public void fillOrderInfo() {
        titleRightText.setText(orderPayInfo.getDetail().getRequestDetail().getStartDate().trim());
        endCityText.setText(orderPayInfo.getDetail().getRequestDetail().getStartTime().trim());
        dateText.setText(StringUtil.cutStringByLength(orderPayInfo.getDetail().getRequestDetail().getStartCity(), 60));
        driveDateText.setText(StringUtil.cutStringByLength(orderPayInfo.getDetail().getRequestDetail().getStartStation(), 60));
        // The real city name wins over the end city, and when both are null weekText keeps
        // whatever text it had.
        if (orderPayInfo.getDetail().getRequestDetail().getRealCityName() != null)
            weekText.setText(StringUtil.cutStringByLength(orderPayInfo.getDetail().getRequestDetail().getRealCityName().trim(), 60));
        else {
            if (orderPayInfo.getDetail().getRequestDetail().getEndCity() != null)
                weekText.setText(StringUtil.cutStringByLength(orderPayInfo.getDetail().getRequestDetail().getEndCity().trim(), 60));
        }

        // The destination prefers the end city, then the end station, and if both are null the
        // view is left unchanged.
        if (orderPayInfo.getDetail().getRequestDetail().getEndCity() != null) {
            destinationText.setText(StringUtil.cutStringByLength(orderPayInfo.getDetail().getRequestDetail().getEndCity().trim(), 60));
        } else {
            if (orderPayInfo.getDetail().getRequestDetail().getEndStation() != null)
                destinationText.setText(StringUtil.cutStringByLength(orderPayInfo.getDetail().getRequestDetail().getEndStation().trim(), 60));
        }

        busTypeText.setText(orderPayInfo.getDetail().getRequestDetail().getBusType());

        headLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orderdetail_line, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a non-null arguments Bundle, and getInt returns 0 for a missing "id".
        requestType = getArguments().getInt("id");
        try {
            showRoadSta = getArguments().getBoolean("isshowroadsta");
        } catch (Exception e) {
            showRoadSta = false;
        }

        lineItem = (LineItemBean) getArguments().getSerializable("lineitem");
        startCity = (CityBean) getArguments().getSerializable("startcity");
        endCity = (CityBean) getArguments().getSerializable("endcity");
        oneSchedule = (FilterOneSchBean) getArguments().getSerializable("onesch");
        try {
            // Read with get plus a cast, so a value of another type throws ClassCastException,
            // which the catch turns into null.
            orderPayInfo = (OrderPayInfoBean) getArguments().get("orderpayinfo");
        } catch (Exception e) {
            orderPayInfo = null;
        }
    }
}
