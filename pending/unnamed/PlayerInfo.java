package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * The counts are fixed at construction; profiles stay null until set.
 */
public class PlayerInfo {
   private GameProfile[] profiles;
   private final int maxPlayers;
   private final int onlinePlayers;

   public PlayerInfo(int onlinePlayers, int maxPlayers) {
      this.onlinePlayers = onlinePlayers;
      this.maxPlayers = maxPlayers;
   }

   public GameProfile[] getProfiles() {
      return this.profiles;
   }

   public int getMaxPlayers() {
      return this.maxPlayers;
   }

   public int getOnlinePlayers() {
      return this.onlinePlayers;
   }

   public void setProfiles(GameProfile[] profiles) {
      this.profiles = profiles;
   }
}
