/*
 * When its stack has glint and the target is an OwnableMob, this item names the mob after the
 * stack, calls markFed and uses up one item. Otherwise it defers to the parent.
 */
package unnamed;

public class SaddleItem extends Item {

    public SaddleItem() {
        setMaterial(CreativeTab.FISHING);
    }

    @Override
    public boolean canUseOn(ItemStack stack, EntityPlayer player, LivingEntity entity) {
        if (!stack.hasGlint()) {
            return false;
        } else if (entity instanceof OwnableMob) {
            OwnableMob mob = (OwnableMob) entity;
            mob.setCustomNameTag(stack.getHoverName());
            mob.markFed();
            --stack.count;
            return true;
        }
        return super.canUseOn(stack, player, entity);
    }
}
