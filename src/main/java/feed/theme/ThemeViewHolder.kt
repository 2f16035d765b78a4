/*
 * Binds a theme header row from a ThemeIntentData, showing the theme name as the title, a subtitle
 * built from the user's name and, depending on the theme type, the description. If the data, its
 * theme or its user info is null, bind returns before touching any view, so a recycled holder
 * keeps the text from its last bind. Holders are made through the companion factory, which
 * inflates the header binding for a given parent.
 */
package feed.theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedThemeHeaderBinding
import app.util.StringUtils
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.feed.theme.ThemeIntentData
import ext.ColorResolver

/**
 * 主题 ViewHolder
 */
class ThemeViewHolder(private val binding: FeedThemeHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindTheme(themeData: ThemeIntentData?) {
        // All three null checks run before any view is written, so the row is either fully updated
        // or left as it was.
        themeData ?: return

        val theme = themeData.theme ?: return
        val userInfo = themeData.userInfo ?: return

        binding.titleText.text = theme.name
        // Type 0 uses the self tag and hides the description when it is empty. Other types show the
        // description and set its text.
        if (theme.type == 0) {
            binding.subTitleText.text = ColorResolver.getString(this, R.string.feed_theme_photo_self_tag, userInfo.name)
            if (StringUtils.isEmpty(theme.desc)) {
                binding.contentText.visibility = View.GONE
            } else {
                binding.contentText.visibility = View.VISIBLE
                binding.contentText.text = theme.desc
            }
        } else {
            val tag: String = itemView.resources.getString(R.string.feed_theme_photo_tag, userInfo.name)
            binding.subTitleText.text = tag
            // This is set visible again because a holder recycled from a type 0 row with an empty
            // description still has the view hidden.
            binding.contentText.visibility = View.VISIBLE
            binding.contentText.text = theme.desc
        }
    }

    companion object {
        fun create(parent: ViewGroup): ThemeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching the row to the RecyclerView, which adds item views
            // itself.
            val binding = FeedThemeHeaderBinding.inflate(inflater, parent, false)
            return ThemeViewHolder(binding)
        }
    }

}
