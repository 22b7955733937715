package unnamed;

/** Table of string constants, looked up by index: the present table ClientStringTable (the glob
 * quoting its one reader builds a search pattern from), under the name its reader uses. */
public class ClientStrings {
  public static String[] values = ClientStringTable.strings;
}
