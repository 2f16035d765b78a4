/*
 * Renders one editable profile field row, choosing its title, content text and content color from
 * the item's numeric type in bind. The two text when blocks handle types 1, 3, 4, 6, 7 and 8, so a
 * new type needs a branch in each. Tapping the row sends the adapter position and bound item to
 * the listener, then logs the click for analytics.
 */
package profileedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileEditContentItemBinding
import app.ui.viewholder.OnItemClickListener
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileInfoAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import android.view.View

class ProfileFieldViewHolder(itemView: ViewGroup, private val listener: OnItemClickListener<Any?>,
                             private val binding: ProfileEditContentItemBinding = ProfileEditContentItemBinding.inflate(
                                     LayoutInflater.from(itemView.context), itemView, false)) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind so the click handler can report which row was tapped.
     */
    private var item: ProfileInfoAdapter.ProfileItem? = null

    init {
        this.itemView.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        listener.onItemClick(layoutPosition, item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(data: ProfileInfoAdapter.ProfileItem) {
        item = data
        // Unlisted types fall through to resource id 0 here and to an empty string below.
        binding.tvName.setText(when (data.type) {
            1 -> {
                R.string.profile_edit_title_name
            }
            3 -> {
                R.string.profile_edit_title_age
            }
            4 -> {
                R.string.profile_edit_title_gender
            }
            6 -> {
                R.string.profile_edit_title_city
            }
            7 -> {
                R.string.profile_edit_title_desc
            }
            8 -> {
                R.string.profile_edit_title_background
            }
            else -> 0
        })
        binding.tvContent.text = when (data.type) {
            1 -> {
                data.userInfo.name
            }
            3 -> {
                // A null birthday shows an empty string rather than a prompt.
                data.userInfo.birthday?.formatTime("yyyy-MM-dd") ?: ""
            }
            4 -> {
                // Only a gender of 1 shows 男; any other value shows 女.
                if (data.userInfo.gender == 1) "男" else "女"
            }
            6 -> {
                data.userInfo.city
            }
            7 -> {
                // Newlines become spaces so a multi-line description fits one row. For example,
                // the lines "hi" and "there" show as "hi there", while null or blank text falls
                // back to the prompt string.
                val content = data.userInfo.desc?.replace("\n", " ")?.trim()
                if (content.isNullOrEmpty()) {
                    itemView.context.resources.getString(R.string.profile_edit_content_desc)
                } else {
                    content
                }
            }
            8 -> {
                itemView.context.resources.getString(R.string.profile_edit_content_background)
            }
            else -> {
                ""
            }
        }
        binding.tvContent.setTextColor(ContextCompat.getColor(binding.tvContent.context,
                when (data.type) {
                    7 -> {
                        // Repeats the content branch's normalization so the prompt color appears
                        // exactly when the prompt text does.
                        val content = data.userInfo.desc?.replace("\n", " ")?.trim()
                        if (content.isNullOrEmpty()) {
                            R.color.soda_blue_day_night
                        } else {
                            R.color.profile_edit_context_text_color
                        }
                    }
                    else -> {
                        R.color.profile_edit_context_text_color
                    }
                }
        ))
    }
}
