/*
 * Builds a session from the master's shared config map. UserInfoDao gets its own copy of the
 * config with the requested identity scope, and that DAO is registered for UserInfo.
 */
package cn.com.cybetix.soda.app.entity.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userInfoDaoConfig;

    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, so sessions from one master do not share
        // the same scope object. get returns null if UserInfoDao was never registered, and clone
        // then throws.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(identityScopeType);

        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Registering lets the AbstractDaoSession methods that take an entity find this DAO
        // through the UserInfo class.
        registerDao(UserInfo.class, userInfoDao);
    }
    
    public void clear() {
        // Empties the identity scope of this session's UserInfoDao config only.
        userInfoDaoConfig.clearIdentityScope();
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
