// Stand-in for the NetEase NIM SDK: friend and blacklist service (answered by LocalIMServer).
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

public interface FriendService {
    boolean isMyFriend(String account);

    boolean isInBlackList(String account);

    InvocationFuture<Void> addFriend(AddFriendData data);
}
