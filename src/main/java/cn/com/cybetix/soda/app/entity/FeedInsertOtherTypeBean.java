/*
 * Abstract base that adds a sensor_from string, read by Gson, to positioned feed items. Subclasses
 * still implement getFeedPosition.
 */
package cn.com.cybetix.soda.app.entity;

import com.google.gson.annotations.SerializedName;

public abstract class FeedInsertOtherTypeBean implements FeedOtherTypePosition {


  @SerializedName(value = "sensor_from")
  private String sensorFrom;

  public String getSensorFrom() {
    return sensorFrom;
  }

  public void setSensorFrom(String sensorFrom) {
  }
}
