package unnamed;

/**
 * Zooms the value passed to applyZoom by a factor setting. It can ease in and out over ticks, and
 * the scroll wheel can adjust the factor. setActive switches zoom on or off, and the next
 * applyZoom call updates wasEnabled and marks renderUtil dirty. onUpdate moves currentZoom toward
 * its target each tick.
 */
public class ZoomController extends Structure {
   public boolean active;
   public final SettingBuilder scaleOption;
   public static ZoomController instance;
   public float currentZoom;
   public final SettingBuilder smoothOption;
   public final SettingBuilder factorOption;
   public boolean flag;
   public boolean wasEnabled;
   public final SettingBuilder hideOption;
   public float prevZoom;
   public float zoomMultiplier = 1.0F;

   /**
    * With smoothOption on, the factor is scaled by the scroll multiplier; for example, factor 4
    * with multiplier 1.5 gives 6. With it off, the plain factor is used.
    */
   private float getScaledFactor() {
      return (float)this.factorOption.getInt() * (this.smoothOption.getBoolean() ? this.zoomMultiplier : 1.0F);
   }

   public boolean updateZoom(double y) {
      // Returns true only when the scroll is used: zoom was enabled, smoothOption is on and no
      // screen is open.
      if (!this.wasEnabled || !this.smoothOption.getBoolean()) {
         return (0x19 & 0x6a02) != 0;
      } else if (this.game.currentScreen != null) {
         return (0x4000 & 0x20c9) != 0;
      } else {
         int mult = y < 0.0D ? ~0 & ~0 : 0x1005 & 0x103;
         double inc = 0.29333333333333333D * 1.7045454545454546D;
         // Each notch moves the multiplier by 0.5, clamped between 1.4 / factor and 10. With
         // factor 4 the range is 0.35 to 10, so the scaled factor never drops below 1.4.
         this.zoomMultiplier = (float)MathHelper.clamp((double)this.zoomMultiplier + (double)mult * inc, 0.6777777777777778D * 2.065573770491803D / (double)this.factorOption.getInt(), 0.4533333333333333D * 22.058823529411764D);
         return (0x3299 & ~0x3ef8) != 0;
      }
   }

   /**
    * With hideOption on, zooming in turns smoothCamera on. Zooming out turns it off and replaces
    * both smoothers with new SmoothedValue objects, so no stale smoothing carries over.
    */
   public void setActive(boolean v) {
      if (v) {
         if (!this.active) {
            this.active = (6923 & 8229) != 0;
            if (this.hideOption.getBoolean()) {
               this.game.gameOptions.smoothCamera = (0xd0d & ~0x2ddc) != 0;
            }
         }
      } else if (this.active) {
         this.active = (~0x78f9 & 12289) != 0;
         if (this.hideOption.getBoolean()) {
            this.game.gameOptions.smoothCamera = (1225 & 6164) != 0;
            this.game.gameRenderer.yawSmoother = new SmoothedValue();
            this.game.gameRenderer.cameraSmoother = new SmoothedValue();
         }
      }

   }

   @Override
   public void onUpdate() {
      if (this.scaleOption.getBoolean()) {
         // The target stays at 1 until wasEnabled is set, and then becomes 1 / scaled factor. Each
         // tick closes 75% of the gap; for example, going from 1 toward 0.25 gives 0.4375 and then
         // 0.296875.
         float target = 1.0F;
         double raw = 1.0D / (double)this.getScaledFactor();
         if (this.wasEnabled) {
            target = (float)raw;
         }

         // prevZoom keeps the previous tick's value so that applyZoom can interpolate with pt.
         this.prevZoom = this.currentZoom;
         this.currentZoom += (target - this.currentZoom) * (0.7352941F * 1.02F);
      }

   }

   public float applyZoom(float base, float pt) {
      float result;
      if (this.active) {
         if (!this.wasEnabled) {
            // The first call after activation sets wasEnabled and marks renderUtil dirty, which
            // also switches onUpdate to the zoomed target.
            this.game.renderUtil.dirty = (~0x72de & 4817) != 0;
            this.wasEnabled = (~0x76e4 & 21057) != 0;
         }

         result = base;
         if (this.scaleOption.getBoolean()) {
            return base * MathHelper.lerp(this.prevZoom, this.currentZoom, pt);
         } else {
            return base / this.getScaledFactor();
         }
      } else {
         if (this.wasEnabled) {
            // The first call after deactivation resets the multiplier to 1, so the next zoom
            // starts from the plain factor.
            this.wasEnabled = (~0x7edf & 12808) != 0;
            this.game.renderUtil.dirty = (4553 & ~0x57ea) != 0;
            this.zoomMultiplier = 1.0F;
         }

         if (this.scaleOption.getBoolean()) {
            // keep easing back out after the key was released
            if (this.currentZoom != 1.0F) {
               this.game.renderUtil.dirty = (9473 & ~0x6d88) != 0;
               result = base * MathHelper.lerp(this.prevZoom, this.currentZoom, pt);
               return result;
            }

            // Once the eased value is back at 1, dirty is set one more time, and flag then keeps
            // this from repeating.
            if (!this.flag) {
               this.game.renderUtil.dirty = (28935 & 1073) != 0;
               this.flag = (1 & 2673) != 0;
            }
         }

         result = base;
         return result;
      }
   }

   public ZoomController() {
      super(ModuleText.strings[0x66f8 & 0x2058 & (~0x3007 & ~0x4181)], ~0x7b31 & 0x132e);
      this.wasEnabled = (18448 & 13632) != 0;
      instance = this;
      new SettingBuilder(this, ModuleText.strings[0x21d9 & 0x22db & (~0x4884 & ~0x2804)]);
      this.hideOption = (new SettingBuilder(this, ModuleText.strings[0x6e7b & 0xb7b & (~0x2da1 & ~0x2fa1)])).setBoolean((0x20a5 & 0x4409) != 0);
      this.scaleOption = (new SettingBuilder(this, ModuleText.strings[0x2d7b & 0x697b & (~0x3b20 & ~0x2ba0)])).setBoolean((0x1465 & 0x2001) != 0);
      this.smoothOption = (new SettingBuilder(this, ModuleText.strings[~0x6501 & ~0x5101 & (0x6c7f & ~0xaa2)])).setBoolean((~0x5e1f & 0x1200) != 0);
      this.factorOption = (new SettingBuilder(this, ModuleText.strings[0x23fd & ~0x7480 & (~0x11a0 & ~0x1b22)])).setValue(Integer.valueOf(0x127 & ~0x5573)).setRgb(0xe & 0x72, 0x499a & 0xb, 0x1693 & ~0x5ef6);
      this.setFlagged((9 & 0x4e87) != 0);
   }
}
