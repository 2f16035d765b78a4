/*
 * Lets the user pick a city within a City passed in as the container, such as a country, and
 * returns the choice to the caller. The incoming City's name becomes the screen title, and its
 * cities list fills a RecyclerView through CityAdapter. Tapping a row puts that city's name as a
 * String under "extra_data", sets RESULT_OK and finishes. getCityName reads that string back, so
 * the key carries a City parcel on launch and a plain name on return.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.City
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.DividerItemDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.ProfileCityActivityBinding
import density.DensityUtils
import app.text2.AppUtils

class ProfileCityActivity2 : AppCompatActivity() {
    companion object CityIntents {
        /**
         * Returns the name stored by onCityPicked, or null if the activity finished without a
         * pick.
         */
        fun getCityName(intent: Intent): String? {
            return intent.getStringExtra("extra_data")
        }

        fun newIntent(context: Context?, city: City?): Intent {
            val intent = Intent(context, ProfileCityActivity2::class.java)
            intent.putExtra("extra_data", city)
            return intent
        }
    }

    private lateinit var binding: ProfileCityActivityBinding

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileCityActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val country = intent.getParcelableExtra<City>("extra_data")
        // Without a City the activity finishes at once, before the navigation bar styling and any
        // listeners are set, and returns no result.
        if (country == null) {
            finish()
            return
        }
        AppUtils.setNavBarBlack(this)

        binding.backButton.setOnClickListener { view ->
            super.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.title.text = country.name
        binding.recyclerView.setHasFixedSize(true)
        // The divider is 0.5 dp converted to pixels, so its pixel height depends on screen
        // density.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(
            DensityUtils.dp2px(this, 0.5f),
            ContextCompat.getColor(this, R.color.day_f4_night_33), false))
        // A null cities list shows an empty list under the title.
        val cities = country.cities ?: emptyList()
        binding.recyclerView.setAdapter(CityAdapter(cities,
                object : CityAdapter.OnCityPickedListener {
            override fun onCityPicked(city: City) {
                val intent = Intent()
                intent.putExtra("extra_data", city.name)
                setResult(RESULT_OK, intent)
                finish()
            }
        }))
    }

    /**
     * The listener is attached once per holder when it is created. The row index is read at click
     * time via getLayoutPosition, so a recycled holder reports the row it currently shows, not the
     * one it was created for.
     */
    class CityAdapter(private val cities: List<City>,
                      private val listener: OnCityPickedListener) :
            RecyclerView.Adapter<CityViewHolder>() {
        interface OnCityPickedListener {
            fun onCityPicked(city: City)
        }

        override fun getItemCount(): Int {
            return cities.size
        }

        override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
            holder.bind(cities[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
            val holder = CityViewHolder.createViewHolder(parent)
            holder.itemView.setOnClickListener(
                View.OnClickListener { view ->
                    listener.onCityPicked(cities[holder.getLayoutPosition()])
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                })
            return holder
        }
    }

    class CityViewHolder(
        itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        companion object CityViewHolderFactory {
            fun createViewHolder(parent: ViewGroup?): CityViewHolder {
                return CityViewHolder(StatusBarUtils.inflateView(R.layout.profile_city_list_item, parent))
            }
        }

        fun bind(city: City?) {
            // A null city leaves a recycled row showing the text from its previous binding.
            if (city == null) {
                return
            }
            (itemView as TextView).text = city.name
        }
    }
}
