/*
 * Lets the user reorder their themes by dragging and then confirm the new order. onCreate loads
 * every theme from ProfileRepository, keeps a copy of the loaded order and builds a ThemeAdapter
 * plus an ItemTouchHelper on the list. A touch on an item's handle goes through onStartDrag to the
 * helper, whose moves swap entries in the adapter's own list. On confirm the adapter's order is
 * compared with the kept copy: if any position differs, the new order is sent to the repository
 * and the returned themes are passed back as the activity result; otherwise the screen just
 * closes.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.entity.Theme
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.RxConsumers
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.ProfileThemeSortActivityBinding
import app.binding.ProfileThemeSortItemBinding
import io.reactivex.disposables.CompositeDisposable
import itemtouch.ItemTouchAdapter
import itemtouch.ItemTouchHelperCallback
import itemtouch.ItemTouchViewHolder
import itemtouch.OnStartDragListener
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding2.view.RxView
import app.util.StringUtils
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * 编辑主题
 */
class ProfileThemeSortActivity : AppCompatActivity(), OnStartDragListener {

    private lateinit var binding: ProfileThemeSortActivityBinding
    private var adapter: ThemeAdapter? = null
    /**
     * Holds both the title-click stream and the network calls, so onDestroy can cancel every one
     * of them at once.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * The order as loaded, which is never reordered; onConfirmClick compares the dragged order
     * against it.
     */
    private var themes: List<Theme>? = null
    /**
     * Stays null until the themes arrive, so onStartDrag does nothing before then.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileThemeSortActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        disposables = CompositeDisposable()
        binding.apply {
            btnBack.setOnClickListener { onBackClick(it) }
            btnOk.setOnClickListener { onConfirmClick(it) }

            // share() gives the buffer and its debounce trigger one click source, so each click is
            // seen by both.
            val titleClicks = RxView.clicks(titleBar).share()
            disposables?.apply {
                // Clicks on the title bar, grouped until they pause, scroll the list back to the top
                add(titleClicks.buffer(titleClicks.debounce(300L, TimeUnit.MILLISECONDS))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        StatusBarUtils.scrollToTopWithThreshold(recyclerView, 30)
                    }, RxConsumers.errorLogConsumer))
                // The adapter, the touch helper and the fixed size are set up only after the
                // themes load; on failure the list stays empty and the error goes to
                // NetworkErrorHandler.
                add(ProfileRepository.getAllThemes().subscribe({
                    // A separate ArrayList, so swaps made in the adapter's own list never touch
                    // this copy.
                    themes = ArrayList(it)
                    adapter = ThemeAdapter(it, this@ProfileThemeSortActivity)
                    recyclerView.adapter = adapter

                    itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(adapter)).apply {
                        attachToRecyclerView(recyclerView)
                    }

                    recyclerView.setHasFixedSize(true)
                }, { NetworkErrorHandler.handleError(this@ProfileThemeSortActivity, it) }))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a late response from building an adapter or finishing the activity
        // after it is gone.
        disposables?.dispose()
        adapter = null
    }

    private fun onBackClick(v: View) {
        // Calls the base back handling straight away, so any back override in this class is
        // skipped.
        super.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onConfirmClick(v: View) {
        adapter?.apply {
            val sortsThemes = getItems()
            themes?.let {
                for (i in it.indices) {
                    // One changed position is enough to send the whole new order; the loop stops
                    // at the first difference.
                    if (it[i].id != sortsThemes[i].id) {
                        disposables?.add(ProfileRepository.sortThemes(sortsThemes)
                            .subscribe({ themes ->
                                val intent = Intent()
                                intent.putParcelableArrayListExtra(
                                    "extra_data",
                                    ArrayList(themes)
                                )
                                // The result carries the themes returned by sortThemes under
                                // "extra_data", not the local list.
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }, { NetworkErrorHandler.handleError(this@ProfileThemeSortActivity, it) })
                        )
                        // Leaves the let block so the screen is not closed until the sort call
                        // returns.
                        return@let
                    }
                }
                // Reached only when every position still holds its loaded theme, so an unchanged
                // order closes without a network call.
                onBackPressed()
            }
        }
        // Tracking runs on every confirm, whether or not a call was made.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }


    /**
     * Keeps its own mutable copy of the themes, which the touch callbacks reorder or shrink in
     * place, and reads from it for binding and for getItems.
     */
    class ThemeAdapter(list: List<Theme>?, private val dragListener: OnStartDragListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchAdapter {
        private val items: MutableList<Theme> = ArrayList()

        init {
            // A null list throws here, so the adapter must be built with a loaded list.
            items.addAll(list!!)
        }

        override fun onItemDismiss(position: Int) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }

        override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
            // Swaps the two entries rather than moving one; when the positions are neighbours,
            // such as for one step of a drag, this gives the same order.
            Collections.swap(items, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun getItemCount(): Int = ListUtils.sizeOf(items)

        fun getItems(): List<Theme> = items

        fun bindItem(holder: ThemeViewHolder, position: Int) {
            // Positions outside the list are skipped and the holder keeps whatever it showed
            // before.
            if (position >= 0 && position < ListUtils.sizeOf(items)) {
                holder.bindTheme(items[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder =
            ThemeViewHolder(parent, dragListener)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as ThemeViewHolder, position)
        }
    }

    class ThemeViewHolder(
        itemView: ViewGroup,
        private val dragListener: OnStartDragListener,
        private val binding: ProfileThemeSortItemBinding = ProfileThemeSortItemBinding.inflate(
            LayoutInflater.from(itemView.context),
            itemView,
            false
        )
    ) :
        RecyclerView.ViewHolder(binding.root), ItemTouchViewHolder {
        init {
            // Only a touch on ivSelect starts a drag, so the rest of the row stays free for
            // scrolling.
            binding.ivSelect.setOnTouchListener { v, event -> onTouch(v, event) }
        }

        private fun onTouch(v: View, event: MotionEvent): Boolean {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(this)
            }
            // Returning false leaves the event to the view's own handling after the drag has
            // started.
            return false
        }

        /**
         * The row shows one background colour while it is being dragged, and onItemClear sets
         * another once it is dropped.
         */
        override fun onItemSelected() {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.day_ff_night_1d))
        }

        override fun onItemClear() {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.day_cc_night_66))
        }

        fun bindTheme(theme: Theme?) {
            theme?.apply item@{
                binding.apply {
                    icon.apply {
                        val errorResId = this@item.icon.resId
                        // With no icon URL the theme's bundled icon resource is shown straight
                        // away; otherwise Glide loads the URL and falls back to that resource on
                        // error.
                        if (StringUtils.isEmpty(iconUrl)) {
                            setImageResource(errorResId)
                        } else {
                            Glide.with(itemView).load(iconUrl).error(errorResId)
                                .into(this)
                        }
                    }
                    tvTitle.text = name
                    tvTag.text = itemView.resources.getString(
                        R.string.feed_list_theme_feed_count,
                        feedCount.toString()
                    )
                }
            }
        }

    }

    companion object {
        /**
         * Accepts a null context as is and passes it straight to Intent.
         */
        fun createIntent(context: Context?): Intent =
            Intent(context, ProfileThemeSortActivity::class.java)
    }

}
