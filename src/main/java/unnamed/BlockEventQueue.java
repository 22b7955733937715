/*
 * An ArrayList of BlockSnapshot events that WorldServer uses as a block event queue.
 */
package unnamed;

import java.util.ArrayList;

class BlockEventQueue extends ArrayList<BlockSnapshot> {
}
