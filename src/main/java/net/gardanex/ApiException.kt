/*
 * Runtime exception whose message comes from a fixed table of server result codes; any code not in
 * the table gives the message Unknown.
 */
package net.gardanex

class ApiException(private val code: Int) : RuntimeException(messageForCode(code)) {

    companion object {
        /**
         * Codes 408 and 415 map to the same client network text.
         */
        fun messageForCode(code: Int): String {
            return when(code) {
                201 -> "客户端版本不对，需升级sdk"
                301 -> "被封禁" //用户被封禁
                302 -> "用户名或密码错误"
                403 -> "非法操作或没有权限"
                404 -> "对象不存在" //访问对象不存在
                405 -> "参数长度过长"
                408 -> "客户端网络问题"
                414 -> "参数错误"
                415 -> "客户端网络问题"
                416 -> "请求过频错误" //请求过频
                417 -> "重复操作" //重复操作
                419 -> "数量超过上限" //数量超过上限
                422 -> "账号被禁用"
                500 -> "服务器内部错误" //服务器错误
                509 -> "无效协议"
                315 -> "IP限制" //IP限制
                998 -> "解包错误" //解包错误
                999 -> "打包错误" //打包错误
                else -> "Unknown"
            }
        }
    }
}
