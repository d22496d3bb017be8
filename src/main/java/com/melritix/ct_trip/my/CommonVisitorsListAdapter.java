/*
 * Binds the activity's visitors list to rows and reads it live on each call, so changes show after
 * notifyDataSetChanged. Rows are recycled through a view holder kept in the row's tag. On every
 * bind the row's listeners are made again with the current position and item, because a recycled
 * row may have shown a different visitor. The activity's flag decides the mode: 1 hides the check
 * box, and any other value hides the arrow icon.
 */
package com.melritix.ct_trip.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.hybird.nj.R;

class CommonVisitorsListAdapter extends BaseAdapter {
	final CommonVisitorsListActivity activity;
	/**
	 * Taken from the activity once and used to create new rows.
	 */
	private LayoutInflater inflater = null;
	
	CommonVisitorsListAdapter(CommonVisitorsListActivity context) {
		activity = context;
		inflater = activity.getLayoutInflater();
	}

	public int getCount() {
		return activity.visitors.size();
	}

	public Object getItem(int position) {
		return activity.visitors.get(position);
	}

	public long getItemId(int position) {
		// The position is the ID, so IDs change when items are removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ResponseCommonVisitorsBean.VisitorsListItem item = (ResponseCommonVisitorsBean.VisitorsListItem) getItem(position);

		VisitorViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from their tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.listitem_common_visitors, null);
			holder = new VisitorViewHolder(this);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox1);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_name);
			holder.phoneText = (TextView) convertView
					.findViewById(R.id.item_phone);
			holder.cardText = (TextView) convertView
					.findViewById(R.id.item_card);
			holder.extraLayout = (LinearLayout) convertView
					.findViewById(R.id.edit_btn);
			holder.arrowIcon = (ImageView) convertView
					.findViewById(R.id.delete_btn);
			holder.collapsedLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_del);
			holder.expandedLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_left);
			holder.actionLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_info);
			convertView.setTag(holder);
		} else {
			holder = (VisitorViewHolder) convertView.getTag();
		}
		
		// A deleted item shows collapsedLayout in place of expandedLayout.
		if (item.isDeleted()) {
			holder.collapsedLayout.setVisibility(View.VISIBLE);
			holder.expandedLayout.setVisibility(View.GONE);
		} else {
			holder.collapsedLayout.setVisibility(View.GONE);
			holder.expandedLayout.setVisibility(View.VISIBLE);
		}
		
		// The listener is set before setChecked, so any change fired by setChecked reaches this
		// position's listener and not the one left from a recycled row.
		holder.checkBox
				.setOnCheckedChangeListener(new VisitorCheckedListener(
						this, position, item));
		if (item.isChecked()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		
		if (activity.flag == 1) {
			// manage visitors
			holder.checkBox.setVisibility(View.GONE);
		} else {
			// select visitors
			holder.arrowIcon.setVisibility(View.GONE);
		}

		// The phone line is hidden when the masked number comes out empty.
		if ("".equals(TextMasker.maskPhone(item.getMobile()))) {
			holder.phoneText.setVisibility(View.GONE);
		} else {
			holder.phoneText.setVisibility(View.VISIBLE);
		}

		// set the member information
		holder.titleText.setText(item.getName());
		holder.phoneText.setText(TextMasker.maskPhone(item.getMobile()));
		holder.cardText.setText(TextMasker.maskIdCard(item.getCardCode()));

		// editing member information
		holder.extraLayout.setOnClickListener(new EditVisitorClickListener(this, position));
		holder.arrowIcon.setOnClickListener(new DeleteVisitorClickListener(this, position));
		holder.actionLayout
				.setOnClickListener(new ExpandPanelClickListener(this, holder));
		holder.collapsedLayout.setOnClickListener(new RemoveVisitorClickListener(this, position));
		convertView.setOnClickListener(new ToggleCheckClickListener(this, holder));
		return convertView;
	}
}
