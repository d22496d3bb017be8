/*
 * Fills a list widget with one row per typeTwoList entry. Every row shows the same fixed notice
 * telling the user to collect tickets at the boarding station using the pickup details. The
 * entries decide only how many rows there are. Views are recycled through a TicketNoticeHolder
 * kept as the tag.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.OrderKeyMap.typeTwoList;
import com.melritix.hybird.nj.R;

import java.util.List;

public class OrderPayAdapter extends BaseAdapter {

    Context context;
    List<typeTwoList> items;

    public OrderPayAdapter(Context context, List<typeTwoList> items) {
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
        TicketNoticeHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_myorderdetail_typetwo_item, null);
            holder = new TicketNoticeHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.tv_TitleBarRightText);
            convertView.setTag(holder);
        } else {
            holder = (TicketNoticeHolder) convertView.getTag();
        }
        // The item at this position is never read, so every row shows identical text.
        holder.title.setText("请凭取票信息在乘车站取票");
        return convertView;
    }
}
