/*
 * Keeps a separate yaw and pitch pair (offsetX, offsetY) that the mouse moves while a mode tied to
 * the middle mouse button is active. Each call to updateState() reads the key. With colorsOption
 * on, each press toggles the mode; otherwise the mode lasts while the key is held. On start it
 * copies the player's yaw and pitch into the offsets and leaves first-person perspective; on end
 * it restores the saved perspective. While active, updateOffsets() moves the offsets and returns
 * false, and getOffsetX and getOffsetY hand out the offsets instead of the given values.
 */
package unnamed;

import org.lwjgl.opengl.Display;

public class MotionController {
   private boolean active = false;
   /**
    * This holds the perspective value in force before the mode began; it is written back when the
    * mode ends.
    */
   private int savedSetting;
   private float offsetY;
   /**
    * This is an edge latch: it stays true from the tick a press is handled until the key is
    * released, so holding the key causes one change, not one per tick.
    */
   private boolean transitioning = false;
   private float offsetX;
   private final GameClient game;
   public final ChatOptions controls;

   public void updateState() {
      if (this.game.currentScreen == null) {
         boolean pressed = this.game.gameOptions.keyMouseMiddle.isPressed();
         if (this.controls.colorsOption.getBoolean()) {
            if (pressed) {
               if (!this.transitioning) {
                  this.transitioning = (1000000000 & 1339865486) != 0;
                  if (!this.active) {
                     this.offsetX = this.game.player.rotationYaw;
                     this.offsetY = this.game.player.rotationPitch;
                     this.savedSetting = this.game.gameOptions.perspective;
                     // Perspective 0 is replaced by 1, so the mode always leaves first person; any
                     // other value is kept.
                     this.game.gameOptions.perspective = this.savedSetting == 0 ? 1 : this.savedSetting;
                  } else {
                     this.game.gameOptions.perspective = this.savedSetting;
                     this.game.gameRenderer.renderHand = true;
                     ClientPlayer player = this.game.player;
                     player.rotationYaw = (float)((double)player.rotationYaw + 0.0021875 * 0.45714285714285713);
                  }

                  // The first mask test is true and the second is false, so active becomes !active
                  // on each press.
                  this.active = !this.active ? (47271 & 0x30F4) != 0 : (48456 & 0x37F9 & (~0x7B7A & 0x7BFF)) != 0;
               }
            } else if (this.transitioning) {
               this.transitioning = false;
            }
         } else {
            if (pressed) {
               if (!this.transitioning) {
                  this.transitioning = (0x4359 & 0x6F41 & 0x4852) != 0;
                  this.offsetX = this.game.player.rotationYaw;
                  this.offsetY = this.game.player.rotationPitch;
                  this.savedSetting = this.game.gameOptions.perspective;
                  this.game.gameOptions.perspective = this.savedSetting == 0 ? 1 : this.savedSetting;
               }
            } else if (this.transitioning) {
               // When a held key is released, the mask tests set transitioning to false and
               // renderHand to true, and the saved perspective comes back.
               this.transitioning = (0x6CF6 & 0x67AC & (~0x4791 & 0x5588)) != 0;
               this.game.gameOptions.perspective = this.savedSetting;
               this.game.gameRenderer.renderHand = (2930 & 0x5A0D & (~0x2682 & 0x7F47)) != 0;
               ClientPlayer player = this.game.player;
               player.rotationYaw = (float)((double)player.rotationYaw + 0.0018214285714285713 * 0.5490196078431373);
            }

            // In hold mode, active simply mirrors the key.
            this.active = pressed;
         }

         // If perspective was switched back to 0 while active, the mode ends, since updateOffsets
         // only moves the offsets outside perspective 0.
         if (this.active && this.game.gameOptions.perspective == 0) {
            this.active = false;
         }
      }
   }

   public float getOffsetY(float partialTicks) {
      // When the mode is inactive, the given argument is returned unchanged.
      return this.active ? this.offsetY : partialTicks;
   }

   public float getOffsetX(float yaw) {
      return this.active ? this.offsetX : yaw;
   }

   public MotionController(GameClient game) {
      this.game = game;
      this.controls = ChatOptions.instance;
   }

   public boolean updateOffsets() {
      if (this.active && this.game.gameOptions.perspective != 0) {
         // The mouse is read only while it is grabbed and the window is active. Otherwise the
         // offsets stay put, but false is still returned.
         if (this.game.mouseGrabbed && Display.isActive()) {
            this.game.mouseHelper.poll();
            // The constants multiply out to s = sensitivity * 0.6 + 0.2 and a factor of s^3 * 8.
            // At sensitivity 0.5, s = 0.5 and the factor is 1.0, so a mouse move of 10 adds 10 *
            // 0.15 = 1.5 to offsetX.
            float sens = this.game.gameOptions.mouseSensitivity * (0.36867473F * 1.627451F) + 0.11717172F * 1.7068965F;
            float sensitivity = sens * sens * sens * (0.64285713F * 12.444445F);
            float deltaX = (float)this.game.mouseHelper.deltaX * sensitivity;
            float deltaY = -((float)this.game.mouseHelper.deltaY) * sensitivity;
            // Each axis is scaled by 0.15. X is inverted when linksOption is on, and Y when
            // shadowOption is on.
            this.offsetX += deltaX * (1.2093023F * 0.124038465F) * (this.controls.linksOption.getBoolean() ? -1 : 1);
            this.offsetY += deltaY * (0.39000002F * 0.3846154F) * (this.controls.shadowOption.getBoolean() ? -1 : 1);
            // These two checks clamp offsetY to the range -90 to 90, since the bound expressions
            // multiply out to those values.
            if (this.offsetY > 285.0F * 0.31578946F) {
               this.offsetY = 2.4166667F * 37.24138F;
            }

            if (this.offsetY < -168.0F * 0.53571427F) {
               this.offsetY = 1.22F * -73.77049F;
            }

            this.game.gameRenderer.updateCamera();
         }

         return false;
      } else {
         // When the mode is inactive, this reports whether the mouse is grabbed.
         return this.game.mouseGrabbed;
      }
   }
}
