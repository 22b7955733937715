/*
 * Holds one preset row: the icon item and variant to draw, its name, and the settings text it
 * loads.
 */
package unnamed;

class PresetEntry {
    public String settings;
    public Item icon;
    public String name;
    public int variant;

    public PresetEntry(Item icon, int variant, String name, String settings) {
        this.icon = icon;
        this.variant = variant;
        this.name = name;
        this.settings = settings;
    }
}
