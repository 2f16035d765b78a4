/*
 * Puts plain text on the system clipboard through the ClipboardManager service, replacing whatever
 * the clipboard held before.
 */
package app.util

import android.content.ClipboardManager
import android.content.Context

object ClipboardHelper {

    /**
     * 将文本内容复制到系统剪切板
     * @param context 上下文对象
     * @param content 要复制的文本内容
     */
    fun copyText(context: Context, content: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = content
    }

}
