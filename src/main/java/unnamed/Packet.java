package unnamed;

import java.io.IOException;

/**
 * read must consume fields in exactly the order write writes them.
 */
public interface Packet<T extends PacketHandler> {
   void write(PacketBuffer buffer);

   void read(PacketBuffer buffer) throws IOException;

   void accept(T handler);
}
