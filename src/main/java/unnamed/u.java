package unnamed;

/** Table of string constants, looked up by index: the present table ClientStringTable, under the name its readers use. */
public class u {
  public static String[] q = ClientStringTable.strings;
}
