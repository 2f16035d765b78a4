/*
 * A variant of the user card that lays its media out as a three-column vertical grid with one-dp
 * spacing. It reuses the user media card binding by binding it onto the six-photo card's root. It
 * overrides only the layout manager setup, which the base constructor calls.
 */
package app.attention

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ItemUserSixPhotosCardBinding
import app.binding.UserMediaCardBinding
import ext.ColorResolver
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.GridSpacingItemDecoration
import cn.com.cybetix.soda.app.widget.WrapContentGridLayoutManager
import cn.com.cybetix.soda.app.utils.RouteNavigator
import java.lang.ref.WeakReference

class GridUserCardViewHolder(myBinding: ItemUserSixPhotosCardBinding,
                             reference: WeakReference<RouteNavigator.NavContext>?) :
        UserCardViewHolder(UserMediaCardBinding.bind(myBinding.root), reference) {

    // Resolved on access: initLayoutManager runs from the superclass constructor, before field initializers
    private val oneDpSize get() = ColorResolver.toDimen(this, R.dimen.one_dp_dimens)

    /**
     * Runs inside the base constructor, so only getters such as oneDpSize can be used here, not
     * this class's initialized fields. The spacing decoration is added once here, not on every
     * bind.
     */
    override fun initLayoutManager() {
        layoutManager = WrapContentGridLayoutManager(itemView.context, 3)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        binding.mediaList.layoutManager = layoutManager
        binding.mediaList.addItemDecoration(GridSpacingItemDecoration(oneDpSize, false))
    }

    companion object {
        /**
         * Inflates the six-photo card without attaching it to the parent; the RecyclerView
         * attaches it itself.
         */
        fun create(parent: ViewGroup,
                   reference: WeakReference<RouteNavigator.NavContext>?): GridUserCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val myBinding = ItemUserSixPhotosCardBinding.inflate(inflater, parent, false)

            return GridUserCardViewHolder(myBinding, reference)
        }
    }
}
