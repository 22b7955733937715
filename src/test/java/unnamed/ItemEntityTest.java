package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A dropped item whose stack has not arrived yet (as on the client before its metadata) still answers. */
class ItemEntityTest {
    @Test
    void itemEntityWithoutStackLogsAndAnswersStone(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        Container item = new Container(world, 0, 64, 0);
        assertSame(Item.fromKey(Blocks.STONE), item.getItem().getItem());
        world.getSaveHandler().closeSession();
    }

    /** A player who opens a chest counts as one viewer of it, so its lid opens. */
    @Test
    void openingAChestCountsItsViewer(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        GridVector pos = new GridVector(0, 10, 0);
        world.setBlockState(pos, Blocks.chest.getItemBlock());
        ChestEntity chest = (ChestEntity) world.getTileEntity(pos);
        Player player = player(world, dir);
        new ContainerChest(player.inventory, chest, player);
        assertEquals(1, chest.viewerCount);
        world.getSaveHandler().closeSession();
    }

    /** A double chest, laid out east-west or north-south, plays one open sound, from its west or north half. */
    @Test
    void doubleChestPlaysOneOpenSound(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        Player player = player(world, dir);
        List<Double> soundsAt = new ArrayList<>(); // x and z of each sound
        world.addEventListener((WorldEventListener) Proxy.newProxyInstance(WorldEventListener.class.getClassLoader(),
            new Class<?>[] {WorldEventListener.class}, (proxy, method, args) -> {
                if (method.getName().equals("playSoundAt")) {
                    soundsAt.add((Double) args[1]);
                    soundsAt.add((Double) args[3]);
                }
                return null;
            }));
        for (GridVector second : new GridVector[] {new GridVector(1, 10, 0), new GridVector(5, 10, 1)}) {
            GridVector first = second.getX() == 1 ? new GridVector(0, 10, 0) : new GridVector(5, 10, 0);
            world.setBlockState(first, Blocks.chest.getItemBlock());
            world.setBlockState(second, Blocks.chest.getItemBlock());
            for (GridVector pos : new GridVector[] {first, second}) {
                ((ChestEntity) world.getTileEntity(pos)).openInventory(player);
            }
            for (GridVector pos : new GridVector[] {first, second}) {
                ((ChestEntity) world.getTileEntity(pos)).tick();
            }
        }
        // Each from the middle of its pair.
        assertEquals(List.of(1.0, 0.5, 5.5, 1.0), soundsAt);
        world.getSaveHandler().closeSession();
    }

    /** Items merged into a plain inventory (a villager's pickup) top up a matching stack before an earlier empty slot. */
    @Test
    void mergedItemsTopUpAMatchingStackFirst() {
        Bootstrap2.initialize();
        BasicContainer inventory = new BasicContainer("'ItemEntityTest.inventory'", false, 2);
        inventory.setInventorySlotContents(1, new ItemStack(Items.potato, 5));
        assertNull(inventory.mergeStack(new ItemStack(Items.potato, 7)));
        assertNull(inventory.getStackInSlot(0));
        assertEquals(12, inventory.getStackInSlot(1).count);
    }

    /** A survival player's click on an enchanting table's first offer, as the server handles it, enchants the book for a level and a lapis. */
    @Test
    void enchantingTableAppliesTheChosenOffer(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        Player player = player(world, dir);
        player.experienceLevel = 30;
        EnchantmentContainer table = new EnchantmentContainer(player.inventory, world, new GridVector(0, 4, 0));
        table.tableInventory.setInventorySlotContents(1, new ItemStack(Items.DYE, 3, DyeColor.BLUE.getDyeDamage()));
        table.tableInventory.setInventorySlotContents(0, new ItemStack(Items.book));
        assertTrue(table.canUseButton(player, 0));
        assertSame(Items.ENCHANTED_BOOK, table.tableInventory.getStackInSlot(0).getItem());
        assertEquals(29, player.experienceLevel);
        assertEquals(2, table.tableInventory.getStackInSlot(1).count);
        world.getSaveHandler().closeSession();
    }

