/*
 * Spawns the entity whose id is the stack's damage value, either by clicking a block face or by
 * aiming at a fluid, and can instead retarget a mob spawner. The same id chooses the colours and
 * the description. Spawning goes through spawnMob, which returns null for ids with no egg entry.
 * Outside creative mode, one item is used when a spawner is set or when spawnMob returns an
 * entity.
 */
package unnamed;

import java.util.List;

public class SpawnEggItem2 extends Item {

    public SpawnEggItem2() {
        setHidden(true);
        setMaterial(CreativeTab.SHIELD);
    }

    @Override
    public int getColor(ItemStack stack, int pass) {
        SpawnEggInfo egg = EntityList.spawnEggs.get(stack.getRawDamage());
        // Pass 0 takes the primary colour and any other pass the secondary; ids without an egg
        // return 16777215.
        return egg != null ? (pass == 0 ? egg.primaryColor : egg.secondaryColor) : 16777215;
    }

    /*
      The stack is provided, as is the player, world, coordinates of the block that was clicked on, and the side hit.
     */
    @Override
    public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction dir, float hitX, float hitY, float hitZ) {
        // The client reports success without acting; the server does the work.
        if (world.isRemote) {
            return true;
        }
        // Permission is checked on the neighbouring position where a mob would appear, even when
        // the clicked block is a spawner.
        if (!player.mayUseItemAt(pos.step(dir), dir, stack)) {
            return false;
        }
        BlockState2 state = world.getBlockState(pos);
        // Clicking a spawner retargets it instead of spawning, provided its block entity is an
        // ItemHandlerEntity.
        if (state.getBlock() == Blocks.MOB_SPAWNER) {
            TileEntity blockEntity = world.getTileEntity(pos);
            if (blockEntity instanceof ItemHandlerEntity) {
                ((ItemHandlerEntity)blockEntity).getItemHandler().setEntityId(EntityList.getEntityName(stack.getRawDamage()));
                blockEntity.markDirty();
                world.markBlockForUpdate(pos);
                if (!player.abilities.creativeMode) {
                    --stack.count;
                }
                return true;
            }
        }
        GridVector targetPos = pos.step(dir);
        double y = 0.0D;
        // On top of a fence the mob is raised half a block.
        if (dir == Direction.UP && state.getBlock() instanceof FenceBlock) {
            y = 0.5D;
        }
        // Spawns centred on the block beside the clicked face; for example, clicking the top of
        // (3, 64, 7) spawns at (3.5, 65, 7.5).
        Entity entity = spawnMob(world, stack.getRawDamage(), (double)targetPos.getX() + 0.5D, (double)targetPos.getY() + y, (double)targetPos.getZ() + 0.5D);
        if (entity != null) {
            if (entity instanceof LivingEntity && stack.hasGlint()) {
                entity.setCustomNameTag(stack.getHoverName());
            }
            if (!player.abilities.creativeMode) {
                --stack.count;
            }
        }
        return true;
    }

    @Override
    public void addCreativeItems(Item item, CreativeTab tab, List<ItemStack> subItems) {
        for (SpawnEggInfo egg : EntityList.spawnEggs.values()) {
            // One stack per registered egg, with the entity id as its damage.
            subItems.add(new ItemStack(item, 1, egg.entityId));
        }
    }

    public static Entity spawnMob(World world, int entity, double x, double y, double z) {
        if (!EntityList.spawnEggs.containsKey(entity)) {
            return null;
        } else {
            Entity target = null;
            for(int i = 0; i < 1; ++i) {
                target = EntityList.createEntityById(entity, world);
                // Only living entities are placed and added to the world; any other created entity
                // is returned without being spawned.
                if (target instanceof LivingEntity) {
                    OwnableMob mob = (OwnableMob) target;
                    // Random yaw, with the head and body turned to match it.
                    target.setLocationAndAngles(x, y, z, MathHelper.wrapDegrees(world.rand.nextFloat() * 360.0F), 0.0F);
                    mob.rotationYawHead = mob.rotationYaw;
                    mob.renderYawOffset = mob.rotationYaw;
                    mob.randomizeSpeed(world.getDifficultyForLocation(new GridVector(mob)), null);
                    world.spawnEntity(target);
                    mob.spawnByKey();
                }
            }
            return target;
        }
    }

    @Override
    public String getItemDescription(ItemStack stack) {
        // The translated item name, followed by the translated entity name when the damage maps to
        // one.
        String name = (StringTable.strings[0x230 & 0x4490] + Translator.translate(getDescriptionId() + StringTable.strings[~0x7f33 & 0x52e6])).trim();
        String s = EntityList.getEntityName(stack.getRawDamage());
        if (s != null) {
            name = name + StringTable.strings[0x59 & 0x616f] + Translator.translate(StringTable.strings[~0x7f2a & 0x26cf] + s + StringTable.strings[0x9de & 0x60c4]);
        }
        return name;
    }

    @Override
    public ItemStack updateStack(ItemStack stack, World world, EntityPlayer player) {
        if (world.isRemote) {
            return stack;
        }
        HitResult state = raycast(world, player, true);
        if (state == null) {
            return stack;
        }
        if (state.type == EntityState.BLOCK) {
            GridVector pos = state.getBlockPos();
            if (!world.canMineBlock(player, pos)) {
                return stack;
            }
            if (!player.mayUseItemAt(pos, state.side, stack)) {
                return stack;
            }
            // When used in the air, only a fluid block hit by the ray spawns a mob, centred in
            // that block.
            if (world.getBlockState(pos).getBlock() instanceof FluidBlock) {
                Entity entity = spawnMob(world, stack.getRawDamage(), (double) pos.getX() + 0.5D, (double) pos.getY() + 0.5D, (double) pos.getZ() + 0.5D);
                if (entity != null) {
                    if (entity instanceof LivingEntity && stack.hasGlint()) {
                        entity.setCustomNameTag(stack.getHoverName());
                    }
                    if (!player.abilities.creativeMode) {
                        --stack.count;
                    }
                    // The stat is recorded only when spawnMob returns an entity.
                    player.addStat(StatRegistry.itemStatsById[Item.getRawId(this)]);
                }
            }
        }
        return stack;
    }
}
