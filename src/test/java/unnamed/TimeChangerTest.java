package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The add-on's time module: its value, set while it is on, fixes the client world's time of day. */
class TimeChangerTest {
    @Test
    void valueSetWhileOnFixesTheTimeOfDay() throws Exception {
        RenderUtil session = ModulesTest.addOnSession("timechanger");
        Bootstrap2.initialize();
        GameClient game = GameClient.getInstance();
        ClientPacketHandler2 handler = new ClientPacketHandler2(game, null, null, null);
        game.world = new WorldRenderer(handler, new WorldSettings(0L, GameMode.CREATIVE, false, false, GeneratorType.FLAT), 0, Difficulty.NORMAL, game.profiler);
        AimPage time = (AimPage) session.inputHandler.getModule(AimPage.class);

        time.setFlagged(true);
        time.aimOption.setValue(18000);
        assertEquals(18000L, game.world.getWorldTime());
        // The server's time updates keep the fixed time while the module is on, and bring the server's back once it is off.
        handler.visit(new LongPair(100L, 1000L, true));
        assertEquals(18000L, game.world.getWorldTime());
        time.setFlagged(false);
        handler.visit(new LongPair(120L, 1020L, true));
        assertEquals(1020L, game.world.getWorldTime());
    }
}
