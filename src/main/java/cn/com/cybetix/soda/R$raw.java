package cn.com.cybetix.soda;

/**
 * Raw IDs open as streams through Resources.openRawResource, and the caller must close them.
 */
public final class R$raw {
  private R$raw() {
  }

  /**
   * IDs here also skip, from 2131820544 to 2131820553.
   */
  public static int audio_end_tip = 2131820544;
  public static int msg = 2131820553;
}
