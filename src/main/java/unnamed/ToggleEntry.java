/*
 * Named option with one extra flag, toggleable, which PagedScreen passes on to its toggle button.
 */
package unnamed;

public class ToggleEntry extends NamedOption
{
    private final boolean toggleable;
    
    public ToggleEntry(final int n, final String s, final boolean b, final boolean toggleable) {
        super(n, s, b);
        this.toggleable = toggleable;
    }
    
    public boolean getToggleable() {
        return this.toggleable;
    }
}
