package app.ui.viewholder;

/**
 * A click on one item of a list: the item's position and the item it shows.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
