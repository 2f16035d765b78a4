/*
 * Shows a bottom-sheet dialog where the user picks a friend-recommendation filter: a type from a
 * radio group, an age range on a two-thumb seek bar, an all-hobbies or same-hobby tab, and one
 * hobby from a grid. The companion show puts the starting filter and a top offset into the
 * arguments and keeps the callback. onCreate reads the filter back, onViewCreated fills every
 * control from it, and onActivityCreated sizes the sheet. Either bottom button dismisses the
 * dialog and passes a new FeedRecommendFriendFilter to the callback. An age range of 0 to 999
 * stands for no age limit throughout.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedRecommendFriendFilter
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FriendHobby
import cn.com.cybetix.soda.app.evolution.main.feed.entity.HobbyItem
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.evolution.utils.AndroidDisposable
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.GridSpacingItemDecoration
import app.account.AppPrefs
import app.analytics.TrackEvents
import app.binding.FeedRecommendFriendFilterBottomDialogBinding
import app.ui.viewholder.OnItemClickListener
import app.util.TypefaceCache
import app.view.ViewBackgroundHelper
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.OnRangeChangedListener
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import density.DensityUtils
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class FriendFilterDialog : DialogFragment() {

    /**
     * Set only by show; when it is null, both bottom buttons just dismiss the dialog.
     */
    private var clickListener: ((FeedRecommendFriendFilter) -> Unit)? = null
    /**
     * Non-null only between onCreateView and onDestroyView, which is why later callbacks reach it
     * through safe calls.
     */
    private var binding: FeedRecommendFriendFilterBottomDialogBinding? = null
    /**
     * Filled in onCreate before any view code reads it; it falls back to a type-0 filter when no
     * argument was passed.
     */
    private lateinit var friendFilter: FeedRecommendFriendFilter
    /**
     * Collects the Rx subscriptions made below (the user-info load and the scroll timer) through
     * add.
     */
    private val disposable = AndroidDisposable(this)
    /**
     * Grid click handler: a hobby flagged silence first gets a toast, then the tapped position
     * becomes the selection.
     */
    private val adapter = FriendHobbyAdapter(object : OnItemClickListener<Any?> {
        override fun onItemClick(position: Int, item: Any?) {
            onHobbySelected(position, item as HobbyItem?)
        }

        private fun onHobbySelected(position: Int, hobbyItem: HobbyItem?) {
            val hobby = hobbyItem?.hobby
            if (hobby?.silence == true) {
                // The toast warns that, with this hobby chosen, the user will not be shown under
                // "new friends"; the selection still goes through.
                ToastUtils.showShort("选择“${hobby.name}”后，将不会在“新朋友”被展示出来")
            }
            selectAdapterItem(position)
        }
    })
    /**
     * 0 means the all-hobbies tab and 1 the same-hobby tab. It is seeded from
     * friendFilter.isAllHobby and copied into the result on OK.
     */
    private var selectedTab = 0

    private lateinit var viewFrom: String

    /**
     * Uses a bottom sheet instead of a plain dialog and tints the navigation bar to match the
     * sheet's background colour.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomDialogStyle)
        StatusBarUtils.setNavigationBarColorAdaptive(
            dialog.window,
            ContextCompat.getColor(dialog.context, R.color.day_ff_night_10)
        )

        return dialog
    }

    /**
     * Runs after onViewCreated, so the binding already exists here. The sheet opens fully
     * expanded, cannot be swiped away, and is given a height of screen height minus 50dp minus
     * top. For example, a 2000px screen at 3x density with top 200 gives 2000 - 150 - 200 =
     * 1650px.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            bottomSheetDialog.behavior.apply {
                skipCollapsed = true
                isHideable = false
            }

            val top = arguments?.getInt(EXTRA_TOP) ?: 0
            bottomSheetDialog.behavior.peekHeight = (resources.displayMetrics.heightPixels - DensityUtils.dpToPx(this, 50) - top)

            binding?.layout?.run {
                val params = layoutParams
                // The root layout gets the same height as the peek height, so the expanded sheet
                // and its content line up.
                params.height = resources.displayMetrics.heightPixels - DensityUtils.dpToPx(this, 50) - top
                layoutParams = params
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.friendFilter = arguments?.getParcelable(EXTRA_DATA) ?: FeedRecommendFriendFilter(0)
        // View name used as the source in the tracking events sent by both buttons.
        viewFrom = TrackEvents.RouteData.fromBundle(arguments).getViewName()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FeedRecommendFriendFilterBottomDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Maps filter types 1, 2 and 3 to their radio buttons. Any other type leaves the group
        // unchecked, which onApplyFilterClick turns back into 0.
        val radioButtonId = when (friendFilter.type) {
            1 -> R.id.btn_hobby
            2 -> R.id.btn_city
            3 -> R.id.btn_online
            else -> null
        }
        val context = requireContext()
        binding?.apply {

            radioButtonId?.let {
                radioGroup.check(it)
            }

            seekBar.apply {
                leftSeekBar.setTypeface(TypefaceCache.loadDefaultTypeface(requireContext()))
                rightSeekBar.setTypeface(TypefaceCache.loadDefaultTypeface(requireContext()))
                setIndicatorTextDecimalFormat("0")

                // The age range arrives asynchronously. The bar's lower bound is the user's age
                // capped at 18, and ages under 14 or unknown use 18. So age 16 gives 16..41, while
                // ages 25 and 12 both give 18..41. The value 41 stands for "40+".
                val disposable = ProfileRepository.getCurrentUserInfo(context).subscribe { userInfo ->

                    // Ages below 14 fall back to 18
                    var minProgress =
                        userInfo.age?.toInt()?.takeIf { it >= 14 }?.coerceAtMost(18) ?: 18
                    setRange(minProgress.toFloat(), 41f)

                    // A stored ageMin is raised to at least the lower bound and ageMax is capped
                    // at 41. The no-limit pair 0/999 therefore shows as the full range, for
                    // example 18..41.
                    minProgress =
                        friendFilter.ageMin?.toInt()?.coerceAtLeast(minProgress) ?: minProgress
                    var maxProgress =
                        friendFilter.ageMax?.toInt()?.coerceAtMost(41) ?: 41
                    if (maxProgress == 41) {
                        rightSeekBar.setIndicatorText("40+")
                    } else {
                        rightSeekBar.setIndicatorText(null)
                    }

                    setProgress(minProgress.toFloat(), maxProgress.toFloat())

                    // Explicit ages hide the "all" label and show both thumb indicators (mode 3).
                    // Missing ages or the 0/999 sentinel show the label and hide the indicators
                    // (mode 0).
                    if (friendFilter.ageMin != null && friendFilter.ageMax != null && friendFilter.ageMin?.toInt() != 0 && friendFilter.ageMax?.toInt() != 999) {
                        tvAll.visibility = View.GONE
                        leftSeekBar.setIndicatorShowMode(3)
                        rightSeekBar.setIndicatorShowMode(3)
                    } else {
                        tvAll.visibility = View.VISIBLE
                        leftSeekBar.setIndicatorShowMode(0)
                        rightSeekBar.setIndicatorShowMode(0)
                    }
                }
                this@FriendFilterDialog.disposable.add(disposable)
            }

            binding?.seekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
                // Previous corrected thumb values, used to tell which thumb the user is moving.
                private var lastLeft = 0
                private var lastRight = 0
                override fun onStopTrackingTouch(
                    view: RangeSeekBar?,
                    isLeft: Boolean
                ) {
                    // Releasing with both thumbs at the ends brings back the "all" label, so OK
                    // then sends 0/999 instead of the bar's values.
                    if (seekBar.leftSeekBar.progress == seekBar.minProgress && seekBar.rightSeekBar.progress == seekBar.maxProgress) {
                        tvAll.visibility = View.VISIBLE
                    }
                }

                override fun onRangeChanged(
                    view: RangeSeekBar?,
                    left: Float,
                    right: Float,
                    isFromUser: Boolean
                ) {
                    // Any narrowing of the range hides the "all" label straight away; widening to
                    // the full range only hides the indicators until the thumb is released.
                    if (seekBar.leftSeekBar.progress == seekBar.minProgress && seekBar.rightSeekBar.progress == seekBar.maxProgress) {
                        seekBar.leftSeekBar.setIndicatorShowMode(0)
                        seekBar.rightSeekBar.setIndicatorShowMode(0)
                    } else {
                        tvAll.visibility = View.GONE
                        seekBar.leftSeekBar.setIndicatorShowMode(3)
                        seekBar.rightSeekBar.setIndicatorShowMode(3)
                    }

                    // Keep at least 4 years between the two thumbs
                    var iLeft = left.toInt()
                    var iRight = right.toInt()
                    if (abs(iLeft - iRight) < 4) {
                        if (iLeft == lastLeft) {
                            iRight = iLeft + 4
                            val limitedRight = if (iRight > view!!.maxProgress.toInt()) lastRight else iRight
                            if (lastRight >= iRight) {
                                iRight = limitedRight
                            }
                            if (iRight > view.maxProgress.toInt()) {
                                iRight = view.maxProgress.toInt()
                                iLeft = iRight - 4
                            }
                            seekBar.setProgress(iLeft.toFloat(), iRight.toFloat())
                        } else if (iRight == lastRight) {
                            iLeft = iRight - 4
                            val limitedLeft = if (iLeft < view!!.minProgress.toInt()) lastLeft else iLeft
                            if (lastLeft >= iLeft) {
                                iLeft = limitedLeft
                            }
                            if (iLeft < view.minProgress.toInt()) {
                                iLeft = view.minProgress.toInt()
                                iRight = iLeft + 4
                            }
                            seekBar.setProgress(iLeft.toFloat(), iRight.toFloat())
                        }
                    }

                    // Uses the raw float, so any value above 40 (only 41 on this range) is
                    // labelled "40+".
                    if (right > 40) {
                        seekBar.rightSeekBar.setIndicatorText("40+")
                    } else {
                        seekBar.rightSeekBar.setIndicatorText(null)
                    }

                    // Stores the corrected values so that the next callback compares against them.
                    lastLeft = iLeft
                    lastRight = iRight
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

                }
            })

            // A null isAllHobby means the all-hobbies tab.
            selectedTab = friendFilter.isAllHobby ?: 0

            btnSelectAll.setOnClickListener {
                onFirstTabClick(it)
            }
            btnSelectSame.setOnClickListener {
                onSecondTabClick(it)
            }
            updateTabs(selectedTab)

            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtils.dpToPx(this@FriendFilterDialog, 16),
                    false,
                    true
                )
            )
            // Hobbies come from stored preferences. A null value is parsed as an empty string, and
            // only the hobby whose id equals friendFilter.hobbyId starts selected.
            val hobbyData = AppPrefs.getHobbyData(context)
            val hobbies = FriendHobby.parseHobbies(hobbyData ?: "")
            val data = ArrayList<HobbyItem>().apply {
                hobbies.forEach { hobby ->
                    add(
                        if (hobby.id == friendFilter.hobbyId) {
                            HobbyItem(hobby, true)
                        } else {
                            HobbyItem(hobby, false)
                        }
                    )
                }
            }

            adapter.addHobbies(data)

            val params = recyclerView.layoutParams
            // Sizes the grid for three columns so that it does not scroll itself. Cell width is
            // (screen width - 4 × 16dp) / 3, and each row is width × 66/104 + 25dp + 16dp; (size +
            // 2) / 3 rounds the row count up. Example: 1080px at 3x with 7 hobbies gives width
            // 296, row 187 + 75 + 48 = 310, 3 rows = 930, plus 70dp = 1140px.
            val width =
                (resources.displayMetrics.widthPixels - DensityUtils.dpToPx(this@FriendFilterDialog, 16) * 4) / 3
            params.height =
                (width * 66 / 104 + DensityUtils.dpToPx(this@FriendFilterDialog, 25) + DensityUtils.dpToPx(
                    this@FriendFilterDialog,
                    16
                )) * (data.size + 2) / 3 + DensityUtils.dpToPx(this@FriendFilterDialog, 70)
            recyclerView.layoutParams = params

            btnCancel.setOnClickListener { onSelectHobbyClick(it) }
            btnOk.setOnClickListener { onApplyFilterClick(this, it) }

            // Runs once after the first layout (the listener removes itself), then 350ms later
            // scrolls the content back to the top on the main thread. An error only shows its
            // message as a toast.
            binding?.layout?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val disposable = Observable.timer(350, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe( { _ -> layout.scrollTo(0, 0) }, { e ->  ToastUtils.showShort(e.message) })
                    this@FriendFilterDialog.disposable.add(disposable)
                }
            })
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun onFirstTabClick(view: View) {
        updateTabs(0)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onSecondTabClick(view: View) {
        // The same-hobby tab needs a selected hobby; otherwise a toast asks the user to choose a
        // friend hobby first and the tab stays unchanged.
        if (adapter.selectedHobby == null) {
            ToastUtils.showShort("请先选择你的交友兴趣")
        } else {
            updateTabs(1)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The btnCancel handler still emits a filter: type 0, no ages, and only the selected hobby id,
     * or 0 when none is selected. Tracking is sent with the first flag true.
     */
    private fun onSelectHobbyClick(view: View) {
        dismissAllowingStateLoss()

        TrackEvents.trackImplementSelect(
            true,
            interestSelect = adapter.selectedHobby?.tag,
            view = viewFrom
        )


        clickListener?.invoke(FeedRecommendFriendFilter(0, hobbyId = adapter.selectedHobby?.id ?: 0L))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Dismisses first, then reads the controls from the passed binding. A visible "all" label
     * means the 0/999 sentinel; otherwise the thumb values are used, where 41 stands for "40+".
     */
    private fun onApplyFilterClick(binding: FeedRecommendFriendFilterBottomDialogBinding, view: View) {
        dismissAllowingStateLoss()

        val minAge: Int
        val maxAge: Int
        if (binding.tvAll.visibility == View.VISIBLE) {
            minAge = 0
            maxAge = 999
        } else {
            minAge = binding.seekBar.leftSeekBar.progress.toInt()
            maxAge = binding.seekBar.rightSeekBar.progress.toInt()
        }

        val filterType = when (binding.radioGroup.checkedRadioButtonId) {
            R.id.btn_hobby -> {
                1
            }
            R.id.btn_city -> {
                2
            }
            R.id.btn_online -> {
                3
            }
            else -> {
                0
            }
        }

        // The tab, hobby id and hobby name are copied together; with no hobby selected, both the
        // id and the name are null.
        val tempFriendFilter = FeedRecommendFriendFilter(filterType, minAge, maxAge, selectedTab, adapter.selectedHobby?.id, adapter.selectedHobby?.name)

        // For tracking, a max age above 40 (the "40+" value 41) is reported as 999, and
        // selectedTab 0 is reported as true.
        TrackEvents.trackImplementSelect(
            false,
            tempFriendFilter.type,
            tempFriendFilter.ageMin ?: 0,
            tempFriendFilter.ageMax?.takeIf { it <= 40 } ?: 999,
            selectedTab == 0,
            adapter.selectedHobby?.tag,
            viewFrom
        )

        clickListener?.invoke(tempFriendFilter)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun selectAdapterItem(position: Int) {
        adapter.selectHobby(position)
    }

    /**
     * Stores the tab, then restyles both buttons: only the one matching the tab gets the selected
     * colour, background and end drawable. A value other than 0 or 1 leaves both unselected.
     */
    private fun updateTabs(selectedTab: Int) {
        this.selectedTab = selectedTab

        binding?.apply {
            btnSelectAll.run {
                setTextColor(ContextCompat.getColor(context, if (selectedTab == 0) R.color.soda_blue_day_night else R.color.day_00_night_ec))
                ViewBackgroundHelper.setBackground(this, if (selectedTab == 0) R.drawable.feed_recommend_friend_filter_dialog_radio_button_bg_s else R.drawable.feed_recommend_friend_filter_dialog_radio_button_bg_n)
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (selectedTab == 0) R.drawable.feed_recommend_friend_filter_dialog_radio_button_point_s else R.drawable.feed_recommend_friend_filter_dialog_radio_button_point_n, 0)
            }

            btnSelectSame.run {
                setTextColor(ContextCompat.getColor(context, if (selectedTab == 1) R.color.soda_blue_day_night else R.color.day_00_night_ec))
                ViewBackgroundHelper.setBackground(this, if (selectedTab == 1) R.drawable.feed_recommend_friend_filter_dialog_radio_button_bg_s else R.drawable.feed_recommend_friend_filter_dialog_radio_button_bg_n)
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (selectedTab == 1) R.drawable.feed_recommend_friend_filter_dialog_radio_button_point_s else R.drawable.feed_recommend_friend_filter_dialog_radio_button_point_n, 0)
            }
        }
    }

    /**
     * This method and the lifecycle overrides after it only forward their events to the analytics
     * fragment tracker after calling super.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_TOP = "extra_top"

        /**
         * The only entry point that sets clickListener. The filter and top offset go into the
         * arguments, the RouteData wrapper adds the view name that onCreate reads back, and the
         * dialog is shown at once.
         */
        fun show(
            manager: FragmentManager,
            friendFilter: FeedRecommendFriendFilter,
            top: Int,
            view: String?,
            listener: ((FeedRecommendFriendFilter) -> Unit)
        ): FriendFilterDialog {
            val dialog = FriendFilterDialog()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_DATA, friendFilter)
            bundle.putInt(EXTRA_TOP, top)
            dialog.arguments = TrackEvents.RouteData(view).putIntoBundle(bundle)

            dialog.clickListener = listener
            dialog.show(manager, "FeedPublishBottomDialog")

            return dialog
        }
    }
}
