/*
 * Wraps a single toast message from a server reply as a raw entity.
 */
package cn.com.cybetix.soda.app.evolution.entity.response

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class ToastResponse(
    val toast: String
) : RawEntity
