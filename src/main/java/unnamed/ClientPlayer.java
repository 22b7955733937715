/*
 * Client-side player that turns movement input into movement, sprinting, flying and mount-charge
 * state on each tick, and reports changes to the server through its packet handler. onUpdate runs
 * only while the column under the player is loaded. It calls the inherited update, then sends
 * either rider packets or the packets from sendMovementPackets. The last-sent position, rotation,
 * sneak and sprint values are kept so that packets go out only on change, and the position is sent
 * again after 20 ticks at most. Other callbacks open screens through the game instance, spawn hit
 * particles, or apply health values passed in from elsewhere.
 */
package unnamed;

public class ClientPlayer extends AbstractClientPlayer {

    private final Inventory2 stats;

    /**
     * Returns the inventory.
     */
    public Inventory2 getStats() {
        return stats;
    }


    /**
     * Ticks left before sprinting is switched off again.
     */
    public int sneakTicks;

    /**
     * Ticks since the position was last sent.
     */
    private int ticksSincePositionSent;

    /**
     * Set once the first health value has been applied.
     */
    private boolean hitFlag;

    /**
     * Rises towards 1 while pendingUpdate is set or the healing effect has more than 60 ticks
     * left, and falls back towards 0 otherwise; onLivingUpdate keeps it within 0 to 1.
     */
    public float portalTime;

    /**
     * The latency in milliseconds the server last reported for this player.
     */
    public int ping;

    /**
     * Whether the server asked for the reduced debug screen.
     */
    private boolean reducedDebug;
    /**
     * Copy of portalTime taken at the start of each onLivingUpdate, before portalTime changes.
     */
    public float prevPortalTime;

    /**
     * isSneaking tolerates null here, but onLivingUpdate and onUpdate dereference it, so it must
     * be set before the player ticks.
     */
    public MovementInput input;

    /**
     * Eased halfway towards rotationPitch (renderBob) and rotationYaw (renderTilt) on each tick in
     * updateEntityActionState; the prev fields keep the previous tick's values.
     */
    public float renderBob;
    public float prevRenderBob;
    public float renderTilt;
    public float prevRenderTilt;

    /**
     * Position (Y is the bottom of the bounding box) and rotation last sent to the server;
     * sendMovementPackets compares against these and updates only the parts it actually sent.
     */
    private double lastSentX;
    private double lastSentY;
    private double lastSentZ;
    private float lastSentYaw;
    private float lastSentPitch;

    /**
     * The formatted username of this client
     */
    private String displayName;

    /**
     * Sneak and sprint states last reported, so a start or stop packet goes out only when a state
     * flips.
     */
    private boolean lastSneaking;
    private boolean lastSprinting;

    /**
     * Ticks left in which a second forward press starts sprinting.
     */
    protected int cooldown;

    /**
     * Client networking processor
     */
    public final ClientPacketHandler2 connection;

    /**
     * Charge built up while jump is held.
     */
    private float chargeProgress;

    /**
     * Ticks the jump key has been held while charging.
     */
    private int chargeTicks;

    /**
     * A reference to the game instance.
     */
    protected GameClient game;

    @Override
    public void onAttackTarget(Entity entity) {
        final SoundOptions options = SoundOptions.instance;
        // When the sound options are flagged, spawns as many crit particles as effectsOption holds
        // (none if that is zero or negative); otherwise it spawns exactly one.
        if (options.isFlagged()) {
            for (int i = 0; i < options.effectsOption.getInt(); ++i) {
                game.particleManager.addEffect(entity, ParticleType.CRIT);
            }
        } else {
            game.particleManager.addEffect(entity, ParticleType.CRIT);
        }
    }

    @Override
    public void onCriticalHit(Entity entity) {
        final SoundOptions options = SoundOptions.instance;
        // Same rule as onAttackTarget, but counted by secondaryEffectsOption and using magic
        // crits.
        if (options.isFlagged()) {
            for (int i = 0; i < options.secondaryEffectsOption.getInt(); ++i) {
                game.particleManager.addEffect(entity, ParticleType.CRIT_MAGIC);
            }
        } else {
            game.particleManager.addEffect(entity, ParticleType.CRIT_MAGIC);
        }
    }

