/*
 * Lists profile share card styles, one card per entry in styles, with the user info and soda id
 * fixed at construction. Each style's string type picks a card holder, and strings it does not
 * know map to -1 and get an error item. Every holder, error items included, reports clicks through
 * the listener and to the SensorsData tracker.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholder.OnItemClickListener
import app.feed.viewholder.ErrorDataHolder
import cn.com.cybetix.soda.app.evolution.main.profile.entity.ProfileShareInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import profilecard.GenderCardViewHolder
import profilecard.ShareCardViewHolder
import profilecard.SimpleCardViewHolder
import profilecard.UserCardViewHolder

class ProfileShareAdapter(
    private val userInfo: UserInfo,
    private val sodaId: String?,
    private val styles: List<ProfileShareInfo>,
    private val listener: OnItemClickListener<Any?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val USER_CARD_TYPE = 1
        private const val SHARE_CARD_TYPE = 2
        private const val SIMPLE_CARD_TYPE = 3
        private const val GENDER_CARD_TYPE = 4
    }

    /**
     * Reads layoutPosition when the click happens, so the index matches the row on screen even
     * after the holder is reused. No data object is sent.
     */
    private fun onItemClick(holder: RecyclerView.ViewHolder, view: View) {
        listener.onItemClick(holder.layoutPosition, null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun getItemCount(): Int {
        return styles.size
    }

    override fun getItemViewType(position: Int): Int {
        // Both gender strings share one holder type, which gets the whole style entry when bound.
        return when (styles[position].type) {
            "share_soda_id" -> USER_CARD_TYPE
            "share_invite_code" -> SHARE_CARD_TYPE
            "share_name" -> SIMPLE_CARD_TYPE
            "share_other_soda_id_female", "share_other_soda_id_male" -> GENDER_CARD_TYPE
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The else branch covers both USER_CARD_TYPE and -1. For -1 the holder is an error item,
        // so the safe cast yields null and nothing is bound. Only the share card receives sodaId.
        when (getItemViewType(position)) {
            SHARE_CARD_TYPE -> (holder as? ShareCardViewHolder)?.bindWithTitle(
                userInfo,
                styles[position],
                sodaId
            )

            SIMPLE_CARD_TYPE -> (holder as? SimpleCardViewHolder)?.bind(
                userInfo,
                styles[position]
            )

            GENDER_CARD_TYPE -> (holder as? GenderCardViewHolder)?.bind(
                userInfo,
                styles[position]
            )

            else -> (holder as? UserCardViewHolder)?.bind(userInfo, styles[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            USER_CARD_TYPE -> UserCardViewHolder(parent)
            SHARE_CARD_TYPE -> ShareCardViewHolder(parent)
            SIMPLE_CARD_TYPE -> SimpleCardViewHolder(parent)
            GENDER_CARD_TYPE -> GenderCardViewHolder(parent)
            else -> ErrorDataHolder.createListItem(parent)
        }
        with(holder) {
            // Set once for each created holder. The lambda looks up the position only when the
            // view is clicked.
            itemView.setOnClickListener { onItemClick(holder, it) }
        }
        return holder
    }
}
