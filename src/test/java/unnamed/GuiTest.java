package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Helpers the settings widgets and shape drawing rest on. */
class GuiTest {
    @Test
    void sliderSnapsValuesToSteps() {
        // A slider on 10..110 in steps of 10, as the float slider widgets map it.
        float position = TrigLookup.inverseLerpSnapped(47, 10, 110, 10);
        assertEquals(0.4F, position, 1e-6);
        assertEquals(50, TrigLookup.lerpSnapped(position, 10, 110, 10), 1e-4);

        assertEquals(1, TrigLookup.inverseLerpSnapped(500, 10, 110, 10));
        assertEquals(10, TrigLookup.lerpSnapped(-0.5F, 10, 110, 10));
        // No step: no snapping.
        assertEquals(0.37F, TrigLookup.lerpSnapped(0.37F, 0, 1, 0), 1e-6);
    }

    @Test
    void degreeTablesMatchSineAndCosine() {
        for (int deg = 0; deg < 360; deg += 15) {
            assertEquals(Math.sin(Math.toRadians(deg)), TrigLookup.sinDegrees(deg), 1e-9);
            assertEquals(Math.cos(Math.toRadians(deg)), TrigLookup.cosDegrees(deg), 1e-9);
        }
        assertEquals(TrigLookup.sinDegrees(30), TrigLookup.sinDegrees(390));
    }
}
