/*
 * Applies the results of the owner's mainRequester to LineSearchResultFragment, choosing the work
 * by message.what. Codes 103 and 110 load the first page of line plans or of a timetable, and
 * codes 107 and 114 append a later page to the bean the owner already holds. Codes 112 and 113 set
 * the price of the plan at owner.bookPosition, and codes 102 and 109 show the retry layout. While
 * owner.firstRequest is set, codes 102, 103, 109 and 110 record search history once through
 * saveHistory, whatever the outcome. Every case leaves the switch by break, so the last line
 * always runs.
 */
package com.melritix.ct_trip.tk.lineresult;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.activity.LinesSearchResultActivity;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalBean;
import com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean;
import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.hybird.nj.R;

import java.util.List;

class SearchResultHandler extends Handler
{
    final LineSearchResultFragment owner;

    SearchResultHandler(LineSearchResultFragment j1)
    {

        super();
        owner = j1;

    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 102: // '\146'
                // Cleared first, so the date controls in SearchClickListener accept taps again
                // even when the request failed.
                owner.refreshAfterFilter = false;
                // firstRequest is cleared before saveHistory, so history is written at most once
                // per search. Failure paths record an empty end id with type "1".
                if (owner.firstRequest)
                {
                    owner.firstRequest = false;
                    owner.saveHistory("", "1");
                }
                owner.finishRefresh();
                owner.hideAllLayouts();
                owner.showLoadingError(R.id.layout_loading, "\u5F88\u62B1\u6B49\uFF01\u7F51\u7EDC\u51FA\u73B0\u95EE\u9898\uFF0C\u70B9\u51FB\u91CD\u8BD5");
                owner.loadingLayout.setVisibility(View.VISIBLE);
                break;

            case 103: // 'g'
                owner.refreshAfterFilter = false;
                System.out.println("done");
                // This replaces the owner's bean with the new first page. Later 107 pages are
                // appended into this same bean's plan list.
                owner.lineTotal = owner.mainRequester.getLineTotal();
                try
                {
                    // Any result other than "0", null included, shows the retry layout. A null
                    // bean instead throws here and lands in the catch below.
                    if (!"0".equals(owner.lineTotal.getResult()))
                    {
                        owner.hideAllLayouts();
                        owner.finishRefresh();
                        owner.showLoadingError(R.id.layout_loading, "\u524D\u65B9\u9047\u5230\u969C\u788D\uFF0C\u6B63\u5728\u6E05\u7406\uFF01 \u518D\u8BD5\u8BD5\u770B");
                        owner.loadingLayout.setVisibility(View.VISIBLE);
                        if (owner.firstRequest)
                        {
                            owner.firstRequest = false;
                            owner.saveHistory("", "1");
                        }
                        break;
                    }
                    if (owner.firstRequest)
                    {
                        owner.firstRequest = false;
                        String busyType = "";
                        String endId = "";
                        // For example, busy flag "Y" gives busyType "1" and "N" gives "2". Any
                        // other value, or null, leaves "".
                        if ("Y".equals(owner.lineTotal.getBusyFlag()))
                        {
                            busyType = "1";
                        } else
                        if ("N".equals(owner.lineTotal.getBusyFlag()))
                        {
                            busyType = "2";
                        }
                        try
                        {
                            // A failure here is swallowed and endId stays "", so history is still
                            // saved.
                            endId = owner.endCity.getStationMapId();
                        }
                        catch (Exception exception1) { }
                        owner.saveHistory(endId, busyType);
                        // The first argument to fomatValue is 1 here and 2 in the timetable case.
                        // Otherwise the two behavior records are built the same way.
                        owner.getTtsActivity().doBehaviorAction("2", owner.getTtsActivity().fomatValue(1, owner.startCity.getCityId(), owner.endCity.getCityId(), owner.date));
                    }
                    // These flags are overwritten on every successful first page, not only on the
                    // first search. SearchClickListener reads saleFlag, schFlag and busyFlag when
                    // it opens the subscribe screen.
                    owner.busyFlag = owner.lineTotal.getBusyFlag();
                    owner.bookFlag = owner.lineTotal.getDetail().getBookFlag();
                    owner.schFlag = owner.lineTotal.getDetail().getOrderFlag();
                    owner.specialModeFlag = owner.lineTotal.getDetail().getConfirmFlag();
                    owner.saleFlag = owner.lineTotal.getDetail().getBreakFalg();
                    owner.hideAllLayouts();
                    owner.refreshView.onHeaderRefreshComplete();
                    try
                    {
                        // buyEnabledFlag becomes true only when the page has no plans. If the plan
                        // list cannot be read, the previous value is kept.
                        if (owner.lineTotal.getDetail().getPlanList().size() > 0)
                        {
                            owner.buyEnabledFlag = false;
                        } else
                        {
                            owner.buyEnabledFlag = true;
                        }
                    }
                    catch (Exception exception2) { }
                    owner.showResultState();
                    owner.showTitlesAnimated(owner.weekDay, owner.date, owner.titleChanging);
                    owner.updateDayButtons(owner.date);
                    // Integer.parseInt throws on a null or non-numeric page count. The catch then
                    // stops the refresh and shows a tip, after the result views above have already
                    // been shown.
                    owner.maxPageNo = Integer.parseInt(owner.lineTotal.getPages());
                    owner.addPlanItems(owner.lineTotal);
                    break;
                }
                catch (Exception exception)
                {
                    // Any exception in this case ends here, for example a null bean or detail, and
                    // history is still recorded once.
                    owner.finishRefresh();
                    if (owner.firstRequest)
                    {
                        owner.firstRequest = false;
                        owner.saveHistory("", "1");
                    }
                    if (owner.getTtsActivity() != null)
                    {
                        owner.getTtsActivity().tip("\u6570\u636E\u5F02\u5E38\u2026");
                    }
                    break;
                }

            case 107: // 'k'
                owner.refreshAfterFilter = false;
                // This is a local bean holding only the new page. Its plans are copied into
                // owner.lineTotal, so the held list grows: for example, two pages of 10 plans
                // leave 20.
                LineTotalBean lineTotal = owner.mainRequester.getLineTotal();
                try
                {
                    if ("0".equals(lineTotal.getResult()))
                    {
                        List<LineItemBean> planList = lineTotal.getDetail().getPlanList();
                        for (int i = 0; i < planList.size(); i++)
                        {
                            owner.lineTotal.getDetail().getPlanList().add(planList.get(i));
                        }

                        owner.lineAdapter.notifyDataSetChanged();
                        owner.refreshView.onFooterRefreshComplete();
                    } else
                    {
                        owner.finishRefresh();
                        owner.hideAllLayouts();
                        owner.showLoadingError(R.id.layout_loading, "\u524D\u65B9\u9047\u5230\u969C\u788D\uFF0C\u6B63\u5728\u6E05\u7406\uFF01 \u518D\u8BD5\u8BD5\u770B");
                        owner.loadingLayout.setVisibility(View.VISIBLE);
                    }
                    // Runs for both outcomes and is given the accumulated owner.lineTotal, not the
                    // newly fetched page.
                    owner.addPlanItems(owner.lineTotal);
                    break;
                }
                catch (Exception exception4)
                {
                    if (owner.getTtsActivity() != null)
                    {
                        owner.getTtsActivity().tip("\u6570\u636E\u5F02\u5E38\u2026");
                    }
                    break;
                }

            case 109: // 'm'
                owner.refreshAfterFilter = false;
                if (owner.firstRequest)
                {
                    owner.firstRequest = false;
                    owner.saveHistory("", "1");
                }
                owner.finishRefresh();
                owner.hideAllLayouts();
                owner.showLoadingError(R.id.layout_loading, "\u5F88\u62B1\u6B49\uFF01\u7A0B\u5E8F\u51FA\u73B0\u95EE\u9898\uFF0C\u70B9\u51FB\u91CD\u8BD5");
                owner.loadingLayout.setVisibility(View.VISIBLE);
                break;

            case 110: // 'n'
                owner.refreshAfterFilter = false;
                // Called before the result is checked, so the refresh indicator stops on every
                // outcome of this case. The later calls repeat it.
                owner.finishRefresh();
                System.out.println("third");
                // Replaces the held timetable bean. Code 114 later appends its pages into this
                // bean's plan list.
                owner.lineTotalTime = owner.mainRequester.getTimeTable();
                try
                {
                    if ("0".equals(owner.lineTotalTime.getResult()))
                    {
                        if (owner.firstRequest)
                        {
                            owner.firstRequest = false;
                            String busyType = "";
                            String endId = "";
                            if ("Y".equals(owner.lineTotalTime.getBusyFlag()))
                            {
                                busyType = "1";
                            } else
                            if ("N".equals(owner.lineTotalTime.getBusyFlag()))
                            {
                                busyType = "2";
                            }
                            try
                            {
                                endId = owner.endCity.getStationMapId();
                            }
                            catch (Exception exception1) { }
                            owner.saveHistory(endId, busyType);
                            owner.getTtsActivity()
                            .doBehaviorAction("2", owner.getTtsActivity()
                            .fomatValue(2, owner.startCity
                            .getCityId(), owner.endCity
                            .getCityId(), owner.date));
                        }
                        // Timetable results only update busyFlag and schFlag. bookFlag,
                        // specialModeFlag and saleFlag keep their values from the last line search.
                        owner.busyFlag = owner.lineTotalTime.getBusyFlag();
                        owner.schFlag = owner.lineTotalTime.getDetail().getOrderFlag();
                        owner.hideAllLayouts();
                        try
                        {
                            if (owner.lineTotalTime.getDetail().getPlanList().size() > 0)
                            {
                                owner.buyEnabledFlag = false;
                            } else
                            {
                                owner.buyEnabledFlag = true;
                            }
                        }
                        catch (Exception exception2) { }
                        owner.showResultState();
                        owner.showTitlesAnimated(owner.weekDay, owner.date, owner.titleChanging);
                        owner.updateDayButtons(owner.date);
                        // The page count is parsed the same way as in case 103. A bad value lands
                        // in the catch below, after the result views were shown.
                        owner.maxPageNo = Integer.parseInt(owner.lineTotalTime.getPages());
                        break;
                    }
                    // Reached for any result other than "0". History is still recorded once while
                    // firstRequest is set.
                    if (owner.firstRequest)
                    {
                        owner.firstRequest = false;
                        owner.saveHistory("", "1");
                    }
                    owner.finishRefresh();
                    // The retry layout is shown only while getTtsActivity() returns non-null.
                    // Otherwise this branch only stops the refresh.
                    if (owner.getTtsActivity() != null)
                    {
                        owner.finishRefresh();
                        owner.hideAllLayouts();
                        owner.showLoadingError(R.id.layout_loading, "\u524D\u65B9\u9047\u5230\u969C\u788D\uFF0C\u6B63\u5728\u6E05\u7406\uFF01 \u518D\u8BD5\u8BD5\u770B");
                        owner.loadingLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                catch (Exception exception1)
                {
                    if (owner.firstRequest)
                    {
                        owner.firstRequest = false;
                        owner.saveHistory("", "1");
                    }
                    owner.finishRefresh();
                    if (owner.getTtsActivity() != null)
                    {
                        owner.getTtsActivity().tip("\u6570\u636E\u5F02\u5E38\u2026");
                    }
                    break;
                }

            // Special price for the clicked plan. message.obj must be a BaseResponseBean, and
            // owner.bookPosition must index owner.planList.
            case 112: // 'p'
            {
                // The refresh is stopped up front, before message.obj is read.
                owner.finishRefresh();
                owner.specialCityPrice = owner.mainRequester.getSpecialCityPrice();
                // message.obj must be a BaseResponseBean carrying the status and the note. The
                // price itself is read from mainRequester.
                BaseResponseBean response = (BaseResponseBean)message.obj;
                try
                {
                    // On "0", the plan at bookPosition takes the price from specialCityPrice, and
                    // the list is redrawn.
                    if ("0".equals(response.getResult()))
                    {
                        ((LineItemBean)owner.planList.get(owner.bookPosition)).setFullPrice(owner.specialCityPrice.getDetail().getPrice());
                        owner.lineAdapter.notifyDataSetChanged();
                        break;
                    }
                    // "000082" stores "-1" as the full price. Case 113 stores "-2" for the same
                    // status.
                    if ("000082".equals(response.getResult()))
                    {
                        ((LineItemBean)owner.planList.get(owner.bookPosition)).setFullPrice("-1");
                        owner.lineAdapter.notifyDataSetChanged();
                        owner.finishRefresh();
                        break;
                    }
                    // Any status other than "0", "000082" or "000068" shows the retry layout, with
                    // no tip.
                    if (!"000068".equals(response.getResult()))
                    {
                        owner.finishRefresh();
                        owner.hideAllLayouts();
                        owner.showLoadingError(R.id.layout_loading, "\u524D\u65B9\u9047\u5230\u969C\u788D\uFF0C\u6B63\u5728\u6E05\u7406\uFF01 \u518D\u8BD5\u8BD5\u770B");
                        owner.loadingLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Only "000068" gets here. The code then leaves this try and falls through to
                    // the tip below, which shows the response note.
                    owner.finishRefresh();
                }
                catch (Exception exception5)
                {
                    if (owner.getTtsActivity() != null)
                    {
                        owner.getTtsActivity().tip("\u6570\u636E\u5F02\u5E38\u2026");
                    }
                    break;
                }
                try
                {
                    // An exception from the tip, for example a null activity, is swallowed.
                    owner.getTtsActivity().tip(response.getResultNote());
                    break;
                }
                catch (Exception exception6)
                {
                    break;
                }
            }

            case 113: // 'q'
            {
                // Unlike case 112, this case does not stop the refresh up front.
                owner.specialCityPrice = owner.mainRequester.getSpecialCityPrice();
                BaseResponseBean response = (BaseResponseBean)message.obj;
                try
                {
                    // On "0", the price is set on the plan first, and then the plan is passed to
                    // the hosting activity. If that activity is not a LinesSearchResultActivity,
                    // the cast fails and the catch shows a tip, but the price stays set.
                    if ("0".equals(response.getResult()))
                    {
                        ((LineItemBean)owner.planList.get(owner.bookPosition)).setFullPrice(owner.specialCityPrice.getDetail().getPrice());
                        ((LinesSearchResultActivity)owner.getTtsActivity()).getFilterOneSch((LineItemBean)owner.planList.get(owner.bookPosition));
                        break;
                    }
                    if ("000082".equals(response.getResult()))
                    {
                        ((LineItemBean)owner.planList.get(owner.bookPosition)).setFullPrice("-2");
                        // The dialog's single button goes to DialogClickListener, which redraws
                        // lineAdapter with the updated price and hides the dialog.
                        owner.finishRefresh();
                        ((BaseActivity)owner.getActivity()).showChooseDoubleDialog(1, response.getResultNote(), "\u77E5\u9053\u4E86", new DialogClickListener(owner), "", null, true);
                        break;
                    }
                    // Other statuses, except "000068", show the retry layout, and only while
                    // getTtsActivity() returns non-null.
                    if (!"000068".equals(response.getResult()))
                    {
                        if (owner.getTtsActivity() != null)
                        {
                            owner.finishRefresh();
                            owner.hideAllLayouts();
                            owner.showLoadingError(R.id.layout_loading, "\u524D\u65B9\u9047\u5230\u969C\u788D\uFF0C\u6B63\u5728\u6E05\u7406\uFF01 \u518D\u8BD5\u8BD5\u770B");
                            owner.loadingLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    // Only "000068" gets here. After stopping the refresh, it falls through to the
                    // tip that shows the response note.
                    owner.finishRefresh();
                }
                catch (Exception exception5)
                {
                    if (owner.getTtsActivity() != null)
                    {
                        owner.getTtsActivity().tip("\u6570\u636E\u5F02\u5E38\u2026");
                    }
                    break;
                }
                try
                {
                    owner.getTtsActivity().tip(response.getResultNote());
                    break;
                }
                catch (Exception exception6)
                {
                    break;
                }
            }

            case 114: // 'r'
                owner.refreshAfterFilter = false;
                // This is a local bean holding only the new timetable page.
                LineTotalTimeTableBean linetableline = owner.mainRequester.getTimeTable();
                try
                {
                    // A result other than "0" is dropped without any message. Only isLoading is
                    // reset, below.
                    if ("0".equals(linetableline.getResult()))
                    {
                        for (int i = 0; i < linetableline.getDetail().getPlanList().size(); i++)
                        {
                            // Appends into owner.lineTotalTime, which case 110 must already have
                            // loaded.
                            owner.lineTotalTime.getDetail().getPlanList().add((com.melritix.ct_trip.tk.bean.line.LineTotalTimeTableBean.Detail.PlanList)linetableline.getDetail().getPlanList().get(i));
                        }

                        owner.timeTableAdapter.notifyDataSetChanged();
                        owner.refreshView.onFooterRefreshComplete();
                    }
                    break;
                }
                catch (Exception exception5) { break; }

            default:
                break;
        }
        // Reached after every message, unknown codes and caught exceptions included, so isLoading
        // is always false once a message has been handled.
        owner.isLoading = false;
    }

}
