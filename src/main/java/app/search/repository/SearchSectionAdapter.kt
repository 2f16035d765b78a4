/*
 * Shows search sections in a RecyclerView, one row per section with an icon and a name. Callers
 * pass the whole list to setSections, which replaces the stored reference and triggers a full
 * rebind, and until then the adapter reports zero items. Each row is inflated through the view
 * holder's companion factory and filled by bind, which uses a bundled drawable for the user
 * section and loads the other icons with Glide.
 */
package app.search.repository

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.search.entity.SearchSection
import com.bumptech.glide.Glide
import app.binding.SearchTypeItemBinding

class SearchSectionAdapter : RecyclerView.Adapter<SearchSectionAdapter.SearchSectionViewHolder>() {
    private var sections: List<SearchSection?>? = null

    override fun getItemCount(): Int {
        return if (sections != null) sections!!.size else 0
    }

    override fun onBindViewHolder(holder: SearchSectionViewHolder, position: Int) {
        // A null entry still counts toward getItemCount but is skipped here, so its recycled row
        // is not rebound.
        val section = if (sections != null) sections!![position] else null
        if (section != null) {
            holder.bind(section)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchSectionViewHolder {
        return SearchSectionViewHolder.ViewHolderFactory.create(parent)
    }

    fun setSections(list: List<SearchSection?>) {
        // The list is kept by reference, so changes the caller makes to it later show only after
        // another notify.
        this.sections = list
        notifyDataSetChanged()
    }

    class SearchSectionViewHolder(private val binding: SearchTypeItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(data: SearchSection) {
            // The user section uses the bundled icon, other sections load theirs remotely
            if ("user" == data.sectionType) {
                binding.typeImage.setImageResource(R.drawable.button_icon_soda)
            } else {
                // Glide is tied to itemView, so the load follows that view's lifecycle.
                Glide.with(itemView)
                    .load(data.sectionIcon)
                    .into(binding.typeImage)
            }
            binding.typeText.setText(data.sectionName)
        }

        companion object ViewHolderFactory {
            fun create(parent: ViewGroup): SearchSectionViewHolder {
                val layoutInflater = LayoutInflater.from(parent.getContext())
                val viewDataBinding =
                    SearchTypeItemBinding.inflate(layoutInflater, parent, false)
                return SearchSectionViewHolder(viewDataBinding)
            }
        }
    }
}
