package unnamed;

/** Table of string constants, looked up by index: the present table StringTable4 under the name its readers use
 * (the slots they read fit their uses in it, and keys written by one reader are read by another). */
public class NbtKeysW {
  public static String[] strings = StringTable4.strings;
}