    /**
     * Opens the screen that matches the GUI id of the given inventory.
     */
    @Override
    public void onSpawnedCallback(ItemInventory inv) {
        // An inventory without a GUI id falls back to a fixed default id from the table.
        final String guiId = inv instanceof ClickEventComponent ? ((ClickEventComponent) inv).getGuiId()
                : DefaultStrings.strings[0x36e & ~0x6c02];

        // Each table string sits on the left of equals, so a null guiId matches nothing and
        // reaches the second-last branch, which opens the double inventory screen.
        if (SharedStrings.strings[0x31ff & 0x7e6].equals(guiId)) {
            game.setScreen(new DoubleInventoryScreen(inventory, inv));
        }
        else if (StringTable4.strings[0x4358 & ~0x75b3].equals(guiId)) {
            game.setScreen(new ContainerScreen(inventory, inv));
        }
        else if (SharedStrings.strings[~0x5995 & 0x13ee].equals(guiId)) {
            game.setScreen(new GuiFurnace(inventory, inv));
        }
        else if (DefaultStrings.strings[0x177f & 0x6b6d].equals(guiId)) {
            game.setScreen(new FlameProgressScreen(inventory, inv));
        }
        else if (SharedStrings.strings[0xda5 & 0x40c5].equals(guiId)) {
            game.setScreen(new SlotGridScreen(inventory, inv));
        }
        else if (!StringTable4.strings[0x43bf & ~0x5cd4].equals(guiId) && !DefaultStrings.strings[0x1b37 & ~0x7888].equals(guiId)) {
            game.setScreen(new DoubleInventoryScreen(inventory, inv));
        }
        else {
            game.setScreen(new EntityInventoryScreen(inventory, inv));
        }

    }

    /**
     * Pushes the player towards a free neighbouring side when the given position is blocked.
     *
     * @return always false.
     */
    @Override
    protected boolean adjustBlockCollision(double x, double y, double z) {
        // A no-clip player is never pushed.
        if (noClip) {
            return false;
        }

        // d2 and d3 are the offsets of the point from the block's corner along x and z, used as
        // distances to the west and north faces.
        final GridVector blockPos = new GridVector(x, y, z);
        final double d2 = x - blockPos.getX();
        final double d3 = z - blockPos.getZ();

        // Acts only when the point is blocked, then picks the free neighbour with the nearest
        // face. Example: d2 = 0.3 and d3 = 0.6 with west, east and north free give west 0.3, east
        // 0.7 (not smaller) and north 0.6 (not smaller), so i = 0 and motionX becomes -0.1.
        if (!this.isSolidAround(blockPos)) {
            int i = -1;
            double d4 = 9999.0D;

            if (this.isSolidAround(blockPos.west()) && d2 < d4) {
                d4 = d2;
                i = 0;
            }

            if (this.isSolidAround(blockPos.east()) && 1.0D - d2 < d4) {
                d4 = 1.0D - d2;
                i = 1;
            }

            if (this.isSolidAround(blockPos.north()) && d3 < d4) {
                d4 = d3;
                i = 4;
            }

            // d4 is not updated here because south is the last side checked, so nothing compares
            // against it afterwards.
            if (this.isSolidAround(blockPos.south()) && 1.0D - d3 < d4) {
                i = 5;
            }

            // Push speed; motion on the chosen axis is overwritten, not added to.
            final float f = 0.1F;

            if (i == 0) {
                this.motionX = -f;
            }

            if (i == 1) {
                this.motionX = f;
            }

            if (i == 4) {
                this.motionZ = -f;
            }

            if (i == 5) {
                this.motionZ = f;
            }
        }

        return false;
    }

    @Override
    protected void spawnEntityInWorld(Container value) {
    }


    public void sendChatMessage(String message) {
        this.connection.send(new PacketChat(message));
    }

    @Override
    public boolean isSneaking() {
        // False when there is no input yet or while sleeping, even if the sneak key is held.
        return (this.input != null && this.input.sneak) && !this.isSleeping;
    }

    public void sendHorseInventory() {
        this.connection.send(new PacketEntityUse(this, PlayerAction.DEFAULT));
    }

    @Override
    public void sendMessage(TextComponent message) {
        game.entitySelector.getChatGui().addMessage(message);
    }

    @Override
    public void sendChatMessage(TextComponent message) {
        game.entitySelector.getChatGui().addMessage(message);
    }

