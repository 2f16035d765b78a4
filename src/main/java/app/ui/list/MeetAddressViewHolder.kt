/*
 * Fills one inflated location row from a MeetAddress: name, address, distance text and a selected
 * or unselected icon. When the address has no geoPoint, the distance and location icon are hidden
 * and a start drawable is put on the name instead. A null address leaves the texts empty and is
 * treated like one without a geoPoint.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import app.binding.LocationItemBinding
import cn.com.cybetix.soda.app.evolution.main.meetup.location.MeetAddress
import app.view.ViewBackgroundHelper

class MeetAddressViewHolder(parent: ViewGroup, private val binding: LocationItemBinding = LocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    fun bindAddress(address: MeetAddress?, checked: Boolean, isLocationFailed: Boolean = false) {
        binding.poiName.text = address?.poiName
        binding.address.text = address?.poiAddress
        binding.tvDistance.text = address?.getShowDistance()
        binding.ivIvSelect.run {
            // When unchecked, the icon is INVISIBLE rather than GONE, so the row keeps its space.
            // Its background also switches between the selected and unselected drawables.
            visibility = if (checked) View.VISIBLE else View.INVISIBLE
            if (checked) {
                ViewBackgroundHelper.setBackground(this, R.drawable.ic_selected_24)
            } else {
                ViewBackgroundHelper.setBackground(this, R.drawable.ic_unselect_24)
            }
        }
        binding.tvDistance.visibility = if (address?.geoPoint != null) View.VISIBLE else View.GONE
        binding.ivLocaton.visibility = if (address?.geoPoint != null) View.VISIBLE else View.GONE
        val poiNameTextView = binding.poiName
        // Only the start drawable is replaced; the top, end and bottom drawables are read back and
        // passed through unchanged.
        poiNameTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (address?.geoPoint == null) AppCompatResources.getDrawable(poiNameTextView.context, R.drawable.ic_location_distance) else null,
            poiNameTextView.compoundDrawablesRelative[1],
            poiNameTextView.compoundDrawablesRelative[2],
            poiNameTextView.compoundDrawablesRelative[3]
        )
    }

}
