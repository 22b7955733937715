package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourcesTest {
    @TempDir
    File dir;

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void locatorFindsBundledResourcesAndNamesMissingOnes() throws IOException {
        String path = "/unnamed/ResourceLocator.class";
        byte[] expected = ResourceLocator.class.getResourceAsStream(path).readAllBytes();
        try (InputStream in = ResourceLocator.openStream(path)) {
            assertArrayEquals(expected, in.readAllBytes());
        }
        assertEquals(ResourceLocator.class.getResource(path), ResourceLocator.findUrl(path));

        String missing = "/no/such/resource.txt";
        assertTrue(assertThrows(RuntimeException.class, () -> ResourceLocator.openStream(missing)).getMessage().endsWith(missing));
        assertTrue(assertThrows(RuntimeException.class, () -> ResourceLocator.findUrl(missing)).getMessage().endsWith(missing));
    }

    private File zip() throws IOException {
        File file = new File(dir, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("shaders/a.txt"));
            out.write("abc".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return file;
    }

    @Test
    void zipSourceServesEntries() throws IOException {
        ZipSource source = new ZipSource(zip());
        assertEquals("pack.zip", source.getName());
        assertTrue(source.hasResource("shaders/a.txt"));
        assertEquals("abc", read(source.openStream("shaders/a.txt")));
        assertEquals("abc", read(source.findUrl("shaders/a.txt").openStream()));

        // The leading prefix the sources strip finds the same entry.
        String prefixed = StringTable2.strings[0x5d7 & 0x20e] + "shaders/a.txt";
        assertTrue(source.hasResource(prefixed));
        assertEquals("abc", read(source.openStream(prefixed)));

        // Closing releases the file; the next lookup opens it again.
        source.close();
        assertEquals("abc", read(source.openStream("shaders/a.txt")));
        source.close();
    }

    @Test
    void zipSourceAnswersNullForWhatItLacks() throws IOException {
        ZipSource source = new ZipSource(zip());
        assertFalse(source.hasResource("shaders/b.txt"));
        assertNull(source.openStream("shaders/b.txt"));
        assertNull(source.findUrl("shaders/b.txt"));
        source.close();

        File notZip = new File(dir, "broken.zip");
        Files.write(notZip.toPath(), new byte[]{1, 2, 3});
        ZipSource broken = new ZipSource(notZip);
        assertFalse(broken.hasResource("shaders/a.txt"));
        assertNull(broken.openStream("shaders/a.txt"));
    }
}
