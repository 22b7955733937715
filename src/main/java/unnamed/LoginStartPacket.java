/*
 * Carries only a player name. write sends the profile's name, and read rebuilds a GameProfile from
 * a string of at most 16 characters with a null id. Any id on the sending profile is therefore
 * lost in transit.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class LoginStartPacket implements Packet {
   private GameProfile profile;

   public LoginStartPacket(GameProfile profile) {
      this.profile = profile;
   }

   public LoginStartPacket() {
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeString(this.profile.getName());
   }

   public void handle(LoginListener listener) {
      listener.handleLoginStart(this);
   }

   public GameProfile getProfile() {
      return this.profile;
   }

   @Override
   public void accept(PacketHandler handler) {
      this.handle((LoginListener)handler);
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.profile = new GameProfile(null, buffer.readString(16));
   }
}
