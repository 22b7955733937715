package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import com.google.common.collect.Lists;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Support for shader packs: the version numbers handed to shaders, ordered property files and the custom light table. */
class ShadersTest {
    @Test
    void versionCodePacksDigits() {
        assertEquals(189, new GameVersion(1, 8, 9).getCode());
        assertEquals(112, new GameVersion(1, 12, 3).getCode());
        assertEquals(189, new GameVersion(1, 8, 15, "-beta").getCode());
    }

    @Test
    void propertiesKeepFileOrder() throws IOException {
        Properties properties = new OrderedProperties();
        properties.load(new StringReader("zeta=1\nalpha=2\nmid=3\nalpha=4\n"));
        assertEquals(List.of("zeta", "alpha", "mid"), Lists.newArrayList(properties.keySet()));
        assertEquals("4", properties.getProperty("alpha"));

        properties.remove("alpha");
        assertEquals(List.of("zeta", "mid"), Lists.newArrayList(properties.keySet()));
        assertEquals(List.of("zeta", "mid"), java.util.Collections.list(properties.keys()));
    }

    @Test
    void rainAtNightKeepsTheCustomLightTableDark(@TempDir Path dir) throws Exception {
        World world = WorldSaveTest.flatWorld(dir.toFile());
        world.setWorldTime(18000L);
        // a 16-column fade map whose columns run from black to white
        Colormap map = new Colormap(new Properties(), "a/b.png", 16, 32, null);
        int[] colors = new int[16 * 32];
        for (int i = 0; i < colors.length; ++i) {
            colors[i] = (i % 16) * 0x111111;
        }
        Field mapColors = Colormap.class.getDeclaredField("colors");
        mapColors.setAccessible(true);
        mapColors.set(map, colors);
        Field fadeTextures = ColorMapManager.class.getDeclaredField("fadeTextures");
        fadeTextures.setAccessible(true);
        fadeTextures.set(null, new Colormap[] {map});
        try {
            int[] clear = new int[256];
            int[] rain = new int[256];
            assertTrue(ColorMapManager.buildFadeColors(world, 0.0F, clear, false));
            world.setRainStrength(1.0F);
            assertTrue(ColorMapManager.buildFadeColors(world, 0.0F, rain, false));
            // at midnight the sky is as dark with rain as without; only a flash lights it
            assertArrayEquals(clear, rain);
        } finally {
            fadeTextures.set(null, null);
        }
    }
}
