/*
 * Receives callbacks from the WeChat SDK: onCreate and onNewIntent hand the launching intent to
 * the API, which calls back onReq or onResp on this activity. A successful login response is
 * forwarded with its code to either the account settings screen or the login screen. Other
 * outcomes show a toast or nothing, and the activity closes after every request and response.
 */
package cn.com.cybetix.soda.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.LoginActivity
import cn.com.cybetix.soda.app.evolution.main.setting.SettingAccountActivity
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.StringUtils

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", false)
        // An exception here is only printed, and wxApi is still set so later intents reach the
        // API.
        try {
            api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        wxApi = api
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getIntent returns the newest one.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    /**
     * Incoming requests are not acted on; the activity just closes.
     */
    override fun onReq(baseReq: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp?) {
        when (baseResp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                if (baseResp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    // The cast holds because only auth responses reach this branch.
                    val response = baseResp as SendAuth.Resp
                    val state = response.state

                    // The auth state tells which screen started the WeChat login
                    if (StringUtils.contains(state, "SettingAccountActivity", true)) {
                        SettingAccountActivity.start(this, response.code)
                    } else {
                        LoginActivity.startWithData(this, response.code)
                    }
                } else {
                    ToastUtils.showShort(R.string.wx_errcode_success)
                }
            }
            BaseResp.ErrCode.ERR_UNSUPPORT -> ToastUtils.showShort(R.string.wx_errcode_unsupported)
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                // For login responses, denial, cancel and unknown errors close without a toast,
                // while other response types get one.
                if (baseResp?.type != ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtils.showShort(R.string.wx_errcode_deny)
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                if (baseResp?.type != ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtils.showShort(R.string.wx_errcode_cancel)
                }
            }
            else -> {
                if (baseResp?.type != ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtils.showShort(R.string.wx_errcode_unknown)
                }
            }
        }
        // Reached for every error code, so the activity finishes after any response.
        finish()
    }

}
