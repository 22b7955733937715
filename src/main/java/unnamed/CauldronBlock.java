/*
 * A cauldron whose water level runs from 0 to 3 and changes through setLevel, which clamps the
 * value, writes the state and notifies comparators. A water bucket fills it to 3. A glass bottle,
 * washing dye off coloured leather armor, or washing a firework charge item each lower it by one,
 * and a burning entity standing in the water is put out at the cost of one level.
 * onBlockStartBreak may raise the level by one at random, and the level is also the weak power
 * output. Collision is built from a floor and four walls set in turn on the block bounds, which
 * are then reset to a full cube.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CauldronBlock extends Block {
	public static final IntegerProperty level = IntegerProperty.create(ClientStringTable.strings[~0x6d87 & 0x4130], 0, 3);

	public boolean isFullCube() {
		return false;
	}

	public void addCollisionBoxesToList(World world, GridVector pos, BlockState2 state, BoundingBox mask, List<BoundingBox> list, Entity entity) {
		// floor and the four walls
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.3125F, 1.0F);
		super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
		float wallThickness = 0.125F;
		this.setBlockBounds(0.0F, 0.0F, 0.0F, wallThickness, 1.0F, 1.0F);
		super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, wallThickness);
		super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
		this.setBlockBounds(1.0F - wallThickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
		this.setBlockBounds(0.0F, 0.0F, 1.0F - wallThickness, 1.0F, 1.0F, 1.0F);
		super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
		// This restores full-cube bounds so the last wall's bounds are not left on the block after
		// the collision boxes are gathered.
		this.onBlockDestroyed();
	}

	public void setLevel(World world, GridVector pos, BlockState2 state, int newLevel) {
		// Values outside 0 to 3 are clamped, so a request for 5 stores 3 and a request for -1
		// stores 0.
		world.setBlockState(pos, state.withProperty(level, Integer.valueOf(MathHelper.clamp(newLevel, 0, 3))), 2);
		world.updateComparatorOutputLevel(pos, this);
	}

	public void onBlockPlayed(World world, GridVector pos, BlockState2 state, Entity entity) {
		int fillLevel = ((Integer)state.getValue(level)).intValue();
		// The water surface sits at 9/16 above the block's base for level 1 and at 15/16 for level
		// 3.
		float waterHeight = (float)pos.getY() + (6.0F + (float)(3 * fillLevel)) / 16.0F;

		// The entity is put out only on the server, only if it is burning, only while water is
		// present, and only when its lowest point is at or below the surface.
		if(!world.isRemote && entity.isBurning() && fillLevel > 0 && entity.getBoundingBox().minY <= (double)waterHeight) {
			entity.extinguish();
			this.setLevel(world, pos, state, fillLevel - 1);
		}
	}

	public Item createNewTileEntity(BlockState2 state, Random rand, int fortune) {
		return Items.CAULDRON;
	}

	public Item createTileEntity(World world, GridVector pos) {
		return Items.CAULDRON;
	}

	public boolean isEntityBlock() {
		return false;
	}

	public void onBlockStartBreak(World world, GridVector pos) {
		// nextInt(20) returns a value from 0 to 19, so the check passes on about one call in
		// twenty.
		if(world.rand.nextInt(20) == 1) {
			BlockState2 state = world.getBlockState(pos);

			if(((Integer)state.getValue(level)).intValue() < 3) {
				// cycleProperty moves the level up by one step. The < 3 guard keeps it from
				// stepping past the top value.
				world.setBlockState(pos, state.cycleProperty(level), 2);
			}
		}
	}

	public void onBlockDestroyed() {
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	public int getWeakPower(World world, GridVector pos) {
		return ((Integer)world.getBlockState(pos).getValue(level)).intValue();
	}

	public CauldronBlock() {
		super(Material.METAL, MapColor.STONE);
		setItemBlock(this.stateContainer.getDefaultState().withProperty(level, Integer.valueOf(0)));
	}

	public BlockState2 getStateFromMeta(int meta) {
		return this.getItemBlock().withProperty(level, Integer.valueOf(meta));
	}

	public boolean hasTileEntity() {
		return true;
	}

	public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
		// The client reports the interaction as handled without changing anything; all changes
		// happen on the server.
		if(world.isRemote) {
			return true;
		} else {
			ItemStack heldStack = player.inventory.getSelectedStack();

			// An empty hand still counts as handled.
			if(heldStack == null) {
				return true;
			} else {
				int fillLevel = ((Integer)state.getValue(level)).intValue();
				Item item = heldStack.getItem();

				// A water bucket fills the cauldron to 3 when it is below 3 and is replaced with an
				// empty bucket outside creative mode. A cauldron already at 3 still returns true.
				if(item == Items.WATER_BUCKET) {
					if(fillLevel < 3) {
						if(!player.abilities.creativeMode) {
							player.inventory.setInventorySlotContents(player.inventory.selectedSlot, new ItemStack(Items.BUCKET));
						}

						player.addStat(StatRegistry.FILL_CAULDRON);
						this.setLevel(world, pos, state, 3);
					}

					return true;
				} else if(item == Items.glassBottle) {
					if(fillLevel > 0) {
						if(!player.abilities.creativeMode) {
							// The filled bottle is a potion item with metadata 0. If the inventory
							// cannot take it, it is spawned as an entity half a block above the
							// centre of the cauldron's top.
							ItemStack takenStack = new ItemStack(Items.potion, 1, 0);

							if(!player.inventory.insertStack(takenStack)) {
								world.spawnEntity(new Container(world, (double)pos.getX() + 0.5D, (double)pos.getY() + 1.5D, (double)pos.getZ() + 0.5D, takenStack));
							} else if(player instanceof Player) {
								((Player)player).sendInventory(player.defaultInteraction);
							}

							player.addStat(StatRegistry.USE_CAULDRON);
							--heldStack.count;

							if(heldStack.count <= 0) {
								player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
							}
						}

						// The level drops even in creative mode, where the held bottle is kept and
						// no potion is given.
						this.setLevel(world, pos, state, fillLevel - 1);
					}

					return true;
				} else {
					if(fillLevel > 0 && item instanceof LeatherArmorItem) {
						LeatherArmorItem armorItem = (LeatherArmorItem)item;

						// Only leather-material armor that carries a colour is washed. Otherwise
						// control falls through to the firework charge check below.
						if(armorItem.getMaterial2() == ArmorMaterial.LEATHER && armorItem.hasColor(heldStack)) {
							armorItem.removeColor(heldStack);
							this.setLevel(world, pos, state, fillLevel - 1);
							player.addStat(StatRegistry.CLEAN_ARMOR);
							return true;
						}
					}

					// For example, at level 2 with three charged items held outside creative mode,
					// one copy goes through consumeCharge and is then inserted or spawned, the
					// held stack drops to two, and the level becomes 1.
					if(fillLevel > 0 && item instanceof FireworkChargeItem && ItemFilterBlockEntity.countCharges(heldStack) > 0) {
						ItemStack cleanedStack = heldStack.copy();
						cleanedStack.count = 1;
						ItemFilterBlockEntity.consumeCharge(cleanedStack);

						// When only one item is held outside creative mode, it is swapped in place
						// for the cleaned copy instead of being inserted.
						if(heldStack.count <= 1 && !player.abilities.creativeMode) {
							player.inventory.setInventorySlotContents(player.inventory.selectedSlot, cleanedStack);
						} else {
							if(!player.inventory.insertStack(cleanedStack)) {
								world.spawnEntity(new Container(world, (double)pos.getX() + 0.5D, (double)pos.getY() + 1.5D, (double)pos.getZ() + 0.5D, cleanedStack));
							} else if(player instanceof Player) {
								((Player)player).sendInventory(player.defaultInteraction);
							}

							player.addStat(StatRegistry.CLEAN_ITEM);

							if(!player.abilities.creativeMode) {
								--heldStack.count;
							}
						}

						// Unlike the bottle branch, creative use leaves the level unchanged here.
						if(!player.abilities.creativeMode) {
							this.setLevel(world, pos, state, fillLevel - 1);
						}

						return true;
					} else {
						// Any other held item leaves the interaction unhandled.
						return false;
					}
				}
			}
		}
	}

	public int getCheckedValue(BlockState2 state) {
		return ((Integer)state.getValue(level)).intValue();
	}

	protected StateDefinition createBlockState() {
		return new StateDefinition(this, level);
	}
}
