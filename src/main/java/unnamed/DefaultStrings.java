package unnamed;

/** Table of string constants, looked up by index: the present table ContainerKeys under the name its readers use
 * (the slots they read fit their uses in it, and keys written by one reader are read by another). */
public class DefaultStrings {
  public static String[] strings = ContainerKeys.strings;
}
