package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Which blocks a player harvests (gets drops from) with an empty hand. */
class HarvestTest {
    @Test
    void emptyHandHarvestsDirtButNotStone() {
        Bootstrap2.initialize();
        Inventory inventory = new Inventory(null);
        assertTrue(inventory.canHold(Blocks.DIRT), "dirt needs no tool");
        assertTrue(inventory.canHold(Blocks.GRASS), "grass needs no tool");
        assertFalse(inventory.canHold(Blocks.STONE), "stone needs a tool");
    }
}
