/*
 * Skull item with five variants chosen by damage value through VARIANT_NAMES. Damage value 3 may
 * carry a player in its tag, as a name string or a profile compound. canInteract turns a non-empty
 * name string into a filled GameProfile compound. onHit places a SKULL block facing the clicked
 * side, on the server only. It then sets either the profile (damage 3) or the skull type, plus a
 * 16-step rotation, on the tile entity, asks the block to try spawning a wither, and uses one
 * item.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class ItemSkull extends Item {

    /**
     * Indexed by damage value; getDescriptionIdFor and addCreativeItems rely on this order and on
     * the length of five.
     */
    private static final String[] VARIANT_NAMES = new String[]{
            StringTable5.strings[11],
            StringTable3.strings[105],
            StringTable5.strings[12],
            StringTable4.strings[606],
            StringTable5.strings[13]};

    public ItemSkull() {
        setMaterial(CreativeTab.BASIC);
        setVariantValue(0);
        setHidden(true);
    }

    @Override
    public int getCapacity(int metadata) {
        // Metadata passes through unchanged.
        return metadata;
    }

    @Override
    public boolean canInteract(CompoundTag compound) {
        // The parent's result is ignored.
        super.canInteract(compound);
        // Only a non-empty string entry (type 8) is converted. A compound already stored, or an
        // empty name, returns false.
        if (compound.hasType(
                StringTable5.strings[9],
                8) &&
                compound.getString(
                        StringTable5.strings[9]).length() > 0) {
            // Builds a profile with no id and only the name. The filled result then overwrites the
            // string in place with its compound form, so later reads find type 10.
            GameProfile gameprofile = new GameProfile(null, compound.getString(
                    StringTable5.strings[9]));

            gameprofile = SkullTileEntity.fillProfile(gameprofile);
            compound.put(
                    StringTable5.strings[9],
                    ProfileNbt.profileToNbt(
                            new CompoundTag(),
                            gameprofile));
            return true;
        }
        return false;
    }

    @Override
    public String getDescriptionIdFor(ItemStack stack) {
        int i = stack.getRawDamage();
        // A negative damage value, or one of 5 and up, falls back to the first name.
        if (i < 0 || i >= VARIANT_NAMES.length) {
            i = 0;
        }
        return super.getDescriptionId() + StringTable2.strings[113] + VARIANT_NAMES[i];
    }

    @Override
    public String getItemDescription(ItemStack stack) {
        // A name string takes priority over a profile compound. If neither holds a usable name,
        // the parent description is used.
        if (stack.getRawDamage() == 3 && stack.hasTag()) {
            if (stack.getTagValue().hasType(
                    StringTable5.strings[9],
                    8)) {
                return Translator.format(StringTable5.strings[10],
                        stack.getTagValue().getString(
                                StringTable5.strings[9]));
            }
            if (stack.getTagValue().hasType(
                    StringTable5.strings[9],
                    10)) {
                CompoundTag nbttagcompound = stack.getTagValue()
                        .getCompound(StringTable5.strings[9]);
                if (nbttagcompound.hasType(
                        StringTable2.strings[449],
                        8)) {
                    return Translator.format(StringTable5.strings[10],
                            nbttagcompound.getString(StringTable2.strings[449]));
                }
            }
        }
        return super.getItemDescription(stack);
    }

    @Override
    public void addCreativeItems(Item itemIn, CreativeTab tab, List<ItemStack> subItems) {
        for (int i = 0; i < VARIANT_NAMES.length; ++i) {
            subItems.add(new ItemStack(itemIn, 1, i));
        }
    }

    @Override
    public boolean onHit(ItemStack stack, EntityPlayer playerIn, World worldIn, GridVector pos, Direction side, float hitX, float hitY, float hitZ) {
        // Bottom faces are rejected.
        if (side == Direction.DOWN) {
            return false;
        }
        else {
            // A replaceable block is placed into and a solid one is stepped past. A non-solid
            // block that cannot be replaced refuses placement.
            if (!worldIn.getBlockState(pos).getBlock().canBeReplaced(worldIn, pos)) {
                if (!worldIn.getBlockState(pos).getBlock().getMaterial().isSolid()) {
                    return false;
                }

                pos = pos.step(side);
            }

            if (!playerIn.mayUseItemAt(pos, side, stack)) {
                return false;
            }
            else if (!Blocks.SKULL.canPlaceBlockAt(worldIn, pos)) {
                return false;
            }
            else {
                // The client returns true without placing anything or using an item.
                if (!worldIn.isRemote) {
                    // facing is the clicked side, so UP marks a skull standing on a floor.
                    worldIn.setBlockState(pos,
                            Blocks.SKULL.getItemBlock().withProperty(WitherBlock.facing, side),
                            3);
                    // Wall skulls keep rotation 0; only floor skulls take a rotation from yaw.
                    int i = 0;

                    // For example, yaw 90 gives floor(4.5)=4. Yaw -90 gives floor(-3.5)=-4, which
                    // & 0xf turns into 12.
                    if (side == Direction.UP) {
                        // Player yaw mapped to one of 16 rotation steps
                        i = MathHelper.floor((double) (playerIn.rotationYaw * 16.0F / 360.0F) + 0.5D) & 0xf;
                    }

                    TileEntity tileentity = worldIn.getTileEntity(pos);

                    if (tileentity instanceof SkullTileEntity) {
                        SkullTileEntity tileentityskull = (SkullTileEntity) tileentity;

                        // Damage value 3 sets a profile, which stays null when the tag holds no
                        // usable name. Other damage values set a skull type instead.
                        if (stack.getRawDamage() == 3) {
                            GameProfile gameprofile = null;

                            if (stack.hasTag()) {
                                CompoundTag nbttagcompound = stack.getTagValue();

                                if (nbttagcompound.hasType(
                                        StringTable5.strings[9],
                                        10)) {
                                    gameprofile = ProfileNbt
                                            .nbtToProfile(
                                                    nbttagcompound.getCompound(
                                                            StringTable5.strings[9]));
                                }
                                else if (nbttagcompound.hasType(
                                        StringTable5.strings[9],
                                        8) &&
                                        nbttagcompound.getString(
                                                StringTable5.strings[9]).length() > 0) {
                                    gameprofile = new GameProfile(null,
                                            nbttagcompound.getString(
                                                    StringTable5.strings[9]));
                                }
                            }
                            tileentityskull.setPlayerProfile(gameprofile);
                        }
                        else {
                            tileentityskull.setSkullType(stack.getRawDamage());
                        }
                        // The rotation is set after the type or profile and before the wither
                        // check receives the tile entity.
                        tileentityskull.setRotation(i);
                        Blocks.SKULL.trySpawnWither(worldIn, pos, tileentityskull);
                    }
                    // The item is used only on the server, and even when the tile entity is not a
                    // SkullTileEntity.
                    --stack.count;
                }
                return true;
            }
        }
    }

}
