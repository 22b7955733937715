package unnamed;

/** Table of string constants, looked up by index: the present table StringTable4, under the name its readers use. */
public class ExtraStringPool {
  public static String[] entries = StringTable4.strings;
}
