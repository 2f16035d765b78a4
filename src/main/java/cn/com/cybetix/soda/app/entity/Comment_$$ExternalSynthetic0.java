/*
 * Declares an empty public class in the entity package, with no fields or methods.
 */
package cn.com.cybetix.soda.app.entity;

public class Comment_$$ExternalSynthetic0 {}
