/*
 * Shows a full-screen preview of an avatar image and, when allowed, lets the user replace it. The
 * enter transition is postponed until Glide delivers the bitmap, and AvatarHandler then starts it
 * after a delay while holding the activity only weakly. The OK button runs a chain: request album
 * permissions, open the album picker (request 533), send the first pick to
 * ProfileEditAvatarActivity (request 534), then upload the edited file. A successful upload
 * returns its Uri to the caller. A single tap on the container goes back, and onDestroy disposes
 * the upload and cancels the pending transition start.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import app.account.AccountPrefs
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import cn.com.cybetix.soda.app.evolution.main.FixAppCompatActivity
import cn.com.cybetix.soda.app.evolution.main.profile.model.ProfileRepository
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.utils.MediaImageUtils
import cn.com.cybetix.soda.app.utils.NetworkErrorHandler
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.binding.ProfileAvatarPreviewBinding
import java.lang.ref.WeakReference
import app.permission.AlbumPermission
import app.permission.createRequesterForActivity
import com.bumptech.glide.request.target.ImageViewTarget

class ProfileAvatarPreviewActivity : FixAppCompatActivity() {
    companion object AvatarPreviewIntents {
        /**
         * Reads the Uri that the upload success callback in onActivityResult stores under
         * "extra_data".
         */
        fun getResultUri(intent: Intent): Uri? {
            return intent.getParcelableExtra("extra_data")
        }

        /**
         * The three values travel together as one AvatarPreviewArgs parcel, which onCreate
         * unpacks.
         */
        fun newIntent(context: Context?, uri: String, timestamp: Long, orientation: Int): Intent {
            val intent = Intent(context, ProfileAvatarPreviewActivity::class.java)
            intent.putExtra("extra_data", AvatarPreviewArgs(uri, timestamp, orientation))
            return intent
        }
    }

    /**
     * Created in onCreate only after the launch args were found; it holds the upload subscription
     * until onDestroy disposes it.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    /**
     * A property initializer, so it already exists when onCreate runs.
     */
    private val requestPermissionWrapper = createRequesterForActivity()
    private lateinit var binding: ProfileAvatarPreviewBinding
    /**
     * Created on the first bitmap delivery and reused afterwards; onDestroy cancels it and sets it
     * back to null.
     */
    private var handler: AvatarHandler? = null

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled request usually returns no data, so both request branches are skipped in
        // that case.
        if (data == null) {
            return
        }
        if (requestCode == 533 && resultCode == Activity.RESULT_OK) {
            val items = AlbumActivity.getResultItems(data)
            if (items.size > 0) {
                // Only the first picked item is used; its component4() is handed to the edit
                // screen as the uri.
                val uri = items[0]!!.component4()
                RouteNavigator.startIntentForResult(this,
                        ProfileEditAvatarActivity.newIntent(this, uri),
                        534)
            }
        } else if (requestCode == 534 && resultCode == Activity.RESULT_OK) {
            // If the edit screen returned no Uri, nothing happens. A null path is sent to the
            // upload as an empty string.
            val uri = ProfileEditAvatarActivity.getResultUri(data) ?: return
            disposables!!.add(ProfileRepository.uploadAvatar(this,
                    uri.path ?: "").subscribe({
                        // The new file is shown only after the upload succeeds. On failure the
                        // error goes to NetworkErrorHandler and the activity result is left unset.
                        binding.avatar.setImageDrawable(Drawable.createFromPath(uri.path))
                        val intent = Intent()
                        intent.putExtra("extra_data", uri)
                        this@ProfileAvatarPreviewActivity.setResult(RESULT_OK, intent)
                    },
                    {
                        NetworkErrorHandler.handleError(this@ProfileAvatarPreviewActivity, it)
                    })
            )
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileAvatarPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the bitmap arrives; AvatarHandler later calls
        // supportStartPostponedEnterTransition from the Glide target below.
        supportPostponeEnterTransition()

        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        StatusBarUtils.applyStatusBarStyle(this, Color.WHITE)
        StatusBarUtils.setNavBarColor(this, Color.parseColor("#44000000"))

        // With no args, setup stops here: no image load, no button or tap listeners, and
        // disposables stays null.
        val args = intent.getParcelableExtra<AvatarPreviewArgs>("extra_data") ?: return
        disposables = io.reactivex.disposables.CompositeDisposable()

        val request = Glide.with(this).asBitmap()
                .load(args.uri).apply(MediaImageUtils.colorOptions(args.orientation))
        request.into(object : ImageViewTarget<Bitmap>(binding.avatar) {
            override fun setResource(resource: Bitmap?) {
                binding.avatar.setImageBitmap(resource)

                // Keeps one handler, so repeated deliveries reuse the same runnable instead of
                // creating new ones.
                if (handler == null) {
                    handler = AvatarHandler(this@ProfileAvatarPreviewActivity)
                }
                handler!!.scheduleStartTransition()
            }
        })
        binding.btnOk.setOnClickListener { view ->
            requestPermissionWrapper.requestPermissionsWithSuccess(AlbumPermission.permissions()) {
                RouteNavigator.startIntentForResult(this,
                        AlbumActivity.createIntent(this, 1), 533)
            }
            // Tracking runs right after the permission request starts, whether or not permission
            // is then granted.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The change button is visible only when the timestamp value passed in equals the
        // signed-in user id; in every other case it is hidden.
        if (args.timestamp == AccountPrefs.getUserId(this)) {
            binding.btnOk.visibility = View.VISIBLE
        } else {
            binding.btnOk.visibility = View.GONE
        }
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                onBackPressed()
                return true
            }
        })
        // Returning true consumes every touch on the container, so only the gesture detector
        // reacts; a single tap up triggers back.
        binding.container.setOnTouchListener { v, event ->
            detector.onTouchEvent(event)
            true
        }
    }

    /**
     * Disposing ends any upload still in flight, so its callbacks cannot touch views after
     * destruction.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        disposables?.dispose()
        handler?.cancelPending()
        handler = null
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it. The
     * WeakReference keeps a delayed post from holding a destroyed activity in memory.
     */
    private class AvatarHandler
    (activity: ProfileAvatarPreviewActivity) : Handler() {
        private var pendingRunnable: Runnable? = null
        private val activityRef: WeakReference<ProfileAvatarPreviewActivity?>

        init {
            activityRef = WeakReference<ProfileAvatarPreviewActivity?>(activity)
        }

        // Clearing the reference also stops a post that is already queued from reaching the
        // activity.
        fun cancelPending() {
            if (pendingRunnable != null) {
                removeCallbacks(pendingRunnable!!)
            }
            activityRef.clear()
        }

        fun scheduleStartTransition() {
            if (pendingRunnable == null) {
                pendingRunnable = Runnable {
                    val activity = activityRef.get()
                    if (activity != null) {
                        activity.supportStartPostponedEnterTransition()
                    }
                }
            }
            // Each call queues the same runnable again after 300 ms; calling twice before it runs
            // queues two posts of it.
            postDelayed(pendingRunnable!!, 300)
        }
    }

    /**
     * The parcel order is uri, timestamp, orientation. createFromParcel asserts a non-null string,
     * which holds because uri is a non-null String when written.
     */
    private class AvatarPreviewArgs : Parcelable {
        val uri: String
        val timestamp: Long
        val orientation: Int

        constructor(uri: String, timestamp: Long, orientation: Int) {
            this.uri = uri
            this.timestamp = timestamp
            this.orientation = orientation
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(uri)
            out.writeLong(timestamp)
            out.writeInt(orientation)
        }

        class AvatarPreviewArgsCreator : Parcelable.Creator<AvatarPreviewArgs> {
            override fun createFromParcel(parcel: Parcel): AvatarPreviewArgs {
                return AvatarPreviewArgs(parcel.readString()!!, parcel.readLong(),
                        parcel.readInt())
            }

            override fun newArray(size: Int): Array<AvatarPreviewArgs?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AvatarPreviewArgs> = AvatarPreviewArgsCreator()
        }
    }
}
