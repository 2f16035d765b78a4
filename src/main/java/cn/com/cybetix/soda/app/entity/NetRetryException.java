/*
 * An unchecked exception with no extra state, so it can be thrown without a throws clause.
 */
package cn.com.cybetix.soda.app.entity;

public class NetRetryException extends RuntimeException {
}
