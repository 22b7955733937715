package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The states of a connection (handshake, play, status query, login) with the packets each state
 * knows. A packet's id is its position in the list of its state and direction, so the order of the
 * registrations below is the wire protocol's and must not change.
 */
public enum ConnectionState
{
    HANDSHAKING(-1),
    PLAY(0),
    STATUS(1),
    LOGIN(2);

    private static final ConnectionState[] BY_ID = new ConnectionState[4];
    private static final Map<Class<? extends Packet>, ConnectionState> STATES_BY_CLASS = Maps.newHashMap();
    private final int id;
    private final Map<PacketDirection, BiMap<Integer, Class<? extends Packet>>> directionMaps = Maps.newEnumMap(PacketDirection.class);

    private ConnectionState(int id)
    {
        this.id = id;
    }

    private ConnectionState register(PacketDirection direction, Class<? extends Packet> packetClass)
    {
        BiMap<Integer, Class<? extends Packet>> map = this.directionMaps.get(direction);

        if (map == null)
        {
            map = HashBiMap.create();
            this.directionMaps.put(direction, map);
        }

        map.put(Integer.valueOf(map.size()), packetClass);
        STATES_BY_CLASS.put(packetClass, this);
        return this;
    }

    /**
     * The packet's id in this state and direction, or null when this state does not know it.
     */
    public Integer getPacketId(PacketDirection direction, Packet packet)
    {
        BiMap<Integer, Class<? extends Packet>> map = this.directionMaps.get(direction);
        return map == null ? null : map.inverse().get(packet.getClass());
    }

