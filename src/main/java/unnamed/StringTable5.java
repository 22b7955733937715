package unnamed;

/** Table of string constants, looked up by index: the present table ColorPalette under the name its readers use
 * (the slots they read fit their uses in it, and keys written by one reader are read by another). */
public class StringTable5 {
  public static String[] strings = ColorPalette.strings;
}
