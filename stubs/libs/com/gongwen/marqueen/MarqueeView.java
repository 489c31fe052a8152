// Stand-in for MarqueeView (gongwen) com.gongwen.marqueen.MarqueeView.
package com.gongwen.marqueen;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

/**
 * A ViewFlipper over the item views of a MarqueeFactory; a tap reports the item on show.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        removeAllViews();
        for (T view : factory.getMarqueeViews()) {
            addView(view);
        }
    }

    public void setInAndOutAnim(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        setInAnimation(getContext(), inAnimResId);
        setOutAnimation(getContext(), outAnimResId);
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        setOnClickListener(new OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                if (MarqueeView.this.onItemClickListener == null || factory == null || getChildCount() == 0) {
                    return;
                }
                int position = getDisplayedChild();
                List<E> datas = factory.getData();
                E data = datas != null && position < datas.size() ? datas.get(position) : null;
                MarqueeView.this.onItemClickListener.onItemClickListener((T) getCurrentView(), data, position);
            }
        });
    }
}
