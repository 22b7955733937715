/*
 * A cactus block that grows upward one block at a time, keeps an age counter from 0 to 15, and
 * damages entities that touch it. In dropBlockWithChance, growth happens only when there is air
 * above and the stack below is shorter than three. Each call raises the age, and at age 15 a new
 * cactus is placed above and the age resets to 0. isValidPosition decides whether the block
 * survives: it needs no solid block on any horizontal side and sand or cactus below. It is checked
 * on placement and on every neighbor change, where a failure destroys the block with drops.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class CactusBlock extends Block {
	public static final IntegerProperty age = IntegerProperty.create(StringTable2.strings[0x22b9 & ~0x3e42], 0, 15);

	public void dropBlockWithChance(World world, GridVector pos, BlockState2 state, Random rand) {
		GridVector abovePos = pos.up();

		if(world.isAirBlock(abovePos)) {
			int height;

			// count the cactus blocks stacked at and below this one
			for(height = 1; world.getBlockState(pos.offsetDown(height)).getBlock() == this; ++height) {
				;
			}

			// height is 1 plus the number of cactus blocks directly below. A lone cactus gives 1
			// and the top of a two-high stack gives 2, so both can grow; the top of a three-high
			// stack gives 3 and stops.
			if(height < 3) {
				int currentAge = state.getValue(age);

				if(currentAge == 15) {
					world.setBlockState(abovePos, getItemBlock());
					// The lower block's age is reset before the new top is checked, so the next
					// growth count starts from 0 whether or not the new top survives.
					BlockState2 resetState = state.withProperty(age, Integer.valueOf(0));
					world.setBlockState(pos, resetState, 4);
					// The new top block is checked right away and destroyed with drops if a solid
					// block is beside it or there is neither sand nor cactus below it.
					onNeighborBlockChange(world, abovePos, resetState, this);
				} else {
					world.setBlockState(pos, state.withProperty(age, Integer.valueOf(currentAge + 1)), 4);
				}
			}
		}
	}

	public boolean isFullCube() {
		return false;
	}

	public EnumBlockRenderType getRenderType() {
		return EnumBlockRenderType.CUTOUT;
	}

	public boolean canPlaceBlockAt(World world, GridVector pos) {
		return super.canPlaceBlockAt(world, pos) && this.isValidPosition(world, pos);
	}

	public boolean isValidPosition(World world, GridVector pos) {
		Iterator<Direction> sides = ((Iterable<Direction>) HorizontalDirections.HORIZONTAL).iterator();

		Direction side;

		// any solid block beside it makes the position invalid; otherwise it needs sand or cactus below
		do {
			if(!sides.hasNext()) {
				Block below = world.getBlockState(pos.down()).getBlock();
				// Sand or another cactus directly below is the only accepted support.
				return below == Blocks.SAND || below == this;
			}

			side = sides.next();
		} while(!world.getBlockState(pos.step(side)).getBlock().getMaterial().isSolid());

		return false;
	}

	public void onBlockPlayed(World world, GridVector pos, BlockState2 state, Entity entity) {
		// Each call deals 1.0 damage through the cactus damage source.
		entity.attackEntityFrom(DamageSource.cactus, 1.0F);
	}

	protected CactusBlock() {
		super(Material.BAMBOO);
		setItemBlock(this.stateContainer.getDefaultState().withProperty(age, Integer.valueOf(0)));
		setRandomTick(true);
		setCreativeTab(CreativeTab.BASIC);
	}

	protected StateDefinition createBlockState() {
		return new StateDefinition(this, age);
	}

	public BoundingBox getCollisionBox(World world, GridVector pos, BlockState2 state) {
		float inset = 0.0625F;
		// The top is inset by 1/16 here. getSelectedBoundingBox instead reaches the full block
		// height.
		return new BoundingBox(pos.getX() + inset, pos.getY(), pos.getZ() + inset, pos.getX() + 1 - inset, pos.getY() + 1 - inset, pos.getZ() + 1 - inset);
	}

	public boolean isEntityBlock() {
		return false;
	}

	public BoundingBox getSelectedBoundingBox(World world, GridVector pos) {
		float inset = 0.0625F;
		return new BoundingBox(pos.getX() + inset, pos.getY(), pos.getZ() + inset, pos.getX() + 1 - inset, pos.getY() + 1, pos.getZ() + 1 - inset);
	}

	public void onNeighborBlockChange(World world, GridVector pos, BlockState2 state, Block neighborBlock) {
		if(!this.isValidPosition(world, pos)) {
			world.destroyBlock(pos, true);
		}
	}

	public int getCheckedValue(BlockState2 state) {
		return state.getValue(age);
	}

	public BlockState2 getStateFromMeta(int meta) {
		return this.getItemBlock().withProperty(age, Integer.valueOf(meta));
	}
}
