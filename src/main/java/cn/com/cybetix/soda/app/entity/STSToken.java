/*
 * Immutable set of temporary storage credentials: access key id and secret, security token,
 * bucket, folder, endpoint and expiration text. They are exposed through getters and converted to
 * JSON by RawEntity's default implementation.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

public final class STSToken implements RawEntity {
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final String bucket;
    private final String expiration;
    private final String folder;
    private final String endPoint;

    /**
     * Parameter order differs from field order, since bucket, expiration and folder come before
     * securityToken. Positional callers must follow this list, not the field list.
     */
    public STSToken(String accessKeyId,
                    String accessKeySecret,
                    String bucket,
                    String expiration,
                    String folder,
                    String securityToken,
                    String endPoint) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.bucket = bucket;
        this.expiration = expiration;
        this.folder = folder;
        this.securityToken = securityToken;
        this.endPoint = endPoint;
    }
    //Getters:--------------------------------------------------------------------------------------

    public final String getAccessKeyId() {
        return this.accessKeyId;
    }

    public final String getAccessKeySecret() {
        return this.accessKeySecret;
    }

    public final String getBucket() {
        return this.bucket;
    }

    public final String getEndPoint() {
        return endPoint;
    }

    public final String getExpiration() {
        return this.expiration;
    }

    public final String getFolder() {
        return this.folder;
    }

    public final String getSecurityToken() {
        return this.securityToken;
    }

    /**
     * Delegates to RawEntity.DefaultImpls, passing this instance and the flag unchanged.
     */
    @Override
    public String toJson(boolean flag) {
        return RawEntity.DefaultImpls.toJson(this, flag);
    }
}
