/*
 * Implements a small block that holds at most one plant item in a TileEntityItemFrame, which
 * stores the item and an int of data. onBlockActivated inserts a plant from the player's hand,
 * createContainer builds the tile entity from a numeric code, and getStateForPlacement reads the
 * stored item back to choose ITEM_TYPE for display. The block needs a solid top below it and drops
 * when that goes away. Several methods return Items.flowerPot and isFlowerPot answers true, and
 * the stored data also serves as the block's direct power.
 */
package unnamed;

import java.util.Random;

public class BlockItemFrame extends BlockBase {
	public static final IntegerProperty ROTATION;
	public static final EnumTypedProperty<ItemFrameType> ITEM_TYPE;

	static {
		// Both property names come from StringTable; ROTATION spans 0 to 15.
		ROTATION = IntegerProperty.create(StringTable.strings[0x136f & ~0x7f90], 0, 15);
		ITEM_TYPE = EnumTypedProperty.create(StringTable.strings[~0x7f0e & 0x1c70], ItemFrameType.class);
	}

	@Override
	public boolean isEntityBlock() {
		return false;
	}

	private TileEntityItemFrame getFrameEntity(World world, GridVector pos) {
		TileEntity tileentity = world.getTileEntity(pos);
		// Returns null when no tile entity exists or it has another type, so every caller checks
		// for null.
		return tileentity instanceof TileEntityItemFrame ? (TileEntityItemFrame)tileentity : null;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	private boolean acceptsItem(Block block, int item) {
		// && binds tighter than ||, so the data value matters only for tall grass, which is
		// accepted only as a fern; every other listed block is accepted with any data.
		return block == Blocks.yellowFlower
				|| block == Blocks.redFlower
				|| block == Blocks.cactus
				|| block == Blocks.brownMushroom
				|| block == Blocks.redMushroom
				|| block == Blocks.sapling
				|| block == Blocks.deadbush
				|| block == Blocks.tallgrass && item == LeavesType.FERN.getMetadata();
	}

	@Override
	public Item createTileEntity(World world, GridVector pos) {
		TileEntityItemFrame tileentityitemframe = this.getFrameEntity(world, pos);
		// Gives the stored item, or Items.flowerPot when the holder is missing or empty.
		return tileentityitemframe != null && tileentityitemframe.getItem() != null ? tileentityitemframe.getItem() : Items.flowerPot;
	}

	@Override
	public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
		// Drops the block and removes it once the block below loses its solid top.
		if (!World.isTopSolid(world, pos.down())) {
			this.dropBlock(world, pos, state, 0);
			world.setBlockToAir(pos);
		}
	}

	@Override
	public void getPlayerStrength(World world, GridVector pos, BlockState2 state, EntityPlayer player) {
		super.getPlayerStrength(world, pos, state, player);
		// In creative mode the stored plant is cleared after the default handling, so nothing of
		// it remains.
		if (player.abilities.creativeMode) {
			TileEntityItemFrame frame = this.getFrameEntity(world, pos);
			if (frame != null) {
				frame.setItem(null, 0);
			}
		}

	}

	@Override
	public String getLocalizedName() {
		return Translator.translate(StringTable.strings[0x87f & ~0x3a91]);
	}

	public BlockItemFrame() {
		super(Material.AIR_PASSABLE);
		this.setItemBlock(this.stateContainer.getDefaultState().withProperty(ITEM_TYPE, ItemFrameType.DEFAULT).withProperty(ROTATION, 0));
		// Sets the small bounding box through onBlockDestroyed, which only sets bounds.
		this.onBlockDestroyed();
	}

	@Override
	public void onBlockDestroyed() {
		// f = 0.375 and f1 = 0.1875, giving a box from 0.3125 to 0.6875 across x and z and 0.375
		// high.
		float f = 0.375F;
		float f1 = f / 2.0F;
		this.setBlockBounds(0.5F - f1, 0.0F, 0.5F - f1, 0.5F + f1, f, 0.5F + f1);
	}

	@Override
	public boolean canPlaceBlockAt(World world, GridVector pos) {
		// Needs both the default placement check and a solid top below.
		return super.canPlaceBlockAt(world, pos) && World.isTopSolid(world, pos.down());
	}

