/*
 * Holds one named objective inside a Scoreboard: a fixed name, its Calculable function and owning
 * container, plus a changeable display name and kind. Each setter stores the new value first and
 * then reports the change to the container through onObjectiveChanged.
 */
package unnamed;

public class AuthSession {
   private final String name;
   private final Calculable function;
   private final Scoreboard container;
   private String displayName;
   private CryptKey kind;

   public String getDisplayName() {
      return this.displayName;
   }

   public String getName() {
      return this.name;
   }

   public void setDisplayName(String displayName) {
      this.displayName = displayName;
      this.container.onObjectiveChanged(this);
   }

   /**
    * The display name starts equal to name. The kind is copied from the function only once, so a
    * later setKind can make it differ from function.getKind().
    */
   public AuthSession(Scoreboard container, String name, Calculable function) {
      this.container = container;
      this.name = name;
      this.function = function;
      this.displayName = name;
      this.kind = function.getKind();
   }

   public void setKind(CryptKey kind) {
      this.kind = kind;
      this.container.onObjectiveChanged(this);
   }

   public Scoreboard getContainer() {
      return this.container;
   }

   public Calculable getFunction() {
      return this.function;
   }

   public CryptKey getKind() {
      return this.kind;
   }
}
