/*
 * Copies a boss's state into static display fields: scaleRatio is health over max health (50 of
 * 200 gives 0.25), and targetFps is always 100.
 */
package unnamed;

@SuppressWarnings("all")
public final class DisplayConfig {

   public static boolean fullscreen;
   public static float scaleRatio;
   public static int targetFps;
   public static String rendererName;

   public static void apply(BossMob entityplayersp, boolean flag) {
      scaleRatio = entityplayersp.getHealth() / entityplayersp.getMaxHealth();
      targetFps = 100;
      rendererName = entityplayersp.getDisplayName().getFormattedText();
      DisplayConfig.fullscreen = flag;
   }

}
