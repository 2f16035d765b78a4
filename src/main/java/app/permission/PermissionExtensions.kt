/*
 * Builds a PermissionRequester bound to an activity or fragment, and checks that every listed
 * permission is granted. The apply blocks are needed because the attach functions are member
 * extensions.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

fun ComponentActivity.createRequesterForActivity() = PermissionRequester().apply {
  this@createRequesterForActivity.attachToActivity()
}

fun Fragment.createRequesterForFragment() = PermissionRequester().apply {
  this@createRequesterForFragment.attachToFragment()
}

fun Context.hasPermissions(
  permissions: Array<PermissionReason>
): Boolean = permissions.all { checkSelfPermission(it.permission) == PackageManager.PERMISSION_GRANTED }
