/*
 * Fills a list widget with one "key : value" row per typeOneList entry, using the paid variant of
 * the typeone row layout. A KeyValueHolder stored as the view's tag caches the two text views, so
 * recycled rows are only rebound.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.OrderKeyMap.typeOneList;
import com.melritix.hybird.nj.R;

import java.util.List;

public class OrderTicketAdapter extends BaseAdapter {

    Context context;
    List<typeOneList> items;

    public OrderTicketAdapter(Context context, List<typeOneList> items) {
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
        KeyValueHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_myorderdetail_typeone_item_paid, null);
            holder = new KeyValueHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.tv_TitleBarRightText);
            holder.value = (TextView) convertView.findViewById(R.id.endcity_textview);
            convertView.setTag(holder);
        } else {
            holder = (KeyValueHolder) convertView.getTag();
        }
        // Only the key gets the " : " suffix. A key "A" with value "B" shows "A : " in the title
        // view and "B" in the separate value view.
        holder.title.setText(items.get(position).getKeyName() + " : ");
        holder.value.setText(items.get(position).getKeyValue());
        return convertView;
    }
}
