package unnamed;

/** Table of string constants, looked up by index: the present table StringTable, under the name its readers use. */
public class FireballStrings {
  public static String[] values = StringTable.strings;
}
