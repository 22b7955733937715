/*
 * A GuiButton that can carry a GameSettingOption, read back by getIcon; constructors without a
 * size use 150 by 20, and those without an option leave it null.
 */
package unnamed;

public class IconButton2 extends GuiButton
{
	private final GameSettingOption icon;
	
	public IconButton2(final int n, final int n2, final int n3, final String s) {
        this(n, n2, n3, null, s);
    }
	
	public GameSettingOption getIcon() {
        return this.icon;
    }
	
	public IconButton2(final int n, final int n2, final int n3, final GameSettingOption icon, final String s) {
        super(n, n2, n3, 150, 20, s);
        this.icon = icon;
    }
	
	public IconButton2(final int n, final int n2, final int n3, final int n4, final int n5, final String s) {
        super(n, n2, n3, n4, n5, s);
        this.icon = null;
    }
}
