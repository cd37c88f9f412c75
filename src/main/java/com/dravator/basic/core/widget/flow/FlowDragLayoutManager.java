/*
 * Lays out adapter items left to right in wrapped rows and scrolls them vertically, handing the
 * placement of each row and the recycling of off-screen views to a FlowStrategy. LayoutState,
 * shared with the strategy through getLayoutState, carries the scroll amount, the fill direction,
 * the anchor item and the edge where the next row starts. A full layout scraps every child and
 * refills downward from item 0. A scroll clamps its distance at the first and last item, points
 * the anchor past the outermost child and fills only in the scroll direction.
 */
package com.dravator.basic.core.widget.flow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import flowlayout.FlowStrategy;

public class FlowDragLayoutManager extends RecyclerView.LayoutManager {

    public FlowStrategy flowStrategy;
    /**
     * Height cap computed once in onMeasure and then reused; 0 means it has not been computed yet.
     */
    public int maxHeight;
    public int spanCount;
    public LayoutState layoutState;

    public FlowDragLayoutManager() {
        this(1);
    }

    public FlowDragLayoutManager(int initialSpan) {
        layoutState = new LayoutState();
        layoutState.initialSpan = initialSpan;
        flowStrategy = new DefaultFlowStrategy();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // The change callbacks have already taken the anchor snapshot, so it is kept and the flag
        // cleared instead of computing it again.
        if (layoutState.needsRefresh) {
            layoutState.needsRefresh = false;
        } else {
            updateAnchor();
        }
        detachAndScrapAttachedViews(recycler);
        fillLayout(recycler, state);
    }

    public final void fillLayout(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (layoutState.direction == LayoutState.DIR_START) {
            fillUp(recycler, state);
        } else if (layoutState.direction == LayoutState.DIR_END) {
            fillDown(recycler, state);
        }
    }

    public final void fillUp(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // startEdge is the top of the first child; if moving it down by scrollOffset still leaves
        // it at or above the top padding, no gap opens and nothing is added.
        if (layoutState.startEdge + layoutState.scrollOffset <= getPaddingTop()) {
            return;
        }
        flowStrategy.layoutUpward(recycler, state, this);
        adjustForFirstItem(state);
    }

    public List<View> rowViews = new ArrayList<>();

