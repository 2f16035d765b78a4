/*
 * Gathers client parameters fixed at construction: an app version literal, the SDK level as text,
 * a platform literal and the device model from DeviceIds; with no getters, they reach readers only
 * as serialized fields.
 */
package cn.com.cybetix.soda.app.entity;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import app.util.DeviceIds;

public final class H5CommonParam {
    @SuppressWarnings("unused")
    @SerializedName("app_ver")
    private final String appVersion = "1.7.0";
    @SuppressWarnings("unused")
    @SerializedName("os_ver")
    private final String osVersion = String.valueOf(Build.VERSION.SDK_INT);
    @SuppressWarnings("unused")
    private final String platform = "android";
    @SuppressWarnings("unused")
    @SerializedName("device_model")
    private final String deviceModel = DeviceIds.getDeviceModel();
}
