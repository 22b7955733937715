package unnamed;

/** Table of string constants, looked up by index: the table StringTable2 (a key registered under one name is read under the other at the same slot), under the name its readers use. */
public class NameTable {
  public static String[] strings = StringTable2.strings;
}
