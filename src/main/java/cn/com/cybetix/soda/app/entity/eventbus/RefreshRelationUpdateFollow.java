/*
 * Event carrying a map from long keys to int values, held by reference without copying.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import java.util.HashMap;

public final class RefreshRelationUpdateFollow {
    public final HashMap<Long, Integer> map;

    public RefreshRelationUpdateFollow(HashMap<Long, Integer> map) {
        this.map = map;
    }
}
