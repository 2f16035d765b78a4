package cn.com.cybetix.soda.app.evolution.main.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.braderex.SmsCountdown;
import cn.com.cybetix.soda.AppDriver;
import cn.com.cybetix.soda.R;
import cn.com.cybetix.soda.app.main.MainActivity;
import cn.com.cybetix.soda.wxapi.WXEntryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat sign-in: the auth answer reaches WXEntryActivity as the WeChat SDK hands it in; a new WeChat user binds a phone. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void newWechatUserBindsPhoneAndReachesMainScreen() throws Exception {
        AppDriver.loginScreen();
        SmsCountdown.getInstance().reset();
        Activity bind = AppDriver.next(AppDriver.next(wechatAnswers("wx-auth-13910000201")));
        assertEquals(BindPhoneActivity.class, bind.getClass());
        AppDriver.type(bind, R.id.ed_content, "13910000201");
        AppDriver.click(bind, R.id.btn_ok);
        Activity verify = AppDriver.next(bind);
        assertEquals(BindPhoneVerifyActivity.class, verify.getClass());
        AppDriver.type(verify, R.id.ed_content, "0201");
        AppDriver.click(verify, R.id.btn_ok);
        assertEquals(MainActivity.class, AppDriver.next(verify).getClass());
    }

    /** On the bind screen the keyboard's GO action with a valid number requests the code and opens the verify screen. */
    @Test
    public void goActionOnBindScreenOpensVerifyScreen() throws Exception {
        AppDriver.loginScreen();
        SmsCountdown.getInstance().reset();
        Activity bind = AppDriver.next(AppDriver.next(wechatAnswers("wx-auth-13910000202")));
        AppDriver.type(bind, R.id.ed_content, "13910000202");
        ((EditText) bind.findViewById(R.id.ed_content)).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(BindPhoneVerifyActivity.class, AppDriver.next(bind).getClass());
    }

    /** WeChat sends its auth answer (the auth code, state = our package) to the app's WXEntryActivity. */
    private static Activity wechatAnswers(String code) throws ClassNotFoundException {
        return wechatAnswers(code, RuntimeEnvironment.getApplication().getPackageName());
    }

    /** As above, with the state the asking screen gave (WeChat hands it back unchanged). */
    public static Activity wechatAnswers(String code, String state) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        return AppDriver.start(answer);
    }
}
