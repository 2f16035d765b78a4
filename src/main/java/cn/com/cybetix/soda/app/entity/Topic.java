/*
 * Pairs a topic's basic info with its content, mapped from JSON by the SerializedName keys and
 * passed between components as a Parcelable. The only constructor reads from a parcel, taking the
 * info first and then the content, matching writeToParcel.
 */
package cn.com.cybetix.soda.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cybetix.soda.framework.evolution.entity.group.TopicInfo;
import cn.com.cybetix.soda.app.evolution.main.group.entity.response.TopicContent;

import com.google.gson.annotations.SerializedName;

/**
 * Topic info and content
 */
public final class Topic implements Parcelable {

    @SerializedName("topic_basic_info")
    public final TopicInfo topicInfo;
    @SerializedName("topic_content")
    public final TopicContent content;

    //Constructors:---------------------------------------------------------------------------------

    protected Topic(Parcel in) {
        // Each nested Parcelable needs its own class's loader so its creator can be found.
        topicInfo = in.readParcelable(TopicInfo.class.getClassLoader());
        content = in.readParcelable(TopicContent.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(topicInfo, flags);
        dest.writeParcelable(content, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {

        @Override
        public Topic createFromParcel(Parcel in) {

            return new Topic(in);
        }

        @Override
        public Topic[] newArray(int size) {

            return new Topic[size];
        }
    };
}
