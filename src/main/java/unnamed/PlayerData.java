/*
 * Holds one record of per-player and world settings. It can be built from defaults, copied from
 * another instance, read from a CompoundTag, or filled from WorldSettings, and it is written back
 * with toTag or toExtraTag. The tag constructor reads each key and falls back to a default or a
 * derived value when a key is absent, while writeTo writes the fields under the same keys, so a
 * field added on one side must be added on the other. Package-private fields are read directly by
 * the Stat callables that registerStats hands to a DebugReport.
 */
package unnamed;

public class PlayerData {
   private double scale;
   private boolean enabled;
   int level;
   private GameRules inventory;
   int version;
   private double food;
   int slot;
   boolean online;
   private Difficulty skin;
   /**
    * Skin assigned by the (WorldSettings, String) constructor; the tag constructor leaves skin
    * null when its key is absent.
    */
   public static final Difficulty DEFAULT_SKIN = Difficulty.NORMAL;
   boolean sneaking;
   private long userId;
   private double timeout;
   private long lastLogin;
   private int slotCount;
   int minor;
   private String name;
   boolean admin;
   boolean hidden;
   private int viewRange;
   /**
    * ping has no setter: it comes only from inside the extra compound when reading a tag, or from
    * another instance in the copy constructor.
    */
   int ping;
   int major;
   boolean ready;
   long updatedTime;
   long createdTime;
   private double friction;
   /**
    * Nested compound kept as read from the tag and written back by toExtraTag; null when the tag
    * had none.
    */
   private CompoundTag extra;
   GameMode platform;
   private long balance;
   private boolean muted;
   String nickname;
   private double moveSpeed;
   private int volume;
   /**
    * Stays DEFAULT for a tag whose type key is missing or names no known type.
    */
   GeneratorType gameType = GeneratorType.DEFAULT;
   private long cooldown;
   int build;
   private double weight;

   public double getTimeout() {
      return this.timeout;
   }

   public void setScale(double scale) {
      this.scale = scale;
   }

   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   /**
    * Sets the shared defaults, then overwrites them with other's values. The inventory GameRules
    * and the extra compound are assigned by reference, so both instances share the same objects
    * and a change through one shows in the other.
    */
   public PlayerData(PlayerData other) {
      this.nickname = NameTable.strings[0x6038 & 0x1512];
      this.food = 0.0;
      this.weight = 0.0;
      this.timeout = 6.0E7;
      this.cooldown = 0L;
      this.moveSpeed = 0.0;
      this.scale = 5.0;
      this.friction = 0.2;
      this.volume = 5;
      this.viewRange = 15;
      this.inventory = new GameRules();
      this.userId = other.userId;
      this.gameType = other.gameType;
      this.nickname = other.nickname;
      this.platform = other.platform;
      this.online = other.online;
      this.major = other.major;
      this.minor = other.minor;
      this.build = other.build;
      this.createdTime = other.createdTime;
      this.updatedTime = other.updatedTime;
      this.lastLogin = other.lastLogin;
      this.balance = other.balance;
      this.extra = other.extra;
      this.ping = other.ping;
      this.name = other.name;
      this.version = other.version;
      this.slot = other.slot;
      this.ready = other.ready;
      this.level = other.level;
      this.hidden = other.hidden;
      this.sneaking = other.sneaking;
      this.admin = other.admin;
      this.enabled = other.enabled;
      this.inventory = other.inventory;
      this.skin = other.skin;
      this.muted = other.muted;
      this.food = other.food;
      this.weight = other.weight;
      this.timeout = other.timeout;
      this.cooldown = other.cooldown;
      this.moveSpeed = other.moveSpeed;
      this.scale = other.scale;
      this.friction = other.friction;
      this.viewRange = other.viewRange;
      this.volume = other.volume;
   }

   public long getBalance() {
      return this.balance;
   }

   public long getLastLogin() {
      return this.lastLogin;
   }

