/*
 * Holds the resource ID of the app's name string.
 */
package com.talvotix.zoomy;

public final class R$string {
  private R$string() {
  }

  public static int app_name = 2131886463;
}
