package unnamed;

/**
 * Holds the sprint and sneak keys down for the player and shows a status line for the current
 * movement state. Each onUpdate with no screen open reads both physical keys, turns short taps
 * into toggles of toggledOn (sprint) and latched (sneak), forces the bound keys through
 * ItemType.setKeyState, refreshes the movement input and then copies one of the text fields into
 * text. getText returns that field only while enabledOption is on.
 */
public class KeyBindingStatus extends TextWidget {
   public boolean latched;
   public String textOn;
   public long pressTime;
   public String textKeyDown;
   public static KeyBindingStatus instance;
   public String textDefault = OptionText.entries[0x7fe & 0x3be & (0x57bf & 0x63bf)];
   public String textFlying;
   public String text;
   public boolean toggledOn;
   public String textLatched;
   public long releaseTime;
   public boolean wasHeld;
   public String textIdle = OptionText.entries[~0x7840 & 0x7ff & (0x5bff & ~0x2400)];
   public boolean wasHeldAlt;
   private final SettingBuilder enabledOption;
   public String textHeld;
   private final SettingBuilder keyOption;
   public String textChat;
   public String textGui;
   private final SettingBuilder altOption;

   @Override
   public Object getText() {
      return this.enabledOption.getBoolean() ? this.text : null;
   }

   @Override
   public void onUpdate() {
      // Nothing runs while any screen is open, so text and both toggles keep their last values
      // until it closes.
      if (this.game.currentScreen == null) {
         int key = this.game.gameOptions.keySprint.getKeyCode();
         int altKey = this.game.gameOptions.keySneak.getKeyCode();
         boolean pressed = SystemUtil.isKeyDown(key);
         boolean altPressed = SystemUtil.isKeyDown(altKey);
         // Sneak taps count only when not flying and with the mouse grabbed. Pressing records the
         // time and sets wasHeldAlt. On release, latched flips only if under 300 ms have passed,
         // so a 120 ms tap counts and a 500 ms hold does not.
         if (this.altOption.getBoolean() && !this.game.player.abilities.flying && this.game.mouseGrabbed) {
            if (altPressed && !this.wasHeldAlt) {
               this.releaseTime = System.currentTimeMillis();
               this.wasHeldAlt = (0xc5 & 0x29) != 0;
            } else if (!altPressed && this.wasHeldAlt) {
               // a short tap flips the state, a long hold does not
               if (System.currentTimeMillis() - this.releaseTime < (0xdc3e8fee010832eL & 0xf23c1701080d5d7dL)) {
                  this.latched = !this.latched ? (~0x4fd6 & 1) != 0 : (~0x6e9f & 0x480) != 0;
               }

               this.wasHeldAlt = (~0x77ee & 0x2260) != 0;
            }
         }

         // The sprint key uses the same 300 ms press-and-release timing to flip toggledOn, but
         // this path does not check the mouse grab.
         if (this.keyOption.getBoolean() && !this.game.player.abilities.flying) {
            if (pressed && !this.wasHeld) {
               this.pressTime = System.currentTimeMillis();
               this.wasHeld = (0x296d & ~0x6fee) != 0;
            } else if (!pressed && this.wasHeld) {
               if (System.currentTimeMillis() - this.pressTime < (0x5b3c08fc800b21acL & 0x11d0436cL)) {
                  this.toggledOn = !this.toggledOn ? (0x184d & ~0x7eee) != 0 : (0x422a & 0x10d1) != 0;
               }

               this.wasHeld = (~0x5be6 & 0xe0) != 0;
            }
         }

         MovementInput input = this.game.player.input;
         // The sneak key is reported down while it is physically pressed or latched, and up
         // otherwise.
         if (this.altOption.getBoolean() && !this.game.player.abilities.flying) {
            ItemType.setKeyState(altKey, !altPressed && !this.latched ? (0x40d0 & 0x2904) != 0 : (0x915 & 0x4601) != 0);
         }

         // A toggled sprint holds the sprint key only while forward input is positive, so stopping
         // or walking backwards releases it.
         if (this.keyOption.getBoolean() && this.toggledOn) {
            ItemType.setKeyState(key, input.forward > 0.0F ? (0x2825 & 0x25b) != 0 : (0x84 & ~0x5fff) != 0);
         }

         if (this.altOption.getBoolean() || this.keyOption.getBoolean()) {
            input.updatePlayerMoveState();
         }

         // Text is chosen in this order: editor screen, flying (textGui while sneak is down),
         // riding, the unlatched non-sneaking cases, latched, and finally plain sneaking with
         // textHeld.
         if (this.game.currentScreen instanceof EditorScreen) {
            this.text = this.textDefault;
         } else if (this.game.player.abilities.flying) {
            this.text = altPressed ? this.textGui : this.textFlying;
         } else if (this.game.player.isRiding()) {
            this.text = this.textChat;
         } else if (!this.game.player.isSneaking() && !this.latched) {
            // Not sprinting with no toggle gives null, so nothing is shown. A toggle outranks a
            // held key, which outranks plain sprinting.
            if (!this.game.player.isSprinting() && !this.toggledOn) {
               this.text = null;
            } else if (this.toggledOn) {
               this.text = this.textOn;
            } else if (pressed) {
               this.text = this.textKeyDown;
            } else {
               this.text = this.textIdle;
            }
         } else if (this.latched) {
            this.text = this.textLatched;
         } else {
            this.text = this.textHeld;
         }
      }

   }

