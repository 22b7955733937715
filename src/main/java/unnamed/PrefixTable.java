package unnamed;

/** Table of string constants, looked up by index. Its strings are not in the project: each slot holds
 * a placeholder made of the table's name and the slot's index. */
public class PrefixTable {
  public static String[] values = new String[1024];

  static {
    for (int i = 0; i < values.length; i++) {
      values[i] = "'PrefixTable." + i + "'";
    }
  }
}
