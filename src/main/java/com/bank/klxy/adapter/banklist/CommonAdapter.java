/*
 * Inflates mLayoutId for each new holder through ViewHolder.get and forwards each bind to convert
 * with the item at that position. The list is held by reference, not copied.
 */
package com.bank.klxy.adapter.banklist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 通用适配器：所有 item 使用同一个布局，子类在 convert 中绑定数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public int getItemCount() {
        // 数据可以晚于适配器设置（setDatas）
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Only swaps the list; the caller must notify the adapter of the change for the RecyclerView
     * to show the new data.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }
}
