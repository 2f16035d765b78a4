/*
 * Derives editor and export sizes from the screen and launches the video editor for a single still
 * image. Width is either the screen width or the fixed 720-pixel export width. Height is the
 * framework's screen height, or on MIUI the real display height minus the status bar. For export,
 * height is scaled by the 720/screenWidth factor so the screen's aspect ratio is kept.
 */
package com.aliyun._soda

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.WindowManager
import androidx.core.content.ContextCompat
import cn.com.cybetix.soda.framework.evolution.context.AppContexts
import cn.com.cybetix.soda.framework.evolution.view.GradientViewHelper
import com.aliyun.apsara.alivclittlevideo.constants.DefaultSvideoParam
import com.aliyun.apsaravideo.music.utils.NotchScreenUtil
import com.aliyun.svideo.base.AlivcEditorRoute
import com.aliyun.svideo.base.AlivcSvideoEditParam
import com.aliyun.svideo.base.MediaInfo
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs

class AliyunUtils {
    companion object{
        const val OutPutWidth = 720
        /**
         * Wraps the image at path as the only media entry, using the file itself as its thumbnail
         * and a fixed duration of 100. It then starts the editor, whose result comes back under
         * requestCode.
         */
        fun goToEditFromImg(act:Context,path:String,requestCode:Int)
        {
            Log.d("record_activity","startEditorActivity 2")
            val editorParam = AlivcSvideoEditParam.Build()
                    // video ratio
                    .setRatio(2).setResolutionMode(3)
                    .setIsOpenCrop(false).setHasTailAnimation(false)
                    .setEntrance("community")
                    // crop mode
                    .setCropMode(DefaultSvideoParam.Crop.CROP_MODE)
                    //  frame_rate
                    .setFrameRate(30).setGop(5)
                    //  bit_rate
                    .setBitrate(2500).setVideoQuality(VideoQuality.HD).setVideoCodec(VideoCodecs.H264_HARDWARE).build()

            val recordInfo = MediaInfo()
            recordInfo.filePath = path
            //缩略图
            recordInfo.thumbnailPath = recordInfo.filePath
            recordInfo.title = ""
            recordInfo.startTime = 0
            recordInfo.duration = 100
            recordInfo.addTime = System.currentTimeMillis()
            recordInfo.isSquare = false
            recordInfo.mimeType = "image/png"
            recordInfo.type = 1
            recordInfo.id = 1
            val mediaList = arrayListOf(recordInfo)
            AlivcEditorRoute.startEditorActivity(act, editorParam, mediaList, requestCode)
        }
        fun outputRatio(): Float{
            // Scale from screen pixels to export pixels; for a 1080-wide screen this is 720/1080 ≈
            // 0.667.
            return OutPutWidth*1.0f/ GradientViewHelper.builder.screenWidth().toFloat()
        }
        fun outputHeight(exportVid:Boolean = false): Int {
            val context = AppContexts.AppContextProvider.context()
            if(context==null)return if(exportVid)adjustHeight(GradientViewHelper.builder.screenHeight()) else GradientViewHelper.builder.screenHeight()
            // Off MIUI the framework's screen height is used as is; on MIUI it is measured from
            // the real display size instead.
            if (!NotchScreenUtil.checkMiUI(context)) {
                return if(exportVid)adjustHeight(GradientViewHelper.builder.screenHeight())else GradientViewHelper.builder.screenHeight()
            }
            val point = Point()

            ContextCompat.getSystemService(context, WindowManager::class.java)
                    ?.apply {
                        defaultDisplay.getRealSize(point)
                    }
            // Subtracts the system status bar height, found by resource name in the android
            // package.
            val height = point.y - context.resources.getDimensionPixelSize(context.resources.getIdentifier("status_bar_height", "dimen", "android"))
            return if(exportVid)adjustHeight(height) else height
        }

        fun outputWidth(exportVid:Boolean = false): Int {
            return if(exportVid) OutPutWidth else GradientViewHelper.builder.screenWidth()
        }
        private fun adjustHeight(value:Int):Int{
            // Keeps the screen's aspect ratio at 720 wide: a 1080×2340 screen gives
            // round(2340/1080×720) = 1560.
            val ret = Math.round(value * 1.0f / GradientViewHelper.builder.screenWidth().toFloat() * outputWidth(true))
            Log.d("story","adjustHeight:$ret")
            return ret
        }
    }
}
