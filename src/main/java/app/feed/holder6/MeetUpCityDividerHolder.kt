/*
 * Inflates the city divider row for a meet-up list; it holds the binding and binds no data.
 */
package app.feed.holder6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemMeedUpCityDividerBinding

class MeetUpCityDividerHolder(
    parent: ViewGroup,
    private val binding: ListItemMeedUpCityDividerBinding = ListItemMeedUpCityDividerBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ),
) : RecyclerView.ViewHolder(binding.root)
