/*
 * Registration step where the user picks an avatar. The RegisterData it receives is required. The
 * picker callback edits it in place, and a result from the next screen replaces it. It is handed
 * back to the caller on back. Tapping the avatar area first asks for album permissions, and a
 * grant starts AvatarPicker. On the huawei channel a denial instead copies a gender-based default
 * image out of the bundled assets.
 */
package cn.com.cybetix.soda.app.evolution.main.register

import app.analytics.TrackEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.com.cybetix.soda.app.entity.RegisterData
import channel.AppChannel
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import app.binding.RegisterAvatarActivityBinding
import app.ui.status.LoadingDialogFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.AvatarPicker
import app.permission.AlbumPermission
import app.permission.PermissionRequester
import app.permission.createRequesterForActivity
import app.text2.AppUtils

class RegisterAvatarActivity : AppCompatActivity() {
    companion object {
        /**
         * Puts the data under the same "extra_data" key that onCreate reads and onBackPressed2
         * writes back; null data makes onCreate finish the screen at once.
         */
        fun createIntent(context: Context, data: RegisterData?): Intent {
            return Intent(context, RegisterAvatarActivity::class.java)
                .putExtra("extra_data", data)
        }
    }
    private lateinit var binding: RegisterAvatarActivityBinding
    private var registerData: RegisterData? = null

    /**
     * Runs after the user picks an image. The !! relies on onCreate having already finished the
     * screen when no RegisterData arrived. The next button is enabled only if the picked file
     * exists on disk, so a missing file leaves it off.
     */
    private val avatarHelper = AvatarPicker(this) { it, type ->
        registerData!!.avatar = Uri.fromFile(it)
        Glide.with(this)
            .load(it)
            .into(binding.avatar)
        binding.icon.visibility = View.GONE
        binding.moreIcon.visibility = View.VISIBLE
        binding.okButton.isEnabled = it.exists()
    }
    private val avatarPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            onAvatarPicked(it)
        }

    private fun onAvatarPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled result, or one without an intent, keeps the current data. An OK result
            // replaces it entirely with what RegisterOtherInfoActivity passed back, so edits made
            // there survive a return to this screen.
            val data = result.data ?: return
            registerData = RegisterOtherInfoActivity.parseRegisterData(data)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onNextClick(view: View) {
        // Route data from this screen's intent is logged and copied into the next intent, so the
        // tracking context follows the user forward.
        val routeData = TrackEvents.RouteData.fromIntent(intent)
        TrackEvents.trackSignupAvatar(routeData)

        val data = routeData.putIntoIntent(
            RegisterOtherInfoActivity.createIntent(this, registerData))
        avatarPicker.launch(data)
    }

    /**
     * Back from this screen always reports RESULT_OK with the current data, including any avatar
     * chosen here.
     */
    private fun onBackPressed2() {
        val data = Intent()
        data.putExtra("extra_data", registerData)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private val permissionHelper = createRequesterForActivity()
    private fun onHuaweiPermissionClick(binding:RegisterAvatarActivityBinding ,view: View) {
        permissionHelper.requestPermissions(AlbumPermission.permissions(), object : PermissionRequester.PermissionCallback {
            override fun handleDenied(): Boolean {
                // The default avatar is prepared in a coroutine, so handleDenied returns before
                // the image is ready.
                lifecycleScope.launch {
                    // 它会根据设置界面上的男女默认给一张默认头像
                    try {
                        LoadingDialogFragment().showAndAwait(supportFragmentManager) {
                            val f = withContext(Dispatchers.IO) {
                                // Gender 1 picks the male image; any other value, including null
                                // gender or null data, falls back to the female one.
                                val imgName =
                                    if (registerData?.gender == 1) "defaultavatar/male.png" else "defaultavatar/female.png"

                                // The asset is copied into the cache under the same relative path,
                                // overwriting any earlier copy, because the avatar is stored as a
                                // file Uri rather than an asset path.
                                val dest = File(applicationContext.cacheDir, imgName)
                                applicationContext.assets.open(imgName).use { inS ->
                                    com.blankj.utilcode.util.FileUtils.createOrExistsFile(dest)
                                    dest.writeBytes(inS.readBytes())
                                }
                                dest
                            }

                            registerData?.avatar = Uri.fromFile(f)
                            Glide.with(this@RegisterAvatarActivity)
                                .load(registerData?.avatar)
                                .into(this@RegisterAvatarActivity.binding.avatar)
                            binding.icon.visibility = View.GONE
                            binding.moreIcon.visibility = View.VISIBLE
                            binding.okButton.isEnabled = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("请开启相应权限")
                    }
                }
                return true
            }

            override fun onGranted() {
                avatarHelper.startPicker("click")
            }
        })
    }
    /**
     * This callback only overrides onGranted, so no default avatar is supplied here when
     * permission is denied.
     */
    private fun onOtherPermissionClick(view: View) {
        permissionHelper.requestPermissions(AlbumPermission.permissions(), object : PermissionRequester.PermissionCallback {
            override fun onGranted() {
                avatarHelper.startPicker("click")
            }
        })
    }

    override fun onBackPressed() {
        onBackPressed2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterAvatarActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setNavBarBlack(this)

        // Missing data ends the screen before any listener is attached. An avatar saved on an
        // earlier visit is shown again, with the next button already enabled.
        registerData = intent.getParcelableExtra("extra_data")
        if (registerData == null) {
            finish()
            return
        }
        registerData?.avatar?.let {
            Glide.with(this).load(registerData!!.avatar)
                .into(binding.avatar)
            binding.icon.visibility = View.GONE
            binding.moreIcon.visibility = View.VISIBLE
            binding.okButton.isEnabled = true
        }

        binding.backButton.setOnClickListener(::onBackClick)

        binding.okButton.setOnClickListener(::onNextClick)
        // On the huawei channel a denied permission falls back to a default avatar
        if("huawei" == AppChannel.getChannel(applicationContext)) {
            binding.avatarLayout.setOnClickListener{
                onHuaweiPermissionClick(binding,it)
            }
        }else{
            binding.avatarLayout.setOnClickListener{
                onOtherPermissionClick(it)
            }
        }
    }
}
