package unnamed;

/**
 * Movement from the movement keys of the options: forward/back and left/right each give +1/-1,
 * and sneaking slows both to 30 %.
 */
public class KeyboardInput extends MovementInput {
    private final GameOptions options;

    public KeyboardInput(GameOptions options) {
        this.options = options;
    }

    @Override
    public void updatePlayerMoveState() {
        this.strafe = 0.0F;
        this.forward = 0.0F;
        if (this.options.keyForward.isKeyDown()) {
            ++this.forward;
        }

        if (this.options.keyBack.isKeyDown()) {
            --this.forward;
        }

        if (this.options.keyLeft.isKeyDown()) {
            ++this.strafe;
        }

        if (this.options.keyRight.isKeyDown()) {
            --this.strafe;
        }

        this.jump = this.options.keyJump.isKeyDown();
        this.sneak = this.options.keySneak.isKeyDown();
        if (this.sneak) {
            this.strafe = (float) ((double) this.strafe * 0.3D);
            this.forward = (float) ((double) this.forward * 0.3D);
        }
    }
}
