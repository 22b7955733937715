/*
 * Record-like item. Each instance registers itself in a static map under a prefix plus its type
 * name, is always rare, and lists its translated name in the tooltip. Used on a jukebox that has
 * no record, it inserts itself on the server, fires world event 1005 with its raw id, uses one
 * item and adds a stat.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class ItemNamed extends Item {

    /**
     * Shared by every instance. A later instance with the same type replaces the earlier entry,
     * because HashMap.put overwrites.
     */
    private static final Map<String, ItemNamed> REGISTRY = Maps.newHashMap();
    public final String itemName;

    @Override
    public void addInformation(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        tooltip.add(getLocalizedName());
    }

    /**
     * The key must include the prefix added in the constructor. Returns null when nothing is
     * registered under it.
     */
    public static ItemNamed getByName(String name) {
        return REGISTRY.get(name);
    }

    public String getLocalizedName() {
        // The translation key is a prefix, then itemName, then a suffix.
        return Translator.translate(
                StringTable4.strings[845]
                        + itemName
                        + StringTable4.strings[846]);
    }

    @Override
    public Rarity getRarity(ItemStack stack) {
        return Rarity.RARE;
    }

    protected ItemNamed(String type) {
        itemName = type;
        stackSize = 1;
        setMaterial(CreativeTab.SHIELD);
        REGISTRY.put(StringTable4.strings[844] + type, this);
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer playerIn, World worldIn, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
        BlockState2 iblockstate = worldIn.getBlockState(pos);

        if (iblockstate.getBlock() == Blocks.jukebox &&
                !iblockstate.getValue(JukeboxBlock.hasRecord)) {
            // The client returns true without touching the jukebox or the stack.
            if (worldIn.isRemote) {
                return true;
            }
            ((JukeboxBlock) Blocks.jukebox)
                    .insertRecord(worldIn, pos, iblockstate, stack);
            worldIn.playEvent(null, 1005, pos, Item.getRawId(this));
            --stack.count;
            playerIn.addStat(StatRegistry.playRecord);
            return true;
        }

        return false;
    }

}
