/*
 * Abstract Block base that declares a shared Axis-valued state property; the one-argument
 * constructor takes its map color from the material.
 */
package unnamed;

public abstract class PlantBlock2 extends Block {
    public static final EnumTypedProperty<Axis> TYPE_PROPERTY = EnumTypedProperty.create(NbtKeysW.strings[~0x74d5 & 0x523a], Axis.class);

    protected PlantBlock2(Material material, MapColor stepSound) {
        super(material, stepSound);
    }

    protected PlantBlock2(Material material) {
        super(material, material.getColor());
    }

}
