/*
 * Fills a list widget with one row per AttributeList entry. Each row shows the entry's pay name
 * and its pay money as a deduction prefixed with "-￥". A PayItemHolder saved as the view's tag
 * lets recycled rows skip the view lookups. Calling setCompact before rows are drawn gives each
 * row a white background and equal padding on all four sides.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.AttributeList;
import com.melritix.ct_trip.utils.PhoneUtil;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

public class AttributeAdapter extends BaseAdapter {

    Context context;
    List<AttributeList> items;
    /**
     * When true, getView restyles each row it binds; when false, the layout's own background and
     * padding are left in place.
     */
    private boolean compact = false;

    public AttributeAdapter(Context context, List<AttributeList> items) {
        this.context = context;
        this.items = items;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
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
        // A new view is inflated only when the list offers none to recycle; otherwise the holder
        // stored in the tag supplies both text views directly.
        PayItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_myorderdetail_typeone_item, null);
            holder = new PayItemHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.tv_TitleBarRightText);
            holder.value = (TextView) convertView.findViewById(R.id.endcity_textview);
            convertView.setTag(holder);
        } else {
            holder = (PayItemHolder) convertView.getTag();
        }
        if (compact) {
            int padding = PhoneUtil.dip2px(context, 10.0F);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            convertView.setPadding(padding, padding, padding, padding);
        }
        holder.title.setText(items.get(position).getPayName() + " : ");
        // StringUtil.appendFloat is given the pay money and 2, and its result is placed after the
        // minus sign and yuan symbol.
        holder.value.setText("-￥" + StringUtil.appendFloat(items.get(position).getPayMoney(), 2));
        return convertView;
    }

}
