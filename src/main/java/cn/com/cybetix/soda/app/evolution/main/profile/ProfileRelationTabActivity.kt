/*
 * Hosts a three-tab screen of relation lists behind a title bar whose text follows the selected
 * tab. onCreate reads the starting tab from the intent and assembles a PageLayout with a header,
 * an offline view and a data layout. It then calls loadRelationData, which fetches the current
 * user. Success stores the UserInfo so the tab listener can append that tab's count to the title;
 * failure switches to the offline view or passes the error to NetworkErrorHandler. TabPagerAdapter
 * supplies one cached RelationListFragment per tab.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import com.google.android.material.tabs.TabLayout
import cn.com.cybetix.soda.app.widget.swipback.SodaSwipeBackLayout
import cn.com.cybetix.soda.framework.network.ApiException
import app.binding.TabViewPagerBinding
import density.DensityUtils as DimensionUtils
import java.io.IOException
import app.ui.status.onBackClickListener
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import app.ui.layout.PageLayout
import app.ui.layout.TitleBar
import app.ui.layout.backImageButton
import app.text2.AppUtils
import app.text2.ContextResourceUtils

/**
 * 包含 "好友、关注我、我关注" 三个标签页的 Activity
 */
class ProfileRelationTabActivity : AppCompatActivity() {
    companion object {
        /**
         * Tab order fixes the position numbers used everywhere below: index 0 is the friend tab, 1
         * matches followCount, and 2 matches followingCount.
         */
        private val tabTitles = arrayOf("好友", "关注我", "我关注")

        /**
         * The index is stored under "extra_data", the same key onCreate reads, so callers should
         * pass 0 to 2 to get a titled, preselected tab.
         */
        fun createIntent(context: Context, tabIndex: Int): Intent {
            return Intent(context, ProfileRelationTabActivity::class.java).apply {
                putExtra("extra_data", tabIndex)
            }
        }
    }

    /**
     * Kept only so loadRelationData can switch between the empty, data and offline states after
     * onCreate has finished.
     */
    private var pageLayout: PageLayout? = null
    /**
     * Saved by the title builder so the tab listener can rewrite the header text later.
     */
    private var titleView: TextView? = null

    /**
     * Stays null until the first fetch succeeds; until then, tab selection shows the bare tab name
     * with no count.
     */
    private var userInfo: UserInfo? = null
    private val disposableLazy = lazy { AndroidDisposable(this) }
    private val disposable: AndroidDisposable
        get() = disposableLazy.value
    /**
     * Created on first access, which happens inside the data layout block, using this activity's
     * supportFragmentManager.
     */
    private val pagerAdapterLazy = lazy { TabPagerAdapter(supportFragmentManager) }
    private val pagerAdapter: TabPagerAdapter
        get() = pagerAdapterLazy.value
    private var tabIndex: Int = 0
    private var binding: TabViewPagerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields -1 and closes the screen at once. Any other value passes this
        // check, so an index such as 5 gives an empty title and no preselected tab.
        tabIndex = intent.getIntExtra("extra_data", -1)
        if (tabIndex == -1) {
            finish()
            return
        }

        AppUtils.setNavBarBlack(this)

