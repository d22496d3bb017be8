/*
 * Fills the trips detail screen when the station loader reports back. On message 103 the loaded
 * detail is stored on the activity and fillViews runs with the loader's dialog flag. The station
 * name, address, phone, bus route, map icon, code image and open flag are then copied into their
 * views, with a placeholder text for empty fields. Messages 104 and 109, and any exception while
 * filling, lead to the same fallback: fillViews(false), the station section hidden and the loading
 * view removed.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TripsDetailHandler extends Handler {

    final TripsDetailActivity activity;

    TripsDetailHandler(TripsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 103: {
                // 数据加载成功更新views
                try {
                    activity.detail = activity.stationLoader.getDetail().getDetail();

                    // fillViews gets the loader's showDialog flag, but the remaining fields are still
                    // filled from detail either way.
                    if (activity.stationLoader.isShowDialog())
                        activity.fillViews(true);
                    else
                        activity.fillViews(false);
                    // NEW_PATH is turned into a string URL for the universal image loader. With no
                    // path, the image view is left unchanged.
                    String pathlin = activity.detail.getNEW_PATH() == null ? null
                            : activity.detail.getNEW_PATH().toString();

                    if (pathlin != null) {
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(pathlin, activity.checkCodeImage, activity.getDisplayImageOptions());
                    }
                    // The scroll view is shown before the station fields are set, so an exception
                    // below leaves it visible while the fallback hides the station section.
                    activity.scrollView.setVisibility(View.VISIBLE);

                    activity.startStationView.setText(activity.detail.getSTATION_NAME());
                    // Each optional text field falls back to the placeholder when it is null or
                    // empty. The same rule is repeated for the phone and the bus route.
                    if (activity.detail.getSTATION_ADDRESS() != null
                            && !activity.detail.getSTATION_ADDRESS().toString()
                            .equals("")) {
                        activity.dateView.setText(activity.detail.getSTATION_ADDRESS());
                    } else {
                        activity.dateView.setText("暂无");
                    }
                    // The address image is visible for any non-empty map coordinate and hidden
                    // otherwise.
                    if (activity.detail.getBDMAP_COORDINATE() != null
                            && !activity.detail.getBDMAP_COORDINATE().equals("")) {
                        activity.addressImage.setVisibility(View.VISIBLE);
                    } else {
                        activity.addressImage.setVisibility(View.GONE);
                    }

                    if (activity.detail.getTELPHONE() != null
                            && !activity.detail.getTELPHONE().toString().equals("")) {
                        activity.remarkView.setText(activity.detail.getTELPHONE());
                    } else {
                        activity.remarkView.setText("暂无");
                    }
                    if (activity.detail.getPUBLIC_BUS_ROUTE() != null
                            && !activity.detail.getPUBLIC_BUS_ROUTE().toString()
                            .equals("")) {
                        activity.noticeView.setText(activity.detail.getPUBLIC_BUS_ROUTE());
                    } else {
                        activity.noticeView.setText("暂无");
                    }

                    // A null FLAG throws here and sends the screen to the fallback. Any value
                    // other than "Y" leaves the open-flag layout as it was.
                    if (activity.detail.getFLAG().equals("Y")) {
                        activity.openFlagLayout.setVisibility(View.VISIBLE);
                    }
                    // The loading view is hidden last, so it stays up until every field has been
                    // set.
                    activity.loadingLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    activity.fillViews(false);
                    activity.startStationLayout.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 104: {
                activity.fillViews(false);
                activity.startStationLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                break;
            }
            case 109:
                activity.fillViews(false);
                activity.startStationLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                break;
        }
    }
}