    @Override
    public void resetInteraction() {
        // Reports the drag flags first; leaveGame then clears the cursor and calls the superclass
        // resetInteraction.
        this.connection.send(new PacketByte(this.activeInteraction.dragFlags));
        this.leaveGame();
    }


    /**
     * Sends the current state flags to the server.
     */
    @Override
    public void sendClientStatus() {
        this.connection.send(new StateFlags(abilities));
    }

    @Override
    public void mountEntity(Entity entity) {
        super.mountEntity(entity);

        if (entity instanceof AbstractMinecart) {
            // Mounting a minecart also starts a sound built from this player and the cart.
            this.game.getSoundHandler().playSound(new EntityBubbleParticle(this, (AbstractMinecart) entity));
        }
    }

    @Override
    public void updateEntityActionState() {
        super.updateEntityActionState();

        // Input is copied into the movement fields only when this player is the camera entity.
        // renderBob and renderTilt then close half the remaining gap on each tick, e.g. from 0
        // towards pitch 10 they give 5, then 7.5.
        if (this.isCurrentPlayer()) {
            this.moveStrafing = this.input.strafe;
            this.moveForward = this.input.forward;
            this.jumping = this.input.jump;
            this.prevRenderTilt = this.renderTilt;
            this.prevRenderBob = this.renderBob;
            this.renderBob = (float) ((double) this.renderBob + (double) (this.rotationPitch - this.renderBob) * 0.5D);
            this.renderTilt = (float) ((double) this.renderTilt + (double) (this.rotationYaw - this.renderTilt) * 0.5D);
        }
    }

    protected boolean isCurrentPlayer() {
        return this.game.getCameraEntity() == this;
    }

