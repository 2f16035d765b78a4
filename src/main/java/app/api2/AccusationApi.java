package app.api2;

import cn.com.cybetix.soda.app.entity.Reason;
import cn.com.cybetix.soda.app.entity.response.ValueResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;

import cn.com.cybetix.soda.framework.network.RawResponse;

import he.c_2;
import he.e_2;
import he.f_2;
import he.o_2;
import he.t_2;

import hb.i_2;

import java.util.List;

/**
 * postAccusation and notInterestRecommendUser are marked RawResponse and wrap a ValueResponse in
 * AllResponse. getAccusationReasons is not marked.
 */
public interface AccusationApi {

    @e_2
    @o_2("v1/gener/accuse")
    @RawResponse
    i_2<AllResponse<ValueResponse<Boolean>>> postAccusation(@c_2("accuse") String accuse);

    @f_2("v1/gener/accusationlist")
    i_2<List<Reason>> getAccusationReasons(@t_2("accusation_type") int type);


    /**
     * friendID is boxed and may be null.
     */
    @e_2
    @o_2("v1/gener/recommend/user/notinterest")
    @RawResponse
    i_2<AllResponse<ValueResponse<Boolean>>> notInterestRecommendUser(@c_2("friendID") Long friendID);

}
