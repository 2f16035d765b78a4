/*
 * Index constants into the SubsamplingScaleImageView attribute array, used to look up each
 * attribute's value when reading styled attributes.
 */
package com.talvotix.zoomy;

public final class R$styleable {
  private R$styleable() {
  }

  public static int SubsamplingScaleImageView_assetName = 0;

  public static int SubsamplingScaleImageView_panEnabled = 1;

  public static int SubsamplingScaleImageView_quickScaleEnabled = 2;

  public static int SubsamplingScaleImageView_src = 3;

  public static int SubsamplingScaleImageView_tileBackgroundColor = 4;

  public static int SubsamplingScaleImageView_zoomEnabled = 5;

  /**
   * Entries must stay in the order given by the index constants above, and each one equals the
   * R$attr ID of the same attribute.
   */
  public static int[] SubsamplingScaleImageView = new int[] { 2130968653,
      2130969737, 2130969833, 2130970117, 2130970372, 2130970505
      };
}