	@Override
	public boolean onBlockActivated(World world, GridVector pos, BlockState2 oldState, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
		ItemStack itemstack = player.inventory.getSelectedStack();
		// Only a stack whose item is a BlockItem can be inserted; anything else, or an empty hand,
		// returns false.
		if (itemstack != null && itemstack.getItem() instanceof BlockItem) {
			TileEntityItemFrame tileentityitemframe = this.getFrameEntity(world, pos);
			if (tileentityitemframe == null) {
				return false;
			} else if (tileentityitemframe.getItem() != null) {
				return false;
			} else if (!this.acceptsItem(Block.getBlockOf(itemstack.getItem()), itemstack.getRawDamage())) {
				return false;
			} else {
				tileentityitemframe.setItem(itemstack.getItem(), itemstack.getRawDamage());
				tileentityitemframe.markDirty();
				world.markBlockForUpdate(pos);
				player.addStat(StatRegistry.ITEM_FRAME_INTERACT);
				// Outside creative one item is used; a stack of 1 drops to 0 and the selected slot
				// is cleared.
				if (!player.abilities.creativeMode && --itemstack.count <= 0) {
					player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
				}

				return true;
			}
		} else {
			return false;
		}
	}

	@Override
	protected StateDefinition createBlockState() {
		return new StateDefinition(this, ITEM_TYPE, ROTATION);
	}

	@Override
	public PushReaction getMobilityFlag() {
		return PushReaction.IGNORE;
	}

	@Override
	public int getCheckedValue(BlockState2 state) {
		// Reports ROTATION as the block's value.
		return state.getValue(ROTATION);
	}

	@Override
	public int getFireSpreadChance() {
		return 3;
	}

	@Override
	public BlockState2 getStateForPlacement(BlockState2 state, IBlockAccess world, GridVector pos) {
		ItemFrameType type = ItemFrameType.DEFAULT;
		TileEntity holder = world.getTileEntity(pos);
		if (holder instanceof TileEntityItemFrame) {
			TileEntityItemFrame frame = (TileEntityItemFrame)holder;
			Item item = frame.getItem();
			if (item instanceof BlockItem) {
				// The stored data selects the variant of the held block: the wood type for
				// saplings, the flower for red flowers, and 0 or 2 for tall grass.
				int rotation = frame.getAmount();
				Block block = Block.getBlockOf(item);
				if (block == Blocks.sapling) {
					WoodTypes wood = WoodTypes.byMetadata(rotation);
					switch (wood) {
						case OAK:
							type = ItemFrameType.OAK_SAPLING;
							break;
						case SPRUCE:
							type = ItemFrameType.SPRUCE_SAPLING;
							break;
						case BIRCH:
							type = ItemFrameType.BIRCH_SAPLING;
							break;
						case JUNGLE:
							type = ItemFrameType.JUNGLE_SAPLING;
							break;
						case ACACIA:
							type = ItemFrameType.ACACIA_SAPLING;
							break;
						case DARK_OAK:
							type = ItemFrameType.DARK_OAK_SAPLING;
							break;
						default:
							type = ItemFrameType.DEFAULT;
					}
				} else if (block == Blocks.tallgrass) {
					// Tall grass data 0 maps to DEAD_BUSH and 2 to FERN; other values stay
					// DEFAULT.
					switch (rotation) {
						case 0:
							type = ItemFrameType.DEAD_BUSH;
							break;
						case 2:
							type = ItemFrameType.FERN;
							break;
						default:
							type = ItemFrameType.DEFAULT;
					}
				} else if (block == Blocks.yellowFlower) {
					type = ItemFrameType.DANDELION;
				} else if (block == Blocks.redFlower) {
					// Red flowers are resolved in the RED group, so the same data value picks a
					// flower of that group.
					FeatureSettings flower = FeatureSettings.forGroupAndMeta(VariantGroup.RED, rotation);
					switch (flower) {
						case POPPY:
							type = ItemFrameType.POPPY;
							break;
						case BLUE_ORCHID:
							type = ItemFrameType.BLUE_ORCHID;
							break;
						case ALLIUM:
							type = ItemFrameType.ALLIUM;
							break;
						case HOUSTONIA:
							type = ItemFrameType.HOUSTONIA;
							break;
						case RED_TULIP:
							type = ItemFrameType.RED_TULIP;
							break;
						case ORANGE_TULIP:
							type = ItemFrameType.ORANGE_TULIP;
							break;
						case WHITE_TULIP:
							type = ItemFrameType.WHITE_TULIP;
							break;
						case PINK_TULIP:
							type = ItemFrameType.PINK_TULIP;
							break;
						case OXEYE_DAISY:
							type = ItemFrameType.OXEYE_DAISY;
							break;
						default:
							type = ItemFrameType.DEFAULT;
					}
				} else if (block == Blocks.redMushroom) {
					type = ItemFrameType.RED_MUSHROOM;
				} else if (block == Blocks.brownMushroom) {
					type = ItemFrameType.BROWN_MUSHROOM;
				} else if (block == Blocks.deadbush) {
					type = ItemFrameType.DEAD_BUSH;
				} else if (block == Blocks.cactus) {
					type = ItemFrameType.CACTUS;
				}
			}
		}

		// Blocks not listed, or a holder without a BlockItem, leave ITEM_TYPE at DEFAULT.
		return state.withProperty(ITEM_TYPE, type);
	}

