/*
 * Handles one server status query on a connection and fills a ServerData with the reply. The first
 * status packet sets the description, version, player counts, player sample and favicon, then
 * records the time and sends it as a ping; any later status packet closes the channel instead. The
 * ping reply stores the round-trip time and closes the channel. A disconnect before any status
 * arrived marks the entry with error text.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import org.apache.commons.lang3.ArrayUtils;

class PingResponseHandler implements ShapeVisitor {
   private boolean responseReceived;
   final ServerData serverData;
   final ConnectionManager owner;
   private boolean requestSent;
   final NetworkManager connection;
   private long startTime;

   @Override
   public void accept(JsonPayload packet) {
      // The first status packet sets requestSent, so any later one ends the connection.
      if (this.requestSent) {
         this.connection.closeChannel(new TextComponentString(ClientStringTable.strings[0x1163 & 0x6423]));
      } else {
         this.requestSent = true;
         ServerStatus status = packet.getData();
         if (status.getDescription() != null) {
            this.serverData.motd = status.getDescription().getFormattedText();
         } else {
            this.serverData.motd = NameTable.strings[0x4030 & 0x2315];
         }

         // A missing version falls back to a table name and protocol 0.
         if (status.getVersion() != null) {
            this.serverData.gameVersion = status.getVersion().getName();
            this.serverData.version = status.getVersion().getProtocol();
         } else {
            this.serverData.gameVersion = ClientStringTable.strings[0x13a6 & 0x4034];
            this.serverData.version = 0;
         }

         if (status.getPlayers() != null) {
            // The player line puts the online count, then the max count, between table strings and
            // color codes.
            this.serverData.ipCache = Formats.GRAY + NameTable.strings[0x2a58 & 0x115] + status.getPlayers().getOnlinePlayers() + NameTable.strings[~0x7def & 0x3834] + Formats.DARK_GRAY + NameTable.strings[0x4006 & ~0x79f9] + Formats.GRAY + status.getPlayers().getMaxPlayers();
            if (ArrayUtils.isNotEmpty(status.getPlayers().getProfiles())) {
               StringBuilder builder = new StringBuilder();
               GameProfile[] sample;
               int count = (sample = status.getPlayers().getProfiles()).length;

               // A table separator goes before every name except the first.
               for(int index = 0; index < count; ++index) {
                  GameProfile profile = sample[index];
                  if (builder.length() > 0) {
                     builder.append(NameTable.strings[~0x5020 & 0x5d]);
                  }

                  builder.append(profile.getName());
               }

               // When the sample holds fewer names than are online, the remainder is appended
               // between two table strings. For example, 3 names with 10 online appends 7.
               if (status.getPlayers().getProfiles().length < status.getPlayers().getOnlinePlayers()) {
                  if (builder.length() > 0) {
                     builder.append(NameTable.strings[0x2ff & 0x705d]);
                  }

                  builder.append(ClientStringTable.strings[~0x57ca & 0x27]).append(status.getPlayers().getOnlinePlayers() - status.getPlayers().getProfiles().length).append(ClientStringTable.strings[0x1027 & ~0x55d1]);
               }

               // The joined names go into the icon field, which stays unchanged when the sample is
               // empty.
               this.serverData.icon = builder.toString();
            }
         } else {
            this.serverData.ipCache = Formats.DARK_GRAY + ClientStringTable.strings[0x6f & ~0x64d8];
         }

         if (status.getFavicon() != null) {
            String favicon = status.getFavicon();
            // A favicon is kept only if it starts with the expected table prefix, and that prefix
            // is cut off before storing. Any other form is logged and the stored value is left as
            // it was.
            if (favicon.startsWith(StringTable.strings[0x43f & ~0x3682])) {
               this.serverData.setResourcePack(favicon.substring(StringTable.strings[0x35bd & 0xa7d].length()));
            } else {
               ConnectionManager.logger.error(ClientStringTable.strings[0x5138 & 0xc69]);
            }
         } else {
            this.serverData.setResourcePack((String)null);
         }

         // The start time is recorded just before the ping is sent, so the reply handler can
         // subtract it.
         this.startTime = GameClient.getSystemTime();
         this.connection.sendPacket(new LongValue(this.startTime));
         // Marks success so that a later disconnect does not overwrite these results with error
         // text.
         this.responseReceived = true;
      }
   }

   PingResponseHandler(ConnectionManager owner, NetworkManager connection, ServerData serverData) {
      this.owner = owner;
      this.connection = connection;
      this.serverData = serverData;
      this.responseReceived = false;
      this.requestSent = false;
      this.startTime = 0L;
   }

   @Override
   public void accept(LongPacket packet) {
      long start = this.startTime;
      long now = GameClient.getSystemTime();
      // The round-trip time is in getSystemTime units, so a ping sent at 1000 and answered at 1045
      // gives 45.
      this.serverData.lastPingTime = now - start;
      this.connection.closeChannel(new TextComponentString(ClientStringTable.strings[~0x7dd4 & 0x469]));
   }

   @Override
   public void handlePacket(TextComponent reason) {
      // Only a connection lost before any status arrived is reported. Disconnects after a good
      // response, including the one this handler causes, are ignored.
      if (!this.responseReceived) {
         ConnectionManager.logger.error(ClientStringTable.strings[0x542b & 0xaa] + this.serverData.ip + NameTable.strings[0x9dd & ~0x7aa4] + reason.getUnformattedText());
         this.serverData.motd = Formats.DARK_RED + NbtKeysT.strings[0xbe & 0xbe];
         this.serverData.ipCache = NameTable.strings[~0x4f29 & 0x39];
      }

   }
}
