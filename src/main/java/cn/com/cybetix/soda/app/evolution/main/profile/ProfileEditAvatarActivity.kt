/*
 * Lets the user crop a local image file into a square avatar and returns the cropped file's Uri to
 * the caller. The caller builds the launch intent with newIntent, passing a file path under
 * extra_data. onCreate loads that source, with a new JPEG in the cache directory as the output,
 * into the uCrop view. Pressing OK crops and saves, and ProfileEditAvatarCropCallback then sets
 * the result and finishes; the caller reads it back with getResultUri.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ProfileEditAvatarActivityBinding
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yalantis.ucrop.view.TransformImageView
import java.io.File

class ProfileEditAvatarActivity : AppCompatActivity() {

    companion object {
        private val compressFormat = Bitmap.CompressFormat.JPEG
        /**
         * The input is a path string, not a Uri. A null path is accepted here, but it makes
         * onCreate finish at once without a result.
         */
        fun newIntent(context: Context?, fileName: String?): Intent {
            val intent = Intent(context, ProfileEditAvatarActivity::class.java)
            intent.putExtra("extra_data", fileName)
            return intent
        }

        fun getResultUri(data: Intent): Uri? {
            return data.getParcelableExtra("extra_data")
        }
    }


    private val binding by lazy { ProfileEditAvatarActivityBinding.inflate(layoutInflater) }
    private val cropImageView by lazy { binding.cropView.cropImageView }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        StatusBarUtils.setStatusBarColorAdaptive(this, Color.BLACK)
        StatusBarUtils.setNavBarColor(this, Color.BLACK)

        // The output name is the current time in milliseconds, so each launch targets a fresh
        // cache file, for example 1234567890123.jpg.
        val time = System.currentTimeMillis().toString() + ".jpg"
        val file = File(cacheDir, time)
        val fileName = intent.getStringExtra("extra_data")

        if (fileName == null) {
            finish()
            return
        }

        val uri = Uri.fromFile(File(fileName))
        val targetUri = Uri.fromFile(file)


        binding.btnBack.setOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The image is saved as a JPEG at quality 90, and the callback receives the saved Uri or
        // the failure.
        binding.btnOk.setOnClickListener { view ->
            cropImageView.cropAndSaveImage(
                compressFormat,
                90,
                ProfileEditAvatarCropCallback(this)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        try {
            cropImageView.setImageUri(uri, targetUri)
            cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
                override fun onRotate(currentAngle: Float) {

                }

                override fun onScale(currentScale: Float) {

                }

                override fun onLoadComplete() {

                }

                // If the source cannot be decoded, a toast is shown and the screen closes without
                // setting a result.
                override fun onLoadFailure(e: Exception) {
                    ToastUtils.showShort("\u4e0d\u652f\u6301\u7684\u56fe\u7247\u7c7b\u578b,\u6216\u56fe\u7247\u5df2\u635f\u574f")
                    finish()
                }

            })
            binding.cropView.overlayView.apply {
                // The circular dim, together with aspect ratio 1, shows a round preview over a
                // square crop.
                setCircleDimmedLayer(true)
                setShowCropFrame(true)
                setShowCropGrid(true)

                // 自定义网格线宽度
                setCropGridStrokeWidth(2)

                // 自定义边框线宽度
                setCropFrameStrokeWidth(6)
                setTargetAspectRatio(1f)
            }
        } catch (e: Exception) {
            finish()
        }
    }


    /**
     * Running transform animations are stopped once the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        cropImageView.cancelAllAnimations()
    }
}
