/*
 * Grid-placed achievement-style entry with an icon stack, an optional parent, a translation key
 * built from the name, and flags for inversion and persistence. Each constructor widens the static
 * grid bounds in Achievements to take in its own coordinates. register2 adds the entry to
 * Achievements.achievementList after the base registration. The three constructors differ only in
 * how the icon ItemStack is built, and setters return this so they can be chained.
 */
package unnamed;

public class ServerInfo extends ItemStackHolder {
   private TextTransform formatter2;
   private boolean inverted;
   private final String translationKey;
   public final ItemStack type;
   public final int gridY;
   public final ServerInfo parent;
   public final int gridX;

   public ServerInfo markHidden() {
      // Sets the inherited persistent flag. enablePersistent goes through this method too.
      this.persistent = true;
      return this;
   }

   @Override
   public ItemStackHolder enablePersistent() {
      return this.markHidden();
   }

   public ServerInfo register2() {
      // Base registration runs first, then the list add. The overriding register calls this
      // method, so both routes do both steps.
      super.register();
      Achievements.achievementList.add(this);
      return this;
   }

   @Override
   public ItemStackHolder setTriggerClass(Class c) {
      // castTo calls the base class's setTriggerClass directly, so this override does not loop
      // back into itself.
      return this.castTo(c);
   }

   public boolean isInverted() {
      return this.inverted;
   }

   public ServerInfo(String statId, String name, int gridX, int gridY, ItemStack type, ServerInfo parent) {
      super(statId, new ChatComponent(StringTable3.strings[0x3d5 & 0xff5] + name));
      this.type = type;
      this.translationKey = StringTable3.strings[0x73dd & ~0x740a] + name + StringTable4.strings[0x175e & 0xb4f];
      this.gridX = gridX;
      this.gridY = gridY;
      // Each coordinate only widens the bounds. For example, gridX -3 when gridMinX is 0 lowers
      // gridMinX to -3.
      if(gridX < Achievements.gridMinX) {
         Achievements.gridMinX = gridX;
      }

      if(gridY < Achievements.gridMinY) {
         Achievements.gridMinY = gridY;
      }

      if(gridX > Achievements.gridMaxX) {
         Achievements.gridMaxX = gridX;
      }

      if(gridY > Achievements.gridMaxY) {
         Achievements.gridMaxY = gridY;
      }

      this.parent = parent;
   }

   @Override
   public boolean isHidden() {
      // Returns true for every instance, whatever flags are set.
      return true;
   }

   public String getDisplayName() {
      // When a formatter is set, it is applied to the translated text.
      return this.formatter2 != null?this.formatter2.transform(I18n2.translate(this.translationKey)):I18n2.translate(this.translationKey);
   }

   @Override
   public TextComponent createTag() {
      TextComponent tag = super.createTag();
      // Colour is green when inverted and red otherwise.
      tag.getStyle().setColor(this.isInverted()?Formats.GREEN:Formats.RED);
      return tag;
   }

   @Override
   public ItemStackHolder register() {
      return this.register2();
   }

   public ServerInfo setInverted() {
      this.inverted = true;
      return this;
   }

   public ServerInfo(String statId, String name, int gridX, int gridY, Item type, ServerInfo parent) {
      this(statId, name, gridX, gridY, new ItemStack(type), parent);
   }

   public ServerInfo castTo(Class<? extends JsonConvertible> c) {
      // Narrows the base setter's result back to ServerInfo for chaining.
      return (ServerInfo)super.setTriggerClass(c);
   }

   public ServerInfo(String statId, String name, int gridX, int gridY, Block type, ServerInfo parent) {
      this(statId, name, gridX, gridY, new ItemStack(type), parent);
   }

   public ServerInfo setFormatter(TextTransform formatter) {
      this.formatter2 = formatter;
      return this;
   }
}
