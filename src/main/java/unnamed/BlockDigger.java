/*
 * Tracks one player's block breaking and item use on the server. startDigging records the start
 * tick and position. tick advances a tick counter and rebroadcasts the progress stage.
 * updateDamage or the delayed branch of tick finally calls breakBlock, which checks game mode
 * rules, removes the block through harvestBlock and handles drops and tool wear. Progress is the
 * block's per-tick strength times elapsed ticks plus one, and it is sent as that value times ten.
 * The constructor sets only the world, so player must be assigned before any call that reaches it.
 */
package unnamed;

public class BlockDigger
{
    public World world;
    /**
     * Not set by the constructor; changeGameType, startDigging, breakBlock and the active branches
     * of tick all dereference it.
     */
    public Player player;
    /**
     * Value of ticks when the current dig began; elapsed time is ticks minus this.
     */
    private int startTick;
    private GameMode gameType;
    private boolean digging;
    /**
     * Counts calls to tick and is the only clock used for dig timing.
     */
    private int ticks;
    /**
     * Last progress stage sent, so tick broadcasts only changes; -1 means no overlay, the same
     * value passed to sendBlockBreakProgress to clear it.
     */
    private int lastStage;
    /**
     * Block under active digging while digging is true.
     */
    private GridVector digPos;
    /**
     * targetPos, delayStart and delayed describe a dig that updateDamage handed to tick to finish;
     * delayStart keeps the original start tick so progress continues rather than restarting.
     */
    private GridVector targetPos;
    private int delayStart;
    private boolean delayed;

    public BlockDigger(World worldIn)
    {
        this.gameType = GameMode.NOT_SET;
        this.digPos = GridVector.ORIGIN;
        this.targetPos = GridVector.ORIGIN;
        this.lastStage = -1;
        this.world = worldIn;
    }

    public void setGameTypeIfUnset(GameMode type)
    {
        // Only the first mode other than NOT_SET sticks; later calls keep the stored mode but
        // still run changeGameType, which reapplies abilities and rebroadcasts it.
        if (this.gameType == GameMode.NOT_SET)
        {
            this.gameType = type;
        }

        this.changeGameType(this.gameType);
    }

    public void changeGameType(GameMode type)
    {
        this.gameType = type;
        // Abilities are changed first, then updateAbilities pushes them to the player, then every
        // player receives the mode update.
        type.applyTo(this.player.abilities);
        this.player.updateAbilities();
        this.player.server.getPlayerList().sendToAll(new PlayerInfoPacket(PlayerInfoAction.UPDATE_GAME_MODE, this.player));
    }

    public GameMode getGameType()
    {
        return this.gameType;
    }

    /**
     * Get if we are in creative game mode.
     */
    public boolean isCreativeMode()
    {
        return this.gameType.isCreative();
    }

    public boolean canBreak()
    {
        return this.gameType.allowsBreaking();
    }

    public void updateDamage(GridVector pos)
    {
        // Reports for any position other than the one being dug are ignored.
        if (pos.equals(this.digPos))
        {
            int i = this.ticks - this.startTick;
            Block block = this.world.getBlockState(pos).getBlock();

            if (block.getMaterial() != Material.AIR)
            {
                // Progress so far is strength per tick times elapsed ticks plus one. With strength
                // 0.1 and i = 6 this is 0.7, enough to break; with i = 5 it is 0.6 and the dig is
                // handed to tick.
                float f = block.getPlayerStrengthAt(this.player, this.player.world, pos) * (float)(i + 1);

                // Breaking here needs 0.7, while tick and startDigging need 1.0.
                if (f >= 0.7F)
                {
                    this.digging = false;
                    // The crack overlay is cleared before the block is removed.
                    this.world.sendBlockBreakProgress(this.player.getEntityId(), pos, -1);
                    this.breakBlock(pos);
                }
                else if (!this.delayed)
                {
                    // Not far enough yet, so digging stops and tick takes over on the delayed
                    // path, measuring from the same start tick; a delayed dig already under way is
                    // left untouched.
                    this.digging = false;
                    this.delayed = true;
                    this.targetPos = pos;
                    this.delayStart = this.startTick;
                }
            }
        }
    }

