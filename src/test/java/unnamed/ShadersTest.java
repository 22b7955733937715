package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Properties;

import com.google.common.collect.Lists;

import org.junit.jupiter.api.Test;

/** Support for shader packs: the version numbers handed to shaders and ordered property files. */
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
}
