/*
 * Container tied to a Sheep that reports every player as unable to use it.
 */
package unnamed;

class ExcludePlayerSelector extends AbstractContainer {
  final Sheep owner;

  ExcludePlayerSelector(Sheep owner) {
    super();
    this.owner = owner;
  }

  @Override
  public boolean canUse(EntityPlayer player) {
    return false;
  }
}
