/*
 * Warns before sending a message that may contain offensive wording. The continue button runs
 * listener, and the cancel button has no listener.
 */
package app.ui.status

import android.content.Context
import android.content.DialogInterface
import cn.com.cybetix.soda.app.widget.CustomAlertDialog

fun showSendWarningDialog(context: Context, listener: DialogInterface.OnClickListener){
    CustomAlertDialog.Builder(context)
            .setMessage("系统检测到此条消息可能含有不当文字、不文明用语或不友善信息，发送后若属实或导致对方不适，你将被限制消息发送功能或永久封禁账号，确定发送？")
            .setPositiveButton("继续发送",listener)
            .setNegativeButton("取消",null)
            .show3()
}
