// Stand-in for the Sina Weibo SDK: creates the Weibo API. It plays the Weibo client: authorize
// reports onComplete (on the main looper) with a token, a share is handed over to the client
// (kept in sharedMessages, what the client received), and a share result reports onComplete
// when the client answered with an intent, onCancel otherwise.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WBAPIFactory {
    /** The messages the Weibo client received, oldest first. */
    public static final List<WeiboMultiMessage> sharedMessages = new CopyOnWriteArrayList<>();

    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Activity activity) {
        return new ClientApi();
    }

    private static final class ClientApi implements IWBAPI {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            handler.post(() -> listener.onComplete(new Oauth2AccessToken()));
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            sharedMessages.add(message);
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            if (data != null) {
                callback.onComplete();
            } else {
                callback.onCancel();
            }
        }
    }
}
