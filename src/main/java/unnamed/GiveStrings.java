package unnamed;

/** Table of string constants, looked up by index: the present table ColorPalette, under the name its readers use. */
public class GiveStrings {
  public static String[] strings = ColorPalette.strings;
}
