package unnamed;

import java.io.IOException;

/**
 * readFrom must consume fields in exactly the order writeTo writes them.
 */
public interface Packet<T extends PacketHandler> {
   void writeTo(PacketBuffer buffer);

   void readFrom(PacketBuffer buffer) throws IOException;

   void accept(T handler);
}
