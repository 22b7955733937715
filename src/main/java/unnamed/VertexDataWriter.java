/*
 * Side data for a VertexBuilder, attached as its debugHook by createState, which must run before
 * any other method here. readHeader copies the stride and offsets, in ints, from the builder's
 * format when the builder has no vertices yet. pushKey and popContext keep a stack of 64-bit keys
 * whose top goes into ints 12 and 13 of each 14-int vertex. For complete quads, generateNormals
 * fills all four vertices' normal, tangent and averaged UV, and drawWithAttribs binds those slots
 * as shader attributes for 56-byte vertices.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

public class VertexDataWriter
{
   /**
    * Slot 0 holds a base key of 0, so writing with nothing pushed gives 0; pushes and pops must
    * pair up, with at most nine keys above the base.
    */
   final long[] stack;
   int stride;
   int normalOffset;
   int uvOffset;
   boolean hasAux;
   int auxOffset;
   boolean hasNormals;
   boolean normalsActive;
   int stackIndex;

   public VertexDataWriter()
   {
      stack = new long[10];
      stackIndex = 0;
      stack[stackIndex] = 0;
   }

   public static void patchVertices(VertexBuilder begin)
   {
      VertexDataWriter debugHook = begin.debugHook;

      // vertexCount % 4 == 0 means the newest quad is complete, and start lies four vertices back,
      // so with getIntCount at 112 and stride 14 the quad begins at 56.
      if (debugHook.stride == 14
              && begin.drawMode == GL11.GL_QUADS
              && begin.vertexCount % 4 == 0)
         debugHook.generateNormals(begin, begin.getIntCount() - 4 * debugHook.stride);
   }

   public static void popContext(VertexBuilder format)
   {
      format.debugHook.pop();
   }

   public static void writeStackToArray(VertexBuilder buffer, int[] elements)
   {
      if (buffer.vertexCount == 0)
         readHeader(buffer);

      VertexDataWriter debugHook = buffer.debugHook;

      if (debugHook.stride == 14)
      {
         long state = debugHook.stack[debugHook.stackIndex];

         // i lands on slot 12 of each 14-int vertex, and i + 1 < length keeps both slots in range:
         // a 56-int array gets i = 12, 26, 40 and 54, and any trailing partial vertex is skipped.
         for (int i = 12; i + 1 < elements.length; i += 14)
         {
            elements[i] = (int) state;
            elements[i + 1] = (int) (state >> 32);
         }
      }
   }

   // Writes the face normal, the tangent and the averaged texture coordinate
   // into all four vertices of the quad that begins at start.
   public void generateNormals(VertexBuilder buffer, int start)
   {

      FloatBuffer floatBuffer = buffer.floatBuffer;
      IntBuffer intBuffer = buffer.intBuffer;

      // Positions sit at ints 0 to 2 of each vertex and the UV pair at auxOffset, so readHeader
      // must have run first.
      float b0x = floatBuffer.get(start);
      float b0y = floatBuffer.get(start + 1);
      float b0z = floatBuffer.get(start + 2);
      float b0u = floatBuffer.get(start + auxOffset);
      float b0v = floatBuffer.get(start + auxOffset + 1);
      float b1x = floatBuffer.get(start + stride);
      float b1y = floatBuffer.get(start + stride + 1);
      float b1z = floatBuffer.get(start + stride + 2);
      float b1u = floatBuffer.get(start + stride + auxOffset);
      float b1v = floatBuffer.get(start + stride + auxOffset + 1);
      float b2x = floatBuffer.get(start + 2 * stride);
      float b2y = floatBuffer.get(start + 2 * stride + 1);
      float b2z = floatBuffer.get(start + 2 * stride + 2);
      float b2u = floatBuffer.get(start + 2 * stride + auxOffset);
      float b2v = floatBuffer.get(start + 2 * stride + auxOffset + 1);
      float b3x = floatBuffer.get(start + 3 * stride);
      float b3y = floatBuffer.get(start + 3 * stride + 1);
      float b3z = floatBuffer.get(start + 3 * stride + 2);
      float b3u = floatBuffer.get(start + 3 * stride + auxOffset);
      float b3v = floatBuffer.get(start + 3 * stride + auxOffset + 1);

      // The normal is the cross product of the diagonals v2 - v0 and v3 - v1, which gives one
      // direction even for a quad that is not flat.
      float triAx = b2x - b0x;
      float triAy = b2y - b0y;
      float triAz = b2z - b0z;
      float triBx = b3x - b1x;
      float triBy = b3y - b1y;
      float triBz = b3z - b1z;

      float tcx = triAy * triBz - triBy * triAz;
      float tcy = triAz * triBx - triBz * triAx;
      float tcz = triAx * triBy - triBx * triAy;
      float tcLenSq = tcx * tcx + tcy * tcy + tcz * tcz;
      // A degenerate quad has zero length; scaling by 1 keeps a zero normal instead of dividing by
      // zero.
      float invTcLen = tcLenSq != 0 ? (float) (1.0 / Math.sqrt(tcLenSq)) : 1f;
      float nx = tcx * invTcLen;
      float ny = tcy * invTcLen;
      float nz = tcz * invTcLen;

      float edge1x = b1x - b0x;
      float edge1y = b1y - b0y;
      float edge1z = b1z - b0z;
      float edge1u = b1u - b0u;
      float edge1v = b1v - b0v;
      float edge2x = b2x - b0x;
      float edge2y = b2y - b0y;
      float edge2z = b2z - b0z;
      float edge2u = b2u - b0u;
      float edge2v = b2v - b0v;

      // Solves edge = du*T + dv*B for tangent T and bitangent B from two edges and their UV
      // deltas; a zero det, as with identical UVs, falls back to 1 so the results stay finite.
      float det = edge1u * edge2v - edge2u * edge1v;
      float invDet = det != 0F ? 1f / det : 1f;
      float txx = invDet * (edge2v * edge1x - edge1v * edge2x);
      float txy = invDet * (edge2v * edge1y - edge1v * edge2y);
      float txz = invDet * (edge2v * edge1z - edge1v * edge2z);
      float bxx = invDet * (edge1u * edge2x - edge2u * edge1x);
      float bxy = invDet * (edge1u * edge2y - edge2u * edge1y);
      float bxz = invDet * (edge1u * edge2z - edge2u * edge1z);
      float txLenSq = txx * txx + txy * txy + txz * txz;
      float invTxLen = txLenSq != 0 ? (float) (1.0 / Math.sqrt(txLenSq)) : 1f;
      float tnx = txx * invTxLen;
      float tny = txy * invTxLen;
      float tnz = txz * invTxLen;
      float bxLenSq = bxx * bxx + bxy * bxy + bxz * bxz;
      float invBxLen = bxLenSq != 0 ? (float) (1.0 / Math.sqrt(bxLenSq)) : 1f;
      // Handedness: tw is -1 when the bitangent points against T cross N, as with mirrored UVs,
      // and 1 otherwise.
      float tw = ((bxx * invBxLen) * (nz * tny - ny * tnz)
              + (bxy * invBxLen) * (nx * tnz - nz * tnx)
              + (bxz * invBxLen) * (ny * tnx - nx * tny)) < 0F ? -1f : 1f;

      // Each component is scaled to -127..127, truncated and masked to a byte: x in bits 0-7, y in
      // 8-15, z in 16-23. A normal of (0, 0, -1) packs to 0x810000.
      int packedNormal = (((int) (nx * 127F) & 0xff)
              + (((int) (ny * 127F) & 0xff) << 8)
              + (((int) (nz * 127F) & 0xff) << 16));
      intBuffer.put(start + normalOffset, packedNormal);
      intBuffer.put(start + stride + normalOffset, packedNormal);
      intBuffer.put(start + 2 * stride + normalOffset, packedNormal);
      intBuffer.put(start + 3 * stride + normalOffset, packedNormal);

      // The variable is reused for the tangent: x and y as 16-bit values scaled by 32767 in one
      // int, z and the sign w in the next, so a w of -1 becomes 0x8001 in the high half.
      packedNormal = (((int) (tnx * Short.MAX_VALUE) & 0xffff)
              + (((int) (tny * Short.MAX_VALUE) & 0xffff) << 16));
      int packedTangent = (((int) (tnz * Short.MAX_VALUE) & 0xffff)
              + (((int) (tw * Short.MAX_VALUE) & 0xffff) << 16));
      // Offsets 10 and 8 are fixed, not read from the format; in the 14-int layout they are bytes
      // 40 and 32, where drawWithAttribs binds the tangent and mid-texcoord attributes.
      intBuffer.put(start + 10, packedNormal);
      intBuffer.put(start + 10 + 1, packedTangent);
      intBuffer.put(start + stride + 10, packedNormal);
      intBuffer.put(start + stride + 10 + 1, packedTangent);
      intBuffer.put(start + 2 * stride + 10, packedNormal);
      intBuffer.put(start + 2 * stride + 10 + 1, packedTangent);
      intBuffer.put(start + 3 * stride + 10, packedNormal);
      intBuffer.put(start + 3 * stride + 10 + 1, packedTangent);

      // Each vertex gets the mean of the four UVs, so u values of 0, 1, 1 and 0 give 0.5.
      float avgU = (b0u + b1u + b2u + b3u) * 0.25f;
      float avgV = (b0v + b1v + b2v + b3v) * 0.25f;
      floatBuffer.put(start + 8, avgU);
      floatBuffer.put(start + 8 + 1, avgV);
      floatBuffer.put(start + stride + 8, avgU);
      floatBuffer.put(start + stride + 8 + 1, avgV);
      floatBuffer.put(start + 2 * stride + 8, avgU);
      floatBuffer.put(start + 2 * stride + 8 + 1, avgV);
      floatBuffer.put(start + 3 * stride + 8, avgU);
      floatBuffer.put(start + 3 * stride + 8 + 1, avgV);
   }

   public static void readHeader(VertexBuilder builder)
   {
      VertexDataWriter writer = builder.debugHook;
      VertexFormat format = builder.getFormat();
      // Format sizes and offsets are in bytes and are divided by 4 to index the int and float
      // views, so 56 bytes gives a stride of 14.
      writer.stride = format.getSize() / 4;
      writer.hasNormals = format.hasNormalElement();
      writer.normalsActive = writer.hasNormals;
      writer.hasAux = format.hasUv(0);
      writer.normalOffset = writer.hasNormals ? format.getNormalOffset() / 4 : 0;
      writer.auxOffset = writer.hasAux ? format.getUvOffset(0) / 4 : 0;
      writer.uvOffset = 8;
   }

   public static void drawWithAttribs(int type, int offset, int count, VertexBuilder buffer)
   {
      if (count == 0)
         return;

      VertexFormat format = buffer.getFormat();
      int vertexSize = format.getSize();

      if (vertexSize == 56)
      {

         ByteBuffer byteBuffer = buffer.getBuffer();
         // With a client-side ByteBuffer the pointer starts at the buffer's current position, so
         // the position is moved to each attribute's byte offset in turn and returned to 0 after
         // the last one.
         byteBuffer.position(32);
         GL20.glVertexAttribPointer(Shaders.midTexCoordAttrib, 2, GL11.GL_FLOAT, false,
                 vertexSize, byteBuffer);
         byteBuffer.position(40);
         GL20.glVertexAttribPointer(Shaders.tangentAttrib, 4, GL11.GL_SHORT, false,
                 vertexSize, byteBuffer);
         byteBuffer.position(48);
         GL20.glVertexAttribPointer(Shaders.entityAttrib, 3, GL11.GL_SHORT, false,
                 vertexSize, byteBuffer);
         byteBuffer.position(0);
         GL20.glEnableVertexAttribArray(Shaders.midTexCoordAttrib);
         GL20.glEnableVertexAttribArray(Shaders.tangentAttrib);
         GL20.glEnableVertexAttribArray(Shaders.entityAttrib);
         GL11.glDrawArrays(type, offset, count);

         GL20.glDisableVertexAttribArray(Shaders.midTexCoordAttrib);
         GL20.glDisableVertexAttribArray(Shaders.tangentAttrib);
         GL20.glDisableVertexAttribArray(Shaders.entityAttrib);
      } else
         GL11.glDrawArrays(type, offset, count);
   }

   public static void writeStackToBuffer(VertexBuilder buffer)
   {
      VertexDataWriter debugHook = buffer.debugHook;

      if (debugHook.stride == 14)
      {

         // The quad is filled in once its fourth vertex is in, before the key goes into the newest
         // vertex.
         if (buffer.drawMode == GL11.GL_QUADS
                 && buffer.vertexCount % 4 == 0)
            debugHook.generateNormals(buffer, buffer.getIntCount()
                    - 4 * debugHook.stride);

         long state = debugHook.stack[debugHook.stackIndex];
         // Slot 12 of the last vertex: a count of 28 ints gives 26.
         int pos = buffer.getIntCount() - 14 + 12;
         buffer.intBuffer.put(pos, (int) state);
         buffer.intBuffer.put(pos + 1, (int) (state >> 32));
      }
   }

   public void push(long state)
   {
      stack[++stackIndex] = state;
   }

   public void pop()
   {
      stack[stackIndex] = 0L;
      --stackIndex;
   }

   public static void ensureHeader(VertexBuilder begin)
   {
      if (begin.vertexCount == 0)
         VertexDataWriter.readHeader(begin);
   }

   // Packs the state index into the upper 32 bits and the block value and
   // remapped id into the lower 32 bits.
   public static void pushKey(BlockState2 state, VertexBuilder buffer)
   {
      Block block = state.getBlock();
      int blockId = 0;
      int metadata = 0;

      if (state instanceof AbstractBlockState)
      {
         AbstractBlockState blockState = (AbstractBlockState) state;
         blockId = blockState.getBlockId();
         // AbstractBlockState supplies the id and state index directly; other states are resolved
         // through the Block.
         metadata = blockState.getStateIndex();
      } else
      {
         blockId = Block.getIdOf(block);
         metadata = block.getCheckedValue(state);
      }

      int remappedId = IdRemapper.remap(blockId, metadata);
      // blockId is reused: from here on it holds the fire spread chance, and the id reaches the
      // key only through remappedId.
      blockId = block.getFireSpreadChance() & 0xffff;
      int states = remappedId & 0xffff;
      long packed = blockId << 16;
      packed += states;
      // With state index 3, fire spread chance 5 and remapped id 0x12, the key is
      // 0x0000000300050012.
      long stateKey = (metadata & 0xffffL) << 32;
      stateKey += packed;
      buffer.debugHook.push(stateKey);
   }

   public static void createState(VertexBuilder dst)
   {
      dst.debugHook = new VertexDataWriter();
   }

   public static void generateAllNormals(VertexBuilder begin)
   {
      if (begin.getFormat().hasNormalElement()
              && begin.drawMode == GL11.GL_QUADS
              && begin.vertexCount % 4 == 0)
      {
         VertexDataWriter debugHook = begin.debugHook;
         // The layout is read even when vertices already exist; 8 vertices at stride 14 give 112
         // ints, visited at offsets 0 and 56.
         readHeader(begin);
         int totalIntCount = begin.vertexCount * debugHook.stride;

         for (int intOffset = 0; intOffset < totalIntCount; intOffset += 4
                 * debugHook.stride)
            debugHook.generateNormals(begin, intOffset);
      }
   }
}
