package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.jupiter.api.Test;

/** Menu and model animations: a tween driven each frame, shaped by an easing curve. */
class AnimationTest {
    @Test
    void tweenRunsToItsEnd() throws InterruptedException {
        Tween hover = new Tween();
        hover.start(1, 0.001, Easing.quadIn, true);
        Thread.sleep(20);
        assertFalse(hover.update());
        assertEquals(1, hover.getCurrent());
        assertTrue(hover.isComplete());

        // A new target starts from where the tween stands, so it does not jump.
        hover.start(0, 1000, Easing.linear, false);
        assertTrue(hover.update());
        assertEquals(1, hover.getStart());
        assertEquals(1, hover.getCurrent(), 0.01);
    }

    @Test
    void additiveStartKeepsARunningTween() {
        Tween tween = new Tween();
        assertTrue(tween.isComplete()); // never started
        tween.start(1, 1000, Easing.linear, true);
        long started = tween.getStartTime();
        tween.setStartTime(started - 1000);
        tween.start(1, 1000, Easing.linear, true);
        assertEquals(started - 1000, tween.getStartTime());
        tween.start(0.5, 1000, Easing.linear, true);
        assertEquals(0.5, tween.getEnd());
        assertNotEquals(started - 1000, tween.getStartTime());
    }

    @Test
    void everyCurveRunsFromZeroToOne() throws IllegalAccessException {
        int curves = 0;
        for (Field field : Easing.class.getFields()) {
            if (field.getType() == Easing2.class && Modifier.isStatic(field.getModifiers())) {
                Easing2 curve = (Easing2) field.get(null);
                assertEquals(0, curve.ease(0), 1e-9, field.getName());
                assertEquals(1, curve.ease(1), 1e-9, field.getName());
                if (field.getName().endsWith("InOut")) {
                    assertEquals(0.5, curve.ease(0.5), 1e-9, field.getName());
                }
                curves++;
            }
        }
        assertEquals(28, curves);
        assertTrue(Easing.backIn.ease(0.5) < 0);
        assertEquals(Easing.bounceOut.ease(1 / 2.75 - 1e-9), Easing.bounceOut.ease(1 / 2.75), 1e-6);
    }
}
