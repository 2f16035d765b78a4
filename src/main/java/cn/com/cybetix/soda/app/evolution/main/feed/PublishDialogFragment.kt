/*
 * Shows a bottom-sheet dialog of publish choices and hands the chosen item type to a callback
 * supplied through Launcher.show. It first lists a short main set. Picking the all-media entry
 * swaps in an extended list on the same adapter, and its AsyncListDiffer animates the change by
 * comparing type and content. Any other choice closes the sheet and then invokes the callback with
 * that type constant. Lifecycle overrides also report to the analytics tracking helpers.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.RoundFrameLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import app.binding.FeedPublishBottomDialogBinding
import app.binding.FeedPublishItemBinding
import app.account.AppPrefs
import app.ui.viewholder.OnItemClickListener
import app.util.SpanBuilder

/**
 * 主页发布模块面板
 */
class PublishDialogFragment : DialogFragment() {

    /**
     * Assigned only by Launcher.show and kept in no argument bundle or saved state; while it is
     * null, a selection just dismisses the sheet.
     */
    private var itemListener: ((Int) -> Unit)? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and cleared afterwards so the view
     * hierarchy is not held.
     */
    private var binding: FeedPublishBottomDialogBinding? = null
    /**
     * Built once when the fragment is constructed, so AppPrefs is read at that moment. The meet-up
     * entry appears only when isMeetUpShown is true, and its red dot follows the guide preference.
     */
    private val mainItems = mutableListOf<PublishItem>().apply {
        add(PublishItem(TYPE_ALBUM, "从相册选择", R.drawable.ic_publish_item_album))
        add(PublishItem(TYPE_TEXT, "写文字", R.drawable.ic_publish_item_text))
        if (AppPrefs.isMeetUpShown()) {
            add(
                PublishItem(
                    TYPE_MEET_POINT,
                    "发布碰面活动",
                    R.drawable.icon_meetup_publish,
                    AppPrefs.shouldShowMeetPointGuidePublishPage()
                )
            )
        }
        add(PublishItem(TYPE_ALL, "记录 音乐/电影/番剧/读书/游戏", R.drawable.ic_publish_item_all_media))
    }
    /**
     * Starts with the same entries as the main list, then replaces the all-media entry with a
     * divider and five media types. Because the differ identifies items by type, the album, text
     * and meet-up rows stay in place while the rest animate in.
     */
    private val extendedItems = mutableListOf<PublishItem>().apply {
        add(PublishItem(TYPE_ALBUM, "从相册选择", R.drawable.ic_publish_item_album))
        add(PublishItem(TYPE_TEXT, "写文字", R.drawable.ic_publish_item_text))
        if (AppPrefs.isMeetUpShown()) {
            add(
                PublishItem(
                    TYPE_MEET_POINT,
                    "发布碰面活动",
                    R.drawable.icon_meetup_publish,
                    AppPrefs.shouldShowMeetPointGuidePublishPage()
                )
            )
        }
        // The divider has empty text and icon 0; its type alone makes the adapter build a
        // DividerViewHolder, which is never bound.
        add(PublishItem(TYPE_DIVIDER, "", 0))
        add(PublishItem(TYPE_MUSIC, "音乐", R.drawable.ic_publish_item_music))
        add(PublishItem(TYPE_MOVIE, "电影", R.drawable.ic_publish_item_movie))
        add(PublishItem(TYPE_TV, "番剧", R.drawable.ic_publish_item_tv))
        add(PublishItem(TYPE_BOOK, "读书", R.drawable.ic_publish_item_book))
        add(PublishItem(TYPE_GAME, "游戏", R.drawable.ic_publish_item_game))
    }

    /**
     * A click that arrives before any bind has a null item and is ignored. Otherwise the item's
     * type, not its position, is passed on.
     */
    private val adapter = PublishAdapter(object : OnItemClickListener<PublishItem> {
        override fun onItemClick(position: Int, item: PublishItem?) {
            item?.let { handleItemSelected(it.type) }
        }
    })

    /**
     * These constants double as RecyclerView view types; only TYPE_DIVIDER gets its own layout.
     */
    companion object Launcher {

        private const val TYPE_ALBUM = 0
        private const val TYPE_TEXT = 1
        private const val TYPE_ALL = 2
        private const val TYPE_MUSIC = 3
        private const val TYPE_MOVIE = 4
        private const val TYPE_TV = 5
        private const val TYPE_BOOK = 6
        private const val TYPE_GAME = 7
        private const val TYPE_MEET_POINT = 8
        private const val TYPE_DIVIDER = 10

        // The listener is set before show so it is in place when the views and items are created.
        // The fragment is returned so the caller can dismiss it.
        fun show(activity: FragmentActivity, listener: (Int) -> Unit): PublishDialogFragment {
            val fragment = PublishDialogFragment()
            fragment.itemListener = listener
            fragment.show(activity.supportFragmentManager, "FeedPublishBottomDialog")
            return fragment
        }
    }

