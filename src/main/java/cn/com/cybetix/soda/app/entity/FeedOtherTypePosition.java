/*
 * The implementers shown here return their own position field from this method.
 */
package cn.com.cybetix.soda.app.entity;

/**
 * 其他类型的信息被插入到的位置的，显示在哪一栏
 */
public interface FeedOtherTypePosition {
    int getFeedPosition();
}
