/*
 * Painting layer whose settings round-trip through a list of Property objects.
 */
package unnamed;

import java.util.List;

public interface Layer extends Renderer3 {

	List getProperties();

	void applyProperties(List i_properties);

}
