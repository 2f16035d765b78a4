/*
 * Fixed integer resource IDs for six custom view attributes; each must equal the matching entry in
 * R$styleable's array.
 */
package com.talvotix.zoomy;

public final class R$attr {
  private R$attr() {
  }

  public static int assetName = 2130968653;

  public static int panEnabled = 2130969737;

  public static int quickScaleEnabled = 2130969833;

  public static int src = 2130970117;

  public static int tileBackgroundColor = 2130970372;

  public static int zoomEnabled = 2130970505;
}
