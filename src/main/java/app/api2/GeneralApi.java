package app.api2;

import cn.com.cybetix.soda.app.entity.response.FeedbackResponse;
import cn.com.cybetix.soda.app.evolution.entity.MainDialogInfo;
import cn.com.cybetix.soda.app.evolution.entity.response.AllResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.RemoteResponse;
import cn.com.cybetix.soda.app.evolution.entity.response.TextFilterResponse;

import com.google.gson.JsonElement;

import he.c_2;
import he.d_2;
import he.e_2;
import he.f_2;
import he.o_2;
import he.u_2;
import he.y_2;

import hb.i_2;

import java.util.Map;

public interface GeneralApi {

    @f_2("v1/pop/info")
    i_2<MainDialogInfo> getPopInfo();

    @e_2
    @o_2("v1/gener/feedback")
    i_2<FeedbackResponse> postFeedback(@c_2("content") String content, @c_2("contact") String contact);

    @f_2("v1/gener/remote")
    i_2<RemoteResponse> requestRemoteConfig();

    /**
     * No path is fixed on these two calls. The address comes from the url argument, and the map
     * supplies the parameters by key.
     */
    @f_2
    i_2<AllResponse<JsonElement>> getAction(@y_2 String url, @u_2 Map<String, Object> mapJson);

    //post 接口
    @e_2
    @o_2
    i_2<AllResponse<JsonElement>> postAction(@y_2 String url, @d_2 Map<String, Object> jsonMap);

    /**
     * The argument named distance is sent under the key displayMode.
     */
    @e_2
    @o_2("v1/gener/property/update")
    i_2<Object> updateProperty(@c_2("displayMode") String distance, @c_2("displayType") int type);

    @e_2
    @o_2("v1/gener/inspect/text")
    i_2<TextFilterResponse> generDetect(@c_2("text") String text, @c_2("type") int type);
}
