/* Stand-in for the SwipeMenuListView library (not served on Maven Central): a ListView whose rows
   carry a hidden strip of menu buttons. Each adapter row is wrapped in a FrameLayout holding the
   row view and the strip (laid over the row's right end). A horizontal swipe on a row reports
   onSwipeStart/onSwipeEnd with the row's position; a swipe to the left shows the row's menu, a
   swipe to the right hides it. A tap on a menu button calls the OnMenuItemClickListener with
   (position, menu, index) and hides the menu. smoothOpenMenu(position) shows a row's menu (after
   the next layout if the row is not laid out yet) without reporting a swipe. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private Row openRow;
    private int pendingOpen = -1;
    private Row touchRow;
    private float downX, downY;
    private boolean swiping;
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        pendingOpen = -1;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Shows the menu of the row at this list position. */
    public void smoothOpenMenu(int position) {
        // A row that is not laid out yet is opened after the next layout here, while the library's
        // method does nothing for a position outside the visible rows.
        Row row = rowAt(position);
        if (row != null && !isLayoutRequested()) {
            open(row);
        } else {
            pendingOpen = position;
            requestLayout();
        }
    }

    /** The view of button {@code index} of the menu now shown, or null (for tests). */
    public View getMenuItemView(int index) {
        if (openRow == null || index < 0 || index >= openRow.strip.getChildCount()) return null;
        return openRow.strip.getChildAt(index);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingOpen >= 0 && getChildCount() > 0) {
            Row row = rowAt(pendingOpen);
            pendingOpen = -1;
            if (row != null) open(row);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipe(ev) || super.onTouchEvent(ev);
    }

    /** Tracks a horizontal swipe; true while the swipe owns the touch. */
    private boolean swipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int p = pointToPosition((int) downX, (int) downY);
                touchRow = p == INVALID_POSITION ? null : rowAt(p);
                // A touch anywhere but on the shown menu's buttons hides that menu.
                if (openRow != null && (openRow != touchRow
                        || downX < openRow.getLeft() + openRow.strip.getLeft())) {
                    closeMenu();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (swiping) return true;
                float dx = ev.getX() - downX;
                if (touchRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (swipeListener != null) swipeListener.onSwipeStart(touchRow.position);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) return false;
                swiping = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Any swipe that ends left of where it began opens the menu here, while the
                    // library opens it only after a fling or a drag past half the menu's width,
                    // and otherwise springs back.
                    if (ev.getX() < downX) {
                        open(touchRow);
                    } else if (touchRow == openRow) {
                        closeMenu();
                    }
                }
                if (swipeListener != null) swipeListener.onSwipeEnd(touchRow.position);
                return true;
        }
        return false;
    }

    private Row rowAt(int position) {
        View v = getChildAt(position - getFirstVisiblePosition());
        return v instanceof Row ? (Row) v : null;
    }

    private void open(Row row) {
        if (openRow != null && openRow != row) closeMenu();
        if (row.menu == null) row.setMenu(createMenu(row.viewType));
        // The strip simply becomes visible over the row's right end, while the library slides the
        // row's content aside with an animation to reveal the menu behind it.
        row.strip.setVisibility(VISIBLE);
        openRow = row;
    }

    private void closeMenu() {
        if (openRow != null) openRow.strip.setVisibility(INVISIBLE);
        openRow = null;
    }

    private SwipeMenu createMenu(int viewType) {
        if (menuCreator == null) return null;
        SwipeMenu menu = new SwipeMenu(viewType);
        menuCreator.create(menu);
        return menu;
    }

    /** A list row: the adapter's view with the menu strip laid over its right end. */
    private class Row extends FrameLayout {
        final LinearLayout strip;
        View content;
        SwipeMenu menu;
        int position;
        int viewType;

        Row(Context context) {
            super(context);
            strip = new LinearLayout(context);
            strip.setOrientation(LinearLayout.HORIZONTAL);
            strip.setVisibility(INVISIBLE);
            addView(strip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContent(View view) {
            if (view == content) return;
            if (content != null) removeView(content);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
            addView(view, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
            content = view;
        }

        void setMenu(SwipeMenu newMenu) {
            menu = newMenu;
            strip.removeAllViews();
            if (newMenu == null) return;
            for (int i = 0; i < newMenu.items.size(); i++) {
                SwipeMenuItem item = newMenu.items.get(i);
                // Each button shows only the item's icon and background, while the library's
                // buttons also show the item's title in the size and colour set on the item.
                ImageView button = new ImageView(getContext());
                button.setScaleType(ImageView.ScaleType.CENTER);
                if (item.background != null) button.setBackground(item.background);
                if (item.icon != 0) button.setImageResource(item.icon);
                button.setFocusable(false);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwipeMenu clicked = menu;
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, clicked, index);
                        }
                        if (openRow == Row.this) closeMenu();
                    }
                });
                strip.addView(button, new LinearLayout.LayoutParams(item.width,
                        LayoutParams.MATCH_PARENT));
            }
        }
    }

    /** Wraps the app's adapter so that each of its views sits in a Row. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.setContent(inner.getView(position, row.content, parent));
            row.position = position;
            row.viewType = inner.getItemViewType(position);
            if (row == openRow) closeMenu();
            row.setMenu(createMenu(row.viewType));
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return inner.isEmpty();
        }
    }
}
