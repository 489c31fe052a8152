/*
 * Base list adapter that reuses the row view it is given and inflates a new one only when none is
 * passed in. It then hands the position, the view and that position's item to the subclass's
 * bindData. Subclasses supply the layout and the binding. The inflater, item lookup and data
 * updates come from SDBaseAdapter.
 */
package com.bank.klxy.util.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 适配器基类
 *
 * @param <T> 数据类型
 */
public abstract class SDSimpleBaseAdapter<T> extends SDBaseAdapter<T>
{

	public SDSimpleBaseAdapter(List<T> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	protected View onGetView(int position, View convertView,
							 ViewGroup parent)
	{
		if (convertView == null)
		{
			// The layout id is asked for only when no view is recycled, so a reused view keeps the
			// layout it was first inflated with.
			int layoutId = getLayoutId(position, convertView, parent);
			convertView = mInflater.inflate(layoutId, null);
		}
		T model = getItem(position);
		bindData(position, convertView, parent, model);
		return convertView;
	}

	/**
	 * 绑定数据
	 */
	public abstract void bindData(int position, View convertView,
								  ViewGroup parent, T model);

	/**
	 * 获取布局ID
	 */
	public abstract int getLayoutId(int position, View convertView,
									ViewGroup parent);

	@Override
	public void updateData(List<T> listModel)
	{

		super.updateData(listModel);
	}
}
