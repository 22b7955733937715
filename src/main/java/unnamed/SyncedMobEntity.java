/*
 * A minecart-based entity that displays the command block and carries a SyncedMobController. Its
 * name and last message live in data watcher slots 23 and 24. Those slots are defined in
 * entityInit, written after NBT is read, and copied back into the controller whenever they change,
 * so the slots and the controller agree. Activator rails trigger the controller at most once every
 * four ticks.
 */
package unnamed;

public class SyncedMobEntity extends AbstractMinecart
{

    private final GuiOpenEvent controller;
    /**
     * The ticksExisted value at the last activator-rail trigger; it starts at 0.
     */
    private int lastSyncTick;



    public SyncedMobEntity(World world)
    {
        super(world);
        this.controller = new SyncedMobController(this);
        this.lastSyncTick=0;
    }

    public SyncedMobEntity(World par1World, double xD, double yD, double zD)
    {
        super(par1World, xD, yD, zD);
        this.controller = new SyncedMobController(this);
        this.lastSyncTick=0;
    }

    @Override
    public BlockState2 getDefaultDisplayTile()
    {
        return Blocks.command_block.getItemBlock();
    }

    @Override
    public boolean interact(EntityPlayer entityPlayer)
    {
        this.controller.trySyncTo(entityPlayer);
        return false;
    }

    @Override
    protected void writeEntityToNBT(CompoundTag compound)
    {
        super.writeEntityToNBT(compound);
        // Controller state is saved into the same compound tag as the cart's own data.
        this.controller.writeToNbt(compound);
    }

    @Override
    protected void entityInit()
    {

        super.entityInit();
        this.getDataWatcher().define(23, StringTable2.strings[0x3855 & 0x290]);
        this.getDataWatcher().define(24, StringTable2.strings[0x70b9 & ~0x77ed]);
    }

    @Override
    protected void readEntityFromNBT(CompoundTag tagCompound) {
        super.readEntityFromNBT(tagCompound);
        this.controller.readFromNbt(tagCompound);
        // After loading, the restored name and message are copied into the watcher so the slots
        // match the loaded controller.
        this.getDataWatcher().setValue(23, this.getController().getName3());
        this.getDataWatcher().setValue(24, ComponentJsonAdapter.toJson(this.getController().getLastMessage()));
    }

    @Override
    public EntityType getMinecartType()
    {
        return EntityType.COMMAND_BLOCK;
    }

    @Override
    public void onActivatorRailPass(int x, int y, int z, boolean isActivated)
    {
        if (isActivated)
        {
            // For example, with lastSyncTick at 10, a powered rail at tick 13 is ignored and one
            // at tick 14 triggers. Because lastSyncTick starts at 0, the first trigger needs
            // ticksExisted of at least 4.
            if(this.ticksExisted-this.lastSyncTick>=4){
                this.getController().updatePermissionLevel(this.world);
                this.lastSyncTick = this.ticksExisted;
            }
        }
    }

    @Override
    public void onWatchedValueChanged(int id)
    {
        super.onWatchedValueChanged(id);
        if(id==24){
            // If the JSON in slot 24 cannot be parsed, the error is swallowed and the controller
            // keeps its previous message.
            try{
                controller.setLastMessage(ComponentJsonAdapter.fromJson(this.getDataWatcher().getString(24)));
            } catch (Throwable t){
            }
        }
        else if(id==23){
            controller.setName(this.getDataWatcher().getString(23));
        }
    }

    public GuiOpenEvent getController() {
        return controller;
    }
}
