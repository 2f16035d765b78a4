/*
 * Event carrying a UserInfo, stored as passed and fixed once built.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

public class UpdateProfile {
    public final UserInfo self;

    public UpdateProfile(UserInfo self) {
        this.self = self;
    }
}
