/*
 * Installs a downloaded APK once its download finishes. Each receiver is built for one download ID
 * and file path, ignores completion broadcasts for any other ID, and passes the file to the
 * companion installer, which opens the system install screen.
 */
package cn.com.cybetix.soda.app.evolution.upgrade

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import cn.com.cybetix.soda.app.utils.Utils

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import java.io.File

class DownloadCompleteReceiver(
    private val downloadId: Long,
    private val path: String,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        intent ?: return
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
            context?.also {
                ApkInstaller.install(it, File(path))
            }
        }
    }

    companion object ApkInstaller {
        // Opens the system package installer for the given APK file.
        fun install(context: Context, apkFile: File) {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri.fromFile(apkFile)
            } else {
                // The flags are assigned here, before NEW_TASK is added below, so both flags are
                // kept. From Android N, sharing a file URI with another app throws, so the
                // installer gets a content URI with read access instead.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                FileProvider.getUriForFile(Utils.getContext(), "cn.com.cybetix.soda.fileprovider", apkFile)
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            // Starting an activity from a context that is not an activity, such as the one a
            // receiver gets, requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
