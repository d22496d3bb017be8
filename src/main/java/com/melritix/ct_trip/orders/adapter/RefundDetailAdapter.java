/*
 * Fills a list widget with one expandable row per refund Detail: a numbered title, status name,
 * three-step progress line, reason, fee, and nested lists of passengers and refund ways.
 * RefundCheckListener stores the check box state on the Detail and switches sections, and
 * RefundTitleClickListener toggles the box when the title is tapped. getView sets binding around
 * its own setChecked call, then applies the same visibility rules itself.
 */
package com.melritix.ct_trip.orders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.orders.bean.refunddetail.RefundDetailBean;
import com.melritix.ct_trip.widget.ListViewInScroll;
import com.melritix.hybird.nj.R;

import java.util.List;

public class RefundDetailAdapter extends BaseAdapter {
    Context context;
    List<RefundDetailBean.Detail> details;
    /**
     * When false, rows bound afterwards hide their title bar and the sp1 view.
     */
    private boolean titleVisible = true;
    // Set while a row is bound so the check listener ignores programmatic changes
    boolean binding = false;

    public RefundDetailAdapter(Context context, List<RefundDetailBean.Detail> details) {
        this.context = context;
        this.details = details;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        // The Detail is read first so the listeners created below capture this position's item.
        final RefundDetailBean.Detail detail = details.get(position);
        RefundDetailHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_refunddetail, null);
            holder = new RefundDetailHolder(this);
            holder.expandCheck = (CheckBox) convertView.findViewById(R.id.cb_holder);
            holder.line1 = (LinearLayout) convertView.findViewById(R.id.layout_line_1);
            holder.line2 = (LinearLayout) convertView.findViewById(R.id.layout_line_2);
            holder.line3 = (LinearLayout) convertView.findViewById(R.id.layout_line_3);
            holder.title = (TextView) convertView.findViewById(R.id.tv_refund_detail_title);
            holder.status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.reason = (TextView) convertView.findViewById(R.id.tv_reason_value);
            holder.fee = (TextView) convertView.findViewById(R.id.tv_fee_value);
            holder.refundInfoLayout = (LinearLayout) convertView.findViewById(R.id.layout_refund_info);
            holder.refundDetailLayout = (LinearLayout) convertView.findViewById(R.id.layout_refund_detail);
            holder.divider = convertView.findViewById(R.id.sp1);
            holder.wayList = (ListViewInScroll) convertView.findViewById(R.id.lv_refund_way);
            holder.passengerList = (ListViewInScroll) convertView.findViewById(R.id.lv_refund_passengers);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.layout_title);
            convertView.setTag(holder);
        } else {
            holder = (RefundDetailHolder) convertView.getTag();
        }
        // Listeners are replaced before setChecked, so a recycled box no longer points at its
        // previous Detail or holder.
        holder.expandCheck.setOnCheckedChangeListener(new RefundCheckListener(this, detail, holder));
        holder.titleLayout.setOnClickListener(new RefundTitleClickListener(this, holder));
        // binding stays true from before setChecked until after the visibility branches, so the
        // listener returns early instead of repeating these writes.
        binding = true;
        holder.expandCheck.setChecked(detail.isExpend());
        // These are the same rules RefundCheckListener applies: status "3" expands all three
        // sections, and other statuses expand without the refund detail section.
        if ("3".equals(detail.getRefundStatus())) {
            if (detail.isExpend()) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.refundDetailLayout.setVisibility(View.VISIBLE);
                holder.refundInfoLayout.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
                holder.refundDetailLayout.setVisibility(View.GONE);
                holder.refundInfoLayout.setVisibility(View.GONE);
            }
        } else {
            if (detail.isExpend()) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.refundDetailLayout.setVisibility(View.GONE);
                holder.refundInfoLayout.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
                holder.refundDetailLayout.setVisibility(View.GONE);
                holder.refundInfoLayout.setVisibility(View.GONE);
            }
        }
        binding = false;
        // Titles count from 1, so position 0 reads "退票详情1".
        holder.title.setText("退票详情" + (position+1));
        if (!titleVisible) {
            holder.titleLayout.setVisibility(View.GONE);
            // sp1 is the view also held as holder.divider, so this step decides its final
            // visibility after the expansion branches above.
            convertView.findViewById(R.id.sp1).setVisibility(View.GONE);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.sp1).setVisibility(View.VISIBLE);
        }
        holder.status.setText(detail.getRefundStatusName());

        // Progress fills from line1 outward: "3" colors all three green, "2" colors line1 and
        // line2, and any other status, null included, colors only line1.
        if ("3".equals(detail.getRefundStatus())) {
            holder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_p_green));
            holder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_p_green));
            holder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_p_green));
        } else if ("2".equals(detail.getRefundStatus())) {
            holder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_p_gray));
            holder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_p_green));
            holder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_p_green));
        } else {
            holder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_p_gray));
            holder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_p_gray));
            holder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_p_green));
        }

        holder.reason.setText(detail.getRefundReason());
        holder.fee.setText("-￥" + detail.getRefundMoney());

        // Both nested adapters are rebuilt on every bind from this Detail's lists, so a recycled
        // row shows only this item's passengers and refund ways.
        RefundDetailAdapter2 adapter2 = new RefundDetailAdapter2(context, detail.getDetailList());
        holder.passengerList.setDividerHeight(0);
        holder.passengerList.setAdapter(adapter2);

        PayModelAdapter wayAdapter = new PayModelAdapter(context, detail.getShowModelList());
        holder.wayList.setDividerHeight(0);
        holder.wayList.setAdapter(wayAdapter);

        return convertView;
    }

}
