/*
 * Backs an anvil screen with two input slots and one result slot, laid over the player's 27 main
 * and 9 hotbar slots. Any markDirty on the input inventory reaches onInventoryChanged, which
 * reruns updateRepairOutput to rebuild the result copy, levelCost and materialCost. setItemName
 * stores the rename text and also reruns it. AnvilOutputSlot reads levelCost and materialCost from
 * here when the result is taken, so both must match the inputs currently shown. levelCost goes to
 * listeners as window property 0, and onButtonClicked with id 0 sets it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AnvilContainer extends AbstractContainer {
    /**
     * Holds only the computed result; the output slot refuses placement, so its contents come from
     * updateRepairOutput.
     */
    private final ItemInventory resultInventory = new SingleSlotContainer();
    /**
     * Two-slot input store that is handed this container, so that its markDirty triggers a
     * recompute.
     */
    final ItemInventory inputInventory = new AnvilInputInventory(this, ContainerKeys.strings[~0x6d88 & 0x6e7f], true, 2);
    private final GridVector pos;
    private final World world;
    /**
     * Experience levels charged for the current result; 0 means there is nothing to take, which
     * the output slot's canTakeStack checks.
     */
    public int levelCost;
    /**
     * Items taken from input slot 1 on take; only the unit-repair path sets it above 0, and at 0
     * the whole second stack is consumed.
     */
    int materialCost;
    /**
     * Rename text from setItemName; a blank or null value means no rename.
     */
    private String itemName;
    /**
     * Used by the creative-mode checks, which let any enchantment apply and lift the 40-level
     * limit.
     */
    private final EntityPlayer player;

    @Override
    public void returnHeldStack(EntityPlayer player) {
        super.returnHeldStack(player);
        // Input stacks go back to the player only when the world is not remote; the remote side
        // skips the drop.
        if (!this.world.isRemote) {
            for (int i = 0; i < this.inputInventory.getSizeInventory(); ++i) {
                ItemStack itemstack = this.inputInventory.getStackInSlotOnClosing(i);

                if (itemstack != null) {
                    player.dropItem(itemstack, false);
                }
            }
        }
    }

    @Override
    public void addListener(ContainerListener listener) {
        super.addListener(listener);
        // The new listener gets the current levelCost as property 0 straight away rather than
        // waiting for the next change.
        listener.sendWindowProperty(this, 0, this.levelCost);
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        // Stays usable only while an anvil block is still at pos and the player is within squared
        // distance 64 (8 blocks) of its center.
        return this.world.getBlockState(this.pos).getBlock() == Blocks.anvil && player.getDistanceSq((double) this.pos.getX() + 0.5D, (double) this.pos.getY() + 0.5D, (double) this.pos.getZ() + 0.5D) <= 64.0D;
    }

    public void setItemName(String newName) {
        this.itemName = newName;

        // The output stack is edited directly, but updateRepairOutput then sets the result slot
        // again on every path.
        if (this.getSlot(2).hasStack()) {
            ItemStack itemstack = this.getSlot(2).getStack();

            if (StringUtils.isBlank(newName)) {
                itemstack.clearRepairCost();
            } else {
                itemstack.setHoverName(this.itemName);
            }
        }

        this.updateRepairOutput();
    }

    @Override
    public void onButtonClicked(int id, int value) {
        if (id == 0) {
            this.levelCost = value;
        }
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack itemstack = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack itemstack1 = slot.getStack();
            itemstack = itemstack1.copy();

            // Slot indexes come from the constructor: 0 and 1 are inputs, 2 is the output, 3 to 29
            // are main inventory, 30 to 38 are hotbar. The output goes to the player range 3 to 39
            // with the reverse flag, player slots go to the inputs, and inputs go back to the
            // player range.
            if (index == 2) {
                if (!this.mergeStackRange(itemstack1, 3, 39, true)) {
                    return null;
                }

                slot.onSlotChange(itemstack1, itemstack);
            } else if (index != 0 && index != 1) {
                if (index >= 3 && index < 39 && !this.mergeStackRange(itemstack1, 0, 2, false)) {
                    return null;
                }
            } else if (!this.mergeStackRange(itemstack1, 3, 39, false)) {
                return null;
            }

            // When the whole stack moved, the source slot is emptied; otherwise the slot is told
            // that its stack changed.
            if (itemstack1.count == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            // A count that did not change means nothing moved, so null is returned instead of the
            // copy.
            if (itemstack1.count == itemstack.count) {
                return null;
            }

            // For slot 2 this is AnvilOutputSlot.onTake, which charges levels and consumes the
            // inputs.
            slot.onTake(player, itemstack1);
        }

        return itemstack;
    }

    /**
     * The order of addSlot calls fixes the container indexes: inputs 0 and 1, output 2, player
     * inventory slots 9 to 35 as 3 to 29, then hotbar slots 0 to 8 as 30 to 38.
     */
    public AnvilContainer(Inventory inventory, World world, GridVector pos, EntityPlayer player) {
        this.pos = pos;
        this.world = world;
        this.player = player;
        this.addSlot(new Slot(this.inputInventory, 0, 27, 47));
        this.addSlot(new Slot(this.inputInventory, 1, 76, 47));
        this.addSlot(new AnvilOutputSlot(this, this.resultInventory, 2, 134, 47, world, pos));

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                // The +9 skips the hotbar indexes; for example row 1, column 2 maps to inventory
                // slot 20, drawn at x 44, y 102.
                this.addSlot(new Slot(inventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int k = 0; k < 9; ++k) {
            this.addSlot(new Slot(inventory, k, 8 + k * 18, 142));
        }
    }

    /**
     * Builds the result from the two inputs. i collects the cost of this operation, j the prior
     * repair costs of both inputs, and k the rename cost; levelCost ends as j + i.
     */
    public void updateRepairOutput() {
        ItemStack itemstack0 = this.inputInventory.getStackInSlot(0);
        // This starting value is overwritten on every exit path.
        this.levelCost = 1;
        boolean flag1 = false;
        int i = 0;
        int j = 0;
        int k = 0;

        // With no left item there is no result and no cost.
        if (itemstack0 == null) {
            this.resultInventory.setInventorySlotContents(0, null);
            this.levelCost = 0;
        } else {
            // The work is done on a copy, so the inputs stay as they are until the result is
            // taken.
            ItemStack itemstack1 = itemstack0.copy();
            ItemStack itemstack2 = this.inputInventory.getStackInSlot(1);
            // Enchantments of the result; merging edits this map, and it is written back only if a
            // result survives.
            Map map = EnchantmentHelper.getEnchantments(itemstack1);
            // Prior repair costs of both inputs always count, even when this operation itself
            // costs nothing.
            j = j + itemstack0.getRepairCost() + (itemstack2 == null ? 0 : itemstack2.getRepairCost());
            this.materialCost = 0;

            if (itemstack2 != null) {
                // True when the right item is an enchanted book holding at least one stored
                // enchantment; book enchantments cost half below.
                flag1 = itemstack2.getItem() == Items.ENCHANTED_BOOK && Items.ENCHANTED_BOOK.getStoredEnchantments(itemstack2).size() > 0;

                // Unit repair: when the copy isUsable and its item's canMerge accepts both stacks,
                // each right item removes up to a quarter of the maximum damage.
                if (itemstack1.isUsable() && itemstack1.getItem().canMerge(itemstack0, itemstack2)) {
                    // l2 is the smaller of the current damage and a quarter of max; for example,
                    // max 100 and damage 70 give l2 = 25.
                    int l2 = Math.min(itemstack1.getDamageValue(), itemstack1.getMaxDamage() / 4);

                    // With no damage to repair, the result is cleared and the method returns
                    // before the rename step.
                    if (l2 <= 0) {
                        this.resultInventory.setInventorySlotContents(0, null);
                        this.levelCost = 0;
                        return;
                    }

                    int k3;

                    // Each pass uses one material and adds 1 to i. Example: max 100, damage 70,
                    // five items: 70, 45, 20, 0; l2 is then 0, so materialCost is 3 and i is 3.
                    for (k3 = 0; l2 > 0 && k3 < itemstack2.count; ++k3) {
                        int j4 = itemstack1.getDamageValue() - l2;
                        itemstack1.setDamage(j4);
                        ++i;
                        l2 = Math.min(itemstack1.getDamageValue(), itemstack1.getMaxDamage() / 4);
                    }

                    this.materialCost = k3;
                } else {
                    // Combine path: unless the right item is a non-empty book, both items must be
                    // the same item and the copy must be isUsable, otherwise there is no result.
                    if (!flag1 && (itemstack1.getItem() != itemstack2.getItem() || !itemstack1.isUsable())) {
                        this.resultInventory.setInventorySlotContents(0, null);
                        this.levelCost = 0;
                        return;
                    }

                    // Remaining durability of both items is added, plus 12% of max. Example: max
                    // 100, left damage 60, right damage 80 give 40 + 20 + 12 = 72 left, so the new
                    // damage is 28, and i grows by 2 when 28 is below getRawDamage.
                    if (itemstack1.isUsable() && !flag1) {
                        int l = itemstack0.getMaxDamage() - itemstack0.getDamageValue();
                        int i1 = itemstack2.getMaxDamage() - itemstack2.getDamageValue();
                        int j1 = i1 + itemstack1.getMaxDamage() * 12 / 100;
                        int k1 = l + j1;
                        int l1 = itemstack1.getMaxDamage() - k1;

                        // Surplus durability is clamped so the damage cannot go negative.
                        if (l1 < 0) {
                            l1 = 0;
                        }

                        if (l1 < itemstack1.getRawDamage()) {
                            itemstack1.setDamage(l1);
                            i += 2;
                        }
                    }

                    Map map1 = EnchantmentHelper.getEnchantments(itemstack2);
                    Iterator iterator = map1.keySet().iterator();

                    while (iterator.hasNext()) {
                        int i3 = (Integer) iterator.next();
                        Enchantment enchantment = Enchantment.getById(i3);

                        // Ids with no registered enchantment are skipped.
                        if (enchantment != null) {
                            int k2 = map.containsKey(i3) ? (Integer) map.get(i3) : 0;
                            int i4 = (Integer) map1.get(i3);
                            int j2;

                            // Equal levels step up by one; otherwise the higher level wins. For
                            // example 2 and 2 give 3, while 1 and 3 give 3.
                            if (k2 == i4) {
                                ++i4;
                                j2 = i4;
                            } else {
                                j2 = Math.max(i4, k2);
                            }

                            i4 = j2;
                            boolean flag3 = enchantment.canApply(itemstack0);

                            // Creative players and an enchanted-book left item bypass the canApply
                            // check.
                            if (this.player.abilities.creativeMode || itemstack0.getItem() == Items.ENCHANTED_BOOK) {
                                flag3 = true;
                            }

                            Iterator iterator1 = map.keySet().iterator();

                            // Each other enchantment already in the map that is incompatible
                            // blocks this one and still adds 1 to i. Earlier merges are in the
                            // map, so they count here too.
                            while (iterator1.hasNext()) {
                                int k4 = (Integer) iterator1.next();

                                if (k4 != i3 && !enchantment.isCompatible(Enchantment.getById(k4))) {
                                    flag3 = false;
                                    ++i;
                                }
                            }

                            if (flag3) {
                                // The level is capped at the enchantment's maximum before it is
                                // stored.
                                if (i4 > enchantment.getMaxLevel()) {
                                    i4 = enchantment.getMaxLevel();
                                }

                                map.put(i3, i4);
                                int l4 = 0;

                                // Price per level by weight: 1 gives 8, 2 gives 4, 5 gives 2, 10
                                // gives 1, and any other weight gives 0; case 2 falls into the
                                // shared break after setting 4.
                                switch (enchantment.getWeight()) {
                                    case 1:
                                        l4 = 8;
                                        break;
                                    case 2:
                                        l4 = 4;
                                    case 3:
                                    case 4:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    default:
                                        break;
                                    case 5:
                                        l4 = 2;
                                        break;
                                    case 10:
                                        l4 = 1;
                                }

                                // When the right item is an enchanted book, the price is halved
                                // with a minimum of 1; for example weight 1 becomes 4 and weight
                                // 10 stays 1.
                                if (flag1) {
                                    l4 = Math.max(1, l4 / 2);
                                }

                                // For example, weight 2 at level 3 adds 4 × 3 = 12.
                                i += l4 * i4;
                            }
                        }
                    }
                }
            }

            // A blank name adds 1 and calls clearRepairCost on the result only when the left item
            // hasGlint. A non-blank name that differs from the current hover name adds 1 and sets
            // it. k keeps this rename cost.
            if (StringUtils.isBlank(this.itemName)) {
                if (itemstack0.hasGlint()) {
                    k = 1;
                    i += k;
                    itemstack1.clearRepairCost();
                }
            } else if (!this.itemName.equals(itemstack0.getHoverName())) {
                k = 1;
                i += k;
                itemstack1.setHoverName(this.itemName);
            }

            // Example: prior costs 3 and 1, a three-item repair and a rename give levelCost 4 + 4
            // = 8.
            this.levelCost = j + i;

            // i of 0 means nothing changed, so there is no result however high the prior costs
            // are.
            if (i <= 0) {
                itemstack1 = null;
            }

            // When the whole of i is the rename cost, levelCost is capped at 39 so the limit below
            // does not block it.
            if (k == i && k > 0 && this.levelCost >= 40) {
                this.levelCost = 39;
            }

            // At 40 or more, only creative players get a result; levelCost keeps its value.
            if (this.levelCost >= 40 && !this.player.abilities.creativeMode) {
                itemstack1 = null;
            }

            if (itemstack1 != null) {
                // The new repair cost is the larger of the two input costs, doubled, plus 1: 0
                // becomes 1, 1 becomes 3, 3 becomes 7.
                int i2 = itemstack1.getRepairCost();

                if (itemstack2 != null && i2 < itemstack2.getRepairCost()) {
                    i2 = itemstack2.getRepairCost();
                }

                i2 = i2 * 2 + 1;
                itemstack1.setRepairCost(i2);
                EnchantmentHelper.applyEnchantments(map, itemstack1);
            }

            this.resultInventory.setInventorySlotContents(0, itemstack1);
            // Sends the changed result and levelCost to the listeners.
            this.detectAndSendChanges();
        }
    }

    public AnvilContainer(Inventory inventory, World world, EntityPlayer player) {
        // Uses GridVector.ORIGIN as pos, so canUse and the anvil wear on take both check that
        // position.
        this(inventory, world, GridVector.ORIGIN, player);
    }

    @Override
    public void onInventoryChanged(ItemInventory inventory) {
        super.onInventoryChanged(inventory);

        // Only input changes trigger a recompute; writing the result slot does not loop back here.
        if (inventory == this.inputInventory) {
            this.updateRepairOutput();
        }
    }
}
