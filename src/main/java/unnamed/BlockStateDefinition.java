/*
 * Holds the variant lists of one block-state file, keyed by variant name. It reads such files
 * through a Gson instance whose adapters build the definition and each variant. Definitions can be
 * merged, and looking up an absent name throws.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BlockStateDefinition {
    private final Map<String, VariantList> variants = Maps.newHashMap();
    static final Gson GSON = new GsonBuilder()
        .registerTypeAdapter(BlockStateDefinition.class, new BlockStateDefinitionDeserializer())
        .registerTypeAdapter(ModelVariant.class, new ModelVariantDeserializer())
        .create();

    /**
     * Merges definitions in list order; a name present in several of them takes the list from the
     * last one.
     */
    public BlockStateDefinition(List<BlockStateDefinition> definitions) {
        for (BlockStateDefinition def : definitions) {
            this.variants.putAll(def.variants);
        }
    }

    public VariantList getVariantList(String name) {
        VariantList list = this.variants.get(name);

        // An absent name is an error, never a null return.
        if (list == null) {
            throw new MissingVariantException();
        }

        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BlockStateDefinition)) {
            return false;
        }

        BlockStateDefinition other = (BlockStateDefinition)o;
        return this.variants.equals(other.variants);
    }

    @Override
    public int hashCode() {
        return this.variants.hashCode();
    }

    public static BlockStateDefinition read(Reader reader) {
        return GSON.fromJson(reader, BlockStateDefinition.class);
    }

    /**
     * Keys each list by its own name; if two share a name, the later one wins.
     */
    public BlockStateDefinition(Collection<VariantList> list) {
        for (VariantList variant : list) {
            this.variants.put(variant.name, variant);
        }
    }
}
