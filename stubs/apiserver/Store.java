package apiserver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the API server stand-in: everything the server knows, in memory. Areas keep their own maps here or in
 * their endpoint class; accounts, SMS codes and tokens live here because every area needs the logged-in user.
 */
public final class Store {
    /** How long an SMS code stays valid after it is sent. */
    public static final long SMS_CODE_LIFETIME_MS = 10 * 60 * 1000L;
    /** Milliseconds the client must wait before asking for another code (SmsCountdown counts in ms). */
    public static final int SMS_RESEND_MS = 60_000;

    public static final class Account {
        public final long id;
        public final String mobile;
        public String name;
        public final long registerTime = System.currentTimeMillis();
        /** Further UserInfo fields (JSON names as the app reads them: gender, avatar, ...), sent with the user. */
        public final Map<String, Object> profile = new LinkedHashMap<>();

        Account(long id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            this.name = "user" + id;
        }
    }

    static final class Grant {
        final long userId;
        final long expiresAt;

        Grant(long userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static final class SentCode {
        final String code;
        final long sentAt;

        SentCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> accountsByMobile = new LinkedHashMap<>();
    final Map<String, SentCode> sentCodes = new LinkedHashMap<>();
    final Map<String, Grant> accessTokens = new LinkedHashMap<>();
    final Map<String, Grant> refreshTokens = new LinkedHashMap<>();
    final Map<Long, Integer> refreshCounts = new LinkedHashMap<>();
    /** Posts by id: each the JSON object of the app's feed entity, as stored by the area that makes it. */
    public final Map<Long, Map<String, Object>> feeds = new LinkedHashMap<>();
    /** Who follows whom: user id -> the ids that user follows. */
    public final Map<Long, java.util.Set<Long>> following = new LinkedHashMap<>();
    private long nextId = 10001;
    private long nextObjectId = 1;

    /** A new id for anything the server stores (posts, comments, groups, ...). */
    public synchronized long newId() {
        return nextObjectId++;
    }
    private long accessTokenLifetimeMs = 2 * 60 * 60 * 1000L;
    private long refreshTokenLifetimeMs = 30L * 24 * 60 * 60 * 1000L;

    /** Lifetime of the access tokens given out from now on (a test shortens it to see one expire). */
    public synchronized void setAccessTokenLifetime(long millis) {
        accessTokenLifetimeMs = millis;
    }

    public synchronized int refreshCount(long userId) {
        return refreshCounts.getOrDefault(userId, 0);
    }

    public synchronized Account account(long userId) {
        return accounts.get(userId);
    }

    public synchronized Account accountForMobile(String mobile, boolean create) {
        Account account = accountsByMobile.get(mobile);
        if (account == null && create) {
            account = new Account(nextId++, mobile);
            accounts.put(account.id, account);
            accountsByMobile.put(mobile, account);
        }
        return account;
    }

    /** The user an access token belongs to; an unknown token means log in again, a stale one means refresh. */
    public synchronized long userForAccessToken(String token) throws ApiError {
        Grant grant = token == null ? null : accessTokens.get(token);
        if (grant == null) {
            throw new ApiError(ApiServer.CODE_LOGIN_AGAIN, "not logged in", "登录信息已过期，请重新登录");
        }
        if (System.currentTimeMillis() >= grant.expiresAt) {
            throw new ApiError(ApiServer.CODE_TOKEN_EXPIRED, "access token expired", null);
        }
        return grant.userId;
    }

    /** Issues a new access/refresh token pair for the user: [accessToken, refreshToken]. */
    synchronized String[] issueTokens(long userId) {
        long now = System.currentTimeMillis();
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, new Grant(userId, now + accessTokenLifetimeMs));
        refreshTokens.put(refresh, new Grant(userId, now + refreshTokenLifetimeMs));
        return new String[]{access, refresh};
    }

    /** Swaps a live refresh token for a new pair; the old refresh token is spent. */
    synchronized String[] refresh(String refreshToken) throws ApiError {
        Grant grant = refreshTokens.remove(refreshToken);
        if (grant == null || System.currentTimeMillis() >= grant.expiresAt) {
            throw new ApiError(ApiServer.CODE_LOGIN_AGAIN, "refresh token invalid", "登录信息已过期，请重新登录");
        }
        refreshCounts.merge(grant.userId, 1, Integer::sum);
        return issueTokens(grant.userId);
    }

    synchronized void revokeTokens(long userId) {
        accessTokens.values().removeIf(g -> g.userId == userId);
        refreshTokens.values().removeIf(g -> g.userId == userId);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
