/*
 * Keeps the value of one shader uniform in a direct buffer and sends it to GL on request. The
 * dataType code picks an int buffer for codes up to 3 and a float buffer otherwise, each holding
 * count elements; the setters write into it and call markDirty, which tells the owning Layout
 * through onUpdated. upload later dispatches on the code to the matching RenderHelper call at the
 * location given by setLocation.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.util.vector.Matrix4f;

public class ShaderUniform {
   private final String name;
   private final int count;
   // 0-3: int uniforms, 4-7: float uniforms, 8-10: matrix uniforms
   private final int dataType;
   private final IntBuffer intBuffer;
   private final FloatBuffer floatBuffer;
   /**
    * May be null; when present it is notified on every value change, including at construction.
    */
   private final Layout program;
   private boolean dirty;
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Holds -1 until setLocation is called; upload passes whatever value is held.
    */
   private int location;

   public void setLocation(int location) {
      this.location = location;
   }

   public void setMatrix(Matrix4f matrix) {
      // Fields go in m00, m01 through m33 order, and uploadMatrix sends them with the transpose
      // flag set to true.
      this.setMatrix4Raw(matrix.m00, matrix.m01, matrix.m02, matrix.m03, matrix.m10, matrix.m11, matrix.m12, matrix.m13, matrix.m20, matrix.m21, matrix.m22, matrix.m23, matrix.m30, matrix.m31, matrix.m32, matrix.m33);
   }

   public void setVec3(float x, float y, float z) {
      // Absolute puts leave position alone, so resetting it to 0 makes the buffer read from its
      // first element.
      this.floatBuffer.position(0);
      this.floatBuffer.put(0, x);
      this.floatBuffer.put(1, y);
      this.floatBuffer.put(2, z);
      this.markDirty();
   }

   /**
    * The absolute writes need a capacity of at least 16, otherwise put throws
    * IndexOutOfBoundsException.
    */
   public void setMatrix4Raw(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
      this.floatBuffer.position(0);
      this.floatBuffer.put(0, m00);
      this.floatBuffer.put(1, m01);
      this.floatBuffer.put(2, m02);
      this.floatBuffer.put(3, m03);
      this.floatBuffer.put(4, m10);
      this.floatBuffer.put(5, m11);
      this.floatBuffer.put(6, m12);
      this.floatBuffer.put(7, m13);
      this.floatBuffer.put(8, m20);
      this.floatBuffer.put(9, m21);
      this.floatBuffer.put(10, m22);
      this.floatBuffer.put(11, m23);
      this.floatBuffer.put(12, m30);
      this.floatBuffer.put(13, m31);
      this.floatBuffer.put(14, m32);
      this.floatBuffer.put(15, m33);
      this.markDirty();
   }

   private void uploadMatrix() {
      switch(this.dataType) {
      // Only codes 8 to 10 reach here from upload; any other code sends nothing.
      case 8:
         RenderHelper.uniformMatrix2(this.location, true, this.floatBuffer);
         break;
      case 9:
         RenderHelper.uniformMatrix3(this.location, true, this.floatBuffer);
         break;
      case 10:
         RenderHelper.uniformMatrix4(this.location, true, this.floatBuffer);
      }

   }

   // Returns the type code for a type name, or -1 if it is not recognised
   public static int parseType(String typeName) {
      // Only 0, 4, 8, 9 and 10 can come out; a name passing the startsWith test but none of the
      // endsWith tests stays -1.
      int type = -1;
      if (typeName.equals(ClientStringTable.strings[0x634e & 0x13fe])) {
         type = 0;
      } else if (typeName.equals(ClientStringTable.strings[0x35f & 0x234f])) {
         type = 4;
      } else if (typeName.startsWith(ClientStringTable.strings[~0x68af & 0x355])) {
         if (typeName.endsWith(ClientStringTable.strings[0x6bd1 & 0x77b])) {
            type = 8;
         } else if (typeName.endsWith(ClientStringTable.strings[0x2b5e & 0x1772])) {
            type = 9;
         } else if (typeName.endsWith(ClientStringTable.strings[0xb73 & 0x757])) {
            type = 10;
         }
      }

      return type;
   }

   public void setVec2(float x, float y) {
      this.floatBuffer.position(0);
      this.floatBuffer.put(0, x);
      this.floatBuffer.put(1, y);
      this.markDirty();
   }

   private void uploadFloat() {
      switch(this.dataType) {
      case 4:
         RenderHelper.uniform1f(this.location, this.floatBuffer);
         break;
      case 5:
         RenderHelper.uniform2f(this.location, this.floatBuffer);
         break;
      case 6:
         RenderHelper.uniform3f(this.location, this.floatBuffer);
         break;
      case 7:
         RenderHelper.uniform4f(this.location, this.floatBuffer);
         break;
      default:
         LOGGER.warn(ClientStringTable.strings[0xb7d & ~0x2827] + this.count + ClientStringTable.strings[0x3bfe & 0x35a]);
      }

   }

   public void setVec4(float x, float y, float z, float w) {
      this.floatBuffer.position(0);
      // Unlike the other setters these are relative puts, so capacity must be at least 4; flip
      // then sets limit to 4 and position to 0, exposing exactly these four values.
      this.floatBuffer.put(x);
      this.floatBuffer.put(y);
      this.floatBuffer.put(z);
      this.floatBuffer.put(w);
      this.floatBuffer.flip();
      this.markDirty();
   }

   public void set4i(int x, int y, int z, int w) {
      this.intBuffer.position(0);
      // Each component is written only when the code reaches its index: code 1 writes x and y,
      // code 3 all four. Uniforms with float codes have no int buffer.
      if (this.dataType >= 0) {
         this.intBuffer.put(0, x);
      }

      if (this.dataType >= 1) {
         this.intBuffer.put(1, y);
      }

      if (this.dataType >= 2) {
         this.intBuffer.put(2, z);
      }

      if (this.dataType >= 3) {
         this.intBuffer.put(3, w);
      }

      this.markDirty();
   }

   public ShaderUniform(String name, int dataType, int count, Layout program) {
      this.name = name;
      this.count = count;
      this.dataType = dataType;
      this.program = program;
      // Codes up to 3, negative ones included, get an int buffer; every other code, matrix and
      // out-of-range values alike, gets a float buffer of count elements.
      if (dataType <= 3) {
         this.intBuffer = BufferUtils.createIntBuffer(count);
         this.floatBuffer = null;
      } else {
         this.intBuffer = null;
         this.floatBuffer = BufferUtils.createFloatBuffer(count);
      }

      this.location = -1;
      // Marks the new uniform dirty so the program is notified before any setter runs.
      this.markDirty();
   }

   private void markDirty() {
      this.dirty = true;
      if (this.program != null) {
         this.program.onUpdated();
      }

   }

   public void set1f(float value) {
      this.floatBuffer.position(0);
      this.floatBuffer.put(0, value);
      this.markDirty();
   }

   public void setFloatArray(float[] values) {
      // A short array is logged and leaves the buffer untouched; an array longer than the capacity
      // makes the bulk put throw BufferOverflowException.
      if (values.length < this.count) {
         LOGGER.warn(ClientStringTable.strings[0x356 & ~0x5cab] + this.count + StringTable4.strings[0x1e8 & 0x5fd] + values.length + ClientStringTable.strings[~0x5ca0 & 0xbd5]);
      } else {
         this.floatBuffer.position(0);
         this.floatBuffer.put(values);
         // The bulk put advanced position, so it is reset for the upload to read from the start.
         this.floatBuffer.position(0);
         this.markDirty();
      }
   }

   public void upload() {
      // Cleared before dispatch, so it is false even when the code is rejected below.
      this.dirty = false;
      if (this.dataType <= 3) {
         this.uploadInt();
      } else if (this.dataType <= 7) {
         this.uploadFloat();
      } else {
         // Codes above 10 log and return; negative codes took the int branch and hit its default
         // warning instead.
         if (this.dataType > 10) {
            LOGGER.warn(ClientStringTable.strings[~0x70a1 & 0x3d6] + this.dataType + ClientStringTable.strings[0x2757 & ~0x7c28]);
            return;
         }

         this.uploadMatrix();
      }

   }

   public String getName() {
      return this.name;
   }

   public void set4f(float x, float y, float z, float w) {
      this.floatBuffer.position(0);
      // As in set4i, only as many components are written as the code reaches: code 5 writes x and
      // y, and any matrix code writes all four into the first slots.
      if (this.dataType >= 4) {
         this.floatBuffer.put(0, x);
      }

      if (this.dataType >= 5) {
         this.floatBuffer.put(1, y);
      }

      if (this.dataType >= 6) {
         this.floatBuffer.put(2, z);
      }

      if (this.dataType >= 7) {
         this.floatBuffer.put(3, w);
      }

      this.markDirty();
   }

   private void uploadInt() {
      switch(this.dataType) {
      case 0:
         RenderHelper.uniform1iv(this.location, this.intBuffer);
         break;
      case 1:
         RenderHelper.uniform2i(this.location, this.intBuffer);
         break;
      case 2:
         RenderHelper.uniform3i(this.location, this.intBuffer);
         break;
      case 3:
         RenderHelper.uniform4i(this.location, this.intBuffer);
         break;
      default:
         LOGGER.warn(ClientStringTable.strings[0x2758 & ~0x7c87] + this.count + ClientStringTable.strings[0x3d9 & 0x3759]);
      }

   }
}
