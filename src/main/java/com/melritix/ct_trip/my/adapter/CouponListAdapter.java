/*
 * Shows coupons as list rows. In mode 1 the rows become selectable: each gets a visible,
 * non-clickable checkbox that mirrors the coupon's checked flag, plus a row click handler that
 * reports the coupon to the hosting Context. Row text is derived from the coupon: the amount, a
 * description of its reduce rule, the business range it applies to, and its validity period. Views
 * are cached in a CouponListViewHolder kept as the row tag.
 */
package com.melritix.ct_trip.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melritix.ct_trip.tk.bean.fillin.CouponListBean.Detail;
import com.melritix.ct_trip.utils.CalculateUtil;
import com.melritix.hybird.nj.R;

import java.util.List;

/**
 * 红包列表
 */
public class CouponListAdapter extends BaseAdapter {
    private List<Detail.Data> coupons;
    private Context context;
    private int mode;

    CouponClickCallback listener;

    public CouponListAdapter(List<Detail.Data> coupons,
                             Context context, int mode) {
        this.coupons = coupons;
        this.context = context;
        this.mode = mode;
        // The Context must implement CouponClickCallback; any other Context makes this cast throw
        // ClassCastException at construction.
        this.listener = (CouponClickCallback)context;
    }

    /**
     * Maps the reduce-rule code to display text. Rule 1 is a full deduction. Rule 2 scales
     * reduceNum by 100 through CalculateUtil.mul to show a percentage, and Double.parseDouble
     * throws if reduceNum is not a number. Rule 3 shows the reduceNum threshold and the coupon
     * money. Any other code shows "未知".
     */
    private String formatReduceRule(final Detail.Data data) {
        String reduceRule = data.getReduceRule();

        if ("1".equals(reduceRule)) {
            return "全额抵扣";
        } else if ("2".equals(reduceRule)) {
            return "可抵扣票款" +
                    CalculateUtil.mul(Double.parseDouble(data.getReduceNum()), 100d) + "%";
        } else if ("3".equals(reduceRule)) {
            return "满" + data.getReduceNum() + "减" + data.getCouponMoney() + "元";
        } else
            return "未知";
    }

    /**
     * Codes 1 to 3 have fixed labels; code 4 and every other value fall back to the coupon's
     * source name.
     */
    private String formatBusyRange(final Detail.Data data) {
        if (1 == data.getBusyRange()) {
            return "汽车票预定";
        } else if (2 == data.getBusyRange()) {
            return "礼品";
        } else if (3 == data.getBusyRange()) {
            return "中港通";
        } else if (4 == data.getBusyRange()) {
            return data.getSourceName();
        } else
            return data.getSourceName();
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Detail.Data data = coupons.get(position);
        CouponListViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_my_coupons_content, null);
            holder = new CouponListViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_TitleBarRightText);                   // 标题
            holder.endCityView = (TextView) convertView
                    .findViewById(R.id.endcity_textview);                          // 描述
            holder.rangeView = (TextView) convertView
                    .findViewById(R.id.tv_range);                               // 优惠券使用范围
            holder.rangeTimeView = (TextView) convertView
                    .findViewById(R.id.tv_range_time);                             // 优惠券使用范围时间
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.drvDate_textview);           // 使用范围
            holder.driveDateView = (TextView) convertView
                    .findViewById(R.id.drvDateTv);                                 // 有效期字符
            holder.checkBox = (CheckBox)convertView
                    .findViewById(R.id.checkBox1);

            convertView.setTag(holder);
        } else {
            holder = (CouponListViewHolder) convertView.getTag();
        }

        // The checkbox itself cannot be tapped, so in mode 1 selection goes through the row click
        // and the callback; the checkbox only displays state.
        holder.checkBox.setClickable(false);
        // The listener is replaced on every bind and set before setChecked below. A recycled
        // checkbox therefore writes only into this row's coupon, never into the coupon it showed
        // before.
        holder.checkBox.setOnCheckedChangeListener(new CouponCheckedChangeListener(this, data));

        // Only mode 1 shows the checkbox and attaches the row click handler.
        if (mode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);

            if (data.isChecked())
                // 已选择
                holder.checkBox.setChecked(true);
            else
                // 未选择
                holder.checkBox.setChecked(false);

            convertView.setOnClickListener(new CouponItemClickListener(this, data));
        }

        holder.titleView.setText(data.getCouponMoney() + "元");

        // 减免规则
        holder.endCityView.setText(formatReduceRule(data));

        // 优惠券使用范围
        try {
            // Any exception thrown while building the range text is swallowed, and the view keeps
            // its earlier text.
            holder.dateView.setText(formatBusyRange(data));
        } catch (Exception e) {

        }

        // The period is shown only when both dates exist. substring keeps the first ten characters
        // of each, and a string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        if (data.getCouponEndate() != null && data.getCouponStDate() != null) {
            // 起止时间
            holder.driveDateView.setText(
                data.getCouponStDate().substring(0, 10) + "至" +
                data.getCouponEndate().substring(0, 10));
        } else {
            holder.driveDateView.setText("不限");
        }


        return convertView;
    }

}
