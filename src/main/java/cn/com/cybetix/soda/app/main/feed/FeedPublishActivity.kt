/*
 * Hosts the album picker and a title-bar popup for choosing which media bucket the picker shows.
 * On first creation it adds FeedAlbumFragment and then asks for album permissions. When they are
 * granted, the directory loader fills the popup; when they are denied, the screen closes with a
 * toast. Choosing a bucket renames the title and posts the bucket as a sticky EventBus event,
 * which the fragment picks up to reload its grid. Opening the popup flips the title arrow, and the
 * popup's dismiss listener flips it back.
 */
package cn.com.cybetix.soda.app.main.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.main.album.DirectoryPopup
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.framework.album.feedvideo.FeedVideoAndImageAlbumDirectorLoaderManager
import cn.com.cybetix.soda.framework.album.image.AlbumDirectorLoaderManager
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.FeedPublishActivityBinding
import app.media2.Bucket
import org.greenrobot.eventbus.EventBus
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import androidx.appcompat.content.res.AppCompatResources

class FeedPublishActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, FeedPublishActivity::class.java)
        }
    }

    /**
     * Created in onCreate and dismissed in onDestroy.
     */
    private var albumHelper: DirectoryPopup? = null
    private val permissionHelper = createRequesterForActivity()

    /**
     * Lazy, so the view is inflated on first access, which onCreate triggers through
     * setContentView before any listener reads it.
     */
    val binding: FeedPublishActivityBinding by lazy {
        FeedPublishActivityBinding.inflate(layoutInflater)
    }

    private fun initListeners() {
        binding.btnBack.setOnClickListener { handleBackClick(it) }
        binding.tvTitle.setOnClickListener { handleTitleClick(it) }
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleTitleClick(view: View) {
        // Only the end slot gets a drawable here and the other three are cleared; updateTitleArrow
        // later restores the closed arrow while keeping whatever the other slots hold.
        binding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.album_arrow_p, 0)
        albumHelper?.show(binding.titleBar)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun updateTitleArrow() {
        with(binding.tvTitle) {
            val arrowRes = R.drawable.album_arrow_c
            // Index 2 of the relative drawables is the end slot; slots 0, 1 and 3 are passed back
            // unchanged.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                compoundDrawablesRelative[0],
                compoundDrawablesRelative[1],
                if (arrowRes == 0) null else AppCompatResources.getDrawable(context, arrowRes),
                compoundDrawablesRelative[3]
            )
        }
    }

    override fun finish() {
        super.finish()
        // Replaces the default exit transition on every finish, including the one after a
        // permission denial.
        overridePendingTransition(R.anim.anim_without_anim, R.anim.activity_fade_bottom_out)
    }

    override fun onBackPressed() {
        // Marks the result as cancelled before the default back handling runs.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColorAdaptive(this,
            ContextCompat.getColor(this, R.color.day_ff_night_10))
        StatusBarUtils.setNavBarColor(this,
            ContextCompat.getColor(this, R.color.day_ff_night_10))
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_stub, FeedAlbumFragment.createIntent())
            transaction.commit()
        }
        albumHelper = DirectoryPopup(this)
        albumHelper?.setCallback(object : DirectoryPopup.OnDirectorySelectedListener {
            override fun onDirectorySelected(directory: Bucket?) {
                if (directory == null) {
                    return
                }
                when {
                    // An isAll bucket uses a string resource, an isSpecial bucket a fixed literal
                    // title, and any other bucket its display name.
                    directory.isAll -> {
                        binding.tvTitle.setText(R.string.album_director_all)
                    }
                    directory.isSpecial -> {
                        binding.tvTitle.text = "全部视频"
                    }
                    else -> {
                        binding.tvTitle.text = directory.displayName
                    }
                }
                // Posted as sticky so the fragment still receives the bucket if it is paused and
                // unregistered at post time; the fragment removes the event once it has handled
                // it.
                EventBus.getDefault().postSticky(directory)
            }
        })
        albumHelper?.setOnDismissListener {
            updateTitleArrow()
        }
        // Loaded directories feed the popup's list; a reset leaves the popup as it is.
        val albumLoaderManager = FeedVideoAndImageAlbumDirectorLoaderManager(this)
        albumLoaderManager.setCallback(object : AlbumDirectorLoaderManager.Callback {
            override fun onReset() {
            }

            override fun onLoaded(cursor: Cursor?) {
                albumHelper?.updateCursor(cursor)
            }
        })
        // Albums load only after permission is granted; on denial the screen shows a toast and
        // finishes.
        permissionHelper.requestPermissions(AlbumPermission.permissions(), object : PermissionRequester.PermissionCallback {
            override fun onGranted() {
                albumLoaderManager.loadAlbums()
            }

            override fun handleDenied(): Boolean {
                ToastUtils.showShort(R.string.permission_request_denied)
                finish()
                return true
            }
        })
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the popup so it does not outlive the activity's window.
        albumHelper?.dismiss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the fragment's later reads of activity.intent, for route
        // data and publish extras, see the newest one.
        setIntent(intent)
    }

}
