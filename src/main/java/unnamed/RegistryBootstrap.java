/*
 * Registers three renderer classes with ClassRegistry, each under a name taken from StringTable3.
 */
package unnamed;

public class RegistryBootstrap {
  public static void registerAll() {
    ClassRegistry.register(EntityRendererA.class, StringTable3.strings[0x41bb & 0x27be]);
    ClassRegistry.register(EntityRendererB.class, StringTable3.strings[0x1bf & 0x19fb]);
    ClassRegistry.register(EntityRendererC.class, StringTable3.strings[0x41bc & 0x1fc]);
  }
}
