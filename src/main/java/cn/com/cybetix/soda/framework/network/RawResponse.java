/*
 * Retained at runtime so BGsonConverterFactory can see it and skip the status envelope.
 */
package cn.com.cybetix.soda.framework.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RawResponse {
}
