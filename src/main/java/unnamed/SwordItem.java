/*
 * Models a sword whose durability, repair item and enchantability come from its ToolMaterial tier,
 * and whose attack damage is 4 plus the tier bonus. Hitting an entity costs one durability point
 * and breaking a block with non-zero hardness costs two, both through ItemStack.shrinkCount. Using
 * the sword starts a BLOCK-style use through updateStack, with its length taken from getCooldown
 * and its animation from getUseAction.
 */
package unnamed;

import com.google.common.collect.Multimap;

public class SwordItem extends Item {
    private final ToolMaterial tier;
    private final float attackDamage;

    public SwordItem(ToolMaterial tier) {
        this.tier = tier;
        this.stackSize = 1;
        this.setVariantValue(tier.getUses());
        this.setMaterial(CreativeTab.ARMOR);
        // For example a tier bonus of 3.0 gives 7.0; the value is stored once and reported by
        // getAttributeModifiers.
        this.attackDamage = 4.0F + tier.getAttackDamageBonus();
    }

    public String getTierName() {
        return tier.toString();
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    public float getAttackDamageBonus() {
        return tier.getAttackDamageBonus();
    }

    @Override
    public int getEnchantmentValue() {
        return tier.getEnchantmentValue();
    }

    @Override
    public boolean canMerge(ItemStack toRepair, ItemStack repair) {
        return tier.getRepairItem() == repair.getItem() || super.canMerge(toRepair, repair);
    }

    @Override
    public boolean onItemUse(ItemStack stack, World w, Block blockIn, GridVector pos, LivingEntity entityIn) {
        if(blockIn.getBlockHardness(w, pos) != 0.0) {
            // Blocks with zero hardness cost nothing; others cost twice what a hit on an entity
            // costs.
            stack.shrinkCount(2, entityIn);
        }

        return true;
    }

    @Override
    public boolean canBeUsedWith(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.shrinkCount(1, attacker);
        return true;
    }

    @Override
    public int getCooldown(ItemStack stack) {
        // Use length handed to startUsingItem by updateStack.
        return 72000;
    }

    @Override
    public ItemStack updateStack(ItemStack stack, World w, EntityPlayer player) {
        player.startUsingItem(stack, this.getCooldown(stack));
        return stack;
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers() {
        Multimap<String, AttributeModifier> multimap = super.getAttributeModifiers();
        // Uses the shared uuid, so getTooltipLines adds the enchantment bonus to this amount.
        multimap.put(WorldSaveHelper.ATTACK_DAMAGE.getName(), new AttributeModifier(uuid, StringTable5.strings[~0x2f19 & 0x9e6], this.attackDamage, 0));
        return multimap;
    }

    @Override
    public boolean isValidFor(Block blockIn) {
        // Webs are the only block this item reports as valid.
        return blockIn == Blocks.WEB;
    }

    @Override
    public UseAction getUseAction(ItemStack stack) {
        return UseAction.BLOCK;
    }

    @Override
    public float getSpeed(ItemStack stack, Block block) {
        // Webs are cut at 15 times normal speed, the five listed plant-like materials at 1.5, and
        // everything else at 1.0.
        if (block == Blocks.WEB) {
            return 15.0F;
        } else {
            Material material = block.getMaterial();
            return material != Material.PLANTS_PASSABLE && material != Material.VINE && material != Material.PLANT_GREEN && material != Material.LEAVES && material != Material.GRASS_PLANT ? 1.0F : 1.5F;
        }
    }
}
