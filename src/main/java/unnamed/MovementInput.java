package unnamed;

/**
 * The movement the local player asks for this tick: strafe and forward in -1..1, jump and sneak.
 * This base never moves; KeyboardInput fills it from the keys.
 */
public class MovementInput {
    public float strafe;
    public float forward;
    public boolean jump;
    public boolean sneak;

    public void updatePlayerMoveState() {
    }
}
