package unnamed;

public class GrazingNavigator extends Navigator {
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
		return this.eating;
	}

	@Override
	public void update() {
		// Eating starts one GRAZING state and clears the flag so it fires once.
		if (this.eating) {
			this.owner.beginState(MobState.GRAZING);
			this.eating = false;
		}

	}

	public void setGrazing(boolean grazing) {
		this.grazing = grazing;
	}
}
