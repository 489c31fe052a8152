/*
 * Detects taps and long presses on RecyclerView rows without consuming touches. Every event is fed
 * to a GestureDetector in onInterceptTouchEvent, and a tap is reported for the row under the
 * event. Long presses arrive later through the detector's callback, using the RecyclerView
 * remembered from the last intercepted event.
 */
package com.bank.klxy.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on the items of a RecyclerView, with the item view and its
 * adapter position. Add it with addOnItemTouchListener.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Both callbacks receive the row view and its adapter position. The position can be
     * RecyclerView.NO_POSITION while the adapter is changing.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;
    /**
     * This is set on each intercepted event. onLongPress depends on it, so the listener works only
     * after a touch has passed through onInterceptTouchEvent.
     */
    private RecyclerView mRecyclerView;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the finger-up of a single tap as
                // handled, which is the signal onInterceptTouchEvent checks.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is reported for the row under the press point; pressing on empty
                // space reports nothing.
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    mListener.onLongClick(child, mRecyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mRecyclerView = rv;
        boolean tap = mGestureDetector.onTouchEvent(e);
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // A tap is reported for the row under the finger-up point, so sliding from one row to
        // another reports the row where the finger lifts.
        if (tap && child != null && mListener != null) {
            mListener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false never takes the gesture over, so scrolling and the rows' own click
        // handling still receive the events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