    /** A boat used on the side of a wall is not put into a block above the one clicked, only onto air. */
    @Test
    void boatIsNotPutInsideABlock(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        world.setBlockState(new GridVector(0, 5, 2), Blocks.STONE.getItemBlock());
        world.setBlockState(new GridVector(0, 6, 2), Blocks.STONE.getItemBlock());
        Player player = player(world, dir);
        player.setLocationAndAngles(0.5, 4, 0.5, 0, 0); // on the ground, looking at the wall's lower block
        ItemStack boat = new ItemStack(Items.BOAT);
        boat.getItem().updateStack(boat, world, player);
        assertTrue(world.getEntitiesWithinAABB(RowBoat.class, new BoundingBox(-5, 0, -5, 5, 20, 5)).isEmpty());
        assertEquals(1, boat.count);
        // With the block above gone, the boat is put on top of the wall.
        world.setBlockState(new GridVector(0, 6, 2), Blocks.AIR.getItemBlock());
        boat.getItem().updateStack(boat, world, player);
        assertEquals(1, world.getEntitiesWithinAABB(RowBoat.class, new BoundingBox(-5, 0, -5, 5, 20, 5)).size());
        world.getSaveHandler().closeSession();
    }

    /** A painting stays while an item lies in front of it; a block put in front of it breaks it. */
    @Test
    void paintingNeedsRoomFromBlocksNotEntities(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        world.setBlockState(new GridVector(0, 10, 1), Blocks.STONE.getItemBlock());
        Painting painting = new Painting(world, new GridVector(0, 10, 0), Direction.NORTH);
        assertTrue(painting.canPlace());
        world.spawnEntity(new Container(world, painting.posX, painting.posY - 0.1, painting.posZ));
        assertTrue(painting.canPlace());
        world.setBlockState(new GridVector(0, 10, 0), Blocks.STONE.getItemBlock());
        assertFalse(painting.canPlace());
        world.getSaveHandler().closeSession();
    }

    /** A survival player breaks an armour stand with two quick punches, a creative one with one; an adventure player may not. */
    @Test
    void survivalPlayerBreaksAnArmourStand(@TempDir Path dir) throws Exception {
        WorldServer world = WorldSaveTest.flatWorld(dir.toFile());
        world.setWorldTime(100); // past the stand's 5-tick window, so a first punch only counts
        Player player = player(world, dir);
        SlottedEntity stand = new SlottedEntity(world, 0.5, 4, 0.5);
        world.spawnEntity(stand);
        // A player's hit, with the damage type the stand reads for one.
        DamageSource punch = new EntityDamageSource(NbtKeysT.strings[0x70df & 0xa4d], player);
        GameMode.ADVENTURE.applyTo(player.abilities);
        stand.attackEntityFrom(punch, 1.0F);
        stand.attackEntityFrom(punch, 1.0F);
        assertFalse(stand.isDead);
        GameMode.SURVIVAL.applyTo(player.abilities);
        stand.attackEntityFrom(punch, 1.0F);
        assertFalse(stand.isDead);
        stand.attackEntityFrom(punch, 1.0F);
        assertTrue(stand.isDead);
        // A creative player removes one at the first punch, and nothing drops.
        SlottedEntity other = new SlottedEntity(world, 20.5, 4, 0.5);
        world.spawnEntity(other);
        GameMode.CREATIVE.applyTo(player.abilities);
        other.attackEntityFrom(punch, 1.0F);
        assertTrue(other.isDead);
        assertTrue(world.getEntitiesWithinAABB(Container.class, new BoundingBox(15, 0, -5, 25, 20, 5)).isEmpty());
        world.getSaveHandler().closeSession();
    }

    /** A player in the world, with what a player reads: the client core, its modules, the server's worlds. */
    static Player player(WorldServer world, Path dir) throws Exception {
        GameClient client = OptionsAndStatsTest.client(dir.toFile());
        client.context = new ClientCore(client);
        client.context.session = new RenderUtil(client);
        client.context.session.inputHandler = new ModuleManager();
        client.context.session.inputHandler.init();
        world.getWorldHost().worldServers = new WorldServer[] {world};
        return new Player(world.getWorldHost(), world, new GameProfile(UUID.randomUUID(), "Player"), new BlockDigger(world));
    }
}
