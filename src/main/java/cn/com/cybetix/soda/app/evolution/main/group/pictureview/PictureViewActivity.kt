/*
 * Full-screen image pager that opens and closes with a shared-element transition. The starters put
 * a list of image paths and a start index into the intent. initView builds the pager on that
 * index, holds the enter transition until the pager is ready to draw, and fades in a black
 * backdrop. initData closes the screen when a drag-to-dismiss EditEvent arrives. On exit,
 * finishAfterTransition returns the current page, which callers read with getPosition, and the
 * shared-element callback points the return animation at that page's view.
 */
package cn.com.cybetix.soda.app.evolution.main.group.pictureview

import android.app.Activity
import android.app.SharedElementCallback
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment

import cn.com.cybetix.soda.app.utils.LogUtils
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import cn.com.cybetix.soda.app.widget.TransitionListenerAdapter
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import app.binding.MessagePhotoBinding
import edit.EditEvent
import app.events.EventHub
import ui.gallery.ImagePagerAdapter
import app.topic.detail.WindowUtils

import io.reactivex.disposables.CompositeDisposable

class PictureViewActivity : BaseActivity() {
    companion object {

        private const val EXTRA_DATA = "extra_data"

        /**
         * Acts only when the context is a BaseActivity. A null or any other context is silently
         * ignored. The request code is passed on so the caller can receive the position result set
         * in finishAfterTransition.
         */
        fun startForResult(
                context: Context?, options: ActivityOptionsCompat?,
                data: ArrayList<String>,
                which: Int,
                requestCode: Int
        ) {
            val bundle = Bundle().apply {
                putStringArrayList(extraDataKey, data)
                putInt(extraWhichKey, which)
            }
            when (context) {
                is BaseActivity -> {
                    val activity: Any = context
                    Intent(context, PictureViewActivity::class.java)
                            .apply {
                                putExtras(bundle)
                                when (activity) {
                                    is Fragment -> {
                                        RouteNavigator.startIntentWithOptions(activity.activity, this, requestCode, options)
                                    }
                                    is Activity -> {
                                        RouteNavigator.startIntentWithOptions(activity, this, requestCode, options)
                                    }
                                    else -> {
                                        LogUtils.logWarning("e", "only support startActivityForResult in Activity or Fragment.... ")
                                    }
                                }
                            }
                }
            }
        }

        /**
         * Unlike startForResult, it accepts any context and always passes request code 0.
         */
        fun start2(
                context: Context, options: ActivityOptionsCompat?,
                data: ArrayList<String>,
                which: Int,
        ) {
            val bundle = Bundle().apply {
                putStringArrayList(extraDataKey, data)
                putInt(extraWhichKey, which)
            }
            Intent(context, PictureViewActivity::class.java)
                    .apply {
                        putExtras(bundle)
                        RouteNavigator.startIntentWithOptions(context, this, 0, options)
                    }
        }

        private const val EXTRA_WHICH = "extra_which"

        private const val EXTRA_CURRENT_POSITION = "current_position"

        /**
         * Returns -1 when the result carries no position.
         */
        fun getPosition(data: Intent): Int {
            return data.getIntExtra(extraCurrentPositionKey, -1)
        }

        val extraCurrentPositionKey: String
            get() = EXTRA_CURRENT_POSITION

        val extraDataKey: String
            get() = EXTRA_DATA

        val extraWhichKey: String
            get() = EXTRA_WHICH
    }

    lateinit var binding: MessagePhotoBinding
    private lateinit var photoAdapter: ImagePagerAdapter

    /**
     * Set only in finishAfterTransition. The shared-element callback checks it so that it remaps
     * the element on exit only, never on enter.
     */
    var isExitingTransition = false
        private set
    /**
     * The page the viewer opened on, taken from the which extra.
     */
    var initialPosition = -1
        private set