    /**
     * Updates the sprinting, portal, flying and charge state from the input, then moves the player.
     */
    @Override
    public void onLivingUpdate() {
        // setSprinting(true) loads 600 here, so sprinting ends by itself after that many living
        // updates unless it is started again.
        if (this.sneakTicks > 0) {
            --this.sneakTicks;

            if (this.sneakTicks == 0) {
                this.setSprinting(false);
            }
        }

        // Counts down the double-tap window opened by a first forward press.
        if (this.cooldown > 0) {
            --this.cooldown;
        }

        prevPortalTime = portalTime;

        // pendingUpdate is cleared at the end of this branch, so it must be set again on each tick
        // to keep portalTime rising; at 0.0125 per tick it reaches 1 after 80 ticks.
        if (pendingUpdate) {
            // Screens that do not allow pausing are closed.
            if (this.game.currentScreen != null && !this.game.currentScreen.allowsPause()) {
                this.game.setScreen((BaseScreen) null);
            }

            // 这个场合，portalTime就要开始累加了
            if (this.portalTime == 0.0F) {
                this.game.getSoundHandler().playSound(ParticleFactory.create(new ResourceLocation(DefaultStrings.strings[0x370 & 0x1772]),
                        random.nextFloat() * 0.4F + 0.8F));
            }

            this.portalTime += 0.0125F;

            if (this.portalTime >= 1.0F) {
                this.portalTime = 1.0F;
            }

            pendingUpdate = false;
        }
        else if (this.isPotionActive(KeyMapping.healingEffect) && this.getActivePotionEffect(KeyMapping.healingEffect).getDuration() > 60) {
            // A slower rise: at 0.006666667 per tick it takes about 150 ticks to reach 1.
            this.portalTime += 0.006666667F;

            if (this.portalTime > 1.0F) {
                this.portalTime = 1.0F;
            }
        }
        else {
            if (this.portalTime > 0.0F) {
                // Falls 0.05 per tick, so a full 1 drains in 20 ticks; it is clamped at 0.
                this.portalTime -= 0.05F;
            }

            if (this.portalTime < 0.0F) {
                this.portalTime = 0.0F;
            }
        }

        if (this.portalCooldown > 0) {
            --this.portalCooldown;
        }

        // The previous jump, sneak and forward states are captured before updatePlayerMoveState,
        // so fresh presses and releases can be found by comparing them with the new input.
        boolean wasJumping = this.input.jump;
        boolean wasSneaking = this.input.sneak;
        float f = 0.8F;
        boolean wasForward = this.input.forward >= f;
        this.input.updatePlayerMoveState();

        // Using an item while not riding cuts strafe and forward to a fifth and cancels any
        // pending double tap.
        if (this.isUsingItem() && !this.isRiding()) {
            this.input.strafe *= 0.2F;
            this.input.forward *= 0.2F;
            this.cooldown = 0;
        }

        // Tests the four corners of a square 0.7 widths across, half a block above the feet, and
        // nudges the player away from blocked corners.
        this.adjustBlockCollision(this.posX - (double) this.width * 0.35D, this.getBoundingBox().minY + 0.5D, this.posZ + (double) this.width * 0.35D);
        this.adjustBlockCollision(this.posX - (double) this.width * 0.35D, this.getBoundingBox().minY + 0.5D, this.posZ - (double) this.width * 0.35D);
        this.adjustBlockCollision(this.posX + (double) this.width * 0.35D, this.getBoundingBox().minY + 0.5D, this.posZ - (double) this.width * 0.35D);
        this.adjustBlockCollision(this.posX + (double) this.width * 0.35D, this.getBoundingBox().minY + 0.5D, this.posZ + (double) this.width * 0.35D);
        // Sprinting needs a food level above 6 unless flying is allowed.
        boolean canSprint = this.getFoodStats().getFoodLevel() > 6.0F || this.abilities.allowFlying;

        // A fresh forward press on the ground: with auto-sprint off and no open window, it opens a
        // 7-tick window, and a second press while cooldown is still above 0 starts sprinting. With
        // auto-sprint on, the first press starts sprinting at once.
        if (this.onGround && !wasSneaking && !wasForward && this.input.forward >= f && !this.isSneaking() && canSprint && !this.isUsingItem() && !this.isPotionActive(KeyMapping.resistanceEffect)) {
            if (this.cooldown <= 0 && !this.game.context.session.worldState.autoSprint.getBoolean()) {
                this.cooldown = 7;
            }
            else {
                this.setSprinting(true);
            }
        }

        // With auto-sprint on, holding forward is enough and no fresh press is needed.
        if (!this.isSneaking() && this.input.forward >= f && canSprint && !this.isUsingItem() && !this.isPotionActive(KeyMapping.resistanceEffect) && this.game.context.session.worldState.autoSprint.getBoolean()) {
            this.setSprinting(true);
        }

        // Sprinting stops when forward drops below 0.8, the player collides horizontally, or
        // sprinting is no longer allowed by food.
        if (this.isSprinting() && (this.input.forward < f || this.isCollidedHorizontally || !canSprint)) {
            this.setSprinting(false);
        }

        if (this.abilities.allowFlying) {
            // Spectators are kept flying, and the server is told only when the state changes.
            if (this.game.playerController.isSpectator()) {
                if (!this.abilities.flying) {
                    this.abilities.flying = true;
                    this.sendClientStatus();
                }
            }
            else if (!wasJumping && this.input.jump) {
                // A second jump press within the timer toggles flying
                if (this.flyToggleTimer == 0) {
                    this.flyToggleTimer = 7;
                }
                else {
                    this.abilities.flying = !this.abilities.flying;
                    this.sendClientStatus();
                    this.flyToggleTimer = 0;
                }
            }
        }

        // While flying as the camera entity, sneak and jump change vertical motion by three times
        // the fly speed per tick; holding both cancels out.
        if (this.abilities.flying && this.isCurrentPlayer()) {
            if (this.input.sneak) {
                this.motionY -= (double) (this.abilities.getFlySpeed() * 3.0F);
            }

            if (this.input.jump) {
                this.motionY += (double) (this.abilities.getFlySpeed() * 3.0F);
            }
        }

        // Charge builds up while jump is held and is sent when jump is released
        if (this.isChargingBow()) {
            // A negative chargeTicks is the 10-tick pause after a release; when it counts back to
            // 0, the progress is cleared.
            if (this.chargeTicks < 0) {
                ++this.chargeTicks;

                if (this.chargeTicks == 0) {
                    this.chargeProgress = 0.0F;
                }
            }

            // A release sends the progress reached and starts the pause; a new press restarts from
            // zero.
            if (wasJumping && !this.input.jump) {
                this.chargeTicks = -10;
                this.sendChargeChange();
            }
            else if (!wasJumping && this.input.jump) {
                this.chargeTicks = 0;
                this.chargeProgress = 0.0F;
            }
            else if (wasJumping) {
                // Progress climbs 0.1 per tick to 0.9 at tick 9 and peaks at 1.0 on tick 10, then
                // decays towards 0.8: tick 11 gives 0.9 and tick 29 gives 0.81.
                ++this.chargeTicks;

                if (this.chargeTicks < 10) {
                    this.chargeProgress = (float) this.chargeTicks * 0.1F;
                }
                else {
                    this.chargeProgress = 0.8F + 2.0F / (float) (this.chargeTicks - 9) * 0.1F;
                }
            }
        }
        else {
            // When not on a saddled horse, the progress is zero.
            this.chargeProgress = 0.0F;
        }

        super.onLivingUpdate();

        // Checked after the inherited update, so touching ground ends flight outside spectator
        // mode and the server is told.
        if (this.onGround && this.abilities.flying && !this.game.playerController.isSpectator()) {
            this.abilities.flying = false;
            this.sendClientStatus();
        }
    }

