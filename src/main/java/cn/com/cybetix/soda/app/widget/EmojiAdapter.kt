/*
 * Adapter over a fixed array of sixteen code points. Each row is an EmojiViewHolder built with the
 * same TextCallback, so a tap on any row reaches the listener given here.
 */
package cn.com.cybetix.soda.app.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class EmojiAdapter(private val listener: TextCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val emojiCodePoints: Array<Int> = arrayOf(
        0x1F60D, 0x1F44F, 0x1F622, 0x1F923,
        0x1F618, 0x1F525, 0x1F4AF, 0x1F192,
        0x1F606, 0x1F60A, 0x1F60C, 0x1F633,
        0x1F44C, 0x1F4AA, 0x1F44D, 0x1F308  // 彩虹
    )

    override fun getItemCount(): Int {
        return emojiCodePoints.size
    }

    fun bindHolder(holder: EmojiViewHolder, position: Int) {
        holder.bindEmoji(emojiCodePoints.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        return EmojiViewHolder.create(parent, this.listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates EmojiViewHolder.
        this.bindHolder(holder as EmojiViewHolder, position)
    }
}
