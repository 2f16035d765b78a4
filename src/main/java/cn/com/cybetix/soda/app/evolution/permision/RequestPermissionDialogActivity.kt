/*
 * Requests a list of permissions one at a time, skipping any already held, and shows each one's
 * title and reason after a short delay. requestNext drives the loop: onCreate calls it, and so
 * does each launcher result. It collects outcomes in grantResults until the list is empty, then
 * returns them as two parallel arrays in the extras RequestPermissionContract reads.
 */
package cn.com.cybetix.soda.app.evolution.permision

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.R
import app.binding.RequestPermissionBinding
import app.permission.PermissionReason

class RequestPermissionDialogActivity : AppCompatActivity() {

    companion object {
        /**
         * Copies the array into an ArrayList so it can be stored as a parcelable list extra under
         * PERMISSION_KEY.
         */
        fun createIntent(context: Context, permission: Array<PermissionReason>): Intent {
            val intent = Intent(context, RequestPermissionDialogActivity::class.java)
            val arrayList = ArrayList<PermissionReason>()
            arrayList.addAll(permission)
            intent.putParcelableArrayListExtra("PERMISSION_KEY", arrayList)
            return intent
        }
    }

    /**
     * A mutableMapOf keeps insertion order, so the keys and values arrays built at the end stay
     * aligned by index.
     */
    private val grantResults = mutableMapOf<String, Boolean>()

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            onPermissionsResult(map)
        }

    private val binding by lazy {
        RequestPermissionBinding.inflate(layoutInflater)
    }

    /**
     * Read once, then consumed by removeFirst, so it shrinks as each permission is handled.
     */
    private val permissions by lazy {
        intent.getParcelableArrayListExtra<PermissionReason>("PERMISSION_KEY") ?: arrayListOf()
    }

    // 延迟显示权限说明
    private val handler = Handler(Looper.getMainLooper()) { message ->
        showContent(message)
    }

    private fun onPermissionsResult(map: Map<String, Boolean>) {
        grantResults.putAll(map)
        requestNext()
    }

    private fun requestNext() {
        binding.reason.text = ""
        binding.title.text = ""
        // Cancels a delayed show still pending from the previous permission, so its content cannot
        // appear over the next one.
        handler.removeCallbacksAndMessages(null)
        if (permissions.isNotEmpty()) {
            val permissionReason = permissions.removeFirst()

            val checkResult = checkSelfPermission(permissionReason.permission)

            // 已经有权限,直接申请下一个
            if (checkResult == PackageManager.PERMISSION_GRANTED) {
                grantResults[permissionReason.permission] = true
                requestNext()
                return
            }
            binding.reason.text = permissionReason.reason
            binding.title.text = permissionReason.title

            // The content starts hidden, and showContent reveals it 300 ms later only when the
            // title or the reason is non-empty.
            binding.llContent.visibility = View.GONE

            if (permissionReason.title?.isNotEmpty() == true) {
                handler.sendEmptyMessageDelayed(-1, 300)
            } else if (permissionReason.reason?.isNotEmpty() == true) {
                handler.sendEmptyMessageDelayed(-1, 300)
            }

            permissionLauncher.launch(arrayOf(permissionReason.permission))
        } else {
            binding.llContent.visibility = View.GONE
            val intent = Intent()
            intent.putExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS",
                grantResults.keys.toTypedArray()
            )
            intent.putExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                grantResults.values.toTypedArray()
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun showContent(message: Message): Boolean {
        binding.llContent.visibility = View.VISIBLE
        return true
    }

    @Suppress("DEPRECATION")
    override fun finish() {
        super.finish()
        // Replaces the close transition with R.anim.anim_without_anim in both directions.
        overridePendingTransition(R.anim.anim_without_anim, R.anim.anim_without_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        if (permissions.isEmpty()) {
            // No intent is attached, so RequestPermissionContract reads this as an empty map.
            setResult(Activity.RESULT_OK)
            finish()
            return
        }

        requestNext()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any delayed show so showContent cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
