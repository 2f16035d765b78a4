/*
 * Parcelable pair of longitude and latitude, also typed as a RawEntity.
 */
package cn.com.cybetix.soda.app.evolution.main.meetup.location

import android.os.Parcelable

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoBean(
    val lng: Double,
    val lat: Double,
) : Parcelable, RawEntity
