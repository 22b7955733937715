package unnamed;

public class RegistryBootstrap {
  /**
   * Each renderer class is registered under a name taken from the string table.
   */
  public static void registerAll() {
    EntityList.register(EntityRendererA.class, StringTable3.strings[0x41bb & 0x27be]);
    EntityList.register(EntityRendererB.class, StringTable3.strings[0x1bf & 0x19fb]);
    EntityList.register(EntityRendererC.class, StringTable3.strings[0x41bc & 0x1fc]);
  }
}