    @Override
    public GridVector getPosition() {
        // Each coordinate is shifted by half a block before the grid position is built.
        return new GridVector(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D);
    }

    /**
     * True when neither the block nor the one above it is a solid full cube.
     */
    private boolean isSolidAround(GridVector pos) {
        return !world.getBlockState(pos).getBlock().isSolidFullCube() && !world.getBlockState(pos.up()).getBlock().isSolidFullCube();
    }

    /**
     * Opens the edit screen for the given entity.
     */
    @Override
    public void openSignEditor(MultiSlotEntity tileEntityEnd) {
        this.game.setScreen(new GuiEditSign(tileEntityEnd));
    }

    /**
     * Set sprinting switch for Entity.
     */
    @Override
    public void setSprinting(boolean value) {
        super.setSprinting(value);
        // Starting a sprint arms the 600-tick timer in onLivingUpdate; stopping clears it.
        this.sneakTicks = value ? 600 : 0;
    }

    public void takeDamage(float f) {
        // The first value only sets health and arms hitFlag; later values are compared with the
        // current health.
        if (this.hitFlag) {
            // f1 is the drop from the current health to the new value.
            float f1 = this.getHealth() - f;

            // With no drop, the new value is taken directly; a rise also grants half the
            // hurt-resistance time.
            if (f1 <= 0.0F) {
                this.setHealth(f);

                if (f1 < 0.0F) {
                    this.hurtResistantTime = this.maxHurtResistantTime / 2;
                }
            }
            else {
                // A drop is applied through damageEntity so that the hurt timers and lastDamage
                // are set. Health 20 and a value of 15 give f1 = 5, and damageEntity subtracts 5
                // to reach 15.
                this.lastDamage = f1;
                this.setHealth(this.getHealth());
                this.hurtResistantTime = this.maxHurtResistantTime;
                this.damageEntity(DamageSource.generic, f1);
                this.hurtTime = 10;
                this.maxHurtTime = 10;
            }
        }
        else {
            this.setHealth(f);
            this.hitFlag = true;
        }
    }

    @Override
    public void onMountEvent(GuiOpenEvent event) {
        this.game.setScreen(new TextEntryScreen(event));
    }

    /**
     * Reduces health by the amount unless the player is invulnerable to the source.
     */
    @Override
    protected void damageEntity(DamageSource source, float amount) {
        if (!this.isInvulnerableTo(source)) {
            this.setHealth(this.getHealth() - amount);
        }
    }

