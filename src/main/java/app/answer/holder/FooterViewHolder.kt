/*
 * Supplies the list's footer row: the factory inflates a fixed bottom layout into the parent
 * through a shared inflation helper and wraps it in a holder that binds no data.
 */
package app.answer.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object Factory {
        fun create(parent: ViewGroup): FooterViewHolder {
            val itemView =
                StatusBarUtils.inflateView(R.layout.item_footer_botttom_layout, parent)
            return FooterViewHolder(itemView)
        }
    }
}
