/*
 * Shows a question's description, cut to the TextView's maxLines with an expand hint appended,
 * together with its photo grid. bind lays the text out in a StaticLayout at screen width minus
 * padding. If the text needs more lines than maxLines, the last visible line is shortened until
 * the hint fits beside it. Tapping the text replaces it with the full description and lifts the
 * line limit. A photo tap becomes a list of big URLs passed to the PhotoClickListener.
 */
package app.photos

import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.QuestionDetailContentItemBinding
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.util.SpanBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class QuestionDescViewHolder(
    private val binding: QuestionDetailContentItemBinding,
    private val listener: PhotoClickListener,
    private val expandable :Boolean
) : RecyclerView.ViewHolder(binding.root) {

    private var question: Question? = null
    /**
     * The grid callback ignores its big argument and rebuilds the whole URL list from the stored
     * question, so the listener gets every photo plus the tapped index; a null photoList produces
     * no call.
     */
    private val photoAdapter = PhotoGridHolder(binding.questionPhotoListLatout, object : PhotoGridHolder.PhotoClickListener {
        override fun onPhotoClick(view: View, position: Int, big: String?) {
            question?.photoList?.map { it.bigUrl ?: "" }
                ?.let {
                    listener.onPhotoClick(view, position, it)
                }
        }
    })

    init {
        binding.tvContent.setOnClickListener { onExpandClick(it) }
        // With expandable set, maxLines is Int.MAX_VALUE, so bind's lineCount check never
        // truncates and the full text is shown.
        if (expandable) {
            binding.tvContent.maxLines = Int.MAX_VALUE
        }
    }

    /**
     * Replaces the hint span with the raw desc and lifts the line cap; bind does not set maxLines
     * back, so later binds on this holder also show the full text.
     */
    private fun onExpandClick(view: View) {
        binding.tvContent.text = question?.desc
        binding.tvContent.maxLines = Int.MAX_VALUE
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(question: Question?) {
        this.question = question

        question?.let { item ->
            val textContent = item.desc ?: ""
            val expandText = "...\u5c55\u5f00\u63cf\u8ff0"
            // Width of the hint in the TextView's own paint; it is also passed to StaticLayout as
            // the ellipsized width.
            val expandTextWidth = binding.tvContent.paint.measureText(expandText).toInt()
            // The layout width is the screen width minus the TextView's horizontal padding, so
            // line breaks match the view only when it spans the screen.
            val staticLayout = StaticLayout(
                textContent,
                0, textContent.length,
                binding.tvContent.paint, StatusBarUtils.getScreenSize(itemView.context).x -
                    binding.tvContent.paddingStart - binding.tvContent.paddingEnd,
                Layout.Alignment.ALIGN_NORMAL,
                binding.tvContent.lineSpacingMultiplier,
                binding.tvContent.lineSpacingExtra,
                binding.tvContent.includeFontPadding,
                TextUtils.TruncateAt.END,
                expandTextWidth
            )
            val spanBuilder = SpanBuilder()
            if (staticLayout.lineCount > binding.tvContent.maxLines) {
                // 超出最大行数时截断末行，留出展开提示的宽度
                var lineStart = staticLayout.getLineStart(binding.tvContent.maxLines - 1)
                var lineEnd = staticLayout.getLineEnd(binding.tvContent.maxLines - 1)
                var lineWidth = staticLayout.getLineWidth(binding.tvContent.maxLines - 1)
                // Example: with maxLines 3, a 1000px layout, line index 2 measuring 950px and a
                // 120px hint, lineEnd moves back one character at a time and the text up to
                // lineEnd - 1 is remeasured until width plus 120 is at most 1000.
                while (lineWidth + expandTextWidth > staticLayout.width) {
                    lineEnd -= 1
                    val lineText = textContent.substring(lineStart, lineEnd - 1)
                    lineWidth = binding.tvContent.paint.measureText(lineText)
                }
                // Keeps the text up to lineEnd - 1, then appends the hint in colour 0xFF999999.
                spanBuilder.append(textContent.subSequence(0, lineEnd - 1))
                spanBuilder.append(expandText)
                    .color(0xFF999999.toInt())

            } else {
                spanBuilder.append(textContent)
            }
            binding.tvContent.text = spanBuilder.build()

            // 照片列表
            val photoList = question.photoList?.map {
                PhotoGridHolder.PhotoItem(it.bigUrl ?: "", it.bigColor)
            }
            photoAdapter.bindPhotos(photoList)

        }
    }

    interface PhotoClickListener {
        fun onPhotoClick(view: View, position: Int,photos: List<String>)
    }
    
    companion object Factory {
        fun create(parent: ViewGroup, listener: PhotoClickListener, expandable: Boolean = false): QuestionDescViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = QuestionDetailContentItemBinding.inflate(inflater, parent, false)
            return QuestionDescViewHolder(binding, listener, expandable)
        }
    }
}
