/*
 * Draws a copy of the current section's header pinned at the top of a RecyclerView. The
 * StickyHeaderInterface supplied by the caller maps any row to its section header, gives the
 * header's layout and binds data into it. onDrawOver asks it for the header of the topmost visible
 * row, gets a measured view from getHeaderView, and draws that view after the rows. One inflated
 * header view is reused until the layout id changes.
 */
package com.garvavia.nagezdriver.features.selectCategories;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the section at the top of the list over the list, so it stays in sight
 * while its rows scroll; the next section's header pushes it up when they meet.
 */
public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface StickyHeaderInterface {
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }

    private final StickyHeaderInterface mListener;
    private View header;
    private int headerLayout;

    public StickHeaderItemDecoration(StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Index 0 is the topmost attached child. When there are no children, or the row is not yet
        // bound to an adapter position, nothing is drawn.
        View topChild = parent.getChildAt(0);
        if (topChild == null)
            return;
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        if (topChildPosition == RecyclerView.NO_POSITION)
            return;
        int headerPosition = mListener.getHeaderPositionForItem(topChildPosition);
        if (!mListener.isHeader(headerPosition))
            return;
        View currentHeader = getHeaderView(headerPosition, parent);
        // contactPoint is the pinned header's bottom edge; the loop finds the visible row that
        // straddles it.
        int contactPoint = currentHeader.getBottom();
        float offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                int position = parent.getChildAdapterPosition(child);
                if (position != headerPosition && position != RecyclerView.NO_POSITION && mListener.isHeader(position))
                    offset = child.getTop() - currentHeader.getHeight();
                // Only the first straddling row is checked; if it is not another header, the
                // offset stays 0.
                break;
            }
        }
        c.save();
        c.translate(0, offset);
        currentHeader.draw(c);
        c.restore();
    }

    private View getHeaderView(int headerPosition, RecyclerView parent) {
        int layout = mListener.getHeaderLayout(headerPosition);
        if (header == null || headerLayout != layout) {
            header = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            headerLayout = layout;
        }
        mListener.bindHeaderData(header, headerPosition);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), params.width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), params.height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
