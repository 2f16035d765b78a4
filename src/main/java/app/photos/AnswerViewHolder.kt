/*
 * Renders one answer row in a RecyclerView and routes its taps to an AnswerActionListener. Click
 * handlers are wired once in init and read the answer field at tap time, so bind and updateAnswer
 * only swap that field and redraw. A tap before any bind, or after binding null, reaches no
 * listener. bind fills the avatar, the profile area, a one-line text preview, the like/dislike
 * styling and up to four photos, while updateAnswer redraws only the vote and comment-count views
 * through the shared bindSupport.
 */
package app.photos

import com.bumptech.glide.load.MultiTransformation
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionDetailAnswerItemBinding
import ext.ColorResolver.resolveColor
import density.DensityUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 回答列表项 ViewHolder
 * 负责回答项的视图绑定和事件处理
 */
class AnswerViewHolder(
    private val binding: QuestionDetailAnswerItemBinding,
    private val listener: AnswerActionListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Current answer for this row; it is mutable because a recycled holder is rebound to other
     * items, and every click handler reads it at the moment of the tap rather than capturing it.
     */
    private var answer: Answer? = null

    /**
     * Listeners are set once per holder, not in bind, so rebinding never stacks handlers; each one
     * ends by reporting the click to the Sensors Data tracker whether or not the listener was
     * called.
     */
    init {
        // 头像点击
        binding.profileLayout.setOnClickListener { view ->
            if (answer?.anonymous == 0) {
                // The profile tap reaches the listener only when anonymous equals 0; any other
                // value, or a null answer, skips the callback, but the tap is still tracked.
                answer?.let { listener.onProfileClick(it) }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 点赞点击（通过外层截获）
        binding.layout1.setOnClickListener { view ->
            binding.btnLike.performClick()
            // Tapping the wrapper runs btnLike's own handler, so layout1 and btnLike send the same
            // onSupportClick; the tap is then tracked once for each of the two views.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 点踩点击（通过外层截获）
        binding.layout2.setOnClickListener { view ->
            binding.btnUnlike.performClick()
            // Same forwarding as layout1, here into btnUnlike's dislike path.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 点赞按钮点击
        binding.btnLike.setOnClickListener { view ->
            answer?.let { listener.onSupportClick(layoutPosition, it, 1) }
            // Status 1 requests a like; layoutPosition is read at tap time so the listener gets
            // the row as it is currently laid out.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 点踩按钮点击
        binding.btnUnlike.setOnClickListener { view ->
            answer?.let { listener.onSupportClick(layoutPosition, it, 2) }
            // Status 2 requests a dislike, the same value that bindSupport styles as disliked.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 评论点击
        binding.ivComment.setOnClickListener { view ->
            answer?.let { listener.onCommentClick(layoutPosition, it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 更多点击
        binding.btnForward.setOnClickListener { view ->
            answer?.let { listener.onMoreClick(layoutPosition, it) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // 整项点击
        itemView.setOnClickListener { view ->
            answer?.let { listener.onItemClick(it) }
            // Whole-row tap; child views with their own click listeners consume their taps, so
            // those do not also fire this one.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 绑定数据
     */
    fun bind(answer: Answer?) {
        // Stored before the null check, so binding null clears the previous answer and stops all
        // callbacks; with null no view is touched, so the row keeps the content it already shows.
        this.answer = answer
        // The avatar URL falls back from small to middle to avatar, skipping null or empty
        // strings; when userInfo is null the avatar and profile area are left as the previous bind
        // drew them.
        answer?.let { ans ->
            // 绑定用户信息
            ans.userInfo?.let { userInfo ->
                Glide.with(itemView)
                    .load(userInfo.avatarSmallUrl?.takeIf { it.isNotEmpty() } ?: userInfo.avatarMiddleUrl?.takeIf { it.isNotEmpty() } ?: userInfo.avatar.orEmpty())
                    .apply(RequestOptions()
                        .placeholder(ColorDrawable(userInfo.avatarBackgroundColor?.color ?: Color.WHITE))
                        .error(ColorDrawable(userInfo.avatarBackgroundColor?.color ?: Color.WHITE))
                        .dontAnimate())
                    .into(binding.ivAvatar)

                // 绑定资料区域
                bindProfile(itemView, binding.profileLayout, userInfo, ans.anonymous)
            }

            // 绑定文本
            val content = ans.content
            // Both null and empty content hide the text view instead of leaving a blank line.
            if (!content.isNullOrEmpty()) {
                // 直接压缩为一行
                val singleLineText = content.replace("\n", " ").trim { it <= ' ' }
                // Example: "a\nb " becomes "a b", since each newline turns into a space and trim
                // drops leading and trailing characters at or below the space character, which
                // covers whitespace and control characters.
                binding.tvContent.text = singleLineText
                binding.tvContent.visibility = View.VISIBLE
            } else {
                binding.tvContent.visibility = View.GONE
            }

            // 绑定状态
            bindSupport(ans)

            // 配图：最多显示4张
            val pics = ans.picList
            val picCount = pics?.size ?: 0
            // Only a non-empty list shows the photo block; otherwise the else branch hides it
            // entirely.
            if (!pics.isNullOrEmpty() && picCount > 0) {
                // After showing the block, slots 2 to 4 are set INVISIBLE, not GONE, so they keep
                // their layout space; each is shown again only if the list reaches its index,
                // which clears slots left visible by a longer list bound earlier.
                binding.reference.visibility = View.VISIBLE

                // 重置第2~4张的可见性
                binding.ivPhoto2.visibility = View.INVISIBLE
                binding.ivPhoto3.visibility = View.INVISIBLE
                binding.ivPhoto4.visibility = View.INVISIBLE

                // Indexes past 3 match no branch, so only the first four photos load and the rest
                // are only counted in tvCount.
                pics.forEachIndexed { index, photo ->
                    when (index) {
                        0 -> {
                            binding.ivPhoto1.visibility = View.VISIBLE
                            // The first photo gets an 8dp radius on all corners when it is alone,
                            // otherwise only on its left corners, leaving the right edge to the
                            // later slots.
                            loadPhoto(
                                binding.ivPhoto1,
                                photo,
                                DensityUtils.dpToPx(itemView, 8),
                                if (picCount == 1) RoundedCornersTransformation.CornerType.ALL else RoundedCornersTransformation.CornerType.LEFT
                            )
                        }

                        1 -> {
                            binding.ivPhoto2.visibility = View.VISIBLE
                            // The second photo is rounded on its right side only when it is the
                            // last of exactly two; with more photos its radius is 0, giving square
                            // corners.
                            loadPhoto(
                                binding.ivPhoto2,
                                photo,
                                if (picCount == 2) DensityUtils.dpToPx(itemView, 8) else 0,
                                RoundedCornersTransformation.CornerType.RIGHT
                            )
                        }

                        2 -> {
                            binding.ivPhoto3.visibility = View.VISIBLE
                            // The third photo follows the same rule and is rounded on the right
                            // only when the list holds exactly three.
                            loadPhoto(
                                binding.ivPhoto3,
                                photo,
                                if (picCount == 3) DensityUtils.dpToPx(itemView, 8) else 0,
                                RoundedCornersTransformation.CornerType.RIGHT
                            )
                        }

                        3 -> {
                            binding.ivPhoto4.visibility = View.VISIBLE
                            // The fourth slot always gets the 8dp right rounding, whether the list
                            // has exactly four photos or more.
                            loadPhoto(
                                binding.ivPhoto4,
                                photo,
                                DensityUtils.dpToPx(itemView, 8),
                                RoundedCornersTransformation.CornerType.RIGHT
                            )
                        }
                    }
                }

                // 超过4张的“X+”提示
                if (picCount > 4) {
                    binding.tvCount.visibility = View.VISIBLE
                    // Example: 7 photos fill four slots and show "3+", counting only the photos
                    // that are not displayed.
                    binding.tvCount.text = "${picCount - 4}+"
                } else {
                    // Hidden for 1 to 4 photos so a recycled row does not keep an old count.
                    binding.tvCount.visibility = View.GONE
                }
            } else {
                binding.reference.visibility = View.GONE
            }
        }
    }

    /**
     * Loads one photo URL with a fallback order of normal, big, then small, skipping empties, then
     * center-crops and rounds it by radius at the given corners. The thumbnail is a solid
     * ColorDrawable run through the identical transform, so until the image arrives the slot shows
     * the photo's bigColor, or the placeholder color resolved through resolveColor, in the same
     * final shape. A radius of 0 gives square corners; the margin argument is always 0.
     */
    private fun loadPhoto(view: ImageView, photo: Photo, radius: Int, cornerType: RoundedCornersTransformation.CornerType) {
        Glide.with(itemView)
            .load(photo.normalUrl?.takeIf { it.isNotEmpty() }
                ?: photo.bigUrl?.takeIf { it.isNotEmpty() }
                ?: photo.smallUrl.orEmpty())
            .dontAnimate()
            .apply(RequestOptions().transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(radius, 0, cornerType)
                )
            ))
            .thumbnail(
                // 以图片底色构建的请求
                Glide.with(itemView)
                    .load(ColorDrawable(photo.bigColor?.color ?: resolveColor(this, R.color.photo_placeholder_default_background_color)))
                    .apply(RequestOptions().transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(radius, 0, cornerType)
                        )
                    ))
            )
            .into(view)
    }

    /**
     * Redraws only the vote and comment views from the given answer, which lets bind and
     * updateAnswer share it.
     */
    private fun bindSupport(ans: Answer) {
        // 点赞文案与计数
        val likeText = buildString {
            append("赞同")
            // A null or zero supportCount shows only the label, so 0 gives "赞同" while 12 gives "赞同
            // " followed by the result of Answer.CountInfo.format; if format returns null, the
            // label ends with the space and an empty string.
            if ((ans.countInfo?.supportCount?.toInt() ?: 0) > 0) {
                append(" ${ans.countInfo?.supportCount?.let { Answer.CountInfo.format(it.toInt()) ?: "" }}")
            }
        }

        binding.btnLike.text = likeText

        // The comment count becomes an empty string when countInfo or commentCount is null, so no
        // number from an earlier bind survives recycling.
        binding.tvCommentCount.text = ans.countInfo?.commentCount?.let { Answer.CountInfo.format(it.toInt()) } ?: ""

        // 根据点赞状态设置样式
        when (ans.likeStatus) {
            // Status 0 is neutral, with both buttons on the gray background and showing unpressed
            // icons; a likeStatus outside 0 to 2 matches no branch and leaves the styles from the
            // previous bind.
            0 -> {
                binding.btnLike.setBackgroundResource(R.drawable.question_gray_background)
                binding.btnLike.setTextColor(
                    ContextCompat.getColor(
                        binding.btnLike.context,
                        R.color.warm_grey_2
                    )
                )
                binding.btnLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_question_answer_support_n, 0, 0, 0)

                binding.btnUnlike.setBackgroundResource(R.drawable.question_gray_background)
                binding.btnUnlike.setImageResource(R.drawable.ic_question_answer_unsupport_n)
            }

            // Status 1 is liked: btnLike turns blue with the pressed icon while btnUnlike is
            // forced back to neutral.
            1 -> {
                binding.btnLike.setBackgroundResource(R.drawable.question_blue_background)
                binding.btnLike.setTextColor(
                    ContextCompat.getColor(
                        binding.btnLike.context,
                        R.color.soda_blue_day_night
                    )
                )
                binding.btnLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_question_answer_support_p, 0, 0, 0)

                binding.btnUnlike.setBackgroundResource(R.drawable.question_gray_background)
                binding.btnUnlike.setImageResource(R.drawable.ic_question_answer_unsupport_n)
            }

            // Status 2 is disliked, the mirror of 1: btnLike returns to neutral and btnUnlike gets
            // the blue background and pressed icon.
            2 -> {
                binding.btnLike.setBackgroundResource(R.drawable.question_gray_background)
                binding.btnLike.setTextColor(
                    ContextCompat.getColor(
                        binding.btnLike.context,
                        R.color.warm_grey_2
                    )
                )
                binding.btnLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_question_answer_support_n, 0, 0, 0)

                binding.btnUnlike.setBackgroundResource(R.drawable.question_blue_background)
                binding.btnUnlike.setImageResource(R.drawable.ic_question_answer_unsupport_p)
            }

        }
    }

    /**
     * 外部更新点赞/点踩状态与计数
     */
    fun updateAnswer(updated: Answer?) {
        // The field is replaced even with null, which stops the callbacks; bindSupport then runs
        // only for a non-null answer, and text, avatar and photos are never redrawn here.
        this.answer = updated
        bindSupport(updated ?: return)
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the item view itself; the parent is
         * still passed so the layout params are resolved against it.
         */
        fun create(parent: ViewGroup, listener: AnswerActionListener): AnswerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = QuestionDetailAnswerItemBinding.inflate(inflater, parent, false)
            return AnswerViewHolder(binding, listener)
        }
    }

    /**
     * 回答列表交互监听接口
     */
    interface AnswerActionListener {
        /** 点击头像 */
        fun onProfileClick(answer: Answer)

        /** 点击条目 */
        fun onItemClick(answer: Answer)

        /** 点击评论按钮 */
        fun onCommentClick(position: Int, answer: Answer)

        /** 点击点赞/点踩按钮 */
        fun onSupportClick(position: Int, answer: Answer, status: Int)

        /** 点击更多按钮 */
        fun onMoreClick(position: Int, answer: Answer)
    }
}
