/*
 * Event carrying a map from long keys to int values, held by reference without copying.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import java.util.HashMap;

public final class RefreshRelationUpdateEach {
    public final HashMap<Long, Integer> map;

    public RefreshRelationUpdateEach(HashMap<Long, Integer> map) {
        this.map = map;
    }
}
