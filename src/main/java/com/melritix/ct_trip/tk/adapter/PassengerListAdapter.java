/*
 * Binds passenger entries to rows showing the name, a masked ID card number and, when insurance
 * data is present, a nested insurance list. The host fragment must implement
 * PassengerActionListener, and row click listeners reach it through the package-private listener
 * and fragment fields. The adapter also implements InsureChangeCallback and passes itself to each
 * nested InsuranceAdapter. Its callbacks forward insurance changes unchanged and tip requests as
 * showMessage. Every bind installs fresh listeners carrying that row's position, because holders
 * move between positions.
 */
package com.melritix.ct_trip.tk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.widget.ListViewInScroll;
import com.melritix.hybird.nj.R;

import java.util.List;

/**
 * 乘车人列表适配器
 */
public class PassengerListAdapter extends BaseAdapter implements
        InsureChangeCallback {
    /**
     * Read directly by the row click listeners in this package.
     */
    PassengerActionListener listener;
    /**
     * Passed to the listener by PassengerExpandClickListener on expand taps.
     */
    Fragment fragment;

    private Context context;
    private List<ResponseCommonVisitorsBean.VisitorsListItem> passengers;

    public PassengerListAdapter(Context context, Fragment fragment, List<ResponseCommonVisitorsBean.VisitorsListItem> passengers) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.passengers = passengers;
        // A fragment that doesn't implement PassengerActionListener fails in the constructor. A
        // null fragment casts without error and leaves listener null.
        try {
            this.listener = (PassengerActionListener) fragment;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement onDelButtonClickListener");
        }
    }

    @Override
    public void onInsureChanged(int i, String insureClassId, String insureId,
                                boolean isChecked) {
        this.listener.onInsureChanged(i, insureClassId, insureId, isChecked);
    }

    @Override
    public void showTip(String pkInsureClassId) {
        // The class id is passed unchanged as the message argument.
        this.listener.showMessage(pkInsureClassId);
    }

    @Override
    public int getCount() {
        return passengers.size();
    }

    @Override
    public Object getItem(int position) {
        return passengers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ResponseCommonVisitorsBean.VisitorsListItem item = passengers
                .get(position);
        PassengerHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_passenger, null);
            holder = new PassengerHolder(this);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_TitleBarRightText);
            holder.cardCodeView = (TextView) convertView
                    .findViewById(R.id.endcity_textview);
            holder.arrowView = (ImageView) convertView
                    .findViewById(R.id.checkcodeWv);
            holder.expandLayout = (LinearLayout) convertView
                    .findViewById(R.id.layout_out_del);
            holder.deleteImageLayout = (LinearLayout) convertView
                    .findViewById(R.id.layout_delimg);
            holder.deleteLayout = (LinearLayout) convertView
                    .findViewById(R.id.layout_out_delimg);
            holder.insureList = (ListViewInScroll) convertView
                    .findViewById(R.id.lv_insurance);
            convertView.setTag(holder);
        } else {
            holder = (PassengerHolder) convertView.getTag();
        }

        // A null name or card code throws here.
        holder.nameView.setText(item.getName().toString());
        holder.cardCodeView.setText(TextMasker.maskIdCard(item
                .getCardCode().toString()));
        // Both listeners are created anew on each bind, so they act on this holder and this bind's
        // position.
        holder.deleteImageLayout
                .setOnClickListener(new PassengerEditClickListener(this, holder));
        holder.expandLayout.setOnClickListener(new PassengerExpandClickListener(this, holder, position));
        // The nested list is shown only when the bean and both of its insurance lists are
        // non-null. Otherwise it is hidden, so a recycled row doesn't keep showing an earlier
        // passenger's insurance.
        if (item.getCityCanSellInsuranceBean() != null
                && item.getCityCanSellInsuranceBean().getDetail()
                .getInsureList() != null
                && item.getCityCanSellInsuranceBean().getDetail()
                .getInsureClassList() != null) {
            // A new InsuranceAdapter is built on every bind, with this row's position as the
            // passenger index, along with the card code.
            final InsuranceAdapter adapter = new InsuranceAdapter(this.context,
                    this, position, item.getCityCanSellInsuranceBean(),
                    item.getCardCode());
            // Zero divider height removes gaps between insurance rows.
            holder.insureList.setDividerHeight(0);
            holder.insureList.setAdapter(adapter);
            holder.insureList.setVisibility(View.VISIBLE);
        } else {
            holder.insureList.setVisibility(View.GONE);
        }
        // Replaced on each bind so the whole-row tap reports the current position and passenger.
        convertView.setOnClickListener(new PassengerItemClickListener(this, holder, position, item));
        return convertView;
    }
}
