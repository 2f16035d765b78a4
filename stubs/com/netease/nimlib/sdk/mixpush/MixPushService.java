// Stand-in for the NetEase NIM SDK: third-party push (FCM) service (answered by LocalIMServer).
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    boolean isFCMIntent(Intent intent);

    String parseFCMPayload(Intent intent);
}
