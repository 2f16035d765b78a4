/*
 * Shows a list of tappable rows in a bottom sheet, with a fixed cancel row. The constructor
 * inflates the binding and wires the cancel row. setButtons then installs a ButtonAdapter whose
 * rows are drawn by each ButtonItem. When a row is tapped, its ButtonViewHolder runs the item's
 * own listener first and then the adapter-wide callback, which dismisses the sheet unless
 * setButtons was told not to. show sets the sheet's behavior and layout params right before
 * opening it, and refresh and removeItemDecoration act on the same RecyclerView that setButtons
 * fills.
 */
package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.ResourceUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.BottomDialogBinding
import app.util.ScreenUtils

class BottomButtonsDialog(context: Context) {
    private lateinit var binding: BottomDialogBinding
    /**
     * Built once per instance; every public method here acts on this same dialog, and dialog1
     * hands it out to callers.
     */
    private val dialog: AppCompatDialog = BottomSheetDialog(context, R.style.BottomDialogStyle)

    init {
        initView(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun initView(context: Context) {
        // Inflated without a parent, and the dialog's setContentView attaches it.
        binding = BottomDialogBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        // The cancel row only dismisses; no ButtonItem listener runs for it.
        binding.btnCancel.setOnClickListener { v: View ->
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }

    val dialog1: AppCompatDialog
        get() = dialog

    fun removeItemDecoration() {
        try {
            // Only the first decoration is removed, which is the one setButtons adds when the list
            // has none; errors are printed, not thrown.
            if (binding.recyclerView.itemDecorationCount > 0) {
                binding.recyclerView.removeItemDecorationAt(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setButtons(buttons: List<ButtonItem>, dismissOnClick: Boolean = true) {
        // Each call replaces the adapter; this lambda is shared by every row and runs after that
        // row's own item listener.
        binding.recyclerView.adapter = ButtonAdapter(buttons) {
            if (dismissOnClick) dialog1.dismiss()
        }
        binding.recyclerView.setHasFixedSize(true)
        // The dp values are turned into pixels for this display, e.g. 16dp at density 2.0 gives
        // 32px.
        val halfPadding = ScreenUtils.dpToPx(binding.recyclerView.context, 16f)
        val dividerTopPadding = ScreenUtils.dpToPx(binding.recyclerView.context, 10f)
        val lineHeight = ScreenUtils.dpToPx(binding.recyclerView.context, 0.5f)
        // This guard keeps repeated setButtons calls from stacking dividers; after
        // removeItemDecoration, the next call adds a fresh one.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                object : LinearSpacingLayoutManager(
                    binding.recyclerView.context,
                    lineHeight,
                    false,
                    halfPadding,
                    dividerTopPadding
                ) {
                    override fun isDecorated(position: Int): Boolean {
                        return super.isDecorated(position)
                    }
                }
            )
        }
    }

    /** Rebinds the rows, so items whose text depends on state show it anew. */
    fun refresh() {
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    fun show() {
        // The content's parent is the sheet view that carries the BottomSheetBehavior;
        // BottomSheetBehavior.from throws if that view has no such behavior.
        val sheet = binding.container.parent as View
        val behavior = BottomSheetBehavior.from(sheet)
        binding.container.measure(0, 0)
        // A peek height larger than any sheet means the collapsed state does not cut the content
        // short.
        behavior.peekHeight = Int.MAX_VALUE //解决显示一半值拖动问题
        val params = sheet.layoutParams as CoordinatorLayout.LayoutParams
        // The params object is assigned back to the sheet so that the new top gravity is applied
        // in layout.
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        sheet.layoutParams = params
        try {
            dialog.show()
            // Runs after show, once the window is set up; a failure in either call is only
            // printed.
            StatusBarUtils.setNavigationBarColorAdaptive(
                dialog.window,
                ResourceUtils.getContextColor(binding.container.context, R.color.day_ff_night_1d)
            )
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the rows as given; a null entry binds nothing, and a tap on it triggers only the
     * shared callback.
     */
    class ButtonAdapter(
        private val items: List<ButtonItem?>,
        private val listener: () -> Unit
    ) :
        RecyclerView.Adapter<ButtonViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        private fun bindItem(
            holder: ButtonViewHolder,
            position: Int
        ) {
            // getOrNull turns an out-of-range position into a null item instead of throwing.
            holder.bind(items.getOrNull(position))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ButtonViewHolder {
            // Every holder gets the same callback, so the callback never depends on position.
            return ButtonViewHolder.create(parent, listener)
        }

        override fun onBindViewHolder(
            holder: ButtonViewHolder,
            position: Int
        ) {
            bindItem(holder, position)
        }
    }

    class ButtonViewHolder(itemView: View, listener: () -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private var item: ButtonItem? = null

        init {
            // Order matters: the item's listener sees the row before the shared callback may
            // dismiss the sheet, and tracking comes last.
            itemView.setOnClickListener { v: View ->
                this.item?.let {
                    // itemView is cast to TextView, so the row layout's root must be a TextView;
                    // bind relies on the same cast.
                    it.listener?.onItemClick((itemView as TextView))
                }
                listener()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        /**
         * A null item leaves the recycled TextView's text as it was but clears the stored item, so
         * a tap then runs only the shared callback.
         */
        fun bind(item: ButtonItem?) {
            item?.bindText(itemView as TextView)
            this.item = item
        }

        companion object {
            fun create(parent: ViewGroup, listener: () -> Unit): ButtonViewHolder {
                return ButtonViewHolder(
                    StatusBarUtils.inflateView(R.layout.feed_more_bottom_dialog_item, parent),
                    listener
                )
            }
        }
    }

    abstract class ButtonItem {
        var listener: ItemClickListener? = null
        /**
         * Subclasses write their label into the row; refresh leads to this being called again for
         * each bound row.
         */
        abstract fun bindText(textView: TextView)

        fun interface ItemClickListener {
            fun onItemClick(textView: TextView)
        }
    }

    interface DialogMarker
}
