/*
 * Contract for one kind of list item: test whether an item belongs to it, create and bind its
 * RecyclerView holder, and judge recycling.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemAdapterDelegate {
    boolean isForItem(Object item);
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
    void bindViewHolder(RecyclerView.ViewHolder holder, Object item);
    boolean canRecycle(RecyclerView.ViewHolder holder);
}
