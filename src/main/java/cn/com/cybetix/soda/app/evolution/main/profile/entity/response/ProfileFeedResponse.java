/*
 * Typed feed response for a profile, where the payload is a list of Feed and the blank-state data
 * is a BlankGuide. The constructor passes all five arguments unchanged to BaseResponse.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity.response;

import cn.com.cybetix.soda.app.evolution.entity.response.BaseResponse;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.Feed;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.BlankGuide;

import java.util.List;

public final class ProfileFeedResponse extends BaseResponse<List<? extends Feed>, BlankGuide> {

    public ProfileFeedResponse(int totalPage, int page, Status status, List<Feed> response, BlankGuide dataBlankGuide) {
        super(totalPage, page, status, response, dataBlankGuide);
    }
}
