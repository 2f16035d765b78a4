/*
 * Lets the user edit the photos picked from the album and returns the edited list. A caller builds
 * the launch Intent with createIntent and reads the result back with getItemsFromIntent; both use
 * the same EXTRA_DATA key. onCreate gives the photos to PhotoEditAdapter and closes the screen if
 * none arrived. It also scrolls to the position the adapter reports after a change. The done
 * button returns the adapter's current list with RESULT_OK, while the back button goes through
 * normal back handling.
 */
package cn.com.cybetix.soda.app.main.feed.publish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.ActivityFeedPublishEditBinding

class PhotoEditActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_DATA = "extra_data"

        /**
         * Callers must check for null, because no Intent is made when there is nothing to edit.
         */
        fun createIntent(list: ArrayList<AlbumItem>?): Intent? {
            if (list.isNullOrEmpty()) {
                return null
            }
            return Intent(Utils.getApp(), PhotoEditActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_DATA, list)
        }

        fun getItemsFromIntent(data: Intent): ArrayList<AlbumItem> {
            // A missing extra gives an empty list rather than null.
            return data.getParcelableArrayListExtra(EXTRA_DATA) ?: arrayListOf()
        }
    }

    private var photos: ArrayList<AlbumItem>? = null

    // String form of the photos that were passed in
    private var originalData = ""

    /**
     * Lazy, so layoutInflater is first used when onCreate sets the content view.
     */
    val binding by lazy {
        ActivityFeedPublishEditBinding.inflate(layoutInflater)
    }

    val adapter = PhotoEditAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        photos = intent?.extras?.getParcelableArrayList(EXTRA_DATA)
        // With no photos there is nothing to edit, so the screen closes at once, and the return
        // skips setting up the title bar.
        if (photos.isNullOrEmpty()) {
            finish()
            return
        }
        originalData = photos.toString()
        // The adapter keeps this same list object, so its deletes and moves also change photos.
        adapter.setItems(photos)

        binding.titleBar.let {
            it.titleText.text = "编辑"
            it.okButton.text = "完成"
            it.okButton.isEnabled = true

            binding.rvPhotoList.adapter = adapter
            adapter.setOnItemSelectedListener(object : PhotoEditAdapter.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    // Positions come from the adapter's edits and can be -1 after a delete; any
                    // value outside the list is ignored instead of scrolled to.
                    if (position < 0 || position >= adapter.itemCount) {
                        return
                    }
                    binding.rvPhotoList.scrollToPosition(position)
                }
            })

            it.okButton.setOnClickListener { view -> onSaveClick(view) }
            it.backButton.setOnClickListener { view -> onBackClick(view) }
        }
    }

    private fun onSaveClick(view: View) {
        // getItems returns the adapter's live list, in its order after all deletes and moves.
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_DATA, adapter.getItems()))
        finish()
        // finish only schedules the close, so the click is still tracked after it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
