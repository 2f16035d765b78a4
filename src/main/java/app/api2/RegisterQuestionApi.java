/*
 * Declares the registration questionnaire calls: listing question categories, fetching the
 * questions of one category, and posting answers tagged with a category id.
 */
package app.api2;

import cn.com.cybetix.soda.app.entity.QuestionParentCategory;
import cn.com.cybetix.soda.app.entity.response.QuestionAnswerResponse;
import cn.com.cybetix.soda.app.entity.response.RegisterQuestionResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface RegisterQuestionApi {

    @GET("v1/user/reg/getQuestionList")
    Observable<RegisterQuestionResponse> getRegisterQuestions(@Query("reg_question_category_id") long reg_question_category_id);

    /**
     * All answers go as one string in question_answer. The category id is sent with them under the
     * same key that getRegisterQuestions uses.
     */
    @FormUrlEncoded
    @POST("v1/user/reg/postAnswers")
    Observable<QuestionAnswerResponse> postRegisterAnswers(@Field("question_answer") String question_answer, @Field("reg_question_category_id") long reg_question_category_id);

    @GET("v1/user/reg/questionCategoryList")
    Observable<ArrayList<QuestionParentCategory>> getQuestionCategories();

}
