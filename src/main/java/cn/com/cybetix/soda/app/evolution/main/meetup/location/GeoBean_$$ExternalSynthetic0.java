/*
 * Declares an empty public class in the location package, with no fields or methods.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup.location;

public class GeoBean_$$ExternalSynthetic0 {}
