/*
 * Empty-state row: a single TextView with optional text, an optional drawable above it and an
 * optional click listener. All three are applied once at construction rather than in a bind
 * method, so a holder shows the same content for its whole life; the Factory defaults give no
 * text, no drawable and no click handling.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyDataListItemBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DrawableTextHolder(
    private val binding: EmptyDataListItemBinding,
    private val text: CharSequence?,
    private val drawableTop: Int,
    private val listener: ClickListener?
) : RecyclerView.ViewHolder(binding.root) {

    interface ClickListener {
        fun onClick()
    }

    init {
        binding.tvContent.apply {
            setText(text)
            // A drawableTop of 0 means no top drawable.
            setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0)
            // Without a listener no click handler is installed and no click is tracked.
            if (listener != null) {
                setOnClickListener {
                    listener.onClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            text: CharSequence? = null,
            drawableTop: Int = 0,
            listener: ClickListener? = null
        ): DrawableTextHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = EmptyDataListItemBinding.inflate(inflater, parent, false)
            return DrawableTextHolder(binding, text, drawableTop, listener)
        }
    }
}
