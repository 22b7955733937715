package unnamed;

/**
 * Jump control of a mob: a jump asked for during the tick is handed to the mob when it updates.
 */
public class Navigator {
    private final OwnableMob mob;
    /** A jump was asked for this tick. */
    protected boolean eating;

    public Navigator(OwnableMob mob) {
        this.mob = mob;
    }

    public void jump() {
        this.eating = true;
    }

    public void update() {
        this.mob.setJumping(this.eating);
        this.eating = false;
    }
}
