/*
 * Routes clicks from the result screen to LineSearchResultFragment: subscribe, price sort, time
 * sort, filter, previous day, date picker and next day. The sort and day handlers all request page
 * "1" through mainRequester.querySchPlans, built from the owner's current fields, so each one
 * updates those fields before it queries. The three date controls do nothing while
 * owner.refreshAfterFilter is set. Unknown view ids return without effect.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.tk.activity.SelectDateActivity;
import com.melritix.ct_trip.tk.activity.SubscribeActivity;
import com.melritix.ct_trip.utils.DateUtil;
import com.melritix.hybird.nj.R;

public class SearchClickListener
    implements android.view.View.OnClickListener
{
    final LineSearchResultFragment owner;

    public SearchClickListener(LineSearchResultFragment j1)
    {

        super();
        owner = j1;

    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            default:
                return;

            case R.id.button1:
                Intent subIntent = new Intent(owner.getActivity(), SubscribeActivity.class);
                subIntent.putExtra("startcity", owner.startCity);
                // isbreak is true only when saleFlag, schFlag and busyFlag are all "Y", and a null
                // flag counts as not "Y". Only in that case is the current lineTotal sent along
                // with the intent.
                if ("Y".equals(owner.saleFlag) && "Y".equals(owner.schFlag) && "Y".equals(owner.busyFlag))
                {
                    subIntent.putExtra("isbreak", true);
                    subIntent.putExtra("linetotal", owner.lineTotal);
                } else
                {
                    subIntent.putExtra("isbreak", false);
                }
                owner.getActivity().startActivity(subIntent);
                return;

            case R.id.layout_price:
                // The sort is toggled before the query, so buildStationParams reads the new
                // sortDirection and sortType. pageNo goes back to 1 because a new order restarts
                // paging from the first page.
                owner.togglePriceSort();
                owner.pageNo = 1;
                owner.mainRequester.querySchPlans(owner.startCity, owner.endCity, owner.date, "1", owner.startIds, owner.startIds2, owner.stopIds, owner.timeFilter, owner.mainRequester.buildStationParams(owner.sortDirection, owner.sortType));
                // hideAllLayouts clears every panel, and then the sort and date bars are shown
                // again alongside the loading message.
                owner.hideAllLayouts();
                owner.sortLayout.setVisibility(View.VISIBLE);
                owner.dateBarLayout.setVisibility(View.VISIBLE);
                owner.showLoading("\u6B63\u5728\u6309\u4EF7\u683C\u6392\u5E8F\u73ED\u6B21\uFF0C\u8BF7\u7A0D\u7B49");
                return;

            case R.id.layout_time:
                owner.toggleTimeSort();
                owner.pageNo = 1;
                owner.mainRequester.querySchPlans(owner.startCity, owner.endCity, owner.date, "1", owner.startIds, owner.startIds2, owner.stopIds, owner.timeFilter, owner.mainRequester.buildStationParams(owner.sortDirection, owner.sortType));
                owner.hideAllLayouts();
                owner.sortLayout.setVisibility(View.VISIBLE);
                owner.dateBarLayout.setVisibility(View.VISIBLE);
                owner.showLoading("\u6B63\u5728\u6309\u65F6\u95F4\u6392\u5E8F\u73ED\u6B21\uFF0C\u8BF7\u7A0D\u7B49");
                return;

            case R.id.layout_filter:
                // The value is passed through unchanged. In FilterDialogFragment, 503 is the
                // TYPE_END request value.
                owner.showFilterFragment(503);
                return;

            case R.id.layout_frontday:
                // Ignored while a refresh is running, so repeated taps cannot move the date more
                // than once per response. SearchResultHandler clears refreshAfterFilter.
                if (owner.refreshAfterFilter)
                {
                    return;
                } else
                {
                    // Promotions and seenPlans from the old day are dropped before the new query
                    // goes out, so nothing from the previous date carries over.
                    owner.itemRequester.clearPromotions();
                    owner.seenPlans.clear();
                    owner.refreshAfterFilter = true;
                    owner.isLoading = true;
                    owner.pageNo = 1;
                    // Runs before querySchPlans, so the request reads startIds, stopIds,
                    // timeFilter and the sort fields as resetSortAndFilter left them.
                    owner.resetSortAndFilter();
                    // weekDay is computed from the shifted date, so it must follow this line.
                    // titleChanging is passed to showTitlesAnimated when the response is handled.
                    owner.date = DateUtil.getSpecifiedDayBefore(owner.date);
                    owner.titleChanging = true;
                    owner.weekDay = DateUtil.getWeekOfDate(owner.date);
                    owner.mainRequester.querySchPlans(owner.startCity, owner.endCity, owner.date, "1", owner.startIds, owner.startIds2, owner.stopIds, owner.timeFilter, owner.mainRequester.buildStationParams(owner.sortDirection, owner.sortType));
                    owner.hideAllLayouts();
                    owner.dateBarLayout.setVisibility(View.VISIBLE);
                    owner.showLoading("\u6B63\u5728\u52A0\u8F7D\u8F66\u6B21\uFF0C\u8BF7\u7A0D\u7B49");
                    return;
                }

            // Also blocked while a refresh is running. The picker receives the start city id and
            // the current date, and its result returns to the owner under request code 201.
            case R.id.layout_date:
                if (owner.refreshAfterFilter)
                {
                    return;
                } else
                {
                    Intent intent = new Intent(owner.getActivity(), SelectDateActivity.class);
                    intent.putExtra("startcity", owner.startCity.getCityId());
                    intent.putExtra("date", owner.date);
                    owner.startActivityForResult(intent, 201);
                    return;
                }

            // Mirrors the previous-day branch step for step, except that the date moves forward
            // through getSpecifiedDayAfter.
            case R.id.layout_nextday:
                if (owner.refreshAfterFilter)
                {
                    return;
                } else
                {
                    owner.itemRequester.clearPromotions();
                    owner.seenPlans.clear();
                    owner.refreshAfterFilter = true;
                    owner.isLoading = true;
                    owner.pageNo = 1;
                    owner.resetSortAndFilter();
                    owner.date = DateUtil.getSpecifiedDayAfter(owner.date);
                    owner.titleChanging = true;
                    owner.weekDay = DateUtil.getWeekOfDate(owner.date);
                    owner.mainRequester.querySchPlans(owner.startCity, owner.endCity, owner.date, "1", owner.startIds, owner.startIds2, owner.stopIds, owner.timeFilter, owner.mainRequester.buildStationParams(owner.sortDirection, owner.sortType));
                    owner.hideAllLayouts();
                    owner.dateBarLayout.setVisibility(View.VISIBLE);
                    owner.showLoading("\u6B63\u5728\u52A0\u8F7D\u8F66\u6B21\uFF0C\u8BF7\u7A0D\u7B49");
                    return;
                }
        }
    }
}
