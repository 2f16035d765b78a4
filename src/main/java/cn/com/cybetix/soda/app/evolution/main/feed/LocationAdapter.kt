/*
 * Feeds a location picker list built from four kinds of rows: message, place or country entry,
 * divider, and city. Every row is a DataWrapper whose type picks the view holder and whose data
 * holds a CityInfo, POIInfo, LocationModel.CityItem or string resource id. The setter methods
 * build a new list and submit it to an AsyncListDiffer, whose currentList is the only source for
 * counting and binding. selectedIndex is a position in that list shared by selectItem,
 * getSelectedItem and submitData, and the listener gets onCountrySelected whenever it is set or
 * reset to -1.
 */
package cn.com.cybetix.soda.app.evolution.main.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import app.binding.CityListItemBinding
import app.binding.FeedPhotoLocationItemBinding
import cn.com.cybetix.soda.app.entity.CityInfo
import cn.com.cybetix.soda.app.entity.POIInfo
import cn.com.cybetix.soda.app.evolution.main.feed.model.LocationModel
import app.feed.viewholder.ErrorDataHolder
import app.util.SpanBuilder
import cn.com.cybetix.soda.app.utils.StatusBarUtils

class LocationAdapter(private val listener: LocationListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One list row; isCheck marks the selected row and is the only field compared for content
     * changes.
     */
    data class DataWrapper(
        val type: Int,
        val data: Any,
        val isCheck: Boolean
    )

    /**
     * -1 means no selection; any other value is an index into the differ's current list.
     */
    private var selectedIndex = -1
    /**
     * Last country list given to submitData, kept so refreshPois can rebuild the rows with new
     * places.
     */
    private var countries: List<LocationModel.CityItem>? = null

    companion object {
        private const val TYPE_MSG = 0
        private const val TYPE_POI = 1
        private const val TYPE_DIVIDER = 2
        private const val TYPE_CITY = 3

        private const val CHINESE_COMMA = "\uff0c"
    }

    override fun getItemViewType(position: Int): Int {
        // Indexes the current list directly, so position must lie within it.
        return (adapter.currentList[position] as DataWrapper).type
    }

    /**
     * Extending both click interfaces lets one object serve every holder that onCreateViewHolder
     * makes.
     */
    interface LocationListener : CityViewHolder.CityClickListener, POIViewHolder.PoiClickListener {
        fun onCountrySelected(position: Int)
    }

    class DiffCallback : DiffUtil.ItemCallback<DataWrapper>() {
        override fun areItemsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            // Rows match when type and data are equal. submitData's divider wraps a fresh Any(),
            // so it never matches the previous divider and is replaced on each call.
            return oldItem.type == newItem.type && oldItem.data == newItem.data
        }

        override fun areContentsTheSame(oldItem: DataWrapper, newItem: DataWrapper): Boolean {
            return oldItem.isCheck == newItem.isCheck
        }

        /**
         * The payload is the new isCheck value, which the three-argument onBindViewHolder passes
         * to setSelectedState.
         */
        override fun getChangePayload(oldItem: DataWrapper, newItem: DataWrapper): Any {
            return newItem.isCheck
        }
    }

    class CityViewHolder(
        private val binding: CityListItemBinding,
        private val listener: CityClickListener?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Clicks are reported only after a non-null city was bound, together with the holder's
            // current layout position.
            itemView.setOnClickListener {
                city?.let { city ->
                    listener?.onCityClick(layoutPosition, city)
                }
            }
        }

        private var city: CityInfo? = null
        fun bind(item: CityInfo?) {

            item?.let {
                // The city name comes first with the bold and colour calls, followed by the
                // full-width comma and the country.
                binding.text.text = SpanBuilder().append(it.city).setBold()
                    .setForegroundColor(ContextCompat.getColor(itemView.context, R.color.full_black_color))
                    .append("${CHINESE_COMMA}${it.country}").create()
            }
            // Stored even when null; the text is then left as it was, but clicks stop.
            city = item
        }

        companion object {

            fun create(parent: ViewGroup, listener: CityClickListener?): CityViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemBinding = CityListItemBinding.inflate(layoutInflater, parent, false)
                return CityViewHolder(itemBinding, listener)
            }
        }

        interface CityClickListener {

            fun onCityClick(position: Int, city: CityInfo)
        }

    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Sets the text only when the inflated root is a TextView.
         */
        fun bindTextRes(resId: Int) {
            (itemView as? TextView)?.setText(resId)
        }

        companion object {
            fun create(
                parent: ViewGroup
            ): EmptyViewHolder {
                val itemView =
                    StatusBarUtils.inflateView(R.layout.feed_photo_location_empty_item, parent)
                return EmptyViewHolder(itemView)
            }
        }
    }


    /**
     * Created on first use; all list reads and submissions go through it.
     */
    private val adapter by lazy {
        AsyncListDiffer(this, DiffCallback())
    }

    override fun getItemCount(): Int {
        return adapter.currentList.size
    }

    public fun appendCities(cities: List<CityInfo>?) {
        // A null list leaves the rows as they are; otherwise city rows are added after the
        // existing rows.
        cities?.let {
            val existingItems = mutableListOf<DataWrapper>()
            existingItems.addAll(adapter.currentList)
            val cityItems = it.map { cityInfo ->
                DataWrapper(TYPE_CITY, cityInfo, false)
            }
            existingItems.addAll(cityItems)
            adapter.submitList(existingItems)
        }
    }

    public fun appendPois(pois: List<POIInfo>?) {
        val existingItems = mutableListOf<DataWrapper>()
        // Unlike appendCities, a null list still resubmits a copy of the current rows, which
        // changes nothing.
        existingItems.addAll(adapter.currentList)
        pois?.let {
            val poiItems = it.map { poiInfo ->
                DataWrapper(TYPE_POI, poiInfo, false)
            }
            existingItems.addAll(poiItems)
        }
        adapter.submitList(existingItems)
    }

    public fun selectItem(position: Int) {
        // Reselecting the current row does nothing and sends no callback.
        if (position == selectedIndex) return
        val currentList = mutableListOf<DataWrapper>()
        currentList.addAll(adapter.currentList)

        // Only the old and new rows are copied. For example, with selectedIndex 0 and position 2,
        // row 0 gets isCheck false and row 2 gets true, and the differ sends Boolean payloads for
        // both. When selectedIndex is -1, no row is unchecked.
        val updatedList = currentList.mapIndexed { index, item ->
            when (index) {
                selectedIndex -> item.copy(isCheck = false)
                position -> item.copy(isCheck = true)
                else -> item
            }
        }
        selectedIndex = position
        // The listener hears the new index before the list is submitted, while the rows on screen
        // still show the old state.
        listener.onCountrySelected(position)
        adapter.submitList(updatedList)
    }

    public fun getItems(): List<DataWrapper> {
        return adapter.currentList
    }

    public fun getSelectedItem(): DataWrapper? {
        // getOrNull yields null for -1 or for an index past the end.
        return adapter.currentList.getOrNull(selectedIndex)
    }

    public fun setCities(cities: List<CityInfo>?) {
        // Replacing the rows drops any selection, and the listener is told -1.
        selectedIndex = -1

        listener.onCountrySelected(-1)
        val list = mutableListOf<DataWrapper>()
        // A null list and an empty list both end in the single failure message row.
        if (cities != null) {
            if (cities.isEmpty()) {
                list.add(DataWrapper(TYPE_MSG, R.string.location_input_city_failure, false))
            } else {
                list.addAll(cities.map {
                    DataWrapper(TYPE_CITY, it, false)
                })
            }
        } else {
            list.add(DataWrapper(TYPE_MSG, R.string.location_input_city_failure, false))
        }

        adapter.submitList(list)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts with as?, so a holder of the wrong kind is skipped rather than
        // crashing.
        val item = adapter.currentList.getOrNull(position) as DataWrapper?
        when (getItemViewType(position)) {
            TYPE_POI -> {
                val viewHolder = holder as? POIViewHolder
                viewHolder?.bind(item)
            }

            TYPE_CITY -> {
                val viewHolder = holder as? CityViewHolder
                (item?.data as? CityInfo)?.let { viewHolder?.bind(it) }
            }

            TYPE_MSG -> {
                val viewHolder = holder as? LocationAdapter.EmptyViewHolder
                // For message rows, data is a string resource id; 0 is used when it is not an Int.
                viewHolder?.bindTextRes((item?.data as? Int) ?: 0)
            }

            else -> {
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // No payload means a full bind.
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read, and only POI holders react; city rows ignore a
            // Boolean payload.
            when (val payload = payloads[0]) {
                // 处理选中状态的局部更新
                is Boolean -> { // (isCheck)
                    (holder as? POIViewHolder)?.setSelectedState(payload)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            TYPE_POI -> {
                POIViewHolder.create(parent, listener)
            }

            TYPE_CITY -> {
                // listener fits both click interfaces, since LocationListener extends them.
                CityViewHolder.create(parent, listener)
            }

            TYPE_DIVIDER -> {
                DividerViewHolder.create(parent)
            }

            TYPE_MSG -> {
                EmptyViewHolder.create(parent)
            }

            else -> {
                // Unknown view types get an error holder instead of failing.
                ErrorDataHolder.createListItem(parent)
            }
        }


    }

    /**
     * Replaces all rows with one message and clears the selection.
     */
    public fun showMessage(stringRes: Int) {
        selectedIndex = -1
        listener.onCountrySelected(-1)
        val list = ArrayList<DataWrapper>(1)
        list.add(DataWrapper(TYPE_MSG, stringRes, false))
        adapter.submitList(list)
    }

    public fun submitData(
        countryList: List<LocationModel.CityItem>, pois: List<POIInfo>?
    ) {
        countries = countryList
        val list = mutableListOf<DataWrapper>()
        // Countries appear as TYPE_POI rows holding LocationModel.CityItem. When nothing is
        // selected, the first row sets index 0 and notifies the listener once; otherwise the kept
        // selectedIndex decides which row is checked.
        countryList.takeIf { it.isNotEmpty() }?.forEachIndexed { index, country ->
            if (selectedIndex == -1) {
                selectedIndex = 0
                listener.onCountrySelected(selectedIndex)
            }
            list.add(DataWrapper(TYPE_POI, country, selectedIndex == index))
        }
        // A non-empty place list adds a divider and then the places, an empty one adds nothing,
        // and null adds the address failure message.
        pois?.let {
            if (it.isNotEmpty()) {
                list.add(DataWrapper(TYPE_DIVIDER, Any(), false))
                list.addAll(it.map { poi ->
                    DataWrapper(TYPE_POI, poi, false)
                })
            }
        } ?: run {
            list.add(DataWrapper(TYPE_MSG, R.string.location_input_address_failure, false))
        }
        adapter.submitList(list)
    }

    public fun refreshPois(pois: List<POIInfo>?) {
        // Does nothing until submitData has stored countries. An empty list is turned into null,
        // so refreshPois(emptyList()) shows the failure message, just as null does.
        countries?.let {
            submitData(it, if (pois.isNullOrEmpty()) null else pois)
        }
    }

    /**
     * Holds only the inflated divider layout; nothing is bound to it.
     */
    class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun create(
                parent: ViewGroup
            ): DividerViewHolder {
                val itemView =
                    StatusBarUtils.inflateView(R.layout.feed_photo_location_divider_item, parent)
                return DividerViewHolder(itemView)
            }
        }
    }

    class POIViewHolder(
        private val binding: FeedPhotoLocationItemBinding,
        private val listener: PoiClickListener?
    ) :
        RecyclerView.ViewHolder(binding.root) {

        interface PoiClickListener {

            fun onPoiClick(position: Int, item: Any)
        }

        init {
            // Reports the row's data, either a POIInfo or a LocationModel.CityItem, with its
            // layout position.
            itemView.setOnClickListener {
                item?.data?.let { poi ->
                    listener?.onPoiClick(layoutPosition, poi)
                }
            }
        }

        private var item: DataWrapper? = null
        public fun bind(item: DataWrapper?) {
            // Stored before the null check, so a null bind also stops clicks.
            this.item = item
            val itemData = item ?: return
            when (val data = itemData.data) {
                is POIInfo -> {
                    binding.tvTitle.text = data.name
                    binding.tvContent.text = data.address
                    setSelectedState(itemData.isCheck)
                }

                is LocationModel.CityItem -> {
                    binding.tvTitle.text = data.name
                    binding.tvContent.text = data.content
                    setSelectedState(itemData.isCheck)
                }

                else -> {
                    // no-op
                }
            }
        }

        /**
         * Selected rows show the icon and, outside dark mode, a light blue background. Unselected
         * rows hide the icon with INVISIBLE, which keeps its space, and get a ripple background.
         * In dark mode the background is always cleared, as read from the R.bool.isDark resource.
         */
        public fun setSelectedState(isSelected: Boolean) {
            if (isSelected) {
                binding.selectIcon.visibility = View.VISIBLE

                val resources = itemView.resources
                val isDark = resources?.getBoolean(R.bool.isDark)
                if (isDark == true) {
                    itemView.background = null
                } else {
                    itemView.setBackgroundResource(R.color.very_light_blue)
                }


            } else {
                binding.selectIcon.visibility = View.INVISIBLE
                if (itemView.resources.getBoolean(R.bool.isDark)) {
                    itemView.background = null
                } else {
                    itemView.setBackgroundResource(R.drawable.ripple_little_blue)
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: PoiClickListener?): POIViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val itemBinding =
                    FeedPhotoLocationItemBinding.inflate(layoutInflater, parent, false)
                return POIViewHolder(itemBinding, listener)
            }
        }
    }
}