    /**
     * Stops the active dig and clears the overlay at digPos; a delayed dig keeps running in tick.
     */
    public void cancelDigging()
    {
        this.digging = false;
        this.world.sendBlockBreakProgress(this.player.getEntityId(), this.digPos, -1);
    }

    public void startDigging(GridVector pos, Direction side)
    {
        // Creative players break on the first hit unless tryClickBlock reports that it handled the
        // click.
        if (this.isCreativeMode())
        {
            if (!this.world.tryClickBlock(null, pos, side))
            {
                this.breakBlock(pos);
            }
        }
        else
        {
            Block block = this.world.getBlockState(pos).getBlock();

            // Inside the adventure branch, SPECTATOR may not dig at all; other modes there need
            // flight allowance or a held item whose canDestroy accepts the block.
            if (this.gameType.isAdventure())
            {
                if (this.gameType == GameMode.SPECTATOR)
                {
                    return;
                }

                if (!this.player.isAllowedFlight())
                {
                    ItemStack holding = this.player.getHeldItem();

                    if (holding == null)
                    {
                        return;
                    }

                    if (!holding.canDestroy(block))
                    {
                        return;
                    }
                }
            }

            this.world.tryClickBlock(null, pos, side);
            // Digging time is measured from here; tick and updateDamage subtract startTick from
            // ticks.
            this.startTick = this.ticks;
            // Stays 1.0 for air, so an air target is never broken here but gets stage 10 sent
            // below.
            float f = 1.0F;

            if (block.getMaterial() != Material.AIR)
            {
                block.onBlockClicked(this.world, pos, this.player);
                f = block.getPlayerStrengthAt(this.player, this.player.world, pos);
            }

            // A strength of 1.0 or more finishes in one tick, so the block breaks at once without
            // a tracked dig.
            if (block.getMaterial() != Material.AIR && f >= 1.0F)
            {
                this.breakBlock(pos);
            }
            else
            {
                this.digging = true;
                this.digPos = pos;
                // The stage is the first tick's progress times ten, truncated: strength 0.25 gives
                // 2. It is stored in lastStage so tick does not resend it.
                int i = (int)(f * 10.0F);
                this.world.sendBlockBreakProgress(this.player.getEntityId(), pos, i);
                this.lastStage = i;
            }
        }
    }

    public boolean breakBlock(GridVector pos)
    {
        // Creative players holding a SwordItem cannot break blocks; nothing changes and false is
        // returned.
        if (this.gameType.isCreative() && this.player.getHeldItem() != null && this.player.getHeldItem().getItem() instanceof SwordItem)
        {
            return false;
        }
        else
        {
            // State and tile entity are read before removal, because harvestBlock turns the
            // position to air and the drop call below needs the old ones.
            BlockState2 iblockstate = this.world.getBlockState(pos);
            TileEntity tileentity = this.world.getTileEntity(pos);

            // These are the same mode and held-item checks as in startDigging, repeated because
            // updateDamage and tick reach this method without passing through startDigging.
            if (this.gameType.isAdventure())
            {
                if (this.gameType == GameMode.SPECTATOR)
                {
                    return false;
                }

                if (!this.player.isAllowedFlight())
                {
                    ItemStack itemstack = this.player.getHeldItem();

                    if (itemstack == null)
                    {
                        return false;
                    }

                    if (!itemstack.canDestroy(iblockstate.getBlock()))
                    {
                        return false;
                    }
                }
            }

            this.world.playEvent(this.player, 2001, pos, Block.getCombinedId(iblockstate));
            boolean flag = this.harvestBlock(pos);

            if (this.isCreativeMode())
            {
                // Creative players get an EntityLink packet for the position instead of drops or
                // tool wear.
                this.player.connection.sendPacket(new EntityLink(this.world, pos));
            }
            else
            {
                ItemStack itemstack1 = this.player.getHeldItem();
                // Harvest ability is checked against the old block before the held item is used,
                // since attackBlock may use up the stack.
                boolean flag1 = this.player.canHarvestBlock(iblockstate.getBlock());

                if (itemstack1 != null)
                {
                    itemstack1.attackBlock(this.world, iblockstate.getBlock(), pos, this.player);

                    // A stack worn down to zero count is removed from the inventory.
                    if (itemstack1.count == 0)
                    {
                        this.player.removeItemFromInventory();
                    }
                }

                // Drops need both a successful removal and a block the player can harvest.
                if (flag && flag1)
                {
                    iblockstate.getBlock().harvestBlock(this.world, this.player, pos, iblockstate, tileentity);
                }
            }

            // Returns whether the block was removed, not whether anything dropped.
            return flag;
        }
    }

