/*
 * Holds the flag_icon string from JSON, exposed as the field flag.
 */
package cn.com.cybetix.soda.app.entity.response;

import com.google.gson.annotations.SerializedName;

public final class FlagResponse {

  @SerializedName("flag_icon") public final String flag;

  private FlagResponse(String flag) {
    this.flag = flag;
  }
}