    /**
     * The parameter carries a type constant, not a list position. TYPE_ALL keeps the sheet open
     * and expands the list; tapping music, for example, dismisses the sheet and then invokes the
     * callback with 3.
     */
    private fun handleItemSelected(position: Int) {
        when (position) {
            TYPE_ALL -> adapter.submitItems(extendedItems)
            else -> {
                // Dismissing while allowing state loss avoids an exception if the host has already
                // saved its state.
                dismissAllowingStateLoss()
                itemListener?.invoke(position)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (dialog as BottomSheetDialog).apply {
            behavior.skipCollapsed = true
            behavior.isHideable = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root becomes the dialog's content view.
        binding = FeedPublishBottomDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.btnCancel?.setOnClickListener {
            onCloseClick(it)
        }
        binding?.recyclerView?.adapter = adapter
        // The adapter outlives the view, so each new view resets the list to the main set.
        // Resubmitting the list instance that is already current is a no-op for AsyncListDiffer.
        adapter.submitItems(mainItems)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun onCloseClick(it: View) {
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // The dialog uses the app's bottom dialog style, and its window gets the default
        // navigation bar color.
        return BottomSheetDialog(requireContext(), R.style.BottomDialogStyle).apply {
            StatusBarUtils.setDefaultNavigationBarColor(window)
        }
    }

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

    /**
     * A plain class without equals; the diff callback compares its fields directly.
     */
    private class PublishItem(
        val type: Int,
        val text: String,
        val iconRes: Int,
        val redDot: Boolean = false
    )

    private class PublishItemViewHolder(
        private val binding: FeedPublishItemBinding,
        private val listener: OnItemClickListener<PublishItem>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The item last passed to bind, read when the row is clicked; it is null until the first
         * bind.
         */
        private var item: PublishItem? = null

        init {
            itemView.setOnClickListener {
                handleClick(it)
            }
        }

        private fun handleClick(it: View) {
            // layoutPosition is reported, although the dialog's listener uses only the item.
            listener.onItemClick(layoutPosition, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        private val icon: ImageView = binding.ivPublishIcon
        private val title: TextView = binding.tvPublishType
        private val redDot: RoundFrameLayout = binding.flRedPoint

        fun bind(item: PublishItem) {
            this.item =item
            // With redDot set, the title gets an image span appended and the red-point view is
            // shown. Without it, the title is plain text and the view is gone.
            if (item.redDot) {
                title.text = SpanBuilder().append(item.text).appendImage(R.drawable.meet_publish_point_red).build()
            } else {
                title.text = item.text
            }
            icon.setImageResource(item.iconRes)
            redDot.visibility = if(item.redDot) { View.VISIBLE }else{ View.GONE }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                listener: OnItemClickListener<PublishItem>
            ): PublishItemViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = FeedPublishItemBinding.inflate(inflater, parent, false)
                return PublishItemViewHolder(binding, listener)
            }
        }
    }

    private class DividerViewHolder(
        itemView: View
    ) :RecyclerView.ViewHolder(itemView) {

        companion object {
            fun create(parent: ViewGroup): DividerViewHolder {
                val view = StatusBarUtils.inflateView(R.layout.feed_publish_divider_item, parent)
                return DividerViewHolder(view)
            }
        }
    }

    private class PublishAdapter(private val listener: OnItemClickListener<PublishItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Computes diffs off the main thread and dispatches the updates to this adapter. Its
         * currentList is the only source for the count, the view types and binding.
         */
        private val differ = AsyncListDiffer(this, PublishItemDiffCallback())

        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        override fun getItemViewType(position: Int): Int {
            // The view type equals the item type, so every non-divider type uses a
            // PublishItemViewHolder but is pooled separately.
            return differ.currentList[position].type
        }

        fun submitItems(list: List<PublishItem>) {
            // If a later list is submitted while an earlier diff is still running, the later one
            // wins.
            differ.submitList(list)
        }

        /**
         * Divider holders fail the safe cast and are left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? PublishItemViewHolder)?.bind(differ.currentList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only TYPE_DIVIDER maps to the divider layout; every other type, including unknown
            // ones, gets a publish row.
            return if (viewType == TYPE_DIVIDER) {
                DividerViewHolder.create(parent)
            } else {
                PublishItemViewHolder.create(parent, listener)
            }
        }
    }

    private class PublishItemDiffCallback : DiffUtil.ItemCallback<PublishItem>() {

        /**
         * Identity is the type alone, so two items with the same type would be treated as one row.
         */
        override fun areItemsTheSame(oldItem: PublishItem, newItem: PublishItem): Boolean {
            return hasSameType(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: PublishItem, newItem: PublishItem): Boolean {
            return hasSameContent(oldItem, newItem)
        }

        private fun hasSameContent(oldItem: PublishItem, newItem: PublishItem): Boolean {
            // Only text and icon are compared; redDot is not part of the check.
            return oldItem.text == newItem.text && oldItem.iconRes == newItem.iconRes
        }

        private fun hasSameType(oldItem: PublishItem, newItem: PublishItem): Boolean {
            return oldItem.type == newItem.type
        }
    }
}
