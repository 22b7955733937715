/*
 * Places an upward-facing skull in front of the dispenser when the position is loaded and
 * canPlaceSkull accepts the stack. It sets the skull's type or player profile and its rotation,
 * then lets Blocks.SKULL try to spawn a wither. A failed placement clears canUse, which switches
 * playSound from event 1000 to 1001. World changes and the item use happen only in a non-remote
 * world.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

// 玩家头
final class PlayerHeadBehavior extends DispenseBehavior {
	private boolean canUse = true;

	@Override
	protected void playSound(DispenseSource source) {
		if (this.canUse) {
			source.getWorld().playEvent(1000, source.getBlockPos(), 0);
		} else {
			source.getWorld().playEvent(1001, source.getBlockPos(), 0);
		}

	}

	// 在前方放置头颅
	@Override
	protected ItemStack useItem(DispenseSource source, ItemStack stack) {
		World world = source.getWorld();
		Direction direction = DispenserBlock.getShapeFromMeta(source.getDataValue());
		GridVector blockpos = source.getBlockPos().step(direction);
		WitherBlock skullblock = Blocks.SKULL;
		if (world.isBlockLoaded(blockpos) && skullblock.canPlaceSkull(world, blockpos, stack)) {
			if (!world.isRemote) {
				world.setBlockState(blockpos, skullblock.getItemBlock().withProperty(WitherBlock.facing, Direction.UP), 3);
				TileEntity tileentity = world.getTileEntity(blockpos);
				if (tileentity instanceof SkullTileEntity) {
					// Raw damage 3 takes its profile from the tag; any other value is stored as
					// the skull type.
					if (stack.getRawDamage() == 3) {
						// Stays null when there is no tag, no matching entry, or an empty name, so
						// the skull gets a null profile.
						GameProfile gameprofile = null;
						if (stack.hasTag()) {
							CompoundTag compoundnbt = stack.getTagValue();
							// An entry of type 10 is read as a compound profile and is checked
							// before an entry of type 8, which is read as a name string.
							if (compoundnbt.hasType(ColorPalette.strings[0x1089 & 0x440d], 10)) {
								gameprofile = ProfileNbt.nbtToProfile(compoundnbt.getCompound(ColorPalette.strings[~0x3cf6 & 0x1049]));
							} else if (compoundnbt.hasType(ColorPalette.strings[0x80b & 0x24d], 8)) {
								String s = compoundnbt.getString(ColorPalette.strings[0x1209 & ~0x5f52]);
								if (!StringUtils2.isNullOrEmpty(s)) {
									// A profile built from a name alone has a null id.
									gameprofile = new GameProfile(null, s);
								}
							}
						}

						((SkullTileEntity)tileentity).setPlayerProfile(gameprofile);
					} else {
						((SkullTileEntity)tileentity).setSkullType(stack.getRawDamage());
					}

					((SkullTileEntity)tileentity).setRotation(direction.getOpposite().getHorizontalIndex() * 4);
					// The wither check runs after the type and rotation are set, so it sees the
					// finished skull.
					Blocks.SKULL.trySpawnWither(world, blockpos, (SkullTileEntity)tileentity);
				}

				// The count drops only on the non-remote path, even when the tile entity is not a
				// SkullTileEntity.
				stack.count--;
			}
		} else {
			this.canUse = false;
		}

		return stack;
	}
}
