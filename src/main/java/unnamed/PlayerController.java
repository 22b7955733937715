/*
 * Drives the local player's actions on blocks, entities and items: each action is applied locally,
 * and the matching packet goes through the shared sender. Breaking a block over several ticks is
 * tracked in fields. startBreakingBlock records hitPos, the held stack and zero progress;
 * clickBlock is then called repeatedly, adding the block's per-call strength to hitProgress until
 * it reaches 1; finishBreakingBlock removes the block, and cancelBlockHit aborts the break. Most
 * actions call syncSlot first, so a changed hotbar slot is sent before the action packet. The
 * current GameMode decides reach, creative shortcuts and spectator refusals.
 */
package unnamed;

public class PlayerController {
    private final GameClient context;
    /**
     * A cooldown counted in clickBlock calls. It is set to 5 after a creative hit or a finished
     * break, and each later call spends one unit and returns true without acting.
     */
    private int blockHitDelay;
    /**
     * The held stack when the current break started. isBreakingSame compares against it, so
     * switching items restarts the break.
     */
    private ItemStack hittingStack;
    /**
     * Counts clickBlock calls on the current block and is used only to pace the step sound.
     */
    private float stepCounter;
    public GameMode gameType;
    private boolean isHittingBlock;
    private final ClientPacketHandler2 sender;
    /**
     * The last slot sent to the server. It starts at 0, so an initial selection of slot 0 is never
     * sent.
     */
    private int lastSlot;
    /**
     * Break progress from 0; the block breaks once it reaches 1.0.
     */
    private float hitProgress;
    /**
     * Starts at (-1,-1,-1) so it matches no real target before the first break.
     */
    private GridVector hitPos;

    public ItemStack placeBlock(int id, int x, int y, int z, EntityPlayer player) {
        // The transaction id is taken before slotClick runs, and the packet carries both that id
        // and the stack the click returned.
        short transactionId = player.activeInteraction.nextTransactionId(player.inventory);
        ItemStack result = player.activeInteraction.slotClick(x, y, z, player);
        this.sender.send(new PacketSetSlot(id, x, y, z, result, transactionId));
        return result;
    }

    public float getBlockReachDistance() {
        return this.gameType.isCreative() ? 5.0F : 4.5F;
    }

    public boolean canFly() {
        return this.gameType.isCreative();
    }

    public boolean canUseOnBlock(ClientPlayer player, WorldRenderer worldIn, ItemStack stack, GridVector pos, Direction side, Vec3 hitVec) {
        this.syncSlot();
        // Hit coordinates are made relative to the block's corner: a hit at x 10.25 on a block at
        // x 10 gives hitX 0.25.
        float hitX = (float)(hitVec.xCoord - pos.getX());
        float hitY = (float)(hitVec.yCoord - pos.getY());
        float hitZ = (float)(hitVec.zCoord - pos.getZ());
        boolean handled = false;
        // A position outside the world border is refused before any packet is sent.
        if (!this.context.world.getWorldBorder().isInsideBorder(pos)) {
            return false;
        } else {
            if (this.gameType != GameMode.SPECTATOR) {
                BlockState2 state = worldIn.getBlockState(pos);
                // The block's own activation runs unless the player sneaks while holding an item.
                if ((!player.isSneaking() || player.getHeldItem() == null) && state.getBlock().onBlockActivated(worldIn, pos, state, player, side, hitX, hitY, hitZ)) {
                    handled = true;
                }

                // A held block item whose placeBlock check fails ends the use here, before the
                // packet is sent.
                if (!handled && stack != null && stack.getItem() instanceof BlockItem && !((BlockItem)stack.getItem()).placeBlock(worldIn, pos, side, player, stack)) {
                    return false;
                }
            }

            // This packet is sent for every case that got this far, including spectators and
            // activations the block handled.
            this.sender.send(new PacketParticle(pos, side.getIndex(), player.inventory.getSelectedStack(), hitX, hitY, hitZ));
            // Returns true when the block handled the click or the player is a spectator;
            // otherwise the held stack's useOn decides, and a null stack gives false.
            if (!handled && this.gameType != GameMode.SPECTATOR) {
                if (stack == null) {
                    return false;
                } else if (this.gameType.isCreative()) {
                    // the stack's damage and count are restored after use
                    int damage = stack.getRawDamage();
                    int count = stack.count;
                    boolean used = stack.useOn(player, worldIn, pos, side, hitX, hitY, hitZ);
                    stack.setDamage(damage);
                    stack.count = count;
                    return used;
                } else {
                    return stack.useOn(player, worldIn, pos, side, hitX, hitY, hitZ);
                }
            } else {
                return true;
            }
        }
    }

