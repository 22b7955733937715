/*
 * Declares something with an active flag, a text label and settings text.
 */
package unnamed;

public interface Labeled
{
    boolean isActive();
    
    String getLabel();
    
	TextComponent getSettings();
}
