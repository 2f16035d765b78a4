/*
 * Event carrying a map from long keys to int values, held by reference and not copied.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import java.util.HashMap;

public final class RefreshRelationUpdateFollowing {
    public final HashMap<Long, Integer> map;

    public RefreshRelationUpdateFollowing(HashMap<Long, Integer> map) {
        this.map = map;
    }
}
