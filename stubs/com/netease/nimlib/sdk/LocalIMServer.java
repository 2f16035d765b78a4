// Stand-in for the NetEase NIM SDK and its server: an in-process IM store answering every NIM
// service the app calls (auth, messages, observers, recent contacts, friends, user info, push).
// Each account has a mailbox (sessions with their messages, recent contacts with unread counts,
// friends, blacklist). Sending stores the message in the sender's mailbox and delivers a copy to
// the receiver's through receiveMessage, which is also the way for a test to inject a message
// from another account. Observers and callbacks run on the main looper, as with the real SDK.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalIMServer implements AuthService, MsgService, MsgServiceObserve, FriendService,
        UserService, MixPushService {
    public static final int CODE_OK = 200;
    /** Empty account or token at login. */
    public static final int CODE_BAD_LOGIN = 302;
    /** Attachment file missing. */
    public static final int CODE_NOT_FOUND = 404;
    /** Not logged in. */
    public static final int CODE_OFFLINE = 1000;
    /** String extra that marks a launch intent as an FCM notification tap; its value is the payload. */
    public static final String EXTRA_FCM_PAYLOAD = "com.netease.nim.EXTRA.FCM_PAYLOAD";
    /** Extra under which a custom notification reaches the app's receiver. */
    public static final String EXTRA_BROADCAST_MSG = "com.netease.nim.EXTRA.BROADCAST_MSG";

    private static final LocalIMServer INSTANCE = new LocalIMServer();

    public static LocalIMServer get() {
        return INSTANCE;
    }

    private final Map<String, Mailbox> mailboxes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();
    private Handler mainHandler;
    private boolean initialised;
    /** Logged-in account, null while offline. */
    private String account;
    /** Account whose local data is open (set by login or openLocalCache). */
    private String localAccount;
    private String chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;

    private LocalIMServer() {
    }

    synchronized void init() {
        initialised = true;
    }

    public synchronized boolean isInitialised() {
        return initialised;
    }

    /** The logged-in account, or null. */
    public synchronized String getAccount() {
        return account;
    }

    // ---------------------------------------------------------------- in-process entry points

    /**
     * Delivers a message from fromAccount to the account named by message.getSessionId(). The
     * receiver's copy is incoming, stored in the session with fromAccount, counted as unread
     * unless that chat is open or the message's config says otherwise, and handed to the receive
     * observers when the receiver is the logged-in account.
     */
    public void receiveMessage(String fromAccount, IMMessage message) {
        Message in = ((Message) message).copy();
        String to = message.getSessionId();
        boolean notify;
        synchronized (this) {
            in.fromAccount = fromAccount;
            in.sessionId = fromAccount;
            in.direct = MsgDirectionEnum.In;
            in.status = MsgStatusEnum.success;
            if (in.attachment instanceof FileAttachment) {
                in.attachStatus = new File(((FileAttachment) in.attachment).getPath()).exists()
                        ? AttachStatusEnum.transferred : AttachStatusEnum.def;
            }
            Mailbox box = mailbox(to);
            box.store(in);
            Contact contact = box.contact(in);
            boolean chatOpen = to.equals(account) && fromAccount.equals(chattingAccount)
                    && in.sessionType == chattingType;
            if (!chatOpen && (in.config == null || in.config.enableUnreadCount)) {
                contact.unreadCount++;
            }
            notify = to.equals(account);
        }
        if (notify) {
            List<IMMessage> batch = Collections.singletonList(in);
            for (Observer<List<IMMessage>> observer : receiveObservers) {
                post(() -> observer.onEvent(batch));
            }
        }
    }

    /**
     * A message sent on fromAccount's behalf by the app's server (its server-side send): kept as outgoing in the
     * sender's mailbox, synced to the sender's receive observers when the sender is the logged-in account (as to
     * the sender's other devices), and delivered to the receiver as with {@link #receiveMessage}.
     */
    public void sendAs(String fromAccount, IMMessage message) {
        Message out = ((Message) message).copy();
        boolean sync;
        synchronized (this) {
            out.fromAccount = fromAccount;
            out.direct = MsgDirectionEnum.Out;
            out.status = MsgStatusEnum.success;
            Mailbox box = mailbox(fromAccount);
            box.store(out);
            box.contact(out);
            sync = fromAccount.equals(account);
        }
        if (sync) {
            List<IMMessage> batch = Collections.singletonList(out);
            for (Observer<List<IMMessage>> observer : receiveObservers) {
                post(() -> observer.onEvent(batch));
            }
        }
        receiveMessage(fromAccount, out);
    }

    /** Hands a custom notification to the app's receiver, as the SDK's broadcast does. */
    public void receiveCustomNotification(Context context, CustomNotification notification) {
        Intent intent = new Intent(context.getPackageName() + ".ACTION.RECEIVE_CUSTOM_NOTIFICATION");
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_BROADCAST_MSG, notification);
        context.sendBroadcast(intent);
    }

    /** Forgets every account, message, observer and setting (the server outlives a test otherwise). */
    public synchronized void reset() {
        mailboxes.clear();
        users.clear();
        receiveObservers.clear();
        statusObservers.clear();
        progressObservers.clear();
        initialised = false;
        account = null;
        localAccount = null;
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
    }

    /** The one-to-one conversation with other as kept in owner's mailbox (what owner's side sees). */
    public synchronized List<IMMessage> history(String owner, String other) {
        List<IMMessage> list = mailbox(owner).sessions.get(key(SessionTypeEnum.P2P, other));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Records the profile that fetchUserInfo/getUserInfoList report for an account. */
    public synchronized void updateUserInfo(String account, String name, String avatar) {
        users.put(account, new User(account, name, avatar));
    }

    // ---------------------------------------------------------------- AuthService

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        synchronized (this) {
            if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
                return Result.failed(CODE_BAD_LOGIN);
            }
            // Any non-empty token is accepted and login succeeds at once, whereas the NIM SDK
            // checks the account and token on its server and fails the future when they do not
            // match.
            account = info.getAccount();
            localAccount = account;
        }
        return Result.success(info);
    }

    @Override
    public synchronized void logout() {
        account = null;
        localAccount = null;
        chattingAccount = MSG_CHATTING_ACCOUNT_NONE;
        chattingType = SessionTypeEnum.None;
    }

    @Override
    public synchronized boolean openLocalCache(String account) {
        if (isEmpty(account)) {
            return false;
        }
        localAccount = account;
        return true;
    }

    // ---------------------------------------------------------------- MsgService

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Message out = (Message) message;
        String from;
        synchronized (this) {
            from = account;
            if (from != null) {
                out.fromAccount = from;
            }
            out.direct = MsgDirectionEnum.Out;
            // The message is marked sent before this call returns, whereas the SDK keeps it in the
            // sending state until its server answers and then reports the change through the
            // status observers.
            out.status = MsgStatusEnum.success;
            if (from == null) {
                out.status = MsgStatusEnum.fail;
            } else if (out.attachment instanceof FileAttachment) {
                FileAttachment file = (FileAttachment) out.attachment;
                if (new File(file.getPath()).exists()) {
                    file.upload();
                    out.attachStatus = AttachStatusEnum.transferred;
                } else {
                    out.attachStatus = AttachStatusEnum.fail;
                    out.status = MsgStatusEnum.fail;
                }
            }
            Mailbox box = mine();
            box.store(out);
            box.contact(out);
        }
        if (out.attachment instanceof FileAttachment && out.attachStatus == AttachStatusEnum.transferred) {
            long size = ((FileAttachment) out.attachment).getSize();
            // Progress comes as a single event that is already complete, whereas the SDK reports
            // it in steps while the upload runs.
            notifyProgress(new AttachmentProgress(out.uuid, size, size));
        }
        if (out.status == MsgStatusEnum.success) {
            receiveMessage(from, out);
        }
        notifyStatus(out);
        if (from == null) {
            return Result.failed(CODE_OFFLINE);
        }
        return out.status == MsgStatusEnum.success ? Result.<Void>success(null) : Result.<Void>failed(CODE_NOT_FOUND);
    }

    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        // Nothing is fetched: the attachment counts as downloaded only if its file already exists
        // on the device, whereas the SDK downloads it from its server.
        MsgAttachment attachment = message.getAttachment();
        boolean present = attachment instanceof FileAttachment
                && new File(((FileAttachment) attachment).getPath()).exists();
        AttachStatusEnum state = present ? AttachStatusEnum.transferred : AttachStatusEnum.fail;
        synchronized (this) {
            message.setAttachStatus(state);
            IMMessage stored = mine().find(message);
            if (stored != null) {
                stored.setAttachStatus(state);
            }
        }
        if (present) {
            long size = ((FileAttachment) attachment).getSize();
            notifyProgress(new AttachmentProgress(message.getUuid(), size, size));
        }
        notifyStatus(message);
        return present ? Result.<Void>success(null) : Result.<Void>failed(CODE_NOT_FOUND);
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        IMMessage stored = mine().find(message);
        if (stored != null) {
            stored.setStatus(message.getStatus());
        }
    }

    @Override
    public synchronized void deleteChattingHistory(IMMessage message) {
        Mailbox box = mine();
        List<IMMessage> list = box.sessions.get(key(message.getSessionType(), message.getSessionId()));
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                list.remove(i);
                break;
            }
        }
        Contact contact = box.contacts.get(key(message.getSessionType(), message.getSessionId()));
        if (contact != null && message.getUuid().equals(contact.recentMessageId)) {
            contact.setLastMsg(list.isEmpty() ? null : list.get(list.size() - 1));
        }
    }

    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        mine().sessions.remove(key(sessionType, account));
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact contact) {
        mine().contacts.remove(key(contact.getSessionType(), contact.getContactId()));
    }

    @Override
    public InvocationFuture<Void> deleteRoamingRecentContact(String contactId, SessionTypeEnum sessionType) {
        synchronized (this) {
            mine().contacts.remove(key(sessionType, contactId));
        }
        return Result.success(null);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
            int limit, boolean asc) {
        List<IMMessage> result;
        synchronized (this) {
            List<IMMessage> list = mine().sessions.get(key(anchor.getSessionType(), anchor.getSessionId()));
            List<IMMessage> all = list == null ? new ArrayList<>() : new ArrayList<>(list);
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).isTheSame(anchor)) {
                    at = i;
                }
            }
            // An anchor of time 0 that is not stored stands for "after the latest message".
            long time = anchor.getTime() == 0 && at < 0 ? Long.MAX_VALUE : anchor.getTime();
            List<IMMessage> side = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                IMMessage m = all.get(i);
                boolean older = at >= 0 ? i < at : m.getTime() < time;
                boolean newer = at >= 0 ? i > at : m.getTime() > time;
                if (direction == QueryDirectionEnum.QUERY_OLD ? older : newer) {
                    side.add(m);
                }
            }
            int n = Math.min(Math.max(limit, 0), side.size());
            result = direction == QueryDirectionEnum.QUERY_OLD
                    ? new ArrayList<>(side.subList(side.size() - n, side.size()))
                    : new ArrayList<>(side.subList(0, n));
            if (!asc) {
                Collections.reverse(result);
            }
        }
        return Result.success(result);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        Message m = (Message) message;
        synchronized (this) {
            m.time = time;
            if (m.fromAccount == null) {
                m.fromAccount = localAccount;
            }
            Mailbox box = mine();
            box.store(m);
            Contact contact = box.contact(m);
            if (m.direct == MsgDirectionEnum.In && (m.config == null || m.config.enableUnreadCount)) {
                contact.unreadCount++;
            }
        }
        if (notify) {
            List<IMMessage> batch = Collections.singletonList(m);
            for (Observer<List<IMMessage>> observer : receiveObservers) {
                post(() -> observer.onEvent(batch));
            }
        }
        return Result.success(null);
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
        Contact contact = mine().contacts.get(key(sessionType, account));
        if (contact != null) {
            contact.unreadCount = 0;
        }
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Contact contact = mine().contacts.get(key(sessionType, account));
        if (contact != null) {
            contact.unreadCount = 0;
        }
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> result;
        synchronized (this) {
            result = new ArrayList<>(mine().contacts.values());
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return Result.success(result);
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Contact contact : mine().contacts.values()) {
            total += contact.unreadCount;
        }
        return total;
    }

    // ---------------------------------------------------------------- MsgServiceObserve

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(receiveObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(statusObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        observe(progressObservers, observer, register);
    }

    private static <T> void observe(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    // ---------------------------------------------------------------- FriendService

    @Override
    public synchronized boolean isMyFriend(String account) {
        return mine().friends.contains(account);
    }

    @Override
    public synchronized boolean isInBlackList(String account) {
        // Nothing in this class adds to a blacklist, so this is always false, whereas the SDK
        // reports accounts placed on the blacklist through its friend service.
        return mine().blacklist.contains(account);
    }

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        synchronized (this) {
            if (account == null) {
                return Result.failed(CODE_OFFLINE);
            }
            // A direct add needs no approval and makes both sides friends.
            if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
                mine().friends.add(data.getAccount());
                mailbox(data.getAccount()).friends.add(account);
            }
        }
        // Other verify types return success without reaching the other account, whereas the SDK
        // sends that account a friend request or a reply to one.
        return Result.success(null);
    }

    // ---------------------------------------------------------------- UserService

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        // This reads the same local map as getUserInfoList, whereas the SDK fetches profiles from
        // its server and caches them.
        return Result.success(getUserInfoList(accounts));
    }

    @Override
    public synchronized List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String a : accounts) {
            User user = users.get(a);
            if (user != null) {
                result.add(user);
            }
        }
        return result;
    }

    // ---------------------------------------------------------------- MixPushService

    @Override
    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.getStringExtra(EXTRA_FCM_PAYLOAD) != null;
    }

    @Override
    public String parseFCMPayload(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_FCM_PAYLOAD);
    }

    // ---------------------------------------------------------------- internals

    private Mailbox mine() {
        return mailbox(localAccount == null ? "" : localAccount);
    }

    private Mailbox mailbox(String owner) {
        Mailbox box = mailboxes.get(owner);
        if (box == null) {
            box = new Mailbox();
            mailboxes.put(owner, box);
        }
        return box;
    }

    private void notifyStatus(IMMessage message) {
        for (Observer<IMMessage> observer : statusObservers) {
            post(() -> observer.onEvent(message));
        }
    }

    private void notifyProgress(AttachmentProgress progress) {
        for (Observer<AttachmentProgress> observer : progressObservers) {
            post(() -> observer.onEvent(progress));
        }
    }

    static void post(Runnable task) {
        LocalIMServer server = INSTANCE;
        Handler handler;
        synchronized (server) {
            if (server.mainHandler == null) {
                server.mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = server.mainHandler;
        }
        handler.post(task);
    }

    private static String key(SessionTypeEnum type, String id) {
        return type + "/" + id;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** One account's data. */
    private static final class Mailbox {
        final Map<String, List<IMMessage>> sessions = new HashMap<>();
        final Map<String, Contact> contacts = new LinkedHashMap<>();
        final Set<String> friends = new HashSet<>();
        final Set<String> blacklist = new HashSet<>();

        /** Adds the message in time order, replacing an earlier copy with the same uuid. */
        void store(IMMessage message) {
            String k = key(message.getSessionType(), message.getSessionId());
            List<IMMessage> list = sessions.get(k);
            if (list == null) {
                list = new ArrayList<>();
                sessions.put(k, list);
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isTheSame(message)) {
                    list.remove(i);
                    break;
                }
            }
            int at = list.size();
            while (at > 0 && list.get(at - 1).getTime() > message.getTime()) {
                at--;
            }
            list.add(at, message);
        }

        IMMessage find(IMMessage message) {
            List<IMMessage> list = sessions.get(key(message.getSessionType(), message.getSessionId()));
            if (list != null) {
                for (IMMessage m : list) {
                    if (m.isTheSame(message)) {
                        return m;
                    }
                }
            }
            return null;
        }

        /** The session's recent contact, created if needed, updated when the message is its latest. */
        Contact contact(IMMessage message) {
            String k = key(message.getSessionType(), message.getSessionId());
            Contact contact = contacts.get(k);
            if (contact == null) {
                contact = new Contact(message.getSessionId(), message.getSessionType());
                contacts.put(k, contact);
            }
            if (contact.recentMessageId == null || message.getTime() >= contact.time) {
                contact.setLastMsg(message);
            }
            return contact;
        }
    }

    /** A message as built by MessageBuilder and kept in the mailboxes. */
    public static final class Message implements IMMessage {
        String uuid = UUID.randomUUID().toString();
        String sessionId;
        SessionTypeEnum sessionType;
        String fromAccount;
        long time = System.currentTimeMillis();
        MsgTypeEnum msgType;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        String content;
        MsgAttachment attachment;
        MsgStatusEnum status = MsgStatusEnum.sending;
        AttachStatusEnum attachStatus = AttachStatusEnum.def;
        CustomMessageConfig config;

        public Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            synchronized (INSTANCE) {
                this.fromAccount = INSTANCE.localAccount;
            }
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setAttachment(MsgAttachment attachment) {
            this.attachment = attachment;
        }

        Message copy() {
            Message m = new Message(sessionId, sessionType, msgType);
            m.uuid = uuid;
            m.fromAccount = fromAccount;
            m.time = time;
            m.direct = direct;
            m.content = content;
            m.attachment = attachment;
            m.status = status;
            m.attachStatus = attachStatus;
            m.config = config;
            return m;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return direct;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
            this.status = status;
        }

        @Override
        public AttachStatusEnum getAttachStatus() {
            return attachStatus;
        }

        @Override
        public void setAttachStatus(AttachStatusEnum attachStatus) {
            this.attachStatus = attachStatus;
        }

        @Override
        public CustomMessageConfig getConfig() {
            return config;
        }

        @Override
        public void setConfig(CustomMessageConfig config) {
            this.config = config;
        }

        @Override
        public boolean isTheSame(IMMessage other) {
            return other != null && uuid.equals(other.getUuid());
        }
    }

    private static final class Contact implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        String fromAccount;
        String recentMessageId;
        MsgStatusEnum msgStatus;
        int unreadCount;
        String content;
        long time;
        MsgTypeEnum msgType;
        MsgAttachment attachment;
        Map<String, Object> extension;
        long tag;

        Contact(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        /** Nicknames are not kept; the profile of the account is in UserService. */
        @Override
        public String getFromNick() {
            return null;
        }

        @Override
        public String getRecentMessageId() {
            return recentMessageId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public MsgStatusEnum getMsgStatus() {
            return msgStatus;
        }

        @Override
        public void setMsgStatus(MsgStatusEnum msgStatus) {
            this.msgStatus = msgStatus;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }

        @Override
        public void setExtension(Map<String, Object> extension) {
            this.extension = extension;
        }

        @Override
        public long getTag() {
            return tag;
        }

        @Override
        public void setTag(long tag) {
            this.tag = tag;
        }

        @Override
        public boolean setLastMsg(IMMessage message) {
            if (message == null) {
                recentMessageId = null;
                fromAccount = null;
                msgStatus = null;
                content = null;
                msgType = null;
                attachment = null;
                return true;
            }
            if (!contactId.equals(message.getSessionId()) || sessionType != message.getSessionType()) {
                return false;
            }
            recentMessageId = message.getUuid();
            fromAccount = message.getFromAccount();
            msgStatus = message.getStatus();
            content = message.getContent();
            time = message.getTime();
            msgType = message.getMsgType();
            attachment = message.getAttachment();
            return true;
        }
    }

    private static final class User implements NimUserInfo {
        final String account;
        final String name;
        final String avatar;

        User(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }

    /** A result known when the call returns, delivered on the main looper once a callback is set. */
    static final class Result<T> implements AbortableFuture<T> {
        private final boolean ok;
        private final T value;
        private final int code;
        private boolean aborted;

        private Result(boolean ok, T value, int code) {
            this.ok = ok;
            this.value = value;
            this.code = code;
        }

        static <T> Result<T> success(T value) {
            return new Result<>(true, value, CODE_OK);
        }

        static <T> Result<T> failed(int code) {
            return new Result<>(false, null, code);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void setCallback(RequestCallback<?> any) {
            if (any == null) {
                return;
            }
            RequestCallback<T> callback = (RequestCallback<T>) any;
            // Only onSuccess or onFailed is ever called here; the SDK's callback can also receive
            // onException.
            post(() -> {
                if (aborted) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(value);
                } else {
                    callback.onFailed(code);
                }
            });
        }

        @Override
        public boolean abort() {
            // This only keeps a callback that has not run yet from running, whereas the SDK's
            // abort also cancels the login or transfer still in progress.
            aborted = true;
            return true;
        }
    }
}
