/*
 * Final class with no members, so its instances differ from others only by their type.
 */
package cn.com.cybetix.soda.app.entity;

final public class FeedFilterHeadBean {

}
