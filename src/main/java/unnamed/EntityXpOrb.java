/*
 * Simulates a short-lived rising projectile carrying an item stack. Each tick it accelerates
 * upward and outward, turns to face its motion and, on the client, trails spark particles. Once
 * age passes maxAge, the server sends status 17 and removes the entity. The client answers that
 * status by calling spawnFireworks with a compound from the stack in data-watcher slot 8. maxAge
 * comes from a byte in the stack's tag, and both counters and the stack are saved to NBT.
 */
package unnamed;

public class EntityXpOrb extends Entity {
    /**
     * Ticks to live, fixed in the first constructor or restored from NBT.
     */
    private int maxAge;
    private int age;

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    public EntityXpOrb(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        age = 0;
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        int lifeMultiplier = 1;
        // The stack is stored only if it has a tag; a byte from a nested compound adds to
        // lifeMultiplier, e.g. 2 makes it 3.
        if (stack != null && stack.hasTag()) {
            dataWatcher.setValue(8, stack);
            CompoundTag tag = stack.getTagValue().getCompound(NbtKeysT.strings[~0x6c0a & 0x27d3]);
            if (tag != null) {
                lifeMultiplier += tag.getByte(NbtKeysT.strings[0x7da & 0x6bf3]);
            }
        }

        motionX = random.nextGaussian() * 0.001D;
        motionZ = random.nextGaussian() * 0.001D;
        motionY = 0.05D;
        // With multiplier 1 this is 10 plus 0..5 plus 0..6, so 10 to 21 ticks; multiplier 3 gives
        // 30 to 41.
        maxAge = 10 * lifeMultiplier + random.nextInt(6) + random.nextInt(7);
    }

    public EntityXpOrb(World world) {
        super(world);
        setSize(0.25F, 0.25F);
    }

    @Override
    protected void entityInit() {
        // Slot 8 with type id 5 holds the stack so clients can read it.
        dataWatcher.putEntry(8, 5);
    }

    @Override
    public boolean isInRangeToRender(double distanceSq) {
        // 4096 is 64 squared, so the entity renders within 64 blocks.
        return distanceSq < 4096.0D;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return super.getBrightnessForRender(partialTicks);
    }

    @Override
    public float getBrightness(float partialTicks) {
        return super.getBrightness(partialTicks);
    }

    @Override
    public void onUpdate() {
        lastTickPosX = posX;
        lastTickPosY = posY;
        lastTickPosZ = posZ;
        super.onUpdate();
        // Horizontal speed grows 15% and vertical speed gains 0.04 per tick, so the entity speeds
        // up instead of slowing.
        motionX *= 1.15D;
        motionZ *= 1.15D;
        motionY += 0.04D;
        moveEntity(motionX, motionY, motionZ);
        float horizontalSpeed = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
        // Yaw and pitch face the motion vector, converted from radians to degrees.
        rotationYaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0D / 3.141592653589793D);

        rotationPitch = (float) (MathHelper.atan2(motionY, (double) horizontalSpeed) * 180.0D / 3.141592653589793D);

        // Shifts the previous angles to within 180 degrees of the new ones, so the 20% step below
        // turns the short way: previous 170 and new -170 makes the previous -190, giving -186.
        while (rotationPitch - prevRotationPitch < -180.0F) {
            prevRotationPitch -= 360.0F;
        }

        while (rotationPitch - prevRotationPitch >= 180.0F) {
            prevRotationPitch += 360.0F;
        }

        while (rotationYaw - prevRotationYaw < -180.0F) {
            prevRotationYaw -= 360.0F;
        }

        while (rotationYaw - prevRotationYaw >= 180.0F) {
            prevRotationYaw += 360.0F;
        }

        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;

        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;

        // The launch sound plays once, on the first update.
        if (age == 0 && !isSilent()) {
            world.playSound(this, ClientStringTable.strings[0x217f & 0x51f1], 3.0F, 1.0F);
        }

        ++age;
        if (world.isRemote) {
            if (age % 2 < 2) {
                // Each spark starts 0.3 below the entity and moves down at half the entity's
                // vertical speed, with a small random sideways drift.
                world.spawnParticle(ParticleType.FIREWORKS_SPARK, posX, posY - 0.3D, posZ, random.nextGaussian() * 0.05D, -motionY * 0.5D, random.nextGaussian() * 0.05D, new int[0]);
            }
        }

        if (!world.isRemote && age > maxAge) {
            // Status 17 reaches the clients, which spawn the effect in handleStatusUpdate.
            world.setEntityState(this, (byte) 17);
            setDead();
        }

    }

    @Override
    public void setVelocity(double motionX, double motionY, double motionZ) {
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        // Rotation is taken from the velocity only while both previous angles are zero.
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
            float horizontalSpeed = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
            prevRotationYaw = rotationYaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0D / 3.141592653589793D);
            prevRotationPitch = rotationPitch = (float) (MathHelper.atan2(motionY, (double) horizontalSpeed) * 180.0D / 3.141592653589793D);
        }

    }

    @Override
    public void handleStatusUpdate(byte id) {
        if (id == 17 && world.isRemote) {
            ItemStack stack = dataWatcher.getItemStack(8);
            CompoundTag tag = null;
            if (stack != null && stack.hasTag()) {
                // The compound stays null when there is no tagged stack and is passed on as is.
                tag = stack.getTagValue().getCompound(NbtKeysT.strings[0xbd9 & ~0x3c0e]);
            }

            world.spawnFireworks(posX, posY, posZ, motionX, motionY, motionZ, tag);
        }

        // Every status id, including 17, also goes to the base handler.
        super.handleStatusUpdate(id);
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbt) {
        nbt.putInt(ClientStringTable.strings[~0x788c & 0x1fa], age);
        nbt.putInt(ClientStringTable.strings[~0x160c & 0x177], maxAge);
        ItemStack stack = dataWatcher.getItemStack(8);
        if (stack != null) {
            CompoundTag stackTag = new CompoundTag();
            stack.saveTo(stackTag);
            nbt.put(ClientStringTable.strings[0x974 & 0x5774], stackTag);
        }

    }

    @Override
    public void readEntityFromNBT(CompoundTag nbt) {
        age = nbt.getInt(ClientStringTable.strings[~0x6a8d & 0x376]);
        maxAge = nbt.getInt(ClientStringTable.strings[0x21fb & 0x577]);
        CompoundTag stackTag = nbt.getCompound(ClientStringTable.strings[0x1fc & ~0x48b]);
        if (stackTag != null) {
            ItemStack stack = ItemStack.fromNbt(stackTag);
            // Slot 8 is replaced only when a stack can be built; otherwise it keeps its current
            // value.
            if (stack != null) {
                dataWatcher.setValue(8, stack);
            }
        }

    }
}
