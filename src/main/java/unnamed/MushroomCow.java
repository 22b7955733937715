package unnamed;

/**
 * The mooshroom: a cow that fills a bowl with stew, and when sheared drops five red mushrooms and
 * becomes a plain cow.
 */
public class MushroomCow extends Cow {
    public MushroomCow(World world) {
        super(world);
        this.setSize(0.9F, 1.3F);
        this.spawnBlock = Blocks.MYCELIUM;
    }

    @Override
    public boolean handleSpecialInteract(EntityPlayer player) {
        ItemStack stack = player.inventory.getSelectedStack();

        if (stack != null && stack.getItem() == Items.item63 && this.getStepCount() >= 0) {
            if (stack.count == 1) {
                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, new ItemStack(Items.mushroom_stew));
                return true;
            }

            if (player.inventory.insertStack(new ItemStack(Items.mushroom_stew)) && !player.abilities.creativeMode) {
                player.inventory.decrStackSize(player.inventory.selectedSlot, 1);
                return true;
            }
        }

        if (stack != null && stack.getItem() == Items.shears && this.getStepCount() >= 0) {
            this.setDead();
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.posX, this.posY + (double) (this.height / 2.0F), this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);

            if (!this.world.isRemote) {
                Cow cow = new Cow(this.world);
                cow.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
                cow.setHealth(this.getHealth());
                cow.renderYawOffset = this.renderYawOffset;

                if (this.hasCustomName()) {
                    cow.setCustomNameTag(this.getCustomNameTag());
                }

                this.world.spawnEntity(cow);

                for (int i = 0; i < 5; ++i) {
                    this.world.spawnEntity(new Container(this.world, this.posX, this.posY + (double) this.height, this.posZ, new ItemStack(Blocks.redMushroom)));
                }

                stack.shrinkCount(1, player);
                // the shearing sound Sheep plays
                this.playSound(ContainerKeys.strings[~0x7cb7 & 0x175c], 1.0F, 1.0F);
            }

            return true;
        }

        return super.handleSpecialInteract(player);
    }

    @Override
    public MushroomCow createChild(TamableMob parent) {
        return new MushroomCow(this.world);
    }
}
