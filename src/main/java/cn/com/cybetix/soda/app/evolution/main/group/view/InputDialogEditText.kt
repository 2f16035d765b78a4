package cn.com.cybetix.soda.app.evolution.main.group.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import cn.com.cybetix.soda.app.evolution.main.event.CancelSoftKeyBoardEvent
import app.events.EventHub
import org.greenrobot.eventbus.EventBus

class InputDialogEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    interface OnHideInputListener {
        fun onHideInput()
    }

    private var hideInputListener: OnHideInputListener? = null

    /**
     * Pre-IME dispatch sees Back before the soft keyboard consumes it. Only the up event notifies,
     * so a single press notifies once. Returning super leaves normal Back
     * handling in place.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            EventHub.post(CancelSoftKeyBoardEvent.INSTANCE)
            EventBus.getDefault().post(CancelSoftKeyBoardEvent.INSTANCE)
            hideInputListener?.onHideInput()
        }
        return super.dispatchKeyEventPreIme(event)
    }

    fun setOnHideInputListener(onClickListener: OnHideInputListener) {
        hideInputListener = onClickListener
    }
}
