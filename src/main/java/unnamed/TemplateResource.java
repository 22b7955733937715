/*
 * Serves a bundled text template with one placeholder replaced by the integer part of value; the
 * location, pack name and metadata are all empty.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Scanner;

public class TemplateResource implements Resource {

    private final float value;

    // reads the bundled template line by line, substituting the value into it
    @Override
    public InputStream getInputStream() {
        StringBuilder str = new StringBuilder();
        // try-with-resources closes the scanner once every line has been read.
        try(Scanner sc = new Scanner(getClass().getResourceAsStream(ResourceStrings.strings[778]))) {
            while(sc.hasNextLine()) {
                // The float is truncated, so 2.7 is written as 2, and each line gets the separator
                // appended.
                str.append(sc.nextLine().replace(ResourceStrings.strings[779], Integer.toString((int)value))).append(StringTable.strings[93]);
            }
            
        }
        // getBytes with no argument encodes in the platform default charset.
        return new ByteArrayInputStream(str.toString().getBytes());
    }

    public TemplateResource(float value) {
        this.value = value;
    }

    @Override public ResourceLocation getLocation() {return null;}
    @Override public String getPackName() {return null;}
    @Override public boolean hasMetadata() {return false;}
    @Override public <T extends SectionMetadata> T getMetadata(String name) {return null;}
}
