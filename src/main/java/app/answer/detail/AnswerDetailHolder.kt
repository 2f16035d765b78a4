/*
 * Holds one AnswerDetailWrapper, set once at construction and exposed read-only as answerDetail.
 */
package app.answer.detail

import cn.com.cybetix.soda.app.evolution.main.question.answer.entity.AnswerDetailWrapper

class AnswerDetailHolder constructor(answer: AnswerDetailWrapper) {
    val answerDetail: AnswerDetailWrapper

    init {
        answerDetail = answer
    }
}