    /**
     * Calls getPlayerStrength with the state before removal, then sets the block to air and, only
     * if that succeeded, calls onBlockAddedAt with the old state; returns the removal result.
     */
    private boolean harvestBlock(GridVector pos)
    {
        BlockState2 iblockstate = this.world.getBlockState(pos);
        iblockstate.getBlock().getPlayerStrength(this.world, pos, iblockstate, this.player);
        boolean flag = this.world.setBlockToAir(pos);

        if (flag)
        {
            iblockstate.getBlock().onBlockAddedAt(this.world, pos, iblockstate);
        }

        return flag;
    }

    public boolean tryUseBlock(EntityPlayer playerIn, World worldIn, ItemStack stack, GridVector pos, Direction side, float hitX, float hitY, float hitZ)
    {
        // Spectators cannot activate blocks or use items; they can only open a tile entity
        // inventory, and get false otherwise.
        if (this.gameType == GameMode.SPECTATOR)
        {
            TileEntity tileentity = worldIn.getTileEntity(pos);

            if (tileentity instanceof NameableInventory)
            {
                Block block = worldIn.getBlockState(pos).getBlock();
                NameableInventory itintlockable = (NameableInventory)tileentity;

                // A chest on a chest block is replaced by the result of getConnectionState; if
                // that is null, nothing opens and false is returned.
                if (itintlockable instanceof ChestEntity && block instanceof BlockChest)
                {
                    itintlockable = ((BlockChest)block).getConnectionState(worldIn, pos);
                }

                if (itintlockable != null)
                {
                    playerIn.onSpawnedCallback((ItemInventory)itintlockable);
                    return true;
                }
            }
            else if (tileentity instanceof ItemInventory)
            {
                playerIn.onSpawnedCallback((ItemInventory)tileentity);
                return true;
            }

            return false;
        }

        // The block gets the first chance to handle the use unless the player is sneaking with
        // something in hand; a true result ends the call before the held item is used.
        if (!playerIn.isSneaking() || playerIn.getHeldItem() == null)
        {
            BlockState2 iblockstate = worldIn.getBlockState(pos);

            if (iblockstate.getBlock().onBlockActivated(worldIn, pos, iblockstate, playerIn, side, hitX, hitY, hitZ))
            {
                return true;
            }
        }

        if (stack == null)
        {
            return false;
        }
        else if (this.isCreativeMode())
        {
            // Creative use leaves the stack as it was: damage and count are recorded, the use
            // runs, then both are written back, while its boolean result is still returned. A
            // stack of 5 therefore stays 5.
            int i = stack.getRawDamage();
            int j = stack.count;
            boolean flag = stack.useOn(playerIn, worldIn, pos, side, hitX, hitY, hitZ);
            stack.setDamage(i);
            stack.count = j;
            return flag;
        }
        else
        {
            return stack.useOn(playerIn, worldIn, pos, side, hitX, hitY, hitZ);
        }
    }

