package unnamed;

import java.util.List;

/**
 * The banner item: placed on top of a block it stands turned to the player, placed on a side it
 * hangs there. Its damage is the base colour; the block entity tag carries the patterns, which the
 * placed banner takes over.
 */
public class ItemBanner extends BlockItem {
    public ItemBanner() {
        super(Blocks.STANDING_BANNER);
        this.setStackSize(16);
        this.setMaterial(CreativeTab.BASIC);
        this.setHidden(true);
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction facing, float hitX, float hitY, float hitZ) {
        if (facing == Direction.DOWN) {
            return false;
        } else if (!world.getBlockState(pos).getBlock().getMaterial().isSolid()) {
            return false;
        } else {
            pos = pos.step(facing);

            if (!player.mayUseItemAt(pos, facing, stack)) {
                return false;
            } else if (!Blocks.STANDING_BANNER.isLiquid(world, pos)) {
                return false;
            } else if (world.isRemote) {
                return true;
            } else {
                if (facing == Direction.UP) {
                    int rotation = MathHelper.floor((double) ((player.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5D) & 15;
                    world.setBlockState(pos, Blocks.STANDING_BANNER.getItemBlock().withProperty(BushBlock2.age, Integer.valueOf(rotation)), 3);
                } else {
                    world.setBlockState(pos, Blocks.WALL_BANNER.getItemBlock().withProperty(BushBlock2.facing, facing), 3);
                }

                --stack.count;
                TileEntity tileEntity = world.getTileEntity(pos);

                if (tileEntity instanceof ItemFilterBlockEntity) {
                    ((ItemFilterBlockEntity) tileEntity).loadFromItem(stack);
                }

                return true;
            }
        }
    }

    @Override
    public String getItemDescription(ItemStack stack) {
        return I18n2.translate("'ItemBanner.name'" + getBaseColor(stack).getDescriptionId());
    }

    /**
     * One line per pattern, at most six, each naming the pattern and its colour.
     */
    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        CompoundTag tag = stack.getSubTag(StringStore.strings[0x131b & ~0x58ee], false);

        if (tag != null && tag.containsKey(StringStore.strings[0x3bf & 0x639f])) {
            ListTag patterns = tag.getList(StringStore.strings[0x439f & 0x37ff], 10);

            for (int i = 0; i < patterns.size() && i < 6; ++i) {
                CompoundTag entry = patterns.getCompound(i);
                DyeColor color = DyeColor.byDyeDamage(entry.getInt(StringStore.strings[0x239 & 0x22bb]));
                String pattern = entry.getString(StringStore.strings[0x13a1 & ~0x185f]);
                tooltip.add(I18n2.translate("'ItemBanner.pattern'" + pattern + color.getDescriptionId()));
            }
        }
    }

    @Override
    public int getColor(ItemStack stack, int tintIndex) {
        if (tintIndex > 0) {
            return 16777215;
        } else {
            return getBaseColor(stack).getMapColor().rgb;
        }
    }

    @Override
    public void addCreativeItems(Item item, CreativeTab tab, List<ItemStack> list) {
        for (DyeColor color : DyeColor.values()) {
            list.add(new ItemStack(item, 1, color.getDyeDamage()));
        }
    }

    @Override
    public CreativeTab getMaterial() {
        return CreativeTab.BASIC;
    }

    /**
     * The base colour stored in the block entity tag, else the one the damage gives.
     */
    private static DyeColor getBaseColor(ItemStack stack) {
        CompoundTag tag = stack.getSubTag(StringStore.strings[0x131b & ~0x58ee], false);

        if (tag != null && tag.hasType(StringStore.strings[~0x7c5e & 0x27a7], 99)) {
            return DyeColor.byDyeDamage(tag.getInt(StringStore.strings[0x1be1 & 0x63a7]));
        } else {
            return DyeColor.byDyeDamage(stack.getRawDamage());
        }
    }
}
