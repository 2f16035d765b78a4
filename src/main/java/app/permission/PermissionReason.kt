/*
 * Parcelable record pairing a permission name with optional title and reason.
 */
package app.permission

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PermissionReason(
        val permission: String,
        val title: String?,
        val reason: String?
) : Parcelable
