/*
 * Maps the JSON keys act and obj onto an int code and a string tag.
 */
package cn.com.cybetix.soda.app.entity.response;

import com.google.gson.annotations.SerializedName;

public final class HelloResponse {

  @SerializedName("act") public final int code;
  @SerializedName("obj") public final String tag;

  public HelloResponse(int code, String tag) {
    this.code = code;
    this.tag = tag;
  }
}
