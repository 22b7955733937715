package unnamed;

/**
 * The plain nether brick block; its stairs take their look from it.
 */
public class NetherBrickBlock extends Block {
    public NetherBrickBlock() {
        super(Material.ROCK, MapColor.NETHERRACK);
        this.setCreativeTab(CreativeTab.NONE);
    }
}
