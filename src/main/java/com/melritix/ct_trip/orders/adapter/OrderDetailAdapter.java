/*
 * Fills a list widget with one row per passenger, showing the passenger's name and the card code
 * passed through TextMasker.maskIdCard. When a row view is first inflated, it also adds one line
 * per premium entry of that passenger to the passenger_info container and makes the container
 * visible. Each line shows the item name, price, count and status. A PassengerHolder kept as the
 * view's tag lets later binds reuse the view and reset only the name and card code.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.orders.bean.PassengersListBean;
import com.melritix.ct_trip.orders.bean.PassengersListBean.PremiumList;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

    Context context;
    List<PassengersListBean> items;

    public OrderDetailAdapter(Context context, List<PassengersListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PassengerHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_myorderdetail_passengers_item, null);
            holder = new PassengerHolder(this);
            holder.name = (TextView) convertView.findViewById(R.id.endcity_textview);
            holder.cardCode = (TextView) convertView.findViewById(R.id.drvDateTv);
            holder.passengerInfo = (LinearLayout) convertView.findViewById(R.id.passenger_info);

            // The premium lines come from the item at the position being inflated. getPremiumList
            // must not return null, because size() is called on it directly.
            List<PremiumList> resultList = this.items.get(position).getPremiumList();
            Log.d("powinandroid", "textview num is:" + resultList.size());
            // With an empty premium list nothing is added, and the container keeps the visibility
            // set in the layout.
            if (resultList.size() > 0) {
                for (PremiumList premList : resultList) {
                    RelativeLayout layout = new RelativeLayout(context);
                    TextView tv1 = new TextView(context);
                    // Each line reads "name： ￥price x count份". The price is produced by
                    // StringUtil.appendFloat with 2.
                    tv1.setText(premList.getItemName() + "： ￥" + StringUtil.appendFloat(premList.getPremium(), 2) + " x " + premList.getPremiumCount() + "份");
                    tv1.setTextSize(15);
                    tv1.setTextColor(context.getResources().getColor(R.color.text));
                    // setPadding takes raw pixels, so the 30-pixel top gap is not scaled for
                    // screen density.
                    tv1.setPadding(0, 30, 0, 0);
                    layout.addView(tv1);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Pins the status text to the right edge of its RelativeLayout while the item
                    // text keeps the default left position; -1 is the value of
                    // RelativeLayout.TRUE.
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                    TextView tv2 = new TextView(context);
                    tv2.setText(premList.getStatusStr());
                    tv2.setTextSize(15);
                    tv2.setTextColor(context.getResources().getColor(R.color.red));
                    tv2.setPadding(0, 30, 0, 0);
                    tv2.setLayoutParams(lp);

                    layout.addView(tv2);
                    holder.passengerInfo.addView(layout);
                }
                holder.passengerInfo.setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        } else {
            holder = (PassengerHolder) convertView.getTag();
        }
        holder.name.setText(this.items.get(position).getGetUserName());
        // A new TextMasker is created on every bind, and only its maskIdCard output is displayed.
        holder.cardCode.setText(new TextMasker().maskIdCard(this.items.get(position).getGetUserCardCode()));
        return convertView;
    }

}
