package unnamed;

import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.Test;


/** The add-on's key-bound chat lines: an entry listed on its screen and bound to a key is saved and read back. */
class MacroListTest {
    @Test
    void listedEntryIsKeptSavedAndReadBack() throws Exception {
        RenderUtil session = ModulesTest.addOnSession("macros");

        ServerList macros = ServerList.instance;
        ServerListScreen screen = new ServerListScreen(null);
        screen.width = 854;
        screen.height = 480;
        // As the screen's add button, then the list built for it, then a key pressed on its row.
        ServerEntry entry = new ServerEntry(0, "hello", -1, -1);
        macros.entries.add(entry);
        new BindingList(screen, GameClient.getInstance());
        entry.typeId = 64;
        entry.level = 64;
        // The screen keeps only entries with a label, a key and a place in the list.
        assertNotEquals(-1, entry.slot);
        macros.save();
        macros.entries.clear();
        macros.load();
        assertEquals(1, macros.entries.size());
        assertEquals("hello", macros.entries.get(0).label);
        assertEquals(64, macros.entries.get(0).typeId);
    }
}
