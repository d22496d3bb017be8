/*
 * Fills the order list with one row per order: order code, status, start time, route, computed
 * price, an optional pay button and an optional insurance status. A PayButtonClickListener on the
 * pay button reads this adapter's items and handler fields, so pay clicks reach the handler given
 * at construction along with the row position. Views are recycled through an OrderItemHolder
 * stored as the tag. For that reason each bind sets the pay button's visibility and the status
 * color on both branches.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.OrderListBean.OrderList;
import com.melritix.ct_trip.orders.request.PriceCalculator;
import com.melritix.hybird.nj.R;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

    Context context;
    List<OrderList> items;
    /**
     * Receives the Message objects that PayButtonClickListener sends for pay clicks.
     */
    Handler handler;

    public OrderItemAdapter(Context context, List<OrderList> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_order_item, null);
            holder = new OrderItemHolder(this);
            holder.orderCode = (TextView) convertView.findViewById(R.id.endcity_textview);
            holder.status = (TextView) convertView.findViewById(R.id.drvDate_textview);
            holder.startDate = (TextView) convertView.findViewById(R.id.drvDateTv);
            holder.route = (TextView) convertView.findViewById(R.id.textView7);
            holder.price = (TextView) convertView.findViewById(R.id.textView8);
            holder.payButton = (Button) convertView.findViewById(R.id.button1);
            holder.insuranceLayout = (RelativeLayout) convertView.findViewById(R.id.insurance_layout);
            holder.insuranceStatus = (TextView) convertView.findViewById(R.id.insurance_status);
            convertView.setTag(holder);
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }
        holder.orderCode.setText(items.get(position).getOrderCode());
        holder.status.setText(items.get(position).getOthOrderStatus());
        holder.startDate.setText(items.get(position).getStartDateTime());
        // The route ends at the real city name when there is one, and at the end city when it is
        // null. For example, start A with real city B reads "A-B".
        if (items.get(position).getRealCityName() != null) {
            holder.route.setText(items.get(position).getStartCity() + "-" + items.get(position).getRealCityName());
        } else {
            holder.route.setText(items.get(position).getStartCity() + "-" + items.get(position).getEndCity());
        }
        // The price shown is whatever PriceCalculator.calculateBalance returns for attribute2 and
        // the attribute list, not a raw field.
        PriceCalculator calculator = new PriceCalculator();
        holder.price.setText("￥" + calculator.calculateBalance(items.get(position).getAttribute2(), items.get(position).getAttributeList()));
        // The pay branch needs both order status and pay status to read "1" after toString and
        // trim. Because toString is called directly, neither may be null.
        if (items.get(position).getOrderStatus().toString().trim().equals("1") && items.get(position).getPayStatus().toString().trim().equals("1")) {
            // getLastTime must be an integer string. "120" shows the button, "0" or a negative
            // value hides it, and non-numeric text makes parseInt throw NumberFormatException.
            if (Integer.parseInt(items.get(position).getPayRemainTime().getLastTime()) > 0) {
                holder.payButton.setVisibility(View.VISIBLE);
            } else {
                holder.payButton.setVisibility(View.GONE);
            }
            // Payable orders get a red status; every other order is reset to the normal text
            // color, so a recycled row does not keep the red.
            holder.status.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.payButton.setVisibility(View.GONE);
            holder.status.setTextColor(context.getResources().getColor(R.color.text));
        }
        // A new listener is created on each bind with the current position, so a recycled button
        // reports this row and not an earlier one.
        holder.payButton.setOnClickListener(new PayButtonClickListener(this, position));
        // Insurance details appear only for premium flag "Y". getPremiumMap must not return null.
        if ("Y".equals(items.get(position).getPremiumMap().getPremiumFlag())) {
            if (!holder.insuranceLayout.isShown()) {
                holder.insuranceLayout.setVisibility(View.VISIBLE);
            }
            holder.insuranceStatus.setText(items.get(position).getPremiumMap().getStatusStr());
        } else {
            holder.insuranceLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

}
