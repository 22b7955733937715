package unnamed;

/** Table of string constants, looked up by index: the present table ContainerKeys, under the name its readers use. */
public class NbtStrings {
  public static String[] strings = ContainerKeys.strings;
}