    /**
     * A new empty packet of the class with that id, to be read from the wire; null for an unknown
     * id.
     */
    public Packet getPacket(PacketDirection direction, int packetId)
    {
        BiMap<Integer, Class<? extends Packet>> map = this.directionMaps.get(direction);
        Class<? extends Packet> packetClass = map == null ? null : map.get(Integer.valueOf(packetId));

        if (packetClass == null)
        {
            return null;
        }

        try
        {
            return packetClass.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public int getId()
    {
        return this.id;
    }

    /**
     * Null for an id no state has.
     */
    public static ConnectionState byId(int id)
    {
        return id >= -1 && id < BY_ID.length - 1 ? BY_ID[id + 1] : null;
    }

    /**
     * The state in which the packet's class is registered.
     */
    public static ConnectionState fromPacket(Packet packet)
    {
        return STATES_BY_CLASS.get(packet.getClass());
    }

    static
    {
        for (ConnectionState state : values())
        {
            BY_ID[state.id + 1] = state;
        }

        HANDSHAKING.register(PacketDirection.SERVERBOUND, HandshakePacket.class);

        PLAY.register(PacketDirection.CLIENTBOUND, IntValue.class)               // keep alive
            .register(PacketDirection.CLIENTBOUND, SpawnInfo.class)              // join game
            .register(PacketDirection.CLIENTBOUND, ModeSetting.class)            // chat
            .register(PacketDirection.CLIENTBOUND, LongPair.class)               // time
            .register(PacketDirection.CLIENTBOUND, ItemSlot.class)               // equipment
            .register(PacketDirection.CLIENTBOUND, OwnerRef.class)               // spawn position
            .register(PacketDirection.CLIENTBOUND, SpeedInfo.class)              // health
            .register(PacketDirection.CLIENTBOUND, ItemInfo.class)               // respawn
            .register(PacketDirection.CLIENTBOUND, Location.class)               // position and look
            .register(PacketDirection.CLIENTBOUND, ByteValue.class)              // held item
            .register(PacketDirection.CLIENTBOUND, EntityRef.class)              // use bed
            .register(PacketDirection.CLIENTBOUND, ObjectIndex.class)            // animation
            .register(PacketDirection.CLIENTBOUND, EntitySnapshot.class)         // spawn player
            .register(PacketDirection.CLIENTBOUND, CollectItemPacket.class)
            .register(PacketDirection.CLIENTBOUND, SpawnObjectPacket.class)
            .register(PacketDirection.CLIENTBOUND, SpawnLivingEntityPacket.class)
            .register(PacketDirection.CLIENTBOUND, ObjectRecord.class)           // painting
            .register(PacketDirection.CLIENTBOUND, BlockBounds.class)            // experience orb
            .register(PacketDirection.CLIENTBOUND, Velocity.class)
            .register(PacketDirection.CLIENTBOUND, IntArrayPayload.class)        // destroy entities
            .register(PacketDirection.CLIENTBOUND, EntityBase.class)             // entity
            .register(PacketDirection.CLIENTBOUND, FlaggedEntity.class)          // relative move
            .register(PacketDirection.CLIENTBOUND, TimedEntity.class)            // look
            .register(PacketDirection.CLIENTBOUND, ExtendedEntity.class)         // look and relative move
            .register(PacketDirection.CLIENTBOUND, PlacedEntity.class)           // teleport
            .register(PacketDirection.CLIENTBOUND, LinkedEntity.class)           // head look
            .register(PacketDirection.CLIENTBOUND, SlotEntity.class)             // entity status
            .register(PacketDirection.CLIENTBOUND, ReferenceEntry.class)         // attach
            .register(PacketDirection.CLIENTBOUND, ListedEntry.class)            // metadata
            .register(PacketDirection.CLIENTBOUND, ScoredEntity.class)           // effect
            .register(PacketDirection.CLIENTBOUND, CountedEntity.class)          // remove effect
            .register(PacketDirection.CLIENTBOUND, FloatEntry.class)             // experience
            .register(PacketDirection.CLIENTBOUND, GroupedEntry.class)           // attributes
            .register(PacketDirection.CLIENTBOUND, ChunkSnapshot.class)          // chunk data
            .register(PacketDirection.CLIENTBOUND, SectionArray.class)           // multi block change
            .register(PacketDirection.CLIENTBOUND, EntityLink.class)             // block change
            .register(PacketDirection.CLIENTBOUND, BlockRef.class)               // block action
            .register(PacketDirection.CLIENTBOUND, ItemPlacement.class)          // block break animation
            .register(PacketDirection.CLIENTBOUND, ChunkData2.class)             // chunk bulk
            .register(PacketDirection.CLIENTBOUND, BoundedShape.class)           // explosion
            .register(PacketDirection.CLIENTBOUND, RegionFlag.class)             // world effect
            .register(PacketDirection.CLIENTBOUND, NamedEntry.class)             // sound
            .register(PacketDirection.CLIENTBOUND, EntityStats.class)            // particles
            .register(PacketDirection.CLIENTBOUND, ColorLevel.class)             // game state
            .register(PacketDirection.CLIENTBOUND, EntityPosition.class)         // global entity
            .register(PacketDirection.CLIENTBOUND, SlotItemPacket.class)         // open window
            .register(PacketDirection.CLIENTBOUND, WindowIdPacket.class)         // close window
            .register(PacketDirection.CLIENTBOUND, SlotUpdatePacket.class)       // set slot
            .register(PacketDirection.CLIENTBOUND, ItemArrayPacket.class)        // window items
            .register(PacketDirection.CLIENTBOUND, PositionPacket.class)         // window property
            .register(PacketDirection.CLIENTBOUND, ValuePacket.class)            // confirm transaction
            .register(PacketDirection.CLIENTBOUND, PositionedTagsPacket.class)   // sign
            .register(PacketDirection.CLIENTBOUND, ColumnDataPacket.class)       // map
            .register(PacketDirection.CLIENTBOUND, LevelDataPacket.class)        // tile entity
            .register(PacketDirection.CLIENTBOUND, PositionOnlyPacket.class)     // sign editor
            .register(PacketDirection.CLIENTBOUND, StatisticsPacket.class)
            .register(PacketDirection.CLIENTBOUND, PlayerInfoPacket.class)       // player list
            .register(PacketDirection.CLIENTBOUND, PlayerAbilitiesPacket.class)
            .register(PacketDirection.CLIENTBOUND, StringArrayPacket.class)      // tab completion
            .register(PacketDirection.CLIENTBOUND, AuthResponsePacket.class)     // objective
            .register(PacketDirection.CLIENTBOUND, NamedRecord.class)            // score
            .register(PacketDirection.CLIENTBOUND, LabeledSlot.class)            // display slot
            .register(PacketDirection.CLIENTBOUND, ListEntry.class)              // team
            .register(PacketDirection.CLIENTBOUND, PluginMessage.class)          // custom payload
            .register(PacketDirection.CLIENTBOUND, DisconnectPacket.class)
            .register(PacketDirection.CLIENTBOUND, ServerDifficultyPacket.class)
            .register(PacketDirection.CLIENTBOUND, CombatEvent.class)
            .register(PacketDirection.CLIENTBOUND, IndexPacket.class)            // camera
            .register(PacketDirection.CLIENTBOUND, ValueTrack.class)             // world border
            .register(PacketDirection.CLIENTBOUND, TypedPayload.class)           // title
            .register(PacketDirection.CLIENTBOUND, IntValue2.class)              // compression
            .register(PacketDirection.CLIENTBOUND, TexturePair.class)            // list header and footer
            .register(PacketDirection.CLIENTBOUND, UrlEntry.class)               // resource pack
            .register(PacketDirection.CLIENTBOUND, ObjectRef.class)              // entity NBT
            .register(PacketDirection.CLIENTBOUND, BlockActionPacket.class)      // block added or removed
            .register(PacketDirection.CLIENTBOUND, EntityAbsorptionPacket.class);

        PLAY.register(PacketDirection.SERVERBOUND, PacketSpawnId.class)          // keep alive
            .register(PacketDirection.SERVERBOUND, PacketChat.class)
            .register(PacketDirection.SERVERBOUND, PacketEntityEffect.class)     // use entity
            .register(PacketDirection.SERVERBOUND, PacketEntityBase.class)       // on ground
            .register(PacketDirection.SERVERBOUND, PacketMoveDouble.class)       // position
            .register(PacketDirection.SERVERBOUND, PacketMoveFloat.class)        // look
            .register(PacketDirection.SERVERBOUND, PacketMoveFull.class)         // position and look
            .register(PacketDirection.SERVERBOUND, PacketEntityOption.class)     // digging
            .register(PacketDirection.SERVERBOUND, PacketParticle.class)         // block placement
            .register(PacketDirection.SERVERBOUND, PacketShort.class)            // held item
            .register(PacketDirection.SERVERBOUND, PacketEmpty.class)            // swing
            .register(PacketDirection.SERVERBOUND, PacketEntityUse.class)        // entity action
            .register(PacketDirection.SERVERBOUND, PacketPlayerAbilities.class)  // steer vehicle
            .register(PacketDirection.SERVERBOUND, PacketByte.class)             // close window
            .register(PacketDirection.SERVERBOUND, PacketSetSlot.class)          // click window
            .register(PacketDirection.SERVERBOUND, ToolStatePacket.class)        // confirm transaction
            .register(PacketDirection.SERVERBOUND, SlotItemPacket2.class)        // creative slot
            .register(PacketDirection.SERVERBOUND, BytePair.class)               // enchant item
            .register(PacketDirection.SERVERBOUND, QuadItems.class)              // sign
            .register(PacketDirection.SERVERBOUND, StateFlags.class)             // abilities
            .register(PacketDirection.SERVERBOUND, ChatMessage.class)            // tab completion
            .register(PacketDirection.SERVERBOUND, NamedSlot.class)              // client settings
            .register(PacketDirection.SERVERBOUND, ItemHolder.class)             // client status
            .register(PacketDirection.SERVERBOUND, RawPayload.class)             // custom payload
            .register(PacketDirection.SERVERBOUND, UuidRef.class)                // spectate
            .register(PacketDirection.SERVERBOUND, TitledContent.class);         // resource pack status

        STATUS.register(PacketDirection.SERVERBOUND, EmptyMessage.class)         // request
              .register(PacketDirection.SERVERBOUND, LongValue.class)            // ping
              .register(PacketDirection.CLIENTBOUND, JsonPayload.class)          // response
              .register(PacketDirection.CLIENTBOUND, LongPacket.class);          // pong

        LOGIN.register(PacketDirection.CLIENTBOUND, PacketTileEntity.class)      // disconnect
             .register(PacketDirection.CLIENTBOUND, PacketEncryptionRequest.class)
             .register(PacketDirection.CLIENTBOUND, PacketLoginSuccess.class)
             .register(PacketDirection.CLIENTBOUND, PacketVarInt.class)          // compression
             .register(PacketDirection.SERVERBOUND, LoginStartPacket.class)
             .register(PacketDirection.SERVERBOUND, EncryptionResponsePacket.class);
    }
}
