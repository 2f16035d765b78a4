/*
 * Shows a list of strings in a dropdown anchored to a view and reports which row was picked. The
 * popup and its adapter are created lazily on first use, and the items, listeners and anchor all
 * go into that one popup. Picking a row dismisses the popup, and dismissing it removes the item
 * click listener.
 */
package chat.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.ViewFactories
import org.jetbrains.anko.textColor
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip

class ListPopupMenu(context: Context) {

    private val adapter: ListAdapter by lazy {
        ListAdapter()
    }

    private val popupWindow: ListPopupWindow by lazy {
        ListPopupWindow(context, null, androidx.appcompat.R.attr.listPopupWindowStyle).apply {
            // The content width is fixed by a dimension resource, not measured from the rows.
            setContentWidth(context.resources.getDimensionPixelSize(R.dimen.popup_window_list_width))
            setAdapter(this@ListPopupMenu.adapter)
        }
    }

    fun setItems(list: List<String>) {
        adapter.setItems(list)
    }

    fun setOnDismissListener(listener: () -> Unit) {
        popupWindow.setOnDismissListener {
            listener()
        }
    }

    /**
     * Only the position reaches the listener, with null in place of the item, and the click is
     * also passed to the analytics tracker. The outer dismiss runs first and clears this listener,
     * so it must be set again before the next pick can be reported.
     */
    fun setOnItemClickListener(listener: OnItemClickListener<in String>) {
        popupWindow.setOnItemClickListener { parent, view, position, id ->
            dismiss()
            listener.onItemClick(position, null)
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
        }
    }

    fun show(view: View) {
        // Default placement: no horizontal shift, and 100 pixels above the normal drop position.
        showAt(view, 0f, -100f)
    }

    /**
     * Offsets are pixels truncated toward zero, so -100.7 becomes -100.
     */
    fun showAt(view: View, offsetX: Float, offsetY: Float) {
        with(popupWindow) {
            anchorView = view
            verticalOffset = offsetY.toInt()
            horizontalOffset = offsetX.toInt()
            animationStyle = R.style.style_pop_animation
            setDropDownGravity(Gravity.CENTER)
            show()
        }
    }

    fun dismiss() {
        with(popupWindow) {
            // Dropping the click listener here means a popup shown after any dismiss has no click
            // handling until setOnItemClickListener is called again.
            setOnItemClickListener(null)
            dismiss()
        }
    }

    private class ListAdapter : BaseAdapter() {

        private var items: List<String>? = null

        /**
         * The list is stored by reference, not copied. The list view is told, so a popup already
         * built shows the new items.
         */
        fun setItems(items: List<String>?) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            // A recycled row is reused as it is. A new row is a TextView built through Anko
            // internals, with 16 dp padding and 12 dp black text on white. With no recycled view
            // and no parent, the !! throws.
            val view = convertView ?: (parent?.context?.let { context ->
                val ankoContext = AnkoContextImpl(context, context, false)
                val textView = ViewFactories.TEXT_VIEW.invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ankoContext), 0)) as TextView
                textView.apply {
                    val padding = this.context.dip(16)
                    setPadding(padding, padding, padding, padding)
                    gravity = Gravity.NO_GRAVITY
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    this.textColor = Color.BLACK
                    this.backgroundColor = Color.WHITE
                }
                AnkoInternals.addView(ankoContext, textView)
                ankoContext.view
            })!!
            (view as TextView).text = items?.get(position)
            return view
        }

        /**
         * Returns null while no items are set; getCount then reports 0, so the list asks for no
         * rows.
         */
        override fun getItem(position: Int) = items?.get(position)

        /**
         * Row ids are the positions, so they do not follow an item across setItems.
         */
        override fun getItemId(position: Int) = position.toLong()

        override fun getCount() = items?.size ?: 0
    }

}
