/*
 * Base for JSON-backed data files in RenderUtil.cacheDirectory. readFile joins a file's lines into
 * one string, and readJsonObject parses it, accepting only a JSON object and logging and deleting
 * the file otherwise. createFileIfMissing creates an empty file and logs any failure.
 * ifJsonPresent passes a property to a consumer only when it exists.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.function.Consumer;

public abstract class JsonDataFile implements DataFile {
    protected final File file;
    protected final RenderUtil plugin;
    public final String name;
    protected final double version;

    /**
     * Lines are joined with no separator, so line breaks are dropped. Empty content and a missing
     * file return fixed StringTable strings, and an IOException is printed before falling through
     * to the missing-file string.
     */
    public String readFile(File file) {
        if (file.exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                // The nested try and finally close the reader; when the body threw, a failure on
                // close is attached to that exception as suppressed, the same way
                // try-with-resources does it.
                Throwable primaryException = null;

                String result;
                try {
                    StringBuilder contents = new StringBuilder();

                    String line;
                    while ((line = br.readLine()) != null) {
                        contents.append(line);
                    }

                    result = contents.toString().isEmpty() ? StringTable.strings[0x437f & ~0x24a1 & (0x3ffe & 0x27fe)] : contents.toString();
                } catch (Throwable thx) {
                    primaryException = thx;
                    throw thx;
                } finally {
                    if (br != null) {
                        if (primaryException != null) {
                            try {
                                br.close();
                            } catch (Throwable throwable) {
                                primaryException.addSuppressed(throwable);
                            }
                        } else {
                            br.close();
                        }
                    }
                }

                return result;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return StringTable.strings[0x5b5e & 0x5b7e & (~0x1c20 & ~0x4481)];
    }

    protected void ifJsonPresent(JsonObject object, String property, Consumer<JsonElement> consumer) {
        // A property set to JSON null is still passed on, because Gson stores it as JsonNull
        // rather than returning null.
        if (object != null && object.get(property) != null) {
            consumer.accept(object.get(property));
        }
    }

    public JsonDataFile(RenderUtil plugin, String fileName, String subfolder, double version) {
        this.plugin = plugin;
        this.name = fileName;
        this.version = version;
        // The file sits directly in cacheDirectory, named fileName plus a fixed StringTable2
        // string plus subfolder; subfolder ends the file name.
        this.file = new File(RenderUtil.cacheDirectory, fileName + StringTable2.strings[0x34f9 & ~0x6c06 & (~0x5b82 & ~0x7f0a)] + subfolder);
    }

    public JsonObject readJsonObject(File file) {
        if (file.exists()) {
            JsonParser parser = new JsonParser();
            JsonElement jsonElement;
            try {
                // A parse error becomes null, so it takes the same log-and-delete path as JSON
                // that is not an object.
                jsonElement = parser.parse(this.readFile(file));
            } catch (JsonParseException e) {
                jsonElement = null;
            }

            // Arrays, primitives and JSON null are all rejected here.
            if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()) {
                return jsonElement.getAsJsonObject();
            } else {
                this.plugin.getLogger().info(StringTable.strings[0x235f & ~0x5ca0 & (0x17dd & 0x175e)] + file.getName() + StringTable4.strings[~0x4c00 & 0x33fd & (0x5b7d & 0x6b7d)]);

                // The second log line is written only when delete succeeds; either way the method
                // returns null.
                if (file.delete()) {
                    this.plugin.getLogger().info(StringTable.strings[0x37fd & 0x17dd & (0x4b5f & 0x475d)] + file.getName());
                }

            }
        }

        return null;
    }

    protected void createFileIfMissing() {
        if (!this.file.exists()) {
            try {
                // createNewFile throws when parent directories are missing; any IOException is
                // logged with the file name.
                this.file.createNewFile();
            } catch (IOException e) {
                this.plugin.getLogger().error(StringTable.strings[0x235a & 0x23db & (0x5ffe & 0x5f5f)] + this.file.getName() + StringTable.strings[~0x3c24 & 0x53df & (0x1f7b & ~0x6880)], e);
            }
        }
    }
}
