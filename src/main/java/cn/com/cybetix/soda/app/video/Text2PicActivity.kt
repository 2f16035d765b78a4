/*
 * Builds a text-to-picture screen in code with Anko: an auto-sizing text field on a gradient
 * background, a row of color swatches and two buttons. Choosing a swatch sets the text color, and
 * the second button cycles the gradient behind the text. The first button captures the text area
 * as a bitmap, saves it, finishes the activity and opens the Aliyun short-video editor with one
 * PNG item. The fields selectedId, colorIndex, storyItems and autoSizeText are shared between the
 * build code and these handlers, so getContentView must run before any handler fires.
 */
package cn.com.cybetix.soda.app.video

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.widget.story.ColorPickerItem
import cn.com.cybetix.soda.framework.evolution.activity.BaseActivity
import app.view.addChildIf
import app.view.parseColor
import cn.com.cybetix.soda.framework.evolution.extensions.addUI
import cn.com.cybetix.soda.framework.evolution.extensions.captureBitmap
import cn.com.cybetix.soda.framework.evolution.extensions.dp
import cn.com.cybetix.soda.framework.evolution.extensions.hide
import cn.com.cybetix.soda.framework.evolution.extensions.setCursorDrawableRes
import cn.com.cybetix.soda.framework.evolution.extensions.setMaxLength
import cn.com.cybetix.soda.framework.evolution.extensions.setTextSizePx
import cn.com.cybetix.soda.framework.evolution.extensions.show
import cn.com.cybetix.soda.framework.evolution.extensions.sp
import cn.com.cybetix.soda.framework.evolution.view.EZUI
import util.BitmapUtil

import com.aliyun._soda.AliyunGlobal
import com.aliyun.svideo.base.AlivcEditorRoute
import com.aliyun.svideo.base.AlivcSvideoEditParam
import com.aliyun.svideo.base.MediaInfo
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs

import java.util.HashMap

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.button
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

class Text2PicActivity : BaseActivity() {
    /**
     * Color of the current swatch; each swatch is compared with it to mark the first selection,
     * and it is the storyItems key used to clear that selection.
     */
    var selectedId = "".parseColor()

    /**
     * Column index into both rows of gradientColors, kept between 0 and row 0's size minus one by
     * the modulo in the cycle button.
     */
    var colorIndex = 0

    /**
     * Swatches keyed by their parsed color. If a later item parses to the same color as an earlier
     * one, it replaces that entry, so only the last one can be cancelled.
     */
    val storyItems = HashMap<Int, ColorPickerItem>()
    /**
     * The same column in row 0 and row 1 forms one gradient pair, so both rows must have the same
     * length.
     */
    val gradientColors = arrayOf(
        arrayOf("", "", "", "", "", ""), arrayOf("", "", "", "", "", "")
    )
    /**
     * Assigned while the layout is being built, before any click or selection handler can read it.
     */
    lateinit var autoSizeText: AutoSizeEditTextView

