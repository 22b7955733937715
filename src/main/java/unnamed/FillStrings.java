package unnamed;

/** Table of string constants, looked up by index: the present table StringTable, under the name its readers use. */
public class FillStrings {
  public static String[] strings = StringTable.strings;
}
