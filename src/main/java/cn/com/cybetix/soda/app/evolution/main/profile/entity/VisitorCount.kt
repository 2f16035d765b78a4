/*
 * Gson model of profile visitor counts; each field accepts either a camelCase key or its
 * snake_case alternate.
 */
package cn.com.cybetix.soda.app.evolution.main.profile.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor; absent keys then keep
 * 0, 0 and 1.
 */
class VisitorCount(
    @SerializedName(value = "newVisitorCount", alternate = ["new_visitor_count"] )val count: Int = 0, //最近访客总数
    @SerializedName(value ="allVisitorCount", alternate = ["all_visitor_count"])val allCount: Int = 0, //全部访客总数


    /**
     * 对访客可见设置
     */
    @SerializedName(value = "visitorSetting", alternate = ["visitor_setting"])val isVisitor: Int = 1
) : RawEntity
