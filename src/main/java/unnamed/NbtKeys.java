package unnamed;

/** Table of string constants, looked up by index: the present table StringTable4, under the name its readers use. */
public class NbtKeys {
  public static String[] strings = StringTable4.strings;
}
