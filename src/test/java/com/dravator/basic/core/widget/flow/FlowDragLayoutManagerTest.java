/*
 * Tests FlowDragLayoutManager in a 250 by 200 px list of 125 by 50 px items, checking item
 * positions after layout, scrolls and adapter changes. Items fill rows left to right, and
 * scrolling stops at both ends. A data change keeps the top item where it was, and a row after a
 * taller first item starts below it. Removing items past the top restarts layout from item 0 at
 * the old top offset. An empty adapter, left padding and a spanCount of 1 are covered as well. The
 * adapter reads count, tallItem and tallHeight at bind time, so a test changes them and then
 * notifies.
 */
package com.dravator.basic.core.widget.flow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlowDragLayoutManagerTest {

    // Items 125x50 in a 250x200 list: two per row, four rows on screen.
    private int count = 20;
    private int tallItem = -1; // tallHeight high instead of 50
    private int tallHeight = 80;
    private RecyclerView list;

    /**
     * Every view is created at 125 by 50; only its height changes in binding.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(125, 50));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Set on every bind because views are reused, so a recycled tall view returns to 50.
            holder.itemView.getLayoutParams().height = position == tallItem ? tallHeight : 50;
        }

        @Override
        public int getItemCount() {
            return count;
        }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        list = new RecyclerView(activity);
        // With no animator, changes lay out at their final places right away.
        list.setItemAnimator(null);
        list.setLayoutManager(new FlowDragLayoutManager());
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(250, 200));
        activity.setContentView(root);
        // Runs the first layout before any test.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View item(int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    private void assertAt(int position, int left, int top) {
        assertEquals("left of " + position, left, item(position).getLeft());
        assertEquals("top of " + position, top, item(position).getTop());
    }

    @Test
    public void rowsWrapScrollStopAtEndsAndChangeKeepsTopItem() {
        // Two items per row and four rows fill the 200 px height, giving 8 children.
        assertEquals(8, list.getChildCount());
        assertAt(0, 0, 0);
        assertAt(1, 125, 0);
        assertAt(2, 0, 50);
        assertAt(7, 125, 150);

        // Rows start every 50 px, so after 130 px, row 2 (items 4 and 5) is at 100 - 130 = -30 and
        // row 6 (item 12) is at 300 - 130 = 170.
        list.scrollBy(0, 130);
        assertAt(4, 0, -30);
        assertAt(12, 0, 170);
        // A second step recycles the rows the first moved off: item 4 is the top child.
        list.scrollBy(0, 10);
        View top = list.getChildAt(0);
        assertEquals(4, list.getChildAdapterPosition(top));
        assertEquals(-40, top.getTop());
        // After the change, item 4 stays at -40, and item 11 in row 5 lands at 250 - 140 = 110.
        adapter.notifyDataSetChanged();
        idle();
        assertAt(4, 0, -40);
        assertAt(5, 125, -40);
        assertAt(11, 125, 110);

        // Ten rows make 500 px, so scrolling stops when the last row's top is at 150, and further
        // scrolling leaves it there.
        list.scrollBy(0, 10000);
        assertAt(19, 125, 150);
        list.scrollBy(0, 40);
        assertAt(19, 125, 150);

        // Scrolling back stops with item 0 at the top.
        list.scrollBy(0, -10000);
        assertAt(0, 0, 0);
        assertAt(1, 125, 0);
        assertAt(2, 0, 50);
        list.scrollBy(0, -40);
        assertAt(0, 0, 0);
    }

    @Test
    public void rowAfterATallerFirstItemStartsBelowIt() {
        tallItem = 6; // the last row on screen: 6 is 80 high, 7 is 50
        adapter.notifyDataSetChanged();
        idle();
        // Row 4 therefore starts at 150 + 80 = 230 and sits at 160 after a 70 px scroll.
        list.scrollBy(0, 70);
        assertAt(8, 0, 160);
    }

    @Test
    public void removalPastTheTopItemRestartsAtFirstItemInItsPlace() {
        // The second step recycles the rows the first one moved off: item 10 is on top at -10.
        list.scrollBy(0, 250);
        list.scrollBy(0, 10);
        assertEquals(10, list.getChildAdapterPosition(list.getChildAt(0)));
        count = 6;
        // Removing items 6 to 19 takes out item 10, so layout restarts from item 0 at -10, which
        // puts row 2 (item 5) at 90.
        adapter.notifyItemRangeRemoved(6, 14);
        idle();
        assertEquals(6, list.getChildCount());
        assertAt(0, 0, -10);
        assertAt(5, 125, 90);
    }

    @Test
    public void emptiedAdapterLeavesNoItems() {
        count = 0;
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void leftPaddingIsTakenOnceFromTheRow() {
        // The list is widened by the padding, so item 1 sits at 20 + 125 = 145: the padding is
        // added once per row, not per item.
        list.getLayoutParams().width = 270;
        list.setPadding(20, 0, 0, 0);
        idle();
        assertAt(1, 145, 0);
    }

    @Test
    public void spanCountCapsTheHeightAtHalfTheFirstItem() {
        // With one span and a MATCH_PARENT first item, the list measures 100 px high, half its 200
        // px.
        tallItem = 0;
        tallHeight = RecyclerView.LayoutParams.MATCH_PARENT;
        ((FlowDragLayoutManager) list.getLayoutManager()).spanCount = 1;
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(100, list.getHeight());
    }
}
