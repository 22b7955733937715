package unnamed;

import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.Test;


/** HUD elements are placed by their anchor: right-anchored ones end at the anchor, bottom-anchored ones sit above it. */
class HudLayoutTest {
    @Test
    void anchorShiftsByColumnAndRow() throws Exception {
        RenderUtil session = ModulesTest.addOnSession("hud");

        Structure potions = session.inputHandler.getModule(PotionEffectsModule.class);
        Structure keys = session.inputHandler.getModule(KeyBindingStatus.class);
        Structure compass = session.inputHandler.getModule(CompassHud.class);
        // top right: shifted left by the whole width, not down
        assertEquals(758, LayoutMath.offsetX(potions, 855, 97));
        assertEquals(38, LayoutMath.offsetY(potions, 38, 44));
        // bottom left: shifted up by the whole height, not left
        assertEquals(4, LayoutMath.offsetX(keys, 4, 12));
        assertEquals(467, LayoutMath.offsetY(keys, 476, 9));
        // top centre: centred on the anchor
        assertEquals(352, LayoutMath.offsetX(compass, 427, 150));
        assertEquals(0, LayoutMath.offsetY(compass, 0, 20));
    }
}
