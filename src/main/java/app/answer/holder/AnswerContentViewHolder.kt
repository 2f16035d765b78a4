/*
 * Renders the body of an answer: its text, a publish timestamp and an optional image grid. Taps on
 * grid images are relayed to an optional PicClickListener together with this holder. bindAnswer
 * fills the text and time, then hands the photo list to bindImages, which converts each photo into
 * an AlbumItem for the GroupImageView.
 */
package app.answer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAnswerContentLayoutBinding
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.group.widgets.GroupImageView
import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper
import cn.com.cybetix.soda.app.utils.TimeFormatter
import cn.com.cybetix.soda.framework.album.entity.AlbumItem

class AnswerContentViewHolder(
    private val binding: ItemAnswerContentLayoutBinding,
    val listener: PicClickListener?
) : RecyclerView.ViewHolder(binding.root) {
    private var answer: AnswerDetailWrapper? = null

    init {
        // The picture listener is attached once. When listener is null, taps are ignored.
        binding.givAnswerImages.setOnClickPicListener(object : GroupImageView.OnClickPicListener {
            override fun onPicClick(imageView: View, index: Int, list: ArrayList<AlbumItem>?) {
                listener?.onPicClick(imageView, index, list, this@AnswerContentViewHolder)
            }
        })
    }

    fun bindAnswer(answer: AnswerDetailWrapper?) {
        this.answer = answer
        binding.tvContentText.text = answer?.answer?.content
        // A missing answer or timestamp becomes 0. That takes the else branch and blanks the time,
        // so a recycled row does not show a stale time.
        val createTime = answer?.answer?.createTime ?: 0
        if (createTime > 0) {
            binding.tvAnswerPublishTime.text = TimeFormatter.formatPublishDate(createTime)
            // This assignment replaces the formatPublishDate text set just above, so only the "发布于
            // "-prefixed date-time is displayed.
            binding.tvAnswerPublishTime.text =
                "发布于 " + TimeFormatter.formatDateTime(itemView.resources, createTime)
        } else {
            binding.tvAnswerPublishTime.text = ""
        }
        bindImages(answer?.answer?.picList)
    }

    private fun bindImages(picList: List<Photo>?) {
        val imageContainer = binding.givAnswerImages
        // A null or empty list hides the grid. The non-null assertion below is reached only when
        // the size is above 0.
        if ((picList?.size ?: 0) > 0) {
            imageContainer.visibility = View.VISIBLE
            val items = ArrayList<AlbumItem>()
            for (photo in picList!!) {
                // Only bigUrl varies per photo, and a null URL becomes an empty string. Every
                // other constructor argument is the same constant for all items.
                items.add(AlbumItem(1, "1", "", photo.bigUrl ?: "", 1, 0))
            }
            imageContainer.setItems(items, false)
        } else {
            imageContainer.visibility = View.GONE
        }
    }

    /**
     * Implemented by whoever creates the holder. It receives the tapped view, its index, the
     * grid's item list and this holder as the last argument.
     */
    interface PicClickListener {
        fun onPicClick(
            imageView: View, index: Int, list: ArrayList<AlbumItem>?,
            holder: RecyclerView.ViewHolder
        )
    }

    companion object {
        fun create(parent: ViewGroup, listener: PicClickListener?): AnswerContentViewHolder {
            return AnswerContentViewHolder(
                ItemAnswerContentLayoutBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
        }
    }

}
