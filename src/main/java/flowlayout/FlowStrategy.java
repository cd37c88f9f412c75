package flowlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.widget.flow.FlowDragLayoutManager;

import java.util.List;

/**
 * Row work of FlowDragLayoutManager: places rows, fills rows above the first one while scrolling up
 * and recycles rows that leave the screen. Reads and writes the manager's layoutState.
 */
public interface FlowStrategy {

    /** Places rowViews as one row at layoutState.startEdge and empties the list. */
    void layoutRow(List<View> rowViews, RecyclerView.Recycler recycler, FlowDragLayoutManager layoutManager, boolean lastRow);

    /** Adds rows above layoutState.startEdge, ending at layoutState.anchorPosition. */
    void layoutUpward(RecyclerView.Recycler recycler, RecyclerView.State state, FlowDragLayoutManager layoutManager);

    /** Recycles the rows that layoutState.scrollOffset moves out of the screen. */
    void recycleOffscreenViews(RecyclerView.Recycler recycler, RecyclerView.State state, FlowDragLayoutManager layoutManager);

    /** Forgets the rows; a full relayout records them again from item 0. */
    void reset();
}
