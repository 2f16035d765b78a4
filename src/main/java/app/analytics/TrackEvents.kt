package app.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ui.list.MeetUpFeedFragment
import cn.com.cybetix.soda.app.entity.route.RouteActionBean
import cn.com.cybetix.soda.app.evolution.main.LoginActivity
import cn.com.cybetix.soda.app.evolution.main.feed.FeedRecommendFeedListActivity
import cn.com.cybetix.soda.app.evolution.main.feed.FeedRecommendFriendListActivity
import cn.com.cybetix.soda.app.evolution.main.feed.FeedRecommendUserActivity
import cn.com.cybetix.soda.app.evolution.main.feed.NewFriendsFragment
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedInfo
import cn.com.cybetix.soda.app.evolution.main.feed.entity.RecommendWord
import cn.com.cybetix.soda.app.evolution.main.group.discover.DiscoverAllTypeListActivity
import cn.com.cybetix.soda.app.evolution.main.group.discover.GroupDiscoverActivity
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicDetailsResponse
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicDetailActivity
import cn.com.cybetix.soda.app.evolution.main.group.topic.GroupTopicListActivity
import cn.com.cybetix.soda.app.evolution.main.group.topic.MyGroupTopicActivity
import cn.com.cybetix.soda.app.evolution.main.message.MessageListFragment
import cn.com.cybetix.soda.app.evolution.main.message.NotificationActivity
import cn.com.cybetix.soda.app.evolution.main.profile.OtherProfileFragment
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileFeedListFragment
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileFragment
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileSearchUserActivity
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileThemeListFragment
import cn.com.cybetix.soda.app.evolution.main.profile.ProfileVisitorActivity
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo
import cn.com.cybetix.soda.app.evolution.main.question.CreateAnswerActivity
import cn.com.cybetix.soda.app.evolution.main.question.QuestionDetailActivity
import cn.com.cybetix.soda.app.evolution.main.question.QuestionFragment
import cn.com.cybetix.soda.app.evolution.main.question.QuestionListActivity
import cn.com.cybetix.soda.app.evolution.main.question.answer.AnswerListActivity
import cn.com.cybetix.soda.app.evolution.main.question.comment.AllCommentListActivity
import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer
import cn.com.cybetix.soda.app.evolution.main.question.entity.Question
import cn.com.cybetix.soda.app.evolution.main.question.userquestion.MyJoinQuestionActivity
import cn.com.cybetix.soda.app.evolution.main.question.userquestion.UserQuestionFragment
import cn.com.cybetix.soda.app.evolution.main.register.RegisterHobbyActivity
import cn.com.cybetix.soda.app.evolution.main.register.RegisterMediaActivity
import cn.com.cybetix.soda.app.evolution.main.register.RegisterMusicActivity
import cn.com.cybetix.soda.app.evolution.main.setting.SettingActivity
import cn.com.cybetix.soda.app.main.feed.AttentionFeedFragment
import cn.com.cybetix.soda.app.main.feed.FeedDetailActivity
import cn.com.cybetix.soda.app.main.feed.FeedMediaRankingActivity
import cn.com.cybetix.soda.app.main.feed.FeedRecommendFragment
import cn.com.cybetix.soda.app.main.feed.FeedThemeMediaActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemeMusicActivity
import cn.com.cybetix.soda.app.main.feed.FeedThemePhotoActivity
import cn.com.cybetix.soda.app.main.feed.feedtopic.special.activity.BrandAndPoiTopicListActivity
import cn.com.cybetix.soda.app.main.feed.feedtopic.topic.FeedTopicListActivity
import cn.com.cybetix.soda.app.main.feed.theme.ThemeIntentData
import cn.com.cybetix.soda.app.main.search.SearchFragment
import cn.com.cybetix.soda.app.utils.RouteNavigator
import cn.com.cybetix.soda.app.utils.StatsNameUtils
import cn.com.cybetix.soda.app.utils.Utils
import cn.com.cybetix.soda.framework.evolution.entity.group.TopicGroup
import cn.com.cybetix.soda.framework.network.ApiException
import app.group.GroupTabFragment
import app.account.AccountPrefs
import app.util.StringUtils

object TrackEvents {

