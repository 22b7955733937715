package unnamed;

/**
 * A jukebox: a record item put in plays; using the jukebox again ejects the record and stops the
 * music. HAS_RECORD is what the block shows.
 */
public class JukeboxBlock extends BlockBase {
    public static final BooleanProperty hasRecord = BooleanProperty.create("'JukeboxBlock.has_record'");

    protected JukeboxBlock() {
        super(Material.WOOD, MapColor.DIRT);
        this.setItemBlock(this.stateContainer.getDefaultState().withProperty(hasRecord, Boolean.FALSE));
        this.setCreativeTab(CreativeTab.BASIC);
    }

    @Override
    public boolean onBlockActivated(World world, GridVector pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        if (((Boolean) state.getValue(hasRecord)).booleanValue()) {
            this.dropRecord(world, pos, state);
            state = state.withProperty(hasRecord, Boolean.FALSE);
            world.setBlockState(pos, state, 2);
            return true;
        } else {
            return false;
        }
    }

    public void insertRecord(World world, GridVector pos, BlockState2 state, ItemStack record) {
        if (!world.isRemote) {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof TileEntityJukebox) {
                ((TileEntityJukebox) tileEntity).setRecord(new ItemStack(record.getItem(), 1, record.getRawDamage()));
                world.setBlockState(pos, state.withProperty(hasRecord, Boolean.TRUE), 2);
            }
        }
    }

    /**
     * Stops the music (event 1005 with no record) and drops the record.
     */
    private void dropRecord(World world, GridVector pos, BlockState2 state) {
        if (!world.isRemote) {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof TileEntityJukebox) {
                TileEntityJukebox jukebox = (TileEntityJukebox) tileEntity;
                ItemStack record = jukebox.getRecord();

                if (record != null) {
                    world.playEvent(1005, pos, 0);
                    jukebox.setRecord(null);
                    spawnDefaultParticles(world, pos, record.copy());
                }
            }
        }
    }

    @Override
    public void onBlockAdded(World world, GridVector pos, BlockState2 state) {
        this.dropRecord(world, pos, state);
        super.onBlockAdded(world, pos, state);
    }

    /**
     * The record itself is dropped separately; the jukebox drops as usual.
     */
    @Override
    public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
        if (!world.isRemote) {
            super.dropWithChance(world, pos, state, chance, 0);
        }
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        return new TileEntityJukebox();
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return this.getItemBlock().withProperty(hasRecord, Boolean.valueOf(meta > 0));
    }

    @Override
    public int getCheckedValue(BlockState2 state) {
        return ((Boolean) state.getValue(hasRecord)).booleanValue() ? 1 : 0;
    }

    @Override
    protected StateDefinition createBlockState() {
        return new StateDefinition(this, hasRecord);
    }
}
