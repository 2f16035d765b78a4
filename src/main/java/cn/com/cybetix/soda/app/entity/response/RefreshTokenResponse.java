/*
 * Token refresh result holding im_token, an auth Token and uid: the same three fields as
 * LoginResponse, without user details.
 */
package cn.com.cybetix.soda.app.entity.response;

import cn.com.cybetix.soda.app.entity.Token;

import com.google.gson.annotations.SerializedName;

public final class RefreshTokenResponse {

  @SerializedName("im_token") public final String imToken;
  public final Token token;
  public final long uid;

  private RefreshTokenResponse(String imToken, Token token, long uid) {
    this.imToken = imToken;
    this.token = token;
    this.uid = uid;
  }
}
