package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMatchMediaLayoutBinding
import cn.com.cybetix.soda.app.entity.MediaInfoBean
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import com.bumptech.glide.Glide

/**
 * The media covers inside a match card: the media two users share, or (isDiff) the media only one
 * of them has, which are shown shaded. A cover shows its rating when it has one.
 */
class MatchItemAdapter(private val isDiff: Boolean = false) :
    RecyclerView.Adapter<MatchItemAdapter.MatchItemHolder>() {

    private val items = ArrayList<MediaInfoBean>()

    /** The number of covers in the card's other list. */
    var otherCount = 0
        private set

    fun setData(list: List<MediaInfoBean>, otherCount: Int) {
        items.clear()
        items.addAll(list)
        this.otherCount = otherCount
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchItemHolder =
        MatchItemHolder(
            ItemMatchMediaLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: MatchItemHolder, position: Int) {
        holder.bind(items[position], isDiff)
    }

    class MatchItemHolder(private val binding: ItemMatchMediaLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(media: MediaInfoBean, shaded: Boolean) {
            Glide.with(itemView)
                .load(media.mediaCover ?: "")
                .apply(MediaImageUtils.photoPlaceholder)
                .into(binding.ivImageMedia)
            val score = media.ratingScore
            binding.tvScore.text = score
            binding.tvScore.visibility = if (score.isEmpty()) View.GONE else View.VISIBLE
            binding.ivShadow.visibility = if (shaded) View.VISIBLE else View.GONE
        }
    }
}
