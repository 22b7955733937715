/*
 * Latches a jump request until the next tick, which passes it to the mob and then clears it, so
 * each jump() call lasts one tick.
 */
package unnamed;

public class JumpControl {

    private final OwnableMob mob;
    protected boolean jumping;

    public void tick() {
        this.mob.setJumping(this.jumping);
        this.jumping = false;
    }

    public JumpControl(OwnableMob mob) {
        this.mob = mob;
    }

    public void jump() {
        this.jumping = true;
    }
}
