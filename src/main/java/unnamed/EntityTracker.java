/*
 * Keeps one tracking entry per entity id for a server world and decides which players each entity
 * is offered to. trackEntity picks a range and update interval from the entity's type, then
 * registers an entry through addTrackedEntity. updatePlayers is the recurring pass: it ticks every
 * entry against the world's player list, then refreshes players whose own entry asked for a full
 * sync. The entry set and the id map hold the same entries and are kept in step on add and remove.
 * Other calls either look up an entry by id to send a packet or walk the set to add or drop one
 * player.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityTracker
{
    private static final Logger LOGGER = LogManager.getLogger();
    private final WorldServer world;
    /**
     * Walked by every per-player and per-tick pass. Every entry here is also stored in entriesById
     * under its entity's id.
     */
    private final Set<EntityTracker2> trackedEntries = Sets.newHashSet();
    private final IntHashMap<EntityTracker2> entriesById = new IntHashMap();
    /**
     * Upper bound on any tracking range. It is read once from the player list at construction.
     */
    private final int maxTrackingRange;

    public EntityTracker(WorldServer par1WorldServer)
    {
        this.world = par1WorldServer;
        this.maxTrackingRange = par1WorldServer.getWorldHost().getPlayerList().getMaxTrackingDistance();
    }

    /**
     * Registers with the boolean flag set to false.
     */
    public void addTrackedEntity(Entity par1Entity, int par2, int interval){
        this.addTrackedEntity(par1Entity, par2, interval, false);
    }

    /**
     * par2 is the tracking range and interval is the update interval; the boolean goes straight to
     * the new entry. Each entity id may be registered only once.
     */
    public void addTrackedEntity(Entity par1Entity, int par2, int interval, boolean par3)
    {
        // A requested range above the maximum is cut down. For example, a player's request of 512
        // with a maximum of 160 becomes 160.
        if (par2 > this.maxTrackingRange)
        {
            par2 = this.maxTrackingRange;
        }

        try
        {
            // A second registration under the same id throws here. The catch below turns that into
            // a logged crash report instead of an error for the caller.
            if (this.entriesById.containsKey(par1Entity.getEntityId()))
            {
                throw new IllegalStateException(StringTable5.strings[~0x1d3f & 0x3f4]);
            }
            EntityTracker2 tracke = new EntityTracker2(par1Entity, par2, interval, par3);
            // The entry is put into both collections before addPlayers runs, so the two stay in
            // step. addPlayers then offers the entity to every player currently in the world.
            this.trackedEntries.add(tracke);
            this.entriesById.put(par1Entity.getEntityId(), tracke);
            tracke.addPlayers(this.world.playerEntities);
        }

        catch (Throwable throwable)
        {
            // Any failure during registration, including the duplicate check above, is gathered
            // into a crash report. The report records the range, the interval and the entity's
            // details.
            CrashReport c = CrashReport.createFrom(throwable, StringTable5.strings[~0x2932 & 0x2d1]);
            DebugReport crashreportcategory = c.addCategory(StringTable5.strings[0x22e2 & 0x3ce]);
            crashreportcategory.addEntry(StringTable5.strings[~0x1c34 & 0x2c3], par2 + StringTable5.strings[0x13cf & ~0x3d3b]);
            crashreportcategory.addSection(StringTable5.strings[~0x3d3a & 0x36dd], new TrackerErrorMessage(this, interval));
            par1Entity.addEntityCrashInfo(crashreportcategory);
            DebugReport crashreportcategory1 = c.addCategory(StringTable5.strings[~0x5d21 & 0xfc6]);
            // Reads the entry already stored under this id. In the duplicate case, this adds the
            // details of the entity that was registered first.
            this.entriesById.get(par1Entity.getEntityId()).trackedEntity.addEntityCrashInfo(crashreportcategory1);

            try
            {
                // The report is wrapped and caught at once, so it is logged with its stack trace
                // and the caller sees no exception.
                throw new WrappedException(c);
            }
            catch (WrappedException wrapped)
            {
                LOGGER.error(StringTable5.strings[0x3c7 & 0x2c7], wrapped);
            }
        }
    }

    /**
     * The first matching type test chooses the range and interval, so the order of the tests
     * matters. An entity matching none of the tests is not tracked at all. For example, an Arrow
     * gets range 64 and interval 20.
     */
    public void trackEntity(Entity par1Entity){
        if (par1Entity instanceof Player){
            // Once the player's own entry exists, every other entry is offered to that player so
            // it learns of entities already tracked. The player's own entry is skipped.
            this.addTrackedEntity(par1Entity, 512, 2);
            Player entityplayermp1 = (Player) par1Entity;
            Iterator iterator = this.trackedEntries.iterator();

            while (iterator.hasNext())
            {
                EntityTracker2 tracke = (EntityTracker2) iterator.next();

                if (tracke.trackedEntity != entityplayermp1)
                {
                    tracke.updatePlayer(entityplayermp1);
                }
            }
        }
        else if (par1Entity instanceof FishHook){
            this.addTrackedEntity(par1Entity, 64, 5, true);
        }
        else if (par1Entity instanceof Arrow){
            this.addTrackedEntity(par1Entity, 64, 20, false);
        }
        else if (par1Entity instanceof ThrownSnowball){
            this.addTrackedEntity(par1Entity, 64, 10, false);
        }
        else if (par1Entity instanceof ThrownFireball){
            this.addTrackedEntity(par1Entity, 64, 10, false);
        }
        else if (par1Entity instanceof ThrownPotion3){
            this.addTrackedEntity(par1Entity, 64, 10, true);
        }
        else if (par1Entity instanceof ThrownDamageEntity){
            this.addTrackedEntity(par1Entity, 64, 10, true);
        }
        else if (par1Entity instanceof HomingEntity){
            this.addTrackedEntity(par1Entity, 64, 4, true);
        }
        else if (par1Entity instanceof EggProjectile){
            this.addTrackedEntity(par1Entity, 64, 10, true);
        }
        else if (par1Entity instanceof ThrownPotion){
            this.addTrackedEntity(par1Entity, 64, 10, true);
        }
        else if (par1Entity instanceof ThrownXpBottleEntity){
            this.addTrackedEntity(par1Entity, 64, 10, true);
        }
        else if (par1Entity instanceof EntityXpOrb){
            this.addTrackedEntity(par1Entity, 64, 10, true);
        }
        else if (par1Entity instanceof Container){
            this.addTrackedEntity(par1Entity, 64, 20, true);
        }
        else if (par1Entity instanceof AbstractMinecart){
            this.addTrackedEntity(par1Entity, 80, 3, true);
        }
        else if (par1Entity instanceof RowBoat){
            this.addTrackedEntity(par1Entity, 80, 3, true);
        }
        else if (par1Entity instanceof SquidEntity){
            this.addTrackedEntity(par1Entity, 64, 3, true);
        }
        else if (par1Entity instanceof EntityWither){
            this.addTrackedEntity(par1Entity, 80, 3, false);
        }
        else if (par1Entity instanceof HangingFlyer){
            this.addTrackedEntity(par1Entity, 80, 3, false);
        }
        else if (par1Entity instanceof DragonEntity){
            this.addTrackedEntity(par1Entity, 160, 3, true);
        }
        else if (par1Entity instanceof Animal){
            this.addTrackedEntity(par1Entity, 80, 3, true);
        }
        else if (par1Entity instanceof PrimedTnt){
            this.addTrackedEntity(par1Entity, 160, 10, true);
        }
        else if (par1Entity instanceof EntityFallingBlock){
            this.addTrackedEntity(par1Entity, 160, 20, true);
        }
        else if (par1Entity instanceof HangingEntity){
            // Integer.MAX_VALUE is the interval value that TrackerErrorMessage singles out in its
            // crash text.
            this.addTrackedEntity(par1Entity, 160, Integer.MAX_VALUE, false);
        }
        else if (par1Entity instanceof SlottedEntity){
            this.addTrackedEntity(par1Entity, 160, 3, true);
        }
        else if (par1Entity instanceof ExperienceOrb){
            this.addTrackedEntity(par1Entity, 160, 20, true);
        }
        else if (par1Entity instanceof BlockPlacingEntity){
            this.addTrackedEntity(par1Entity, 256, Integer.MAX_VALUE, false);
        }

    }

    /**
     * A departing player is first removed from every entry's viewers. Then the entity's own entry,
     * if there is one, is dropped from both collections and cleared of all its players. For an id
     * that was never registered, only the first step has any effect.
     */
    public void untrackEntity(Entity par1Entity)
    {
        if (par1Entity instanceof Player)
        {
            Player entityplayermp1 = (Player)par1Entity;
            Iterator iterator = this.trackedEntries.iterator();

            while (iterator.hasNext())
            {
                EntityTracker2 tracke = (EntityTracker2)iterator.next();
                tracke.removePlayer(entityplayermp1);
            }
        }

        EntityTracker2 tracke1 = this.entriesById.remove(par1Entity.getEntityId());

        if (tracke1 != null)
        {
            this.trackedEntries.remove(tracke1);
            tracke1.removeAllPlayers();
        }
    }

    /**
     * Runs in two passes. First every entry ticks against the current player list, and players
     * whose entries set needsFullSync are collected. Only after all entries have ticked is each
     * collected player offered every other entry.
     */
    public void updatePlayers()
    {
        List arraylist = Lists.newArrayList();
        Iterator iterator = this.trackedEntries.iterator();

        while (iterator.hasNext())
        {
            EntityTracker2 tracke = (EntityTracker2)iterator.next();
            tracke.tick(this.world.playerEntities);

            if (tracke.needsFullSync && tracke.trackedEntity instanceof Player)
            {
                arraylist.add((Player)tracke.trackedEntity);
            }
        }

        for (int i = 0; i < arraylist.size(); ++i){
            Player entityplayermp = (Player)arraylist.get(i);
            Iterator iterator1 = this.trackedEntries.iterator();

            while (iterator1.hasNext()){
                EntityTracker2 tracke1 = (EntityTracker2)iterator1.next();

                if (tracke1.trackedEntity != entityplayermp){
                    tracke1.updatePlayer(entityplayermp);
                }
            }
        }
    }

    /**
     * For the player's own entry, the entry is offered again to all world players. For every other
     * entry, only this player is checked again.
     */
    public void refreshPlayer(Player player)
    {
        for(EntityTracker2 entry : this.trackedEntries){
            if(entry.trackedEntity==player){
                entry.addPlayers(this.world.playerEntities);
            }
            else{
                entry.updatePlayer(player);
            }
        }
    }

    /**
     * Calls stopTracking for this player on every entry. Unlike untrackEntity, it leaves the
     * player's own entry registered.
     */
    public void removePlayer(Player player)
    {

        for(EntityTracker2 entry : this.trackedEntries){
            entry.stopTracking(player);
        }
    }

    /**
     * Checks the player again only against entities whose stored chunk coordinates equal this
     * chunk's, skipping the player's own entry.
     */
    public void refreshNearby(Player player, Chunk chunk)
    {

        for(EntityTracker2 entry : this.trackedEntries){
            if(entry.trackedEntity!=player && entry.trackedEntity.chunkCoordX==chunk.xPosition && entry.trackedEntity.chunkCoordZ==chunk.zPosition){
                entry.updatePlayer(player);
            }
        }
    }

    /**
     * Sends to the entry's current watchers only. An entity with no entry gets nothing sent and
     * raises no error.
     */
    public void sendPacket(Entity entity, Packet packet)
    {
        EntityTracker2 tracke1 = (EntityTracker2)this.entriesById.get(entity.getEntityId());

        if (tracke1 != null){
            tracke1.sendToTracking(packet);
        }
    }

    /**
     * Uses the same lookup as sendPacket, but sends through the entry's sendToTrackingAndSelf.
     */
    public void sendRemovalPacket(Entity entity, Packet packet)
    {
        EntityTracker2 tracke1 = (EntityTracker2)this.entriesById.get(entity.getEntityId());

        if (tracke1 != null){
            tracke1.sendToTrackingAndSelf(packet);
        }
    }

}
