/*
 * Draws rows from currentItem and scrollOffset and moves them with a touch state machine. Moves
 * change scrollOffset through scrollBy, which shifts currentItem each time a row passes the
 * centre. A release either counts as a tap and selects that row, or starts settle, which animates
 * the offset back to 0. changeItem is where currentItem changes during a drag and after a
 * selection, and it notifies listeners only when the index differs.
 */
package cn.qqtheme.framework.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items. Five rows are visible and the centre row is the current item. Dragging
 * moves the items and changes the current item whenever another row passes the centre; tapping a
 * row above or below brings it to the centre. Every change of the current item goes to the
 * changing listeners.
 */
public class WheelViewRegionId extends View {

    /**
     * Sets the measured height to five rows and, with half a row to each side, puts the centre row
     * two rows from the top.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelArrayAdapter<?> adapter;
    /**
     * setAdapter leaves this as is, so a caller swapping in a different item list re-selects
     * afterwards, as DateTimePicker.updateDays does.
     */
    private int currentItem = 0;
    private boolean cyclic = false;
    private int scrollingDuration = 400;

    private float textSize;
    /**
     * Twice the text size: a 48 px text gives 96 px rows and a 480 px wheel before padding.
     */
    private int itemHeight;
    private Paint paint;
    private Paint centerPaint;
    private Paint linePaint;

    //拖动时各行相对静止位置的偏移，松手后回到0
    private float scrollOffset = 0;
    private float downY;
    private float lastY;
    /**
     * A release that has moved less than this many pixels since the press counts as a tap.
     */
    private int touchSlop;
    /**
     * Kept so a new press can cancel a settle that is still running.
     */
    private ValueAnimator settleAnimator;

    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public interface OnWheelChangedListener {
        void onChanged(WheelViewRegionId wheel, int oldValue, int newValue);
    }

    /**
     * Items of a wheel; each row shows the item's toString(). length is the longest text expected,
     * in characters, and sets the wheel's preferred width.
     */
    public static class WheelArrayAdapter<T> {
        private ArrayList<T> items;
        private int length;

        public WheelArrayAdapter(ArrayList<T> items, int length) {
            this.items = items;
            this.length = length;
        }

        public String getItem(int index) {
            if (index >= 0 && index < items.size()) {
                return String.valueOf(items.get(index));
            }
            return null;
        }

        public int getItemsCount() {
            return items.size();
        }

        public int getMaximumLength() {
            return length;
        }
    }

    public WheelViewRegionId(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#999999"));
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#222222"));
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        linePaint.setStrokeWidth(1);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setAdapter(WheelArrayAdapter<?> adapter) {
        this.adapter = adapter;
        // Drops any leftover drag offset so the new items draw at rest.
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items is ignored, unless the wheel is cyclic, where it wraps round.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps in both directions: with 12 items, -1 gives (-1 % 12 + 12) % 12 = 11 and 13
            // gives 1.
            index = (index % count + count) % count;
        }
        // Clearing the offset puts the selected row exactly on the centre even mid-drag.
        scrollOffset = 0;
        changeItem(index);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * 松手后回到静止位置的动画时长（毫秒）
     */
    public void setScrollingDuration(int scrollingDuration) {
        this.scrollingDuration = scrollingDuration;
    }

    /**
     * @param textSize 文字大小（像素）
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
        // Row height follows the text size; the minimum of 1 keeps the divisions by itemHeight in
        // touch handling defined.
        itemHeight = Math.max(textSize * 2, 1);
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * An unchanged index returns early, so re-selecting the current row fires no listener.
     */
    private void changeItem(int index) {
        int old = currentItem;
        if (old == index) {
            return;
        }
        currentItem = index;
        // Listeners run synchronously, during a drag once for each row that passes the centre.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        // Preferred width is maxLength text sizes, e.g. 5 × 48 = 240 px plus padding; resolveSize
        // lets the parent's measure spec override it.
        int width = (int) (maxLength * textSize) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The two lines sit half a row above and below the centre, framing the current item.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int count = getItemsCount();
        // One extra row on each side shows the row that is sliding in while dragging.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic && count > 0) {
                // A cyclic wheel wraps the index so rows from the other end fill in; a plain wheel
                // leaves blanks past either end.
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            Paint p = i == 0 ? centerPaint : paint;
            // Each row sits a whole number of rows from the centre, shifted by the drag offset.
            float y = centerY + i * itemHeight + scrollOffset;
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // enough to centre the glyphs on y.
            canvas.drawText(text, centerX, y - (p.descent() + p.ascent()) / 2, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel swallows touches without moving.
        if (getItemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                downY = lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the distance since the previous event, not since the press.
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    //点击某一行，将其移到中间
                    int steps = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    int count = getItemsCount();
                    int index = currentItem + steps;
                    if (!cyclic) {
                        // Clamps at the ends of a non-cyclic wheel; a cyclic wheel passes the raw
                        // index and setCurrentItem wraps it.
                        index = Math.max(0, Math.min(count - 1, index));
                    }
                    setCurrentItem(index);
                }
                // After a tap setCurrentItem has already cleared the offset, so settle returns at
                // once; after a drag it animates.
                settle();
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    /**
     * Moves the rows by dy pixels. Each time a row passes the centre it becomes the current item;
     * at the ends of a non-cyclic wheel the rows stop half a row past their rest position.
     */
    private void scrollBy(float dy) {
        scrollOffset += dy;
        int count = getItemsCount();
        // Dragging down past half a row shows the previous item: with 96 px rows an offset of 130
        // becomes 34 and currentItem drops by 1; the loop handles jumps of several rows in one
        // event.
        while (scrollOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
            scrollOffset -= itemHeight;
            changeItem(cyclic ? (currentItem - 1 + count) % count : currentItem - 1);
        }
        while (scrollOffset < -itemHeight / 2f && (cyclic || currentItem < count - 1)) {
            scrollOffset += itemHeight;
            changeItem(cyclic ? (currentItem + 1) % count : currentItem + 1);
        }
        // Limits the offset to half a row either way; this only bites at the ends of a non-cyclic
        // wheel, where the loops stop.
        scrollOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollOffset));
    }

    /**
     * 松手后各行平滑回到静止位置
     */
    private void settle() {
        // Nothing to animate when the rows already rest.
        if (scrollOffset == 0) {
            return;
        }
        // Moves only pixels: currentItem was already chosen by scrollBy, so the animation fires no
        // listener.
        settleAnimator = ValueAnimator.ofFloat(scrollOffset, 0);
        settleAnimator.setDuration(scrollingDuration);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.start();
    }
}
