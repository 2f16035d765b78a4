/*
 * Adds a profile-display callback, taking a type and UserInfo, to the user click callbacks.
 */
package app.profile;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

import app.ui.viewholder.UserClickListener;

public interface ProfileListener extends UserClickListener {
    void showProfile(int type, UserInfo userInfo);
}
