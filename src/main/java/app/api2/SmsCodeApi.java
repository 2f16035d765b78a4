package app.api2;

import cn.com.cybetix.soda.app.entity.response.SMSResponse;

import he.c_2;
import he.e_2;
import he.o_2;

import hb.i_2;

public interface SmsCodeApi {

    @e_2
    @o_2("v1/user/mobile/send_code")
    i_2<SMSResponse> getCode(@c_2("mobile") String mobile, @c_2("type") int type);

    /**
     * No mobile key is sent. Only type goes with this request.
     */
    @e_2
    @o_2("v1/user/sendCode")
    i_2<SMSResponse> edit_phone_getCode(@c_2("type") int type);
}
