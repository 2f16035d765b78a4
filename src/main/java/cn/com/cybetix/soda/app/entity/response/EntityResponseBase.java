/*
 * Empty abstract base type that declares no fields or methods.
 */
package cn.com.cybetix.soda.app.entity.response;

public abstract class EntityResponseBase {
}
