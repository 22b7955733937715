/*
 * Models a single-stack tool whose durability, mining speed, attack damage, enchantability and
 * repair material all come from its ToolMaterial tier. The constructor fixes these values from the
 * tier. getSpeed applies the tier speed only to blocks in the given set. onItemUse and
 * canBeUsedWith spend durability through ItemStack.shrinkCount.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.Set;

public class DiggerItem extends Item {
    private final Set<Block> effectiveBlocks;
    protected float destroySpeed;
    private final float attackDamage;
    protected ToolMaterial tier;

    @Override
    public boolean isSpecial() {
        return true;
    }

    public String getTierName() {
        return tier.toString();
    }

    @Override
    public boolean onItemUse(ItemStack stack, World w, Block blockIn, GridVector pos, LivingEntity entityIn) {
        // Blocks with zero hardness break for free; any other block costs one durability point,
        // while hitting an entity costs two.
        if(blockIn.getBlockHardness(w, pos) != 0.0) {
            stack.shrinkCount(1, entityIn);
        }

        return true;
    }

    @Override
    public float getSpeed(ItemStack stack, Block block) {
        return effectiveBlocks.contains(block) ? this.destroySpeed : 1.0F;
    }

    @Override
    public boolean canMerge(ItemStack toRepair, ItemStack repair) {
        // The tier's repair item is checked first, falling back to the parent rule.
        return tier.getRepairItem() == repair.getItem() || super.canMerge(toRepair, repair);
    }

    @Override
    public boolean canBeUsedWith(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.shrinkCount(2, attacker);
        return true;
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers() {
        Multimap<String, AttributeModifier> multimap = super.getAttributeModifiers();
        // Adds this tool's attack damage as an operation-0 modifier under the shared uuid, which
        // getTooltipLines uses to add the enchantment bonus.
        multimap.put(WorldSaveHelper.ATTACK_DAMAGE.getName(), new AttributeModifier(uuid, StringTable.strings[0x3211 & ~0x7f72], this.attackDamage, 0));
        return multimap;
    }

    @Override
    public int getEnchantmentValue() {
        return this.tier.getEnchantmentValue();
    }

    protected DiggerItem(float baseAttackDamage, ToolMaterial materialIn, Set<Block> effectiveBlockIn) {
        this.tier = materialIn;
        this.effectiveBlocks = effectiveBlockIn;
        this.stackSize = 1;
        this.setVariantValue(materialIn.getUses());
        this.destroySpeed = materialIn.getSpeed();
        // For example a base of 1.0 with a tier bonus of 2.0 gives 3.0.
        this.attackDamage = baseAttackDamage + materialIn.getAttackDamageBonus();
        this.setMaterial(CreativeTab.FISHING);
    }

    public ToolMaterial getTier() {
        return tier;
    }
}
