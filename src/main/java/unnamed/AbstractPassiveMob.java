/*
 * Declares a base for animal mobs whose release check and special interaction both always return
 * false.
 */
package unnamed;

public abstract class AbstractPassiveMob extends OwnableMob implements Animal {
	
	@Override
	public boolean canRelease() {
		return false;
	}
	
	public AbstractPassiveMob(final World world) {
		super(world);
	}

	@Override
	protected boolean handleSpecialInteract(EntityPlayer player) {
		return false;
	}
}
