package unnamed;

/** Table of string constants, looked up by index: the present table ClientStringTable, under the name its readers use. */
public class StringTable8 {
  public static String[] strings = ClientStringTable.strings;
}