    /**
     * Sends state changes and movement packets to the server.
     */
    public void sendMovementPackets() {
        boolean sneaking = this.isSneaking();

        // A change in sneak state produces one start or stop packet.
        if (sneaking != this.lastSneaking) {
            if (sneaking) {
                this.connection.send(new PacketEntityUse(this, PlayerAction.START_SNEAKING));
            }
            else {
                this.connection.send(new PacketEntityUse(this, PlayerAction.STOP_SNEAKING));
            }

            this.lastSneaking = sneaking;
        }

        boolean slowed = this.isSprinting();

        // Sprint changes are reported with the START_SLOWED and STOP_SLOWED actions.
        if (slowed != this.lastSprinting) {
            if (slowed) {
                this.connection.send(new PacketEntityUse(this, PlayerAction.START_SLOWED));
            }
            else {
                this.connection.send(new PacketEntityUse(this, PlayerAction.STOP_SLOWED));
            }

            this.lastSprinting = slowed;
        }

        if (this.isCurrentPlayer()) {
            final double d = this.posX - this.lastSentX;
            final double d1 = this.getBoundingBox().minY - this.lastSentY;
            final double d2 = this.posZ - this.lastSentZ;
            final double d3 = (double) (this.rotationYaw - this.lastSentYaw);
            final double d4 = (double) (this.rotationPitch - this.lastSentPitch);
            // Moved means the squared distance passed 9.0E-4 (0.03 blocks) or 20 ticks passed
            // since the last position send; smaller moves build up against lastSent until they
            // cross that limit.
            boolean moved = d * d + d1 * d1 + d2 * d2 > 9.0E-4D || ticksSincePositionSent >= 20;
            final boolean rotated = d3 != 0.0D || d4 != 0.0D;

            // When not riding, sends the smallest packet that covers what changed, and a
            // ground-state-only packet when nothing changed.
            if (this.ridingEntity == null) {
                if (moved && rotated) {
                    this.connection.send(new PacketMoveFull(this.posX, this.getBoundingBox().minY, this.posZ, this.rotationYaw, this.rotationPitch, this.onGround));
                }
                else if (moved) {
                    this.connection.send(new PacketMoveDouble(this.posX, this.getBoundingBox().minY, this.posZ, this.onGround));
                }
                else if (rotated) {
                    this.connection.send(new PacketMoveFloat(this.rotationYaw, this.rotationPitch, this.onGround));
                }
                else {
                    this.connection.send(new PacketEntityBase(this.onGround));
                }
            }
            else {
                // While riding, motion X and Z are sent with -999 in the Y slot, and moved is
                // forced false, so the last-sent position and the 20-tick counter are not reset.
                this.connection.send(new PacketMoveFull(this.motionX, -999.0D, this.motionZ, this.rotationYaw, this.rotationPitch, this.onGround));
                moved = false;
            }

            // The counter rises on each tick and is reset only when a position was sent.
            ++this.ticksSincePositionSent;

            if (moved) {
                this.lastSentX = this.posX;
                this.lastSentY = this.getBoundingBox().minY;
                this.lastSentZ = this.posZ;
                this.ticksSincePositionSent = 0;
            }

            if (rotated) {
                this.lastSentYaw = this.rotationYaw;
                this.lastSentPitch = this.rotationPitch;
            }
        }
    }

    /**
     * Returns true if the command sender is allowed to use the given command.
     */
    @Override
    public boolean hasPermission(int permLevel, String commandName) {
        // Only permission levels of 0 or below pass; the command name is ignored.
        return permLevel <= 0;
    }

    /**
     * Clear some things for reseting.
     */
    public void leaveGame() {
        this.inventory.setCursor(null);
        // The superclass version is called directly, because this class's resetInteraction calls
        // leaveGame and would loop.
        super.resetInteraction();
        this.game.setScreen((BaseScreen) null);
    }

    /**
     * Sends the ability packet for the given choice; always returns null.
     */
    @Override
    public Container dropOneItem(boolean all) {
        // all picks ALL, otherwise SINGLE; the packet carries the origin position and DOWN.
        final AbilityType type = all ? AbilityType.ALL : AbilityType.SINGLE;
        this.connection.send(new PacketEntityOption(type, GridVector.ORIGIN, Direction.DOWN));
        return null;
    }

    @Override
    public void swingItem() {
        super.swingItem();
        // Swinging also notifies the server with an empty packet.
        this.connection.send(new PacketEmpty());
    }

    /**
     * Leaving the world from the pause menu: the world closes its connection to the server.
     */
    public void unloadWorld() {
        // Only a WorldRenderer world sends a quit packet; other worlds do nothing here.
        if (this.world instanceof WorldRenderer) {
            ((WorldRenderer) this.world).sendQuitPacket();
        }
    }

    public void respawn() {
        this.connection.send(new ItemHolder(ClientStatus.PERFORM_RESPAWN));
    }

    public boolean isChargingBow() {
        // Charge in onLivingUpdate builds only while this is true.
        return this.ridingEntity != null && this.ridingEntity instanceof Horse && ((Horse) this.ridingEntity).hasSaddle();
    }

    public float getChargeProgress() {
        return this.chargeProgress;
    }

