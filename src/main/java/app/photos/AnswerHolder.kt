/*
 * Binds one answer row in a RecyclerView list: the question title, the author's avatar and name, a
 * content preview limited to two lines with picture markers, and a tag with support and comment
 * counts. bind stores the answer in a field and fills every view, while updateCounts swaps the
 * stored answer and refreshes only the tag. Click listeners are set once in init and read the
 * stored answer when tapped, so a recycled holder reports the item it last bound. Each click goes
 * to the AnswerClickListener given at creation and is then passed to the analytics click tracker.
 */
package app.photos

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionMainViewListItemBinding
import app.util.ScreenUtils
import app.util.SpanBuilder
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 回答列表项Holder
 */
class AnswerHolder(
    private val binding: QuestionMainViewListItemBinding,
    private val listener: AnswerClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Receives row clicks: onUserClick fires only for answers whose anonymous flag is 0, and
     * onAnswerClick fires for any tap on the row while an answer is bound.
     */
    interface AnswerClickListener {
        fun onUserClick(answer: Answer)
        fun onAnswerClick(answer: Answer)
    }

    /**
     * The answer from the last bind or updateCounts call; while it is null, both click handlers
     * skip the listener.
     */
    private var answer: Answer? = null

    init {
        binding.profileLayout.setOnClickListener { view -> onAuthorClick(this, view) }
        itemView.setOnClickListener { view -> onItemClick(this, view) }
    }

    /**
     * Builds the tag from the formatted support count plus 赞同, a bullet separator only when both
     * counts are positive, then the formatted comment count plus 评论. For example, support 12 with
     * comments 0 gives only the support part, and both at 0 give an empty string that hides the
     * tag. A null answer returns early and leaves the tag as it was.
     */
    private fun bindCounts(answer: Answer?) {
        if (answer == null) {
            return
        }
        // Stays null when countInfo is null, which also hides the tag.
        var counts: String? = null
        answer.countInfo?.let { info ->
            StringBuilder().run {
                // A null count is treated as zero, so a missing field drops its part of the tag.
                val checkupCount = info.supportCount ?: 0
                if (checkupCount > 0) {
                    val checkupText: CharSequence = info.supportCount?.let { count ->
                        Answer.CountInfo.format(count.toInt())
                    } ?: ""
                    append(checkupText)
                        .append("赞同")
                    if ((info.commentCount ?: 0) > 0) {
                        append(" • ")
                    }
                }
                val comments = info.commentCount ?: 0
                if (comments > 0) {
                    val text = info.commentCount?.let { count ->
                        Answer.CountInfo.format(count.toInt()) ?: ""
                    } ?: ""
                    append(text)
                        .append("评论")
                }
                counts = toString()
            }
        }

        // An empty or null result hides the tag with GONE, so it takes no space in the row.
        if (!counts.isNullOrEmpty()) {
            binding.tvTag.visibility = View.VISIBLE
            binding.tvTag.text = counts
        } else {
            binding.tvTag.visibility = View.GONE
        }
    }

    /**
     * With a null answer no view is touched, but the stored answer is cleared, so later clicks are
     * ignored.
     */
    fun bind(answer: Answer?) {
        this.answer = answer
        answer?.let { answer ->
            binding.tvTitle.text = answer.question?.title
            // The avatar URL is the first non-empty value among the small, middle and plain avatar
            // fields, or else an empty string. The background colour, or white, is shown while
            // loading and on failure, and the image is cropped to a circle.
            answer.userInfo?.let { userInfo ->
                val avatarUrl: String = userInfo.avatarSmallUrl?.takeIf { it.isNotEmpty() }
                    ?: userInfo.avatarMiddleUrl?.takeIf { it.isNotEmpty() }
                    ?: userInfo.avatar?.takeIf { it.isNotEmpty() }
                    ?: ""
                Glide.with(itemView)
                    .load(avatarUrl)
                    .apply(
                        RequestOptions()
                        .placeholder(
                            ColorDrawable(userInfo.avatarBackgroundColor?.color ?: Color.WHITE)
                        )
                        .error(
                            ColorDrawable(userInfo.avatarBackgroundColor?.color ?: Color.WHITE)
                        ).circleCrop())
                    .into(binding.ivAvatar)
                binding.tvName.text = userInfo.name
            }

            ellipsizeContent(binding.tvContent, answer)
            bindCounts(answer)
        }
    }

    /**
     * Fits the content into two lines with an ellipsis. Line breaks become spaces, and leading and
     * trailing whitespace and control characters are trimmed. Each picture adds one [图片] marker,
     * and with no text the markers alone are shown.
     */
    fun ellipsizeContent(tv: TextView, answer: Answer) {
        var ellipsis = "..."
        val content: String = answer.content?.replace("\n", " ")?.trim { it <= ' ' } ?: ""
        var extraString: String? = null
        answer.picList?.let { pictures ->
            if (pictures.isNotEmpty()) {
                val sb = StringBuilder()
                for (i in pictures.indices) {
                    sb.append("[图片]")
                }
                extraString = sb.toString()
                if (content.isNotEmpty()) {
                    // When there is text, the markers follow the ellipsis, so they stay visible
                    // even when the text is cut. For example, two pictures make the suffix "...
                    // [图片][图片]".
                    ellipsis += "  ".plus(extraString)
                } else {
                    tv.text = extraString
                    return
                }
            }
        }
        val ellipsisWidth = tv.paint.measureText(ellipsis).toInt()
        // The layout assumes the view spans the screen width less its own start and end padding.
        val textLayout = StaticLayout(
            content,
            0,
            content.length,
            tv.paint,
            ScreenUtils.getScreenWidth() - tv.paddingStart - tv.paddingEnd,
            Layout.Alignment.ALIGN_NORMAL,
            tv.lineSpacingMultiplier,
            tv.lineSpacingExtra,
            tv.includeFontPadding,
            TextUtils.TruncateAt.END,
            ellipsisWidth
        )
        SpanBuilder().run {
            // Only three or more lines trigger the cut. The text is kept up to the point in the
            // second line where it plus the ellipsis fits the layout width, dropping one character
            // per step and never going past the line start.
            if (textLayout.lineCount > 2) {
                val lineStart = textLayout.getLineStart(1)
                var lineEnd = textLayout.getLineEnd(1)
                var subString = tv.paint.measureText(content, lineStart, lineEnd)
                // Shorten the second line until the ellipsis fits behind it
                while (subString + ellipsisWidth > textLayout.width && lineEnd - 1 > lineStart) {
                    lineEnd--
                    subString = tv.paint.measureText(content.substring(lineStart, lineEnd - 1))
                }
                append(content.subSequence(0, lineEnd - 1))
                append(ellipsis)
            } else {
                // Content of two lines or fewer is shown whole, followed by two spaces and any
                // picture markers.
                append(content)
                extraString?.let { extra ->
                    append("  ").append(extra)
                }
            }
            tv.text = build()
        }
    }

    /**
     * Refreshes only the count tag; the title, avatar and content stay as they were.
     */
    fun updateCounts(answer: Answer?) {
        this.answer = answer
        bindCounts(answer)
    }

    companion object AnswerFactory {
        /**
         * The click is tracked even when no answer is bound or the answer is anonymous.
         */
        private fun onAuthorClick(holder: AnswerHolder, view: View) {
            holder.answer?.let { answer ->
                // Only non-anonymous answers lead to the author
                if (answer.anonymous == 0) {
                    holder.listener.onUserClick(answer)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private fun onItemClick(holder: AnswerHolder, view: View) {
            holder.answer?.let { answer ->
                holder.listener.onAnswerClick(answer)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /** Inflates the item layout and creates a new holder for it.  */
        fun create(
            parent: ViewGroup,
            listener: AnswerClickListener
        ): AnswerHolder {
            // The view is inflated without attaching to the parent, because RecyclerView adds item
            // views itself.
            return AnswerHolder(
                QuestionMainViewListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                listener
            )
        }
    }
}
