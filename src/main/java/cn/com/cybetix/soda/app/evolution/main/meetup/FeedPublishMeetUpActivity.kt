package cn.com.cybetix.soda.app.evolution.main.meetup

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.BackgroundAdapter
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedTextStyle
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetLocationActivity
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.MainActivity
import cn.com.cybetix.soda.app.utils.ColorUtils
import cn.com.cybetix.soda.app.utils.DialogUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import com.blankj.utilcode.util.ToastUtils
import app.binding.FeedPublishMeetUpBinding
import app.ui.status.ListSpacingDecoration
import dimension.DimensionUtils
import app.ui.viewholder.OnItemClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.closeImageButton
import app.ui.layout.createTitleText
import density.DensityUtils
import theme.ThemeUtils
import app.analytics.TrackEvents
import app.util.KeyboardUtils
import app.util.StringUtils

class FeedPublishMeetUpActivity : AppCompatActivity() {

    private val disposable by lazy { AndroidDisposable(this) }

    private var contentOverLimit = false
    private var titleOverLimit = false
    private val publishState by lazy { PublishFeedData.ActivityDraft() }

    private val typeAdapter: BackgroundAdapter = BackgroundAdapter(object : OnItemClickListener<FeedTextStyle?> {
        override fun onItemClick(position: Int, item: FeedTextStyle?) {
            if (item != null) {
                bindFeedContent(item)
            }
        }
    })
    private var publishButton: TextView? = null
    private val binding by lazy { FeedPublishMeetUpBinding.inflate(layoutInflater) }
    /**
     * registerForActivityResult is called at construction because AndroidX only allows registering
     * before the activity reaches STARTED. Moving this into a click handler would throw.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            onLocationResult(it)
        }

    private fun updatePublishButton() {
        val title = binding.etTitle.text?.toString().orEmpty()
        val trimmed = StringUtils.trimWhitespace(title)
        // The trimmed title must be 2 to 20 characters. A null trim result counts as 0. For
        // example, "  ab  " trims to "ab", which has length 2 and is valid. A 21-character title
        // disables the button.
        val isTitleValid = (trimmed?.length ?: 0) in 2..20
        // The time counts as chosen once the date picker has set host. maxPeople is not required.
        val isTimeValid = publishState.host != null
        val isLocationValid = publishState.location != null
        val enabled = isTitleValid && isTimeValid && isLocationValid
        publishButton?.apply {
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.3f
        }
    }

    private fun updateLocationAndTime() {
        updatePublishButton()
        val binding = binding
        val address = publishState.location?.poiName ?: "选择活动地点"
        binding.tvAssress.text = address
        // The time label is the host label, a space, then the maxPeople label. When maxPeople is
        // null, the label ends with a trailing space.
        val time = publishState.host?.let { host ->
            val maxPeople = publishState.maxPeople
            val end = maxPeople?.label() ?: ""
            "${host.label()} $end"
        } ?: "选择活动时间"
        binding.tvTime.text = time
    }

    private fun onLocationResult(result: ActivityResult) {
        // A cancelled or failed pick leaves the previous location unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val address = MeetLocationActivity.IntentFactory.fromBundle(intent?.extras)
            publishState.location = address
            updateLocationAndTime()
        }
    }

    private fun bindFeedContent(item: FeedTextStyle) {
        val binding = binding
        binding.flContent.backgroundResource = item.textBackground
        binding.edContent.textColorResource = item.textColor
        binding.edContent.hintTextColor = ColorUtils.resolveColor(this, item.secondaryColor)
        binding.etTitle.textColorResource = item.textColor
        binding.etTitle.hintTextColor = ColorUtils.resolveColor(this, item.secondaryColor)
        val textColor = ColorUtils.resolveColor(this, item.textColor)
        binding.tvTime.textColor = textColor
        binding.tvAssress.textColor = textColor
        // Dark text gets a light translucent backing on the time and address blocks, and light
        // text gets a dark one, so the labels keep contrast against the chosen background.
        if (ColorUtils.isColorDark(textColor)) {
            binding.flTime.backgroundColor = ColorUtils.resolveColor(this, R.color.white_alpha_60)
            binding.flAddress.backgroundColor =
                ColorUtils.resolveColor(
                    this,
                    R.color.white_alpha_60,
                )
        } else {
            binding.flTime.backgroundColor = ColorUtils.resolveColor(this, R.color.black_alpha_24)
            binding.flAddress.backgroundColor =
                ColorUtils.resolveColor(
                    this,
                    R.color.black_alpha_24,
                )
        }
    }

    private fun handleBackPress() {
        val content = binding.edContent.editableText.toString()
        val contentTrimmed = StringUtils.trimWhitespace(content)
        // The confirmation dialog appears only when the content has non-whitespace text. Text in
        // the title alone exits without asking.
        if (contentTrimmed!!.isNotEmpty()) {
            CustomAlertDialog.Builder(this)
                .setMessage("退出发布将清空已输入内容，确定退出？")
                .setPositiveButton("确定退出", DialogInterface.OnClickListener { dialog, which ->
                    onBackPressed()
                })
                .setNegativeButton("取消", null)
                .show3()
        } else {
            onBackPressed()
        }
    }

    private fun submitPublish() {
        // Location is checked before time, so only the first missing field is reported. The title
        // length is not checked again here.
        if (publishState.location == null) {
            ToastUtils.showShort("请选择活动地址")
            return
        }
        if (publishState.host == null) {
            ToastUtils.showShort("请选择活动时间")
            return
        }
        // Title and description are stored via trimKeepingLeadingSpaces, not the trimWhitespace
        // used for validation.
        publishState.title = StringUtils.trimKeepingLeadingSpaces(binding.etTitle.editableText.toString())
        publishState.description = StringUtils.trimKeepingLeadingSpaces(binding.edContent.editableText.toString())
        // If no background is selected, a default FeedTextStyle is used.
        publishState.textBackground = typeAdapter.selectedBackground ?: FeedTextStyle()
        val routeData = TrackEvents.RouteData.fromIntent(intent)
        TrackEvents.trackPostPreviewPage(routeData)
        var feed = publishState.toFeedData()
        // Extra data from the launching intent can replace the draft feed. If there is no extra,
        // or it yields null, the draft feed is published as is.
        PublishFeedData.PublishExtra.fromIntent(intent)?.toFeedData(feed)?.let {
            feed = it
        }
        // The feed is handed to MainActivity, and this screen then closes.
        MainActivity.launchWithFeed(this, feed)
        finish()
    }

    override fun finish() {
        super.finish()
        // The transition is overridden after super.finish(). This makes the screen leave with a
        // fade out at the bottom. Every finish takes this path, including the one after
        // publishing.
        overridePendingTransition(R.anim.anim_without_anim, R.anim.activity_fade_bottom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageLayout = PageLayout()
        pageLayout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setLeftBuilder {
                titleBar.closeImageButton {
                    setOnClickListener {
                        handleBackPress()
                    }
                }
            }
            titleBar.setTitleBuilder {
                titleBar.createTitleText("发布到我的“碰面活动”")
            }
            titleBar.setRightBuilder {
                val textView = AnkoContext.create(titleBar.context).textView {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    ).apply {
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    }
                    setPadding(
                        DimensionUtils.dpToPx(context, 16),
                        0,
                        DimensionUtils.dpToPx(context, 16),
                        0,
                    )
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(
                        ContextCompat.getColorStateList(
                            context,
                            ThemeUtils.resolveAttrResId(context, R.attr.title_bar_button_default_text_color),
                        ),
                    )
                    maxLines = 1
                    backgroundResource = R.drawable.ripple
                    text = "发布"
                }
                // These layout params and this padding replace the ones set inside the textView
                // builder. The final button is wrap-content on both axes with a 10dp end margin.
                textView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    marginEnd = DensityUtils.viewDpToPx(textView, 10)
                    gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                }
                textView.setPadding(
                    DensityUtils.viewDpToPx(textView, 16),
                    DensityUtils.viewDpToPx(textView, 4),
                    DensityUtils.viewDpToPx(textView, 16),
                    DensityUtils.viewDpToPx(textView, 4),
                )
                textView.textColorResource = R.color.white
                publishButton = textView
                textView.backgroundResource = R.drawable.shape_round_4
                textView.backgroundTintList =
                    ColorStateList.valueOf(ColorUtils.resolveViewColor(textView, R.color.vibrant_blue))
                textView.setOnClickListener {
                    submitPublish()
                }
                // This runs after publishButton is assigned above, so the button starts disabled.
                // Before that assignment, updatePublishButton changes nothing because
                // publishButton is still null.
                updatePublishButton()
                textView
            }
            titleBar.createView(AnkoContext.create(pageLayout.context))
        }
        pageLayout.dataView = binding.root
        // Touching the page outside the inputs drops focus and hides the keyboard
        binding.scrollView.setOnTouchListener { v, _ ->
            binding.edContent.clearFocus()
            KeyboardUtils.hideSoftInput(binding.edContent)
            binding.etTitle.clearFocus()
            KeyboardUtils.hideSoftInput(binding.etTitle)
            // Returning false leaves the touch to the scroll view, so scrolling still works while
            // focus and the keyboard are dropped.
            false
        }
        // The title field takes focus when the page opens.
        binding.etTitle.requestFocus()
        binding.etTitle.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val trimmed = StringUtils.trimWhitespace(s.toString())
                    // The publish button is re-evaluated on every title edit. Content edits do not
                    // affect it.
                    updatePublishButton()
                    val length = trimmed.length
                    when {
                        length > 20 -> {
                            binding.tvError.visibility = View.VISIBLE
                            binding.tvError.textColorResource = R.color.coral
                            // The count shows how far the title is over the limit. For example, 23
                            // trimmed characters shows "-3".
                            binding.tvError.text = "-${(length - 20)}"
                            titleOverLimit = true
                        }

                        length > 20 -> {
                            binding.tvError.visibility = View.VISIBLE
                            binding.tvError.textColorResource = R.color.coral
                            binding.tvError.text = (20 - length).toString()
                            titleOverLimit = false
                        }

                        else -> {
                            binding.tvError.visibility = View.INVISIBLE
                            titleOverLimit = false
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.edContent.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val trimmed = StringUtils.trimWhitespace(s.toString())
                    val length = trimmed.length
                    when {
                        length > 80 -> {
                            binding.tvError.visibility = View.VISIBLE
                            binding.tvError.textColorResource = R.color.coral
                            // Both watchers write to the same tvError, so it reflects whichever
                            // field changed last. For example, 85 trimmed characters shows "-5".
                            binding.tvError.text = "-${(length - 80)}"
                            contentOverLimit = true
                        }

                        length > 80 -> {
                            binding.tvError.visibility = View.VISIBLE
                            binding.tvError.textColorResource = R.color.coral
                            binding.tvError.text = (80 - length).toString()
                            contentOverLimit = false
                        }

                        else -> {
                            binding.tvError.visibility = View.INVISIBLE
                            contentOverLimit = false
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.flTime.setOnClickListener { v ->
            val dialog = DatePickerDialog()
            dialog.setListener(object : cn.com.cybetix.soda.app.evolution.main.meetup.DatePickerDialog.SelectListener {
                override fun onSelected(selectDate: SelectDate, selectPeriod: SelectDate) {
                    // The picker's two selections drive both the time label and the publish button
                    // state.
                    publishState.host = selectDate
                    publishState.maxPeople = selectPeriod
                    updateLocationAndTime()
                }
            })
            dialog.show2(this@FeedPublishMeetUpActivity)
        }
        binding.flAddress.setOnClickListener { v ->
            val intent = MeetLocationActivity.IntentFactory.createIntent(
                this@FeedPublishMeetUpActivity,
                publishState.location,
            )
            locationLauncher.launch(intent)
        }
        // The list order is the order shown in the picker. The first entry is the initial style,
        // and it must stay in step with selectPosition(0) and backgrounds.first() below.
        val backgrounds = arrayListOf(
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
        typeAdapter.addBackgrounds(backgrounds)
        // The preselected position and the style applied by bindFeedContent below must refer to
        // the same entry.
        typeAdapter.selectPosition(0)
        binding.recyclerView.adapter = typeAdapter
        binding.recyclerView.addItemDecoration(ListSpacingDecoration(0, DensityUtils.dpToPx(this, 12)))
        bindFeedContent(backgrounds.first())
        // The content view is set only after the header and data view are attached to pageLayout.
        pageLayout.setContentView(this)
        pageLayout.showData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs DialogUtils tracks for this activity are dismissed on destroy.
        DialogUtils.dismissDialog(this)
    }

    companion object {

        /**
         * No extras are added here. Route data and publish extras read from this intent will be
         * absent unless the caller adds them.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FeedPublishMeetUpActivity::class.java)
        }
    }
}