    override fun getContentView(): View {
        val ui = AnkoContext.create(this)
        ui.apply {
            relativeLayout {
                val textContainer = relativeLayout {
                    autoSizeText = AutoSizeEditTextView(ui.ctx, sp(14), sp(50), dp(100)).apply {
                        EZUI.params<RelativeLayout.LayoutParams>(this, matchParent, matchParent)
                        setCursorDrawableRes(R.drawable.custom_cursor_shape)
                        backgroundDrawable = EZUI.gradientDrawable(
                            gradientColors[0][colorIndex],
                            gradientColors[1][colorIndex],
                            GradientDrawable.Orientation.TR_BL
                        )
                        gravity = Gravity.CENTER
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                        setTextSizePx(sp(50))
                        setMaxLength(300)
                        maxHeight = dp(100)
                    }
                    addUI(autoSizeText) {}
                }
                val iv = imageView {
                    backgroundColor = Color.RED
                    // Starts hidden and stacked above the text container, because later
                    // RelativeLayout children draw on top; it is shown only after a capture
                    // succeeds.
                    hide()
                    EZUI.params<RelativeLayout.LayoutParams>(this, matchParent, matchParent)
                }

                linearLayout {
                    gravity = Gravity.CENTER_HORIZONTAL
                    orientation = LinearLayout.HORIZONTAL
                    // A full-width 34dp strip placed by BottomCenterParams 150dp above the bottom,
                    // clear of the bottom-aligned save button.
                    EZUI.params<RelativeLayout.LayoutParams>(this, matchParent, dp(34), BottomCenterParams)
                    val colorFormattedString =
                        arrayOf("", "", "", "", "", "", "", "")
                    repeat(colorFormattedString.size) { i ->
                        val colorActionAutoResizeTextId = colorFormattedString[i].parseColor()
                        // The last argument marks this swatch as selected when its color equals
                        // selectedId at build time.
                        val stroyItem = ColorPickerItem(
                            Color.WHITE,
                            colorActionAutoResizeTextId,
                            dp(11.5f),
                            dp(15.5f),
                            dp(10.5f),
                            dp(12.5f),
                            colorActionAutoResizeTextId == selectedId
                        ).apply {
                            storyItems[colorActionAutoResizeTextId] = this
                            // Clear the old swatch before overwriting selectedId, because the
                            // lookup needs the old key; in the reverse order the newly chosen item
                            // would be cancelled.
                            onSelected {
                                // 取消其他选中的
                                storyItems[selectedId]?.cancelSelected()
                                selectedId = it
                                autoSizeText.textColor = it
                            }
                        }
                        // If addChildIf returns null, no size or margin is applied; otherwise each
                        // swatch is 31dp square.
                        addChildIf(stroyItem.renderedView)?.lparams(dp(31), dp(31)) {
                            // This runs once at build time: every swatch except the first selected
                            // one gets a 3dp left gap, and later selection changes do not alter
                            // the margins.
                            if (colorActionAutoResizeTextId != selectedId)
                                leftMargin = dp(3)
                        }
                    }

                }
                button {
                    text = ""
                    EZUI.params<RelativeLayout.LayoutParams>(this, matchParent, wrapContent, BottomParams)
                    onClick {
                        // Hiding the cursor first keeps it out of the captured bitmap.
                        autoSizeText.setCursorVisible(false)
                        // 截取文字区域并保存为图片
                        val bitmap = textContainer.captureBitmap()
                        // If the capture is null, nothing is saved or hidden, but the steps after
                        // this block still finish the activity and open the editor.
                        if (bitmap != null) {
                            iv.show()
                            textContainer.hide()
                            this@button.hide()
                            BitmapUtil.saveBitmap(bitmap, AliyunGlobal.INSTANCE.textPicTmpPath)
                        }
                        finish()

                        val mutableListOf: MutableList<MediaInfo> = mutableListOf()
                        // The editor receives this one PNG as a still item, and its thumbnail
                        // points at the same file.
                        val mediaInfo = MediaInfo().apply {
                            this.filePath = Environment.getExternalStorageDirectory().absolutePath + "/Soda/story/temp_text_pic.png"
                            this.thumbnailPath = this.filePath
                            this.title = ""
                            this.startTime = 0
                            this.duration = 30
                            this.addTime = System.currentTimeMillis()
                            this.isSquare = false
                            this.mimeType = "image/png"
                            this.type = 1
                            this.id = 1
                        }
                        mutableListOf.add(mediaInfo)

                        // GOP counts frames, so 125 at 25 fps puts keyframes 5 seconds apart.
                        val build = AlivcSvideoEditParam.Build()
                            .setRatio(2)
                            .setResolutionMode(3) //分辨率
                            .setHasTailAnimation(false) //不加片尾
                            .setEntrance("community")
                            .setCropMode(VideoDisplayMode.FILL) //裁剪模式
                            .setFrameRate(25)
                            .setGop(125)
                            .setBitrate(0)
                            .setVideoQuality(VideoQuality.HD) //质量
                            .setVideoCodec(VideoCodecs.H264_HARDWARE) //编码格式
                            .build()

                        // Passes the one-item list to the editor, after finish() has already been
                        // called in this handler.
                        AlivcEditorRoute.startEditorActivity(this@Text2PicActivity, build, mutableListOf, 0)
                    }
                }
                // This button gets no position rule here, unlike the save button.
                button {
                    text = ""
                    onClick {
                        // Wraps around: with six columns, index 5 becomes (5 + 1) % 6 = 0, which
                        // returns to the first gradient.
                        colorIndex = (colorIndex + 1) % gradientColors[0].size
                        autoSizeText.backgroundDrawable = EZUI.gradientDrawable(
                            gradientColors[0][colorIndex],
                            gradientColors[1][colorIndex],
                            GradientDrawable.Orientation.TR_BL
                        )
                    }
                }
            }
        }
        // Returns the root relativeLayout, the first view added to the AnkoContext.
        return ui.view
    }
}
