/*
 * Shows a centered AppCompatDialog holding a message, a cancel text and a RecyclerView of buttons.
 * The constructor inflates the layout through setupDialog, so binding and messageText are set
 * before any public method runs. setButtons installs a ButtonAdapter with a DismissAction, which
 * closes the dialog on a button press only when dismissOnClick was true. notifyAdapterChanged
 * redraws that list after the button data changes.
 */
package cn.com.cybetix.soda.app.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog.ButtonAdapter
import cn.com.cybetix.soda.app.widget.BottomButtonsDialog.ButtonItem
import cn.com.cybetix.soda.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.FeedMoreDialogBinding
import app.util.ScreenUtils

class CenterDialog(context: Context) {
    private val dialog: AppCompatDialog

    /**
     * Assigned in setupDialog during init, and every method that reads it relies on that having
     * happened.
     */
    private lateinit var binding: FeedMoreDialogBinding
    private var messageText: TextView? = null

    init {
        this.dialog = AppCompatDialog(context, R.style.DialogCenterStyle)
        setupDialog(context)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
    }

    /**
     * Sets the root's minimum width to 340 dp and uses the title text view as the message target.
     * The cancel text always dismisses, then reports the click to the analytics helper.
     */
    private fun setupDialog(context: Context) {
        binding = FeedMoreDialogBinding.inflate(LayoutInflater.from(context))
        messageText = binding.titleText
        binding.root.setBackgroundResource(R.drawable.dialog_radius_bg)
        binding.root.minimumWidth = ScreenUtils.dpToPx(context, 340f)
        dialog.setContentView(binding.root)
        dialog.window?.setWindowAnimations(R.style.dialogWindowAnim)
        binding.cancelText.setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    fun dismiss() {
        dialog.dismiss()
    }

    /**
     * Checks isShowing first, so callers need not track the dialog's state themselves.
     */
    fun dismissIfShowing() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun show() {
        dialog.show()
    }

    /**
     * Does nothing when setButtons has not been called yet, since the adapter is then null.
     */
    fun notifyAdapterChanged() {
        val adapter = binding.recyclerView.adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * Each call replaces the adapter, so earlier buttons and their dismiss action are dropped.
     * Spacing is 16 dp horizontal, 10 dp vertical and a 0.5 dp divider.
     */
    fun setButtons(buttons: MutableList<ButtonItem>, dismissOnClick: Boolean) {
        binding.recyclerView.adapter =
            ButtonAdapter(buttons, DismissAction(dismissOnClick))
        binding.recyclerView.setHasFixedSize(true)
        val hOffset = ScreenUtils.dpToPx(
            binding.recyclerView.context, 16f
        )
        val vOffset = ScreenUtils.dpToPx(
            binding.recyclerView.context, 10f
        )
        val divMargin = ScreenUtils.dpToPx(
            binding.recyclerView.context, 0.5f
        )
        // Only add the spacing decoration once, even if buttons are set again
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                ButtonSpacingDecoration(
                    divMargin,
                    hOffset,
                    vOffset,
                    binding.recyclerView.context
                )
            )
        }
    }

    /**
     * Changes margins only when the list's layout params are LinearLayout.LayoutParams, and leaves
     * them untouched for any other layout. Each value is converted from dp to pixels.
     */
    fun setButtonMargins(leftDp: Int, topDp: Int, rightDp: Int, bottomDp: Int) {
        val context = binding.recyclerView.context
        val layoutParams = binding.recyclerView.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.leftMargin = ScreenUtils.dpToPx(context, leftDp.toFloat())
            layoutParams.rightMargin = ScreenUtils.dpToPx(context, rightDp.toFloat())
            layoutParams.topMargin = ScreenUtils.dpToPx(context, topDp.toFloat())
            layoutParams.bottomMargin = ScreenUtils.dpToPx(context, bottomDp.toFloat())
        }
    }

    /**
     * A null message keeps the current text rather than clearing it.
     */
    fun setMessage(message: CharSequence?) {
        if (messageText != null && message != null) {
            messageText!!.text = message
        }
    }

    /**
     * Expects a color resource id, resolved through the dialog's context, not a packed color
     * value.
     */
    fun setMessageColor(@ColorRes color: Int) {
        if (messageText != null) {
            messageText!!.setTextColor(ContextCompat.getColor(dialog.context, color))
        }
    }

    inner class ButtonSpacingDecoration(
        divMargin: Int,
        hOffset: Int,
        vOffset: Int,
        context: Context
    ) : LinearSpacingLayoutManager(context, divMargin, false, hOffset, vOffset) {
        override fun isDecorated(position: Int): Boolean {
            return super.isDecorated(position)
        }
    }

    /**
     * Given to ButtonAdapter as a plain function. Invoking it closes the dialog only when
     * dismissOnClick is true, and otherwise the dialog stays open.
     */
    private inner class DismissAction(private val dismissOnClick: Boolean) :
        () -> Unit {
        override operator fun invoke() {
            dismissDialog()
        }

        fun dismissDialog() {
            if (dismissOnClick) {
                dialog.dismiss()
            }
        }
    }
}
