/*
 * Receives the outcome of the avatar crop. On success it returns the saved file's Uri under
 * extra_data with RESULT_OK. On failure it only finishes, which leaves the default canceled
 * result.
 */
package cn.com.cybetix.soda.app.evolution.main.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.callback.BitmapCropCallback

class ProfileEditAvatarCropCallback(private val activity: ProfileEditAvatarActivity) :
    BitmapCropCallback {
    override fun onBitmapCropped(
        resultUri: Uri,
        offsetX: Int,
        offsetY: Int
    ) {
        val intent = Intent()
        intent.putExtra("extra_data", resultUri)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun onCropFailure(t: Throwable) {
        activity.finish()
    }

}
