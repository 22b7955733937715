/*
 * Item stacking to 16 whose use removes one from the stack unless the player is in creative mode.
 * It also plays a sound and records a use statistic, and it spawns a ThrownPotion3 only when
 * world.isRemote is false.
 */
package unnamed;

public class ThrowableProjectileItem extends Item {
    public ThrowableProjectileItem() {
        stackSize = 16;
        setMaterial(CreativeTab.SHIELD);
    }

    @Override
    public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
        if (!player.abilities.creativeMode) {
            stack.count -= 1;
        }
        // The pitch 0.4 / (r * 0.4 + 0.8), with r in [0, 1), falls from 0.5 at r = 0 toward about
        // 0.33 as r nears 1.
        world.playSound((Entity) player, StringTable2.strings[0x21D7 & ~0x7A29], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
        if (!world.isRemote) {
            world.spawnEntity(new ThrownPotion3(world, player));
        }
        // The statistic is looked up by this item's raw id.
        player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
        // The same stack is returned, and its count can reach 0.
        return stack;
    }
}
