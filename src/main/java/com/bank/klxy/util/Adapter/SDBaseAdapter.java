/*
 * Base for list adapters. It keeps the model list and a LayoutInflater from the activity, answers
 * count, item and id from that list, and passes row creation to the subclass's onGetView. The
 * static get helper caches each row's child views in a SparseArray held in the row's tag, so
 * repeated lookups on a recycled row skip findViewById.
 */
package com.bank.klxy.util.Adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 适配器基类
 *
 * @param <T> 数据类型
 */
public abstract class SDBaseAdapter<T> extends BaseAdapter
{

	protected List<T> mListModel;
	protected LayoutInflater mInflater;

	public SDBaseAdapter(List<T> listModel, Activity activity)
	{
		this.mInflater = LayoutInflater.from(activity);
		this.mListModel = listModel;
	}

	public List<T> getData()
	{
		return mListModel;
	}

	/**
	 * 更新数据并刷新列表
	 */
	public void updateData(List<T> listModel)
	{
		// The caller's list is stored by reference. Later changes to it show only after another
		// notifyDataSetChanged.
		this.mListModel = listModel;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// A null list throws here, so callers pass an empty list rather than null.
		return mListModel.size();
	}

	@Override
	public T getItem(int position)
	{
		return mListModel.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is simply the position, so it does not follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return onGetView(position, convertView, parent);
	}

	protected abstract View onGetView(int position, View convertView, ViewGroup parent);

	/**
	 * 从convertView中查找控件，找到的控件缓存在convertView的tag里
	 */
	@SuppressWarnings("unchecked")
	public static <V extends View> V get(int id, View convertView)
	{
		// The row's tag must be unused or already hold this cache. The first call on a row creates
		// the cache and stores it in the tag.
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
		if (viewHolder == null)
		{
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null)
		{
			// A miss is looked up once and kept. An id absent from the row stays null and is
			// searched again on the next call.
			childView = convertView.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (V) childView;
	}
}