        val ankoContext = AnkoContext.create(this, false)
        val layout = PageLayout()
        layout.setHeaderBuilder {
            val titleBar = TitleBar()
            titleBar.setTitleBuilder {
                val textView = AnkoContext.create(titleBar.context).textView {
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    textColor = ContextResourceUtils.getColor(
                        context,
                        ContextResourceUtils.resolveAttrResId(context, R.attr.title_bar_default_text_color)
                    )
                    typeface = Typeface.DEFAULT_BOLD
                    maxLines = 1
                    text = ""
                }

                val i = tabIndex
                // Sets the initial title from the requested tab, e.g. index 2 shows tabTitles[2];
                // the count is appended only later, by the tab listener.
                textView.text = if (i in tabTitles.indices) tabTitles[i] else ""

                titleView = textView
                textView
            }

            titleBar.setLeftBuilder {
                titleBar.backImageButton {
                    this@ProfileRelationTabActivity.onBackClickListener(this)
                }
            }

            titleBar.setRightBuilder {
                val textView = AnkoContext.create(titleBar.context).textView {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL or Gravity.END
                    }
                    setPadding(
                        DimensionUtils.dp2px(context, 16),
                        0,
                        DimensionUtils.dp2px(context, 16),
                        0
                    )
                    gravity = Gravity.CENTER_VERTICAL or Gravity.END
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColor(
                        ContextCompat.getColorStateList(
                            context,
                            ContextResourceUtils.resolveAttrResId(
                                context,
                                R.attr.title_bar_button_default_text_color
                            )
                        )
                    )
                    maxLines = 1
                    backgroundResource = R.drawable.ripple
                    text = "添加好友"
                }

                // This replaces the color state list set just above, so the button shows this
                // single color.
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.day_66_night_88))
                textView.setOnClickListener {
                    // The result code is passed as given; no onActivityResult handling appears in
                    // this class.
                    startActivityForResult(
                        ProfileSearchUserActivity.newIntent(this@ProfileRelationTabActivity),
                        297
                    )
                }
                textView
            }

            titleBar.createView(AnkoContext.create(layout.context))
        }
        layout.setOfflineBuilder {
            val offlineView = AnkoContext.create(layout.context).verticalLayout {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                setPadding(
                    DimensionUtils.dp2px(context, 64),
                    DimensionUtils.dp2px(context, 64),
                    DimensionUtils.dp2px(context, 64),
                    DimensionUtils.dp2px(context, 64)
                )

                textView {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    gravity = Gravity.CENTER
                    setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.ic_net_gardanex, 0, 0
                    )
                    compoundDrawablePadding = DimensionUtils.dp2px(context, 8)
                    text = "网络异常，加载失败"
                    textColorResource = R.color.warm_grey
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }

                textView {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = DimensionUtils.dp2px(context, 6)
                        gravity = Gravity.CENTER
                    }
                    text = "重试"
                    typeface = Typeface.DEFAULT_BOLD
                    textColorResource = R.color.soda_blue_day_night
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                }
            }

            // 点击整个离线页面即重新加载
            offlineView.setOnClickListener { loadRelationData() }
            offlineView
        }
        layout.setDataLayout(R.layout.profile_relation_tab_layout) {
            val dataView = layout.dataView
            if (dataView != null) {
                // Every later binding access is null-safe, so a missing dataView leaves the pager
                // unconfigured instead of crashing.
                binding = TabViewPagerBinding.bind(dataView)
            }
            // A limit of 3 is at least the page count minus one, so none of the three fragments is
            // destroyed when switching tabs.
            binding?.viewPager?.offscreenPageLimit = 3
            binding?.viewPager?.adapter = pagerAdapter
            // setupWithViewPager builds tabs from getPageTitle; the listener is added after that
            // so it sees the finished tabs.
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
            binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val position = tab.position
                    if (position !in tabTitles.indices) return
                    val view = titleView ?: return
                    // Resets the title to the plain tab name first; append then adds two spaces
                    // and the count. Example: position 1 with followCount 12 shows tabTitles[1]
                    // followed by "  12", while a count of 0 leaves the name alone.
                    view.text = pagerAdapter.getPageTitle(position)
                    val info = userInfo ?: return

                    when (position) {
                        0 -> if (info.friendCount != 0) {
                            view.append("  ")
                            view.append("${info.friendCount}")
                        }
                        1 -> if (info.followCount != 0) {
                            view.append("  ")
                            view.append("${info.followCount}")
                        }
                        2 -> if (info.followingCount != 0) {
                            view.append("  ")
                            view.append("${info.followingCount}")
                        }
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Re-running the selection logic refreshes the title with the latest counts
                    // when the current tab is tapped again.
                    onTabSelected(tab)
                }
            })

            // Selecting the requested tab fires the listener. If that tab is already current, the
            // reselect path updates the title instead. If the index has no tab, getTabAt returns
            // null and nothing is selected.
            binding?.tabLayout?.getTabAt(tabIndex)?.select()
        }

        // The whole PageLayout sits inside SodaSwipeBackLayout, which becomes the content view.
        val swipeBackLayout = ankoContext.ankoView({ SodaSwipeBackLayout(it) }, 0) {
            addView(layout.createView(ankoContext))
        }
        setContentView(swipeBackLayout)
        pageLayout = layout

        // Runs last because the success and failure callbacks use pageLayout, which is assigned on
        // the line above.
        loadRelationData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the anonymous listener, which holds references to this activity, titleView and
        // pagerAdapter.
        binding?.tabLayout?.clearOnTabSelectedListeners()
        binding?.viewPager?.clearOnPageChangeListeners()
    }

    private fun loadRelationData() {
        // The empty state is shown while the request runs, and again on every retry from the
        // offline view.
        pageLayout?.showEmpty()
        disposable += ProfileRepository.fetchCurrentUser(this).subscribe({
            // userInfo is stored before showData is called, so any later tab callback can read the
            // counts.
            userInfo = it
            pageLayout?.showData()
        }, {
            if (it is IOException) {
                pageLayout?.showOffline()
            } else if (it is ApiException) {
                NetworkErrorHandler.handleError(this, it)
            } else {
                pageLayout?.showOffline()
            }
        })
    }

    class TabPagerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {
        /**
         * One cached fragment per tab. The field names do not match the tab order: position 1
         * fills followersFragment and position 2 fills followingFragment.
         */
        private var friendsFragment: RelationListFragment? = null
        private var followingFragment: RelationListFragment? = null
        private var followersFragment: RelationListFragment? = null

        override fun getCount(): Int {
            // Tied to tabTitles, so the tab count and the titles cannot drift apart.
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): String {
            // An out-of-range position gives an empty title rather than an exception.
            return if (position in tabTitles.indices) tabTitles[position] else ""
        }

        override fun getItem(position: Int): Fragment {
            // Each branch builds its fragment once with newInstance(position) and returns the
            // cached instance on later calls for that position.
            return when (position) {
                0 -> {
                    friendsFragment ?: RelationListFragment.newInstance(0)
                        .also { friendsFragment = it }
                }
                1 -> {
                    followersFragment ?: RelationListFragment.newInstance(1)
                        .also { followersFragment = it }
                }
                2 -> {
                    followingFragment ?: RelationListFragment.newInstance(2)
                        .also { followingFragment = it }
                }
                else -> {
                    // Reached only if the adapter asks for a position beyond getCount. It reuses
                    // or creates the position-0 fragment instead of throwing.
                    friendsFragment ?: RelationListFragment.newInstance(0)
                        .also { friendsFragment = it }
                }
            }
        }
    }
}
