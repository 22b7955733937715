/*
 * Wraps a PlayerData so callers can read all of its values while changes are dropped. Each getter,
 * and both tag writers, return the wrapped object's result. Each setter, and readSession, has an
 * empty body. The wrapped object is held in a final field set once in the constructor, so changes
 * made to it directly still show through this view.
 */
package unnamed;

// Read-only view: getters forward to the wrapped instance, setters do nothing.
public class ForwardingWorldInfo extends PlayerData {
   /**
    * Every read goes to this object and nothing is cached here, so the values always reflect its
    * current state.
    */
   private final PlayerData delegate;

   public String getName() {
      return this.delegate.getName();
   }

   public CompoundTag getExtra() {
      return this.delegate.getExtra();
   }

   public long getUserId() {
      return this.delegate.getUserId();
   }

   public boolean isReady() {
      return this.delegate.isReady();
   }

   public ForwardingWorldInfo(PlayerData delegate) {
      this.delegate = delegate;
   }

   public boolean isMuted() {
      return this.delegate.isMuted();
   }

   public long getUpdatedTime() {
      return this.delegate.getUpdatedTime();
   }

   public long getBalance() {
      return this.delegate.getBalance();
   }

   public boolean isSneaking() {
      return this.delegate.isSneaking();
   }

   public long getCreatedTime() {
      return this.delegate.getCreatedTime();
   }

   public int getVersion() {
      return this.delegate.getVersion();
   }

   public boolean isOnline() {
      return this.delegate.isOnline();
   }

   public void setLevel(int level) {
   }

   public int getSlot() {
      return this.delegate.getSlot();
   }

   public void setMajor(int major) {
   }

   /**
    * Ignored like the setters, so loading session data through this view leaves the wrapped object
    * as it was.
    */
   public void readSession(GridVector session) {
   }

   public void setMinor(int minor) {
   }

   /**
    * Returns whatever the wrapped object produces for the given tag, so saving through this view
    * gives the same data as saving the wrapped object.
    */
   public CompoundTag toTag(CompoundTag level) {
      return this.delegate.toTag(level);
   }

   public CompoundTag toExtraTag() {
      return this.delegate.toExtraTag();
   }

   public void setUpdatedTime(long updatedTime) {
   }

   public boolean isHidden() {
      return this.delegate.isHidden();
   }

   public void setSlot(int slot) {
   }

   public boolean isEnabled() {
      return this.delegate.isEnabled();
   }

   public void setCreatedTime(long createdTime) {
   }

   public GameRules getInventory() {
      return this.delegate.getInventory();
   }

   public long getLastLogin() {
      return this.delegate.getLastLogin();
   }

   public void setGameType(GeneratorType gameType) {
   }

   public int getBuild() {
      return this.delegate.getBuild();
   }

   public void setBuild(int build) {
   }

   public void setAdmin(boolean admin) {
   }

   public void setMuted(boolean muted) {
   }

   public GeneratorType getGameType() {
      return this.delegate.getGameType();
   }

   public void setReady(boolean ready) {
   }

   public void setEnabled(boolean enabled) {
   }

   public Difficulty getSkin() {
      return this.delegate.getSkin();
   }

   public int getMinor() {
      return this.delegate.getMinor();
   }

   public void setVersion(int version) {
   }

   public GameMode getPlatform() {
      return this.delegate.getPlatform();
   }

   public void setName(String name) {
   }

   public boolean isAdmin() {
      return this.delegate.isAdmin();
   }

   public void setHidden(boolean hidden) {
   }

   public int getLevel() {
      return this.delegate.getLevel();
   }

   public int getMajor() {
      return this.delegate.getMajor();
   }

   public void setSkin(Difficulty skin) {
   }
}
