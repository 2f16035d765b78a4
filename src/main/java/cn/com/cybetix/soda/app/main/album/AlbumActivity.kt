/*
 * Lets the user pick media items from the device album and returns them as a parcelable list under
 * extra_data. Once permission is granted, the directory loader fills the DirectoryPopup. Choosing
 * a directory records it as currentDirector and reloads the media loader, whose cursors feed
 * AlbumSelectionController and its grid adapter. Selection changes drive the bottom bar. Tapping
 * an item opens AlbumPreviewActivity with request code 13, and the preview's result is either
 * returned directly or merged back into the selection.
 */
package cn.com.cybetix.soda.app.main.album

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.AlbumActivityBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.utils.ListUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.GridSpacingItemDecoration
import cn.com.cybetix.soda.framework.album.entity.AlbumItem
import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager
import cn.com.cybetix.soda.framework.album.image.AlbumMediaLoaderManager
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import density.DensityUtils as DimensionUtils
import app.media2.Bucket
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity

class AlbumActivity : BaseActivity() {
    private var directorPicker: DirectoryPopup? = null
    private var directorLoader: AlbumDirectorLoaderManager? = null
    private var mediaSelector: AlbumSelectionController? = null
    private var mediaLoader: AlbumMediaLoaderManager? = null
    private var currentDirector: Bucket? = null
    /**
     * Filled from the extra_max_count extra in setupContent, defaulting to 20.
     */
    private var maxCount: Int = 0
    /**
     * When false and maxCount is 1, picking one item returns at once without showing the confirm
     * bar.
     */
    private var needConfirm = false

    private val permissionHelper = createRequesterForActivity()
    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate.
     */
    private val bindingLazy: Lazy<AlbumActivityBinding> = lazy { AlbumActivityBinding.inflate(layoutInflater) }
    val binding: AlbumActivityBinding by bindingLazy
    
    // 事件处理函数
    private fun onBackButtonClick(view: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    private fun setupContent() {
        binding.tvTitle.setText(R.string.album_director_all)
        directorPicker = DirectoryPopup(this)
        directorPicker!!.setCallback(object : DirectoryPopup.OnDirectorySelectedListener {
            override fun onDirectorySelected(item: Bucket?) {
                // A null selection is ignored; otherwise the title follows the bucket kind, and
                // currentDirector is set before the reload so later previews open the same bucket.
                if (item == null) {
                    return
                }
                if (item.isAll) {
                    binding.tvTitle.setText(R.string.album_director_all)
                } else if (item.isSpecial) {
                    binding.tvTitle.text = "全部视频"
                } else {
                    binding.tvTitle.text = item.displayName
                }
                currentDirector = item
                mediaLoader?.reloadAlbum(item)
            }
        })
        
        // Restores the down arrow that onTitleClick replaced when the popup opened.
        directorPicker?.setOnDismissListener { showArrowDown() }
        
        directorLoader = AlbumDirectorLoaderManager(this)
        directorLoader!!.setCallback(object : AlbumDirectorLoaderManager.Callback {
            override fun onReset() {
                // nothing
            }
            
            override fun onLoaded(cursor: Cursor?) {
                directorPicker?.updateCursor(cursor)
            }
        })
        
        mediaLoader = AlbumMediaLoaderManager(this)
        mediaLoader!!.setCallback(object : AlbumMediaLoaderManager.Callback {
            // A reset empties the grid's cursor, while a loaded cursor replaces it.
            override fun onReset() {
                mediaSelector?.updateCursor(null)
            }
            
            override fun onLoaded(cursor: Cursor?) {
                mediaSelector?.updateCursor(cursor)
            }
        })
        
        val adapter = AlbumGridAdapter()
        // Created after the loader callbacks are registered; those callbacks reach it through safe
        // calls, and no load starts until the permission grant below.
        mediaSelector = AlbumSelectionController()
        
        maxCount = intent.getIntExtra("extra_max_count", 20)
        needConfirm = intent.getBooleanExtra("extra_need_confirm", false)
        
        val bundle = intent.extras
        if (bundle != null) {
            // Reads the same key again, with -1 marking it absent, so a present value overrides;
            // createIntent(context, 1) gives maxCount 1 on either read.
            val extraMaxCount = bundle.getInt("extra_max_count", -1)
            if (extraMaxCount != -1) {
                maxCount = extraMaxCount
            }
        }
        
        mediaSelector?.init(adapter, maxCount, needConfirm, object : AlbumSelectionController.SelectionListener {
            override fun onSelectionChanged(items: List<AlbumItem>) {
                if (ListUtils.isEmpty(items)) {
                    // An empty selection hides the bottom bar with its count and confirm button.
                    binding.albumBottomLayout.container.visibility = View.GONE
                } else {
                    // Single-pick mode: with maxCount 1 and needConfirm false, the first selected
                    // item finishes the activity through confirmSelection, so the bottom bar is
                    // never shown.
                    if (maxCount == 1 && items.size == 1 && !needConfirm) {
                        confirmSelection()
                        return
                    }
                    binding.albumBottomLayout.tvCount.text = getString(R.string.album_selected_count, items.size)
                    binding.albumBottomLayout.container.visibility = View.VISIBLE
                }
            }
            
            override fun onItemSelected(itemPosition: Int, item: AlbumItem) {
                // Opens the preview for the tapped item with the current bucket, its position, the
                // limit and the current selection; the answer arrives in onActivityResult under
                // request code 13.
                RouteNavigator.startIntentForResult(this@AlbumActivity, AlbumPreviewActivity.createIntent(this@AlbumActivity, currentDirector, itemPosition, maxCount, mediaSelector?.getSelectedItems(), item), 13)
            }
            
            override fun onLimitReached(maxCount: Int) {
                ToastUtils.showShort(getString(R.string.album_selected_count_max_show, maxCount))
            }
        })
        
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(DimensionUtils.getDimensionPixelSize(this, R.dimen.divider_height), false))
        // The cast is nullable because the RecyclerView may have no animator; turning off change
        // animations lets updated cells rebind without the default cross-fade.
        val animator = binding.recyclerView.itemAnimator as SimpleItemAnimator?
        animator?.supportsChangeAnimations = false
        
        // Directories load only after the album permissions are granted; a denial shows a toast
        // and closes the picker.
        permissionHelper.requestPermissions(AlbumPermission.permissions(), object : PermissionRequester.PermissionCallback {
            override fun onGranted() {
                directorLoader?.loadAlbums()
            }

            override fun handleDenied(): Boolean {
                ToastUtils.showShort(R.string.permission_request_denied)
                finish()
                return true
            }
        })
    }
    
