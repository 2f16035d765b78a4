/*
 * Moves user profiles between the account API, the local greenDAO UserInfo table and the
 * profile-layer UserInfo entity. Network reads return Observables from ApiClient. The database
 * helpers run synchronously on the caller's thread through the DaoSession held by SodaApp, so the
 * passed context's application must be a SodaApp. Two private mappers convert between the database
 * row and the entity: saveUserInfo writes one row per account, and loadUserInfo reads it back or
 * returns null when none is stored.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.model

import android.content.Context
import app.account.AccountPrefs
import app.api2.AccountApi
import cn.com.cybetix.soda.app.entity.greendao.UserInfoDao
import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.profile.entity.VisitorCount
import cn.com.cybetix.soda.app.evolution.main.profile.entity.response.VisitorResponse
import cn.com.cybetix.soda.app.main.SodaApp
import cn.com.cybetix.soda.framework.network.ApiClient
import io.reactivex.Observable

/**
 * Builds a database row from the entity. id is the row's primary key: null for a new row so insert
 * assigns one, or the existing key so update overwrites that row. The final argument stamps the
 * current wall-clock time in milliseconds.
 */
private fun toDbUserInfo(id: Long?, userInfo: UserInfo) =
    cn.com.cybetix.soda.app.entity.greendao.UserInfo(
        id, userInfo.id, userInfo.singleId, userInfo.age, userInfo.count,
        userInfo.gender, userInfo.genderTrend,
        userInfo.avatar, userInfo.avatarMiddleUrl, userInfo.avatarSmallUrl,
        userInfo.avatarBackgroundColor,
        userInfo.backgroundUrl, userInfo.backgroundMiddleUrl, userInfo.backgroundSmallUrl,
        userInfo.birthday, userInfo.city, userInfo.name, userInfo.desc,
        userInfo.allCount, userInfo.feedCount, userInfo.followCount, userInfo.followingCount,
        userInfo.friendCount, userInfo.themeCount, userInfo.block, userInfo.isBlocked,
        userInfo.mobile, userInfo.profileColor, userInfo.qaCount, userInfo.registerTime,
        userInfo.relationShip, userInfo.status, userInfo.type, userInfo.extraData,
        System.currentTimeMillis()
    )

/**
 * Maps a stored row back to the entity, or returns null for a null row. Positions with no stored
 * column get fixed constant defaults, so those entity fields never survive a save and load round
 * trip.
 */
private fun toEntityUserInfo(userInfo: cn.com.cybetix.soda.app.entity.greendao.UserInfo?) = userInfo?.let {
    UserInfo(
        it.userId, it.singleId, it.age, it.count, it.gender, it.genderTrend,
        it.avatar, it.avatarMiddleUrl, it.avatarSmallUrl, it.avatarBackgroundColor,
        it.backgroundUrl, it.backgroundMiddleUrl, it.backgroundSmallUrl,
        it.birthday, it.city, it.name, it.desc, it.allCount, it.feedCount,
        it.followCount, it.followingCount, it.friendCount, it.themeCount,
        null, it.block, it.isBlocked, it.mobile,
        it.profileColor, it.qaCount, it.registerTime,
        it.relationShip, 0, it.status, it.type,
        it.extraData, null, null, it.updateTime, false, null,
        null, "", "", null, null, 0, null, null
    )
}

fun saveUserInfo(context: Context, userInfo: UserInfo) {
    val sodaApp: SodaApp = context.applicationContext as SodaApp
    val daoSession = sodaApp.daoSession
    // The lookup key is the signed-in account's id from AccountPrefs, not userInfo.id, so each
    // call reads or overwrites that account's row whichever user is passed in.
    val userInfoListInDb = daoSession.userInfoDao.queryBuilder()
        .where(UserInfoDao.Properties.UserId.eq(AccountPrefs.getUserId(context)))
        .limit(1)
        .list()
    // 还未存在, 插入
    if (userInfoListInDb != null && userInfoListInDb.isEmpty()) {
        daoSession.userInfoDao.insert(toDbUserInfo(null, userInfo))
    }
    // 已存在, 用当前 DB id 更新
    else {
        // Reusing the found row's primary key makes update replace it in place instead of adding a
        // second row for the account.
        daoSession.userInfoDao.update(toDbUserInfo(userInfoListInDb[0].id, userInfo))
    }
}

/**
 * UserInfoExtractor reduces the UserInfoResponse to its userInfo.
 */
fun fetchUserInfo(userId: Long) = ApiClient.createApi(AccountApi::class.java)
    .getUserInfo(userId)
    .map { UserInfoExtractor(it) }


/**
 * Reads only the local table and makes no network request. It returns the first stored row
 * matching userId as an entity, or null when the query yields null or no rows.
 */
fun loadUserInfo(context: Context, userId: Long): UserInfo? {
    val sodaApp: SodaApp = context.applicationContext as SodaApp
    val daoSession = sodaApp.daoSession
    // 查询本地库中该用户的记录
    val userInfoList: List<cn.com.cybetix.soda.app.entity.greendao.UserInfo>? =
        daoSession.userInfoDao.queryBuilder()
        .where(UserInfoDao.Properties.UserId.eq(userId))
        .limit(1)
        .list()
    return if (!userInfoList.isNullOrEmpty()) {
        val userInfo = toEntityUserInfo(userInfoList.first())
        userInfo
    } else {
        null
    }
}

/**
 * Unlike fetchUserInfo, the response is not unwrapped, so subscribers get the BaseResponse holding
 * both the visitor list and the VisitorCount. userId is passed on even when null.
 */
fun fetchVisitors(userId: Long?): Observable<BaseResponse<List<VisitorResponse>, VisitorCount>> =
    ApiClient.createApi(AccountApi::class.java).getVisitor(userId)
