/*
 * Base for list adapters that keep their own copy of the items, inflate the layout named by
 * getLayoutId for each new row, and pass every row to the subclass's bindView with a ViewHolder
 * that is created once per inflated view and reused when the view is recycled.
 */
package com.melritix.ct_trip.my.bonus_account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现自定义适配器类的基本使用,后续自定义请使用该类作为基类
 * 
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	/** Context */
	protected Context context;
	/** 数据源 */
	protected List<T> items;
	
	/**
	 * 构造方法
	 * @param context 上下文环境
	 * @param items 数据源
	 */
	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		// Copying means later changes to the caller's list never reach the adapter; a null list
		// becomes empty, so getCount returns 0.
		this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
	}

	/**
	 * 返回Item布局ID
	 * @return Item布局ID
	 */
	public abstract int getLayoutId();

	/**
	 * 绑定数据
	 * @param position 当前位置
	 * @param convertView Item视图
	 * @param holder ViewHolder
	 * @return Item视图
	 */
	public abstract View bindView(int position, View convertView, ViewHolder holder);
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions past the end give null; a negative position still throws from the list.
		if (position >= items.size())
			return null;
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, getLayoutId(), null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return bindView(position, convertView, holder);
	}
}
