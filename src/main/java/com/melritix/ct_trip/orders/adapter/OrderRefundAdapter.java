/*
 * Fills a list widget with one row per PremiumGroup. The item name and price come from the group's
 * first premium entry. The count is the number of entries in the group, shown as "+￥price x
 * count份". It reuses the typeone row layout and recycles views through a PremiumHolder stored as
 * the tag.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.PassengersListBean.PremiumList;
import com.melritix.ct_trip.orders.request.PremiumGroup;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

public class OrderRefundAdapter extends BaseAdapter {

    Context context;
    List<PremiumGroup> items;

    public OrderRefundAdapter(Context context, List<PremiumGroup> items) {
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
        PremiumHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_myorderdetail_typeone_item, null);
            holder = new PremiumHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.tv_TitleBarRightText);
            holder.price = (TextView) convertView.findViewById(R.id.endcity_textview);
            convertView.setTag(holder);
        } else {
            holder = (PremiumHolder) convertView.getTag();
        }
        // get(0) requires every group to hold at least one premium entry; an empty group throws
        // IndexOutOfBoundsException.
        holder.title.setText(((PremiumList) items.get(position).getPremiums().get(0)).getItemName() + " : ");
        // For example, a group of three entries shows the first entry's price formatted with 2,
        // followed by "x3份".
        holder.price.setText("+￥" + StringUtil.appendFloat(((PremiumList) items.get(position).getPremiums().get(0)).getPremium(),
                2) + "x" + items.get(position).getPremiums().size() + "份");
        return convertView;
    }

}
