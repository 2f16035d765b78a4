/*
 * Plain mutable data holder for one user's profile, counts and flags; DaoSession registers it with
 * UserInfoDao. It has an empty constructor and one that takes every field in declaration order.
 * There is also a getter and a setter for each field, with no checks or conversions.
 */
package cn.com.cybetix.soda.app.entity.greendao;

import cn.com.cybetix.soda.app.evolution.entity.SDColor;
import cn.com.cybetix.soda.app.evolution.entity.Time;

/**
 * Fields have package access, so classes in this package can read and write them without the
 * accessors. The accessors add no checks, defaults or conversions.
 */
public class UserInfo {

    /**
     * A boxed Long, so it can be null, unlike userId, which is a primitive long and reads 0 until
     * set.
     */
    Long id;
    long userId;
    /**
     * singleId is a String separate from the numeric userId; nothing here links the two values.
     */
    String singleId;
    /**
     * age is held as a String, so no numeric range is enforced.
     */
    String age;
    /**
     * count and the other counts are signed ints with no lower bound kept here, so a negative
     * value is stored as given.
     */
    int count;
    /**
     * gender and genderTrend are raw ints; this class defines no constants or allowed range for
     * them.
     */
    int gender;
    int genderTrend;
    /**
     * The avatar string and the two avatar URL variants are set separately; changing one leaves
     * the others unchanged.
     */
    String avatar;
    String avatarMiddleUrl;
    String avatarSmallUrl;
    /**
     * SDColor and Time values are stored as passed, not copied, so this entity refers to the
     * caller's object.
     */
    SDColor avatarBackgroundColor;
    String backgroundUrl;
    /**
     * The background URL strings follow the same pattern as the avatar ones, each with its own
     * setter.
     */
    String backgroundMiddleUrl;
    String backgroundSmallUrl;
    Time birthday;
    String city;
    String name;
    String desc;
    /**
     * allCount is a separate field, not a sum of the other counts; no code here computes or checks
     * it.
     */
    int allCount;
    int feedCount;
    int followCount;
    int followingCount;
    int friendCount;
    int themeCount;
    /**
     * block and isBlocked are independent flags; no code here keeps them consistent with each
     * other.
     */
    boolean block;
    boolean isBlocked;
    String mobile;
    SDColor profileColor;
    int qaCount;
    Time registerTime;
    /**
     * relationShip, status and type are raw ints; nothing here maps them to named values.
     */
    int relationShip;
    int status;
    int type;
    /**
     * extraData is an unparsed String; this class does not read or validate its contents.
     */
    String extraData;
    /**
     * updateTime changes only through the constructor or its setter; no other method here touches
     * it.
     */
    long updateTime;

    /**
     * Leaves every reference field, id included, null, every numeric field 0 and both booleans
     * false, for code that fills the entity through setters.
     */
    public UserInfo() {
    }

    /**
     * Takes every field in declaration order. Many neighbouring parameters share a type, for
     * example the six int counts from allCount to themeCount or the three background strings, so
     * swapping two of them still compiles and stores the values in the wrong fields.
     */
    public UserInfo(Long id, long userId, String singleId, String age, int count, int gender, int genderTrend, String avatar, String avatarMiddleUrl, String avatarSmallUrl, SDColor avatarBackgroundColor, String backgroundUrl, String backgroundMiddleUrl, String backgroundSmallUrl, Time birthday, String city, String name, String desc, int allCount, int feedCount, int followCount, int followingCount, int friendCount, int themeCount, boolean block, boolean isBlocked, String mobile, SDColor profileColor, int qaCount, Time registerTime, int relationShip, int status, int type, String extraData, long updateTime) {
        this.id = id;
        this.userId = userId;
        this.singleId = singleId;
        this.age = age;
        this.count = count;
        this.gender = gender;
        this.genderTrend = genderTrend;
        this.avatar = avatar;
        this.avatarMiddleUrl = avatarMiddleUrl;
        this.avatarSmallUrl = avatarSmallUrl;
        this.avatarBackgroundColor = avatarBackgroundColor;
        this.backgroundUrl = backgroundUrl;
        this.backgroundMiddleUrl = backgroundMiddleUrl;
        this.backgroundSmallUrl = backgroundSmallUrl;
        this.birthday = birthday;
        this.city = city;
        this.name = name;
        this.desc = desc;
        this.allCount = allCount;
        this.feedCount = feedCount;
        this.followCount = followCount;
        this.followingCount = followingCount;
        this.friendCount = friendCount;
        this.themeCount = themeCount;
        this.block = block;
        this.isBlocked = isBlocked;
        this.mobile = mobile;
        this.profileColor = profileColor;
        this.qaCount = qaCount;
        this.registerTime = registerTime;
        this.relationShip = relationShip;
        this.status = status;
        this.type = type;
        this.extraData = extraData;
        this.updateTime = updateTime;
    }

    /**
     * Returns null if no id was set, so callers unboxing it to long must check first.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSingleId() {
        return singleId;
    }

    public void setSingleId(String singleId) {
        this.singleId = singleId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGenderTrend() {
        return genderTrend;
    }

    public void setGenderTrend(int genderTrend) {
        this.genderTrend = genderTrend;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarMiddleUrl() {
        return avatarMiddleUrl;
    }

    public void setAvatarMiddleUrl(String avatarMiddleUrl) {
        this.avatarMiddleUrl = avatarMiddleUrl;
    }

    public String getAvatarSmallUrl() {
        return avatarSmallUrl;
    }

    public void setAvatarSmallUrl(String avatarSmallUrl) {
        this.avatarSmallUrl = avatarSmallUrl;
    }

    public SDColor getAvatarBackgroundColor() {
        return avatarBackgroundColor;
    }

    public void setAvatarBackgroundColor(SDColor avatarBackgroundColor) {
        this.avatarBackgroundColor = avatarBackgroundColor;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getBackgroundMiddleUrl() {
        return backgroundMiddleUrl;
    }

    public void setBackgroundMiddleUrl(String backgroundMiddleUrl) {
        this.backgroundMiddleUrl = backgroundMiddleUrl;
    }

    public String getBackgroundSmallUrl() {
        return backgroundSmallUrl;
    }

    public void setBackgroundSmallUrl(String backgroundSmallUrl) {
        this.backgroundSmallUrl = backgroundSmallUrl;
    }

    public Time getBirthday() {
        return birthday;
    }

    public void setBirthday(Time birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public int getThemeCount() {
        return themeCount;
    }

    public void setThemeCount(int themeCount) {
        this.themeCount = themeCount;
    }

    /**
     * Boolean accessors use the get prefix, as in getBlock and getIsBlocked, rather than is.
     */
    public boolean getBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public boolean getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public SDColor getProfileColor() {
        return profileColor;
    }

    public void setProfileColor(SDColor profileColor) {
        this.profileColor = profileColor;
    }

    public int getQaCount() {
        return qaCount;
    }

    public void setQaCount(int qaCount) {
        this.qaCount = qaCount;
    }

    public Time getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Time registerTime) {
        this.registerTime = registerTime;
    }

    public int getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(int relationShip) {
        this.relationShip = relationShip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
