/*
 * Shows a swipeable, full-screen gallery of chat image attachments on a black background. Callers
 * go through start(), which packs the list and a starting index into the Intent. onCreate reads
 * them back and builds one ImagePreviewFragment per attachment through PhotoPagerAdapter.
 */
package cn.com.cybetix.soda.app.evolution.main.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import app.binding.ChatMessagePhotoActivityBinding
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import kotlin.properties.Delegates

/**
 * A [androidx.appcompat.app.AppCompatActivity] that shows images on a ViewPager.
 */
internal class ChatMessagePhotoActivity : AppCompatActivity() {
  /**
   * Delegates.notNull throws if read before onCreate assigns it, so no view code may touch it
   * earlier.
   */
  private var binding: ChatMessagePhotoActivityBinding by Delegates.notNull()

  private fun onBackClick(view: View) {
    onBackPressed()
  }

  /* ----------------------------- implement ----------------------------- */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ChatMessagePhotoActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Without the list extra the method stops here, leaving only the inflated layout with no pager
    // adapter or back handling.
    val data = intent.getSerializableExtra(EXTRA_DATA) ?: return
    StatusBarUtils.setStatusBarColorAdaptive(this, Color.BLACK)
    StatusBarUtils.setNavBarColor(this, Color.BLACK)
    binding.btnBack.setOnClickListener(::onBackClick)
    // The extra must deserialize as an ArrayList, which holds when it was put by start().
    val images = data as ArrayList<*>
    // A limit of size minus one keeps every page's fragment alive, so swiping back never rebuilds
    // an image. With 5 images the limit is 4.
    binding.viewPager.offscreenPageLimit = images.size - 1
    binding.viewPager.adapter = PhotoPagerAdapter(supportFragmentManager, images)
    val which = intent.getIntExtra(EXTRA_WHICH, 0)
    // Passing false jumps straight to the chosen page with no scroll animation. The index defaults
    // to 0 when absent.
    binding.viewPager.setCurrentItem(which, false)
  }

  private class PhotoPagerAdapter(fm: FragmentManager, private val list: ArrayList<*>) :
    FragmentPagerAdapter(fm) {
    override fun getCount() = list.size
    /**
     * Each element is cast to ImageAttachment, so the list may hold nothing else.
     */
    override fun getItem(position: Int): ImagePreviewFragment =
      ImagePreviewFragment.newInstance(list[position] as ImageAttachment)
  }

  companion object {

    private const val EXTRA_DATA = "extra_data"
    private const val EXTRA_WHICH = "extra_which"

    /**
     * Show images from [ImageAttachment].
     * @param context Context.
     * @param list Array list contains all images need to show.
     * @param which Which one needs to show when start activity.
     */
    fun start(context: Context, list: ArrayList<ImageAttachment>, which: Int) {
      val starter = Intent(context, ChatMessagePhotoActivity::class.java)
      starter.putExtra(EXTRA_DATA, list)
      starter.putExtra(EXTRA_WHICH, which)
      context.startActivity(starter)
    }
  }
}
