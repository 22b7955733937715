/*
 * Combines the Texture and Refreshable contracts into one type without adding any members.
 */
package unnamed;

public interface RefreshableTexture extends Texture, Refreshable {
}