    public String getClientBrand() {
        return this.displayName;
    }

    public boolean hasReducedDebug() {
        return this.reducedDebug;
    }

    public void setReducedDebug(boolean reducedDebug) {
        this.reducedDebug = reducedDebug;
    }

    @Override
    public void heal(float health) {
    }

    @Override
    public void openBook(ItemStack item) {
        // Only that one item opens the book screen; other items are ignored.
        if (item.getItem() == Items.ITEM_16) {
            this.game.setScreen(new BookScreen(this, item, true));
        }
    }

    @Override
    public void onCollectItem(Horse entityHorse, ItemInventory inventoryAnimalChest) {
        this.game.setScreen(new GuiHorseInventory(this.inventory, inventoryAnimalChest, entityHorse));
    }

    @Override
    public void onStatReset(CustomPayload customPayload) {
        this.game.setScreen(new GuideScreen(this.inventory, customPayload, world));
    }

    @Override
    public void incrementStat(ItemStackHolder itemStackHolder, int usingTicks) {
        // Only non-null, persistent holders are counted.
        if (itemStackHolder != null && itemStackHolder.persistent) {
            super.incrementStat(itemStackHolder, usingTicks);
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource damage, float amount) {
        // Always rejects damage through this path by returning false.
        return false;
    }

    @Override
    public boolean isPlayer() {
        return true;
    }

    /**
     * Plays a sound at the player's position.
     */
    @Override
    public void playSound(String soundName, float volume, float pitch) {
        world.playSound(this.posX, this.posY, this.posZ, soundName, volume, pitch, false);
    }

    @Override
    public void openGui(ClickEventComponent event) {
        String guiId = event.getGuiId();

        // Ids are compared with the table string on the left, so a null id opens nothing, and
        // unmatched ids do nothing.
        if (DefaultStrings.strings[~0x7c91 & 0x577f].equals(guiId)) {
            this.game.setScreen(new TitledGuiScreen(this.inventory, world));
        }
        else if (DefaultStrings.strings[0x636f & 0x36f].equals(guiId)) {
            this.game.setScreen(new EnchantmentScreen(this.inventory, world, event));
        }
        else if (AuxStrings.strings[0x53f & 0x2999].equals(guiId)) {
            this.game.setScreen(new RenameScreen(this.inventory, world));
        }
    }

    /**
     * Sends the current charge progress as a percentage.
     */
    protected void sendChargeChange() {
        // Progress is scaled to a whole percent by truncation, e.g. 1.0 becomes 100 and 0.5
        // becomes 50.
        this.connection.send(new PacketEntityUse(this, PlayerAction.CHARGE, (int) (this.getChargeProgress() * 100.0F)));
    }

    @Override
    public boolean isServerWorld() {
        return true;
    }

    /**
     * Updates only while the block column at the player is loaded, then sends the movement packets.
     */
    @Override
    public void onUpdate() {
        // Only the column at the player's x and z is tested, with y fixed at 0; while it is
        // unloaded, nothing updates and nothing is sent.
        GridVector pos = new GridVector(this.posX, 0.0D, this.posZ);

        if (world.isBlockLoaded(pos)) {
            super.onUpdate();

            // A rider sends its rotation and raw input on each tick instead of position packets.
            if (this.isRiding()) {
                this.connection.send(new PacketMoveFloat(this.rotationYaw, this.rotationPitch, this.onGround));
                this.connection.send(new PacketPlayerAbilities(this.moveStrafing, this.moveForward, this.input.jump, this.input.sneak));
            }
            else {
                this.sendMovementPackets();
            }
        }
    }


    /**
     * Stores the formatted username.
     */
    public void setClientBrand(String value) {
        this.displayName = value;
    }

    /**
     * Set the spawn point for this player
     */
    public void setRespawnPoint(float yaw, int blockX, int blockY) {
        this.foodExhaustion = yaw;
        this.saturationCounter = blockX;
        this.experienceLevel = blockY;
    }

    public ClientPlayer(GameClient game, World world, ClientPacketHandler2 conn, Inventory2 inventory) {
        // The profile for the superclass comes from the connection, which is also kept for sending
        // packets.
        super(world, conn.getProfile());
        this.connection = conn;
        this.stats = inventory;
        this.game = game;
        this.ticksExisted = 0;
    }
}
