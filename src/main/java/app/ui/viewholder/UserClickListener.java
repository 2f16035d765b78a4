package app.ui.viewholder;

import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;

/**
 * A click on a user row: the user it shows (app.profile.ProfileListener adds showing the profile).
 */
public interface UserClickListener {
    void onItemClick(UserInfo user);
}
