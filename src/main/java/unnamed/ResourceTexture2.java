/*
 * A texture loaded from a resource path. Loading releases the current texture, reads the image and
 * an optional JSON metadata file beside it, then uploads the image with mipmaps using the
 * metadata's interpolation and blur flags. Metadata goes through one shared section manager, built
 * once with serializers for five section types. A missing or malformed metadata file falls back to
 * defaults with both flags false, so only a missing or unreadable image makes loading fail.
 */
package unnamed;

import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class ResourceTexture2 extends BaseTexture {

    /**
     * Built during class initialization and shared by every instance.
     */
    private static final MetadataSectionManager metadataManager = createMetadataSerializer();
    private final String resourcePath;

    @Override
    public void load(ResourceContainer manager) {
        try {
            // Runs before the resource is opened, so it happens even if the image then fails to
            // load.
            this.releaseTexture();
            InputStream stream = Shaders.openResource(this.resourcePath);
            if (stream == null) {
                throw new FileNotFoundException(NbtKeysT.strings[~0x7403 & 0x3373] + this.resourcePath);
            } else {
                try {
                    BufferedImage image = TextureUtil2.readImage(stream);
                    FrameBlurMetadata meta = this.loadMetadata();
                    TextureUtil2.uploadImageWithMipmaps(this.getGlTextureId(), image, meta.isInterpolated(), meta.isBlurred());
                } finally {
                    // Closes the stream whether reading and uploading succeed or throw.
                    IOUtils.closeQuietly(stream);
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as the FileNotFoundException above leave unchanged through
            // rethrow, though load declares none.
            throw rethrow(thrown);
        }
    }

    public ResourceTexture2(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    private FrameBlurMetadata loadMetadata() {
        FrameBlurMetadata meta;
        // The metadata path is the image path with a fixed suffix appended.
        String metaPath = this.resourcePath + NameTable.strings[0x1f2 & 0x49f2];
        String sectionName = NameTable.strings[0x9f & 0x221b];
        InputStream stream = Shaders.openResource(metaPath);
        if (stream == null) {
            // A missing metadata file is not an error: defaults with both flags false and an empty
            // list are used.
            meta = new FrameBlurMetadata(false, false, new ArrayList());
        } else {
            MetadataSectionManager serializer = metadataManager;
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            try {
                // Bad JSON, a root that is not an object, or a failing section throws a
                // RuntimeException, handled below.
                meta = (FrameBlurMetadata) serializer.loadSection(sectionName, new JsonParser().parse(reader).getAsJsonObject());
                if (meta == null) {
                    meta = new FrameBlurMetadata(false, false, new ArrayList());
                }
            } catch (RuntimeException e) {
                // Logs the path, then the exception class and message, and carries on with
                // defaults instead of failing the load.
                LogUtil.warn(NbtKeysT.strings[~0x248e & 0x2371] + metaPath);
                LogUtil.warn(NameTable.strings[0x719 & ~0x4faf] + e.getClass().getName() + NameTable.strings[0x179 & 0x435d] + e.getMessage());
                meta = new FrameBlurMetadata(false, false, new ArrayList());
            } finally {
                IOUtils.closeQuietly(reader);
                IOUtils.closeQuietly(stream);
            }
        }

        return meta;
    }

    private static MetadataSectionManager createMetadataSerializer() {
        MetadataSectionManager manager = new MetadataSectionManager();
        manager.registerSerializer(new FilterDeserializer(), FrameBlurMetadata.class);
        manager.registerSerializer(new ColorTableSerializer(), ColorTableSection.class);
        manager.registerSerializer(new AnimationSerializer(), AnimationMetadataSection.class);
        manager.registerSerializer(new PackRefSerializer(), ScaledMetadataSection.class);
        manager.registerSerializer(new PackEntriesSerializer(), PackEntriesSection.class);
        return manager;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable, checked or not, is thrown
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
