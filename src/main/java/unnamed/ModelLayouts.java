/*
 * Builds three vertex formats that list the same nine elements in the same order and differ only
 * in the second and fourth slots. The second slot is either padding or a four-byte color, and the
 * fourth is either short padding or a second UV set. With 4-byte floats, 2-byte shorts and 1-byte
 * bytes, each format sums to 56 bytes, the size VertexDataWriter.drawWithAttribs checks for.
 * defaultLayout is built once when the class loads, while each create method returns a new format
 * on every call.
 */
package unnamed;

public class ModelLayouts
{
   public static final VertexFormat defaultLayout = createDefaultLayout();

   public static VertexFormat createDefaultLayout()
   {
      VertexFormat format = new VertexFormat();
      format.add(new VertexElement(0, ElementType.FLOAT,
              ElementUsage.POSITION, 3));
      // Padding of the same size keeps later offsets equal to the color layouts, where this slot
      // holds the color.
      format.add(new VertexElement(0, ElementType.UBYTE,
              ElementUsage.PADDING, 4));
      format.add(new VertexElement(0, ElementType.FLOAT,
              ElementUsage.UV, 2));
      format.add(new VertexElement(0, ElementType.SHORT,
              ElementUsage.PADDING, 2));
      format.add(new VertexElement(0, ElementType.BYTE,
              ElementUsage.NORMAL, 3));
      format.add(new VertexElement(0, ElementType.BYTE,
              ElementUsage.PADDING, 1));
      // Bytes 32 to 39 under the sizes above; VertexDataWriter writes the averaged UV here and
      // binds it as the mid-texcoord attribute.
      format.add(new VertexElement(0, ElementType.FLOAT,
              ElementUsage.PADDING, 2));
      // Bytes 40 to 47, filled with the packed tangent by VertexDataWriter.generateNormals.
      format.add(new VertexElement(0, ElementType.SHORT,
              ElementUsage.PADDING, 4));
      // Bytes 48 to 55, where the top key of the VertexDataWriter stack is written.
      format.add(new VertexElement(0, ElementType.SHORT,
              ElementUsage.PADDING, 4));
      return format;
   }

   public static VertexFormat createColorLightmapLayout()
   {
      VertexFormat format = new VertexFormat();
      format.add(new VertexElement(0, ElementType.FLOAT,
              ElementUsage.POSITION, 3));
      format.add(new VertexElement(0, ElementType.UBYTE,
              ElementUsage.COLOR, 4));
      format.add(new VertexElement(0, ElementType.FLOAT,
              ElementUsage.UV, 2));
      // UV set 1 takes the place of the short padding at the same size, so no later offset moves.
      format.add(new VertexElement(1, ElementType.SHORT,
              ElementUsage.UV, 2));
      format.add(new VertexElement(0, ElementType.BYTE,
              ElementUsage.NORMAL, 3));
      format.add(new VertexElement(0, ElementType.BYTE,
              ElementUsage.PADDING, 1));
      format.add(new VertexElement(0, ElementType.FLOAT,
              ElementUsage.PADDING, 2));
      format.add(new VertexElement(0, ElementType.SHORT,
              ElementUsage.PADDING, 4));
      format.add(new VertexElement(0, ElementType.SHORT,
              ElementUsage.PADDING, 4));
      return format;
   }

   public static VertexFormat createColorLayout()
   {
      VertexFormat format = new VertexFormat();
      format.add(new VertexElement(0, ElementType.FLOAT,
              ElementUsage.POSITION, 3));
      format.add(new VertexElement(0, ElementType.UBYTE,
              ElementUsage.COLOR, 4));
      format.add(new VertexElement(0, ElementType.FLOAT,
              ElementUsage.UV, 2));
      format.add(new VertexElement(0, ElementType.SHORT,
              ElementUsage.PADDING, 2));
      format.add(new VertexElement(0, ElementType.BYTE,
              ElementUsage.NORMAL, 3));
      format.add(new VertexElement(0, ElementType.BYTE,
              ElementUsage.PADDING, 1));
      format.add(new VertexElement(0, ElementType.FLOAT,
              ElementUsage.PADDING, 2));
      format.add(new VertexElement(0, ElementType.SHORT,
              ElementUsage.PADDING, 4));
      format.add(new VertexElement(0, ElementType.SHORT,
              ElementUsage.PADDING, 4));
      return format;
   }
}
