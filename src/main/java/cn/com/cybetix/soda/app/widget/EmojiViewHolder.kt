/*
 * Row view for a single emoji. bindEmoji turns the code point into a string with
 * Character.toChars, which yields a surrogate pair above 0xFFFF, then shows it. It also sets a
 * click listener that sends the same string to the TextCallback and records the click for
 * analytics.
 */
package cn.com.cybetix.soda.app.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmojiTextItemBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EmojiViewHolder(
    private val binding: EmojiTextItemBinding,
    private val listener: TextCallback?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The click listener is replaced on each bind, so a recycled holder reports the code point it
     * currently shows.
     */
    fun bindEmoji(unicode: Int) {
        val emoji = String(Character.toChars(unicode))
        val textView = binding.text
        textView.setText(emoji)
        itemView.setOnClickListener { view: View? ->
            onEmojiClick(
                unicode,
                view
            )
        }
    }

    private fun onEmojiClick(codePoint: Int, view: View?) {
        // A null listener only skips the callback; the analytics call still runs.
        if (this.listener != null) {
            this.listener.onResult(String(Character.toChars(codePoint)))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        /**
         * Inflates without attaching to parent, since RecyclerView adds the item view itself.
         */
        fun create(parent: ViewGroup, listener: TextCallback): EmojiViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return EmojiViewHolder(EmojiTextItemBinding.inflate(inflater, parent, false), listener)
        }
    }
}
