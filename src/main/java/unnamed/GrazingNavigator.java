/*
 * Jump control for StatefulMob that, on tick, turns a pending jump into the owner's GRAZING state
 * and clears it; it also holds a grazing flag the owner toggles.
 */
package unnamed;

public class GrazingNavigator extends JumpControl {
	private boolean grazing = false;
	private final StatefulMob owner;

	public GrazingNavigator(StatefulMob owner) {
		super(owner);
		this.owner = owner;
	}

	public boolean isGrazing() {
		return this.grazing;
	}

	public boolean isEating() {
		return this.jumping;
	}

	@Override
	public void tick() {
		if (this.jumping) {
			this.owner.beginState(MobState.GRAZING);
			// Cleared after one use, so each jump request begins the state once.
			this.jumping = false;
		}

	}

	public void setGrazing(boolean grazing) {
		this.grazing = grazing;
	}
}
