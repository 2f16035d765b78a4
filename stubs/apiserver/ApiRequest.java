package apiserver;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** Part of the API server stand-in: one request, its query/form/multipart params and the logged-in user. */
public final class ApiRequest {
    public String path;
    public String accessToken;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    final Set<String> signed = new LinkedHashSet<>();
    /** Set for endpoints that need a login; 0 otherwise. */
    public long userId;

    public String param(String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "missing parameter " + name, null);
        }
        return value;
    }

    public String optParam(String name) {
        return params.get(name);
    }

    public long longParam(String name) throws ApiError {
        try {
            return Long.parseLong(param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiServer.CODE_BAD_PARAMETER, "bad parameter " + name, null);
        }
    }
}
