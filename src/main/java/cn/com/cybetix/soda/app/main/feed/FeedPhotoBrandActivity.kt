/*
 * Lets the user pick a brand for a photo tag and hands it back to the caller. Each edit to the
 * search field is trimmed. An empty term resets the list; otherwise the term goes to a
 * SearchInputWatcher, whose callback runs searchBrands, and the response fills BrandAdapter.
 * Tapping a brand row, or the footer row that submits the typed term as a self-made brand through
 * a network request, fills the selected-brand panel and hides the search field. The OK button then
 * checks the product model text and returns a TagBar under EXTRA_DATA, which callers read back
 * with getBrandFromIntent. The searchEmpty flag is shared between input handling and the async
 * callbacks so that late results are dropped after the field is cleared.
 */
package cn.com.cybetix.soda.app.main.feed

import app.account.AppPrefs
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.tagbar.BrandInfo
import cn.com.cybetix.soda.app.entity.tagbar.TagBar
import cn.com.cybetix.soda.app.utils.MaxLengthInputFilter
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.FeedPhotoBrandBinding
import app.binding.FeedPhotoBrandEmptyViewBinding
import app.binding.FeedPhotoBrandItemBinding
import app.binding.PhotoBrandFooterBinding
import ext.ColorResolver
import app.braderex.FeedRequests
import app.braderex.SearchInputWatcher
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import app.util.KeyboardUtils
import app.util.StringUtils
import app.feed.viewholder.ErrorDataHolder
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class FeedPhotoBrandActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view or listener uses it.
     */
    lateinit var binding: FeedPhotoBrandBinding
    private var searchSubscription: SearchInputWatcher? = null
    private var disposables: CompositeDisposable? = null
    private var adapter: BrandAdapter? = null
    /**
     * Gate for confirmBrand: only the two selection callbacks set it to true.
     */
    private var brandSelected = false
    /**
     * Can stay null even when brandSelected is true, if onBrandClick received null; confirmBrand
     * then returns a result without the brand extra.
     */
    private var selectedBrand: BrandInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedPhotoBrandBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.updateStatusBarTheme(this)

        if (resources.getBoolean(R.bool.isDark)) {
            binding.ivTagIcon.setBackgroundResource(R.drawable.background_icon_brand)
        }

        disposables = CompositeDisposable()
        // Title bar taps are grouped until a 300 ms pause, then the list is scrolled back
        val titleBarClicks = RxView.clicks(binding.titleBar)
        // share lets the buffer source and its debounce boundary use one subscription to the title
        // bar clicks, so each burst of taps yields a single list and a single scroll.
        val disposable = titleBarClicks.share()
        disposables?.add(disposable
            .buffer(disposable.debounce(300, TimeUnit.MILLISECONDS))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { StatusBarUtils.scrollToTopWithThreshold(binding.recyclerView, 30) })

        // Both text fields are capped at 40 characters by the same filter factory.
        binding.edSearch.filters = MaxLengthInputFilter.create(40)
        binding.edContent.filters = MaxLengthInputFilter.create(40)

        // The stored brand count is fixed for the adapter's lifetime and is shown only in the
        // placeholder row.
        val adapter = BrandAdapter(AppPrefs.getBrandCount(this))
        this.adapter = adapter
        adapter.listener = object : BrandAdapter.BrandAdapterListener {
            override fun onBrandClick(info: BrandInfo?) {
                binding.layout2.visibility = VISIBLE
                binding.edSearch.visibility = GONE
                selectedBrand = info
                // A null logo becomes an empty string before it reaches Glide.
                val logo = info?.logo ?: ""
                Glide.with(this@FeedPhotoBrandActivity)
                    .load(logo).into(binding.ivTagIcon)
                binding.tvTagName.text = info?.name
                brandSelected = true
                // Switching the adapter to its single empty row hides the search results once a
                // brand is chosen.
                this@FeedPhotoBrandActivity.adapter?.showNoResults()
                binding.btnOk.setImageResource(R.drawable.x_icon_copy_2_day_night)
            }

            override fun onInputSubmit(input: String?) {
                // Emoji input is rejected with a toast before any request is made.
                if (StringUtils.containsEmoji(input)) {
                    ToastUtils.showShort("品牌名称仅支持中文、英文和数字")
                    return
                }
                val disp = disposables
                if (disp != null) {
                    @Suppress("UNCHECKED_CAST")
                    val selfTagBar = FeedRequests.createSelfBrandTagBar(input) as Observable<String>
                    disp.add(selfTagBar.subscribe({ logo ->
                        binding.layout2.visibility = VISIBLE
                        binding.edSearch.visibility = GONE
                        // The brand is built from the returned logo and the submitted text, with a
                        // null text stored as an empty string.
                        selectedBrand = BrandInfo.createBrandInfo(logo!!, input ?: "")
                        Glide.with(this@FeedPhotoBrandActivity)
                            .load(logo).into(binding.ivTagIcon)
                        binding.tvTagName.text = input
                        brandSelected = true
                        this@FeedPhotoBrandActivity.adapter?.showNoResults()
                        binding.btnOk.setImageResource(R.drawable.x_icon_copy_2_day_night)
                    }, { e ->
                        NetworkErrorHandler.handleError(this@FeedPhotoBrandActivity, e)
                    }))
                }
            }
        }

        binding.recyclerView.adapter = adapter

        // The watcher delivers queries passed to emitQuery; accept does nothing while searchEmpty
        // is true, so a query queued before the field was cleared starts no request.
        searchSubscription = SearchInputWatcher.create(object : Consumer<String> {
            override fun accept(s: String) {
                if (searchEmpty) return
                searchBrands(s)
            }
        })

        setupListeners()
    }

    /**
     * Disposing stops pending search and creation callbacks from touching views after destruction;
     * dropping the listener also releases the adapter's hold on this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchSubscription?.dispose()
        disposables?.dispose()
        adapter?.listener = null
        adapter?.clearAll()
    }

    override fun onBackPressed() {
        // The keyboard is hidden before the activity finishes, on the back button and on system
        // back alike.
        KeyboardUtils.hideSoftInput(binding.edContent)
        super.onBackPressed()
    }

    /**
     * True while the trimmed search text is empty; it is checked both before a request starts and
     * when its response arrives.
     */
    private var searchEmpty = false

    private fun setupListeners() {
        binding.btnBack.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnOk.setOnClickListener {
            confirmBrand()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) this@FeedPhotoBrandActivity.handleSearchInput(editable)
            }
        })
    }

    /**
     * For example, "  abc " is trimmed to "abc" and emitted as a query, while "   " trims to empty
     * and resets the list to the brand-count row.
     */
    private fun handleSearchInput(editable: Editable) {
        val term = StringUtils.trimWhitespace(editable.toString())
        if (StringUtils.isEmpty(term)) {
            searchEmpty = true
            adapter?.resetBrands()
        } else {
            searchEmpty = false
            searchSubscription?.emitQuery(term)
        }
    }

    private fun searchBrands(term: String) {
        val disp = disposables
        if (disp != null) {
            @Suppress("UNCHECKED_CAST")
            val brandRequest = FeedRequests.fetchByTag(term) as Observable<MutableList<BrandInfo>>
            // On failure the shared empty list is shown with the same footer, so the term can
            // still be submitted as the user's own brand.
            disp.add(brandRequest.subscribe({ brandList ->
                if (!searchEmpty) adapter?.showResults(resources, term, brandList)
            }, {
                if (!searchEmpty) adapter?.showResults(resources, term, emptyBrands)
            }))
        }
    }

    /**
     * Does nothing until a brand is selected. It rejects a model text containing special
     * characters, then finishes with RESULT_OK and a TagBar built from the brand and the trimmed
     * text.
     */
    fun confirmBrand() {
        if (!brandSelected) return
        val content = StringUtils.trimWhitespace(binding.edContent.text.toString())
        if (StringUtils.containsSpecialChars(content)) {
            ToastUtils.showShort("产品型号仅支持中文、英文和数字")
            return
        }
        KeyboardUtils.hideSoftInput(binding.edContent)
        val result = Intent()
        val brand = selectedBrand
        if (brand != null) {
            result.putExtra(EXTRA_DATA, TagBar.createBrand(brand, content))
        }
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * The row layout depends on state. With noResults there is one empty row. With brands null (no
     * search yet, or reset) there is one brand-count row. With a result list of n brands there are
     * n brand rows plus a footer that offers the typed term as a new brand.
     */
    class BrandAdapter(private val brandCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var brands: MutableList<BrandInfo>? = null
        private var noResults = false
        private var inputPair: Pair<SpannableString, String>? = null

        var listener: BrandAdapterListener? = null

        override fun getItemCount(): Int {
            // With 3 brands the count is 4: positions 0 to 2 are brands and position 3 is the
            // footer. An empty result list gives a count of 1, and position 0 is at or past size
            // 0, so it becomes the footer.
            return if (noResults || ListUtils.isEmpty(brands)) 1 else ListUtils.sizeOf(brands) + 1
        }

        override fun getItemViewType(position: Int): Int {
            if (noResults) return TYPE_EMPTY
            val list = brands ?: return TYPE_BRAND_COUNT
            return if (position >= list.size) TYPE_INPUT else TYPE_ITEM
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_EMPTY -> EmptyViewHolder.EmptyViewHolderFactory.create(parent)
                TYPE_BRAND_COUNT -> BrandCountViewHolder.BrandCountViewHolderFactory.create(parent, brandCount)
                TYPE_ITEM -> BrandViewHolder.BrandViewHolderFactory.create(parent)
                TYPE_INPUT -> InputViewHolder.InputViewHolderFactory.create(parent)
                else -> ErrorDataHolder.createListItem(parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getOrNull is used because the footer position lies past the end of the list.
            val brand = brands?.getOrNull(position)
            when (getItemViewType(position)) {
                TYPE_ITEM -> {
                    val vh = holder as BrandViewHolder
                    vh.bind(brand, listener)
                }
                TYPE_INPUT -> {
                    val vh = holder as InputViewHolder
                    vh.bind(inputPair, listener)
                }
            }
        }

        fun resetBrands() {
            // The list is emptied before the reference is dropped; this is the same list object
            // that showResults received.
            brands?.clear()
            brands = null
            notifyDataSetChanged()
        }

        /**
         * Makes no notify call; it is used only from onDestroy, once the list is no longer shown.
         */
        fun clearAll() {
            brands?.clear()
            inputPair = null
        }

        fun showNoResults() {
            noResults = true
            notifyDataSetChanged()
        }

        /**
         * Replaces the list and builds the footer label from a format string with the term
         * inserted.
         */
        fun showResults(resources: Resources, term: String, brandList: MutableList<BrandInfo>?) {
            brands = brandList
            val formatted = resources.getString(R.string.feed_search_brand_input, term)
            val spannable = SpannableString(formatted)
            // Colors term.length characters starting at index 10. For a term of 3 characters the
            // span covers indices 10 to 13, which assumes the formatted string places the term at
            // offset 10.
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.full_black_color)),
                10, term.length + 10,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The pair holds the styled label for display and the raw term that the footer
            // submits.
            inputPair = Pair(spannable, term)
            notifyDataSetChanged()
        }

        /**
         * Combines both row callbacks so the activity can register a single listener object.
         */
        interface BrandAdapterListener : BrandViewHolder.BrandClickListener, InputViewHolder.InputListener

        companion object {
            private const val TYPE_ITEM = 0
            private const val TYPE_INPUT = 1
            private const val TYPE_BRAND_COUNT = 2
            private const val TYPE_EMPTY = 3
        }
    }

    /**
     * Shows a brand's logo and its title. Note that the selected panel in the activity shows name
     * instead.
     */
    class BrandViewHolder(private val binding: FeedPhotoBrandItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            if (itemView.resources.getBoolean(R.bool.isDark)) {
                binding.icon.setBackgroundResource(R.drawable.background_icon_brand)
            }
        }

        fun bind(brand: BrandInfo?, listener: BrandClickListener?) {
            Glide.with(itemView).load(brand?.logo ?: "").into(binding.icon)
            binding.name.text = brand?.title
            // The click listener is attached only when a listener exists; a tap passes the bound
            // brand, which may be null.
            if (listener != null) {
                itemView.setOnClickListener {
                    listener.onBrandClick(brand)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        interface BrandClickListener {
            fun onBrandClick(brand: BrandInfo?)
        }

        companion object BrandViewHolderFactory {
            fun create(parent: ViewGroup): BrandViewHolder {
                val binding = FeedPhotoBrandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BrandViewHolder(binding)
            }
        }
    }

    class InputViewHolder(private val binding: PhotoBrandFooterBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Shows the styled label and, when tapped, submits the raw term from the pair, or null if
         * no pair has been built yet.
         */
        fun bind(pair: Pair<SpannableString, String>?, listener: InputListener?) {
            binding.content.text = pair?.first
            if (listener != null) {
                itemView.setOnClickListener {
                    listener.onInputSubmit(pair?.second)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }

        interface InputListener {
            fun onInputSubmit(input: String?)
        }

        companion object InputViewHolderFactory {
            fun create(parent: ViewGroup): InputViewHolder {
                val binding = PhotoBrandFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return InputViewHolder(binding)
            }
        }
    }

    /**
     * Has no binding; its layout is inflated through the StatusBarUtils helper.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object EmptyViewHolderFactory {
            fun create(parent: ViewGroup): EmptyViewHolder {
                val view = StatusBarUtils.inflateView(R.layout.feed_photo_brand_product_empty_view, parent)
                return EmptyViewHolder(view)
            }
        }
    }

    class BrandCountViewHolder(private val binding: FeedPhotoBrandEmptyViewBinding, brandCount: Int) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The text is set once at creation because the count does not change for the adapter's
         * lifetime.
         */
        init {
            binding.tvTag.text = ColorResolver.getString(this, R.string.feed_brand_count_tip, brandCount)
        }

        companion object BrandCountViewHolderFactory {
            fun create(parent: ViewGroup, brandCount: Int): BrandCountViewHolder {
                val binding = FeedPhotoBrandEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return BrandCountViewHolder(binding, brandCount)
            }
        }
    }

    /**
     * newIntent starts the screen; getBrandFromIntent reads the parcelable TagBar that
     * confirmBrand stored under EXTRA_DATA, returning null if the extra is absent.
     */
    companion object BrandLauncher {
        private const val EXTRA_DATA = "extra_data"
        /**
         * A single shared empty list that is passed to the adapter whenever a search request
         * fails.
         */
        private val emptyBrands: MutableList<BrandInfo> = ArrayList(0)

        fun newIntent(context: Context): Intent {
            return Intent(context, FeedPhotoBrandActivity::class.java)
        }

        fun getBrandFromIntent(data: Intent): TagBar? {
            return data.getParcelableExtra(EXTRA_DATA)
        }
    }
}