    public final void fillDown(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Mirror check for the bottom: filling is skipped when the last row still reaches the
        // bottom padding after the shift, unless there are no children yet.
        if (getChildCount() > 0 && (layoutState.startEdge - layoutState.scrollOffset >= getHeight() - getPaddingBottom())) {
            return;
        }
        int widthUsed = 0;
        // A scroll continues from the item next to the outermost child, while a full layout always
        // starts again from item 0 with the strategy reset.
        int start = layoutState.hasAnchor ? layoutState.anchorPosition : 0;
        if (!layoutState.hasAnchor) {
            flowStrategy.reset();
        }
        for (int i = start; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int childWidth = getTotalWidth(child);
            widthUsed += childWidth;
            // Widths include margins and decorations. With 300 px usable, items of 120, 120 and
            // 100 px put the first two on one row; the third starts the next row, since 340
            // exceeds 300.
            if (widthUsed <= getUsableWidth()) {
                rowViews.add(child);
                if (i == state.getItemCount() - 1) {
                    if (!layoutState.hasAnchor) {
                        // On a full layout, reachedEnd records whether the row being closed ends
                        // before the anchor snapshot; during a scroll it is left as it is.
                        layoutState.reachedEnd = i < layoutState.anchorPosition;
                    }
                    flowStrategy.layoutRow(rowViews, recycler, this, true);
                }
            } else {
                if (!layoutState.hasAnchor) {
                    layoutState.reachedEnd = (i - 1) < layoutState.anchorPosition;
                }
                flowStrategy.layoutRow(rowViews, recycler, this, false);
                // This reads startEdge after layoutRow, so it relies on the strategy having moved
                // the edge below the row; once the edge passes the bottom, the fetched child is
                // given back and filling stops.
                if (layoutState.startEdge - layoutState.scrollOffset >= getHeight() - getPaddingBottom()) {
                    removeAndRecycleView(child, recycler);
                    break;
                }
                widthUsed = 0;
                // rowViews is a field shared with the strategy and is not emptied here before the
                // overflowing child opens the next row.
                rowViews.add(child);
                widthUsed += childWidth;
                if (i == state.getItemCount() - 1) {
                    if (!layoutState.hasAnchor) {
                        layoutState.reachedEnd = i < layoutState.anchorPosition;
                    }
                    flowStrategy.layoutRow(rowViews, recycler, this, true);
                }
            }
        }
        if (layoutState.scrollOffset != 0) {
            adjustForLastItem(state);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // With spanCount set and items present, the height is capped at spanCount half item
        // heights measured from item 0. spanCount 4 and a 100 px item give 200 px, so a 500 px
        // spec yields 200 and a 150 px spec yields 150.
        if (spanCount > 0 && state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            measureChild(view, 0, 0);
            int height = View.MeasureSpec.getSize(heightSpec);
            int halfItemHeight = view.getMeasuredHeight() / 2;
            maxHeight = maxHeight == 0 ? spanCount * halfItemHeight : maxHeight;
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height > maxHeight ? maxHeight : height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    public LayoutState getLayoutState() {
        return layoutState;
    }

    public View getEdgeChild(boolean atStart) {
        return getChildAt(atStart ? 0 : getChildCount() - 1);
    }

    public final void updateAnchor() {
        if (getChildCount() != 0) {
            View topChild = getEdgeChild(true);
            // The first attached child becomes the anchor; a position past the current item count,
            // as after removals, falls back to item 0.
            layoutState.anchorTop = getTopWithMargin(topChild);
            layoutState.anchorPosition = getPosition(topChild);
            if (layoutState.anchorPosition >= getItemCount()) {
                layoutState.anchorPosition = 0;
            }
        } else {
            layoutState.anchorTop = getPaddingTop();
            layoutState.anchorPosition = 0;
        }
        layoutState.startEdge = layoutState.anchorTop;
        layoutState.scrollOffset = 0;
        // Resetting direction and hasAnchor makes the next fillLayout a full downward fill from
        // item 0.
        layoutState.direction = LayoutState.DIR_END;
        layoutState.hasAnchor = false;
        layoutState.reachedEnd = false;
    }

    public final void adjustForFirstItem(RecyclerView.State state) {
        View firstChild = getEdgeChild(true);
        if (getPosition(firstChild) != 0) {
            return;
        }
        // Clamps the pending shift so that item 0's top stops at the top padding. With padding 0,
        // top -30 and offset 50, the top would land at 20, so the offset becomes 30.
        if (getPaddingTop() - (getTopWithMargin(firstChild) + layoutState.scrollOffset) < 0) {
            layoutState.scrollOffset = Math.abs(getTopWithMargin(firstChild) - getPaddingTop());
        }
    }

    public int getTopWithMargin(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedTop(child) - lp.topMargin;
    }

    public int getBottomWithMargin(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedBottom(child) + lp.bottomMargin;
    }

    public final void adjustForLastItem(RecyclerView.State state) {
        View lastChild = getEdgeChild(false);
        if (getPosition(lastChild) != state.getItemCount() - 1) {
            return;
        }
        // Same clamp for the last item's bottom: with a limit of 1000, bottom 1040 and offset 60,
        // the bottom would land at 980, so the offset becomes 40.
        if ((getHeight() - getPaddingBottom()) - (getBottomWithMargin(lastChild) - layoutState.scrollOffset) > 0) {
            layoutState.scrollOffset = getBottomWithMargin(lastChild) - (getHeight() - getPaddingBottom());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy == 0) {
            return 0;
        }
        if (getChildCount() == 0) {
            return 0;
        }
        if (dy > 0) {
            View lastChild = getEdgeChild(false);
            // dy > 0 moves content up. When the last item is attached, the distance is capped at
            // how far its bottom overhangs the bottom padding, so a bottom at 1030 against a limit
            // of 1000 cuts a dy of 50 to 30; nothing scrolls if the item already fits.
            if (getPosition(lastChild) == state.getItemCount() - 1) {
                int availableScroll = getHeight() - getPaddingBottom() - getBottomWithMargin(lastChild);
                if (availableScroll >= 0) {
                    return 0;
                }
                dy = Math.min(-availableScroll, dy);
            }
        } else {
            View firstChild = getEdgeChild(true);
            if (getPosition(firstChild) == 0) {
                int availableScroll = getPaddingTop() - getTopWithMargin(firstChild);
                if (availableScroll <= 0) {
                    return 0;
                }
                dy = Math.max(-availableScroll, dy);
            }
        }
        if (dy > 0) {
            // This first offset, bounded by the outermost child's overhang, is the value the
            // strategy receives while recycling views the scroll pushes out.
            layoutState.scrollOffset = Math.min(getBottomWithMargin(getEdgeChild(false)) - (getHeight() - getPaddingBottom()), dy);
            layoutState.direction = LayoutState.DIR_END;
        } else {
            layoutState.scrollOffset = Math.min(Math.abs(getPaddingTop() - getTopWithMargin(getEdgeChild(true))), -dy);
            layoutState.direction = LayoutState.DIR_START;
        }
        flowStrategy.recycleOffscreenViews(recycler, state, this);
        // The full distance is then restored, and the clamps inside fillLayout may lower it again
        // at item 0 or the last item.
        layoutState.scrollOffset = Math.abs(dy);
        if (dy > 0) {
            View lastChild = getEdgeChild(false);
            layoutState.startEdge = getBottomWithMargin(lastChild);
            layoutState.anchorPosition = getPosition(lastChild) + 1;
        } else {
            View firstChild = getEdgeChild(true);
            layoutState.startEdge = getTopWithMargin(firstChild);
            layoutState.anchorPosition = getPosition(firstChild) - 1;
        }
        layoutState.hasAnchor = true;
        fillLayout(recycler, state);
        // The offset left after filling is the distance actually moved and returned, so
        // RecyclerView learns of any shortfall at either end.
        int snapDistance = dy > 0 ? layoutState.scrollOffset : -layoutState.scrollOffset;
        offsetChildrenVertical(-snapDistance);
        return snapDistance;
    }

    public int getTotalHeight(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return lp.topMargin + getDecoratedMeasuredHeight(view) + lp.bottomMargin;
    }

    public int getTotalWidth(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return lp.leftMargin + getDecoratedMeasuredWidth(view) + lp.rightMargin;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getUsableWidth() {
        return (getWidth() - getPaddingLeft()) - getPaddingRight();
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        // Taking the anchor from the current children here and flagging needsRefresh makes the
        // next onLayoutChildren keep this snapshot; each change callback below does the same.
        layoutState.needsRefresh = true;
        updateAnchor();
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        layoutState.needsRefresh = true;
        updateAnchor();
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        layoutState.needsRefresh = true;
        updateAnchor();
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        layoutState.needsRefresh = true;
        updateAnchor();
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        layoutState.needsRefresh = true;
        updateAnchor();
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
        layoutState.needsRefresh = true;
        updateAnchor();
    }

    /**
     * Mutable scroll and fill state shared between this manager and its FlowStrategy.
     */
    public static final class LayoutState {
        static final int DIR_END = 1;
        static final int DIR_START = -1;
        public int scrollOffset;
        public int direction;
        public int anchorPosition;
        public int anchorTop;
        public int startEdge;
        public boolean needsRefresh = false;
        public boolean hasAnchor = false;
        public boolean reachedEnd = false;
        public int initialSpan;
    }
}
