/*
 * Defines a block with one enum property whose variants each pair with a stone-family block.
 * Breaking it yields no items. Instead, on the server and when a named game rule is true, it
 * spawns a SmallHostileMob in the cell. getStateFromMeta decodes metadata into the variant and
 * getCheckedValue encodes it back. createBlockState registers the property so that both of these
 * work.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class FlowerBlock extends Block {

	/**
	 * Holds the variant and is registered in createBlockState.
	 */
	public static final EnumTypedProperty<FlowerType> plantType3 = EnumTypedProperty.create(NameTable.strings[0x1d5 & 0x15f7], FlowerType.class);
	
	@Override
	public BlockState2 getStateFromMeta(int meta) {
		return this.getItemBlock().withProperty(plantType3, FlowerType.byMetadata(meta));
	}
	
	@Override
	public int getCheckedValue(BlockState2 state) {
		return state.getValue(plantType3).getMetadata();
	}
	
	@Override
	protected ItemStack createStackedItem(BlockState2 state) {
		// STONE and any variant not listed fall through to plain stone.
		switch(state.getValue(plantType3)) {
			case COBBLESTONE:
				return new ItemStack(Blocks.COBBLESTONE);
			case STONE_BRICK:
				return new ItemStack(Blocks.STONEBRICK);
			case MOSSY_STONE_BRICK:
				return new ItemStack(Blocks.STONEBRICK, 1, StoneBrickType.MOSSY.getMetadata());
			case CRACKED_STONE_BRICK:
				return new ItemStack(Blocks.STONEBRICK, 1, StoneBrickType.CRACKED.getMetadata());
			case CHISELED_STONE_BRICK:
				return new ItemStack(Blocks.STONEBRICK, 1, StoneBrickType.CHISELED.getMetadata());
			default:
				return new ItemStack(Blocks.STONE);
		}
	}
	
	public FlowerBlock() {
		super(Material.CLAY);
		this.setItemBlock(this.stateContainer.getDefaultState().withProperty(plantType3, FlowerType.STONE));
		this.setHardness(0F);
		this.setCreativeTab(CreativeTab.BASIC);
	}
	
	@Override
	public void getDrops(Item itemIn, CreativeTab tab, List<ItemStack> list) {
		// Adds one stack per variant in enum order, each with that variant's metadata.
		for(FlowerType type : FlowerType.values()) {
			list.add(new ItemStack(itemIn, 1, type.getMetadata()));
		}
	}
	
	@Override
	public int getQuantityDropped(Random random) {
		// No normal drops; dropWithChance spawns a mob instead.
		return 0;
	}
	
	@Override
	public void dropWithChance(World loc, GridVector pos, BlockState2 state, float chance, int fortune) {
		// The isRemote check keeps spawning on the server side.
		if(!loc.isRemote && loc.getGameRules().getBoolean(NbtKeysW.strings[0x3495 & 0x8d5])) {
			SmallHostileMob flower = new SmallHostileMob(loc);
			// Adding 0.5 to X and Z centres the mob in the cell, while Y stays at the block's
			// floor.
			flower.setLocationAndAngles((double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D, 0.0F, 0.0F);
			loc.spawnEntity(flower);
			flower.spawnParticles();
		}
	}
	
	public static boolean isValidGround(BlockState2 state) {
		Block block = state.getBlock();
		// The state is compared by identity, so only the exact stone variant state matches;
		// cobblestone and stone brick match by block, whatever their variant.
		return state == Blocks.STONE.getItemBlock().withProperty(PlantVariantBlock.VARIANT, PotionTypes.STONE) || block == Blocks.COBBLESTONE || block == Blocks.STONEBRICK;
	}
	
	@Override
	public int getDirectPower(World world, GridVector pos) {
		BlockState2 state = world.getBlockState(pos);
		// Returns the metadata of whatever block is at pos, which for this block is the variant's
		// metadata.
		return state.getBlock().getCheckedValue(state);
	}
	
	@Override
	protected StateDefinition createBlockState() {
		return new StateDefinition(this, plantType3);
	}
	
}
