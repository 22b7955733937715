/*
 * Holds a level and a name exposed through getters, plus a fixed owner SaveEntry.
 */
package unnamed;

public class Info {
    private int level;
    private String name;
    final SaveEntry owner;

    public String getName() {
        return name;
    }

    public Info(SaveEntry owner) {
        this.owner = owner;
    }

    public int getLevel() {
        return level;
    }
}
