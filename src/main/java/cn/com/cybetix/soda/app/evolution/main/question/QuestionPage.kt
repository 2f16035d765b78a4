package cn.com.cybetix.soda.app.evolution.main.question

/**
 * 分页数据容器：携带好友列表与下一页序号。
 */
class QuestionPage(
    val nextPage: Int,
    val list: List<QuestionFriendListActivity.UserInfoWrapper>,
)
