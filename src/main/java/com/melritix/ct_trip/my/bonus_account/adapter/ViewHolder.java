package com.melritix.ct_trip.my.bonus_account.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Caches child views by id for one row root, so repeated findView calls avoid walking the view
 * tree.
 */
public class ViewHolder {
	/** 缓存已查找的子视图 */
	private SparseArray<View> views;
	/** 根视图 */
	private View root;
	/** 适配器 */
	final BaseListAdapter adapter;
	
	/**
	 * ViewHolder构造方法
	 * @param adapter 所在的适配器
	 * @param root 根视图
	 */
	public ViewHolder(BaseListAdapter adapter, View root){
		this.adapter = adapter;
		this.views = new SparseArray<View>();
		this.root = root;
	}
	
	/**
	 * Perform view lookup on child views.
	 *  
	 * @param viewId Id of the view.
	 * @return View for the view id.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		View view = views.get(viewId);
		// A null lookup result is also stored, so a missing id is searched again on every call.
		if (view == null) {
			view = root.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked; asking for the wrong view type fails at the caller's assignment.
		return (T) view;
	}
}
