package unnamed;

/** Table of string constants, looked up by index: the table StringTable2 (the command prefix the chat
 * is opened with and the one the server reads, and the block variant property, sit at the same slots),
 * under the name its readers use. */
public class q {
  public static String[] q = StringTable2.strings;
}
