/*
 * Narrows BaseResponse so the extra payload type is always EmptyObject, which leaves only the data
 * type generic.
 */
package cn.com.cybetix.soda.app.evolution.entity.response;

import cn.com.cybetix.soda.app.entity.EmptyObject;

public class AllResponse<T> extends BaseResponse<T, EmptyObject> {
    public AllResponse(int code, int subCode, Status status, RefreshPayLoadBean refreshPayLoad, T data, EmptyObject extra) {
        super(code, subCode, status, refreshPayLoad, data, extra);
    }

    public AllResponse(int code, int subCode, Status status, T data, EmptyObject extra) {
        super(code, subCode, status, data, extra);
    }

    /**
     * Passes no extra payload; the cast gives the null the EmptyObject type.
     */
    public AllResponse(int code, int subCode, Status status, T data) {
        super(code, subCode, status, data, (EmptyObject) null);
    }
}