	@Override
	public int getRenderColor(IBlockAccess world, GridVector pos, int pass) {
		TileEntity holder = world.getTileEntity(pos);
		if (holder instanceof TileEntityItemFrame) {
			Item item = ((TileEntityItemFrame)holder).getItem();
			if (item instanceof BlockItem) {
				// the held block decides the tint
				return Block.getBlockOf(item).getRenderColor(world, pos, pass);
			}
		}

		return 16777215;
	}

	@Override
	public TileEntity createContainer(World world, int meta) {
		Block block = null;
		int data = 0;
		// Codes 1 to 13 each choose a plant and its data; any other code, including 0, passes a
		// null block and data 0 to Item.fromKey.
		switch (meta) {
			case 1:
				block = Blocks.redFlower;
				data = FeatureSettings.POPPY.getMeta();
				break;
			case 2:
				block = Blocks.yellowFlower;
				break;
			case 3:
				block = Blocks.sapling;
				data = WoodTypes.OAK.getMetadata();
				break;
			case 4:
				block = Blocks.sapling;
				data = WoodTypes.SPRUCE.getMetadata();
				break;
			case 5:
				block = Blocks.sapling;
				data = WoodTypes.BIRCH.getMetadata();
				break;
			case 6:
				block = Blocks.sapling;
				data = WoodTypes.JUNGLE.getMetadata();
				break;
			case 7:
				block = Blocks.redMushroom;
				break;
			case 8:
				block = Blocks.brownMushroom;
				break;
			case 9:
				block = Blocks.cactus;
				break;
			case 10:
				block = Blocks.deadbush;
				break;
			case 11:
				block = Blocks.tallgrass;
				data = LeavesType.FERN.getMetadata();
				break;
			case 12:
				block = Blocks.sapling;
				data = WoodTypes.ACACIA.getMetadata();
				break;
			case 13:
				block = Blocks.sapling;
				data = WoodTypes.DARK_OAK.getMetadata();
				break;
			default:
				break;
		}

		return new TileEntityItemFrame(Item.fromKey(block), data);
	}

	@Override
	public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
		TileEntityItemFrame frame = this.getFrameEntity(world, pos);
		if (frame != null && frame.getItem() != null) {
			// A held plant spawns particles from a one-item stack with the stored data before the
			// default handling runs.
			spawnDefaultParticles(world, pos, new ItemStack(frame.getItem(), 1, frame.getAmount()));
		}

		super.onBlockAdded(world, pos, state);
	}

	@Override
	public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
		// Gives Items.flowerPot whatever the state, random and fortune.
		return Items.flowerPot;
	}

	@Override
	public boolean isFlowerPot() {
		return true;
	}

	@Override
	public int getDirectPower(World world, GridVector pos) {
		TileEntityItemFrame frame = this.getFrameEntity(world, pos);
		// The stored data is the power while an item is held; an empty holder gives 0.
		return frame != null && frame.getItem() != null ? frame.getAmount() : 0;
	}
}
