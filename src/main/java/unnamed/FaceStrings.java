package unnamed;

/** Table of string constants, looked up by index: the present table ColorPalette, under the name its readers use. */
public class FaceStrings {
  public static String[] strings = ColorPalette.strings;
}