    public void sendBlockEvent(ItemStack stack, int slot) {
        if (this.gameType.isCreative()) {
            // Only creative players send the slot's stack.
            this.sender.send(new SlotItemPacket2(slot, stack));
        }

    }

    public boolean isSurvivalMode() {
        return this.gameType.isCreative();
    }

    public void cancelBlockHit() {
        // Does nothing unless a break is in progress. The -1 stage sent to the world clears the
        // crack display for the old position.
        if (this.isHittingBlock) {
            this.sender.send(new PacketEntityOption(AbilityType.ABORT_DESTROY_BLOCK, this.hitPos, Direction.DOWN));
            this.isHittingBlock = false;
            this.hitProgress = 0.0F;
            this.context.world.sendBlockBreakProgress(this.context.player.getEntityId(), this.hitPos, -1);
        }

    }

    public void setGameType(GameMode type) {
        this.gameType = type;
        // The new mode updates the local player's abilities at once.
        this.gameType.applyTo(this.context.player.abilities);
    }

    public ClientPlayer createPlayer(World world, Inventory2 inventory) {
        return new ClientPlayer(this.context, world, this.sender, inventory);
    }

    public boolean interactWithEntity(EntityPlayer player, Entity target) {
        this.syncSlot();
        this.sender.send(new PacketEntityEffect(target, EntityEffectType.INTERACT));
        // The interact packet is sent even for spectators, who then get false and no local action.
        return this.gameType == GameMode.SPECTATOR ? false : player.attackTargetEntity(target);
    }

    private void syncSlot() {
        int currentSlot = this.context.player.inventory.selectedSlot;
        // A packet goes out only when the selection differs from the last slot sent, so repeated
        // calls send nothing.
        if (currentSlot != this.lastSlot) {
            this.lastSlot = currentSlot;
            this.sender.send(new PacketShort(this.lastSlot));
        }

    }

    public void resetYaw(EntityPlayer player) {
        player.rotationYaw = -180.0F;
    }

    public PlayerController(GameClient client, ClientPacketHandler2 handler) {
        this.hitPos = new GridVector(-1, -1, -1);
        this.gameType = GameMode.SURVIVAL;
        this.context = client;
        this.sender = handler;
    }

    public void updateController() {
        this.syncSlot();
        // While the channel is open, queued packets are flushed; otherwise the manager checks for
        // a disconnect.
        if (this.sender.getNetworkManager().isChannelOpen()) {
            this.sender.getNetworkManager().flushOutboundQueue();
        } else {
            this.sender.getNetworkManager().checkDisconnected();
        }

    }

    public boolean isRidingMount() {
        return this.context.player.isRiding() && this.context.player.ridingEntity instanceof Horse;
    }

    public boolean clickBlock(GridVector pos, Direction side) {
        // With the entityShadows option on and an item in use, the call reports success without
        // advancing any break.
        if (GraphicsOptions.instance.entityShadows.getBoolean() && this.context.player.isUsingItem()) {
            return true;
        } else {
            this.syncSlot();
            // This call is spent on the cooldown: after a break sets it to 5, the next five calls
            // return here.
            if (this.blockHitDelay > 0) {
                --this.blockHitDelay;
                return true;
            } else if (this.gameType.isCreative() && this.context.world.getWorldBorder().isInsideBorder(pos)) {
                // Creative breaks happen at once, with a 5-call cooldown between them.
                this.blockHitDelay = 5;
                this.sender.send(new PacketEntityOption(AbilityType.START_DESTROY_BLOCK, pos, side));
                attemptBlockAction(this.context, this, pos, side);
                return true;
            } else if (this.isBreakingSame(pos)) {
                BlockState2 state = this.context.world.getBlockState(pos);
                Block block = state.getBlock();
                if (block.getMaterial() == Material.AIR) {
                    // The block has turned to air in the meantime, so the break is dropped and
                    // false is returned.
                    this.isHittingBlock = false;
                    return false;
                } else {
                    // Each call adds the block's strength for this player, so a strength of 0.25
                    // breaks the block on the fourth call.
                    this.hitProgress += block.getPlayerStrengthAt(this.context.player, this.context.player.world, pos);
                    // play the block's sound every fourth step
                    if (this.stepCounter % 4.0F == 0.0F) {
                        // The pitch is (p + 1) / 8, so a sound pitch of 1 plays at 0.25; the
                        // volume is halved, and the sound is placed at the block's centre.
                        this.context.getSoundHandler().playSound(new ParticleFactory(new ResourceLocation(block.soundType.getStepSound()), (block.soundType.getPitch() + 1.0F) / 8.0F, block.soundType.getVolume() * 0.5F, pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F));
                    }

                    ++this.stepCounter;
                    // Once progress reaches 1, the server is told the break stopped, the block is
                    // removed locally, and progress, the step count and the cooldown are reset.
                    if (this.hitProgress >= 1.0F) {
                        this.isHittingBlock = false;
                        this.sender.send(new PacketEntityOption(AbilityType.STOP_DESTROY_BLOCK, pos, side));
                        this.finishBreakingBlock(pos, side);
                        this.hitProgress = 0.0F;
                        this.stepCounter = 0.0F;
                        this.blockHitDelay = 5;
                    }

                    // The crack stage is progress times 10, truncated, minus 1: 0.35 gives 2, and
                    // a progress of 0 gives -1, which shows no cracks.
                    this.context.world.sendBlockBreakProgress(this.context.player.getEntityId(), this.hitPos, (int)(this.hitProgress * 10.0F) - 1);
                    return true;
                }
            } else {
                return this.startBreakingBlock(pos, side);
            }
        }
    }

