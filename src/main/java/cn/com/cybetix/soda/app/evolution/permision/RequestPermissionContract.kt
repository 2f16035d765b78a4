/*
 * Adapts RequestPermissionDialogActivity to the Activity Result API. createIntent hands it the
 * reasons, and parseResult rebuilds a permission-to-granted map from the two parallel arrays the
 * activity returns.
 */
package cn.com.cybetix.soda.app.evolution.permision

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.permission.PermissionReason

class RequestPermissionContract() :
    ActivityResultContract<Array<PermissionReason>, Map<String, @JvmSuppressWildcards Boolean>>() {

    override fun createIntent(context: Context, input: Array<PermissionReason>): Intent {
        return RequestPermissionDialogActivity.createIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result or a missing intent yields an empty map, not denied entries.
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        val result = intent ?: return emptyMap()
        val stringArrayExtra =
            result.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val booleanArray =
            result.extras?.get("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                    as? Array<Boolean>
        val grantArray = booleanArray?.toBooleanArray()

        // Both arrays must be present, and zip pairs names with grants by position. A repeated
        // name keeps its last value.
        if (grantArray != null && stringArrayExtra != null) {
            return stringArrayExtra.toList().zip(grantArray.toList()).toMap()
        }
        return emptyMap()
    }
}
