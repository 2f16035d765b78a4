package app.answer.detail

/**
 * Marks the divider row between an answer and the next one.
 */
class AnswerDividerBean
