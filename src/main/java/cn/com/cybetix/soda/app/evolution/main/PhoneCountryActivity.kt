/*
 * Shows a list of country entries in two sections, each under its own header, and returns the
 * chosen entry to the caller as an activity result. PhoneUtils.loadCountryCodes emits a pair of
 * string arrays, and the adapter is built from that pair only once it arrives. The adapter hands
 * clicks from CountryViewHolder to a listener that stores the value in EXTRA_DATA, sets RESULT_OK
 * and finishes. Callers start the screen with createIntent and read the value back with
 * getExtraData. The load subscription is kept in a CompositeDisposable that is created in onCreate
 * and disposed in onDestroy.
 */
package cn.com.cybetix.soda.app.evolution.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.RxConsumers
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.CountryBinding
import app.binding.CountryListItemBinding
import app.braderex.PhoneUtils
import app.text2.AppUtils
import app.feed.viewholder.ErrorDataHolder
import io.reactivex.disposables.CompositeDisposable

class PhoneCountryActivity : AppCompatActivity() {

    private lateinit var binding: CountryBinding

    private var disposables: CompositeDisposable? = null

    private fun onBackClicked(v: View) {
        // Goes back the same way as the system back button, then reports the click to the Sensors
        // auto-track helper.
        super.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CountryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setNavBarBlack(this)
        // Created before the subscription below is added to it, so onDestroy always has a
        // container to dispose.
        disposables = CompositeDisposable()
        binding.btnBack.setOnClickListener ( this::onBackClicked )
        binding.recyclerView.setHasFixedSize(true)
        // The list has no adapter until this emits; a load error goes to the shared error
        // consumer, and no result is set.
        val disp = PhoneUtils.loadCountryCodes().subscribe({
            binding.recyclerView.adapter = CountryAdapter(it.first, it.second, object : CountryAdapter.OnCountrySelectedListener{
                override fun onCountrySelected(pos: Int, data: String) {
                    val resultData = Intent()
                    resultData.putExtra(EXTRA_DATA, data)
                    setResult(RESULT_OK, resultData)
                    finish()
                }

            })
        }, RxConsumers.errorConsumer)
        // Held here so that a load still running when the activity is destroyed is cancelled in
        // onDestroy.
        disposables!!.add(disp)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables!!.dispose()
    }

    /**
     * Each entry is expected to be in "left|right" form; countryOften fills the first section and
     * countryOther the second.
     */
    class CountryAdapter(private val countryOften: Array<String>, private val countryOther: Array<String>,
                         private val listener: OnCountrySelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // One header row per section plus every entry, so 3 frequent and 5 other entries give
            // 3 + 1 + 5 + 1 = 10 rows.
            return countryOften.let { it.size + 1 + countryOther.size + 1 }
        }

        /**
         * Type 0 is a header and type 1 is a country row; with 3 frequent entries, positions 0 and
         * 4 are headers.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return 0
            }
            if (position == countryOften.size + 1) {
                return 0
            }
            return 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder = when (viewType) {
                0 -> {
                    HeaderViewHolder.create(parent)
                }
                1 -> {
                    CountryViewHolder(parent, listener)
                }
                else -> {
                    // Not reached with the types that getItemViewType returns.
                    ErrorDataHolder.createListItem(parent)
                }
            }
            return viewHolder
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                0 -> {
                    val titleId = if (position == 0) R.string.country_often else R.string.country_other
                    (holder as HeaderViewHolder).bindTitle(titleId)
                }

                1 ->  {
                    // Header占用下
                    var pos = 0
                    // Positions 1 through countryOften.size belong to the first section, shifted
                    // by one for its header.
                    if (position <= countryOften.size) {
                        pos = position - 1
                        (holder as CountryViewHolder).bind(countryOften[pos])
                    } else {
                        // Removes the first header, the frequent entries and the second header;
                        // with 3 frequent entries, position 6 maps to countryOther[1].
                        pos = position - 1 - countryOften.size - 1
                        (holder as CountryViewHolder).bind(countryOther[pos])
                    }
                }
            }
        }


        interface OnCountrySelectedListener {
            fun onCountrySelected(pos: Int, data: String)
        }
    }


    /**
     * The root view of country_header_item is cast straight to TextView in bindTitle, so the
     * layout's root must be a TextView.
     */
    class HeaderViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

        companion object {
            fun create(viewGroup: ViewGroup) : HeaderViewHolder {
                return HeaderViewHolder(StatusBarUtils.inflateView(R.layout.country_header_item, viewGroup))
            }
        }

        fun bindTitle(@StringRes titleId: Int)  {
            (itemView as TextView).setText(titleId)
        }
    }


    /**
     * The click listener may be null, and then taps are only tracked.
     */
    class CountryViewHolder(itemView: ViewGroup, private val listener: CountryAdapter.OnCountrySelectedListener?, private val binding: CountryListItemBinding = CountryListItemBinding.inflate(LayoutInflater.from(itemView.context), itemView, false)): RecyclerView.ViewHolder(binding.root) {

        private var data: Array<String>? = null

        init {
            binding.root.setOnClickListener(this::onItemClick)
        }

        private fun onItemClick(v: View) {
            if (data != null && listener != null) {
                // The position sent is the adapter layout position, which counts the header rows;
                // the value sent is the text after the first '|'.
                listener?.onCountrySelected(layoutPosition, data!![1])
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun bind(data: String) {
            // With "China|+86", the title shows "China" and the content shows "+86".
            this.data = data.split(Regex("[|]")).toTypedArray()
            binding.title.text = this.data?.get(0)
            binding.content.text = this.data?.get(1)
        }
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"

        fun getExtraData(intent: Intent?) = intent?.getStringExtra(EXTRA_DATA)

        fun createIntent(context: Context?) : Intent {
            return Intent(context, PhoneCountryActivity::class.java)
        }
    }
}
