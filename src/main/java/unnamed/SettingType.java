package unnamed;

/**
 * What a module setting holds, which decides how it is shown and saved: an on/off value, a key
 * toggle, one of several modes, a float range (COLOR) or int range (RGB), or a colour with hue
 * cycling (PAIR).
 */
public enum SettingType {
    BOOLEAN,
    TOGGLE,
    MODES,
    COLOR,
    RGB,
    PAIR;
}
