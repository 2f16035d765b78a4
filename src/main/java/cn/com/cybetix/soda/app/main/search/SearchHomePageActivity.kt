/*
 * Runs a search screen made of a query box, a suggestion list of search sections and a row of
 * result tabs, with a SearchFragment hosted underneath. One fetched section list feeds two lists.
 * `sections` lines up index for index with the tabs, while `displayedSections` backs the
 * suggestion rows and may carry an extra user row at index 0. Pressing search or tapping a
 * suggestion selects a tab. Selecting a tab posts the section type and query on the default
 * EventBus and logs analytics with the pending `source` label. A launch intent's `IntentData` is
 * applied once, either at once or after the fetch finishes.
 */
package cn.com.cybetix.soda.app.main.search

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.TrackEvents
import app.binding.SearchActivityBinding
import app.search.repository.SearchRepository
import app.search.repository.SearchSectionAdapter
import app.text2.LinkifyHelper
import textwatcher.SimpleTextWatcher
import app.util.KeyboardUtils
import app.util.ScreenUtils.dpToPx

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.eventbus.SearchDataEvent
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileActivity
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.main.search.entity.SearchHint
import cn.com.cybetix.soda.app.main.search.entity.SearchSection
import cn.com.cybetix.soda.app.main.search.searchresult.SearchResultTabLayout
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.framework.evolution.entity.Entity

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.recycler.ClickTouchListener
import app.recycler.OnItemClickListener

import org.greenrobot.eventbus.EventBus

class SearchHomePageActivity : AppCompatActivity() {
    /**
     * Analytics label for the next tab choice ("enter" or "hot_keyword"); onTabChosen reads it,
     * falls back to "search_page_tab" when null or empty, then clears it.
     */
    private var source: String? = null
    /**
     * Set through setSearchHint; when its hintType is 1, its hint stands in for an empty query in
     * every place that reads the query.
     */
    private var searchHint: SearchHint? = null

    lateinit var binding: SearchActivityBinding
    private var intentData: IntentData? = null
    /**
     * Becomes true once showTabs has built the tabs; after that, showTabs only changes the
     * selection.
     */
    private var tabsReady = false

    /**
     * A single instance that the text watcher inserts at index 0 of displayedSections while the
     * query matches the user pattern; its name is rewritten on each matching change.
     */
    private val userSection by lazy {
        SearchSection("", "", "user", "")
    }
    /**
     * Suggestion rows: the fetched sections, plus userSection at index 0 while it is shown.
     */
    private val displayedSections = arrayListOf<SearchSection>()
    /**
     * The fetched sections alone, in tab order; tab position n maps to sections[n].
     */
    private val sections = arrayListOf<SearchSection>()
    private val adapter by lazy {
        SearchSectionAdapter()
    }
    private val disposable by lazy {
        AndroidDisposable(this)
    }
    private val textWatcher by lazy {
        SearchTextWatcher(this)
    }
    private val tabSelectionListener by lazy {
        TabSelectionListener(this)
    }
    private val itemClickListener by lazy {
        // A user row opens a profile lookup; any other row needs a non-empty query (or a type-1
        // hint) before it selects the matching tab.
        OnItemClickListener { _, adapterPosition ->
            displayedSections.getOrNull(adapterPosition)?.let { section ->
                section.sectionType?.let { sectionType ->
                    if (sectionType == "user") {
                        searchUserBySodaId()
                    } else {
                        var input = binding.searchEditText.text?.toString()?.trim()?.toString() ?: ""
                        if (input.isEmpty()) {
                            searchHint?.let { searchHint ->
                                if (searchHint.hintType == 1) {
                                    input = searchHint.hint ?: ""
                                }
                            }
                        }
                        if (input.isNotEmpty()) {
                            source = "enter"
                            // The row position is shifted so that it points at the tab, because
                            // tabs are built from sections, which has no user row.
                            showTabs(adjustPosition(adapterPosition))
                        } else {
                            ToastUtils.showShort(getString(R.string.search_input_empty))
                        }
                    }
                }
            }
        }
    }

    // The user section shown on top of the list has no tab of its own.
    private fun adjustPosition(adapterPosition: Int): Int {
        // Example: with rows [user, A, B], tapping row 2 (B) gives tab 1, which is B in sections.
        return if (displayedSections.contains(userSection)) {
            adapterPosition - 1
        } else {
            adapterPosition
        }
    }

    /**
     * Linear scan by section type; no match gives 0, so an unknown type opens the first tab.
     */
    private fun indexOfSectionType(type: String?): Int {
        for (i in sections.indices) {
            val section = sections[i]
            if (type == section.sectionType) {
                return i
            }
        }
        return 0
    }

