/*
 * Lets the user crop a local image file into a square profile background and returns the cropped
 * file's Uri to the caller. The flow matches the avatar screen: a path string arrives under
 * extra_data, and a fresh cache JPEG is the output target. OK hands saving to
 * ProfileEditBackgroundCropCallback, which sets the result and finishes. This screen also rejects
 * a path whose file does not exist, and it keeps the crop view in a nullable field.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ProfileEditBackgroundBinding
import cn.com.cybetix.soda.app.utils.StatusBarUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.yalantis.ucrop.view.GestureCropImageView
import java.io.File

class ProfileEditBackgroundActivity : AppCompatActivity() {

    companion object {
        private val compressFormat = Bitmap.CompressFormat.JPEG
        fun newIntent(context: Context?, fileName: String?): Intent {
            val intent = Intent(context, ProfileEditBackgroundActivity::class.java)
            intent.putExtra("extra_data", fileName)
            return intent
        }

        fun getResultUri(data: Intent): Uri? {
            return data.getParcelableExtra("extra_data")
        }
    }

    /**
     * This stays null until the try block in onCreate assigns it. If onCreate returned early or
     * failed before that point, the OK handler and onStop do nothing.
     */
    private var cropImageView: GestureCropImageView? = null
    private lateinit var binding: ProfileEditBackgroundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileEditBackgroundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColorAdaptive(this, Color.BLACK)
        StatusBarUtils.setNavBarColor(this, Color.BLACK)

        val time = System.currentTimeMillis().toString() + ".jpg"
        val file = File(cacheDir, time)
        val fileName = intent.getStringExtra("extra_data")

        // A missing extra and a path to a nonexistent file are handled the same way: a toast is
        // shown and the screen closes without a result.
        if (fileName == null || !File(fileName).exists()) {
            ToastUtils.showShort("\u6587\u4ef6\u4e0d\u5b58\u5728")
            finish()
            return
        }

        val uri = Uri.fromFile(File(fileName))
        val targetUri = Uri.fromFile(file)

        binding.backButton.setOnClickListener { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.okButton.setOnClickListener { view ->
            cropImageView?.cropAndSaveImage(
                compressFormat,
                90,
                ProfileEditBackgroundCropCallback(this)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Any exception while loading or configuring the crop view closes the screen without
        // setting a result.
        try {
            cropImageView = binding.cropView.cropImageView
            cropImageView?.setImageUri(uri, targetUri)
            binding.cropView.overlayView.apply {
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


    override fun onStop() {
        super.onStop()
        cropImageView?.cancelAllAnimations()
    }
}
