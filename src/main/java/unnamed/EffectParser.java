/*
 * Turns a downloaded JSON description into an EffectList by fetching each listed layer's model
 * over HTTP and, when the layer needs one, its texture. parse2 walks the layers array. loadLayer
 * fetches and parses a model JSON, and loadImage fetches an image; both go through the game
 * client's proxy and prefix the path with a string-table value. A layer whose model or image fails
 * to load is left out rather than aborting the whole list. The source string is used in default
 * image paths and in warning messages.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class EffectParser
{
    /**
     * Names whose effects are being parsed; it goes into the default image path and into every log
     * message.
     */
    private final String source;

    public EffectParser(String source)
    {
        this.source = source;
    }

    private BufferedImage loadImage(String image)
    {
        String url = ClientStringTable.strings[0x77f4 & 0xbbc] + image;
        BufferedImage img;

        try
        {
            // ImageIO.read returns null when no reader recognises the data, and parse2 treats that
            // the same as a failed download; exceptions other than IOException are not caught
            // here.
            byte[] data = HttpUtils.get(url, GameClient.getInstance().getProxy());
            img = ImageIO.read(new ByteArrayInputStream(data));
            return img;
        }
        catch (IOException e)
        {
            DisplayManager.logWarning(ClientStringTable.strings[0x47f5 & 0x3b7] + image + StringTable2.strings[~0x7620 & 0x4179] + e.getClass().getName() + StringTable2.strings[0x1579 & 0x15d] + e.getMessage());
            return null;
        }
    }

    private ModelPartGroup loadLayer(String layerPath)
    {
        String url = ClientStringTable.strings[0x4bb6 & 0x17bc] + layerPath;

        try
        {
            byte[] data = HttpUtils.get(url, GameClient.getInstance().getProxy());
            // Bytes are decoded as US-ASCII, so any non-ASCII byte in the model JSON becomes a
            // replacement character before parsing.
            String text = new String(data, StandardCharsets.US_ASCII);
            JsonParser modelJson = new JsonParser();
            JsonObject json = (JsonObject)modelJson.parse(text);
            ModelPartGroup modelGroup = ModelJsonParser.parseModel(json);
            return modelGroup;
        }
        catch (Exception e)
        {
            DisplayManager.logWarning(ClientStringTable.strings[0xbb6 & 0x43f7] + layerPath + StringTable2.strings[0x2159 & 0x4ddb] + e.getClass().getName() + StringTable2.strings[~0x7e82 & 0x795b] + e.getMessage());
            return null;
        }
    }

    public EffectList parse2(JsonElement jsonElement)
    {
        // A null element is the one case that throws instead of returning a list;
        // EffectResourceListener catches it and logs it.
        if (jsonElement == null)
        {
            throw new JsonParseException(ClientStringTable.strings[~0x2c51 & 0x27af] + this.source);
        }
        else
        {
            JsonObject jobj = (JsonObject)jsonElement;
            EffectList enl = new EffectList();
            // A missing layers array yields an empty list, and each entry must be a JSON object or
            // the cast throws ClassCastException.
            JsonArray layers = (JsonArray)jobj.get(StringTable4.strings[0x23bd & 0x13ad]);

            if (layers != null)
            {
                for (int i = 0; i < layers.size(); ++i)
                {
                    JsonObject jlayer = (JsonObject)layers.get(i);

                    // An entry is skipped when this boolean is false; an absent value counts as
                    // true.
                    if (JsonUtils.getBoolean(jlayer, ClientStringTable.strings[0x53af & 0xbaf], true))
                    {
                        String id = JsonUtils.getString(jlayer, StringTable4.strings[0x2073 & ~0x2308]);

                        if (id == null)
                        {
                            DisplayManager.logWarning(ClientStringTable.strings[~0x384f & 0x2bf0] + this.source);
                        }
                        else
                        {
                            String layerPath = JsonUtils.getString(jlayer, StringTable3.strings[~0x5e46 & 0x1eb8]);

                            // Without an explicit path, one is built by placing the id between two
                            // string-table parts.
                            if (layerPath == null)
                            {
                                layerPath = StringTable4.strings[0x17dc & ~0x7c21] + id + ClientStringTable.strings[0x53b5 & 0x3b9];
                            }

                            ModelPartGroup layer = this.loadLayer(layerPath);

                            if (layer != null)
                            {
                                // Layers that report isFixed need no downloaded texture; every
                                // other layer must get an image, or the continue below drops it.
                                if (!layer.isFixed())
                                {
                                    String image = JsonUtils.getString(jlayer, StringTable2.strings[~0x6fe0 & 0x219b]);

                                    if (image == null)
                                    {
                                        image = StringTable4.strings[~0x6c22 & 0x23dc] + id + ClientStringTable.strings[0x1bb2 & ~0x7c44] + this.source + StringTable2.strings[~0x5e9a & 0x4144];
                                    }

                                    BufferedImage img = this.loadImage(image);

                                    if (img == null)
                                    {
                                        continue;
                                    }
                                    layer.setPendingImage(img);
                                    // The override location uses the image path as its resource
                                    // path, so each downloaded image gets its own location.
                                    layer.setOverrideTexture(new ResourceLocation(
                                            ClientStringTable.strings[~0x744c & 0x63f3], image));
                                }

                                enl.addLayer(layer);
                            }
                        }
                    }
                }
            }

            return enl;
        }
    }
}
