/*
 * Immutable holder of a request description: target URL, HTTP method string and string-to-string
 * parameters. Getters return the stored values as they are, including the same map instance, and
 * toJson uses the RawEntity default serializer.
 */
package cn.com.cybetix.soda.app.evolution.main.setting.entity;

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import java.util.Map;

public final class UrlParams implements RawEntity {
    /**
     * 地址
     */
    private final String url;

    /**
     * 请求方式
     */
    private final String method;

    /**
     * 请求参数
     */
    private final Map<String, String> payload;

    public UrlParams(String url, String method, Map<String, String> payload) {
        this.url = url;
        this.method = method;
        this.payload = payload;
    }

    public final String getMethod() {
        return method;
    }

    public final Map<String, String> getPayload() {
        return payload;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public String toJson(boolean pretty) {
        return RawEntity.DefaultImpls.toJson(this, pretty);
    }
}
