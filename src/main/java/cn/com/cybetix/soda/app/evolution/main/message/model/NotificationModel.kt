package cn.com.cybetix.soda.app.evolution.main.message.model

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.account.AccountPrefs
import app.chat.contact.DeleteRecentContactObservable
import app.chat.contact.DeleteRoamingRecentContactObservable
import app.chat.contact.FetchUserInfoObservable
import cn.com.cybetix.soda.app.evolution.main.message.entity.RecentMessage
import cn.com.cybetix.soda.app.evolution.main.message.repository.MessageBadgeRepository
import cn.com.cybetix.soda.app.utils.Utils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The conversation list of the message tab, read from the IM SDK's recent contacts. Conversations
 * with friends are rows of their own; those with strangers (accounts that are not IM friends) are
 * folded into one stranger row and kept here for the stranger greetings page.
 */
class NotificationModel private constructor() : LifecycleObserver {

    interface MessageListener {
        fun onChanged(list: List<RecentMessage>)
    }

    companion object {
        private val sharedInstance: NotificationModel by lazy { NotificationModel() }

        fun getInstance(): NotificationModel = sharedInstance
    }

    private var listener: MessageListener? = null
    private val disposables = CompositeDisposable()

    /** The stranger conversations of the last load, newest first. */
    private var strangers: List<RecentMessage> = emptyList()

    /** A new message changes the list, so it is read again. */
    private val receiveObserver = Observer<List<IMMessage>> { reload() }

    /**
     * Listens for incoming messages while the activity lives; every change of the list is handed
     * to listener.
     */
    fun bindLifecycle(activity: AppCompatActivity, listener: MessageListener) {
        this.listener = listener
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiveObserver, true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(receiveObserver, false)
        disposables.clear()
        listener = null
    }

    private fun reload() {
        disposables.add(loadRecentContacts().subscribe({ list ->
            listener?.onChanged(list)
            MessageBadgeRepository.getInstance().refreshBadge()
        }, {
        }))
    }

    /**
     * The friend conversations, newest first, with one stranger row in time order when any
     * stranger wrote. Names and avatars come from the IM user profiles.
     */
    fun loadRecentContacts(): Observable<List<RecentMessage>> {
        return Observable.create<List<RecentContact>> { emitter ->
            NIMClient.getService(MsgService::class.java).queryRecentContacts()
                .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                    override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                        if (exception != null) {
                            emitter.onError(exception)
                        } else {
                            emitter.onNext(result ?: emptyList())
                            emitter.onComplete()
                        }
                    }
                })
        }.map { contacts ->
            val p2p = contacts.filter { it.sessionType == SessionTypeEnum.P2P }
            val profiles = NIMClient.getService(UserService::class.java)
                .getUserInfoList(p2p.map { it.contactId })
                ?.associateBy { it.account } ?: emptyMap()
            val friendService = NIMClient.getService(FriendService::class.java)
            val friends = ArrayList<RecentMessage>()
            val strangerList = ArrayList<RecentMessage>()
            for (contact in p2p) {
                val profile = profiles[contact.contactId]
                val message = RecentMessage(
                    contact.contactId,
                    profile?.avatar ?: "",
                    profile?.name ?: "",
                    contact.content,
                    contact.time,
                    contact.unreadCount
                )
                if (friendService.isMyFriend(contact.contactId)) friends.add(message) else strangerList.add(message)
            }
            strangers = strangerList
            val rows = ArrayList<RecentMessage>(friends)
            strangerList.firstOrNull()?.let { newest ->
                rows.add(RecentMessage.createStranger(newest.content ?: "", newest.time, strangerList.sumOf { it.unreadCount }))
                rows.sortByDescending { it.time }
            }
            rows as List<RecentMessage>
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /** The stranger conversations behind the stranger row. */
    fun getUnreadList(): ArrayList<RecentMessage> = ArrayList(strangers)

    /**
     * Deletes the row's conversation (the stranger row deletes every stranger conversation);
     * emits whether the server side was removed too.
     */
    fun clearBadgeFor(message: RecentMessage): Observable<Boolean> {
        if (!RecentMessage.isStranger(message)) {
            return deleteMessage(message)
        }
        val all = strangers
        if (all.isEmpty()) return Observable.just(true)
        return Observable.fromIterable(all)
            .concatMap { deleteMessage(it) }
            .reduce(true) { allDeleted, deleted -> allDeleted && deleted }
            .toObservable()
    }

    /** Deletes one conversation locally and on the server. */
    fun deleteMessage(message: RecentMessage): Observable<Boolean> {
        val contactId = message.userId ?: return Observable.just(false)
        val self = AccountPrefs.getUserId(Utils.getApp()).toString()
        return DeleteRecentContactObservable(contactId, self)
            .concatMap { DeleteRoamingRecentContactObservable(contactId) }
            .map { it == true }
            .doOnNext { deleted ->
                if (deleted) strangers = strangers.filter { it.userId != contactId }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Marks one stranger's greetings read. */
    fun clearUnread(userId: Long) {
        NIMClient.getService(MsgService::class.java).clearUnreadCount(userId.toString(), SessionTypeEnum.P2P)
        strangers.find { it.userId == userId.toString() }?.clearUnreadCount()
        MessageBadgeRepository.getInstance().refreshBadge()
    }

    /** Marks the greetings of every listed stranger read (the stranger page on leaving). */
    fun markStrangersRead(userIds: List<Long>) {
        userIds.forEach { clearUnread(it) }
    }

    /** Fills in the names and avatars of the given stranger rows from the IM user profiles. */
    fun loadStrangerMessages(list: List<RecentMessage>): Observable<List<RecentMessage>> {
        val accounts = list.mapNotNull { it.userId }
        return FetchUserInfoObservable(accounts)
            .map { result ->
                @Suppress("UNCHECKED_CAST")
                val profiles = (result as List<NimUserInfo>).associateBy { it.account }
                list.forEach { message ->
                    profiles[message.userId]?.let { message.update(it.avatar ?: "", it.name ?: "") }
                }
                list
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Forgets the signed-out account's conversations. */
    fun reset() {
        disposables.clear()
        strangers = emptyList()
    }
}