    override fun finishAfterTransition() {
        // The flag and result are set before super.finishAfterTransition starts the return
        // transition, which calls onMapSharedElements.
        isExitingTransition = true
        val intent = Intent()
        intent.putExtra(extraCurrentPositionKey, binding.viewPager.currentItem)
        setResult(Activity.RESULT_OK, intent)
        super.finishAfterTransition()
    }

    override fun initData() {
        binding.viewPager.onMobileBackListener = {
            super.onBackPressed()
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // The subscription is stored under this activity as key in EventHub.subscribers;
        // onDestroy calls EventHub.unregister with the same key.
        val subscription = EventHub.bus.ofType(EditEvent::class.java).subscribe {
            // Only events with isDown set close the viewer, as posted by HackyViewPager after a
            // long downward drag.
            if (it.isDown) {
                onBackPressed()
            }
        }
        // Reuses this activity's existing composite if there is one, so several subscriptions
        // share a single entry.
        var compositeDisposable = EventHub.subscribers[this]
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
            EventHub.subscribers[this] = compositeDisposable
        }
        compositeDisposable.add(subscription)
    }

    override fun initView() {
        // Missing extras give an empty path list and start position 0.
        val paths = intent?.extras?.getStringArrayList(extraDataKey) ?: ArrayList<String>()
        val which = intent?.extras?.getInt(EXTRA_WHICH) ?: 0
        initialPosition = which

        photoAdapter = ImagePagerAdapter(paths)
        binding.viewPager.adapter = photoAdapter
        // Jumps without smooth scrolling, so the requested page is already current when the enter
        // transition runs.
        binding.viewPager.setCurrentItem(which, false)

        WindowUtils.setTranslucentStatusBar(this, 0)
        WindowUtils.addStatusBarPadding(binding.backButton)
        StatusBarUtils.setNavBarColor(this, 0xff000000.toInt())

        // When the transition starts, the backdrop is GONE while its alpha animates to 1 over 500
        // ms. It becomes visible when the transition ends. The listener removes itself, so it
        // handles only this first enter transition, and it also clears the pager's transitionName.
        window.sharedElementEnterTransition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: android.transition.Transition?) {
                binding.blackBgView.visibility = View.VISIBLE
                window.sharedElementEnterTransition.removeListener(this)
                binding.viewPager.transitionName = null
            }

            override fun onTransitionStart(transition: android.transition.Transition) {
                binding.blackBgView.visibility = View.GONE
                binding.blackBgView.animate().alpha(1f).setDuration(500).start()
            }
        })

        setEnterSharedElementCallback(sharedElementCallback)
        // Holds the enter transition until the pager's first pre-draw, so the shared element has a
        // laid-out target. The listener removes itself so it runs once, and returning true lets
        // that frame draw.
        postponeEnterTransition()
        binding.viewPager.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.viewPager.viewTreeObserver.removeOnPreDrawListener(this)
                binding.viewPager
                        .requestLayout()
                startPostponedEnterTransition()
                return true
            }
        })
    }

    override fun getContentView(): View {
        binding = MessagePhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * On exit, the mapping is replaced with the pager's primary view, named "images" plus its
     * current index. For example, page 3 becomes "images3", so the caller's view must use the same
     * name for the return animation to land on it. If there is no primary view, the default
     * mapping is kept.
     */
    private val sharedElementCallback: SharedElementCallback = object : SharedElementCallback() {
        override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
            if (isExitingTransition) {
                val selectedView: View? = photoAdapter.getPrimaryView()
                val currentPosition: Int = binding.viewPager.currentItem
                if (selectedView != null) {
                    if (initialPosition != currentPosition) {
                        names.clear()
                        selectedView.transitionName = "images$currentPosition"
                        names.add(selectedView.transitionName)
                        sharedElements.clear()
                        sharedElements[selectedView.transitionName] = selectedView
                    } else {
                        names.clear()
                        selectedView.transitionName = "images$currentPosition"
                        names.add(selectedView.transitionName)
                        sharedElements.clear()
                        sharedElements[selectedView.transitionName] = selectedView
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in initData, which is keyed by this activity.
        EventHub.unregister(this)
        super.onDestroy()
    }
}
