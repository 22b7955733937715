/*
 * Base for packs kept in a file or directory: subclasses supply hasEntry and openEntry for a
 * relative entry name, and this class maps a ResourceLocation to that name through toPath.
 * Metadata comes from one fixed entry, which parseMetadata reads as UTF-8 JSON and hands to the
 * serializer for the named section; ClasspathResourcePack reuses that static parser. The pack
 * image is read from another fixed entry and scaled to 64 by 64 when either side is larger than
 * 64.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class FileResourcePack implements ResourcePack{

    /**
     * Gives the pack name and, in FolderResourcePack, the base directory that entry names resolve
     * against.
     */
    public final File file;
    private static final Logger LOGGER = LogManager.getLogger();


    public String getName5() {
        return this.file.getName();
    }


    public boolean resourceExists(ResourceLocation parLocation){
        return this.hasEntry(toPath(parLocation)) ;
    }


    public SectionMetadata getMetadata(MetadataSectionManager parSerializer, String parSectionName){
        return parseMetadata(parSerializer, this.openEntry(StringTable5.strings[0x296C & 0x1234]), parSectionName);
    }

    protected abstract boolean hasEntry(String parEntry);

    protected static String getRelativePath(File parBaseDir, File parFullFile){
        // Example: base URI file:/p/assets/ and directory file:/p/assets/blocks/ give "blocks/",
        // keeping the trailing slash that directory URIs carry; if the base is not a prefix, the
        // full path comes back.
        return parBaseDir.toURI().relativize(parFullFile.toURI()).getPath();
    }

    public FileResourcePack(File parFile) {
        this.file = parFile;
    }

    protected abstract InputStream openEntry(String parEntry);


    public InputStream getInputStream(ResourceLocation parLocation){
        return this.openEntry(toPath(parLocation));
    }

    static SectionMetadata parseMetadata(MetadataSectionManager parSerializer, InputStream stream, String parSectionName){
        SectionMetadata result = null;
        Object ex = null;
        BufferedReader basicExceptionCaught = null;

        JsonObject jsonObject;
        try{
            // A null stream makes InputStreamReader throw NullPointerException inside the try, so
            // it is wrapped like a parse failure.
            basicExceptionCaught = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));
            JsonParser jsonParser = new JsonParser();
            JsonElement jE = jsonParser.parse((Reader)basicExceptionCaught);
            // JSON that is not an object makes getAsJsonObject throw IllegalStateException, also
            // wrapped below.
            jsonObject = jE.getAsJsonObject();
        } catch(RuntimeException ex2){
            // JsonParseException is itself unchecked, so callers can catch it as a
            // RuntimeException.
            throw new JsonParseException((Throwable)ex2);
        } finally{
            // Closes the reader and the stream under it on success and failure alike; closeQuietly
            // ignores a null reader.
            IOUtils.closeQuietly((Reader)basicExceptionCaught);
        }

        // Runs after the stream is closed; exceptions from the serializer are not wrapped.
        result = parSerializer.loadSection(parSectionName, jsonObject);
        return result;
    }


    public BufferedImage getPackImage(){
        BufferedImage resultBuffer = TextureUtil2.readImage(this.openEntry(StringTable5.strings[0x3F & 0x1265]));
        // Example: 128x64 and 100x40 both become 64x64, stretched without keeping the aspect
        // ratio; 64x64 or smaller is returned as is.
        if(resultBuffer.getWidth() > 64 || resultBuffer.getHeight() > 64){
            GameClient.LOGGER.info(BlockStrings.strings[0xB71 & 0x1371] + resultBuffer.getWidth() + StringTable2.strings[0x308F & 0x38B] + resultBuffer.getHeight() + BlockStrings.strings[~0x7C85 & 0x4377]);
            // Type 2 is BufferedImage.TYPE_INT_ARGB, so transparency is kept.
            BufferedImage newResultBuffer = new BufferedImage(64, 64, 2);
            Graphics graphicsBuffer = newResultBuffer.getGraphics();
            graphicsBuffer.drawImage(resultBuffer, 0, 0, 64, 64, null);
            graphicsBuffer.dispose();
            return newResultBuffer;
        } else {
            return resultBuffer;
        }
    }

    private static String toPath(ResourceLocation parLocation){
        // Fills a table format string with a fixed prefix, the namespace and the path, in that
        // order.
        return String.format(BlockStrings.strings[0x236F & 0xFFF], StringTable5.strings[0x51BA & 0x25A9], parLocation.getNamespace(), parLocation.getPath());
    }

    protected void warnInvalidName(String parBadDomain){
        // Log4j fills the message's placeholders with the bad name and the pack file.
        LOGGER.warn(BlockStrings.strings[~0x5C0F & 0x1773], new Object[]{parBadDomain, this.file});
    }
}
