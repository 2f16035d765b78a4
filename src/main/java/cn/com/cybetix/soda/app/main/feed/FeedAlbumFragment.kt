/*
 * Shows a grid of device photos and videos for one album bucket and lets the user pick up to 20
 * items to publish. The loader manager pushes cursors into the selection controller, which drives
 * the grid adapter and reports taps and selection changes back here. The bucket arrives as a
 * sticky EventBus event posted by the hosting screen, so the fragment only hears it between
 * onResume and onPause. Tapping an item opens a preview under request 13. Confirming there, or
 * pressing the bottom button, opens the content editor under request 17, and the editor's result
 * restores the draft and its photos.
 */
package cn.com.cybetix.soda.app.main.feed

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.feed.entity.PublishFeedData
import cn.com.cybetix.soda.app.main.album.AlbumGridAdapter
import cn.com.cybetix.soda.app.main.album.AlbumPreviewActivity
import cn.com.cybetix.soda.app.main.album.AlbumSelectionController
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.widget.GridSpacingItemDecoration
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.album.feedvideo.FeedVideoAndImageAlbumLoaderManager
import cn.com.cybetix.soda.framework.album.image.AlbumMediaLoaderManager
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.FeedAlbumFragmentBinding
import app.media2.Bucket
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import density.DensityUtils as DimensionUtils
import app.analytics.TrackEvents

class FeedAlbumFragment : Fragment() {

    companion object {
        fun createIntent(): FeedAlbumFragment {
            return FeedAlbumFragment()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through
     * safe calls.
     */
    var binding: FeedAlbumFragmentBinding? = null
        private set
    private var albumAdapter: AlbumGridAdapter? = null
    private var albumController: AlbumSelectionController? = null
    private var albumLoaderManager: FeedVideoAndImageAlbumLoaderManager? = null

    /**
     * Draft carried across editor round trips; it is created on the first publish and replaced by
     * the draft the editor returns.
     */
    private var publishParams: PublishFeedData.MediaDraft? = null
    /**
     * The bucket currently loaded; new events are compared against it to skip redundant reloads.
     */
    private var selectedDirectory: Bucket? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FeedAlbumFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The controller was set up with this view's adapter in onViewCreated, so it is released
        // when the view goes away.
        albumController?.release()
    }

    override fun onPause() {
        super.onPause()
        // Because the fragment unregisters here, bucket events posted while it is paused stay
        // sticky and are delivered on the next register in onResume.
        EventBus.getDefault().unregister(this)
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()
        albumLoaderManager = FeedVideoAndImageAlbumLoaderManager(activity)
        albumLoaderManager?.setCallback(object : AlbumMediaLoaderManager.Callback {
            // A loader reset hands the controller a null cursor in place of the old one.
            override fun onReset() {
                albumController?.updateCursor(null)
            }

            override fun onLoaded(cursor: Cursor?) {
                albumController?.updateCursor(cursor)
            }

        })
        albumAdapter = AlbumGridAdapter()
        albumController = AlbumSelectionController()
        // 20 is the selection limit given to the controller, and the same number is passed to the
        // preview screen so both apply the same cap; onLimitReached reports when the cap is hit.
        albumController?.init(albumAdapter, 20, false, object : AlbumSelectionController.SelectionListener {
            override fun onItemSelected(position: Int, item: AlbumItem) {
                // The preview gets the current bucket, the tapped position, the limit and the
                // current selection; its result comes back in onActivityResult under request 13.
                this@FeedAlbumFragment.startActivityForResult(
                    AlbumPreviewActivity.createIntent(context, selectedDirectory,
                        position, 20, albumController?.getSelectedItems(), item)
                    , 13)
            }

            override fun onSelectionChanged(items: List<AlbumItem>) {
                // With nothing selected, the bottom bar holding the count and the OK button is
                // hidden.
                if (items.isEmpty()) {
                    binding?.albumBottomLayout?.container?.visibility = View.GONE
                } else {
                    // Only the newest pick is checked; a video added alongside other items is
                    // removed again with a type-conflict toast.
                    val item = ListUtils.getLast(items) as AlbumItem?
                    if (item?.isVideo() == true) {
                        if (items.size > 1) {
                            ToastUtils.showShort(R.string.error_type_conflict)
                            albumController?.removeItem(item)
                        } else {
                            albumController?.removeItem(item)
                            onVideoSelected(item)
                        }
                    } else {
                        // For photos the bar shows the selection size; for example, three picks
                        // fill the string with 3.
                        binding?.albumBottomLayout?.tvCount?.text = getString(R.string.album_selected_count, items.size)
                        binding?.albumBottomLayout?.container?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onLimitReached(current: Int) {
                ToastUtils.showShort(getString(R.string.album_selected_count_max_show, current))
            }

            private fun onVideoSelected(item: AlbumItem) {
            }

        })
        binding?.run {
            albumBottomLayout?.btnOk?.setOnClickListener { handleSubmitClick(it) }
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = albumAdapter
            recyclerView.addItemDecoration(GridSpacingItemDecoration(DimensionUtils.getDimension(requireContext(), R.dimen.divider_height), false))
            (recyclerView.itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator?)?.supportsChangeAnimations = false
        }

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun setAlbumDirectory(directory: Bucket) {
        // Buckets are compared with equals; a repeat of the current bucket neither reloads nor is
        // removed from the sticky store.
        if (selectedDirectory == directory) {
            return
        }
        selectedDirectory = directory
        albumLoaderManager?.reloadAlbum(directory)
        // Removing the sticky event stops it from being replayed on every later registration in
        // onResume.
        EventBus.getDefault().removeStickyEvent(directory)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The preview returns its selection whether or not it was confirmed, so the grid reflects
        // changes made there; only RESULT_OK goes on to publishing.
        if (requestCode == 13 && data != null) {
            val selectedItems = AlbumPreviewActivity.getSelectedItems(data)
            albumController?.setSelectedItems(selectedItems)
            if (resultCode == Activity.RESULT_OK) {
                startPublish()
            }
        } else if (requestCode == 17 && resultCode == Activity.RESULT_OK && data != null) {
            // The editor returns its draft; its photos, or an empty list, become the selection,
            // and the adapter's item list is set to those selected items.
            publishParams = FeedPhotoContentActivity.getFeedFromIntent(data)
            albumController?.setSelectedItems(publishParams?.photos ?: ArrayList())
            albumAdapter?.setItems(albumController?.getSelectedItems())
        }
    }

    private fun startPublish() {
        // Keeps any draft already returned by the editor and only refreshes its photo list.
        if (publishParams == null) {
            publishParams = PublishFeedData.MediaDraft()
        }
        publishParams?.photos = albumController?.getSelectedItems()
        // Route data and publish extras are read from the host activity's intent and copied onto
        // the editor intent so they travel with the flow.
        val routeData = TrackEvents.RouteData.fromIntent(activity?.intent)
        TrackEvents.trackPostSelectList("post_photo_list", routeData)
        FeedPhotoContentActivity.createIntent(requireContext(), publishParams)
            .also { routeData.putIntoIntent(it) }
            .also { PublishFeedData.PublishExtra.fromIntent(activity?.intent)?.putInto(it) }
            .also { startActivityForResult(it, 17) }
    }

    private fun handleSubmitClick(view: View) {
        startPublish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
