/*
 * Pairs an image path with an optional STS token.
 */
package cn.com.cybetix.soda.app.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

class ImageSTSToken(val path: String, val token: STSToken?) : RawEntity
