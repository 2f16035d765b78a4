package app.api2;

import cn.com.cybetix.soda.app.entity.QuestionParentCategory;
import cn.com.cybetix.soda.app.entity.response.QuestionAnswerResponse;
import cn.com.cybetix.soda.app.entity.response.RegisterQuestionResponse;

import he.c_2;
import he.e_2;
import he.f_2;
import he.o_2;
import he.t_2;

import hb.i_2;

import java.util.ArrayList;

/**
 * Both the question list and the answers carry the category under reg_question_category_id.
 * Answers go as one string under question_answer.
 */
public interface RegisterQuestionApi {

    @f_2("v1/user/reg/getQuestionList")
    i_2<RegisterQuestionResponse> getRegisterQuestions(@t_2("reg_question_category_id") long reg_question_category_id);

    @e_2
    @o_2("v1/user/reg/postAnswers")
    i_2<QuestionAnswerResponse> postRegisterAnswers(@c_2("question_answer") String question_answer, @c_2("reg_question_category_id") long reg_question_category_id);

    @f_2("v1/user/reg/questionCategoryList")
    i_2<ArrayList<QuestionParentCategory>> getQuestionCategories();

}
