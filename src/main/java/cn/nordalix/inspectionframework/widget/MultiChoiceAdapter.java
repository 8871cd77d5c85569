package cn.nordalix.inspectionframework.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic adapter that controls each item selection state.
 * For refreshing item's view, please override this function #dimItem
 */

public abstract class MultiChoiceAdapter <VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * ACTIVE marks a selected item and INACTIVE a known but unselected one. Positions missing from
     * selectionStates cannot be toggled.
     */
    enum State {
        ACTIVE, INACTIVE
    }

    enum Action {
        SELECT, DESELECT
    }

    private RecyclerView recyclerView;

    /**
     * Keyed by adapter position and filled only in onAttachedToRecyclerView, so its size is the
     * item count at attach time. Insertion order sets the order of collectSelectedPositions.
     */
    private LinkedHashMap<Integer, State> selectionStates = new LinkedHashMap<>();
    private OnSelectionChangeListener selectionListener = null;
    boolean multiMode;
    /**
     * Set by updateHasSelection and true while at least one entry is ACTIVE.
     */
    boolean hasSelection;


    /**
     * Override this function to reset each item's view when the data is bound
     *
     * @param view    Host's view on the host Fragment
     * @param isFaded true = faded item, false = non faded
     */
    public void dimItem(@NonNull View view, boolean isFaded) {
        // A selected item is the faded one: ACTIVE rows get 0.25 alpha and the rest full opacity.
        if (isFaded) {
            view.setAlpha(0.25F);
        } else {
            view.setAlpha(1F);
        }
    }

    /**
     * Items will be clickable if at least one of them is selected, otherwise not clickable.
     * Override this function if clickable state is needed persistent.
     *
     * @param viewHolder Host's ViewHolder on the host Fragment
     */
    protected View.OnClickListener createClickListener(final VH viewHolder, int position) {
        // onBindViewHolder calls this twice per bind, so an override should return an equivalent
        // listener each time.
        return null;
    }

    /**
     * Override this to forbid some of the items to be selected
     *
     * @param position filtered item's position
     * @return false = Ignored item, true = Normal
     */
    protected boolean isSelectable(int position) {
        return true;
    }

    /**
     * Deselect all of the selected
     */
    public void deselectAll() {
        applyToAll(Action.DESELECT);
    }

    /**
     * Select all items
     */
    public void selectAll() {
        applyToAll(Action.SELECT);
    }

    public boolean trySelect(int position) {
        // Fails with no change unless a selection exists, or multi mode is on and the position is
        // known.
        if (hasSelection || (multiMode && selectionStates.containsKey(position))) {
            applySelection(Action.SELECT, position, true, true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turn the multiChoice mode on or off
     */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        // Tap wiring in onBindViewHolder depends on multiMode, so bound rows must rebind.
        notifyIfAttached();
    }

    /**
     * Helper function to get selected positions
     *
     * @return index list of the selected positions
     */
    public List<Integer> getSelectedPositions() {
        return collectSelectedPositions();
    }

    public void setSelectionListener(OnSelectionChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Collect current selected positions for internal processing
     */
    @SuppressWarnings("WeakerAccess")
    List<Integer> collectSelectedPositions() {
        // Positions come in map insertion order, which is 0 upward after attach, not sorted.
        List<Integer> selectedPositions = new ArrayList<>();
        for (Map.Entry<Integer, State> entry : selectionStates.entrySet()) {
            if (entry.getValue().equals(State.ACTIVE)) {
                selectedPositions.add(entry.getKey());
            }
        }
        return selectedPositions;
    }

    final void onItemClick(int position) {
        // Taps toggle only while selecting, meaning something is selected or multi mode is on.
        if (hasSelection || multiMode) {
            toggleItem(position);
        }
    }

    final void onItemLongClick(int position) {
        // A long press only starts a selection. During one it does nothing here, though the press
        // is still consumed.
        if (!hasSelection && !multiMode && isSelectable(position)) {
            toggleItem(position);
        }
    }

    private void refreshItemView(@NonNull View itemView, int adapterPosition) {
        // Views for positions not in the map keep whatever alpha they already had.
        if (selectionStates.containsKey(adapterPosition)) {
            if (selectionStates.get(adapterPosition).equals(State.ACTIVE)) {
                dimItem(itemView, true);
            } else {
                dimItem(itemView, false);
            }
        }
    }

    /**
     * Select item or deselect item if it is selected already
     *
     * @param position selected index
     */
    private void toggleItem(int position) {
        // Check if we need to toggle current item (i.e, item is known to the adapter)
        if (selectionStates.containsKey(position)) {
            // Only items that were selected already can be deselected
            if (selectionStates.get(position).equals(State.ACTIVE)) {
                applySelection(Action.DESELECT, position, true, true);
            } else {
                applySelection(Action.SELECT, position, true, true);
            }
        }
    }

    /**
     * The map, the count and hasSelection are all updated before the listener fires, so it sees
     * current totals. For example, with 5 known items and 2 selected, selecting one more gives
     * onItemSelected(pos, 3, 5).
     */
    private void applySelection(Action selectAction, int position, boolean isTrigerCallback, boolean isNotify) {
        if (selectAction == Action.SELECT) {
            selectionStates.put(position, State.ACTIVE);
        } else {
            selectionStates.put(position, State.INACTIVE);
        }

        // Update after changes
        int totalSelected = collectSelectedPositions().size();
        // Update hasSelection flag
        updateHasSelection(totalSelected);
        // This can be a second refresh when updateHasSelection has just flipped the flag.
        notifyIfAttached();

        // Notify after changes
        if (selectionListener != null && isTrigerCallback) {
            if (selectAction == Action.SELECT) {
                selectionListener.onItemSelected(position, totalSelected, selectionStates.size());
            } else {
                selectionListener.onItemDeselected(position, totalSelected, selectionStates.size());
            }
        }
    }

    private void notifyIfAttached() {
        // Before attach nothing observes the adapter, so only the state is recorded.
        if (recyclerView != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Helper function to update the hasSelection variable and refresh view when it is changed
     * @param totalSelected: current number of total selected
     */
    private void updateHasSelection(int totalSelected) {
        // Going from 0 to 1 or more selected, or back, changes tap wiring on every row, hence the
        // full refresh.
        boolean hasSelectionNow = totalSelected > 0;
        if (hasSelection != hasSelectionNow) {
            hasSelection = hasSelectionNow;
            // Refresh view after item's view effect changed
            notifyIfAttached();
        }
    }

    /**
     * Only positions already in the map change. For SELECT all of them become ACTIVE, so the count
     * is the map size; for DESELECT it is 0.
     */
    private void applyToAll(Action selectAction) {
        int selectedAfterChange = 0;
        State selectionState = State.INACTIVE;
        if (selectAction == Action.SELECT) {
            selectedAfterChange = selectionStates.size();
            selectionState = State.ACTIVE;
        }
        for (Integer position : selectionStates.keySet()) {
            selectionStates.put(position, selectionState);
        }
        updateHasSelection(selectedAfterChange);
        notifyIfAttached();
        // Notify after changes
        if (selectionListener != null) {
            if (selectAction == Action.SELECT) {
                selectionListener.onSelectAll(collectSelectedPositions().size(), selectionStates.size());
            } else {
                selectionListener.onDeselectAll(collectSelectedPositions().size(), selectionStates.size());
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stored first so notifyIfAttached works from now on. Every position from 0 to
        // getItemCount()-1 is seeded INACTIVE, which resets any earlier selection.
        this.recyclerView = recyclerView;
        // Set all items to INACTIVE by default
        for (int i = 0; i < getItemCount(); i++) {
            selectionStates.put(i, State.INACTIVE);
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final VH viewHolder, final int position) {
        // The position is read from the holder at click and refresh time rather than from the bind
        // argument, because rows can move after binding.
        final View itemView = viewHolder.itemView;
        if ((hasSelection || multiMode) && isSelectable(position)) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(viewHolder.getAdapterPosition());
                }
            });
        } else if (createClickListener(viewHolder, position) != null) {
            itemView.setOnClickListener(createClickListener(viewHolder, position));
        }
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClick(viewHolder.getAdapterPosition());
                // Consumes the long press so no click follows it.
                return true;
            }
        });
        // Refresh the item view to reflect its selection state
        refreshItemView(itemView, viewHolder.getAdapterPosition());
    }
}
