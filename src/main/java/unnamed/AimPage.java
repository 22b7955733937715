package unnamed;

/**
 * Page holding one time of day setting. Its value is applied live through OffsetBinding, and
 * while the page is on each time update from the server keeps it (ClientPacketHandler2).
 */
public class AimPage extends Structure {
   public final SettingBuilder aimOption;
   public static AimPage instance;

   public AimPage() {
      super(ModuleText.strings[0x62ef & 0x6bfd & (~0x7884 & ~0x7cd6)], ~0x71c1 & 0x10f);
      instance = this;
      new SettingBuilder(this, ModuleText.strings[0x3ba & 0x42fe & (0x7b3e & 0x2b6b)]);
      // Built with this page as owner so value changes can check whether the page is active.
      SettingBuilder aim = new OffsetBinding(this, this, ModuleText.strings[0xeeb & 0x4e7f & (0x627f & 0x5f3f)]);
      this.aimOption = aim.setValue(Integer.valueOf(0x7044 & 0x6a0)).setRgb(0xf48 & 0xb0, ~0x2207 & 0x7fbe, 0x79 & 0x5207);
   }
}
