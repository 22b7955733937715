package unnamed;

/**
 * Where an item model is shown, which picks the display transform of the model: nowhere in
 * particular, held in third or first person, worn on the head, in a GUI slot, on the ground, or in
 * a frame.
 */
public enum DisplayContext {
    NONE,
    THIRD_PERSON,
    FIRST_PERSON,
    HEAD,
    GUI,
    GROUND,
    FIXED;
}
