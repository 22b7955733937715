package unnamed;

import java.util.List;
import java.util.Random;

/**
 * The container of an enchanting table: the item slot and the lapis slot above the player's
 * inventory. When an enchantable item goes in, the server works out three offers from the
 * bookshelves around the table (levels, and the first enchantment of each as a clue) and sends
 * them with the player's seed; taking offer n costs n + 1 levels and n + 1 lapis.
 */
public class EnchantmentContainer extends AbstractContainer {
    public ItemInventory tableInventory;
    private final World world;
    private final GridVector position;
    private final Random rand = new Random();
    public int seed;
    public int[] levels = new int[3];
    public int[] enchantIds = new int[]{-1, -1, -1};

    public EnchantmentContainer(Inventory playerInventory, World world) {
        this(playerInventory, world, GridVector.ORIGIN);
    }

    public EnchantmentContainer(Inventory playerInventory, World world, GridVector pos) {
        this.tableInventory = new TableInventory(this);
        this.world = world;
        this.position = pos;
        this.seed = playerInventory.holder.getSeedValue();
        this.addSlot(new Slot(this.tableInventory, 0, 15, 47) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                return true;
            }

            @Override
            public int getSlotStackLimit() {
                return 1;
            }
        });
        this.addSlot(new Slot(this.tableInventory, 1, 35, 47) {
            @Override
            public boolean isItemValid(ItemStack stack) {
                return stack.getItem() == Items.DYE && DyeColor.byDyeDamage(stack.getRawDamage()) == DyeColor.BLUE;
            }
        });

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public void addListener(ContainerListener listener) {
        super.addListener(listener);
        this.sendOffers(listener);
    }

    private void sendOffers(ContainerListener listener) {
        listener.sendWindowProperty(this, 0, this.levels[0]);
        listener.sendWindowProperty(this, 1, this.levels[1]);
        listener.sendWindowProperty(this, 2, this.levels[2]);
        listener.sendWindowProperty(this, 3, this.seed & -16);
        listener.sendWindowProperty(this, 4, this.enchantIds[0]);
        listener.sendWindowProperty(this, 5, this.enchantIds[1]);
        listener.sendWindowProperty(this, 6, this.enchantIds[2]);
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();

        for (int i = 0; i < this.listeners.size(); ++i) {
            this.sendOffers(this.listeners.get(i));
        }
    }

    @Override
    public void onButtonClicked(int id, int value) {
        if (id >= 0 && id <= 2) {
            this.levels[id] = value;
        } else if (id == 3) {
            this.seed = value;
        } else if (id >= 4 && id <= 6) {
            this.enchantIds[id - 4] = value;
        }
    }

    /**
     * Recomputes the offers when the item slot changes: the number of bookshelves two blocks away
     * with air between (at most 15 counted), then a level per offer and its clue.
     */
    @Override
    public void onInventoryChanged(ItemInventory inventory) {
        if (inventory == this.tableInventory) {
            ItemStack stack = inventory.getStackInSlot(0);

            if (stack != null && stack.isEnchantable()) {
                if (!this.world.isRemote) {
                    int shelves = 0;

                    for (int dz = -1; dz <= 1; ++dz) {
                        for (int dx = -1; dx <= 1; ++dx) {
                            if ((dz != 0 || dx != 0) && this.world.isAirBlock(this.position.offset(dx, 0, dz)) && this.world.isAirBlock(this.position.offset(dx, 1, dz))) {
                                shelves += this.countShelf(this.position.offset(dx * 2, 0, dz * 2));
                                shelves += this.countShelf(this.position.offset(dx * 2, 1, dz * 2));

                                if (dx != 0 && dz != 0) {
                                    shelves += this.countShelf(this.position.offset(dx * 2, 0, dz));
                                    shelves += this.countShelf(this.position.offset(dx * 2, 1, dz));
                                    shelves += this.countShelf(this.position.offset(dx, 0, dz * 2));
                                    shelves += this.countShelf(this.position.offset(dx, 1, dz * 2));
                                }
                            }
                        }
                    }

                    this.rand.setSeed((long) this.seed);

                    for (int i = 0; i < 3; ++i) {
                        this.levels[i] = EnchantmentHelper.calcEnchantmentCost(this.rand, i, Math.min(shelves, 15), stack);
                        this.enchantIds[i] = -1;

                        if (this.levels[i] < i + 1) {
                            this.levels[i] = 0;
                        }
                    }

                    for (int i = 0; i < 3; ++i) {
                        if (this.levels[i] > 0) {
                            List<EnchantmentInstance> list = this.getEnchantments(stack, i, this.levels[i]);

                            if (list != null && !list.isEmpty()) {
                                EnchantmentInstance first = list.get(this.rand.nextInt(list.size()));
                                this.enchantIds[i] = first.enchantment.id | first.level << 8;
                            }
                        }
                    }

                    this.detectAndSendChanges();
                }
            } else {
                for (int i = 0; i < 3; ++i) {
                    this.levels[i] = 0;
                    this.enchantIds[i] = -1;
                }
            }
        }
    }

    private int countShelf(GridVector pos) {
        return this.world.getBlockState(pos).getBlock() == Blocks.BOOKSHELF ? 1 : 0;
    }

    /**
     * Applies offer id: needs its level, id + 1 lapis and as many experience levels (creative
     * players need neither and pay no lapis). A plain book becomes an enchanted book.
     */
    @Override
    public boolean canUseButton(EntityPlayer player, int id) {
        ItemStack stack = this.tableInventory.getStackInSlot(0);
        ItemStack lapis = this.tableInventory.getStackInSlot(1);
        int cost = id + 1;

        if ((lapis == null || lapis.count < cost) && !player.abilities.creativeMode) {
            return false;
        } else if (this.levels[id] > 0 && stack != null && (player.experienceLevel >= cost && player.experienceLevel >= this.levels[id] || player.abilities.creativeMode)) {
            if (!this.world.isRemote) {
                List<EnchantmentInstance> list = this.getEnchantments(stack, id, this.levels[id]);
                boolean book = stack.getItem() == Items.book;

                if (list != null) {
                    player.reduceFoodLevel(cost);

                    if (book) {
                        stack = new ItemStack(Items.ENCHANTED_BOOK);
                        this.tableInventory.setInventorySlotContents(0, stack);
                    }

                    for (EnchantmentInstance instance : list) {
                        if (book) {
                            Items.ENCHANTED_BOOK.addStoredEnchantment(stack, instance);
                        } else {
                            stack.addEnchantment(instance.enchantment, instance.level);
                        }
                    }

                    if (!player.abilities.creativeMode) {
                        lapis.count -= cost;

                        if (lapis.count <= 0) {
                            this.tableInventory.setInventorySlotContents(1, null);
                        }
                    }

                    this.tableInventory.markDirty();
                    this.seed = player.getSeedValue();
                    this.onInventoryChanged(this.tableInventory);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    private List<EnchantmentInstance> getEnchantments(ItemStack stack, int id, int level) {
        this.rand.setSeed((long) (this.seed + id));
        List<EnchantmentInstance> list = EnchantmentHelper.selectEnchantments(this.rand, stack, level);

        if (stack.getItem() == Items.book && list != null && list.size() > 1) {
            list.remove(this.rand.nextInt(list.size()));
        }

        return list;
    }

    public int getLapisCount() {
        ItemStack lapis = this.tableInventory.getStackInSlot(1);
        return lapis == null ? 0 : lapis.count;
    }

    @Override
    public void returnHeldStack(EntityPlayer player) {
        super.returnHeldStack(player);

        if (!this.world.isRemote) {
            for (int i = 0; i < this.tableInventory.getSizeInventory(); ++i) {
                ItemStack stack = this.tableInventory.getStackInSlotOnClosing(i);

                if (stack != null) {
                    player.dropItem(stack, false);
                }
            }
        }
    }

    @Override
    public boolean canUse(EntityPlayer player) {
        return this.world.getBlockState(this.position).getBlock() != Blocks.enchanting_table ? false : player.getDistanceSq((double) this.position.getX() + 0.5D, (double) this.position.getY() + 0.5D, (double) this.position.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();

            if (index == 0 || index == 1) {
                if (!this.mergeStackRange(stack, 2, 38, true)) {
                    return null;
                }
            } else if (this.slots.get(1).isItemValid(stack)) {
                if (!this.mergeStackRange(stack, 1, 2, true)) {
                    return null;
                }
            } else {
                if (this.slots.get(0).hasStack() || !this.slots.get(0).isItemValid(stack)) {
                    return null;
                }

                if (stack.count == 1) {
                    this.slots.get(0).putStack(stack.copy());
                    stack.count = 0;
                } else if (stack.count >= 1) {
                    this.slots.get(0).putStack(new ItemStack(stack.getItem(), 1, stack.getRawDamage()));
                    --stack.count;
                }
            }

            if (stack.count == 0) {
                slot.putStack(null);
            } else {
                slot.onSlotChanged();
            }

            if (stack.count == copy.count) {
                return null;
            }

            slot.onTake(player, stack);
        }

        return copy;
    }

    /**
     * The table's two slots; every change reaches the container.
     */
    private static class TableInventory extends BasicContainer {
        private final EnchantmentContainer container;

        TableInventory(EnchantmentContainer container) {
            super("'EnchantmentContainer.name'", true, 2);
            this.container = container;
        }

        @Override
        public int getInventoryStackLimit() {
            return 64;
        }

        @Override
        public void markDirty() {
            super.markDirty();
            this.container.onInventoryChanged(this);
        }
    }
}
