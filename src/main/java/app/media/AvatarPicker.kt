/*
 * Lets a screen pick an avatar image, pass it through ProfileEditAvatarActivity for editing, and
 * hand the edited file to the caller's upload function. startPicker records a name and requests
 * the album permissions. If every permission is granted, the in-app AlbumActivity opens; otherwise
 * the system image picker is tried. Both pick results lead to uploadLauncher, whose
 * AlbumUploadCallback turns the returned Uri into a File and calls upLoadChildPhotos with that
 * file and the recorded name. All four launchers are registered while the object is constructed,
 * so it has to be created before the activity reaches STARTED, as AndroidX requires.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.permission.AlbumPermission
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileEditAvatarActivity
import cn.com.cybetix.soda.app.main.album.AlbumActivity
import cn.com.cybetix.soda.app.utils.RouteNavigator
import com.blankj.utilcode.util.UriUtils
import java.io.File

class AvatarPicker(
    private val activity: AppCompatActivity,
    upLoadChildPhotos: suspend (File, String?) -> Unit,
) {

    /**
     * Built before the launchers so that uploadLauncher can be registered with it. startPicker
     * writes its selectedName before each pick.
     */
    private val uploadHandler: AlbumUploadCallback = AlbumUploadCallback(upLoadChildPhotos)

    private val photoResultHandler: ActivityResultCallback<ActivityResult> =
        ActivityResultCallback { map ->
            if (map.resultCode == Activity.RESULT_OK) {
                // Only the first Uri is used, even when the picker returns several through
                // ClipData.
                val fileUris = map.data?.parseUris()?.firstOrNull()
                if (fileUris != null) {
                    // The copy and launch run in a coroutine that waits until the lifecycle is at
                    // least CREATED. Any exception is only printed, so a failed copy ends the flow
                    // without the editor opening.
                    activity.lifecycleScope.launchWhenCreated {
                        try {
                            // Copy the picked image into app storage so the editor can open it by path
                            val name = "temp_upload.png"
                            // Each pick overwrites the same file in filesDir, so only the latest
                            // image is kept. If openInputStream returns null, the file is left as
                            // it was and the editor is still opened with its path.
                            val file = File(activity.filesDir, name)
                            activity.contentResolver.openInputStream(fileUris)?.use { input ->
                                file.outputStream().use { output ->
                                    output.write(input.readBytes())
                                }
                            }
                            val intent = ProfileEditAvatarActivity.newIntent(
                                activity,
                                file.absolutePath
                            )
                            uploadLauncher.launch(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    private val albumResultHandler: ActivityResultCallback<ActivityResult> =
        ActivityResultCallback { map ->
            if (Activity.RESULT_OK == map.resultCode) {
                // The path of the first album item is passed on. When there is no data or no item,
                // the path is null and the editor is still launched with null.
                val items = map.data?.let { AlbumActivity.getResultItems(it) }
                val item = items?.getOrNull(0)
                val absolutePath = item?.path
                activity.lifecycleScope.launchWhenCreated {
                    try {
                        val intent = ProfileEditAvatarActivity.newIntent(
                            activity,
                            absolutePath
                        )
                        uploadLauncher.launch(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    private val pickLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            photoResultHandler
        )


    private val albumLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            albumResultHandler
        )


    private val uploadLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            uploadHandler
        )

    /**
     * The callback receives one entry per requested permission, mapped to whether it was granted.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { onPermissionsResult(it) }


    fun startPicker(from: String) {
        uploadHandler.selectedName = from
        // selectedName must be set before the launch, because it is read later when the edited
        // image comes back.
        permissionLauncher.launch(AlbumPermission.getPermissions().map { it.permission }.toTypedArray())
    }

    private fun Intent.parseUris(): Array<Uri>? {
        val clipData = clipData
        val data = data
        // A non-empty ClipData takes precedence over data. For example, a result with two clip
        // items and a data Uri yields only the two clip Uris.
        return if (clipData != null && clipData.itemCount > 0) {
            Array(clipData.itemCount) {
                clipData.getItemAt(it).uri
            }
        } else if (data != null) {
            arrayOf(data)
        } else {
            null
        }
    }

    private fun onPermissionsResult(map: Map<String, Boolean>) {
        // Collects only the denied entries. An empty map therefore also counts as all granted and
        // opens the album.
        val result = map.values.filter { !it }
        if (result.isEmpty()) {
            val intent = AlbumActivity.createIntent(activity, 1)
            albumLauncher.launch(intent)
        } else {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ).takeIf { RouteNavigator.canResolveIntent(it) }
            // The intent is null when no installed activity can handle ACTION_PICK for images; in
            // that case nothing is shown and the pick simply ends.
            if (intent != null) {
                pickLauncher.launch(intent)
            }
        }
    }

    inner class AlbumUploadCallback(
        private val upLoadChildPhotos: suspend (File, String?) -> Unit,
    ) : ActivityResultCallback<ActivityResult> {

        var selectedName: String? = null

        override fun onActivityResult(map: ActivityResult) {
            // A result without data is dropped before the result code is checked, so nothing is
            // uploaded in that case.
            val intent = map.data ?: return
            val resultCode = map.resultCode
            activity.lifecycleScope.launchWhenStarted {
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // Leaves the coroutine without uploading when the editor returned no Uri.
                        // The upload itself only proceeds while the activity is at least STARTED,
                        // and its exceptions are printed.
                        val uri = ProfileEditAvatarActivity.getResultUri(intent) ?: return@launchWhenStarted
                        val file = UriUtils.uri2File(uri)
                        upLoadChildPhotos.invoke(file, selectedName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