   /**
    * Builds a fresh tag. The extra argument, when non-null, is nested under its own key in place
    * of the stored extra field; toExtraTag is the variant that writes the stored one.
    */
   public CompoundTag toTag(CompoundTag extra) {
      CompoundTag tag = new CompoundTag();
      this.writeTo(tag, extra);
      return tag;
   }

   public String getName() {
      return this.name;
   }

   private void writeTo(CompoundTag tag, CompoundTag extra) {
      tag.putLong(NbtKeysT.strings[0x37b & 0x3b73], this.userId);
      tag.putString(NbtKeysT.strings[0x4376 & 0xff5], this.gameType.getName());
      tag.putInt(NbtKeysT.strings[~0x7c82 & 0x377], this.gameType.getVersion());
      tag.putString(NbtKeysT.strings[0x43f7 & ~0x7c89], this.nickname);
      // writeTo calls platform.getId(), so platform must be set first; the protected constructor
      // leaves it null.
      tag.putInt(NbtKeysT.strings[0xbff & 0x377], this.platform.getId());
      tag.putBoolean(NbtKeysT.strings[0x37d & 0x7ff8], this.online);
      tag.putInt(NbtKeysT.strings[0x4f7b & ~0x4c86], this.major);
      tag.putInt(NbtKeysT.strings[0x3b7e & 0x437b], this.minor);
      tag.putInt(NbtKeysT.strings[0x37b & 0xf7b], this.build);
      // A few keys come from StringTable, NameTable or DefaultStrings rather than NbtKeysT, and
      // the tag constructor reads them from the same tables, so both sides must change together.
      tag.putLong(StringTable.strings[0x432b & ~0x55c4], this.createdTime);
      tag.putLong(NbtKeysT.strings[0x137c & ~0x7802], this.updatedTime);
      tag.putLong(NbtKeysT.strings[0x37e & ~0x2c01], this.balance);
      // This long is stamped with the clock at each write instead of taken from the lastLogin
      // field, and the tag constructor reads the same key into lastLogin, so a round trip sets
      // lastLogin to the save time.
      tag.putLong(NbtKeysT.strings[0x63fd & 0x77f], Clock.getCurrentMillis());
      tag.putString(NbtKeysT.strings[0x37f & ~0xc00], this.name);
      tag.putInt(NameTable.strings[0x13d & 0xb39], this.version);
      tag.putInt(NbtKeysT.strings[0xb90 & ~0x1c7f], this.slotCount);
      tag.putInt(NbtKeysT.strings[~0x7c76 & 0x23d1], this.slot);
      tag.putBoolean(NbtKeysT.strings[0x2b82 & ~0x7c71], this.ready);
      tag.putInt(NbtKeysT.strings[0x2383 & 0x383], this.level);
      tag.putBoolean(NbtKeysT.strings[0x1384 & 0x438f], this.hidden);
      tag.putBoolean(DefaultStrings.strings[0x5bbf & 0x23bd], this.sneaking);
      tag.putBoolean(NbtKeysT.strings[0x37ae & ~0x7c29], this.admin);
      tag.putBoolean(NbtKeysT.strings[0x1b87 & 0x3dd], this.enabled);
      tag.putDouble(NbtKeysT.strings[0x438a & 0x1beb], this.food);
      tag.putDouble(NbtKeysT.strings[~0x7874 & 0x7beb], this.weight);
      tag.putDouble(NbtKeysT.strings[0x27be & ~0x6c73], this.timeout);
      tag.putLong(NbtKeysT.strings[0x3ad & 0x238f], this.cooldown);
      tag.putDouble(NbtKeysT.strings[0x539f & 0x2f8f], this.scale);
      tag.putDouble(NbtKeysT.strings[0x4b92 & 0x3b8], this.friction);
      tag.putDouble(NbtKeysT.strings[0xf8e & 0x38e], this.moveSpeed);
      tag.putDouble(NbtKeysT.strings[~0x3446 & 0x1395], this.volume);
      tag.putDouble(NbtKeysT.strings[0x1bda & ~0x5c68], this.viewRange);
      // skin is written only when set; reading such a tag back leaves skin null.
      if (this.skin != null) {
         tag.putByte(NbtKeysT.strings[0x1398 & 0x23eb], (byte)this.skin.getId());
      }

      tag.putBoolean(NbtKeysT.strings[0x7a9 & ~0x2430], this.muted);
      tag.put(NbtKeysT.strings[0x43cf & 0x387], this.inventory.toTag());
      // A null extra leaves no nested compound, so a later read keeps extra null and ping at 0.
      if (extra != null) {
         tag.put(NbtKeysT.strings[~0x7a08 & 0x35f], extra);
      }
   }