    public void endUsing(EntityPlayer player) {
        this.syncSlot();
        this.sender.send(new PacketEntityOption(AbilityType.RELEASE_USE_ITEM, GridVector.ORIGIN, Direction.DOWN));
        player.stopUsingItem();
    }

    public boolean startBreakingBlock(GridVector pos, Direction side) {
        // In modes where isAdventure is true, spectators are refused, and players without flight
        // need a main-hand stack that canDestroy the target.
        if (this.gameType.isAdventure()) {
            if (this.gameType == GameMode.SPECTATOR) {
                return false;
            }

            if (!this.context.player.isAllowedFlight()) {
                Block target = this.context.world.getBlockState(pos).getBlock();
                ItemStack tool = this.context.player.getHeldItemMain();
                if (tool == null) {
                    return false;
                }

                if (!tool.canDestroy(target)) {
                    return false;
                }
            }
        }

        if (!this.context.world.getWorldBorder().isInsideBorder(pos)) {
            return false;
        } else {
            // In creative mode the start packet goes out, the block is tried at once through
            // attemptBlockAction, and the cooldown is set.
            if (this.gameType.isCreative()) {
                this.sender.send(new PacketEntityOption(AbilityType.START_DESTROY_BLOCK, pos, side));
                attemptBlockAction(this.context, this, pos, side);
                this.blockHitDelay = 5;
            } else if (!this.isHittingBlock || !this.isBreakingSame(pos)) {
                if (this.isHittingBlock) {
                    // A break in progress on another block is first aborted on the server, using
                    // the old hitPos.
                    this.sender.send(new PacketEntityOption(AbilityType.ABORT_DESTROY_BLOCK, this.hitPos, side));
                }

                this.sender.send(new PacketEntityOption(AbilityType.START_DESTROY_BLOCK, pos, side));
                Block block = this.context.world.getBlockState(pos).getBlock();
                boolean notAir = block.getMaterial() != Material.AIR;
                // onBlockClicked fires only at zero progress, that is, on the first hit.
                if (notAir && this.hitProgress == 0.0F) {
                    block.onBlockClicked(this.context.world, pos, this.context.player);
                }

                // A strength of 1 or more breaks the block on the first hit, without recording any
                // hit state.
                if (notAir && block.getPlayerStrengthAt(this.context.player, this.context.player.world, pos) >= 1.0F) {
                    this.finishBreakingBlock(pos, side);
                } else {
                    this.isHittingBlock = true;
                    this.hitPos = pos;
                    this.hittingStack = this.context.player.getHeldItem();
                    this.hitProgress = 0.0F;
                    this.stepCounter = 0.0F;
                    this.context.world.sendBlockBreakProgress(this.context.player.getEntityId(), this.hitPos, (int)(this.hitProgress * 10.0F) - 1);
                }
            }

            return true;
        }
    }

    public void sendButtonClick(int first, int second) {
        this.sender.send(new BytePair(first, second));
    }

    private boolean isBreakingSame(GridVector pos) {
        ItemStack current = this.context.player.getHeldItem();
        boolean sameItem = this.hittingStack == null && current == null;
        if (this.hittingStack != null && current != null) {
            // Equal item and equal tags are required, and for a stack that is not usable the
            // damage must match too, so damage changes on a usable item do not restart the break.
            // Two null stacks also count as the same item.
            sameItem = current.getItem() == this.hittingStack.getItem() && ItemStack.tagsEqual(current, this.hittingStack) && (current.isUsable() || current.getRawDamage() == this.hittingStack.getRawDamage());
        }

        return pos.equals(this.hitPos) && sameItem;
    }

    public void attackEntity(EntityPlayer player, Entity target) {
        this.syncSlot();
        this.sender.send(new PacketEntityEffect(target, EntityEffectType.ATTACK));
        if (this.gameType != GameMode.SPECTATOR) {
            player.attackTarget(target);
        }

    }

    public boolean isNotSurvival() {
        return !this.gameType.isCreative();
    }

