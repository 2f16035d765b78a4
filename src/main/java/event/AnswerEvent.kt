package event

import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer

/**
 * Posted when an answer to a question is created or deleted, so lists holding the question or the
 * answer can update. questionId is -1 when the answer carries no question.
 */
class AnswerEvent(
    val questionId: Long,
    val answer: Answer,
    val isDelete: Boolean = false
)
