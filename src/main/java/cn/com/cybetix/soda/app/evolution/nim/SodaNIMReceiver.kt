package cn.com.cybetix.soda.app.evolution.nim

import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeRepository
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage

private var receiverRegistered = false

private val incomingObserver = Observer<List<IMMessage>> {
    MessageBadgeRepository.getInstance().refreshBadge()
}

/**
 * Starts listening for incoming IM messages (once per process), so the message tab's badge
 * follows them even while no chat is open. Kept beside SodaNIMModel so the IM wrapper itself
 * needs no message screens.
 */
fun SodaNIMModel.registerReceiver() {
    if (receiverRegistered) return
    receiverRegistered = true
    NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(incomingObserver, true)
}
