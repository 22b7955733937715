/*
 * Packet carrying a single long, read and written through PacketBuffer; accept casts the handler
 * to ShapeVisitor, so any other handler type throws ClassCastException.
 */
package unnamed;

public class LongPacket implements Packet{
   private long time;

   public LongPacket() {
   }

   public LongPacket(long time) {
      this.time = time;
   }

   @Override
   public void read(PacketBuffer buffer) {
      this.time = buffer.readLong();
   }

   @Override
   public void write(PacketBuffer buffer) {
      buffer.writeLong(this.time);
   }

   @Override
   public void accept(PacketHandler handler) {
      this.handle((ShapeVisitor)handler);
   }

   public void handle(ShapeVisitor handler) {
      handler.accept(this);
   }
}