   @Override
   public Object getFallbackText() {
      return OptionText.entries[~0x2432 & ~0x4026 & (0xbe3 & 0x3cb)];
   }

   public KeyBindingStatus() {
      super(OptionText.entries[0x53ff & 0x3bd & (~0x2442 & ~0x442)], 0xc91 & ~0x7f8f);
      this.textKeyDown = OptionText.entries[0x23d1 & 0x47e1 & (0x23c4 & 0x43d0)];
      this.textOn = OptionText.entries[0x53cf & 0x23c9 & (0x3fcf & 0x7bc3)];
      this.textHeld = OptionText.entries[~0x7418 & 0x43e6 & (0xbfb & ~0x3035)];
      this.textLatched = OptionText.entries[0x4fdb & 0x47cb & (~0x5838 & 0x7bdf)];
      this.textFlying = OptionText.entries[~0x1838 & ~0x838 & (0x1bfc & 0x33ce)];
      this.textChat = ExtraText.entries[~0x6620 & ~0x2620 & (0x3df & 0x2cf)];
      this.textGui = OptionText.entries[~0x4c0a & ~0x4c28 & (0x5fc7 & ~0x3812)];
      instance = this;
      new SettingBuilder(this, OptionText.entries[~0x4428 & ~0x6438 & (~0x3411 & 0x3e6)]);
      // enabledOption and keyOption start on and altOption starts off. The shadow is turned off,
      // the mode is set to 1, and the widget starts flagged.
      this.enabledOption = new SettingBuilder(this, OptionText.entries[~0x3408 & 0x73e7 & (0xfdf & 0x47f7)]).setBoolean((~0x7fce & 0x2ac1) != 0);
      this.keyOption = new SettingBuilder(this, OptionText.entries[~0x2002 & ~0x6c42 & (0x4ffd & 0x7fd)]).setBoolean((~0x7fd6 & 0x4d01) != 0);
      this.altOption = new SettingBuilder(this, OptionText.entries[0x2bfa & ~0x7c35 & (~0x1033 & ~0x3423)]).setBoolean((0xa10 & 0x508) != 0);
      this.shadow.setBoolean((~0x27fe & 0x5c0) != 0);
      this.mode.setValue(Integer.valueOf(~0x7ffa & 0x2401));
      this.setFlagged((~0x3e7e & 0x1a23) != 0);
      // Both offsets evaluate to 4 and -4 from the bottom-left anchor.
      this.setPosition(new FloatPair(Materials.BOTTOM_LEFT, 1.5172414F * 2.6363637F, -5.5F * 0.72727275F));
   }

   @Override
   public String decorate(String s) {
      StringBuilder sb = new StringBuilder();
      int m = this.mode.getInt();
      boolean f = m != 0;
      if (f) {
         sb.append(glyphs[m - (~0x77be & 0x13b9)][~0x78cc & 0x1044]);
      }

      sb.append(s);
      if (f) {
         sb.append(glyphs[m - (0x2001 & 0x44d)][0x1805 & ~0x3fee]);
      }

      return sb.toString();
   }
}
