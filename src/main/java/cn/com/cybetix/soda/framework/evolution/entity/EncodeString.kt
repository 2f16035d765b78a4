/*
 * Holds one string; as a data class, equality follows that string.
 */
package cn.com.cybetix.soda.framework.evolution.entity

data class EncodeString(val string: String)
