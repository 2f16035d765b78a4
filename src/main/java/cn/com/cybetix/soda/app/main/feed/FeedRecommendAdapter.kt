/*
 * Adapts the inner item list of a high-quality theme recommendation. setData stores the shared
 * theme wrapper and the items, and each item becomes a photo row or a no-photo row depending on
 * whether its photo list is empty. No-photo holders receive this adapter as their RemovalListener
 * and can drop their own item through removeItem. Photo holders receive the weak navigation
 * reference and use it to open the theme screen when tapped. Both holder types get the same
 * wrapper on every bind.
 */
package cn.com.cybetix.soda.app.main.feed

import app.analytics.TrackEvents
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.app.entity.FeedRecommendHighQualityTheme
import cn.com.cybetix.soda.app.entity.HighQualityThemeInnerBean
import cn.com.cybetix.soda.app.entity.Theme
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Photo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.main.feed.theme.ThemeIntentData
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.evolution.entity.FeedThemeIcon
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.HighQualityThemeInnerBinding
import app.feed.holder7.RemovalListener
import app.feed.holder7.ThemeViewHolder as NoPhotoThemeViewHolder
import java.lang.ref.WeakReference
import app.util.StringUtils
import app.feed.viewholder.ErrorDataHolder

class FeedRecommendAdapter(
    private val intentRef: WeakReference<RouteNavigator.NavContext>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    RemovalListener {
    /**
     * The list may be null, and it is read only through the ListUtils helpers.
     */
    private var items: kotlin.collections.MutableList<HighQualityThemeInnerBean>? = null
    private var theme: FeedRecommendHighQualityTheme? = null

    override fun getItemCount(): Int = ListUtils.sizeOf(items)

    override fun getItemViewType(position: Int): Int {
        // An item that cannot be fetched yields type 0, which onCreateViewHolder turns into an
        // ErrorDataHolder.
        val item: HighQualityThemeInnerBean = ListUtils.getItemSafe(
            items,
            position
        ) as HighQualityThemeInnerBean? ?: return 0
        return if (item.getPhotoList().isEmpty()) FEED_TYPE_EMPTY else FEED_TYPE_FEED
    }

    fun setData(
        hqTheme: FeedRecommendHighQualityTheme?,
        items: kotlin.collections.MutableList<HighQualityThemeInnerBean>?
    ) {
        this.theme = hqTheme
        this.items = items
        // Both the wrapper and the list change together, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Only the two theme holder types are bound. An ErrorDataHolder is left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: HighQualityThemeInnerBean? = ListUtils.getItemSafe(items, position) as HighQualityThemeInnerBean?
        if (holder is ThemeViewHolder) {
            holder.bind(theme, item)
        } else if (holder is NoPhotoThemeViewHolder) {
            holder.bind(theme, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            FEED_TYPE_FEED -> return ThemeViewHolder.create(parent, intentRef)
            FEED_TYPE_EMPTY -> return NoPhotoThemeViewHolder.create(parent, this)
            else -> return ErrorDataHolder.createListItem(parent)
        }
    }

    /**
     * indexOf matches by equals and removes only the first match, and an object that is not found
     * leaves the list unchanged.
     */
    override fun removeItem(itemObject: Any) {
        val index = items?.indexOf(itemObject) ?: -1
        if (index >= 0) {
            items?.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Shows a theme preview of five photos, an avatar, a subtitle, a button label and a theme name
     * and icon. A tap opens the theme photo screen.
     */
    class ThemeViewHolder private constructor(
        private val binding: HighQualityThemeInnerBinding,
        intentRef: WeakReference<RouteNavigator.NavContext>?
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        private var themeBean: HighQualityThemeInnerBean? = null
        private var feedTheme: FeedRecommendHighQualityTheme? = null

        init {
            // Opening the screen needs a theme, user info and a still-live navigation context.
            // When any of them is missing, the click is only tracked. Otherwise the intent data
            // gets the wrapper's sensorFrom and a fixed viewFromName, and the activity starts with
            // request code -1.
            itemView.setOnClickListener(View.OnClickListener { view: View? ->
                val theme: Theme? = this.themeBean?.getTheme()
                if (theme == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@OnClickListener
                }
                val userInfo: UserInfo? = this.themeBean?.getUserInfo()
                if (userInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@OnClickListener
                }

                // A weak reference is used, so once the navigation context has been collected the
                // tap does nothing beyond tracking.
                val navContext: RouteNavigator.NavContext? = intentRef?.get()
                if (navContext == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@OnClickListener
                }
                val data = ThemeIntentData(theme, userInfo)
                val feedTheme = this.feedTheme
                if (feedTheme != null) {
                    data.sensorFrom = feedTheme.getSensorFrom()
                }
                data.viewFromName = "_inner_premium_theme"
                val intent: Intent? = FeedThemePhotoActivity.createIntent(navContext, data)
                TrackEvents.trackThemeViewData(navContext, data)
                RouteNavigator.startFromContext(navContext, intent, -1)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            })
        }

        fun bind(
            theme: FeedRecommendHighQualityTheme?,
            item: HighQualityThemeInnerBean?
        ) {
            // Both fields are set before the null check, so binding a null item also clears the
            // previous item and later taps stop early.
            this.feedTheme = theme
            this.themeBean = item
            if (item == null) {
                return
            }

            // the photos repeat when the list has fewer than five
            val photos: List<Photo> = item.getPhotoList()
            // This holder is created only for FEED_TYPE_FEED, which requires a non-empty photo
            // list, so size is above zero. For example, with three photos the five slots use
            // indices 0, 1, 2, 0, 1.
            val size = ListUtils.sizeOf(photos)
            val photo0: Photo? = ListUtils.getItemSafe(photos, 0 % size) as Photo?
            val photo1: Photo? = ListUtils.getItemSafe(photos, 1 % size) as Photo?
            val photo2: Photo? = ListUtils.getItemSafe(photos, 2 % size) as Photo?
            val photo3: Photo? = ListUtils.getItemSafe(photos, 3 % size) as Photo?
            val photo4: Photo? = ListUtils.getItemSafe(photos, 4 % size) as Photo?


            val app = Glide.with(itemView)
            app.load(StatusBarUtils.getPhotoNormalUrl(photo0))
                .apply(MediaImageUtils.photoOptions(photo0))
                .into(binding.photo1)
            app.load(StatusBarUtils.getPhotoNormalUrl(photo1)).apply(MediaImageUtils.photoOptions(photo1))
                .into(binding.photo2)
            app.load(StatusBarUtils.getPhotoNormalUrl(photo2)).apply(MediaImageUtils.photoOptions(photo2))
                .into(binding.photo3)
            app.load(StatusBarUtils.getPhotoNormalUrl(photo3)).apply(MediaImageUtils.photoOptions(photo3))
                .into(binding.photo4)
            app.load(StatusBarUtils.getPhotoNormalUrl(photo4)).apply(MediaImageUtils.photoOptions(photo4))
                .into(binding.photo5)

            binding.themeSubTitle.setText(item.getSubTitle())
            val userInfo: UserInfo? = item.getUserInfo()
            if (userInfo != null) {
                app.load(StatusBarUtils.getAvatarUrl(userInfo))
                    .apply(MediaImageUtils.avatarOptions(userInfo))
                    .into(binding.userAvatar)
            }
            // An empty button text falls back to a fixed label.
            if (!StringUtils.isEmpty(item.getButtonText())) {
                binding.submit.setText(item.getButtonText())
            } else {
                binding.submit.setText("查看主题")
            }

            val themeItem: Theme? = item.getTheme()
            if (themeItem != null) {
                binding.themeName.setText(themeItem.name)

                // The icon resource from FeedThemeIcon is used directly when there is no icon URL.
                // Otherwise it serves as Glide's error image for the loaded URL.
                val iconResId: Int = FeedThemeIcon.get(themeItem.icon).resId
                if (StringUtils.isEmpty(themeItem.getIconUrl())) {
                    binding.themeIcon.setImageResource(iconResId)
                } else {
                    app.load(themeItem.getIconUrl())
                        .error(iconResId)
                        .into(binding.themeIcon)
                }
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                intentRef: WeakReference<RouteNavigator.NavContext>?
            ): ThemeViewHolder {
                val inflater = LayoutInflater.from(parent.getContext())
                // The parent is passed only for layout parameters, and the view is not attached,
                // as the RecyclerView expects.
                val binding = HighQualityThemeInnerBinding.inflate(inflater, parent, false)
                return ThemeViewHolder(binding, intentRef)
            }
        }
    }

    companion object {
        /**
         * View-type values. The 0 returned for a missing item falls through to the error holder.
         */
        private const val FEED_TYPE_FEED = 1
        private const val FEED_TYPE_EMPTY = 2
    }
}