    public boolean tryInteract(EntityPlayer player, World worldIn, ItemStack stack)
    {
        if (this.gameType == GameMode.SPECTATOR)
        {
            return false;
        }
        else
        {
            // Count and damage are recorded before use so the result can be compared and, in
            // creative, restored; stack must not be null here because its count is read first.
            int i = stack.count;
            int j = stack.getRawDamage();
            ItemStack itemstack = stack.use(worldIn, player);

            // The use counts as done when use returned another object, or a stack with a changed
            // count or damage, or one with a positive use duration; count 3 going to 2 qualifies.
            if (itemstack != stack || itemstack != null && (itemstack.count != i || itemstack.getUseDuration() > 0 || itemstack.getRawDamage() != j))
            {
                // The result replaces the stack in the selected inventory slot.
                player.inventory.slots[player.inventory.selectedSlot] = itemstack;

                if (this.isCreativeMode())
                {
                    // Creative restores the original count, and also the damage when the item is
                    // usable.
                    itemstack.count = i;

                    if (itemstack.isUsable())
                    {
                        itemstack.setDamage(j);
                    }
                }

                // An emptied stack is cleared from the slot rather than left with count 0.
                if (itemstack.count == 0)
                {
                    player.inventory.slots[player.inventory.selectedSlot] = null;
                }

                // Unless the player is in the middle of using an item, sendInventory resends the
                // inventory with defaultInteraction.
                if (!player.isUsingItem())
                {
                    ((Player)player).sendInventory(player.defaultInteraction);
                }

                return true;
            }
            else
            {
                return false;
            }
        }
    }

    public void setWorld(WorldServer serverWorld)
    {
        this.world = serverWorld;
    }

    public void tick()
    {
        // Advanced on every call, even when nothing is being dug, so differences with startTick
        // and delayStart use one clock.
        ++this.ticks;
        float f1;

        // The delayed dig is handled first; updateDamage clears digging when it starts one.
        if (this.delayed)
        {
            int i = this.ticks - this.delayStart;
            Block block = this.world.getBlockState(this.targetPos).getBlock();

            // The target is already gone, so the delayed dig ends without breaking anything or
            // clearing the overlay.
            if (block.getMaterial() == Material.AIR)
            {
                this.delayed = false;
            }
            else
            {
                // Progress counts from the original start tick: strength 0.25 with i = 3 gives 1.0
                // and the block breaks; i = 2 gives 0.75, stage 7.
                float f = block.getPlayerStrengthAt(this.player, this.player.world, this.targetPos) * (float)(i + 1);
                int j = (int)(f * 10.0F);

                // Only changed stages are broadcast, so the same overlay is not sent every tick.
                if (j != this.lastStage)
                {
                    this.world.sendBlockBreakProgress(this.player.getEntityId(), this.targetPos, j);
                    this.lastStage = j;
                }

                if (f >= 1.0F)
                {
                    this.delayed = false;
                    this.breakBlock(this.targetPos);
                }
            }
        }
        else if (this.digging)
        {
            Block block1 = this.world.getBlockState(this.digPos).getBlock();

            // The block was removed by other means, so the overlay is cleared, lastStage is reset
            // to -1 and digging stops.
            if (block1.getMaterial() == Material.AIR)
            {
                this.world.sendBlockBreakProgress(this.player.getEntityId(), this.digPos, -1);
                this.lastStage = -1;
                this.digging = false;
            }
            else
            {
                // This branch only updates the shown stage and never breaks the block; breaking is
                // left to updateDamage or the delayed path.
                int k = this.ticks - this.startTick;
                f1 = block1.getPlayerStrengthAt(this.player, this.player.world, this.targetPos) * (float)(k + 1);
                int l = (int)(f1 * 10.0F);

                if (l != this.lastStage)
                {
                    this.world.sendBlockBreakProgress(this.player.getEntityId(), this.digPos, l);
                    this.lastStage = l;
                }
            }
        }
    }
}
