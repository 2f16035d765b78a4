package app.api2;

import he.c_2;
import he.e_2;
import he.o_2;

import hb.i_2;

/**
 * The result is read as Boolean. FeedApi.acceptActivity sends the same keys but reads an Integer.
 */
public interface MeetupAcceptApi {

    @e_2
    @o_2("v1/meetup/activity/accept  ")
    i_2<Boolean> accept(@c_2("activityId") long aid, @c_2("acceptUserId") long uid);

}
