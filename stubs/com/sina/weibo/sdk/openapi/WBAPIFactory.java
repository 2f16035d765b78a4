// Stand-in for the Sina Weibo SDK: creates the Weibo API. The stand-in finds no Weibo client:
// authorize reports onCancel (on the main looper), a share is never handed over, and a share
// result reports onCancel.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.share.WbShareCallback;

public final class WBAPIFactory {
    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Activity activity) {
        return new NoClientApi();
    }

    private static final class NoClientApi implements IWBAPI {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            handler.post(listener::onCancel);
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            callback.onCancel();
        }
    }
}
