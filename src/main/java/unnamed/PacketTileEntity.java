/*
 * Wraps one TextComponent, held in the field named tileEntity, and hands it to a StatusListener.
 * Both directions use the buffer's text-component read and write calls.
 */
package unnamed;

public class PacketTileEntity implements Packet {
	private TextComponent tileEntity;
	
	public TextComponent getTileEntity() {
		return this.tileEntity;
	}
	
	@Override
	public void write(final PacketBuffer buf) {
		buf.writeTextComponent(this.tileEntity);
	}
	
	@Override
	public void accept(final PacketHandler handler) {
		this.handle((StatusListener)handler);
	}
	
	public void handle(final StatusListener handler) {
		handler.handleTileEntity(this);
	}
	
	@Override
	public void read(final PacketBuffer buf) {
		this.tileEntity = buf.readTextComponent();
	}
	
	public PacketTileEntity() {
	}
	
	public PacketTileEntity(final TextComponent textComponent) {
		this.tileEntity = textComponent;
	}
}