   public void setViewRange(int viewRange) {
      this.viewRange = viewRange;
   }

   public void setCooldown(long cooldown) {
      this.cooldown = cooldown;
   }

   public void setEnabled(boolean z) {
      this.enabled = z;
   }

   public int getViewRange() {
      return this.viewRange;
   }

   public long getCooldown() {
      return this.cooldown;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Starts from the same defaults as the other constructors; each value below replaces a default
    * only as the checks allow.
    */
   public PlayerData(CompoundTag tag) {
      this.nickname = NameTable.strings[0x605c & 0xa12];
      this.food = 0.0;
      this.weight = 0.0;
      this.timeout = 6.0E7;
      this.cooldown = 0L;
      this.moveSpeed = 0.0;
      this.scale = 5.0;
      this.friction = 0.2;
      this.volume = 5;
      this.viewRange = 15;
      this.inventory = new GameRules();
      this.userId = tag.getLong(NbtKeysT.strings[0x137f & 0x4bf3]);
      // gameType and nickname are read only when this key is present with type code 8. Otherwise
      // gameType stays DEFAULT and nickname keeps its default, even if a nickname key exists.
      if (tag.hasType(NbtKeysT.strings[~0x6c8a & 0x3f4], 8)) {
         this.gameType = GeneratorType.byName(tag.getString(NbtKeysT.strings[0x4374 & 0x777]));
         // A null from byName falls back to DEFAULT. A type with versions is rebuilt with the
         // stored version, or with 0 when that key is absent.
         if (this.gameType == null) {
            this.gameType = GeneratorType.DEFAULT;
         } else if (this.gameType.hasVersions()) {
            int genLevel = 0;
            if (tag.hasType(NbtKeysT.strings[~0x780a & 0x377], 99)) {
               genLevel = tag.getInt(NbtKeysT.strings[0x43fd & 0x2775]);
            }

            this.gameType = this.gameType.withVersion(genLevel);
         }

         if (tag.hasType(NbtKeysT.strings[0x3f7 & 0x2b76], 8)) {
            this.nickname = tag.getString(NbtKeysT.strings[~0x5889 & 0x43fe]);
         }
      }

      this.platform = GameMode.byId(tag.getInt(NbtKeysT.strings[0x5777 & ~0x7c88]));
      // online defaults to true when its key is absent.
      if (tag.hasType(NbtKeysT.strings[0x1778 & 0xb78], 99)) {
         this.online = tag.getBoolean(NbtKeysT.strings[~0x7c85 & 0x177c]);
      } else {
         this.online = true;
      }

      this.major = tag.getInt(NbtKeysT.strings[0x4379 & 0x37d]);
      this.minor = tag.getInt(NbtKeysT.strings[0x137a & 0x4b7f]);
      this.build = tag.getInt(NbtKeysT.strings[~0x6c04 & 0x4b7b]);
      this.createdTime = tag.getLong(StringTable.strings[0x62b & 0xa7b]);
      // Without an update-time key, updatedTime copies createdTime; for example, createdTime 1000
      // and no key gives updatedTime 1000.
      if (tag.hasType(NbtKeysT.strings[0x277c & ~0x6401], 99)) {
         this.updatedTime = tag.getLong(NbtKeysT.strings[0x437c & 0x2b7e]);
      } else {
         this.updatedTime = this.createdTime;
      }

      this.lastLogin = tag.getLong(NbtKeysT.strings[0x477d & 0x23fd]);
      this.balance = tag.getLong(NbtKeysT.strings[0x137e & 0x27fe]);
      this.name = tag.getString(NbtKeysT.strings[0x437f & 0xf7f]);
      this.version = tag.getInt(NameTable.strings[0x4339 & ~0x7204]);
      this.slotCount = tag.getInt(NbtKeysT.strings[~0x207a & 0x390]);
      this.slot = tag.getInt(NbtKeysT.strings[~0x7c5e & 0x2381]);
      this.ready = tag.getBoolean(NbtKeysT.strings[0x3e2 & 0x383]);
      this.level = tag.getInt(NbtKeysT.strings[0x783 & 0x53e7]);
      this.hidden = tag.getBoolean(NbtKeysT.strings[0x796 & ~0x5c73]);
      this.sneaking = tag.getBoolean(DefaultStrings.strings[0x43fd & 0xbbd]);
      // enabled defaults to true here, whereas the (WorldSettings, String) constructor sets it to
      // false.
      if (tag.hasType(NbtKeysT.strings[0x138f & 0x6385], 99)) {
         this.enabled = tag.getBoolean(NbtKeysT.strings[0x395 & ~0x7c3a]);
      } else {
         this.enabled = true;
      }

      // Without its key, admin is derived from platform: CREATIVE gives true and any other mode
      // gives false. This works only because platform is read earlier.
      if (tag.hasType(NbtKeysT.strings[0x4b87 & ~0x7831], 99)) {
         this.admin = tag.getBoolean(NbtKeysT.strings[~0x2c79 & 0x2f9e]);
      } else {
         this.admin = this.platform == GameMode.CREATIVE;
      }

      // ping is read from inside the extra compound; without that compound, extra stays null and
      // ping stays 0.
      if (tag.hasType(NbtKeysT.strings[~0x7c88 & 0x95f], 10)) {
         this.extra = tag.getCompound(NbtKeysT.strings[0x357 & 0x617f]);
         this.ping = this.extra.getInt(StringTable.strings[~0x7e21 & 0x75f]);
      }

      // The inventory keeps its fresh GameRules defaults unless its compound is present.
      if (tag.hasType(NbtKeysT.strings[0x5387 & ~0x5478], 10)) {
         this.inventory.readFrom(tag.getCompound(NbtKeysT.strings[0x7a7 & ~0x2420]));
      }

      if (tag.hasType(NbtKeysT.strings[~0x7407 & 0x389], 99)) {
         this.skin = Difficulty.byId(tag.getByte(NbtKeysT.strings[0x6b9b & 0x3cc]));
      }

      if (tag.hasType(NbtKeysT.strings[~0x7c54 & 0x2399], 1)) {
         this.muted = tag.getBoolean(NbtKeysT.strings[~0x7406 & 0x2389]);
      }

      // Each remaining optional value replaces its default only when the key is present; for
      // example, a tag with no timeout key keeps 6.0E7.
      if (tag.hasType(NbtKeysT.strings[0x3db & 0x138a], 99)) {
         this.food = tag.getDouble(NbtKeysT.strings[0x13aa & 0x23ca]);
      }

      if (tag.hasType(NbtKeysT.strings[0x3cb & 0x4bab], 99)) {
         this.weight = tag.getDouble(NbtKeysT.strings[~0x7450 & 0x38b]);
      }

      if (tag.hasType(NbtKeysT.strings[~0x7c73 & 0x1f8f], 99)) {
         this.timeout = tag.getDouble(NbtKeysT.strings[0x239e & 0x38c]);
      }

      if (tag.hasType(NbtKeysT.strings[0x239d & ~0x7c70], 99)) {
         this.cooldown = tag.getLong(NbtKeysT.strings[~0x3452 & 0x38d]);
      }

      if (tag.hasType(NbtKeysT.strings[~0x7c61 & 0x73ae], 99)) {
         this.moveSpeed = tag.getDouble(NbtKeysT.strings[0x38e & ~0x3461]);
      }

      if (tag.hasType(NbtKeysT.strings[0x4bcf & 0x78f], 99)) {
         this.scale = tag.getDouble(NbtKeysT.strings[0x3ef & ~0x3c70]);
      }

      if (tag.hasType(NbtKeysT.strings[~0x7c6e & 0x790], 99)) {
         this.friction = tag.getDouble(NbtKeysT.strings[~0x5c27 & 0x1392]);
      }

      if (tag.hasType(NbtKeysT.strings[0x7d5 & ~0x644e], 99)) {
         this.volume = tag.getInt(NbtKeysT.strings[0x4b91 & ~0x7c66]);
      }

      if (tag.hasType(NbtKeysT.strings[0xb92 & ~0x7c09], 99)) {
         this.viewRange = tag.getInt(NbtKeysT.strings[0x63f2 & ~0x7c6c]);
      }
   }

   public void setFriction(double friction) {
      this.friction = friction;
   }

   /**
    * Sets only the shared defaults. platform, name, skin and extra stay null, so platform must be
    * set before writeTo or PlatformStat runs.
    */
   protected PlayerData() {
      this.nickname = NameTable.strings[0x3196 & ~0x7bef];
      this.food = 0.0;
      this.weight = 0.0;
      this.timeout = 6.0E7;
      this.cooldown = 0L;
      this.moveSpeed = 0.0;
      this.scale = 5.0;
      this.friction = 0.2;
      this.volume = 5;
      this.viewRange = 15;
      this.inventory = new GameRules();
   }

   public double getScale() {
      return this.scale;
   }

   public void setAdmin(boolean admin) {
      this.admin = admin;
   }

   public int getVolume() {
      return this.volume;
   }

   public void setVolume(int volume) {
      this.volume = volume;
   }

   public Difficulty getSkin() {
      return this.skin;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setMoveSpeed(double moveSpeed) {
      this.moveSpeed = moveSpeed;
   }

   public void setSlotCount(int slotCount) {
      this.slotCount = slotCount;
   }

   public GameRules getInventory() {
      return this.inventory;
   }

   public int getSlotCount() {
      return this.slotCount;
   }

   public void setUpdatedTime(long updatedTime) {
      this.updatedTime = updatedTime;
   }

   public void setLevel(int level) {
      this.level = level;
   }

   public void setSneaking(boolean sneaking) {
      this.sneaking = sneaking;
   }

   public int getLevel() {
      return this.level;
   }

   public boolean isSneaking() {
      return this.sneaking;
   }

   public void setGameType(GeneratorType gameType) {
      this.gameType = gameType;
   }

   public void setTimeout(double timeout) {
      this.timeout = timeout;
   }

   /**
    * Overwrites just these seven fields from source and leaves all others, including name, skin
    * and enabled, untouched.
    */
   public void loadFrom(WorldSettings source) {
      this.userId = source.getSeed();
      this.platform = source.getGameMode();
      this.online = source.isMapFeaturesEnabled();
      this.sneaking = source.isHardcore();
      this.gameType = source.getGeneratorType();
      this.nickname = source.getGeneratorOptions();
      this.admin = source.areCommandsAllowed();
   }

   public GameMode getPlatform() {
      return this.platform;
   }

   public void setMuted(boolean muted) {
      this.muted = muted;
   }

   public int getSlot() {
      return this.slot;
   }

   public CompoundTag getExtra() {
      return this.extra;
   }

   public double getMoveSpeed() {
      return this.moveSpeed;
   }

   public long getUserId() {
      return this.userId;
   }

   /**
    * Same as toTag with the stored extra compound, so nested data read from a tag is written back
    * unchanged.
    */
   public CompoundTag toExtraTag() {
      CompoundTag tag = new CompoundTag();
      this.writeTo(tag, this.extra);
      return tag;
   }

   public int getMinor() {
      return this.minor;
   }

   public void setPlatform(GameMode platform) {
      this.platform = platform;
   }

   public void setCreatedTime(long createdTime) {
      this.createdTime = createdTime;
   }

   public long getCreatedTime() {
      return this.createdTime;
   }

   public boolean isReady() {
      return this.ready;
   }

   public double getFood() {
      return this.food;
   }

   public boolean isMuted() {
      return this.muted;
   }

   public void setMinor(int minor) {
      this.minor = minor;
   }

   /**
    * Stores the vector's x, y and z into major, minor and build; VersionStat formats the same
    * three through DebugReport.formatPosition.
    */
   public void readSession(GridVector pos) {
      this.major = pos.getX();
      this.minor = pos.getY();
      this.build = pos.getZ();
   }

   /**
    * Runs loadFrom after the defaults, then sets name, DEFAULT_SKIN and enabled false. userId and
    * the other six fields loadFrom touches come from source.
    */
   public PlayerData(WorldSettings source, String name) {
      this.nickname = NameTable.strings[0x5233 & 0x490];
      this.food = 0.0;
      this.weight = 0.0;
      this.timeout = 6.0E7;
      this.cooldown = 0L;
      this.moveSpeed = 0.0;
      this.scale = 5.0;
      this.friction = 0.2;
      this.volume = 5;
      this.viewRange = 15;
      this.inventory = new GameRules();
      this.loadFrom(source);
      this.name = name;
      this.skin = DEFAULT_SKIN;
      this.enabled = false;
   }

   public int getBuild() {
      return this.build;
   }

   public double getWeight() {
      return this.weight;
   }

   public void setBuild(int build) {
      this.build = build;
   }

   public boolean isOnline() {
      return this.online;
   }

   public void setWeight(double weight) {
      this.weight = weight;
   }

   public void setReady(boolean ready) {
      this.ready = ready;
   }

   public void setSkin(Difficulty skin) {
      this.skin = skin;
   }

   public double getFriction() {
      return this.friction;
   }

   public int getMajor() {
      return this.major;
   }

   public boolean isAdmin() {
      return this.admin;
   }

   public void setOnline(boolean online) {
      this.online = online;
   }

   public void setFood(double food) {
      this.food = food;
   }

   public void setVersion(int version) {
      this.version = version;
   }

   public long getUpdatedTime() {
      return this.updatedTime;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public int getVersion() {
      return this.version;
   }

   public String getNickname() {
      return this.nickname;
   }

   public void setMajor(int major) {
      this.major = major;
   }

   public GeneratorType getGameType() {
      return this.gameType;
   }

   /**
    * Adds nine sections. Each is backed by a Callable that keeps this instance and reads its
    * fields only when called, so the report shows values at call time, not at registration.
    */
   public void registerStats(DebugReport report) {
      report.addSection(NbtKeysT.strings[0x4393 & 0x17d3], new UserIdStat(this));
      report.addSection(NbtKeysT.strings[~0x5069 & 0x53f5], new GameTypeStat(this));
      report.addSection(NbtKeysT.strings[0x7b9f & ~0x7c0a], new NicknameStat(this));
      report.addSection(NbtKeysT.strings[0x3d6 & 0xbbf], new VersionStat(this));
      report.addSection(NbtKeysT.strings[0x397 & 0x53bf], new TimeStat(this));
      report.addSection(NbtKeysT.strings[0x398 & 0xb9e], new PingStat(this));
      report.addSection(NbtKeysT.strings[~0x3c42 & 0x2fd9], new ProtocolStat(this));
      report.addSection(NbtKeysT.strings[~0x7465 & 0x479a], new SlotStat(this));
      report.addSection(NbtKeysT.strings[~0x7464 & 0x3bf], new PlatformStat(this));
   }

   public void setSlot(int slot) {
      this.slot = slot;
   }
}
