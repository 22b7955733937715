/*
 * Declares the receiving side for client-bound packets, with one handle overload per packet type.
 * Packet classes such as PacketByte cast the generic PacketHandler they receive to this interface
 * in accept and then call the overload that matches their own type. Because every overload is
 * abstract, adding a packet type here forces a change in each implementing class.
 */
package unnamed;

public interface ClientPacketHandler extends PacketHandler {
    
    void handle(final PacketSetSlot p0);
    
    void handle(final PacketEntityBase p0);
    
    void handle(final QuadItems p0);
    
    void handle(final RawPayload p0);

    void handle(final UuidRef p0);
    
    void handle(final PacketEmpty p0);
    
    void handle(final PacketParticle p0);
    
    void handle(final PacketShort p0);
    
    void handle(final PacketEntityEffect p0);
    
    void handle(final TitledContent p0);
    
    void handle(final PacketPlayerAbilities p0);
    
    void handle(final ToolStatePacket p0);
    
    void handle(final ItemHolder p0);
    
    void handle(final ChatMessage p0);
    
    void handle(final PacketEntityUse p0);
    
    void handle(final PacketSpawnId p0);
    
    void handle(final PacketEntityOption p0);
    
    void handle(final StateFlags p0);
    
    void handle(final NamedSlot p0);
    
    void handle(final SlotItemPacket2 p0);
    
    void handle(final BytePair p0);
    
    void handle(final PacketChat p0);
    
    void handle(final PacketByte p0);
}
