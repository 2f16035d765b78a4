/*
 * Lets the user pick either a date card or one emoji picture, adds text for the picture, and
 * returns the choice to the caller as a TagBar in the result Intent. In onCreate a request for the
 * activity's date fills EmojiAdapter and preselects the first emoji. Each tap goes through the
 * adapter's select, which calls OnSelectListener; the activity then switches the top area between
 * a date label and a text field. selectedTab, selectedUrl, inputText and confirmEnabled are
 * updated as the user taps and types, and submitSelection reads them. Taps on the title bar scroll
 * the grid back to the top.
 */
package cn.com.cybetix.soda.app.main.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Emoji
import android.util.Pair
import cn.com.cybetix.soda.app.entity.tagbar.TagBar
import cn.com.cybetix.soda.app.evolution.entity.Time
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MaxLengthInputFilter
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RxConsumers
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.GridSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.ScaleImageView
import cn.com.cybetix.soda.app.widget.WrapContentGridLayoutManager
import app.text2.getColorCompat
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import app.binding.FeedPhotoDateListItemBinding
import app.binding.FeedPhotoEmojiBinding
import app.binding.FeedPhotoEmojiHeaderItemBinding
import app.braderex.FeedRequests
import base.BaseViewHolder2
import ext.ColorResolver
import density.DensityUtils as DimensionUtils
import app.util.KeyboardUtils
import app.util.StringUtils
import app.util.TypefaceCache
import app.feed.viewholder.ErrorDataHolder
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class FeedPhotoEmojiActivity: AppCompatActivity() {

    companion object {

        /**
         * Reads the TagBar that submitSelection stores under the same "extra_data" key, so it is
         * meant for the Intent this activity returns with RESULT_OK.
         */
        fun getResultTag(data: Intent) = data.getParcelableExtra<TagBar>("extra_data")

        fun createIntent(context: Context) = Intent(context, FeedPhotoEmojiActivity::class.java)

    }

    /**
     * Created on first access, which is the setContentView call in onCreate; every later view
     * lookup uses this same inflated tree.
     */
    val binding by lazy { FeedPhotoEmojiBinding.inflate(layoutInflater) }

    /**
     * Holds the title-bar click subscription and the data request, so both are ended together in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * One instance serves three uses: the request in onCreate, the adapter's date cell and the
     * TagBar built in submitSelection, so all three show the same date.
     */
    private val date = Time()

    /**
     * Has nothing to bind; onBindViewHolder has no header branch, so the layout stays as inflated.
     */
    class HeaderViewHolder(binding: FeedPhotoEmojiHeaderItemBinding): RecyclerView.ViewHolder(binding.root) {

        companion object {

            fun create(parent: ViewGroup): HeaderViewHolder {
                val binding = FeedPhotoEmojiHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HeaderViewHolder(binding)
            }

        }

    }

    class DateViewHolder(private val binding: FeedPhotoDateListItemBinding): BaseViewHolder2(binding.root) {

        companion object {

            fun create(parent: ViewGroup): DateViewHolder {
                val binding = FeedPhotoDateListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DateViewHolder(binding)
            }

        }

        /**
         * Resolved once per holder instead of on every bind.
         */
        private val mWarmGreyColor = ColorResolver.resolve(this, R.color.warm_grey)

        /**
         * A null time leaves the label empty; selection is shown only by the frame drawable, which
         * is cleared again when the holder is reused for an unselected bind.
         */
        fun bindDate(url: String?, time: Time?, selected: Boolean) {
            Glide.with(itemView).load(url).into(binding.icon)
            binding.tvContent.typeface = TypefaceCache.loadDefaultTypeface(itemView.context)
            binding.tvContent.text = time?.formatTime("MM-dd")
            binding.tvContent.setTextColor(mWarmGreyColor)

            if (selected) {
                itemView.setBackgroundResource(R.drawable.emoji_blue_selected_frame)
            } else {
                itemView.background = null
            }
        }

        /**
         * Cancels any pending Glide load into the icon and clears it.
         */
        fun clearImage() = Glide.with(binding.icon).clear(binding.icon)

    }

    class PhotoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        companion object {

            fun create(parent: ViewGroup?): PhotoViewHolder {
                val view = StatusBarUtils.inflateView(R.layout.feed_photo_emoji_list_item, parent)
                return PhotoViewHolder(view)
            }

        }

        /**
         * The picture loads only when the item view itself is a ScaleImageView; otherwise only the
         * selection frame changes.
         */
        fun bindPhoto(url: String?, selected: Boolean) {
            val imageView = itemView as? ScaleImageView
            imageView?.let { Glide.with(itemView).load(url).into(it) }

            if (selected) {
                itemView.setBackgroundResource(R.drawable.emoji_blue_selected_frame)
            } else {
                itemView.background = null
            }
        }

    }

    /**
     * Lays out one list: position 0 is the header, position 1 the date card and position p ≥ 2 the
     * emoji at index p - 2.
     */
    @Suppress("NotifyDataSetChanged")
    class EmojiAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var listener: OnSelectListener? = null

        private var emojis: List<Emoji>? = null
        private var coverUrl: String? = null
        private var date: Time? = null
        /**
         * Starts on the header position and is set to POSITION_NONE by every setData.
         */
        private var selectedPosition = 0

        /**
         * Tapping the current item returns early, so the listener is not called again. Both the
         * old and the new positions are rebound so the frame moves. The listener index is shifted
         * down by one: position 2 gives index 1 with emojis[0].url.
         */
        private fun select(position: Int) {
            if (position == selectedPosition) {
                return
            }

            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)

            listener?.let {
                // Position 1 is the date item, emojis start at position 2
                if (position == 1) {
                    it.onSelected(0, coverUrl)
                } else {
                    it.onSelected(position - 1, emojis?.getOrNull(position - 2)?.url)
                }
            }
        }

        /**
         * Before data arrives only the header exists; with 3 emojis the count is 3 + 2 = 5.
         */
        override fun getItemCount() = if (emojis == null) 1 else ListUtils.sizeOf(emojis) + 2

        override fun getItemViewType(position: Int) = when (position) {
            0 -> TYPE_HEADER
            1 -> TYPE_DATE
            else -> TYPE_PHOTO
        }

        /**
         * Click handlers read layoutPosition at tap time, not at creation, so a recycled holder
         * reports the position it shows now.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_HEADER -> HeaderViewHolder.create(parent).also {
                    it.itemView.setOnClickListener(null)
                }
                TYPE_DATE -> DateViewHolder.create(parent).also { holder ->
                    holder.itemView.setOnClickListener { select(holder.layoutPosition) }
                }
                TYPE_PHOTO -> PhotoViewHolder.create(parent).also { holder ->
                    holder.itemView.setOnClickListener { select(holder.layoutPosition) }
                }
                else -> ErrorDataHolder.createListItem(parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            // Selection is decided by position alone, so a rebind after select updates the frame.
            val selected = (selectedPosition == position)

            when (viewType) {
                TYPE_DATE -> {
                    val dateHolder = holder as DateViewHolder
                    dateHolder.bindDate(coverUrl, date, selected)
                }
                TYPE_PHOTO -> {
                    val photoHolder = holder as PhotoViewHolder
                    photoHolder.bindPhoto(emojis?.getOrNull(position - 2)?.url, selected)
                }
            }
        }

        // -1 marks the header, which spans the whole row
        fun getSpanSize(position: Int): Int {
            // In the 5-column grid set up in onCreate, the date card takes 2 columns and each
            // photo 1, so the first row after the header holds the date and 3 photos.
            return when (position) {
                0 -> -1
                1 -> 2
                else -> 1
            }
        }

        fun setListener(listener: OnSelectListener) {
            this.listener = listener
        }

        /**
         * Clears the selection and redraws everything; a select call must follow for anything to
         * be highlighted and for the listener to fire.
         */
        fun setData(coverUrl: String?, date: Time?, emojis: List<Emoji>?) {
            this.coverUrl = coverUrl
            this.date = date
            this.emojis = emojis
            this.selectedPosition = POSITION_NONE
            notifyDataSetChanged()
        }

        fun selectPosition(position: Int) = select(position)

        companion object {

            private const val POSITION_NONE = -1

            private const val TYPE_HEADER = 0
            private const val TYPE_DATE = 1
            private const val TYPE_PHOTO = 2

        }

        interface OnSelectListener {

            fun onSelected(index: Int, url: String?)

        }

    }

    private var adapter: EmojiAdapter? = null
    private var selectedUrl: String? = null

    /**
     * 0 means the date card is chosen, 1 means an emoji with text; submitSelection builds a
     * different TagBar for each.
     */
    private var selectedTab = 0
    /**
     * Kept so that switching from the date card back to an emoji restores the text the user typed.
     */
    private var inputText: String? = null
    /**
     * submitSelection does nothing while this is false.
     */
    private var confirmEnabled = false

    /**
     * Sets the icon and the flag together so the icon always matches whether confirm will act.
     */
    private fun updateConfirmIcon(enable: Boolean) {
        if (enable) {
            binding.btnOk.setImageResource(R.drawable.x_icon_copy_2_day_night)
        } else {
            binding.btnOk.setImageResource(R.drawable.x_icon_copy_day_night)
        }

        confirmEnabled = enable
    }

    private fun updateConfirmState(editable: Editable) {
        inputText = editable.toString()

        // Needs both non-blank trimmed text and a chosen picture; "  " with a picture still leaves
        // confirm off.
        val hasSelected = (StringUtils.trimWhitespace(inputText).isNotEmpty() && selectedUrl != null)
        updateConfirmIcon(hasSelected)
    }

    private fun dispatchEditorAction(actionId: Int): Boolean {
        // The Go key counts as confirm; returning true consumes the action, and other actions go
        // on to default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            submitSelection()
            return true
        }
        return false
    }

    /**
     * Called at the end of onCreate, after the adapter and its listener are set.
     */
    private fun bindListeners() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnOk.setOnClickListener {
            submitSelection()
        }
        binding.edContent.addTextChangedListener(object: TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let { updateConfirmState(it) }
            }

        })
        binding.edContent.setOnEditorActionListener { _, actionId, _ -> dispatchEditorAction(actionId) }
    }

    override fun onBackPressed() {
        // Hides the keyboard before the activity closes so it does not stay open over the previous
        // screen.
        KeyboardUtils.hideKeyboard(binding.edContent)

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)

        // Taps on the title bar scroll the list back to the top
        val clicks = RxView.clicks(binding.titleBar).share()
        // The result is observed on the main thread, and the subscription is added
        // to disposables so it ends in onDestroy.
        val trigger = clicks.buffer(clicks.debounce(300L, TimeUnit.MILLISECONDS)).observeOn(AndroidSchedulers.mainThread())

        // The debounce closes each buffer 300 ms after the last tap, so a quick burst of taps
        // emits one list and scrolls once.
        disposables.add(trigger.subscribe({
            binding.recyclerView.smoothScrollToPosition(0)
        }, RxConsumers.errorConsumer))

        // Caps what can be typed into the field with a length of 40 through MaxLengthInputFilter.
        binding.edContent.filters = MaxLengthInputFilter.create(40)

        val layoutManager: GridLayoutManager = WrapContentGridLayoutManager(this, 5).apply {
            // The adapter marks the header with -1; this also treats a missing adapter as -1, so
            // those positions fill all 5 columns.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val spanSize = adapter?.getSpanSize(position) ?: -1
                    return if (spanSize == -1) 5 else spanSize
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager

        // Kept in a local val so the listener can be set without null checks on the nullable
        // field.
        val adjAdapter = EmojiAdapter()
        adapter = adjAdapter
        adjAdapter.setListener(object: EmojiAdapter.OnSelectListener {

            // selectedUrl is set before setText, because setText fires afterTextChanged, and
            // updateConfirmState then checks the new URL. The date branch needs no text, so it
            // turns confirm on directly and hides the editor and keyboard. The emoji branch
            // restores inputText with the cursor at the end.
            override fun onSelected(index: Int, url: String?) {
                Glide.with(this@FeedPhotoEmojiActivity).load(url).into(binding.ivTagIcon)
                selectedUrl = url

                if (index == 0) {
                    binding.tvContent.typeface = TypefaceCache.loadDefaultTypeface(this@FeedPhotoEmojiActivity)
                    binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24F)
                    binding.tvContent.setTextColor(this@FeedPhotoEmojiActivity.getColorCompat(R.color.warm_grey))
                    binding.tvContent.text = date.formatTime("yyyy-MM-dd")
                    binding.tvContent.visibility = View.VISIBLE
                    binding.edContent.clearFocus()
                    KeyboardUtils.hideKeyboard(binding.edContent)
                    binding.edContent.visibility = View.GONE
                    updateConfirmIcon(true)
                    selectedTab = 0
                } else {
                    binding.tvContent.typeface = null
                    binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                    binding.tvContent.setTextColor(this@FeedPhotoEmojiActivity.getColorCompat(R.color.black))
                    binding.tvContent.visibility = View.GONE
                    binding.edContent.visibility = View.VISIBLE
                    binding.edContent.requestFocus()
                    binding.edContent.setText(inputText)
                    binding.edContent.setSelection(inputText?.length ?: 0)
                    KeyboardUtils.showKeyboard(binding.edContent)
                    selectedTab = 1
                }
            }

        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(DimensionUtils.getPixelSize(this, R.dimen.spacing_large), false, true))

        // The result is cast to a Pair whose first value is the emoji list and second the cover
        // URL. setData resets the selection to none, so selectPosition(2) always goes through: it
        // highlights the first emoji and calls the listener with index 1, which opens text mode.
        // Errors go to NetworkErrorHandler.
        disposables.add(FeedRequests.fetchDateTagPair(date).subscribe({
            val pair = it as Pair<*, *>
            @Suppress("UNCHECKED_CAST")
            adapter?.setData(pair.second as String?, date, pair.first as List<Emoji>?)
            adapter?.selectPosition(2)
        }, { NetworkErrorHandler.handleError(this, it as Throwable) }))

        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends both subscriptions so that neither touches the views after the activity is gone.
        disposables.dispose()
    }

    fun submitSelection() {
        // Guards both the button and the keyboard Go action, since both call this method.
        if (!confirmEnabled) {
            return
        }

        // The date branch uses the shared date and needs no text. The text branch trims the input
        // and shows a toast and returns if it is empty or StringUtils finds special characters. A
        // missing picture URL is passed as "".
        val tagBar = if (selectedTab == 0) {
            TagBar.createDate(selectedUrl ?: "", date)
        } else {
            val text = StringUtils.trimWhitespace(binding.edContent.text.toString())
            if (StringUtils.isEmpty(text)) {
                ToastUtils.showShort("请输入文字内容")
                return
            }
            if (StringUtils.containsSpecialChars(text)) {
                ToastUtils.showShort("标题描述不支持表情符号")
                return
            }
            TagBar.createIndex(selectedUrl ?: "", text)
        }

        KeyboardUtils.hideKeyboard(binding.edContent)

        // Uses the same key that getResultTag reads.
        val data = Intent().apply {
            putExtra("extra_data", tagBar)
        }
        setResult(RESULT_OK, data)
        finish()
    }

}
