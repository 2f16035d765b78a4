/*
 * Immutable question entry with a begin and end color, an icon, the question text and its id.
 */
package cn.com.cybetix.soda.app.entity;

import cn.com.cybetix.soda.framework.evolution.entity.EncodeString;

public final class Question {
    private final String question_id;
    private final String beginColor;
    private final String endColor;
    private final String icon;
    private final String question;
    /**
     * No constructor argument sets the answer. Each instance gets its own fresh EncodeString when
     * it is created.
     */
    private final EncodeString answer = new EncodeString("");

    private Question(String beginColor, String endColor, String icon, String question, String question_id) {
        this.beginColor = beginColor;
        this.endColor = endColor;
        this.icon = icon;
        this.question = question;
        this.question_id = question_id;
    }
}
