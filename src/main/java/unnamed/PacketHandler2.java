/*
 * Declares a second handler with one visit overload for each incoming packet or data type it
 * accepts. A caller passes an object to the overload chosen by that object's static type, so the
 * choice is made at compile time, not at run time. Every overload is abstract, so an
 * implementation must supply them all, and adding a type here forces each implementing class to
 * change. Several overloads take closely related types, and each one is distinct only by its
 * parameter class.
 */
package unnamed;

/**
 * Extends PacketHandler so that an implementation can be passed wherever a packet's accept expects
 * the generic type and is then downcast.
 */
public interface PacketHandler2 extends PacketHandler
{
    /**
     * Because these overloads differ only by parameter type, calling visit with a bare null does
     * not compile, as the call is ambiguous. The argument needs a typed variable or a cast.
     */
    void visit(final ReferenceEntry p0);
    
    void visit(final CollectItemPacket p0);
    
    void visit(final SpawnInfo p0);
    
    void visit(final ObjectRef p0);
    
    void visit(final EntityBase p0);
    
    void visit(final GroupedEntry p0);
    
    void visit(final ListedEntry p0);
    
    void visit(final ColumnDataPacket p0);
    
    void visit(final ChunkData2 p0);
    
    void visit(final ChunkSnapshot p0);
    
    void visit(final SectionArray p0);
    
    void visit(final ModeSetting p0);
    
    void visit(final EntityPosition p0);
    
    void visit(final PlacedEntity p0);
    
    void visit(final SpawnLivingEntityPacket p0);
    
    void visit(final ColorLevel p0);
    
    void visit(final ItemInfo p0);
    
    void visit(final DisconnectPacket p0);
    
    void visit(final TexturePair p0);
    
    void visit(final ByteValue p0);
    
    void visit(final ScoredEntity p0);
    
    void visit(final EntityRef p0);
    
    void visit(final ObjectRecord p0);
    
    void visit(final WindowIdPacket p0);
    
    void visit(final ValuePacket p0);
    
    void visit(final LinkedEntity p0);
    
    void visit(final FloatEntry p0);
    
    void visit(final StringArrayPacket p0);
    
    void visit(final EntityLink p0);
    
    void visit(final EntitySnapshot p0);
    
    void visit(final BlockBounds p0);
    
    void visit(final EntityStats p0);
    
    void visit(final LevelDataPacket p0);
    
    void visit(final IndexPacket p0);
    
    void visit(final ObjectIndex p0);
    
    void visit(final BoundedShape p0);
    
    void visit(final IntArrayPayload p0);
    
    void visit(final SpawnObjectPacket p0);
    
    void visit(final PositionedTagsPacket p0);
    
    void visit(final LongPair p0);
    
    void visit(final NamedEntry p0);
    
    void visit(final StatisticsPacket p0);
    
    void visit(final ListEntry p0);
    
    void visit(final ItemArrayPacket p0);
    
    void visit(final SlotEntity p0);
    
    void visit(final IntValue2 p0);
    
    void visit(final ValueTrack p0);
    
    void visit(final PlayerInfoPacket p0);
    
    void visit(final SlotUpdatePacket p0);
    
    void visit(final CountedEntity p0);
    
    void visit(final Location p0);
    
    void visit(final ItemSlot p0);
    
    void visit(final RegionFlag p0);
    
    void visit(final IntValue p0);
    
    void visit(final SlotItemPacket p0);
    
    void visit(final SpeedInfo p0);
    
    void visit(final ItemPlacement p0);
    
    void visit(final LabeledSlot p0);
    
    void visit(final PositionPacket p0);
    
    void visit(final OwnerRef p0);
    
    void visit(final UrlEntry p0);
    
    void visit(final CombatEvent p0);
    
    void visit(final BlockRef p0);
    
    void visit(final PlayerAbilitiesPacket p0);
    
    void visit(final AuthResponsePacket p0);
    
    void visit(final PluginMessage p0);
    
    void visit(final NamedRecord p0);
    
    void visit(final ServerDifficultyPacket p0);
    
    void visit(final TypedPayload p0);
    
    void visit(final PositionOnlyPacket p0);
    
    void visit(final Velocity p0);
    
    void visit(final BlockActionPacket p0);
    
    void visit(final EntityAbsorptionPacket p0);
}