    class RouteData(
        private val view: String? = null,
        private val session: String? = null,
        private val sessionKeyName: String? = null
    ) : Parcelable {
        private val viewName = view ?: "Unknown"
        private val sessionValue = session ?: ""
        private val sessionKeyNameValue = sessionKeyName ?: "_unknown_session"

        fun getView() = view

        fun getSession() = session

        fun getViewName() = viewName

        fun getSessionValue() = sessionValue

        fun getSessionKeyName() = sessionKeyNameValue

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RouteData) return false
            if (view != other.view) return false
            if (session != other.session) return false
            if (sessionKeyName != other.sessionKeyName) return false
            return true
        }

        override fun hashCode(): Int {
            var result = view?.hashCode() ?: 0
            result = 31 * result + (session?.hashCode() ?: 0)
            result = 31 * result + (sessionKeyName?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RouteData(view=$view, session=$session, sessionKeyName=$sessionKeyName)"
        }

        fun putIntoIntent(intent: Intent): Intent {
            return intent.putExtra("extra_track_data", this)
        }

        fun putIntoBundle(bundle: Bundle?): Bundle? {
            bundle?.putParcelable("extra_track_data", this)
            return bundle
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(view)
            parcel.writeString(session)
            parcel.writeString(sessionKeyName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RouteData> = object : Parcelable.Creator<RouteData> {
                override fun createFromParcel(parcel: Parcel) = RouteData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<RouteData?> = arrayOfNulls(size)
            }

            fun fromIntent(intent: Intent?): RouteData {
                val data = intent?.getParcelableExtra<RouteData>("extra_track_data")
                return data ?: RouteData()
            }

            fun fromBundle(bundle: Bundle?): RouteData {
                val data = bundle?.getParcelable<RouteData>("extra_track_data")
                return data ?: RouteData()
            }
        }

    }

    private fun track(eventName: String, props: Map<String, Any?>) {
        SensorsAnalytics.track(eventName, props)
    }

    fun fetchSessionKey() = SensorsAnalytics.getAnonymousId2()

    fun trackInstall() {
        SensorsAnalytics.trackInstall()
    }

    fun setSessionValue(value: String?) {
        SensorsAnalytics.login(value)
    }

    fun clearSessionData() {
        SensorsAnalytics.logout()
    }

    private fun platformName(platform: Int) = when (platform) {
        0 -> "weibo"
        1 -> "wechat"
        2 -> "wechat_timeline"
        3 -> "shareUrl"
        else -> ""
    }

    private fun genderName(gender: Int) = when (gender) {
        1 -> "male"
        else -> "female"
    }

    private fun Answer.putAnswerParams(props: MutableMap<String, Any?>) {
        props["answer_id"] = id
        userInfo?.let {
            props["answer_user_id"] = it.id
            props["answer_sex"] = genderName(it.gender)
        }
        question?.let {
            props["question_id"] = it.id
            props["question_user_id"] = it.userInfo?.id ?: 0L
            props["question_sex"] = genderName(it.userInfo?.gender ?: 0)
        }
    }

    // Joins the source view and the current page as "from&&page"; an empty or unknown source is left out
    private fun composeViewFrom(from: String?, fromName: String?): String {
        val base = from?.takeIf { it.isNotEmpty() && it != "Unknown" }?.let { "$it&&" }
        return (base ?: "") + (fromName ?: "")
    }

    fun buildTrackKey(from: String?, fromName: String?): String {
        return (from ?: "") + "\$\$" + (fromName ?: "")
    }

    fun resolvePageName(activity: Activity): String = when (activity) {
        is LoginActivity -> "signupStart"
        is FeedThemePhotoActivity -> "photo_theme"
        is FeedThemeMusicActivity -> "music_theme"
        is GroupTopicDetailActivity -> "topic_detail"
        is NotificationActivity -> "notification_list"
        is FeedTopicListActivity -> "op_feed_custom_list"
        is BrandAndPoiTopicListActivity -> activity.getResourceType() + "_assemble"
        is FeedDetailActivity -> activity.getFeedType() + "_detail"
        is SettingActivity -> "settings"
        is ProfileSearchUserActivity -> "find_friend"
        is GroupTopicListActivity -> "group_topic_list"
        is GroupDiscoverActivity -> if (activity.getCurrentTab() == 0) "group_discover_list" else "all_mine"
        is DiscoverAllTypeListActivity -> "group_discover_all_type_list"
        is MyGroupTopicActivity -> "group_topic_my_" + if (activity.currentTab == 0) "created" else "commented"
        is FeedRecommendUserActivity -> "recommend_user_list"
        is FeedRecommendFriendListActivity -> "new_friends_more_list"
        is ProfileVisitorActivity -> "visitor_list"
        is RegisterHobbyActivity -> "interestSelect"
        is RegisterMusicActivity -> "musicPostGuide"
        is RegisterMediaActivity -> "moviePosyGuide"
        is AnswerListActivity -> "Answerpage"
        is AllCommentListActivity -> "AnswerCommentpage"
        is CreateAnswerActivity -> "PostAnswerPage"
        is QuestionDetailActivity -> "Questionpage"
        is QuestionListActivity -> "question_list"
        is FeedRecommendFeedListActivity -> "new_friends_feed_match"
        is MyJoinQuestionActivity -> activity.currentListKey
        else -> ""
    }

    fun resolveFragmentPage(fragment: Fragment): String = when (fragment) {
        is FeedRecommendFragment -> "feed_recommend_list_" + fragment.feedType
        is AttentionFeedFragment -> "feed_focus_list"
        is NewFriendsFragment -> "new_friends_list"
        is ProfileThemeListFragment -> "profile_theme_list"
        is ProfileFeedListFragment -> "profile_feed_list"
        is MessageListFragment -> "im_msg_list"
        is ProfileFragment -> "profile_self"
        is OtherProfileFragment -> "profile_other"
        is GroupTabFragment -> "group_home_joined"
        is QuestionFragment -> "QAhomepage"
        is UserQuestionFragment -> fragment.getSourceName()
        is MeetUpFeedFragment -> "meetup_list"
        is SearchFragment -> {
            val event = fragment.searchEvent
            if (event?.type == "home") {
                "search_home"
            } else {
                "search_result_" + fragment.searchEvent?.type
            }
        }
        else -> ""
    }

    fun resolveFeedPage(activity: Activity, feedInfo: FeedInfo?): String {
        return if (feedInfo == null) {
            resolvePageName(activity)
        } else {
            when (activity) {
                is FeedDetailActivity -> StatsNameUtils.getDetailName(feedInfo)
                is FeedThemeMediaActivity -> StatsNameUtils.getAssembleName(feedInfo)
                is FeedMediaRankingActivity -> StatsNameUtils.getRankName(feedInfo)
                else -> resolvePageName(activity)
            }
        }
    }

    private fun resolveViewName(
        intentContext: RouteNavigator.NavContext,
        action: RouteActionBean? = null,
        appendName: String? = null
    ): String {
        val displayed = action?.disType?.getSceneString() ?: ""
        val baseName = if (StringUtils.isEmpty(displayed)) {
            val host = intentContext.host
            if (host is Activity) {
                resolvePageName(host)
            } else if (host is Fragment) {
                resolveFragmentPage(host)
            } else displayed
        } else displayed
        return if (StringUtils.isEmpty(appendName)) {
            baseName
        } else if (!baseName.endsWith("_") && (appendName == null || !appendName.startsWith("_"))) {
            "${baseName}_$appendName"
        } else {
            baseName + appendName
        }
    }

    fun resolveIntentFeedPage(intentContext: RouteNavigator.NavContext, feedInfo: FeedInfo?): String {
        val host = intentContext.host
        return when (host) {
            is Fragment -> resolveViewName(intentContext, null, feedInfo?.feedType)
            is Activity -> resolveFeedPage(host, feedInfo)
            else -> ""
        }
    }

    fun createRouteDataFromContext(context: Context): RouteData? {
        return (context as? Activity)?.let { createRouteDataFromPage(it) }
    }

    fun createRouteDataFromPage(activity: Activity): RouteData? {
        val name = resolvePageName(activity).takeIf { it.isNotEmpty() }
        return name?.let { RouteData(it) }
    }

    fun createLoginRouteData(isLogin: Boolean): RouteData {
        return RouteData(if (isLogin) "loginStart" else "signupStart", buildSessionId(),
            if (isLogin) "loginSession" else "signupSession")
    }

    fun createLoginRouteDataWithSession(isLogin: Boolean, session: String): RouteData {
        return RouteData(if (isLogin) "loginStart" else "signupStart", session,
            if (isLogin) "loginSession" else "signupSession")
    }

    fun createRouteData(pageName: String): RouteData {
        return RouteData(pageName, buildSessionId(), "postFeedSession")
    }

    fun createRouteDataOrNull(pageName: String?): RouteData? {
        return pageName?.takeIf { it.isNotEmpty() }?.let { RouteData(it) }
    }

    fun createRouteDataFromFragmentPage(fragment: Fragment): RouteData? {
        return createRouteDataOrNull(resolveFragmentPage(fragment))
    }

    fun createRouteDataWithSuffix(fragment: Fragment, suffix: String?): RouteData? {
        val name = resolveFragmentPage(fragment).takeIf { it.isNotEmpty() }
        return name?.let {
            if (!StringUtils.isEmpty(suffix)) RouteData(it + suffix) else RouteData(it)
        }
    }

    fun createRouteDataFromFeed(activity: Activity, feedInfo: FeedInfo?): RouteData? {
        return feedInfo?.let { RouteData(resolveFeedPage(activity, it)) }
    }

    fun createRouteDataForAction(host: RouteNavigator.NavContext, action: RouteActionBean?): RouteData {
        val name = resolveViewName(host, action, "")
        return RouteData(name)
    }

    fun createRouteDataForIntent(host: RouteNavigator.NavContext, feedType: String? = null): RouteData {
        return RouteData(resolveViewName(host, null, feedType))
    }

    fun routeDataForFragment(fragment: Fragment): RouteData {
        return createRouteData(resolveFragmentPage(fragment))
    }

    fun routeDataForActivity(activity: Activity, feedInfo: FeedInfo?): RouteData {
        return createRouteData(resolveFeedPage(activity, feedInfo))
    }


    fun trackLoginSignupStart(routeData: RouteData, type: String) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = routeData.getViewName()
        props["type"] = type
        when (routeData.getViewName()) {
            "loginStart" -> {
                props[routeData.getSessionKeyName()] = routeData.getSessionValue()
                track("loginStart", props)
            }
            "signupStart" -> {
                props[routeData.getSessionKeyName()] = routeData.getSessionValue()
                track("signupStart", props)
            }
        }
    }

    fun trackClickSmsCode(isLogin: Boolean, willSend: Boolean) {
        val props = LinkedHashMap<String, Any?>()
        props["type"] = if (isLogin) "login" else "register"
        props["willSend"] = willSend
        track("clickSMSCode", props)
    }

    fun trackVerifySms(
        routeData: RouteData,
        needInvite: Boolean,
        registerMode: String?,
        error: Throwable?
    ) {
        val props = LinkedHashMap<String, Any?>()
        when (routeData.getViewName()) {
            "loginStart" -> {
                props["type"] = "login"
                props[routeData.getSessionKeyName()] = routeData.getSession()
            }
            "signupStart" -> {
                props["type"] = "register"
                props[routeData.getSessionKeyName()] = routeData.getSession()
            }
        }
        props["needInvite"] = needInvite
        props["registerMode"] = registerMode
        if (error != null) {
            props["succeed"] = false
            val e = error as? ApiException
            e?.let { props["failCode"] = it.code }
        }
        else {
            props["succeed"] = true
        }
        track("verifySMSCode", props)
    }

    fun trackWechatAuthorize(routeData: RouteData, success: Boolean) {
        val props = LinkedHashMap<String, Any?>()
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        props["authorizeResult"] = success.toString()
        track("wechatAuthorize", props)
    }

    fun trackSignupName(routeData: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "signupName"
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        track("signupName", props)
    }

    fun trackSignupGender(routeData: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "signupGender"
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        track("signupGender", props)
    }

    fun trackSignupAgeCity(routeData: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "signupAgeCity"
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        track("signupAgeCity", props)
    }

    fun trackSignupAvatar(routeData: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "signupAvatar"
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        track("signupAvatar", props)
    }

    fun trackQuizFail(routeData: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "quizFailClient"
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        track("quizFailClient", props)
    }

    fun trackQuizApprove(routeData: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "quizApproveClient"
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        track("quizApproveClient", props)
    }

    fun trackSignupActivation(routeData: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "signupActivation"
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        track("signupActivation", props)
    }

    fun trackSignupActivationInvite(routeData: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "signupActivationInvite"
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        track("signupActivationInvite", props)
    }

    fun trackSignupActivationQuestion(routeData: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "signupActivationQuestion"
        props[routeData.getSessionKeyName()] = routeData.getSessionValue()
        track("signupActivationQuestion", props)
    }

    fun trackFollowClient(host: RouteNavigator.NavContext?, fromName: String?, isFollow: Boolean) {
        val props = LinkedHashMap<String, Any?>()
        if (StringUtils.isEmpty(fromName) && host != null) {
            props["viewFrom"] = resolveViewName(host)
        } else {
            props["viewFrom"] = fromName ?: ""
        }
        if (isFollow) props["followType"] = "follow"
        else props["followType"] = "unfollow"
        track("client_follow", props)
    }

    fun trackClientFollow(fromName: String?, isFollow: Boolean) {
        val props = LinkedHashMap<String, Any?>()
        if (fromName != null) {
            props["viewFrom"] = fromName
        }
        props["followType"] = if (isFollow) "follow" else "unfollow"
        track("client_follow", props)
    }

    fun trackTopMediaPublish(fromName: String?) {
        if (fromName != null) {
            val props = LinkedHashMap<String, Any?>()
            props["from"] = fromName
            track("topMediaPublishClient", props)
        }
    }

    fun trackTransmitAnswer(activity: Activity, answer: Answer?, type: Int) {
        val fromValue = composeViewFrom(RouteData.fromIntent(activity.intent).getViewName(), resolvePageName(activity))
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromValue
        props["from"] = fromValue
        props["type"] = type
        answer?.putAnswerParams(props)
        track("transmitAnswer", props)
    }

    fun trackViewAnswerComment(activity: AllCommentListActivity, answer: Answer?) {
        val fromName = RouteData.fromIntent(activity.intent).getViewName()
        if (!StringUtils.isEmpty(fromName)) {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName
            props["from"] = fromName
            answer?.putAnswerParams(props)
            track("viewAnswerComment", props)
        }
    }

    fun trackViewAnswer(activity: AnswerListActivity, answer: Answer?) {
        val fromName = RouteData.fromIntent(activity.intent).getViewName()
        if (!StringUtils.isEmpty(fromName)) {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName
            props["from"] = fromName
            answer?.putAnswerParams(props)
            track("viewAnswer", props)
        }
    }

    fun shareTopicPoster(topicId: Long, platform: Int) {
        trackTopicPosterShare(topicId, platformName(platform))
    }

    fun trackJoinGroup(activity: Activity?, topic: TopicGroup?, customPageName: String? = null) {
        val fromValue: String?
        val fromName: String?
        if (StringUtils.isEmpty(customPageName)) {
            if (activity != null) {
                fromValue = RouteData.fromIntent(activity.intent).getViewName()
                fromName = resolvePageName(activity)
            }
            else {
                fromValue = null
                fromName = null
            }
        }
        else {
            fromValue = customPageName
            fromName = null
        }
        if (!StringUtils.isEmpty(fromValue) && topic != null) {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName ?: ""
            props["from"] = composeViewFrom(fromValue, fromName)
            props["groupType"] = topic.groupInfoType
            props["groupID"] = topic.id
            track("joinGroup", props)
        }
    }

    fun trackGroupView(activity: GroupTopicListActivity, topic: TopicGroup?) {
        val fromName = RouteData.fromIntent(activity.intent).getViewName()
        if (!StringUtils.isEmpty(fromName) && topic != null) {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName
            props["from"] = fromName
            props["groupType"] = topic.groupInfoType
            props["groupID"] = topic.id
            track("groupView", props)
        }
    }

    fun trackSearchPage(fromName: String?) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "search_home"
        if (fromName != null) {
            props["viewFrom"] = fromName
            props["from"] = fromName
        }
        track("searchpage", props)
    }

    fun trackSearchResult(from: String, type: String) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "searchresult"
        props["from"] = from
        props["type"] = type
        track("searchresult", props)
    }

    fun trackAggregationFeed(host: RouteNavigator.NavContext, action: RouteActionBean?) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = "op_feed_custom_list"
        props["viewFrom"] = resolveViewName(host, action)
        track("aggregationFeedClient", props)
    }

    fun trackPoiAssemble(fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName
        track("poi_assemble", props)
    }

    fun trackMusicPlayStart(feedId: String?, feedPoster: String?, musicId: String, fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        feedId?.let { props["listenFeedID"] = it }
        feedPoster?.let { props["listenFeedPoster"] = it }
        props["musicID"] = musicId
        props["viewFrom"] = fromName
        track("musicPlayStart", props)
    }

    fun trackMusicPlayEnd(feedId: String?, feedPoster: String?, musicId: String, fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        feedId?.let { props["listenFeedID"] = it }
        feedPoster?.let { props["listenFeedPoster"] = it }
        props["musicID"] = musicId
        props["viewFrom"] = fromName
        track("musicPlayEnd", props)
    }

    fun trackClickRemoteNotify(nType: Int, statisticType: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["nType"] = nType
        if (statisticType != 0) {
            props["statisticType"] = statisticType
        }
        track("clickRemoteNotify", props)
    }

    fun trackDeliveredRemoteNotify(statisticType: Int, nType: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["statisticType"] = statisticType
        props["nType"] = nType
        track("deliveredRemoteNotify", props)
    }

    fun trackTriggerGuide(isNewUser: Boolean) {
        val props = LinkedHashMap<String, Any?>()
        props["triggerType"] = if (isNewUser) "newUser" else "oldUser"
        track("triggerGuide", props)
    }

    fun trackImplementSelect(
        isDefault: Boolean,
        selectCondition: Int = -1,
        ageLow: Int = 0,
        ageTop: Int = 999,
        interestFilter: Boolean = true,
        interestSelect: String?,
        view: String
    ) {
        val props = LinkedHashMap<String, Any?>()
        if (isDefault) {
            props["default"] = 1
        } else {
            props["default"] = 0
            props["selectCondition"] = when (selectCondition) {
                1 -> "commonInterest"
                2 -> "commonCity"
                3 -> "online"
                else -> ""
            }
            props["ageLow"] = ageLow
            props["ageTop"] = ageTop
            props["interestFilter"] = if (!interestFilter) 1 else 0
        }
        if (interestSelect != null) {
            props["interestSelect"] = interestSelect
        }
        props["viewFrom"] = view
        track("implementSelectNew", props)
    }

    fun trackPostFeedClient(
        route: RouteData?,
        feedType: String?,
        photoNumber: Int? = null,
        tag: String? = null,
        themeType: String? = null,
        result: String,
        errorCode: String? = null,
        type: Int = 0
    ) {
        val props = LinkedHashMap<String, Any?>()
        feedType?.let { it.takeIf { it.isNotEmpty() }?.let { props["postFeedType"] = it } }
        photoNumber?.let { it.takeIf { it != 0 }?.let { props["photoNumber"] = it } }
        tag?.let { it.takeIf { it.isNotEmpty() }?.let { props["postFeedTag"] = it } }
        themeType?.let { it.takeIf { it.isNotEmpty() }?.let { props["postFeedThemeType"] = it } }
        route?.let {
            props["viewFrom"] = it.getViewName()
            props[it.getSessionKeyName()] = it.getSessionValue()
        }
        props["postFeedResult"] = result
        errorCode?.let { props["failErrorCode"] = it }
        props["type"] = if (type == 0) "normal" else "postGuide"
        track("postFeedClient", props)
    }

    fun trackFinishGuide(isNewUser: Boolean, themeType: String?) {
        val props = LinkedHashMap<String, Any?>()
        props["triggerType"] = if (isNewUser) "newUser" else "oldUser"
        themeType?.let { props["interestSelect"] = it }
        track("finishGuide", props)
    }

    fun trackQuitGuide(activity: Activity, isNewUser: Boolean, interestSelectSuccess: Boolean, themeType: String?) {
        val props = LinkedHashMap<String, Any?>()
        props["triggerType"] = if (isNewUser) "newUser" else "oldUser"
        props["quitPagename"] = resolvePageName(activity)
        props["interestSelectResult"] = interestSelectSuccess
        themeType?.let { props["interestSelect"] = it }
        track("quitGuide", props)
    }

    fun trackBrandAssemble(fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName
        track("brand_assemble", props)
    }

    fun trackThemeAssemble(fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName
        track("theme_assemble", props)
    }

    fun trackEnterQuestionAnswer(fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName
        track("enterQuestionAnswer", props)
    }

    fun trackEnterGroups(fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName
        track("enterGroups", props)
    }

    private fun trackVoteAnswer(questionId: Long, answerId: Long, userId: Long, gender: Int, type: Int, fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        props["answer_user_id"] = userId
        props["answer_sex"] = genderName(gender)
        props["question_id"] = questionId
        props["answer_id"] = answerId
        props["type"] = when (type) {
            1 -> "up"
            2 -> "upcancel"
            3 -> "down"
            4 -> "downcancel"
            else -> "none"
        }
        props["viewFrom"] = fromName
        track("voteAnswer", props)
    }

    fun trackRecommendPageView(fromName: String?) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName ?: ""
        track("recommend_pageView", props)
    }

    fun trackRecommendUserMore(fromName: String?) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName ?: ""
        track("recommend_userMore", props)
    }

    fun trackRecommendKeyword(fragment: Fragment, word: RecommendWord) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = resolveFragmentPage(fragment)
        val toName = when (word.gotoType) {
            0 -> "feed_recommend_list_${word.gotoAction?.payload?.tagAlias}"
            1 -> "route"
            else -> "searchresult"
        }
        props["to"] = toName
        props["keyword"] = word.id
        track("recommend_keyword", props)
    }

    // Session id: "<time>_<session>" plus "_<userId>" when logged in
    private fun buildSessionId(): String {
        val time = System.currentTimeMillis()
        val anonymousId = fetchSessionKey()
        val userId = AccountPrefs.getUserId(Utils.getApp())
        val userIdMarker = if (userId > 0) "_$userId" else ""
        return "$time${"_"}$anonymousId$userIdMarker"
    }

    fun trackVisitorList() {
        track("visitorList", LinkedHashMap<String, Any?>())
    }

    fun trackPostSelectList(fromName: String, route: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["page"] = fromName
        props["viewFrom"] = route.getViewName()
        props[route.getSessionKeyName()] = route.getSessionValue()
        track("postSelectList", props)
    }

    fun trackPostPreviewPage(route: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = route.getViewName()
        props[route.getSessionKeyName()] = route.getSessionValue()
        track("postPreviewPage", props)
    }

    fun trackStartPostFeed(route: RouteData) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = route.getViewName()
        props[route.getSessionKeyName()] = route.getSessionValue()
        track("startPostFeedClient", props)
    }

    private fun trackFeedPosterView(feedId: Long, feedType: String, mediaTitle: String, fromName: String?) {
        val props = LinkedHashMap<String, Any?>()
        props["feedPosterID"] = feedId
        props["feedPosterType"] = feedType
        props["feedPosterTag"] = mediaTitle
        fromName?.let {
            props["feedPosterFrom"] = fromName
        }
        track("viewFeedPoster", props)
    }

    fun trackFeedPoster(feedInfo: FeedInfo, fromName: String?) {
        trackFeedPosterView(feedInfo.id,
            feedInfo.show?.type ?: "Unknown",
                if (feedInfo.show?.type == "photo") feedInfo.tagBar?.let { StatsNameUtils.getTagBarName(it) } ?: "Unknown" else "media", fromName)
    }

    private fun saveFeedPoster(feedId: Long, feedType: String, mediaTitle: String, fromName: String?) {
        val props = LinkedHashMap<String, Any?>()
        props["feedPosterID"] = feedId
        props["feedPosterType"] = feedType
        props["feedPosterTag"] = mediaTitle
        fromName?.let {
            props["feedPosterFrom"] = fromName
        }
        track("saveFeedPoster", props)
    }

    fun trackSaveFeedPosterInfo(feedInfo: FeedInfo, fromName: String?) {
        saveFeedPoster(feedInfo.id, feedInfo.show?.type ?: "Unknown",
            if (feedInfo.show?.type == "photo") feedInfo.tagBar?.let { StatsNameUtils.getTagBarName(it) } ?: "Unknown" else "media",
            fromName)
    }

    private fun trackShareFeedPoster(
        feedId: Long,
        feedType: String,
        mediaTitle: String,
        fromName: String?,
        platform: String) {
        val props = LinkedHashMap<String, Any?>()
        props["feedPosterID"] = feedId
        props["feedPosterType"] = feedType
        props["feedPosterTag"] = mediaTitle
        fromName?.let {
            props["feedPosterFrom"] = fromName
        }
        props["feedPosterPlatform"] = platform
        track("shareFeedPoster", props)
    }

    fun trackShareFeedPosterWithPlatform(feedInfo: FeedInfo, fromName: String?, platform: Int) {
        trackShareFeedPoster(feedInfo.id,
            feedInfo.show?.type ?: "Unknown",
            if (feedInfo.show?.type == "photo") feedInfo.tagBar?.let { StatsNameUtils.getTagBarName(it) } ?: "Unknown" else "media", fromName, platformName(platform))
    }

    private fun trackShareH5FeedPoster(
        feedId: Long,
        feedType: String,
        mediaType: String,
        fromName: String?,
        platform: String) {
        val props = LinkedHashMap<String, Any?>()
        props["feedPosterID"] = feedId
        props["feedPosterType"] = feedType
        props["feedPosterTag"] = mediaType
        fromName?.let {
            props["feedPosterFrom"] = fromName
        }
        props["feedPosterPlatform"] = platform
        track("shareH5FeedPoster", props)
    }

    fun trackShareH5FeedPosterWithPlatform(feedInfo: FeedInfo, fromName: String?, platform: Int) {
        trackShareH5FeedPoster(feedInfo.id,
            feedInfo.show?.type ?: "Unknown",
            if (feedInfo.show?.type == "photo") feedInfo.tagBar?.let { StatsNameUtils.getTagBarName(it) } ?: "Unknown" else "media", fromName, platformName(platform))
    }

    private fun trackTopicPosterShare(topicId: Long, platform: String) {
        val props = LinkedHashMap<String, Any?>()
        props["topicPosterID"] = topicId
        props["topicPosterPlatform"] = platform
        track("shareH5TopicPoster", props)
    }

    fun trackProfileView(fromName: String, profileId: Long, relationship: Int) {
        if (profileId != AccountPrefs.getUserId(Utils.getApp())) {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName
            props["profileViewRelationship"] = relationship
            track("profileView", props)
        }
    }

    fun trackProfileViewActivity(activity: Activity, profileId: Long, relationship: Int) {
        trackProfileView(resolvePageName(activity), profileId, relationship)
    }

    fun trackProfileViewFragment(fragment: Fragment, profileId: Long, relationship: Int) {
        trackProfileView(resolveFragmentPage(fragment), profileId, relationship)
    }

    fun trackViewProfileImg(profileId: Long, fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        props["ownerID"] = profileId
        props["from"] = fromName
        track("viewProfileImg", props)
    }

    fun trackProfileImgViewActivity(profileId: Long, activity: Activity) {
        trackViewProfileImg(profileId, resolvePageName(activity))
    }

    fun trackProfileImgViewFragment(profileId: Long, fragment: Fragment) {
        trackViewProfileImg(profileId, resolveFragmentPage(fragment))
    }

    fun trackSaveProfileImg(profileId: Long, fromName: String?, type: String?) {
        val props = LinkedHashMap<String, Any?>()
        props["ownerID"] = profileId
        props["from"] = fromName ?: ""
        props["imgType"] = getShareImgType(type)
        track("saveProfileImg", props)
    }

    private fun trackInvitationCopied(profileId: Long, fromName: String, type: String) {
        val props = LinkedHashMap<String, Any?>()
        props["ownerID"] = profileId
        props["from"] = fromName
        props["type"] = type
        track("invitationCopied", props)
    }

    fun trackInvitationCopiedFromFragment(profileId: Long, fragment: Fragment, type: String) {
        trackInvitationCopied(profileId, resolveFragmentPage(fragment), type)
    }

    fun trackInvitationCopiedFromActivity(profileId: Long, activity: Activity, type: String) {
        trackInvitationCopied(profileId, resolvePageName(activity), type)
    }

    private fun trackShareProfileImg(
        profileId: Long, fromName: String?, shareToName: String, type: String?
    ) {
        val props = LinkedHashMap<String, Any?>()
        props["ownerID"] = profileId
        props["from"] = fromName ?: ""
        props["to"] = shareToName
        props["imgType"] = getShareImgType(type)
        track("shareProfileImg", props)
    }

    fun trackShareProfileImgWithPlatform(profileId: Long, fromName: String?, platform: Int, type: String?) {
        trackShareProfileImg(profileId, fromName, platformName(platform), type)
    }

    private fun trackShareProfileH5(
        profileId: Long, fromName: String?, shareToName: String, type: String?
    ) {
        val props = LinkedHashMap<String, Any?>()
        props["ownerID"] = profileId
        props["from"] = fromName ?: ""
        props["to"] = shareToName
        props["h5Type"] = getShareImgType(type)
        track("shareProfileImg", props)
    }

    fun trackShareProfileH5WithPlatform(profileId: Long, fromName: String?, platform: Int, type: String?) {
        trackShareProfileH5(profileId, fromName, platformName(platform), type)
    }

    fun trackShareProfileH5Share(profileId: Long, fromName: String, platform: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["ownerID"] = profileId
        props["profileForm"] = fromName
        props["profilePlatform"] = platformName(platform)
        track("shareH5Profile", props)
    }

    private fun trackThemePosterRandomShare(themeId: Long, type: String, from: String?, platform: String) {
        val props = LinkedHashMap<String, Any?>()
        props["themePosterID"] = themeId
        props["themePosterType"] = type
        from?.let { props["themePosterFrom"] = it }
        props["themePosterPlatform"] = platform
        track("shareH5ThemePoster", props)
    }

    fun trackShareThemePosterWithPlatform(themeId: Long, type: String, from: String?, platform: Int) {
        trackThemePosterRandomShare(themeId, type, from, platformName(platform))
    }

    fun trackThemeViewFromActivity(
        activity: Activity, feedInfo: FeedInfo?
    ) {
        trackThemeView(resolveFeedPage(activity, feedInfo), feedInfo)
    }

    fun trackThemeViewFromFragment(fragment: Fragment, feedInfo: FeedInfo?) {
        trackThemeView(resolveFragmentPage(fragment), feedInfo)
    }

    fun trackThemeViewData(host: RouteNavigator.NavContext, themeData: ThemeIntentData?) {
        themeData?.let {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = resolveViewName(host, null, it.viewFromName)
            props["viewThemeType"] = "photo"
            props["feedThemeID"] = it.theme?.id ?: ""
            val user = it.userInfo
            props["feedThemeCreater"] = user?.id ?: -1L
            track("themeView", props)
        }
    }

    private fun trackThemeView(fromName: String, feedInfo: FeedInfo?) {
        feedInfo?.let {
            val userId = it.userId
            // The owner viewing their own theme is not counted
            if (userId == AccountPrefs.getUserId(Utils.getApp()))
                return
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName
            props["viewThemeType"] = StatsNameUtils.getFeedSourceName(it)
            props["feedThemeID"] = it.themeId
            props["feedThemeCreater"] = it.userId
            track("themeView", props)
        }
    }

    fun trackMediaDetailViewFromIntent(host: RouteNavigator.NavContext, feedInfo: FeedInfo?) {
        val context = host.context
        if (context is Activity) {
            val from = RouteData.fromIntent(context.intent).getViewName()
            trackMediaDetailView(composeViewFrom(from, resolveIntentFeedPage(host, feedInfo)), feedInfo)
        }
    }

    private fun trackMediaDetailView(fromName: String, feedInfo: FeedInfo?) {
        feedInfo?.let {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName
            props["mediaGroupType"] = it.show?.type
            props["mediaGroupID"] = it.id
            track("mediaDetailView", props)
        }
    }

    fun trackDeleteTransmit(host: RouteNavigator.NavContext, answer: Answer?) {
        val props = LinkedHashMap<String, Any?>()
        props["type"] = resolveViewName(host, null, "")
        answer?.putAnswerParams(props)
        track("deleteTransmitClient", props)
    }

    fun trackAccountSet(wechatSet: Boolean) {
        val props = LinkedHashMap<String, Any?>()
        props["wechatSet"] = wechatSet.toString()
        track("accountSet", props)
    }

    fun trackViewInviteAnswerPage(questionId: Long) {
        val props = LinkedHashMap<String, Any?>()
        props["question_id"] = questionId
        track("viewinviteAnswerPage", props)
    }

    fun trackInviteShare(questionId: Long, platform: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["question_id"] = questionId
        props["inviteSharePlatform"] = platformName(platform)
        track("inviteAnswerShare", props)
    }

    fun trackViewQuestion(questionId: Long, userInfo: UserInfo?, from: String) {
        val props = LinkedHashMap<String, Any?>()
        props["question_id"] = questionId
        props["viewFrom"] = from
        if (userInfo != null) {
            props["question_user_id"] = userInfo.id
            props["question_sex"] = genderName(userInfo.gender)
        }
        track("viewQuestion", props)
    }

    fun trackInviteAnswer(questionId: Long, platform: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["question_id"] = questionId
        props["invite_type"] = platformName(platform)
        track("inviteAnswer", props)
    }

    fun trackWriteAnswer(question: Question, from: String) {
        val props = LinkedHashMap<String, Any?>()
        props["question_id"] = question.id
        props["question_user_id"] = question.userInfo?.id ?: 0L
        props["question_sex"] = genderName(question.userInfo?.gender ?: 0)
        props["viewFrom"] = from
        track("writeAnswer", props)
    }

    fun trackShareQuestionH5(questionId: Long, shareToPlatform: Int, fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        props["question_id"] = questionId
        props["viewFrom"] = fromName
        props["share_to"] = platformName(shareToPlatform)
        track("shareH5Question", props)
    }

    fun trackSafetyConfirm(error: Throwable?) {
        val props = LinkedHashMap<String, Any?>()
        if (error != null) {
            props["confirmResult"] = false
            val e = error as? ApiException
            e?.let { props["confirmFail"] = it.code }
        } else {
            props["confirmResult"] = true
        }
        track("safetyConfirm", props)
    }

    fun trackGotoClick(aggregationId: Long, type: Int) {
        val props = LinkedHashMap<String, Any?>()
        val pair = "aggregationID" to aggregationId
        props[pair.first] = pair.second
        props["type"] = when (type) {
            1 -> "picture"
            2 -> "string"
            else -> "unknown"
        }
        track("gotoClick", props)
    }

    fun trackCardRoute(routeId: Long, type: String, behavior: String) {
        val props = LinkedHashMap<String, Any?>()
        props["routeID"] = routeId
        props["routeType"] = type
        props["routeBehavier"] = behavior
        track("cardRouteClient", props)
    }

    fun trackChatFromTextFeed(feedInfo: FeedInfo, view: String) {
        val props = LinkedHashMap<String, Any?>()
        props["FeedID"] = feedInfo.id
        props["PosterID"] = feedInfo.userId
        props["chaterID"] = AccountPrefs.getUserId(Utils.getApp())
        props["viewFrom"] = view
        track("chatFromTextFeed", props)
    }

    fun trackSayHi(activity: Activity) {
        val props = LinkedHashMap<String, Any?>()
        val view = RouteData.fromIntent(activity.intent).getView()
        props["viewFrom"] = (view ?: "") + "\$\$im_msg_detail"
        track("sayhiClient", props)
    }

    fun trackFeedDetail(host: RouteNavigator.NavContext, feed: Feed?, route: RouteData?) {
        feed?.feedInfo?.let {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = route?.getView() ?: resolveViewName(host)
            props["FeedID"] = it.id.toString()
            props["FeedType"] = StatsNameUtils.getShowName(it.show)
            props["FeedTitle"] = StatsNameUtils.getTagBarName(it.tagBar)
            props["FeedThemeType"] = StatsNameUtils.getThemeTypeName(it.themeType)
            props["ThemeID"] = it.themeId.toString()
            props["PosterID"] = it.userId.toString()
            props["FeedRating"] = it.recommendInfo?.feedRating ?: ""
            props["ThemeRating"] = it.recommendInfo?.themeRating ?: ""
            props["FeedTag"] = it.recommendInfo?.tag ?: ""
            props["FeedSet"] = it.recommendInfo?.set ?: ""
            track("feedDetail", props)
        }
    }

    fun trackShareGroupH5(topic: TopicGroup, fromName: String?, platform: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["groupID"] = topic.id
        props["groupType"] = topic.groupInfoType
        props["viewFrom"] = fromName ?: ""
        props["groupPosterPlatform"] = platformName(platform)
        track("shareH5Group", props)
    }

    private fun fetchTopicParams(activity: Activity, topicDetails: TopicDetailsResponse): HashMap<String, Any?> {
        val fromName = RouteData.fromIntent(activity.intent).getViewName()
        return hashMapOf<String, Any?>(
            "viewFrom" to fromName,
            "from" to fromName,
            "groupType" to (topicDetails.topicInfo?.belongGroup?.groupInfoType ?: ""),
            "groupID" to (topicDetails.topicInfo?.belongGroup?.id ?: 0L),
            "topicPoster" to (topicDetails.topicInfo?.creator?.id ?: 0L),
            "topicID" to (topicDetails.topicInfo?.id ?: 0L),
            "topicVote" to (topicDetails.topicContent?.vote != null),
            "topicPic" to (topicDetails.topicContent?.pics?.isNotEmpty() == true)
        )
    }

    fun trackTopicView(activity: GroupTopicDetailActivity, topicDetails: TopicDetailsResponse?) {
        topicDetails?.let {
            track("topicView", fetchTopicParams(activity, it))
        }
    }

    fun trackLikeTopic(activity: Activity, topicDetails: TopicDetailsResponse?) {
        topicDetails?.let {
            track("likeTopic", fetchTopicParams(activity, it))
        }
    }

    fun trackCommentLikeTopic(
        activity: Activity, topicDetails: TopicDetailsResponse?, topicCommentType: String
    ) {
        topicDetails?.let {
            val props = fetchTopicParams(activity, it)
            props["topicCommentType"] = topicCommentType
            track("commentlikeTopic", props)
        }
    }

    fun trackSaveQaCard(questionId: Long, answerId: Long?, fromName: String?, type: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["question_id"] = questionId
        answerId?.let { props["answer_id"] = it }
        props["viewFrom"] = fromName ?: ""
        props["type"] = if (type == 0) "share_question" else "share_answer"
        track("saveQAcard", props)
    }

    fun trackShareQuestionCard(questionId: Long, fromName: String?, platform: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["question_id"] = questionId
        props["viewFrom"] = fromName ?: ""
        props["share_to"] = platformName(platform)
        track("shareQuestionCard", props)
    }

    fun trackShareAnswerCard(questionId: Long, answerId: Long, fromName: String?, platform: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["question_id"] = questionId
        props["answer_id"] = answerId
        props["viewFrom"] = fromName ?: ""
        props["share_to"] = platformName(platform)
        track("shareAnswerCard", props)
    }

    fun trackShareTopic(topicDetails: TopicDetailsResponse, fromName: String?, platform: Int) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName ?: ""
        props["groupType"] = topicDetails.topicInfo?.belongGroup?.groupInfoType ?: ""
        props["groupID"] = topicDetails.topicInfo?.belongGroup?.id ?: 0L
        props["topicPoster"] = topicDetails.topicInfo?.creator?.id ?: 0L
        props["topicID"] = topicDetails.topicInfo?.id ?: 0L
        props["topicVote"] = topicDetails.topicContent?.vote != null
        props["topicPic"] = topicDetails.topicContent?.pics?.isNotEmpty() == true
        props["topicPosterPlatform"] = platformName(platform)
        track("shareH5Topic", props)
    }

    fun trackVoteTopic(activity: Activity, topicDetails: TopicDetailsResponse?) {
        topicDetails?.let {
            track("voteTopic", fetchTopicParams(activity, it))
        }
    }

    private fun trackCommentFeed(fromName: String) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName
        track("commentFeedClient", props)
    }

    fun trackCommentFeedFromActivity(activity: Activity, feedInfo: FeedInfo?) {
        val targetName = resolveFeedPage(activity, feedInfo)
        val fromName = RouteData.fromIntent(activity.intent).getViewName()
        trackCommentFeed(composeViewFrom(fromName, targetName))
    }

    private fun trackLikeFeed(fromName: String, feedInfo: FeedInfo) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName
        props["FeedID"] = feedInfo.id.toString()
        props["FeedType"] = StatsNameUtils.getShowName(feedInfo.show)
        props["FeedTitle"] = StatsNameUtils.getTagBarName(feedInfo.tagBar)
        props["FeedThemeType"] = StatsNameUtils.getThemeTypeName(feedInfo.themeType)
        props["ThemeID"] = feedInfo.themeId.toString()
        props["PosterID"] = feedInfo.userId.toString()
        props["FeedRating"] = feedInfo.recommendInfo?.feedRating ?: ""
        props["ThemeRating"] = feedInfo.recommendInfo?.themeRating ?: ""
        props["FeedTag"] = feedInfo.recommendInfo?.tag ?: ""
        props["FeedSet"] = feedInfo.recommendInfo?.set ?: ""
        track("likeFeedClient", props)
    }

    fun trackLikeFeedFromActivity(activity: Activity, feedInfo: FeedInfo?) {
        feedInfo?.let {
            if (!it.like) {
                trackLikeFeed(buildTrackKey(RouteData.fromIntent(activity.intent).getViewName(), resolveFeedPage(activity, it)), it)
            }
        }
    }

    fun trackMeetFeedFromActivity(activity: Activity, feedInfo: FeedInfo?) {
        feedInfo?.let {
            if (it.isMeet) {
                trackApplyMeet(buildTrackKey(RouteData.fromIntent(activity.intent).getViewName(), resolveFeedPage(activity, it)), it)
            }
        }
    }

    fun trackLikeFeedFromFragment(fragment: Fragment, route: RouteData?, feedInfo: FeedInfo?) {
        feedInfo?.let {
            if (!it.like) {
                val targetFrom = resolveFragmentPage(fragment)
                val fromName = route?.getViewName()
                trackLikeFeed(buildTrackKey(fromName, targetFrom), it)
            }
        }
    }

    fun trackMeetFeedFromFragment(fragment: Fragment, route: RouteData?, feedInfo: FeedInfo?) {
        feedInfo?.let {
            if (it.isMeet) {
                val targetFrom = resolveFragmentPage(fragment)
                val fromName = route?.getViewName()
                trackApplyMeet(buildTrackKey(fromName, targetFrom), it)
            }
        }
    }

    private fun trackApplyMeet(fromName: String, feedInfo: FeedInfo) {
        val props = LinkedHashMap<String, Any?>()
        props["viewFrom"] = fromName
        props["FeedID"] = feedInfo.id.toString()
        props["FeedType"] = StatsNameUtils.getShowName(feedInfo.show)
        props["FeedTitle"] = StatsNameUtils.getTagBarName(feedInfo.tagBar)
        props["FeedThemeType"] = StatsNameUtils.getThemeTypeName(feedInfo.themeType)
        props["ThemeID"] = feedInfo.themeId.toString()
        props["PosterID"] = feedInfo.userId.toString()
        props["FeedRating"] = feedInfo.recommendInfo?.feedRating ?: ""
        props["ThemeRating"] = feedInfo.recommendInfo?.themeRating ?: ""
        props["FeedTag"] = feedInfo.recommendInfo?.tag ?: ""
        props["FeedSet"] = feedInfo.recommendInfo?.set ?: ""
        props["applyID"] = AccountPrefs.getUserId(Utils.getApp()).toString()
        track("applyMeetClient", props)
    }

    fun trackVoteAnswerFromActivity(activity: Activity, answer: Answer?, isUp: Boolean) {
        val fromName =
            composeViewFrom(RouteData.fromIntent(activity.intent).getViewName(), resolvePageName(activity))
        if (!StringUtils.isEmpty(fromName)) {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName
            props["from"] = fromName
            answer?.putAnswerParams(props)
            val likeStatus = answer?.likeStatus
            props["type"] = when (likeStatus) {
                1 -> "up"
                2 -> "down"
                0 -> if (isUp) "upcancel" else "downcancel"
                else -> ""
            }
            track("voteAnswer", props)
        }
    }

    fun trackVoteAnswerForAnswer(answer: Answer, type: Int, fromName: String) {
        answer.question?.let { ques ->
            answer.userInfo?.let { user ->
                trackVoteAnswer(ques.id, answer.id, user.id, user.gender, type, fromName)
            }
        }
    }

    fun trackLikeAnswerComment(activity: Activity, answer: Answer?, isLike: Boolean) {
        val fromName =
            composeViewFrom(RouteData.fromIntent(activity.intent).getViewName(), resolvePageName(activity))
        if (!StringUtils.isEmpty(fromName)) {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName
            props["from"] = fromName
            answer?.putAnswerParams(props)
            props["type"] = if (isLike) "like" else "unlike"
            track("likeAnswerComment", props)
        }
    }

    fun trackShareH5Answer(activity: Activity, answer: Answer?, platform: Int) {
        val fromName = RouteData.fromIntent(activity.intent).getViewName()
        if (!StringUtils.isEmpty(fromName)) {
            val props = LinkedHashMap<String, Any?>()
            props["viewFrom"] = fromName
            props["from"] = fromName
            props["share_to"] = platformName(platform)
            answer?.putAnswerParams(props)
            track("shareH5Answer", props)
        }
    }

    private fun getShareImgType(type: String?) = when (type) {
        "share_name" -> "ID0"
        "share_other_soda_id_male" -> "ID1"
        "share_other_soda_id_female" -> "ID1"
        "share_invite_code" -> "Invitaion"
        "share_soda_id" -> "ID1"
        else -> ""
    }

}