    /**
     * Closes input and the suggestion list together, as done after a search is posted or on back.
     */
    private fun resetSearchFocus() {
        with(binding) {
            searchEditText.clearFocus()
            KeyboardUtils.hideSoftInput(searchEditText)
            if (rvSearchType.visibility == View.VISIBLE) {
                rvSearchType.visibility = View.GONE
            }
        }
    }

    /**
     * Runs from both onCreate and onNewIntent. With sections loaded it applies the data now;
     * otherwise it fetches, and the fetch callback applies the still-stored intentData.
     */
    private fun readIntentData() {
        val intentData = intent?.extras?.getParcelable<IntentData>("extra_data")
        this.intentData = intentData
        intentData?.let {
            source = "hot_keyword"
            if (sections.size > 0) {
                applyIntentData()
            } else {
                loadSections(false)
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            btnCancel.setOnClickListener { view: View? ->
                handleBack()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            searchEditText.addTextChangedListener(textWatcher)
            // Gaining focus reopens the suggestion list, and fetches sections first if none are
            // loaded yet.
            searchEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (!isSuggestionListVisible()) {
                        showSuggestions(true)
                    }
                    if (searchEditText.text.toString().isNotEmpty()) {
                        btnClear.visibility = View.VISIBLE
                    }
                } else {
                    btnClear.visibility = View.GONE
                }
            }
            searchEditText.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    var input = searchEditText.text.toString().trim().toString()
                    if (input.isEmpty()) {
                        searchHint?.let { searchHint ->
                            if (searchHint.hintType == 1) {
                                input = searchHint.hint ?: ""
                            }
                        }
                    }
                    if (input.isNotEmpty()) {
                        source = "enter"
                        // Keeps the current tab; selectedTabPosition is -1 when none is selected,
                        // so coerceAtLeast(0) falls back to the first tab.
                        showTabs(tabLayout.selectedTabPosition.coerceAtLeast(0))
                    } else {
                        ToastUtils.showShort(getString(R.string.search_input_empty))
                    }
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return@OnEditorActionListener true
                }
                false
            })
            rvSearchType.addOnItemTouchListener(ClickTouchListener(rvSearchType, itemClickListener))
            // Draws a dashed divider under every visible row except the last, 2dp tall, inset 46dp
            // from the left and 16dp from the right.
            rvSearchType.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val drawable: Drawable? = ContextCompat.getDrawable(
                    this@SearchHomePageActivity,
                    R.drawable.divider_dash_search
                )

                override fun onDrawOver(
                    c: Canvas,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val childCount = parent.childCount
                    for (i in 0 until childCount - 1) {
                        val child = parent.getChildAt(i)
                        val params = child.layoutParams as RecyclerView.LayoutParams
                        // Example: a child with bottom 120 and margin 0 gets a divider spanning y
                        // 120 to 120 + dpToPx(2).
                        val top = child.bottom + params.bottomMargin
                        val bottom = top + dpToPx(2)
                        drawable?.let {
                            it.setBounds(dpToPx(46), top, parent.width - dpToPx(16), bottom)
                            it.draw(c)
                        }
                    }
                }
            })
            btnClear.setOnClickListener { view: View? ->
                searchEditText.setText("")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun isSuggestionListVisible(): Boolean {
        return binding.rvSearchType.visibility == View.VISIBLE
    }

    /**
     * Bolds the chosen title, posts the search through recordSearch and logs it with source.
     * Clearing source afterwards makes later plain tab taps count as "search_page_tab".
     */
    private fun onTabChosen(tab: TabLayout.Tab?) {
        tab?.let {
            val tvTabTitle = it.customView?.findViewById<TextView>(R.id.tab_title)
            tvTabTitle?.typeface = Typeface.DEFAULT_BOLD
            sections[it.position].sectionType?.let {
                recordSearch(it)
                val src = source?.takeIf { s -> s.isNotEmpty() } ?: "search_page_tab"
                TrackEvents.trackSearchResult(src, it)
                source = null
            }
        }
    }

    /**
     * An empty or failed fetch leaves both lists unchanged; errors go to NetworkErrorHandler. A
     * success replaces both lists and then applies any pending intentData.
     */
    private fun loadSections(showSuggestions: Boolean) {
        disposable.add(
            SearchRepository.fetchSearchSectionList()
                .subscribe({ sections ->
                    if (sections.isNotEmpty()) {
                        displayedSections.run {
                            clear()
                            addAll(sections)
                        }
                        this.sections.run {
                            clear()
                            addAll(sections)
                        }
                        if (showSuggestions) {
                            // Passing false here keeps showSuggestions from starting another
                            // fetch.
                            showSuggestions(false)
                        }
                        intentData?.let {
                            applyIntentData()
                        }
                    }
                }, {
                    NetworkErrorHandler.handleError(this, it)
                })
        )
    }

    /**
     * Posts the section type and query for the results view, then hides the input and the
     * suggestions and shows the tabs; an empty query only shows a toast.
     */
    private fun recordSearch(type: String) {
        var input = binding.searchEditText.text.toString().trim().toString()
        if (input.isEmpty()) {
            searchHint?.let {
                if (it.hintType == 1) {
                    input = it.hint ?: ""
                }
            }
        }
        if (input.isNotEmpty()) {
            EventBus.getDefault().post(SearchDataEvent(type, input))
            resetSearchFocus()
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            ToastUtils.showShort(getString(R.string.search_input_empty))
        }
    }

    /**
     * Trims every char at or below ' '. Empty input shows a fixed prompt toast, and input over 20
     * chars reports no user without a request. Otherwise it fetches the user: a null result does
     * nothing and an error reports no user.
     */
    private fun searchUserBySodaId() {
        val sodaId = binding.searchEditText.text.toString().trim { it <= ' ' }
        if (sodaId.isEmpty()) {
            ToastUtils.showShort("请输入Soda号")
        } else if (sodaId.length > 20) {
            ToastUtils.showShort(getString(R.string.no_user))
        } else {
            disposable.add(
                ProfileRepository.getSearchUser(sodaId)
                    .subscribe({ searchUserReference ->
                        searchUserReference?.let {
                            TrackEvents.trackProfileView(
                                "find_friend",
                                it.id,
                                it.relationShip
                            )
                            startActivity(ProfileActivity.newIntentByUser(this@SearchHomePageActivity, it))
                        }
                    }, {
                        ToastUtils.showShort(getString(R.string.no_user))
                    })
            )
        }
    }

    /**
     * The first call builds one tab per section and attaches the selection listener. It defers
     * selecting `select` until the next layout pass, because the tabs were only just added.
     */
    private fun showTabs(select: Int) {
        val tabLayout = binding.tabLayout
        tabLayout.visibility = View.VISIBLE
        if (tabsReady) {
            tabLayout.getTabAt(select)?.select()
        } else {
            if (sections.size <= 0) {
                // Returning here leaves tabsReady false, so a later call can still build the tabs.
                return
            }
            for (section in sections) {
                val tab = tabLayout.newTab()
                val tvTabTitle = tab.customView?.findViewById<TextView>(R.id.tab_title)
                tvTabTitle?.text = section.sectionName
                tabLayout.addTab(tab)
            }
            tabLayout.addOnTabSelectedListener(tabSelectionListener)
            tabLayout.viewTreeObserver.addOnGlobalLayoutListener(
                TabSelectOnLayoutListener(
                    tabLayout,
                    select
                )
            )
            tabsReady = true
        }
    }

    /**
     * Always hides the tab row. With no sections it either fetches (loadData true) or shows
     * nothing; otherwise it shows the rows.
     */
    private fun showSuggestions(loadData: Boolean) {
        if (displayedSections.size == 0) {
            if (loadData) {
                loadSections(true)
            }
        } else {
            with(binding) {
                rvSearchType.visibility = View.VISIBLE
                adapter.setSections(displayedSections)
            }
        }
        binding.tabLayout.visibility = View.GONE
    }

    /**
     * Consumes intentData once. A non-null type fills the query box and opens that type's tab; a
     * null type just discards the data.
     */
    private fun applyIntentData() {
        intentData?.run {
            if (type != null) {
                binding.searchEditText.setText(input)
                showTabs(indexOfSectionType(type))
            }
            intentData = null
        }
    }

    /**
     * Back steps out one level at a time: suggestions, then tabs, then the screen. The first two
     * levels clear the query and post a "home" event.
     */
    private fun handleBack() {
        binding.run {
            if (isSuggestionListVisible()) {
                searchEditText.setText("")
                EventBus.getDefault().post(SearchDataEvent("home", ""))
                resetSearchFocus()
            } else if (tabLayout.visibility == View.VISIBLE) {
                searchEditText.setText("")
                EventBus.getDefault().post(SearchDataEvent("home", ""))
                tabLayout.visibility = View.GONE
            } else {
                finish()
            }
        }
    }

    /**
     * Public entry for whoever supplies the hint; a null hint text keeps the current box hint but
     * still stores the data.
     */
    fun setSearchHint(data: SearchHint) {
        searchHint = data
        data.hint?.let {
            binding.searchEditText.hint = it
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val fm = supportFragmentManager
        // The tag lookup stops a recreated activity from adding a second fragment on top of the
        // one the fragment manager restored.
        if (fm.findFragmentByTag("javaClass") == null) {
            fm.beginTransaction()
                .add(R.id.fragment_stub, SearchFragment.newInstance(), "javaClass")
                .commit()
        }
        with(binding) {
            rvSearchType.adapter = adapter
            rvSearchType.layoutManager = LinearLayoutManager(this@SearchHomePageActivity, LinearLayoutManager.VERTICAL, false)
            searchEditText.isSingleLine = true
        }
        setupListeners()
        // Listeners are wired before data arrives. trackSearchPage runs after readIntentData, so
        // it reports "input_box" if intentData was already consumed or absent.
        loadSections(false)
        readIntentData()
        TrackEvents.trackSearchPage(intentData?.from ?: "input_box")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so readIntentData reads the new extras.
        setIntent(intent)
        readIntentData()
    }

    private class TabSelectionListener(
        private val activity: SearchHomePageActivity
    ) : TabLayout.OnTabSelectedListener {
        /**
         * Routes tab events back to the activity. Reselecting runs onTabChosen again, so tapping
         * the current tab resends the query.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            activity.onTabChosen(tab)
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tvTabTitle = tab?.customView?.findViewById<TextView>(R.id.tab_title)
            // Undoes the bold that onTabChosen sets on the chosen tab.
            tvTabTitle?.typeface = Typeface.DEFAULT
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            activity.onTabChosen(tab)
        }
    }

    private class TabSelectOnLayoutListener(
        private val layout: SearchResultTabLayout,
        private val tabIndex: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * A one-shot listener: it removes itself before selecting, so it reacts to one layout
         * only.
         */
        override fun onGlobalLayout() {
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            layout.getTabAt(tabIndex)?.select()
        }
    }

    private class SearchTextWatcher(private val activity: SearchHomePageActivity) : SimpleTextWatcher() {
        /**
         * Toggles the clear button, then checks the text with spaces stripped against the user
         * pattern. Example: "12 34" is tested as "1234". A match shows or refreshes the user row;
         * a non-match removes it.
         */
        override fun afterTextChanged(s: Editable?) {
            with(activity) {
                with(binding) {
                    s?.let {
                        btnClear.visibility = if (it.toString().isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        val text = it.toString().replace(" ", "")
                        if (LinkifyHelper.getUserPattern().matcher(text).matches()) {
                            userSection.sectionName = activity.getString(R.string.soda_id, text)
                            if (displayedSections.contains(userSection)) {
                                adapter.notifyItemChanged(0)
                            } else {
                                displayedSections.add(0, userSection)
                                // If the user row is the only row (no sections loaded), the
                                // adapter gets the list and the hidden list is shown; otherwise
                                // the row is inserted and the list scrolled to show it.
                                if (displayedSections.size == 1) {
                                    adapter.setSections(displayedSections)
                                    rvSearchType.visibility = View.VISIBLE
                                } else {
                                    adapter.notifyItemInserted(0)
                                    rvSearchType.scrollToPosition(0)
                                }
                            }
                        } else {
                            if (displayedSections.contains(userSection)) {
                                // The index is read before removal, because notifyItemRemoved
                                // needs the old position.
                                val index = displayedSections.indexOf(userSection)
                                displayedSections.remove(userSection)
                                adapter.notifyItemRemoved(index)
                                if (displayedSections.size == 0) {
                                    rvSearchType.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parcelable carrier of the launch request: section type, query text and entry label, written
     * and read in that fixed order.
     */
    class IntentData(val type: String?, val input: String?, val from: String?) : Entity {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeString(input)
            dest.writeString(from)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IntentData> =
                object : Parcelable.Creator<IntentData> {
                    // Reads the strings in the same order writeToParcel wrote them, or the fields
                    // would swap.
                    override fun createFromParcel(source: Parcel): IntentData {
                        return IntentData(
                            source.readString(),
                            source.readString(),
                            source.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<IntentData?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        /**
         * Builds the launch intent; a null data still sets the "extra_data" key, and
         * readIntentData then reads null and does nothing.
         */
        fun createIntent(context: Context, data: IntentData?) =
            Intent(context, SearchHomePageActivity::class.java).apply {
                putExtra("extra_data", data)
            }
    }
}