    private fun showArrowDown() {
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
            R.drawable.album_arrow_c, 0)
    }
    
    private fun onTitleClick(view: View) {
        // Index 2 of the relative drawables is the end position; only it is swapped to
        // album_arrow_p, while the start, top and bottom drawables are kept.
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(binding.tvTitle.compoundDrawablesRelative[0],
            binding.tvTitle.compoundDrawablesRelative[1],
            ContextCompat.getDrawable(binding.tvTitle.context, R.drawable.album_arrow_p),
            binding.tvTitle.compoundDrawablesRelative[3])
        directorPicker?.show(binding.titleBar)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    private fun onConfirmClick(view: View) {
        confirmSelection()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    fun confirmSelection() {
        val result = Intent()
        // Uses the same extra_data key that getResultItems reads back.
        result.putParcelableArrayListExtra("extra_data", mediaSelector?.getSelectedItems())
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13 && data != null) {
            val result = AlbumPreviewActivity.getSelectedItems(data)
            // An empty selection from the preview leaves this picker unchanged.
            if (ListUtils.isEmpty(result)) {
                return
            }
            // On RESULT_OK the preview's list becomes this activity's result; any other code keeps
            // the picker open, reloads directories and restores the preview's selection once
            // permission is granted again.
            if (resultCode == RESULT_OK) {
                val intent = Intent()
                intent.putParcelableArrayListExtra("extra_data", result)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                permissionHelper.requestPermissions(AlbumPermission.permissions(), object : PermissionRequester.PermissionCallback {
                    override fun onGranted() {
                        directorLoader?.loadAlbums()
                        mediaSelector?.setSelectedItems(result)
                    }

                    override fun handleDenied(): Boolean {
                        ToastUtils.showShort(R.string.permission_request_denied)
                        finish()
                        return true
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching binding here triggers the lazy inflation; setupContent runs before
        // bindListeners so the popup and selector exist before any click listener uses them.
        setContentView(binding.root)
        StatusBarUtils.updateStatusBarTheme(this)
        StatusBarUtils.resetNavigationBarColor(this)
        
        setupContent()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaSelector?.release()
        // Callbacks are cleared before dismiss, so dismissing here cannot reach
        // onDirectorySelected or showArrowDown through them.
        directorPicker?.setCallback(null)
        directorPicker?.setOnDismissListener(null)
        directorPicker?.dismiss()
    }
    
    private fun bindListeners() {
        // 标题栏点击事件
        binding.tvTitle.setOnClickListener(::onTitleClick)
        
        // 确认按钮点击事件
        binding.albumBottomLayout.btnOk.setOnClickListener(::onConfirmClick)
        
        // 返回按钮
        binding.btnBack.setOnClickListener(::onBackButtonClick)
    }

    companion object {
        /**
         * Only the limit is set, so needConfirm stays false for callers of this helper.
         */
        fun createIntent(context: Context?, maxCount: Int): Intent {
            return Intent(context, AlbumActivity::class.java).apply {
                putExtra("extra_max_count", maxCount)
            }
        }
        
        fun getResultItems(data: Intent): ArrayList<AlbumItem> {
            // Returns an empty list when the extra is absent.
            return data.getParcelableArrayListExtra<AlbumItem>("extra_data") ?: arrayListOf()
        }
    }
}
