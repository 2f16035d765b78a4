/*
 * Hosts a demo screen whose buttons each exercise one piece of the framework: page tracking,
 * event-bus messages, network requests, parcelable results and launching other activities.
 * initReact does the work. It logs the display sizes, fills the binding's views, wires the buttons
 * to handlers, subscribes to three event types on KBus and inserts a navigation bar at the top of
 * the root layout. Most launch handlers go through startWithTracker or startFromView, which put
 * the current page's tracker under BaseActivity.trackerKey. Subscriptions are keyed on this
 * activity and are dropped in onDestroy, and launches made with request code 1 report back through
 * onActivityResult.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import cafe.adriel.kbus.KBus

import app.binding.SampleBinding
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.UserInfoResponse
import cn.com.cybetix.soda.app.main.WebActivity
import cn.com.cybetix.soda.app.utils.ActivityHelper
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.app.video.Text2PicActivity
import cn.com.cybetix.soda.framework.evolution.sample.activity.StoryCoverFragment
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import cn.com.cybetix.soda.framework.evolution.activity.EventTracker
import cn.com.cybetix.soda.framework.evolution.activity.TrackedFragment
import cn.com.cybetix.soda.framework.evolution.entity.Entity
import cn.com.cybetix.soda.framework.evolution.entity.Result
import cn.com.cybetix.soda.framework.evolution.entity.ResultList
import cn.com.cybetix.soda.framework.evolution.event.UrlEvent
import cn.com.cybetix.soda.framework.evolution.context.AppContexts
import cn.com.cybetix.soda.framework.evolution.sample.api.SampleApi
import cn.com.cybetix.soda.framework.evolution.service.network.http.HttpRequests
import cn.com.cybetix.soda.framework.evolution.service.network.http.MapParams
import cn.com.cybetix.soda.framework.evolution.service.network.http.defaultBaseUrl
import cn.com.cybetix.soda.framework.evolution.log.Logger
import cn.com.cybetix.soda.framework.evolution.util.parseColor
import cn.com.cybetix.soda.framework.evolution.view.GradientViewHelper
import cn.com.cybetix.soda.framework.evolution.view.bar.NavigationBar

import com.aliyun.apsara.alivclittlevideo.constants.DefaultSvideoParam
import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity
import com.aliyun.svideo.editor.MediaActivity

import density.DensityUtils

import kotlinx.android.parcel.Parcelize

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast

class SampleActivity1 : BaseActivity() {

    companion object {}

    lateinit var binding: SampleBinding

    /**
     * Evaluated once, on first access: if net is null at that moment the lazy value stays null,
     * and later reads return that cached null without retrying.
     */
    val sampleService: SampleApi? by lazy {
        net?.run {
            create(SampleApi::class.java)
        }
    }

    /**
     * Both sizes are computed from the application context when the activity object is
     * constructed, not from the activity's own resources.
     */
    private val coverInset: Float = DensityUtils.dpToPx(Utils.getApp(), 3).toFloat()
    private val coverSize: Float = DensityUtils.dpToPx(Utils.getApp(), 97).toFloat()
    /**
     * RectF takes right and bottom edges, not a width and height, so the rect's sides measure
     * coverSize minus coverInset; for example a 6px inset and a 194px size give a 188px square
     * starting at (6, 6).
     */
    private val coverRect = RectF(coverInset, coverInset, coverSize, coverSize)

    /**
     * Built per activity instance during construction; only its renderedView is used, and
     * initReact adds it to storyContainer.
     */
    val storyItems = StoryCoverFragment(
        parseColor(""),
        DensityUtils.dpToPx(Utils.getApp(), 3).toFloat(),
        70f,
        380f,
        coverRect
    )

    /**
     * Posted by onMessageClick; the subscriber registered in initReact shows txt as a toast.
     */
    data class EventToShowMessageInSampleActivity1(val txt: String)

    /**
     * Carries no data; posted by onOtherMessageClick, and its subscriber does nothing.
     */
    class EmptyEvent

    class SampleParams(
        var int_var: Int = 1,
        var str_var: String = "str2",
        var option_str: String? = null,
        var option_str2: String? = null
    ) : MapParams

    @Parcelize
    class InnerObject(
        val k1: String? = "",
        val k2: String? = "default"
    ) : Entity

    /**
     * Item type that fetchSampleData parses into a ResultList. belong_to_theme and inner_obj have
     * no defaults, so every constructor call must pass them.
     */
    @Parcelize
    class FeedRecommentItem(
        val id: Long? = 33,
        val belong_to_theme: String?,
        val desc: String? = "",
        val inner_obj: List<InnerObject>?
    ) : Entity

    /**
     * binding is lateinit, and initReact reads it, so this must have run before initReact or the
     * read throws UninitializedPropertyAccessException.
     */
    override fun layoutView(): View {
        this.binding = SampleBinding.inflate(layoutInflater)
        return this.binding.root
    }

    override fun onConfigCurrentPageNameForTrack(): String {
        return "PageName1"
    }

    override fun onConfigEventTrack() {
        super.onConfigEventTrack()

        // tracker is nullable, so when there is no tracker no create event is recorded.
        this.tracker?.trackEvent("PageName1_Create")
    }

    override fun initUI() {
    }

    /**
     * Logs six readings of the display size. getRealSize and getRealMetrics report the full
     * display, while the other calls can report a smaller area that leaves out system decoration.
     */
    fun showDisplayInfo() {
        // 1.Display宽高(已过期)
        val m = windowManager.defaultDisplay
        val width = m.width
        val height = m.height
        Logger.debug("width = $width,height = $height")

        // 2.Point
        val point = Point()
        this.windowManager.defaultDisplay.getSize(point)
        val widthPoint = point.x
        val heightPoint = point.y
        // The two values are joined with no separator, so 1080 by 1920 is logged as "10801920";
        // the same holds for the real-size line below.
        Logger.debug("$widthPoint$heightPoint")

        // 3.Rect
        val rect = Rect()
        windowManager.defaultDisplay.getRectSize(rect)
        val left = rect.left
        val top = rect.top
        val wRight = rect.right
        val bottom = rect.bottom
        Logger.debug("left = $left,top = $top,right = $wRight,bottom = $bottom")

        // 4.DisplayMetrics
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val widthPixels = dm . widthPixels
        val heightPixels = dm.heightPixels
        Logger.debug("widthPixels = $widthPixels,heightPixels = $heightPixels")

        // 5.真实尺寸RealSize
        val pointRealSize  = Point()
        windowManager.defaultDisplay.getRealSize(pointRealSize)
        val realWidth = pointRealSize.x
        val realHeight = pointRealSize.y
        Logger.debug("$realWidth$realHeight")

        // 6.RealMetrics
        val realMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(realMetrics)
        val widthPixel2 = realMetrics.widthPixels
        val heightPixel2 = realMetrics.heightPixels
        Logger.debug("widthPixel2 = $widthPixel2,heightPixel2 = $heightPixel2")
    }

    override fun initReact() {
        showDisplayInfo()

        binding.let { binding ->

            binding.displayInfo.text =
                "${GradientViewHelper.startColor()}, ${GradientViewHelper.endColor()}"

            // Puts the cover fragment's view into the layout's story container.
            binding.storyContainer.addView(storyItems.renderedView)

            binding.aliAuthRefreshVideo.onClick { }

            binding.aliPlayVideoAuth.onClick { }

            binding.aliAuthImageUpload.onClick { }

            binding.aliAuthVideoUpload.onClick { }

            binding.testAutoQuery.onClick { }

            binding.testAutoSizeText.onClick {
                val activity: BaseActivity? = this@SampleActivity1
                val pageTracker = activity?.tracker
                val context: Context? = activity
                // Without a page context the app context is used and a new task is required.
                val from = context ?: AppContexts.context() ?: return@onClick
                val intent = Intent(from, Text2PicActivity::class.java)
                // The tracker extra is added only when this page has a tracker, so the started
                // page may receive none.
                if (pageTracker != null) {
                    intent.putExtra(BaseActivity.trackerKey, pageTracker)
                }
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Passes -1 here, while the result launches pass 1, the request code
                // onActivityResult checks.
                ActivityHelper.start(from, intent, -1, null)
            }

            binding.testImportMedia.onClick {
                // These extras are handed to MediaActivity as they stand, and the intent is
                // started directly rather than through ActivityHelper.
                Intent(this@SampleActivity1, MediaActivity::class.java).apply {
                    putExtra("video_ratio", 2)
                    putExtra("crop_mode", DefaultSvideoParam.Editor.VIDEO_SCALE)
                    putExtra("video_quality", DefaultSvideoParam.Editor.VIDEO_QUALITY)
                    putExtra("video_framerate", 30)
                    putExtra("video_gop", 5)
                    putExtra("video_bitrate", 3000)
                    putExtra("entrance", "community")
                }.run { startActivity(this) }
            }

            binding.testVideoPlayer.onClick {  }

            binding.testVideoProfile.onClick {  }

            binding.testVideoRecorder.onClick {
                AlivcSvideoRecordActivity.startRecord(this@SampleActivity1, "community")
            }

            binding.testStoryEdit.setOnClickListener(::onStoryEditClick)
            binding.testStoryEditPhoto.setOnClickListener(::onStoryEditPhotoClick)
            binding.testEventMessage.setOnClickListener(::onMessageClick)
            binding.testEventEmpty.setOnClickListener(::onOtherMessageClick)

            binding.testStartSample2.setOnClickListener(::onSampleClick)
            binding.testStartSample2FromView.setOnClickListener(::onSampleViewClick)
            binding.testStartSample2ForResult.setOnClickListener(::onSampleResultClick)
            binding.testStartSample1.setOnClickListener(::onStartClick)
            binding.testNetwork.setOnClickListener { view -> onApplyClick(binding, view) }


            // Each subscription uses this activity as its key, which lets onDestroy remove all
            // three with one unsubscribe call.
            KBus.subscribe<EventToShowMessageInSampleActivity1>(this@SampleActivity1) { event ->
                toast(event.txt)
            }

            KBus.subscribe<EmptyEvent>(this@SampleActivity1) { }

            binding.testParcelResult.setOnClickListener(::onCustomClick)

            // The subscriber ignores the event's URL and always shows the same dialog; the
            // trailing lambda shows a "confirm" toast.
            KBus.subscribe<UrlEvent>(this@SampleActivity1) {
                SampleDialog.show(
                    this@SampleActivity1,
                    "title",
                    "messsage",
                    false,
                    null,
                    "",
                    null
                ) {
                    toast("confirm")
                }
            }

            binding.testUrlEvent.setOnClickListener(::onBaiduClick)
            binding.testCrash.setOnClickListener(::onDivideClick)
            binding.testWeb.setOnClickListener(::onWebClick)
            binding.testScheme.setOnClickListener { onSchemeClick(binding, it) }
            binding.testEmpty.setOnClickListener(::onEmptyClick)
            // Declared outside the run block so that the block can assign them.
            var leftView: TextView? = null
            var rightViewBtn: View? = null

            NavigationBar().run {
                // rightViewBtn holds the whole view returned by renderIfNeed. That same view is
                // inserted at index 0 of rootView, full width and 64dp high, above the existing
                // children, and the "right view" click handler is attached to it.
                rightViewBtn = this.renderIfNeed()
                binding.rootView.addView(
                    rightViewBtn,
                    0,
                    LinearLayout.LayoutParams(
                        matchParent,
                        DensityUtils.dpToPx(this@SampleActivity1, 64f)
                    )
                )
                binding.rootView.backgroundColor = parseColor("")
                leftView = this.titleView()
                leftView?.text = "hello world"
                // Anko's onClick runs the handler as a coroutine on the main thread, so the toast
                // can be shown directly.
                rightViewBtn?.onClick {
                    Toast.makeText(this@SampleActivity1, "right view click from coroutine", Toast.LENGTH_SHORT).show()
                }
                this.leftButton()?.onClick {
                    Toast.makeText(this@SampleActivity1, "left view click from coroutine", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    private fun onSchemeClick(binding: SampleBinding, view: View) {
        binding.testScheme.text = null
        // If no installed activity handles this scheme, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("sample-app://host.example/home")))
    }

    private fun onEmptyClick(view: View) {
    }

    private fun onBaiduClick(view: View) {
        // Delivered to the UrlEvent subscriber set up in initReact, which opens the dialog.
        KBus.post(UrlEvent("http://www.baidu.com"))
    }

    private fun onDivideClick(view: View) {
        // Integer division by zero throws ArithmeticException on every click, and nothing here
        // catches it.
        val i = 1 / 0
    }

    private fun onWebClick(view: View) {
        WebActivity.start(this, "", "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only launches made with request code 1 that come back with RESULT_OK and an intent are
        // handled; the toast shows the "result_req" string only when that extra exists.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null) {
            data.getStringExtra("result_req")?.let {
                Toast.makeText(this@SampleActivity1, it, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDestroy() {
        // Removes every KBus subscription keyed on this activity, so events posted later no longer
        // reach a destroyed page.
        KBus.unsubscribe(this)
        super.onDestroy()
    }

    private fun onCustomClick(view: View) {
        fetchSampleData()
    }

    /**
     * Starts a list fetch through dataList, then two background requests. In each request the raw
     * response string is parsed, unwrapped and handed to a callback.
     */
    private fun onApplyClick(binding: SampleBinding, view: View) {
        dataList(sampleService?.fetchList("", 0)) { }
        binding.doAsync { }

        val onUserInfo: (UserInfoResponse?) -> Unit = { }
        val onUserInfoResult: (Result<UserInfoResponse>?) -> Unit = { result ->
            onUserInfo(result?.result)
        }
        HttpRequests.doAsync {
            val host = defaultBaseUrl()
            val onResponse: (String?) -> Unit = { response ->
                onUserInfoResult(response?.let {
                    Result.fromJson<UserInfoResponse>(it, dataClz = UserInfoResponse::class.java)
                })
            }
            // If client() is null the request yields null, and the chain passes null down to
            // onUserInfo; parsing and the callbacks run inside the same doAsync block.
            onResponse(HttpRequests.client()?.request(host, "app/v1/user/profile/82631", null, null))
        }

        // Sent as the query parameters of the following request; the profile request sends none.
        val params = mapOf("offset" to "0")
        val onFollowing: (List<UserInfo?>?) -> Unit = { }
        val onFollowingResult: (ResultList<UserInfo>?) -> Unit = { list ->
            onFollowing(list?.results)
        }
        HttpRequests.doAsync {
            val host = defaultBaseUrl()
            val onResponse: (String?) -> Unit = { response ->
                onFollowingResult(response?.let {
                    ResultList.fromJson<UserInfo>(it, dataClz = UserInfo::class.java)
                })
            }
            // The response is parsed as a ResultList of UserInfo, and onFollowing receives its
            // results list, or null when the response or the parse is null.
            onResponse(HttpRequests.client()?.request(host, "app/v1/user/following", params, null))
        }
    }


    private fun onStartClick(view: View) {
        // Relaunches this same activity class from the page that hosts the clicked view, with no
        // extras and no result expected.
        startFromView(view, SampleActivity1::class.java, null, false)
    }

    private fun onSampleResultClick(view: View) {
        val data = Bundle()
        data.putString("key_str", "str from sample1 with view for result with reqcode=1")
        // forResult true makes startFromView launch with request code 1, so the reply reaches
        // onActivityResult.
        startFromView(view, SampleActivity2::class.java, data, true)
    }

    fun fetchSampleData() {
        val list = ResultList.fromJson<FeedRecommentItem>(
            "",
            dataClz = FeedRecommentItem::class.java
        )

        // Logs the parsed list serialized back to JSON, or null when parsing gave null.
        Logger.log(list?.toJson())

        val data = Bundle()
        // The parsed list travels to SampleActivity2 as a parcelable extra under "feed_result".
        data.putParcelable("feed_result", list)
        val pageTracker = tracker
        val context: Context = this
        val intent = Intent(context, SampleActivity2::class.java)
        if (pageTracker != null) {
            intent.putExtra(BaseActivity.trackerKey, pageTracker)
        }
        intent.putExtras(data)
        val source: Any = context
        // The context is this activity, so the Activity branch is the one taken, launching with
        // request code 1.
        if (source is Fragment) {
            ActivityHelper.start(source.activity, intent, 1, null)
        } else if (context is Activity) {
            ActivityHelper.start(context, intent, 1, null)
        } else {
            Logger.error("only support startActivityForResult in Activity or Fragment.... ")
        }
    }

    private fun onSampleViewClick(view: View) {
        val data = Bundle()
        data.putString("key_str", "str from sample1 with view")
        startFromView(view, SampleActivity2::class.java, data, false)
    }

    private fun onSampleClick(view: View) {
        val data = Bundle()
        data.putString("key_str", "str from sample1")
        // Plain start: key_str is the only extra besides the tracker, and no result is expected.
        startWithTracker(SampleActivity2::class.java, data)
    }

    private fun onStoryEditClick(view: View) {
        startWithTracker(StoryEditActivity::class.java, null)
    }

    private fun onStoryEditPhotoClick(view: View) {
        startWithTracker(StoryEditPhotoActivity::class.java, null)
    }

    private fun onMessageClick(view: View) {
        KBus.post(EventToShowMessageInSampleActivity1("message"))
    }

    private fun onOtherMessageClick(view: View) {
        KBus.post(EmptyEvent())
    }

    // Starts the target from this activity, passing its tracker along.
    private fun startWithTracker(target: Class<out Activity>, extras: Bundle?) {
        val pageTracker = tracker
        val context: Context = this
        val intent = Intent(context, target)
        if (pageTracker != null) {
            intent.putExtra(BaseActivity.trackerKey, pageTracker)
        }
        if (extras != null) {
            intent.putExtras(extras)
        }
        // Starts with -1 from this activity, so onActivityResult never sees this launch.
        ActivityHelper.start(context, intent, -1, null)
    }

    // Resolves the page hosting the view and starts the target from it, passing that page's tracker along.
    private fun startFromView(view: View, target: Class<out Activity>, extras: Bundle?, forResult: Boolean) {
        // The view's context may be a theme wrapper around the page rather than the page itself.
        var context: Context = view.context ?: return
        // Unwraps a single layer: a view inflated with a theme wrapper around the activity
        // resolves to that activity. A context wrapped twice keeps its outer wrapper, matches
        // neither host branch below, and the launch stops after logging an error.
        if (context !is Activity && (context as Any) !is Fragment) {
            if (context is androidx.appcompat.view.ContextThemeWrapper) {
                context = context.baseContext
            } else if (context is ContextThemeWrapper) {
                context = context.baseContext
            }
        }
        val host: Any = context
        val page: Context?
        val pageTracker: EventTracker?
        if (host is TrackedFragment) {
            // For a fragment host, the fragment's activity is the page and the fragment supplies
            // the tracker; the activity may be null, which leads to the fallback below.
            page = host.getActivity()
            pageTracker = host.pageTracker()
        } else if (host is BaseActivity) {
            page = host
            pageTracker = host.tracker
        } else {
            Logger.error("is limited!!!!")
            return
        }
        // Without a page context the app context is used and a new task is required.
        val from = page ?: AppContexts.context() ?: return
        val intent = Intent(from, target)
        if (pageTracker != null) {
            intent.putExtra(BaseActivity.trackerKey, pageTracker)
        }
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, which is added only
        // when there is no page.
        if (page == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (extras != null) {
            intent.putExtras(extras)
        }
        // Launches that expect no result go out with -1, and the method ends there.
        if (!forResult) {
            ActivityHelper.start(from, intent, -1, null)
            return
        }
        // With a page activity this reaches the Activity branch with request code 1. If the
        // application context was used instead, it is neither Fragment nor Activity, so only an
        // error is logged and nothing starts.
        val source: Any = from
        if (source is Fragment) {
            ActivityHelper.start(source.activity, intent, 1, null)
        } else if (from is Activity) {
            ActivityHelper.start(from, intent, 1, null)
        } else {
            Logger.error("only support startActivityForResult in Activity or Fragment.... ")
        }
    }
}
