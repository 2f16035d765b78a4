/*
 * Holds a single text row whose colour is chosen by a type code: 0 selects the pinkish grey colour
 * resource and 1 the warm grey one.
 */
package app.photos

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionFriendHintListItemBinding
import cn.com.cybetix.soda.R

class ColoredTextHolder(private val binding: QuestionFriendHintListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private val textView: TextView

    init {
        textView = binding.tvContent
    }

    fun bind(content: String?, type: Int) {
        textView.text = content
        // Any other type leaves the colour unchanged, so a recycled row keeps the colour it last
        // had.
        when (type) {
            0 -> textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, R.color.pinkish_grey
                )
            )

            1 -> textView.setTextColor(
                ContextCompat.getColor(
                    textView.context, R.color.warm_grey
                )
            )
        }
    }

    companion object ColoredTextFactory {
        fun create(parent: ViewGroup): ColoredTextHolder {
            // The view is inflated without attaching, so RecyclerView can add it itself.
            return ColoredTextHolder(
                QuestionFriendHintListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
