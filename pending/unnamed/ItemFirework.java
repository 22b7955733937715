package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The firework rocket: used on a block it launches a rocket from the clicked point. The tooltip
 * lists the flight duration and the explosions of its stars.
 */
public class ItemFirework extends Item {
    @Override
    public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction facing, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            EntityXpOrb rocket = new EntityXpOrb(world, pos.getX() + hitX, pos.getY() + hitY, pos.getZ() + hitZ, stack);
            world.spawnEntity(rocket);

            if (!player.abilities.creativeMode) {
                --stack.count;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        if (stack.hasTag()) {
            CompoundTag fireworks = stack.getTagValue().getCompound(StringTable3.strings[~0x2c0c & 0xbd1]);

            if (fireworks != null) {
                if (fireworks.hasType(StringTable3.strings[~0x1c21 & 0x17d3], 99)) {
                    tooltip.add(Translator.translate("'ItemFirework.flight'") + " " + fireworks.getByte(StringTable3.strings[~0x1c21 & 0x17d3]));
                }

                ListTag explosions = fireworks.getList(StringTable.strings[0x3309 & 0x3cb], 10);

                if (explosions != null) {
                    for (int i = 0; i < explosions.size(); ++i) {
                        List<String> lines = Lists.newArrayList();
                        FireworkStarItem.addExplosionTooltip(explosions.getCompound(i), lines);
                        tooltip.addAll(lines);
                    }
                }
            }
        }
    }
}
