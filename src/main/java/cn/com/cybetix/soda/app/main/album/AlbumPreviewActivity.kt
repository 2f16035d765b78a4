/*
 * Shows the media of one album bucket full-screen in a ViewPager, lets the user pick items up to a
 * limit, and returns the picks. onCreate reads the extras written by createIntent, asks for album
 * permissions and, once they are granted, has AlbumMediaLoaderManager load the bucket into a
 * cursor that PreviewPagerAdapter pages through. When the cursor arrives, the pager seeks to the
 * clicked item, and the badge and count views are refreshed from selectedItems, which each toggle
 * edits. The OK button and Back both put selectedItems into the result, which callers read back
 * with getSelectedItems.
 */
package cn.com.cybetix.soda.app.main.album

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import anim.SlideInterpolator
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.album.image.AlbumMediaLoaderManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.AlbumPreviewActivityBinding
import app.media2.Bucket
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity

class AlbumPreviewActivity : AppCompatActivity() {
    val binding by lazy { AlbumPreviewActivityBinding.inflate(layoutInflater) }
    private val permissionRequester = createRequesterForActivity()
    private var pagerAdapter: PreviewPagerAdapter? = null
    private var maxCount = 0
    private var selectedItems: ArrayList<AlbumItem>? = null
    private var loaderManager: AlbumMediaLoaderManager? = null
    private var bottomBarY = 0f
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColorAdaptive(this, Color.BLACK)
        StatusBarUtils.setNavBarColor(this, Color.WHITE)

        val intent = getIntent()
        val directory = intent.getParcelableExtra<Bucket>(EXTRA_DIRECTORY)
        val which = intent.getIntExtra(EXTRA_WHICH, 0)
        val clickItem = intent.getParcelableExtra<AlbumItem>(EXTRA_CLICK_WHICH)

        // Both extras are required, the bucket to load and the item to seek to; without them the
        // screen closes at once.
        if (directory == null || clickItem == null) {
            finish()
            return
        }

