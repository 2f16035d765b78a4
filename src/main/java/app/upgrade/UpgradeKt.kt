/*
 * Decides from a server upgrade response whether to show an upgrade dialog or a toast, and
 * downloads the new APK through the system DownloadManager. All state lives in the private
 * soda_account preferences. checkUpgrade first stores the response build as key_new_version, and
 * each tip key holds the build at which that tip was last marked shown. A tip or dialog is due
 * when its saved build, raised to at least 1700, is below key_new_version. Marking a tip therefore
 * hides it until a higher build arrives.
 */
package app.upgrade

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import api.UpgradeApi
import cn.com.cybetix.soda.app.entity.eventbus.UpgradeCheck
import cn.com.cybetix.soda.app.evolution.upgrade.DownloadCompleteReceiver
import cn.com.cybetix.soda.app.evolution.upgrade.UpgradeResponse
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import cn.com.cybetix.soda.app.widget.CustomAlertDialog
import cn.com.cybetix.soda.framework.network.ApiClient
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlin.math.max

/**
 * Stores the current key_new_version, so shouldShowMainTabTip stays false until checkUpgrade saves
 * a higher build.
 */
fun markMainTabTipShown(context: Context) {
    context.getPreferences().edit().putInt("key_in_main_tab_code", context.getLatestVersion()).apply()
}

fun markProfileTipShown(context: Context) {
    context.getPreferences().edit().putInt("key_in_profile_code", context.getLatestVersion()).apply()
}

fun markSettingTipShown(context: Context) {
    context.getPreferences().edit().putInt("key_in_setting_code", context.getLatestVersion()).apply()
}

fun shouldShowAboutTip(context: Context): Boolean {
    return context.shouldShowDialog("key_in_about_code")
}

fun shouldShowMainTabTip(context: Context): Boolean {
    return context.shouldShowDialog("key_in_main_tab_code")
}

fun shouldShowProfileTip(context: Context): Boolean {
    return context.shouldShowDialog("key_in_profile_code")
}

fun shouldShowSettingTip(context: Context): Boolean {
    return context.shouldShowDialog("key_in_setting_code")
}

// 1700 is the build number of this release
fun checkUpgrade(
    context: Context,
    response: UpgradeResponse,
    firstTime: Boolean,
    checkUpdateWhileShown: Boolean,
    permissionCallback: (((Boolean) -> Unit) -> Unit)
) {
    try {
        // Saved before the branches so that shouldShowDialog below compares against this
        // response's build.
        context.getPreferences().edit().putInt("key_new_version", response.buildNumber)
            .apply()
        // Only the first matching branch runs, so a response that meets the first condition never
        // reaches the firstTime or reminder checks.
        when {
            // The negative button exits the app, so the user can only upgrade or leave.
            response.updateType == 10 && 1700 < response.buildNumber -> {
                //强制更新
                CustomAlertDialog.Builder(context)
                    .setTitle(response.title)
                    .setMessage(response.tips)
                    .setPositiveButton("升级") { dialog, which ->
                        permissionCallback {
                            // permissionCallback calls this block with the permission result, and
                            // the download starts only on true.
                            if (it) {
                                context.startDownload(response)
                                // Closes the screens but keeps the process, whose receiver installs the download.
                                ActivityUtils.finishAllActivities()
                            }
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .setNegativeButton("退出") { dialog, which ->
                        AppUtils.exitApp()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .show3()
            }
            // A first-time check always gives feedback: a dialog for a newer build, otherwise a
            // toast.
            firstTime -> {
                if (1700 < response.buildNumber) {
                    //有新版本更新，弹框提醒
                    CustomAlertDialog.Builder(context)
                        .setTitle(response.title)
                        .setMessage(response.tips)
                        .setPositiveButton("升级") { dialog, which ->
                            permissionCallback {
                                if (it) {
                                    context.startDownload(response)
                                }
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                        .setNegativeButton("取消", null)
                        .show3()
                } else {
                    ToastUtils.showShort("已是最新版本")
                }
            }
            // Shown at most once per build. With response build 1720 and a saved key of 1710, 1710
            // < 1720 shows the dialog, then 1720 is stored so the same build no longer qualifies.
            // A build of 1690 never qualifies, because the saved value is raised to 1700.
            response.updateTipDisplay == 1 && context.shouldShowDialog("key_show_dialog_code") -> {
                context.getPreferences().edit()
                    .putInt("key_show_dialog_code", response.buildNumber).apply()
                CustomAlertDialog.Builder(context)
                    .setTitle(response.title)
                    .setMessage(response.tips)
                    .setPositiveButton("升级") { dialog, which ->
                        permissionCallback {
                            if (it) {
                                context.startDownload(response)
                            }
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .setNegativeButton("取消", null)
                    .show3()
            }
            // Reached only when no earlier branch matched and the response is not newer than this
            // release.
            1700 >= response.buildNumber && checkUpdateWhileShown -> {
                ToastUtils.showShort("已经是最新版本")
            }
        }
        // Posted after whichever branch ran, but skipped if an exception was thrown above, since
        // the catch only prints it.
        EventBus.getDefault().post(UpgradeCheck())
    } catch (error: Exception) {
        error.printStackTrace()
    }
}

fun getUpgradeService(): io.reactivex.Observable<UpgradeResponse> {
    return ApiClient.createApi(UpgradeApi::class.java).getUpgradeInfo()
}

private fun Context.getPreferences(): SharedPreferences {
    return getSharedPreferences("soda_account", Context.MODE_PRIVATE)
}

private fun Context.getLatestVersion(): Int {
    return getPreferences().getInt("key_new_version", 1700)
}

private fun Context.getSavedVersion(key: String): Int {
    // max keeps the floor at this release's build, so a missing key and a stored 1650 both read as
    // 1700.
    return max(getPreferences().getInt(key, 1700), 1700)
}

private fun Context.shouldShowDialog(key: String): Boolean {
    return getSavedVersion(key) < getLatestVersion()
}

/**
 * Saves the APK as soda_<build>.apk in the public Downloads folder and registers a completion
 * receiver with the download ID and that path.
 */
private fun Context.startDownload(upgradeResponse: UpgradeResponse) {
    try {
        //创建下载任务
        val directoryType = Environment.DIRECTORY_DOWNLOADS
        val fileName = "soda_${upgradeResponse.buildNumber}.apk"
        val uri = Uri.parse(upgradeResponse.url)

        val request = DownloadManager.Request(uri)
            .setDestinationInExternalPublicDir(directoryType, fileName)
            .setVisibleInDownloadsUi(true)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle("Soda 升级下载")//显示在通知栏上的标题。

        request.allowScanningByMediaScanner()
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = downloadManager.enqueue(request)//加入队列开始下载，返回下载的ID
        val filePath: String =
            File(Environment.getExternalStoragePublicDirectory(directoryType), fileName).path//文件保存路径

        val receiver = DownloadCompleteReceiver(downloadId, filePath)
        // Registered on the application context rather than on this context, so it is not tied to
        // an activity that the forced branch finishes.
        applicationContext.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        ToastUtils.showShort("开始下载")
    } catch (error: Exception) {
        // Any failure is only printed, so the start toast is skipped and no receiver is
        // registered.
        error.printStackTrace()
    }
}
