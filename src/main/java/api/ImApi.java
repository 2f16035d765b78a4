package api;

import cn.com.cybetix.soda.app.entity.response.HelloResponse;
import cn.com.cybetix.soda.app.evolution.main.message.entity.Notification;

import hb.i_2;

import he.c_2;
import he.e_2;
import he.f_2;
import he.o_2;
import he.t_2;

import java.util.List;

public interface ImApi {

    /**
     * Form field names in the annotations are what the server receives; renaming the Java
     * parameters leaves the request unchanged.
     */
    @e_2
    @o_2("v1/im/hello")
    i_2<HelloResponse> sendHello(@c_2("friendID") long friendId,
                                 @c_2("text") String text,
                                 @c_2("type") int type,
                                 @c_2("body") String body,
                                 @c_2("clipboard") String clipboard);

    @f_2("v1/im/notification")
    i_2<List<Notification>> getNotifications(@t_2("notifyID") long notifyId);
}