        // The limit defaults to 20 picks when the caller passes none.
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 20)
        selectedItems =
            intent.getParcelableArrayListExtra(EXTRA_DATA) ?: ArrayList<AlbumItem>()
        val pagerAdapter = PreviewPagerAdapter()
        this.pagerAdapter = pagerAdapter
        pagerAdapter.setTapListener(OnPhotoTapListener { _, _, _ ->
            if (binding.layout.y == 0f) {
                binding.layout.animate()
                    .translationY(-binding.layout.height.toFloat())
                    .setDuration(300)
                    .setInterpolator(SlideInterpolator())
                    .start()
            } else {
                binding.layout.animate()
                    .translationY(0f)
                    .setDuration(300)
                    .setInterpolator(SlideInterpolator())
                    .start()
            }

            // The bottom bar's resting y is recorded on the first tap, after layout, and 0 means
            // it is not recorded yet. Targets are absolute, so each tap moves it down by its
            // height or back to its resting place.
            if (bottomBarY == 0f) {
                bottomBarY = binding.layout2.y
            }

            if (binding.layout2.y == bottomBarY) {
                binding.layout2.animate()
                    .translationY(binding.layout2.height.toFloat())
                    .setDuration(300)
                    .setInterpolator(SlideInterpolator())
                    .start()
            } else {
                binding.layout2.animate()
                    .translationY(0f)
                    .setDuration(300)
                    .setInterpolator(SlideInterpolator())
                    .start()
            }


        })
        binding.viewPager.adapter = pagerAdapter;

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The badge refresh is skipped while there are no pages, such as before loading or
                // after onReset.
                if (this@AlbumPreviewActivity.pagerAdapter?.count == 0) {
                    return
                }
                updateSelectionState(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        //加载数据
        val loaderManager = AlbumMediaLoaderManager(this)
        this.loaderManager = loaderManager
        loaderManager.setCallback(object : AlbumMediaLoaderManager.Callback {
            override fun onLoaded(data: Cursor?) {
                this@AlbumPreviewActivity.pagerAdapter?.setCursor(data)
                // Index 0 is the page already shown, so no seek is needed.
                if (which == 0) {
                    updateSelectionState(0)
                    return
                }
                // The badge is refreshed for the current page; if the seek below changes the page,
                // ViewPager calls onPageSelected, which refreshes it again.
                updateSelectionState(binding.viewPager.currentItem)
                try {
                    // the clicked item may have moved; otherwise search backwards for it
                    val item = this@AlbumPreviewActivity.pagerAdapter?.getItemAt(which)
                    if (item != null && clickItem.id == item.id) {
                        binding.viewPager.setCurrentItem(which, false)
                    } else {
                        if (item == null || item.id != clickItem.id) {
                            // data is the cursor the adapter holds and getItemAt above has just
                            // moved it, so it is repositioned before the scan.
                            data ?: return
                            // Example: which 7 with 5 rows starts at row 4 and walks 4, 3, 2, 1,
                            // 0, stopping at the first row whose _id equals clickItem.id; with no
                            // match the pager stays where it is.
                            if (!data.moveToPosition(Math.min(which, data.count - 1))) {
                                return
                            }
                            // Each match returns at once, because setCurrentItem can instantiate
                            // pages, and that moves this same cursor.
                            if (scrollToItemIfMatch(data, clickItem)) {
                                return
                            }
                            while (data.moveToPrevious()) {
                                if (scrollToItemIfMatch(data, clickItem)) {
                                    return
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onReset() {
                // With no cursor getCount is 0, so the pager shows no pages.
                this@AlbumPreviewActivity.pagerAdapter?.setCursor(null)
            }
        })
        permissionRequester.requestPermissions(
            AlbumPermission.permissions(),
            object : PermissionRequester.PermissionCallback {
                override fun onGranted() {
                    // Loading starts only after permission; onLoaded then fills the pager.
                    this@AlbumPreviewActivity.loaderManager?.reloadAlbum(directory)
                }

                override fun handleDenied(): Boolean {
                    // No result is set on this path, so the caller gets RESULT_CANCELED with no
                    // data.
                    ToastUtils.showShort(R.string.permission_request_denied)
                    finish()
                    return true
                }
            })


        binding.btnAdd.setOnClickListener {
            toggleSelection()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnOk.setOnClickListener {
            finishWithSelection()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun scrollToItemIfMatch(data: Cursor, clickItem: AlbumItem): Boolean {
        // The row's position is also its page, since the adapter maps page n to cursor row n.
        val id = data.getLong(data.getColumnIndex("_id"));
        return if (id == clickItem.id) {
            val position = data.position
            binding.viewPager.setCurrentItem(position, false)
            LogUtils.logInfo("滑动到指定位置", position.toString())
            true
        } else {
            false
        }
    }

    private fun toggleSelection() {
        val currentItem = binding.viewPager.getCurrentItem()
        // Without an item on this page, for example once the cursor is gone, nothing happens.
        val item: AlbumItem = pagerAdapter?.getItemAt(currentItem) ?: return
        // Membership uses AlbumItem's equals, because getItemAt builds a new object on each call.
        val idx = selectedItems?.indexOf(item)
        if (idx == -1) {
            // The limit applies only when adding: with maxCount 3 and 3 picks a fourth tap shows
            // the toast, while removing still works.
            if (selectedItems!!.size == maxCount) {
                ToastUtils.showShort(getString(R.string.album_selected_count_max_show, maxCount))
                return
            }
            selectedItems!!.add(item)
            binding.ivTagIcon.visibility = View.INVISIBLE
            binding.tvTag.visibility = View.VISIBLE
            // New picks are appended, so the list size equals the i + 1 that updateSelectionState
            // shows; with 2 picks, adding a third shows 3.
            binding.tvTag.text = selectedItems!!.size.toString()
        } else {
            // Later picks move down one place; their badges change when their pages are selected
            // again.
            selectedItems?.remove(item)
            binding.ivTagIcon.visibility = View.VISIBLE
            binding.tvTag.visibility = View.GONE
        }
        if (!selectedItems.isNullOrEmpty()) {
            binding.tvCount.text = getString(R.string.album_selected_count, selectedItems!!.size)
            binding.tvCount.visibility = View.VISIBLE
        } else {
            binding.tvCount.visibility = View.GONE
        }
    }

    private fun finishWithSelection() {
        // Example: confirming with no picks returns a one-item list holding the page on screen;
        // otherwise the picks return unchanged, in pick order.
        if (selectedItems != null && selectedItems!!.isEmpty()) { //当前项自动选择
            pagerAdapter?.getItemAt(binding.viewPager.currentItem)?.let { item ->
                selectedItems?.add(item)
            }
        }
        val intent = Intent()
        // This path reports RESULT_OK, while onBackPressed sends the same list with
        // RESULT_CANCELED.
        intent.putParcelableArrayListExtra(EXTRA_DATA, selectedItems)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun updateSelectionState(position: Int) {
        val item = pagerAdapter?.getItemAt(position)
        // -1 when the position has no item or there is no selection list, which shows the empty
        // icon.
        val i = if (item != null) selectedItems?.indexOf(item) ?: -1 else -1
        if (i != -1) {
            binding.ivTagIcon.visibility = View.INVISIBLE
            binding.tvTag.visibility = View.VISIBLE
            // The badge shows the 1-based pick order; the second pick shows 2.
            binding.tvTag.text = (i + 1).toString()
        } else {
            binding.ivTagIcon.visibility = View.VISIBLE
            binding.tvTag.visibility = View.GONE
        }
        if (!selectedItems.isNullOrEmpty()) {
            binding.tvCount.text = getString(R.string.album_selected_count, selectedItems!!.size)
            binding.tvCount.visibility = View.VISIBLE
        } else {
            binding.tvCount.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putParcelableArrayListExtra(EXTRA_DATA, selectedItems)
        setResult(RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the loader, pager listeners, adapter and picks this activity holds.
        loaderManager = null
        binding.viewPager.clearOnPageChangeListeners()
        pagerAdapter?.setTapListener(null)
        pagerAdapter = null
        selectedItems?.clear()
        selectedItems = null
    }


    /**
     * Page n shows cursor row n as a zoomable PhotoView loaded by Glide; all pages share one
     * cursor, so each read moves it first.
     */
    class PreviewPagerAdapter : PagerAdapter() {
        private var cursor: Cursor? = null
        private var tapListener: OnPhotoTapListener? = null
        override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
            (o as PhotoView).setOnPhotoTapListener(null)
            container.removeView(o)
        }

        override fun getCount(): Int {

            // A closed cursor counts as empty, so the pager never reads from it.
            return if (isCursorValid(cursor)) {
                cursor?.count ?: 0
            } else {
                0
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoView = PhotoView(container.context)
            // The pager asks only for positions below getCount, which is 0 when the cursor is null
            // or closed.
            cursor?.moveToPosition(position)
            val item: AlbumItem =
                AlbumItem.fromCursor(cursor!!)
            Glide.with(container)
                .load(item.path)
                .into(photoView)
            container.addView(
                photoView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Pages keep the listener set when they were created; setTapListener does not reach
            // pages already shown.
            photoView.setOnPhotoTapListener(tapListener)
            return photoView
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            // The PhotoView serves as its own page key.
            return view === o
        }

        fun getItemAt(position: Int): AlbumItem? {
            if (isCursorValid(cursor)) {
                if (cursor == null) {
                    return null
                }
                // With 5 rows, position 5 or higher gives null.
                if (cursor!!.count <= position) {
                    return null
                }
                cursor!!.moveToPosition(position)
                return AlbumItem.fromCursor(cursor!!)
            }
            return null
        }

        private fun isCursorValid(cursor: Cursor?): Boolean {
            return cursor != null && !cursor.isClosed
        }

        fun setTapListener(listener: OnPhotoTapListener?) {
            tapListener = listener
        }

        fun setCursor(cursor: Cursor?) {
            // Notifying makes the pager read getCount again and rebuild its pages.
            this.cursor = cursor
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val EXTRA_DIRECTORY = "extra_directory"
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_WHICH = "extra_which"
        private const val EXTRA_CLICK_WHICH = "extra_click_which"
        private const val EXTRA_MAX_COUNT = "extra_max_count"

        /**
         * Every argument is stored as an extra, nulls included; onCreate closes when directory or
         * clickWhich is null and uses list as the starting picks.
         */
        fun createIntent(
            context: Context?,
            directory: Bucket?,
            which: Int,
            maxCount: Int,
            list: ArrayList<AlbumItem>?,
            clickWhich: AlbumItem?
        ): Intent {
            val intent = Intent(context, AlbumPreviewActivity::class.java)
            intent.putExtra(EXTRA_DIRECTORY, directory)
            intent.putExtra(EXTRA_WHICH, which)
            intent.putExtra(EXTRA_CLICK_WHICH, clickWhich)
            intent.putExtra(EXTRA_MAX_COUNT, maxCount)
            intent.putExtra(EXTRA_DATA, list)
            return intent
        }

        fun getSelectedItems(data: Intent): ArrayList<AlbumItem> {
            // An empty list is returned when the result carries no extra, as after a permission
            // denial.
            return data.getParcelableArrayListExtra(EXTRA_DATA) ?: ArrayList()
        }
    }


}
