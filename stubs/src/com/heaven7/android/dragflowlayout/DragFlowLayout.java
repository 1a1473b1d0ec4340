package com.heaven7.android.dragflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the dragflowlayout library (com.heaven7.android.dragflowlayout), not served by any
 * registry: a flow layout (rows as in the flowlayout stand-in) of item views that a DragAdapter
 * makes from data, managed through the DragItemManager. A tap on an item goes to the
 * OnItemClickListener; a long press on an item whose data is a draggable IDraggable picks it up,
 * and moving the finger over another draggable item moves it to that item's place.
 */
public class DragFlowLayout extends FlowLayout {
    public static final int DRAG_STATE_IDLE = 1;

    public interface OnItemClickListener {
        boolean performClick(DragFlowLayout dragFlowLayout, View child, MotionEvent event, int dragState);
    }

    private DragAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private final DragItemManager mDragItemManager = new DragItemManager();
    private View mDragView;
    private MotionEvent mLastEvent;

    public DragFlowLayout(Context context) {
        super(context);
    }

    public DragFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragAdapter(DragAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public DragItemManager getDragItemManager() {
        return mDragItemManager;
    }

    private boolean isDraggable(View child) {
        Object data = mAdapter.getData(child);
        return data instanceof IDraggable && ((IDraggable) data).isDraggable();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mLastEvent != null) mLastEvent.recycle();
        mLastEvent = MotionEvent.obtain(ev);
        return mDragView != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragView == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mDragView && event.getX() >= child.getLeft() && event.getX() < child.getRight()
                        && event.getY() >= child.getTop() && event.getY() < child.getBottom() && isDraggable(child)) {
                    removeView(mDragView);
                    addView(mDragView, i);
                    break;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragView.setAlpha(1f);
            mDragView = null;
        }
        return true;
    }

    public class DragItemManager {
        public int getItemCount() {
            return getChildCount();
        }

        /** A new list of the items' data in their current order. */
        @SuppressWarnings("unchecked")
        public <T> List<T> getItems() {
            List<T> items = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) items.add((T) mAdapter.getData(getChildAt(i)));
            return items;
        }

        public void addItem(Object data) {
            addItem(getChildCount(), data);
        }

        @SuppressWarnings("unchecked")
        public void addItem(int index, Object data) {
            final View itemView = LayoutInflater.from(getContext()).inflate(mAdapter.getItemLayoutId(), DragFlowLayout.this, false);
            // This stub always passes DRAG_STATE_IDLE, both here when binding an item and to the
            // OnItemClickListener in the click handler below. The library reports the layout's
            // current drag state instead, so a binding or click handler that branches on a
            // non-idle state never sees one with this stub.
            mAdapter.onBindData(itemView, DRAG_STATE_IDLE, data);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.performClick(DragFlowLayout.this, itemView, mLastEvent, DRAG_STATE_IDLE);
                    }
                }
            });
            itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isDraggable(itemView)) return false;
                    mDragView = itemView;
                    itemView.setAlpha(0.6f);
                    return true;
                }
            });
            addView(itemView, index);
        }

        public void addItems(List<?> datas) {
            for (Object data : datas) addItem(data);
        }

        public void removeItem(int index) {
            removeViewAt(index);
        }

        public void removeItem(View itemView) {
            removeView(itemView);
        }
    }
}