    public void sendItemUsed(ItemStack stack) {
        if (this.gameType.isCreative() && stack != null) {
            this.sender.send(new SlotItemPacket2(-1, stack));
        }

    }

    public boolean isCreative() {
        return this.gameType.isCreative();
    }

    public boolean isSurvival() {
        return this.gameType.isCreative();
    }

    public void syncGameType(EntityPlayer player) {
        this.gameType.applyTo(player.abilities);
    }

    /**
     * Survival and adventure players see health, food, armour, air and experience on the HUD.
     */
    public boolean showsStatusBars() {
        return this.gameType.allowsBreaking();
    }

    public boolean isSpectator() {
        return this.gameType == GameMode.SPECTATOR;
    }

    public boolean isHittingBlock() {
        return !GraphicsOptions.instance.entityShadows.getBoolean() && this.isHittingBlock;
    }

    public boolean interactWithEntity(EntityPlayer player, Entity target, HitResult hit) {
        this.syncSlot();
        // The offset is the hit point relative to the target's position: a hit at x 5.5 on a
        // target at x 5 gives 0.5.
        Vec3 offset = new Vec3(hit.hitVec.xCoord - target.posX, hit.hitVec.yCoord - target.posY, hit.hitVec.zCoord - target.posZ);
        this.sender.send(new PacketEntityEffect(target, offset));
        return this.gameType == GameMode.SPECTATOR ? false : target.interactAt(player, offset);
    }

    public boolean useItem(EntityPlayer player, World world, ItemStack stack) {
        if (this.gameType == GameMode.SPECTATOR) {
            return false;
        } else {
            this.syncSlot();
            this.sender.send(new PacketParticle(player.inventory.getSelectedStack()));
            int count = stack.count;
            ItemStack result = stack.use(world, player);
            // The same instance with an unchanged count means the use had no effect, so false is
            // returned and the slot is left alone.
            if (result == stack && result.count == count) {
                return false;
            } else {
                // The returned stack replaces the selected slot, and a stack whose count is 0
                // leaves the slot null.
                player.inventory.slots[player.inventory.selectedSlot] = result;
                if (result.count == 0) {
                    player.inventory.slots[player.inventory.selectedSlot] = null;
                }

                return true;
            }
        }
    }

    public boolean finishBreakingBlock(GridVector pos, Direction side) {
        // The same mode and tool checks as in startBreakingBlock are repeated, because callers
        // such as attemptBlockAction reach this method directly.
        if (this.gameType.isAdventure()) {
            if (this.gameType == GameMode.SPECTATOR) {
                return false;
            }

            if (!this.context.player.isAllowedFlight()) {
                Block target = this.context.world.getBlockState(pos).getBlock();
                ItemStack tool = this.context.player.getHeldItemMain();
                if (tool == null) {
                    return false;
                }

                if (!tool.canDestroy(target)) {
                    return false;
                }
            }
        }

        // A creative player holding a sword never breaks blocks.
        if (this.gameType.isCreative() && this.context.player.getHeldItem() != null && this.context.player.getHeldItem().getItem() instanceof SwordItem) {
            return false;
        } else {
            World world = this.context.world;
            BlockState2 state = world.getBlockState(pos);
            Block block = state.getBlock();
            if (block.getMaterial() == Material.AIR) {
                return false;
            } else {
                world.playEvent(2001, pos, Block.getCombinedId(state));
                boolean removed = world.setBlockToAir(pos);
                if (removed) {
                    // onBlockAddedAt runs only when setBlockToAir reports that the block was
                    // removed.
                    block.onBlockAddedAt(world, pos, state);
                }

                // Setting hitPos's Y to -1 makes pos.equals(hitPos) fail for the block just
                // broken, so the next clickBlock there goes through startBreakingBlock.
                this.hitPos = new GridVector(this.hitPos.getX(), -1, this.hitPos.getZ());
                if (!this.gameType.isCreative()) {
                    ItemStack held = this.context.player.getHeldItemMain();
                    if (held != null) {
                        held.attackBlock(world, block, pos, this.context.player);
                        // A tool used up by attackBlock, leaving a count of 0, is removed from the
                        // inventory.
                        if (held.count == 0) {
                            this.context.player.removeItemFromInventory();
                        }
                    }
                }

                return removed;
            }
        }
    }

    public boolean isSpectating() {
        return this.gameType == GameMode.SPECTATOR;
    }

    public GameMode getGameType() {
        return this.gameType;
    }

    public static void attemptBlockAction(GameClient client, PlayerController controller, GridVector pos, Direction side) {
        // When the world's tryClickBlock returns false, the block is broken at once through
        // finishBreakingBlock.
        if (!client.world.tryClickBlock(client.player, pos, side)) {
            controller.finishBreakingBlock(pos, side);
        }

    }
}
