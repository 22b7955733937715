/*
 * Defines the skull block. It is a small box whose bounds follow its facing, with a
 * SkullTileEntity holding the skull type and profile. Facing and a powered flag are packed into
 * metadata. Two lazily built BlockPatterns, one of soul sand and air and one also needing type-1
 * skulls, let canPlaceSkull test a placement. trySpawnWither replaces a matched structure with an
 * EntityWither. onBlockAdded emits the skull item only while powered is false, and
 * getPlayerStrength sets powered for creative players before the parent runs.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Iterator;
import java.util.Random;

public class WitherBlock extends BlockBase {
	
   /**
    * Stored in metadata bit 8; set for creative players and on the heads of a matched structure.
    */
   public static final BooleanProperty powered = BooleanProperty.create(ClientStringTable.strings[0x53d6 & 0x5d6]);
   /**
    * Stored in the low three bits of metadata.
    */
   public static final EnumProperty facing = EnumProperty.createAll(NameTable.strings[0xfe & 0x68bb]);
   /**
    * Built on first use by getWitherPattern and cached after that.
    */
   private BlockPattern witherPattern;
   private BlockPattern golemPattern;
   private static final Predicate<CachedBlockInfo> skullPredicate = new SkullPredicate();

   protected WitherBlock() {
      super(Material.AIR_PASSABLE);
      this.setItemBlock(this.stateContainer.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(powered, Boolean.valueOf(false)));
      this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
   }

   @Override
   public String getLocalizedName() {
      return I18n.translate(ClientStringTable.strings[~0x3603 & 0x1d5]);
   }

   @Override
   public boolean isEntityBlock() {
      return false;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public void onNeighborChange(IBlockAccess reader, GridVector pos) {
      // Wall facings place the box against the far half of the cell (NORTH spans z 0.5 to 1); any
      // other facing uses the floor box.
      switch(reader.getBlockState(pos).getValue(facing)) {
      case NORTH:
         this.setBlockBounds(0.25F, 0.25F, 0.5F, 0.75F, 0.75F, 1.0F);
         break;
      case SOUTH:
         this.setBlockBounds(0.25F, 0.25F, 0.0F, 0.75F, 0.75F, 0.5F);
         break;
      case WEST:
         this.setBlockBounds(0.5F, 0.25F, 0.25F, 1.0F, 0.75F, 0.75F);
         break;
      case EAST:
         this.setBlockBounds(0.0F, 0.25F, 0.25F, 0.5F, 0.75F, 0.75F);
         break;
      default:
         this.setBlockBounds(0.25F, 0.0F, 0.25F, 0.75F, 0.5F, 0.75F);
      }

   }

   @Override
   public Item createNewTileEntity(BlockState2 state, Random rand, int fortune) {
      return Items.SKULL;
   }

   @Override
   public Item createTileEntity(World loc, GridVector pos) {
      return Items.SKULL;
   }

   @Override
   public void dropWithChance(World loc, GridVector pos, BlockState2 state, float chance, int fortune) {
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      // meta & 7 is the facing index and bit 8 sets powered; meta 10 gives facing index 2 with
      // powered true.
      return this.getItemBlock().withProperty(facing, Direction.byIndex(meta & 7)).withProperty(powered, Boolean.valueOf((meta & 8) > 0));
   }

   @Override
   public int getCheckedValue(BlockState2 state) {
      int i = 0;
      // Reverses getStateFromMeta.
      i |= state.getValue(facing).getIndex();
      if(state.getValue(powered).booleanValue()) {
         i |= 8;
      }

      return i;
   }

   @Override
   protected StateDefinition createBlockState() {
      return new StateDefinition(this, facing, powered);
   }

   @Override
   public TileEntity createContainer(World loc, int meta) {
      return new SkullTileEntity();
   }

   @Override
   public int getDirectPower(World world, GridVector pos) {
      TileEntity itileentity = world.getTileEntity(pos);
      // Reports the skull type when a SkullTileEntity is present, else the parent value;
      // onBlockAdded uses it as the item damage.
      return itileentity instanceof SkullTileEntity?((SkullTileEntity)itileentity).getSkullType():super.getDirectPower(world, pos);
   }

   @Override
   public BlockState2 onBlockPlaced(World loc, GridVector pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
      // Facing comes from the placer's horizontal facing, not the clicked side; the parameter
      // named facing hides the static field, hence WitherBlock.facing.
      return this.getItemBlock().withProperty(WitherBlock.facing, placer.getHorizontalFacing()).withProperty(powered, Boolean.valueOf(false));
   }

   @Override
   public void getPlayerStrength(World loc, GridVector pos, BlockState2 state, EntityPlayer playerIn) {
      // in creative mode the skull is flagged so that breaking it drops nothing
      if(playerIn.abilities.creativeMode) {
         state = state.withProperty(powered, Boolean.valueOf(true));
         // The state is stored with flag 4 before the parent call, which then receives the updated
         // state.
         loc.setBlockState(pos, state, 4);
      }

      super.getPlayerStrength(loc, pos, state, playerIn);
   }

   @Override
   public BoundingBox getCollisionBox(World loc, GridVector pos, BlockState2 state) {
      // Refreshes the shared bounds from this position's facing before the parent builds the box
      // from them.
      this.onNeighborChange(loc, pos);
      return super.getCollisionBox(loc, pos, state);
   }

   @Override
   public void onBlockAdded(World loc, GridVector pos, BlockState2 state) {
      // Runs on the server only.
      if(!loc.isRemote) {
         if(!state.getValue(powered).booleanValue()) {
            TileEntity tileEntity = loc.getTileEntity(pos);
            if(tileEntity instanceof SkullTileEntity) {
               SkullTileEntity tileentityskull = (SkullTileEntity)tileEntity;
               ItemStack itemstack = new ItemStack(Items.SKULL, 1, this.getDirectPower(loc, pos));
               // Only type 3 with a non-null profile gets a tag, with the profile written into a
               // nested compound under a table key.
               if(tileentityskull.getSkullType() == 3 && tileentityskull.getProfile() != null) {
                  itemstack.setTag(new CompoundTag());
                  CompoundTag nbttagcompound = new CompoundTag();
                  ProfileNbt.profileToNbt(nbttagcompound, tileentityskull.getProfile());
                  itemstack.getTagValue().put(ColorPalette.strings[0x249 & ~0x7ef6], nbttagcompound);
               }

               spawnDefaultParticles(loc, pos, itemstack);
            }
         }

         super.onBlockAdded(loc, pos, state);
      }

   }

   protected BlockPattern getGolemPattern() {
      if(this.golemPattern == null) {
         // Three rows taken from string tables, where '#' matches soul sand and '~' matches air.
         this.golemPattern = PatternBuilder.create().aisle(new String[]{ClientStringTable.strings[0xa61 & 0x61], NameTable.strings[0x43a6 & 0x5f6], StringTable.strings[0x41e7 & 0x67f]}).where('#', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.SOUL_SAND))).where('~', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.AIR))).build();
      }

      return this.golemPattern;
   }

   protected BlockPattern getWitherPattern() {
      if(this.witherPattern == null) {
         // Like the golem pattern, but '^' positions must pass skullPredicate.
         this.witherPattern = PatternBuilder.create().aisle(new String[]{ClientStringTable.strings[0x9f5 & 0x43d5], NameTable.strings[0x9e6 & 0x65ae], StringTable.strings[0x4067 & ~0x7e88]}).where('#', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.SOUL_SAND))).where('^', skullPredicate).where('~', CachedBlockInfo.predicateOf(BlockStatePredicate.of(Blocks.AIR))).build();
      }

      return this.witherPattern;
   }

   public boolean canPlaceSkull(World loc, GridVector pos, ItemStack stack) {
      // Checks in order: damage 1, y at least 2, not peaceful, server side, then a golem pattern
      // match at pos.
      return stack.getRawDamage() != 1?false:(pos.getY() < 2?false:(loc.getDifficulty() == Difficulty.PEACEFUL?false:!loc.isRemote && this.getGolemPattern().find(loc, pos) != null));
   }

   public void trySpawnWither(World loc, GridVector pos, SkullTileEntity te) {
      // Uses the same guards as canPlaceSkull, but on the tile entity's skull type.
      if(te.getSkullType() == 1 && pos.getY() >= 2 && loc.getDifficulty() != Difficulty.PEACEFUL && !loc.isRemote) {
         BlockPattern blockpattern = this.getWitherPattern();
         PatternMatch blockpattern$patternhelper = blockpattern.find(loc, pos);
         if(blockpattern$patternhelper != null) {
            // Sets powered with flag 2 on the three top-row heads (columns 0 to 2, row 0) before
            // the area is cleared.
            for(int i = 0; i < 3; ++i) {
               CachedBlockInfo headInfo = blockpattern$patternhelper.getInfo(i, 0, 0);
               loc.setBlockState(headInfo.getPos(), headInfo.getBlockState().withProperty(powered, Boolean.valueOf(true)), 2);
            }

            // Sets every position in the pattern's width by height to air with flag 2.
            for(int j = 0; j < blockpattern.getWidth(); ++j) {
               for(int k = 0; k < blockpattern.getHeight(); ++k) {
                  CachedBlockInfo bodyInfo = blockpattern$patternhelper.getInfo(j, k, 0);
                  loc.setBlockState(bodyInfo.getPos(), Blocks.AIR.getItemBlock(), 2);
               }
            }

            // blockpos1, the middle head, anchors the particles; blockpos2, at column 1 row 2,
            // places the wither 0.55 above that block.
            GridVector blockpos1 = blockpattern$patternhelper.getInfo(1, 0, 0).getPos();
            EntityWither entitywither = new EntityWither(loc);
            GridVector blockpos2 = blockpattern$patternhelper.getInfo(1, 2, 0).getPos();
            // Yaw is 0 when the pattern faces along the X axis, otherwise 90.
            entitywither.setLocationAndAngles((double)blockpos2.getX() + 0.5D, (double)blockpos2.getY() + 0.55D, (double)blockpos2.getZ() + 0.5D, blockpattern$patternhelper.getForwardFacing().getAxis() == Axis.X?0.0F:90.0F, 0.0F);
            entitywither.renderYawOffset = blockpattern$patternhelper.getForwardFacing().getAxis() == Axis.X?0.0F:90.0F;
            entitywither.startInvulnerability();
            // Each player within 50 blocks on each axis of the wither's box gets the stat.
            Iterator iterator = loc.getEntitiesWithinAABB(EntityPlayer.class, entitywither.getBoundingBox().grow(50.0D, 50.0D, 50.0D)).iterator();

            while(iterator.hasNext()) {
              EntityPlayer entityplayer = (EntityPlayer)iterator.next();
              entityplayer.addStat(Achievements.SPAWN_WITHER);
            }

            loc.spawnEntity(entitywither);

            int i1;
            for(i1 = 0; i1 < 120; ++i1) {
               // Spreads 120 particles over x..x+1, y−2..y+1.9 and z..z+1 around the middle head.
               loc.spawnParticle(ParticleType.SNOWBALL, (double)blockpos1.getX() + loc.rand.nextDouble(), (double)(blockpos1.getY() - 2) + loc.rand.nextDouble() * 3.9D, (double)blockpos1.getZ() + loc.rand.nextDouble(), 0.0D, 0.0D, 0.0D, new int[0]);
            }

            // A second pass over the same area sets air using the setBlockState overload without a
            // flag.
            for(i1 = 0; i1 < blockpattern.getWidth(); ++i1) {
               for(int j1 = 0; j1 < blockpattern.getHeight(); ++j1) {
                  CachedBlockInfo blockworldstate1 = blockpattern$patternhelper.getInfo(i1, j1, 0);
                  loc.setBlockState(blockworldstate1.getPos(), Blocks.AIR.getItemBlock());
               }
            }

         }
      }
   }
   
}
