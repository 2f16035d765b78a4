package cn.com.cybetix.soda.app.evolution.main.question

import cn.com.cybetix.soda.app.evolution.main.question.entity.Question

/**
 * 分页数据容器：携带问题列表与下一页序号。
 */
private class QuestionPage(
    val nextPage: Int,
    val list: List<Question>,
)
