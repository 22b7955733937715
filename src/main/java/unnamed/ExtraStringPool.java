package unnamed;

/** Table of string constants, looked up by index. Its strings are not in the project: each slot holds
 * a placeholder made of the table's name and the slot's index. */
public class ExtraStringPool {
  public static String[] entries = new String[1024];

  static {
    for (int i = 0; i < entries.length; i++) {
      entries[i] = "'ExtraStringPool." + i + "'";
    }
  }
}
