/*
 * Lets the user write a text-only feed post on a chosen background style and then passes it to the
 * next publishing screen. onCreate builds the page: a title bar with a close button and an
 * initially disabled next button, a text editor, and a list of text styles held by themeAdapter. A
 * text watcher on the editor enables the next button and keeps the overLimit flag and the
 * character counter up to date. Picking a style calls applyTheme, which recolors the editor.
 * onNextClicked copies the text and the selected style into draft and starts
 * FeedPhotoThemeActivity, forwarding tracking and publish data from the incoming intent.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.main.feed.FeedPhotoThemeActivity
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import app.binding.FeedContentTextLayoutBinding
import app.analytics.TrackEvents
import app.ui.viewholder.OnItemClickListener
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.closeImageButton
import app.ui.status.ListSpacingDecoration
import app.text2.resolveThemeAttr
import app.util.KeyboardUtils
import app.util.StringUtils
import app.view.ViewBackgroundHelper
import density.DensityUtils as DimensionUtils
import app.text2.getColorCompat
import density.DensityUtils
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.textView
import com.blankj.utilcode.util.ToastUtils

class FeedContentTextActivity : AppCompatActivity() {
    /**
     * Written only by afterTextChanged and read by onNextClicked; it is true only while the
     * trimmed text is longer than 40000 characters.
     */
    private var overLimit = false
    /**
     * Stays null until the title bar's right builder runs, so the text watcher reaches it with a
     * safe call.
     */
    private var nextButton: TextView? = null
    /**
     * One instance for the activity's lifetime; each successful Next press overwrites its text and
     * textBackground before it is put in the next intent.
     */
    private val draft = PublishFeedData.MediaDraft()
    /**
     * Assigned inside the PageLayout block in onCreate; applyTheme, onCloseClicked and
     * onNextClicked all read it, so none of them may run before that assignment.
     */
    lateinit var binding: FeedContentTextLayoutBinding
    /**
     * Null items are ignored; a real item only recolors the editor, and the selection itself is
     * read later through selectedBackground.
     */
    private val themeAdapter = BackgroundAdapter(object : OnItemClickListener<FeedTextStyle?> {
        override fun onItemClick(position: Int, item: FeedTextStyle?) {
            if (item != null) {
                applyTheme(item)
            }
        }
    })

    override fun finish() {
        super.finish()
        // Runs after every finish call, so the confirmed-exit path in onCloseClicked also gets
        // this transition.
        overridePendingTransition(R.anim.anim_without_anim, R.anim.activity_fade_bottom_out)
    }

    companion object {
        /**
         * Adds no extras, so the route data and PublishExtra that onNextClicked forwards are
         * whatever the caller puts on the returned intent afterwards.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FeedContentTextActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = PageLayout().apply {

            setHeaderBuilder {
                val titleBar = TitleBar()
                titleBar.setLeftBuilder {
                    titleBar.closeImageButton {
                        setOnClickListener {
                            onCloseClicked()
                        }
                    }
                }
                titleBar.setRightBuilder {
                    val nextView = with(AnkoContext.create(titleBar.context)) {
                        textView {
                            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the label is as wide as
                            // its text and as tall as the title bar.
                            layoutParams = FrameLayout.LayoutParams(-2, -1).apply {
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                            setPadding(DimensionUtils.dpToPx(context, 16), 0, DimensionUtils.dpToPx(context, 16), 0)
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            typeface = Typeface.DEFAULT_BOLD
                            setTextColor(
                                ContextCompat.getColorStateList(
                                    context, context.resolveThemeAttr(R.attr.title_bar_button_default_text_color)
                                )
                            )
                            maxLines = 1
                            backgroundResource = R.drawable.ripple
                            text = "下一步"
                        }
                    }
                    // Stays disabled until the text watcher sees non-blank input.
                    nextView.isEnabled = false
                    nextButton = nextView
                    nextView.setOnClickListener {
                        onNextClicked()
                    }
                    nextView
                }
                titleBar.createView(AnkoContext.create(this@apply.context))
            }

            binding = FeedContentTextLayoutBinding.inflate(layoutInflater)
            dataView = binding.root

            // Touching the scroll area hides the keyboard; returning false leaves the touch
            // unconsumed, so the scroll view still handles it.
            binding.scrollView.setOnTouchListener { _, _ ->
                binding.edContent.clearFocus()
                KeyboardUtils.hideSoftInput(binding.edContent)
                false
            }
            binding.edContent.requestFocus()
            binding.edContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // At most 40000 characters; the counter shows in the last ten and past the limit
                override fun afterTextChanged(s: Editable?) {
                    s ?: return
                    // The length is counted after trimming whitespace, so input made only of
                    // spaces leaves Next disabled. The stored text uses a different trim (see
                    // onNextClicked).
                    val length = StringUtils.trimWhitespace(s.toString()).length
                    nextButton?.isEnabled = length > 0
                    // Example: a trimmed length of 40003 shows "-3" and sets overLimit; 39995
                    // shows "5"; 39990 or less hides the counter.
                    if (length > 40000) {
                        binding.tvError.visibility = View.VISIBLE
                        binding.tvError.setTextColor(ContextCompat.getColor(binding.tvError.context, R.color.coral))
                        binding.tvError.text = "-" + (length - 40000)
                        overLimit = true
                    } else if (length > 39990) {
                        binding.tvError.visibility = View.VISIBLE
                        binding.tvError.setTextColor(ContextCompat.getColor(binding.tvError.context, R.color.coral))
                        binding.tvError.text = "${(40000 - length).toString()}"
                        overLimit = false
                    } else {
                        // INVISIBLE keeps the counter's space in the layout, unlike GONE.
                        binding.tvError.visibility = View.INVISIBLE
                        overLimit = false
                    }
                }
            })

            // The list order is the display order, and the first entry is the style that is
            // preselected and applied below.
            val themes = arrayListOf(
                FeedTextStyle(1),
                FeedTextStyle(101),
                FeedTextStyle(102),
                FeedTextStyle(103),
                FeedTextStyle(104),
                FeedTextStyle(105),
                FeedTextStyle(106),
                FeedTextStyle(2),
                FeedTextStyle(3),
                FeedTextStyle(1001),
                FeedTextStyle(1002),
                FeedTextStyle(1003),
                FeedTextStyle(4),
                FeedTextStyle(5),
                FeedTextStyle(6),
                FeedTextStyle(1004),
                FeedTextStyle(7),
                FeedTextStyle(8),
                FeedTextStyle(9),
                FeedTextStyle(10),
                FeedTextStyle(11),
                FeedTextStyle(12),
                FeedTextStyle(13),
                FeedTextStyle(1005),
                FeedTextStyle(14),
                FeedTextStyle(15),
                FeedTextStyle(16),
                FeedTextStyle(17),
                FeedTextStyle(18),
                FeedTextStyle(19),
                FeedTextStyle(1006),
                FeedTextStyle(20),
                FeedTextStyle(1007),
                FeedTextStyle(21),
                FeedTextStyle(22),
                FeedTextStyle(23),
                FeedTextStyle(1008),
                FeedTextStyle(1009),
                FeedTextStyle(1010),
                FeedTextStyle(24),
                FeedTextStyle(25),
                FeedTextStyle(26),
            )
            themeAdapter.addBackgrounds(themes)
            // Only marks the first item as selected; the call to applyTheme below brings the
            // editor's colors into line with that selection.
            themeAdapter.selectPosition(0)

            binding.recyclerView.adapter = themeAdapter
            binding.recyclerView.addItemDecoration(ListSpacingDecoration(0, DensityUtils.dpToPx(this@FeedContentTextActivity, 12)))

            applyTheme(themes.first())

        }
        layout.setContentView(this)
        // Switches the page to the data view that was set from binding.root.
        layout.showData()
    }

    /**
     * The style's textBackground goes to the scroll view, its textColor is resolved as a color
     * resource for the text, and its secondaryColor becomes the hint color.
     */
    private fun applyTheme(d: FeedTextStyle) {
        ViewBackgroundHelper.setBackground(binding.scrollView, d.textBackground)
        binding.edContent.setTextColor(ContextCompat.getColor(binding.edContent.context, d.textColor))
        binding.edContent.hintTextColor = getColorCompat(d.secondaryColor)
    }

    private fun onCloseClicked() {
        // Blank or whitespace-only input leaves at once; otherwise a confirmation dialog appears,
        // and only its positive button goes back.
        if (StringUtils.trimWhitespace(binding.edContent.editableText.toString()).isNotEmpty()) {
            CustomAlertDialog.Builder(this)
                .setMessage("退出发布将清空已输入内容，确定退出？")
                .setPositiveButton("确定退出") { _, _ ->
                    onBackPressed()
                }.setNegativeButton("取消", null).show3()
        } else {
            onBackPressed()
        }
    }

    private fun onNextClicked() {
        // The next button is enabled for any non-blank text, even past the limit, so this guard is
        // what blocks oversized posts.
        if (overLimit) {
            ToastUtils.showShort(R.string.feed_content_limit_toast)
            return
        }
        // Stored with trimKeepingLeadingSpaces, not with the trimWhitespace call used for
        // counting.
        draft.text = StringUtils.trimKeepingLeadingSpaces(binding.edContent.editableText.toString())
        // Falls back to a default FeedTextStyle() when the adapter reports no selection.
        draft.textBackground = themeAdapter.selectedBackground ?: FeedTextStyle()
        // Route data is read from this activity's intent, tracked, and then copied to the new
        // intent; PublishExtra is copied only when the incoming intent has one.
        val routeData = TrackEvents.RouteData.fromIntent(intent)
        TrackEvents.trackPostPreviewPage(routeData)
        startActivity(FeedPhotoThemeActivity.newIntent(this, draft).also {
            routeData.putIntoIntent(it)
            PublishFeedData.PublishExtra.fromIntent(intent)?.putInto(it)
        })
    }

}
