/*
 * Puts headers ahead of an inner adapter's items by offsetting positions. Positions below the
 * header count are headers, and every other position maps to the inner position minus that count.
 * Each header gets its own view type, BASE_ITEM_TYPE_HEADER plus its index, which
 * onCreateViewHolder turns back into the header's layout.
 */
package com.bank.klxy.adapter.banklist;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * 给一个 RecyclerView.Adapter 加头部：头部排在内层适配器的 item 前面，按 headerPos 从小到大。
 * 每个头部有自己的布局和数据，由子类在 onBindHeaderHolder 中绑定。
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types start here, so the inner adapter's own view types must stay below this value or
     * they are taken for headers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    private RecyclerView.Adapter mInnerAdapter;
    private SparseArray<Integer> mHeaderLayouts = new SparseArray<>();
    private SparseArray<Object> mHeaderDatas = new SparseArray<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * 设置头部：位置、布局和绑定时传回的数据。同一位置再次设置会替换
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        mHeaderLayouts.put(headerPos, layoutId);
        mHeaderDatas.put(headerPos, data);
    }

    public int getHeaderViewCount() {
        return mHeaderLayouts.size();
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewCount()) {
            // SparseArray keeps keys sorted. For example, headers set at headerPos 5 and then 2
            // give type 1000000 to pos 2 and 1000001 to pos 5.
            return BASE_ITEM_TYPE_HEADER + position;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_HEADER) {
            // Index recovered from the type: 1000001 - 1000000 = 1 reads the second header's
            // layout.
            int layoutId = mHeaderLayouts.valueAt(viewType - BASE_ITEM_TYPE_HEADER);
            return ViewHolder.get(parent.getContext(), parent, layoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderViewCount()) {
            onBindHeaderHolder((ViewHolder) holder, mHeaderLayouts.keyAt(position), mHeaderLayouts.valueAt(position),
                    mHeaderDatas.valueAt(position));
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }
}
