/*
 * Gson-mapped response holding up to three parts of a question recommendation: a hot question, an
 * unanswered question and answer info. The JSON keys differ from the field names, so the
 * SerializedName values are what must match the server. Fields are final and set only by the
 * constructor or by Gson reflection, and toJson delegates to the RawEntity default implementation.
 */
package cn.com.cybetix.soda.app.evolution.main.question.entity.response;

import cn.com.cybetix.soda.app.evolution.main.question.entity.Answer;
import cn.com.cybetix.soda.app.evolution.main.question.entity.QuestionStyle;
import cn.com.cybetix.soda.app.evolution.main.question.entity.TopQuestion;
import cn.com.cybetix.soda.framework.evolution.entity.RawEntity;

import com.google.gson.annotations.SerializedName;

public final class QuestionRecommendListResponse implements RawEntity {
    /**
     * The key "hotQuestionItem" maps to topQuestion. A part that is absent from the JSON comes
     * back from its getter as null.
     */
    @SerializedName(value = "hotQuestionItem")
    private final TopQuestion topQuestion;
    @SerializedName(value = "unansweredQuestionItem")
    private final QuestionStyle questionStyle;

    @SerializedName(value = "answerInfo")
    private final Answer answer;

    public QuestionRecommendListResponse(TopQuestion topQuestion, QuestionStyle questionStyle, Answer answer) {
        this.topQuestion = topQuestion;
        this.questionStyle = questionStyle;
        this.answer = answer;
    }

    public final Answer getAnswer() {
        return answer;
    }

    public final QuestionStyle getQuestionStyle() {
        return questionStyle;
    }

    public final TopQuestion getTopQuestion() {
        return topQuestion;
    }

    @Override
    public String toJson(boolean pretty) {
        return RawEntity.DefaultImpls.toJson(this, pretty);
    }
}
