/*
 * Converts a layered block description between a delimited string and an object holding a list of
 * layers, an int stored as dataVersion, and named entries that each carry a key/value map. parse
 * splits the string into top-level pieces and reads the leading version number, which must be 0 to
 * 3. It hands the layer piece to parseLayers, which calls parseLayer once per layer and passes
 * along the running offset. If the version is out of range or any layer is malformed, parse
 * returns createDefault instead. toString writes the version 3 form. Each layer's extra value
 * holds its offset, so updateOffsets must run after the layer list changes.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class LayeredBlockData
{
    /**
     * Live list that getLayers returns. Each entry's extra value should equal the sum of the
     * counts of the layers before it; updateOffsets restores that.
     */
    private final List<StackView> layers = Lists.newArrayList();
    /**
     * Entry name mapped to that entry's own property map, which may be empty. parse lowercases the
     * whole section before storing it, and toString lowercases the names again when writing.
     */
    private final Map<String, Map<String, String>> properties;
    /**
     * Set from a BiomeId id by createDefault and by parse, not from a separate version field.
     */
    private int dataVersion;

    /**
     * Returns null for a null or empty string, and also as soon as one layer fails, so the caller
     * gets every layer or none. The offset passed to each layer is the sum of the earlier counts:
     * counts 1, 2, 1 give offsets 0, 1, 3.
     */
    private static List<StackView> parseLayers(int version, String layers)
    {
        if(layers != null && layers.length() >= 1)
        {
            List<StackView> layerList = Lists.newArrayList();
            int offset = 0;

            for(String layer : layers.split(NameTable.strings[0x21ee & 0x456f]))
            {
                StackView layerView = LayeredBlockData.parseLayer(version, layer, offset);

                if(layerView == null)
                {
                    return null;
                }

                layerList.add(layerView);
                // The running total feeds the 256 cap that parseLayer applies to the next layer's
                // count.
                offset += layerView.getCount();
            }

            return layerList;
        }

        return null;
    }

    public LayeredBlockData()
    {
        this.properties = Maps.newHashMap();
    }

    public int getDataVersion()
    {
        return this.dataVersion;
    }

    public List<StackView> getLayers()
    {
        // Returns the field itself, so additions through it change this object; call updateOffsets
        // afterwards, as createDefault does.
        return this.layers;
    }

    public Map<String, Map<String, String>> getProperties()
    {
        return this.properties;
    }

    public void setDataVersion(int dataVersion)
    {
        this.dataVersion = dataVersion;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();

        // The leading version is always written as 3, so parse reads this output through its
        // version 3 branch.
        result.append(3);
        result.append(ColorPalette.strings[0x269c & 0x1a98]);

        for(int i = 0; i < this.layers.size(); ++i)
        {
            if(i > 0)
            {
                result.append(NameTable.strings[0x637e & 0xdef]);
            }

            result.append(this.layers.get(i).toString());
        }

        result.append(ColorPalette.strings[0x279f & 0x298]);
        result.append(this.dataVersion);

        // An empty map writes one fixed string in place of the entry section. Otherwise entries
        // appear in HashMap iteration order, which is not defined.
        if(!this.properties.isEmpty())
        {
            result.append(ColorPalette.strings[~0x6523 & 0x479a]);
            int count = 0;

            for(Map.Entry<String, Map<String, String>> entry : this.properties.entrySet())
            {
                if(count++ > 0)
                {
                    result.append(NameTable.strings[0x2d7f & 0x43ee]);
                }

                result.append(entry.getKey().toLowerCase());

                Map<String, String> properties = entry.getValue();

                // An entry whose map is empty is written as its name alone, without the enclosing
                // strings.
                if(!properties.isEmpty())
                {
                    result.append(StringTable.strings[0x4b8 & 0x2098]);
                    int subCount = 0;

                    for(Map.Entry<String, String> property : properties.entrySet())
                    {
                        if(subCount++ > 0)
                        {
                            result.append(NameTable.strings[~0x52b6 & 0xfb]);
                        }

                        result.append(property.getKey());
                        result.append(NameTable.strings[0x8a7 & ~0x7dd8]);
                        result.append(property.getValue());
                    }

                    result.append(NameTable.strings[0x24f & 0x5157]);
                }
            }
        }
        else
        {
            result.append(ColorPalette.strings[0x13b9 & 0x2adc]);
        }

        return result.toString();
    }

    /**
     * Rewrites every layer's extra as a running sum of counts; for counts 1, 2, 1 it stores 0, 1,
     * 3.
     */
    public void updateOffsets()
    {
        int offset = 0;

        for(StackView stackView : this.layers)
        {
            stackView.setExtra(offset);
            offset += stackView.getCount();
        }
    }

    /**
     * Reads an optional count, then the block and its data. A layer in one piece keeps count 1.
     * Any parse error, or an unknown version 3 name, returns null.
     */
    private static StackView parseLayer(int version, String layer, int offset)
    {
        String[] parts = version >= 3 ? layer.split(ColorPalette.strings[0x2aff & ~0x7d14], 2) : layer.split(NameTable.strings[0x488b & 0x31eb], 2);
        int count = 1;
        int data = 0;

        if(parts.length == 2)
        {
            try
            {
                count = Integer.parseInt(parts[0]);

                // Caps the count so the offset plus the count never passes 256. Offset 250 with
                // count 10 gives 6. Offset 256 gives 0, and a negative result is raised to 0.
                if(offset + count >= 256)
                {
                    count = 256 - offset;
                }

                if(count < 0)
                {
                    count = 0;
                }
            }
            catch(Throwable t)
            {
                return null;
            }
        }

        Block block;

        try
        {
            String blockString = parts[parts.length - 1];

            // Below version 3 the block is a numeric code, optionally followed by a data number
            // after a separator.
            if(version < 3)
            {
                parts = blockString.split(NameTable.strings[0x11fd & 0x1dc], 2);

                if(parts.length > 1)
                {
                    data = Integer.parseInt(parts[1]);
                }

                block = Block.getBlockByCode(Integer.parseInt(parts[0]));
            }
            else
            {
                // The code first tries the first two pieces joined by a separator as one name,
                // with the third piece as data. If no block has that name, it falls back to the
                // first piece alone, with the second piece as data.
                parts = blockString.split(NameTable.strings[~0x6a23 & 0x41dd], 3);
                block = parts.length > 1 ? Block.getBlockByName(parts[0] + NameTable.strings[~0x2603 & 0x1dc] + parts[1]) : null;

                if(block != null)
                {
                    data = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
                }
                else
                {
                    block = Block.getBlockByName(parts[0]);

                    if(block != null)
                    {
                        data = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
                    }
                }

                // This rejection is only in the version 3 branch; the numeric branch keeps
                // whatever getBlockByCode returned.
                if(block == null)
                {
                    return null;
                }
            }

            if(block == Blocks.AIR)
            {
                data = 0;
            }

            // Air always gets data 0, and data outside 0 to 15 also becomes 0: 16 becomes 0, and
            // so does -1.
            if(data < 0 || data > 15)
            {
                data = 0;
            }
        }
        catch(Throwable t)
        {
            // A non-numeric code or data piece ends here, which makes parseLayers and then parse
            // fall back to the default.
            return null;
        }

        StackView stackView = new StackView(version, count, block, data);

        int lastOffset = offset;
        // Sets the offset now, so a freshly parsed layer carries it before any updateOffsets call.
        stackView.setExtra(lastOffset);

        return stackView;
    }

    /**
     * Builds three layers with counts 1, 2 and 1 (offsets 0, 1, 3), the flowerBiome id as
     * dataVersion, and one named entry with an empty property map.
     */
    public static LayeredBlockData createDefault()
    {
        LayeredBlockData layeredBlockData = new LayeredBlockData();
        layeredBlockData.setDataVersion(BiomeId.flowerBiome.id);
        layeredBlockData.getLayers().add(new StackView(1, Blocks.BEDROCK));
        layeredBlockData.getLayers().add(new StackView(2, Blocks.DIRT));
        layeredBlockData.getLayers().add(new StackView(1, Blocks.GRASS));
        layeredBlockData.updateOffsets();
        layeredBlockData.getProperties().put(NbtKeysW.strings[~0x6c20 & 0xedf], Maps.newHashMap());

        return layeredBlockData;
    }

    /**
     * A null input, a version outside 0 to 3, an empty layer list or a failed layer all produce
     * createDefault.
     */
    public static LayeredBlockData parse(String data)
    {
        if(data == null)
        {
            return LayeredBlockData.createDefault();
        }
        else
        {
            // The -1 limit keeps trailing empty pieces, so a trailing separator still counts in
            // the length checks below.
            String[] layerParts = data.split(ColorPalette.strings[0x298 & 0x79d], -1);
            // A single piece is read as a version 0 layer list. Otherwise the first piece is the
            // version, and an unreadable one becomes 0 while the layers are still read from the
            // second piece.
            int version = layerParts.length == 1 ? 0 : MathHelper.parseIntOrDefault(layerParts[0], 0);

            if(version >= 0 && version <= 3)
            {
                LayeredBlockData v2Data = new LayeredBlockData();
                int pointer = layerParts.length == 1 ? 0 : 1;

                List<StackView> layers = LayeredBlockData.parseLayers(version, layerParts[pointer++]);

                if(layers != null && !layers.isEmpty())
                {
                    v2Data.getLayers().addAll(layers);
                    v2Data.updateOffsets();
                    // Only versions above 0 read dataVersion and entries. Version 0 gets the
                    // defaultBiome id and the single default entry.
                    int lastDataVersion = BiomeId.defaultBiome.id;

                    if(version > 0 && layerParts.length > pointer)
                    {
                        lastDataVersion = MathHelper.parseIntOrDefault(layerParts[pointer++], lastDataVersion);
                    }

                    v2Data.setDataVersion(lastDataVersion);
                    String[] entryParts;

                    if(version > 0 && layerParts.length > pointer)
                    {
                        entryParts = layerParts[pointer++].toLowerCase().split(NameTable.strings[0x2b6e & 0x56e]);

                        for(String entry : entryParts)
                        {
                            String[] nameParts = entry.split(ColorPalette.strings[0x6ec & 0x3ef], 2);
                            Map<String, String> properties = Maps.newHashMap();

                            // Empty names are skipped, and a repeated name replaces the earlier
                            // map.
                            if(nameParts[0].length() > 0)
                            {
                                v2Data.getProperties().put(nameParts[0], properties);

                                // The remainder must end with the closing string and be longer
                                // than one character. Exactly one trailing character is dropped
                                // before it is split into pairs.
                                if(nameParts.length > 1 && nameParts[1].endsWith(NameTable.strings[0x1ccf & ~0x7da8]) && nameParts[1].length() > 1)
                                {
                                    String[] propertyParts = nameParts[1].substring(0, nameParts[1].length() - 1).split(NameTable.strings[0x859 & ~0x6fb6]);

                                    for(int i = 0; i < propertyParts.length; ++i)
                                    {
                                        String[] entryParts2 = propertyParts[i].split(NameTable.strings[0xe7 & 0x12f], 2);

                                        // A pair without a key/value separator is dropped, and a
                                        // repeated key keeps its last value.
                                        if(entryParts2.length == 2)
                                        {
                                            String propertyKey = entryParts2[0];
                                            String propertyValue = entryParts2[1];
                                            properties.put(propertyKey, propertyValue);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        v2Data.getProperties().put(NbtKeysW.strings[0x13ff & 0x2df], Maps.newHashMap());
                    }

                    return v2Data;
                }
                else
                {
                    return LayeredBlockData.createDefault();
                }
            }
            else
            {
                return LayeredBlockData.createDefault();
            }
        }
    }
}
