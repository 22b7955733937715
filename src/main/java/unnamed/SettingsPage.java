package unnamed;

/**
 * Builds a page of movement and view settings, stores it as the static instance and starts it
 * flagged. The SettingBuilder objects that no field keeps are created only for what their
 * constructor does with this page.
 */
public class SettingsPage extends Structure {
   public final SettingBuilder flyOption;
   public final SettingBuilder modeOption;
   public final SettingBuilder sprintOption;
   public final SettingBuilder sneakOption;
   public static SettingsPage instance;
   public final SettingBuilder fogOption;
   public final SettingBuilder nameOption;
   public final SettingBuilder speedOption;
   public final SettingBuilder bobOption;

   public SettingsPage() {
      super(OptionText.entries[0x3ff & 0x317a & (0x795b & ~0x1285)], 0x239e & 0x480e);
      instance = this;
      // No field keeps this builder; like the other unassigned builders here, it exists only
      // through its construction under this page.
      new SettingBuilder(this, OptionText.entries[0x57b & 0x5df & (0x6b5f & 0x7b5b)]);
      // fly starts true, as do bob, fog, sneak, name and sprint below.
      this.flyOption = (new SettingBuilder(this, ExtraText.entries[0x4fcc & 0x5dad & (~0x4469 & ~0x5c69)])).setBoolean((~0x2dee & 0x801) != 0);
      // The pair passed here is Integer.MIN_VALUE and 0.
      this.speedOption = (new SettingBuilder(this, OptionText.entries[~0x5403 & ~0x6422 & (~0x6e83 & 0x19fe)])).setIntPair(0x814a2540 & 0xe224d089, 0x5658 & ~0x577d);
      new SettingBuilder(this, ModuleText.strings[0x42f3 & 0x42f9 & (0x45f7 & 0x67b)]);
      this.bobOption = (new SettingBuilder(this, OptionText.entries[0x135f & 0x1b5d & (~0x7e22 & ~0x7aa2)])).setBoolean((~0x5ef0 & 0x31) != 0);
      this.fogOption = (new SettingBuilder(this, OptionText.entries[~0x6c81 & ~0x2a01 & (~0x2e20 & 0x41fe)])).setBoolean((0x2323 & ~0x773a) != 0);
      this.sneakOption = (new SettingBuilder(this, OptionText.entries[0x5df & ~0x7aa0 & (~0x6600 & 0x3bdf)])).setBoolean((0x4129 & ~0x77be) != 0);
      new SettingBuilder(this, OptionText.entries[0x19e0 & 0x1162 & (0x2761 & 0x1761)]);
      this.nameOption = (new SettingBuilder(this, OptionText.entries[0x25f1 & ~0x20a & (0x1973 & 0x363)])).setBoolean((0x93 & ~0x63fe) != 0);
      new SettingBuilder(this, OptionText.entries[~0x709d & 0x3d7a & (~0x741c & ~0x7c18)]);
      // The mode setting starts at index 0 and is then given four mode names.
      SettingBuilder modeSetting = (new SettingBuilder(this, OptionText.entries[0x67f3 & ~0x2214 & (0x73ef & 0x237f)])).setValue(Integer.valueOf(0x784 & 0x2803));
      this.modeOption = modeSetting.setModes(OptionText.entries[0x5d75 & ~0x6a9a & (0x35fd & 0x374)], OptionText.entries[0x7fd & 0x6767 & (~0x4412 & ~0x292)], OptionText.entries[0x316e & 0x716f & (~0x7a19 & 0x45e7)], OptionText.entries[0x11e7 & 0x17e7 & (~0x7280 & ~0x7288)]);
      this.sprintOption = (new SettingBuilder(this, OptionText.entries[~0x1c87 & ~0x2a86 & (~0x2696 & 0xd69)])).setBoolean((~0x3df6 & 0xc91) != 0);
      this.setFlagged((~0x6a62 & 0x261) != 0);
   }
}
