package unnamed;

/** Table of string constants, looked up by index. Its strings are not in the project: each slot holds
 * a placeholder made of the table's name and the slot's index. */
public class SearchStrings {
  public static String[] strings = new String[1024];

  static {
    for (int i = 0; i < strings.length; i++) {
      strings[i] = "'SearchStrings." + i + "'";
    }
  }
}
