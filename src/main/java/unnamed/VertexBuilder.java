/*
 * Builds interleaved vertex data for OpenGL in a growable direct buffer, and can snapshot,
 * restore, depth-sort and draw it per texture. Callers run begin, then write each vertex's
 * elements in format order, with every writer advancing a shared element cursor, then call
 * beginVertex to count that vertex. flip then limits the byte buffer to the written bytes for
 * VertexRenderer. The byte buffer and its int, float and short views share memory and are replaced
 * together when growBuffer enlarges storage. With sprite tracking on, a per-quad BakedModel array
 * records each quad's texture so drawSprites can bind it and draw runs of quads.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.BitSet;

import org.lwjgl.opengl.GL11;

public class VertexBuilder {

    /**
     * Sprite tracking only gets an array in begin while this is non-null; setting it to null
     * stashes the sprite array and drops it.
     */
    private EnumBlockRenderType renderPass = null;
    private VertexFormat format;
    public VertexDataWriter debugHook;
    public int drawMode;
    /**
     * Number of counted vertices. The element writers address slot vertexCount, so the vertex
     * being written is not counted until beginVertex increments this.
     */
    public int vertexCount;
    /**
     * Element cursor, kept in step with format.getElement(elementIndex); nextElement advances it,
     * and reset and beginVertex return it to element 0.
     */
    private VertexElement currentElement;
    private int elementIndex;
    /**
     * Set by begin and cleared by flip; each of them throws when called in the wrong state.
     */
    private boolean building;
    /**
     * Set by finish and cleared by begin; while it is set, colorInt writes nothing and
     * multiplyColor writes white.
     */
    private boolean finished;
    private ByteBuffer byteBuffer;
    /**
     * These public views are replaced by growBuffer, so references kept across a call that can
     * grow the buffer (beginVertex, putData, setState, ensureRoom) no longer see the live storage.
     */
    public IntBuffer intBuffer;
    public FloatBuffer floatBuffer;
    private ShortBuffer shortBuffer;
    /**
     * Translation added to positions in vertex(), to the eye point in sortQuads and to the deltas
     * in offsetVertices.
     */
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    /**
     * Per-draw flags indexed by a sprite's uploaded frame; drawSprites enlarges this array when
     * the renderer's next index does not fit.
     */
    private boolean[] spriteSeen = new boolean[256];
    /**
     * One entry per quad, indexed by vertexCount / 4, or null while sprite tracking is off.
     */
    private BakedModel[] sprites = null;
    /**
     * Holds the last sprite array while tracking is off, so begin and setState can reuse it
     * instead of allocating a new one.
     */
    private BakedModel[] savedSprites = null;
    /**
     * Sprite that putUV uses to map coordinates and to record the texture of the quad being
     * written.
     */
    private BakedModel currentSprite = null;

    public void finish() {
        finished = true;
    }

    /**
     * bufferLength counts ints. It is doubled when a shader pack is loaded and multiplied by 4 for
     * the byte allocation, so 1000 becomes 4000 bytes, or 8000 with shaders. The int, short and
     * float views share the byte buffer's memory.
     */
    public VertexBuilder(int bufferLength) {
        if (DisplayManager.isShaderPackLoaded()) {
            bufferLength *= 2;
        }

        this.byteBuffer = BufferUtil.allocateDirect_(bufferLength * 4);
        this.intBuffer = this.byteBuffer.asIntBuffer();
        this.shortBuffer = this.byteBuffer.asShortBuffer();
        this.floatBuffer = this.byteBuffer.asFloatBuffer();
        VertexDataWriter.createState(this);
    }

    /**+
     * Grows the buffer so that the given number of further ints
     * still fits behind the current position
     */
    private void growBuffer(int posX) {
        // The request in ints is doubled under a shader pack, as the constructor does with its
        // allocation.
        if (DisplayManager.isShaderPackLoaded()) {
            posX *= 2;
        }

        if (posX > this.intBuffer.remaining()) {
            // The new capacity is the old capacity's remainder below 2097152 bytes plus enough
            // whole 2097152-byte blocks to hold position plus request. For example, with a
            // 1000000-byte capacity, position 250000 ints and a request of 100: (1000400 -
            // 1000000) / 2097152 = 0, plus 1, gives 3097152 bytes.
            int startCapacity = this.byteBuffer.capacity() % 2097152;
            int neededCapacity = startCapacity + (((this.intBuffer.position() + posX) * 4 - startCapacity) / 2097152 + 1)
                    * 2097152;
            int startPosition = this.intBuffer.position();
            ByteBuffer bytebuffer = BufferUtil.allocateDirect_(neededCapacity);
            // Old bytes from 0 up to the old limit are copied. The new views are then set to the
            // old write position, with the short index doubled because there are two shorts per
            // int.
            this.byteBuffer.position(0);
            bytebuffer.put(this.byteBuffer);
            bytebuffer.rewind();
            this.byteBuffer = bytebuffer;
            this.floatBuffer = this.byteBuffer.asFloatBuffer();
            this.intBuffer = this.byteBuffer.asIntBuffer();
            this.intBuffer.position(startPosition);
            this.shortBuffer = this.byteBuffer.asShortBuffer();
            this.shortBuffer.position(startPosition << 1);
            // The sprite array follows the new capacity and keeps its existing entries, while the
            // stash is discarded.
            if (this.sprites != null) {
                BakedModel[] spritesOld = this.sprites;
                this.sprites = new BakedModel[quadCapacity()];
                System.arraycopy(spritesOld, 0, this.sprites, 0, Math.min(spritesOld.length, this.sprites.length));
                this.savedSprites = null;
            }

        }
    }

    /**
     * Counts the whole vertices of the current format that fit in the int buffer; the two factors
     * of 4 cancel. For example, 524288 ints with a 7-int format gives 74898. Per-quad sprite
     * arrays are sized by this value, which is at least the number of quads that fit.
     */
    private int quadCapacity() {
        return this.intBuffer.capacity() * 4 / (this.format.getIntegerSize() * 4);
    }

    /**
     * Ignored while sprite tracking is off, so later putUV calls do not remap coordinates.
     */
    public void setSprite(BakedModel textureatlassprite) {
        if (this.sprites != null) {
            this.currentSprite = textureatlassprite;
        }

    }

    /**
     * Reorders the counted quads back to front relative to the given point plus the current
     * offset. Quad data is moved in place and the sprite array is permuted to match.
     */
    public void sortQuads(float posX, float posY, float posZ) {
        // Only whole quads are sorted; a trailing partial quad of fewer than four vertices stays
        // where it is.
        int i = this.vertexCount / 4;
        float[] afloat = new float[i];

        for (int j = 0; j < i; ++j) {
            // Quad j starts at float index j * getSize(), because four vertices of
            // getIntegerSize() ints equal the format's byte size; for example, 7 ints per vertex
            // gives 28.
            afloat[j] = quadDistance(this.floatBuffer, (float) (posX + this.offsetX), (float) (posY + this.offsetY),
                    (float) (posZ + this.offsetZ), this.format.getIntegerSize(), j * this.format.getSize());
        }

        Integer[] ainteger = new Integer[i];

        for (int k = 0; k < ainteger.length; ++k) {
            ainteger[k] = Integer.valueOf(k);
        }

        // After sorting, ainteger[slot] names the old quad that belongs at that slot, farthest
        // first.
        Arrays.sort(ainteger, new QuadDistanceComparator(this, afloat));
        BitSet bitset = new BitSet();
        // vertexLength is one quad measured in ints, by the same equality as above, and indices
        // buffers one quad.
        int vertexLength = this.format.getSize();
        int[] indices = new int[vertexLength];

        // Applies the permutation by following cycles, marking filled slots in bitset so each slot
        // is written once. For example, with ainteger = [2,0,1], quad 2 is saved, quad 1 moves to
        // slot 2, quad 0 moves to slot 1, and the saved quad 2 lands in slot 0.
        for (int l = 0; (l = bitset.nextClearBit(l)) < ainteger.length; ++l) {
            int i1 = ainteger[l].intValue();
            if (i1 != l) {
                // The limit is set before the position because a position may not exceed the
                // limit. The limit also confines get and put to exactly one quad.
                this.intBuffer.limit(i1 * vertexLength + vertexLength);
                this.intBuffer.position(i1 * vertexLength);
                this.intBuffer.get(indices);
                int k1 = i1;

                for (int j1 = ainteger[i1].intValue(); k1 != l; j1 = ainteger[j1].intValue()) {
                    this.intBuffer.limit(j1 * vertexLength + vertexLength);
                    this.intBuffer.position(j1 * vertexLength);
                    // The slice fixes the source quad's bounds before the buffer's own position
                    // and limit move to the target quad.
                    IntBuffer intbuffer = this.intBuffer.slice();
                    this.intBuffer.limit(k1 * vertexLength + vertexLength);
                    this.intBuffer.position(k1 * vertexLength);
                    this.intBuffer.put(intbuffer);
                    bitset.set(k1);
                    k1 = j1;
                }

                this.intBuffer.limit(l * vertexLength + vertexLength);
                this.intBuffer.position(l * vertexLength);
                this.intBuffer.put(indices);
            }

            bitset.set(l);
        }

        // Restores the append state, so later writes continue after the last counted vertex.
        this.intBuffer.limit(this.intBuffer.capacity());
        this.intBuffer.position(getIntCount());
        if (this.sprites != null) {
            // A temporary array is needed because reading sprites[ainteger[i2]] while writing
            // sprites in place would read entries that were already overwritten.
            BakedModel[] spritesNew = new BakedModel[this.vertexCount / 4];

            for (int i2 = 0; i2 < ainteger.length; ++i2) {
                spritesNew[i2] = this.sprites[ainteger[i2].intValue()];
            }

            System.arraycopy(spritesNew, 0, this.sprites, 0, spritesNew.length);
        }

    }

    /**
     * Snapshots the counted vertex ints, a copy of the format and the sprites of the counted
     * quads; afterwards the buffer's limit and position are back at the append point.
     */
    public BufferState getState() {
        this.intBuffer.rewind();
        int i = getIntCount();
        this.intBuffer.limit(i);
        int[] aint = new int[i];
        this.intBuffer.get(aint);
        this.intBuffer.limit(this.intBuffer.capacity());
        this.intBuffer.position(i);
        BakedModel[] spritesSub = null;
        if (this.sprites != null) {
            int j = this.vertexCount / 4;
            spritesSub = new BakedModel[j];
            System.arraycopy(this.sprites, 0, spritesSub, 0, j);
        }

        return new BufferState(aint, new VertexFormat(this.format), spritesSub);
    }

    /**
     * Replaces the buffer contents with the snapshot from offset 0, and vertexCount becomes the
     * data length divided by the snapshot format's integer size. Sprite tracking follows the
     * snapshot: either on, with an array reused from the stash or reallocated, or off, with the
     * current array stashed.
     */
    public void setState(BufferState state) {
        // clear moves the position to 0, so growBuffer only has to fit the snapshot and not the
        // old data.
        this.intBuffer.clear();
        this.growBuffer(state.getData().length);
        this.intBuffer.put(state.getData());
        this.vertexCount = state.getVertexCount();
        this.format = new VertexFormat(state.getFormat());
        if (state.sprites != null) {
            if (this.sprites == null) {
                this.sprites = this.savedSprites;
            }

            if (this.sprites == null || this.sprites.length < quadCapacity()) {
                this.sprites = new BakedModel[quadCapacity()];
            }

            BakedModel[] spritesSwap = state.sprites;
            System.arraycopy(spritesSwap, 0, this.sprites, 0, spritesSwap.length);
        } else {
            if (this.sprites != null) {
                this.savedSprites = this.sprites;
            }

            this.sprites = null;
        }

    }

    /**
     * Clears the counters and the cursor but not the buffer, so old bytes past the new count
     * remain until overwritten; putData positions by getIntCount.
     */
    public void reset() {
        this.vertexCount = 0;
        this.currentElement = null;
        this.elementIndex = 0;
        this.currentSprite = null;
    }

    /**
     * Starts a new batch: reset discards the previous vertices and the limit set by flip is
     * lifted. A sprite array is supplied when isMultiSampleOrMultiCore holds and a render pass is
     * set. Without isMultiSampleOrMultiCore, the sprite array is stashed and tracking is switched
     * off.
     */
    public void begin(int glMode, VertexFormat format) {
        if (this.building) {
            // A nested begin throws before any state changes.
            throw new IllegalStateException(StringTable3.strings[0x26db & 0x98]);
        } else {
            this.building = true;
            this.reset();
            this.drawMode = glMode;
            this.format = format;
            this.currentElement = format.getElement(this.elementIndex);
            this.finished = false;
            this.byteBuffer.limit(this.byteBuffer.capacity());
            if (DisplayManager.isShaderPackLoaded()) {
                VertexDataWriter.readHeader(this);
            }

            if (DisplayManager.isMultiSampleOrMultiCore()) {
                if (this.renderPass != null) {
                    if (this.sprites == null) {
                        this.sprites = this.savedSprites;
                    }

                    if (this.sprites == null || this.sprites.length < quadCapacity()) {
                        this.sprites = new BakedModel[quadCapacity()];
                    }
                }
            } else {
                if (this.sprites != null) {
                    this.savedSprites = this.sprites;
                }

                this.sprites = null;
            }

        }
    }

    /**
     * Ends building and limits the byte buffer to the counted vertex bytes (ints times 4) that
     * VertexRenderer reads; begin lifts this limit again.
     */
    public void flip() {
        if (!this.building) {
            throw new IllegalStateException(StringTable3.strings[0x49d & ~0xd24]);
        }

        this.building = false;
        this.byteBuffer.position(0);
        this.byteBuffer.limit(this.getIntCount() * 4);
    }

    public void setRenderPass(EnumBlockRenderType p_curRenderPass) {
        this.renderPass = p_curRenderPass;
        if (p_curRenderPass == null) {
            if (this.sprites != null) {
                this.savedSprites = this.sprites;
            }

            this.sprites = null;
            this.currentSprite = null;
        }

    }

    /**
     * With a current sprite and tracking on, u and v are mapped into the sprite through
     * interpolateU and interpolateV, and the sprite is recorded for the quad being written; for
     * example, vertexCount 5 belongs to quad 1.
     */
    public VertexBuilder putUV(double u, double v) {
        if (this.currentSprite != null && this.sprites != null) {
            u = this.currentSprite.interpolateU((float) u);
            v = this.currentSprite.interpolateV((float) v);
            this.sprites[this.vertexCount / 4] = this.currentSprite;
        }

        // Byte offset of the current element within the vertex being written at slot vertexCount.
        int byteOffset = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);

        switch (this.currentElement.getType()) {
            case FLOAT:
                this.byteBuffer.putFloat(byteOffset, (float) u);
                this.byteBuffer.putFloat(byteOffset + 4, (float) v);
                break;
            case UINT:
            case INT:
                this.byteBuffer.putInt(byteOffset, (int) u);
                this.byteBuffer.putInt(byteOffset + 4, (int) v);
                break;
            // In the short and byte forms v is stored first and u second, the reverse of the float
            // and int forms.
            case USHORT:
            case SHORT:
                this.byteBuffer.putShort(byteOffset, (short) ((int) v));
                this.byteBuffer.putShort(byteOffset + 2, (short) ((int) u));
                break;
            case UBYTE:
            case BYTE:
                this.byteBuffer.put(byteOffset, (byte) ((int) v));
                this.byteBuffer.put(byteOffset + 1, (byte) ((int) u));
        }

        this.nextElement();
        return this;
    }

    /**
     * Writes integer coordinates without sprite mapping. As in putUV, the first argument is stored
     * first for float and int types and second for short and byte types, so both methods take
     * their arguments in the same order.
     */
    public VertexBuilder putRawUV(int v, int u) {
        int byteOffset = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);

        switch (this.currentElement.getType()) {
            case FLOAT:
                this.byteBuffer.putFloat(byteOffset, (float) v);
                this.byteBuffer.putFloat(byteOffset + 4, (float) u);
                break;
            case UINT:
            case INT:
                this.byteBuffer.putInt(byteOffset, v);
                this.byteBuffer.putInt(byteOffset + 4, u);
                break;
            case USHORT:
            case SHORT:
                this.byteBuffer.putShort(byteOffset, (short) u);
                this.byteBuffer.putShort(byteOffset + 2, (short) v);
                break;
            case UBYTE:
            case BYTE:
                this.byteBuffer.put(byteOffset, (byte) u);
                this.byteBuffer.put(byteOffset + 1, (byte) v);
        }

        this.nextElement();
        return this;
    }

    /**+
     * Writes the second UV set (index 1) of the last four
     * vertices, one value per vertex
     */
    public void putBrightness4(int first, int second, int third, int fourth) {
        // i is the int index of UV set 1 in the fourth-last vertex and j is the vertex stride in
        // ints. For example, with 7-int vertices, vertexCount 8 and a UV offset of 24 bytes, i =
        // 28 + 6 = 34, followed by 41, 48 and 55. At least four counted vertices are needed.
        int i = (this.vertexCount - 4) * this.format.getIntegerSize() + this.format.getUvOffset(1) / 4;
        int j = this.format.getSize() >> 2;
        this.intBuffer.put(i, first);
        this.intBuffer.put(i + j, second);
        this.intBuffer.put(i + j * 2, third);
        this.intBuffer.put(i + j * 3, fourth);
    }

    /**+
     * Sets the color (R,G,B) of the last four vertices, fully
     * opaque
     */
    public void setColor3(float red, float green, float blue) {
        // Factors 1 to 4 address the last, second-last, third-last and fourth-last vertices.
        for (int i = 0; i < 4; ++i) {
            this.setColorClamped(red, green, blue, i + 1);
        }

    }

    /**+
     * Sets the color (R,G,B) of the vertex that lies the given
     * number of vertices back, 1 being the most recent one.
     * Components are clamped to 0..255, alpha is opaque.
     */
    public void setColorClamped(float red, float green, float blue, int factorIn) {
        // Each component is scaled, truncated and clamped; for example, red 1.2 gives 306, which
        // is clamped to 255, and -0.1 gives 0.
        this.putRgba(this.vertexOffset(factorIn), MathHelper.clamp((int) (red * 255.0F), 0, 255),
                MathHelper.clamp((int) (green * 255.0F), 0, 255), MathHelper.clamp((int) (blue * 255.0F), 0, 255), 255);
    }

    /**+
     * Multiplies the RGB components of the color of the vertex
     * that lies the given number of vertices back; once the
     * builder is finished the color is set to white instead
     */
    public void multiplyColor(float red, float green, float blue, int factorIn) {
        int index = this.vertexOffset(factorIn);
        // -1 has every bit set, so a finished builder writes 255 for all four components.
        int color = -1;
        if (!this.finished) {
            int old = this.intBuffer.get(index);
            // The layout follows putRgba: on little-endian hosts red is the low byte and alpha the
            // high byte, which is kept; on big-endian hosts alpha is the kept low byte. Each
            // product is truncated; for example, red 200 times 0.5 gives 100.
            if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                color = old & ~0xffffff | (int) ((old >> 16 & 0xff) * blue) << 16
                        | (int) ((old >> 8 & 0xff) * green) << 8 | (int) ((old & 0xff) * red);
            } else {
                color = old & 0xff | (int) ((old >> 24 & 0xff) * red) << 24
                        | (int) ((old >> 16 & 0xff) * green) << 16 | (int) ((old >> 8 & 0xff) * blue) << 8;
            }
        }

        this.intBuffer.put(index, color);
    }

    /**
     * Returns the squared distance from the average of the quad's four positions to the point. The
     * positions are the first three floats of each vertex, spaced stride floats apart, and
     * squaring is enough for ordering. For example, x values 0, 1, 1, 0 average to 0.5.
     */
    private static float quadDistance(FloatBuffer floatBuffer, float xIn, float yIn, float zIn, int stride,
            int offset) {
        float f = floatBuffer.get(offset);
        float f1 = floatBuffer.get(offset + 1);
        float f2 = floatBuffer.get(offset + 2);
        float f3 = floatBuffer.get(offset + stride);
        float f4 = floatBuffer.get(offset + stride + 1);
        float f5 = floatBuffer.get(offset + stride + 2);
        float f6 = floatBuffer.get(offset + stride * 2);
        float f7 = floatBuffer.get(offset + stride * 2 + 1);
        float f8 = floatBuffer.get(offset + stride * 2 + 2);
        float f9 = floatBuffer.get(offset + stride * 3);
        float f10 = floatBuffer.get(offset + stride * 3 + 1);
        float f11 = floatBuffer.get(offset + stride * 3 + 2);
        float f12 = (f + f3 + f6 + f9) * 0.25F - xIn;
        float f13 = (f1 + f4 + f7 + f10) * 0.25F - yIn;
        float f14 = (f2 + f5 + f8 + f11) * 0.25F - zIn;
        return f12 * f12 + f13 * f13 + f14 * f14;
    }

    /**
     * Int index of the color element of the vertex factorIn back from vertexCount. For example,
     * with vertexCount 4, 28-byte vertices, color at byte 12 and factor 1: (3 * 28 + 12) / 4 = 24.
     */
    public int vertexOffset(int factorIn) {
        return ((this.vertexCount - factorIn) * this.format.getSize() + this.format.getColorOffset()) / 4;
    }

    /**
     * The int argument is read as ARGB: bits 16-23, 8-15 and 0-7 go to putRgba's red, green and
     * blue slots, and bits 24-31 go to alpha.
     */
    private void putColorAt(int blue, int factorIn) {
        int recolor = blue >> 16 & 255;
        int green = blue >> 8 & 255;
        int red = blue & 255;
        blue = blue >> 24 & 255;
        this.putRgba(this.vertexOffset(factorIn), recolor, green, red, blue);
    }

    /**
     * Packs x, y and z, scaled by 127, as signed bytes into one int with x in the low byte, and
     * writes it at the format's normal offset of each of the last four vertices. For example, 1.0
     * gives 127 and -1.0 gives -127, which is stored as 129.
     */
    public void setColorRgb(float x, float y, float z) {
        int i = (byte) ((int) (x * 127.0F)) & 255;
        int j = (byte) ((int) (y * 127.0F)) & 255;
        int k = (byte) ((int) (z * 127.0F)) & 255;
        int l = i | j << 8 | k << 16;
        int i1 = (this.vertexCount - 4) * (this.format.getSize() >> 2) + this.format.getNormalOffset() / 4;
        int j1 = this.format.getSize() >> 2;
        this.intBuffer.put(i1, l);
        this.intBuffer.put(i1 + j1, l);
        this.intBuffer.put(i1 + j1 * 2, l);
        this.intBuffer.put(i1 + j1 * 3, l);
    }

    /**
     * Applies one ARGB value to the last four vertices through putColorAt.
     */
    public void setQuadColor(int argb) {
        for (int i = 0; i < 4; ++i) {
            this.putColorAt(argb, i + 1);
        }

    }

    /**
     * Short forms scale by 32767 and byte forms by 127, so unit components map to the full signed
     * range; int forms truncate without scaling.
     */
    public VertexBuilder normal(float x, float y, float z) {
        int j = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
        switch (this.currentElement.getType()) {
            case FLOAT:
                this.byteBuffer.putFloat(j, x);
                this.byteBuffer.putFloat(j + 4, y);
                this.byteBuffer.putFloat(j + 8, z);
                break;
            case UINT:
            case INT:
                this.byteBuffer.putInt(j, (int) x);
                this.byteBuffer.putInt(j + 4, (int) y);
                this.byteBuffer.putInt(j + 8, (int) z);
                break;
            case USHORT:
            case SHORT:
                this.byteBuffer.putShort(j, (short) ((int) (x * 32767.0F) & '\uffff'));
                this.byteBuffer.putShort(j + 2, (short) ((int) (y * 32767.0F) & '\uffff'));
                this.byteBuffer.putShort(j + 4, (short) ((int) (z * 32767.0F) & '\uffff'));
                break;
            case UBYTE:
            case BYTE:
                this.byteBuffer.put(j, (byte) ((int) (x * 127.0F) & 255));
                this.byteBuffer.put(j + 1, (byte) ((int) (y * 127.0F) & 255));
                this.byteBuffer.put(j + 2, (byte) ((int) (z * 127.0F) & 255));
        }

        this.nextElement();
        return this;
    }

    /**
     * Binds the sprite's texture and draws each maximal run of its quads from start onward. It
     * returns the first quad after the first run that ended, or the quad count if no run ended,
     * and the caller resumes there. On the translucent pass it stops after the first run, so
     * drawing keeps the sorted quad order. For example, sprites A,A,B,A from 0 draw quads 0-2 and
     * 3-4 and return 2.
     */
    private int drawSpriteRun(BakedModel sprite, int start) {
        GL11.glBindTexture(3553, sprite.glId);
        int i = -1;
        int j = -1;
        int k = this.vertexCount / 4;

        for (int l = start; l < k; ++l) {
            BakedModel textureatlassprite = this.sprites[l];
            if (textureatlassprite == sprite) {
                // j marks the start of the run in progress and is -1 between runs.
                if (j < 0) {
                    j = l;
                }
            } else if (j >= 0) {
                this.drawRange(j, l);
                if (this.renderPass == EnumBlockRenderType.TRANSLUCENT) {
                    return l;
                }

                j = -1;
                if (i < 0) {
                    i = l;
                }
            }
        }

        if (j >= 0) {
            this.drawRange(j, k);
        }

        if (i < 0) {
            i = k;
        }

        return i;
    }

    /**
     * Walks the quads and draws runs per sprite; on non-translucent passes spriteSeen, indexed by
     * uploaded frame, skips sprites already drawn. Quads without a sprite are not drawn here.
     * Quads of SpriteRegistry.deferredSprite are drawn last, starting from the first one found.
     */
    public void drawSprites() {
        if (this.sprites != null) {
            int i = DisplayManager.getGame().getRenderer().getNextIndex();
            if (this.spriteSeen.length <= i) {
                this.spriteSeen = new boolean[i + 1];
            }

            // Cleared on each call, so flags from an earlier draw do not suppress a sprite.
            Arrays.fill(this.spriteSeen, false);
            int j = -1;
            int k = this.vertexCount / 4;

            for (int l = 0; l < k; ++l) {
                BakedModel textureatlassprite = this.sprites[l];
                if (textureatlassprite != null) {
                    int i1 = textureatlassprite.getUploadedFrame();
                    if (!this.spriteSeen[i1]) {
                        if (textureatlassprite == SpriteRegistry.deferredSprite) {
                            if (j < 0) {
                                j = l;
                            }
                        } else {
                            // l is set one before the returned index because the loop's ++l
                            // follows.
                            l = this.drawSpriteRun(textureatlassprite, l) - 1;
                            if (this.renderPass != EnumBlockRenderType.TRANSLUCENT) {
                                this.spriteSeen[i1] = true;
                            }
                        }
                    }
                }
            }

            if (j >= 0) {
                this.drawSpriteRun(SpriteRegistry.deferredSprite, j);
            }
        }

    }

    /**
     * Converts quad indices to vertex indices, four per quad; empty or reversed ranges draw
     * nothing.
     */
    private void drawRange(int start, int end) {
        if (end - start > 0) {
            GL11.glDrawArrays(this.drawMode, start * 4, (end - start) * 4);
        }

    }

    /**+
     * Advances to the next vertex, making room for it and
     * starting again at the first element of the format
     */
    public void beginVertex() {
        // The vertex just written is counted first, then growBuffer makes room for the next vertex
        // at the new slot.
        this.vertexCount += 1;
        this.growBuffer(this.format.getIntegerSize());
        this.elementIndex = 0;
        this.currentElement = this.format.getElement(this.elementIndex);
        if (DisplayManager.isShaderPackLoaded()) {
            VertexDataWriter.writeStackToBuffer(this);
        }

    }

    /**+
     * Moves to the next element of the format, wrapping around
     * at the end and skipping padding elements
     */
    private void nextElement() {
        this.elementIndex += 1;
        this.elementIndex %= this.format.getElementCount();
        this.currentElement = this.format.getElement(this.elementIndex);
        if (this.currentElement.getUsage() == ElementUsage.PADDING) {
            this.nextElement();
        }

    }

    /**
     * Scales 0..1 floats to 0..255 by truncation without clamping; for example, 0.5 gives 127.
     */
    public VertexBuilder color(float red, float green, float blue, float alpha) {
        return this.colorInt((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F),
                (int) (alpha * 255.0F));
    }

    /**
     * Packs the components into the int at index, choosing the shift order by native byte order;
     * multiplyColor reads the bytes back in the same positions.
     */
    public void putRgba(int index, int red, int green, int blue, int alpha) {
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            this.intBuffer.put(index, alpha << 24 | blue << 16 | green << 8 | red);
        } else {
            this.intBuffer.put(index, red << 24 | green << 16 | blue << 8 | alpha);
        }

    }

    public VertexBuilder vertex(double x, double y, double z) {
        if (DisplayManager.isShaderPackLoaded()) {
            VertexDataWriter.ensureHeader(this);
        }

        // Positions get the current offset added. Int types store the float's raw bits, while
        // short and byte types store truncated integers.
        int i = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
        switch (this.currentElement.getType()) {
            case FLOAT:
                this.byteBuffer.putFloat(i, (float) (x + this.offsetX));
                this.byteBuffer.putFloat(i + 4, (float) (y + this.offsetY));
                this.byteBuffer.putFloat(i + 8, (float) (z + this.offsetZ));
                break;
            case UINT:
            case INT:
                this.byteBuffer.putInt(i, Float.floatToRawIntBits((float) (x + this.offsetX)));
                this.byteBuffer.putInt(i + 4, Float.floatToRawIntBits((float) (y + this.offsetY)));
                this.byteBuffer.putInt(i + 8, Float.floatToRawIntBits((float) (z + this.offsetZ)));
                break;
            case USHORT:
            case SHORT:
                this.byteBuffer.putShort(i, (short) ((int) (x + this.offsetX)));
                this.byteBuffer.putShort(i + 2, (short) ((int) (y + this.offsetY)));
                this.byteBuffer.putShort(i + 4, (short) ((int) (z + this.offsetZ)));
                break;
            case UBYTE:
            case BYTE:
                this.byteBuffer.put(i, (byte) ((int) (x + this.offsetX)));
                this.byteBuffer.put(i + 1, (byte) ((int) (y + this.offsetY)));
                this.byteBuffer.put(i + 2, (byte) ((int) (z + this.offsetZ)));
        }

        this.nextElement();
        return this;
    }

    /**
     * Sets the texture of the most recently completed quad; with fewer than four vertices the
     * index is -1 and the array access throws.
     */
    public void setLastSprite(BakedModel texture) {
        if (this.sprites != null) {
            int i = this.vertexCount / 4;
            this.sprites[i - 1] = texture;
        }

    }

    public VertexBuilder colorInt(int red, int green, int blue, int alpha) {
        // When finished, nothing is written and the element cursor stays on the color element.
        if (this.finished) {
            return this;
        } else {
            int j = this.vertexCount * this.format.getSize() + this.format.getOffset(this.elementIndex);
            switch (this.currentElement.getType()) {
                // Float forms normalize to 0..1 (255 gives 1.0), while int forms store the
                // unscaled values as floats.
                case FLOAT:
                    this.byteBuffer.putFloat(j, red / 255.0F);
                    this.byteBuffer.putFloat(j + 4, green / 255.0F);
                    this.byteBuffer.putFloat(j + 8, blue / 255.0F);
                    this.byteBuffer.putFloat(j + 12, alpha / 255.0F);
                    break;
                case UINT:
                case INT:
                    this.byteBuffer.putFloat(j, red);
                    this.byteBuffer.putFloat(j + 4, green);
                    this.byteBuffer.putFloat(j + 8, blue);
                    this.byteBuffer.putFloat(j + 12, alpha);
                    break;
                case USHORT:
                case SHORT:
                    this.byteBuffer.putShort(j, (short) red);
                    this.byteBuffer.putShort(j + 2, (short) green);
                    this.byteBuffer.putShort(j + 4, (short) blue);
                    this.byteBuffer.putShort(j + 6, (short) alpha);
                    break;
                case UBYTE:
                case BYTE:
                    // In memory, the bytes go red, green, blue, alpha on little-endian hosts and
                    // alpha, blue, green, red on big-endian ones.
                    if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
                        this.byteBuffer.put(j, (byte) red);
                        this.byteBuffer.put(j + 1, (byte) green);
                        this.byteBuffer.put(j + 2, (byte) blue);
                        this.byteBuffer.put(j + 3, (byte) alpha);
                    } else {
                        this.byteBuffer.put(j, (byte) alpha);
                        this.byteBuffer.put(j + 1, (byte) blue);
                        this.byteBuffer.put(j + 2, (byte) green);
                        this.byteBuffer.put(j + 3, (byte) red);
                    }
            }

            this.nextElement();
            return this;
        }
    }

    /**
     * Appends pre-built vertices after the counted ones. vertexCount grows by data.length /
     * getIntegerSize(), truncated, so the ints of a partial vertex are copied but not counted.
     * Shader hooks adjust the array before the copy and the vertices after it.
     */
    public void putData(int[] data) {
        if (DisplayManager.isShaderPackLoaded()) {
            VertexDataWriter.writeStackToArray(this, data);
        }

        this.growBuffer(data.length);
        this.intBuffer.position(this.getIntCount());
        this.intBuffer.put(data);
        this.vertexCount += data.length / this.format.getIntegerSize();
        if (DisplayManager.isShaderPackLoaded()) {
            VertexDataWriter.patchVertices(this);
        }

    }

    public ByteBuffer getBuffer() {
        return this.byteBuffer;
    }

    public VertexFormat getFormat() {
        return this.format;
    }

    public int getVertexCount() {
        return this.vertexCount;
    }

    /**+
     * Return the number of ints taken by the vertices written so
     * far.
     */
    public int getIntCount() {
        return this.vertexCount * this.format.getIntegerSize();
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean hasSprites() {
        // VertexRenderer uses this to choose per-sprite drawing.
        return this.sprites != null;
    }

    public int getDrawMode() {
        return this.drawMode;
    }

    /**+
     * Adds the given offsets (plus the current translation) to the
     * positions of the last four vertices.
     */
    public void offsetVertices(double x, double y, double z) {
        // The position is taken as the first three ints of each vertex, stored as float bits, and
        // the float sum replaces them in place. At least four counted vertices are needed.
        int i = this.format.getIntegerSize();
        int j = (this.vertexCount - 4) * i;

        for (int k = 0; k < 4; ++k) {
            int l = j + k * i;
            int i1 = l + 1;
            int j1 = i1 + 1;
            this.intBuffer.put(l,
                    Float.floatToRawIntBits((float) (x + this.offsetX) + Float.intBitsToFloat(this.intBuffer.get(l))));
            this.intBuffer.put(i1,
                    Float.floatToRawIntBits((float) (y + this.offsetY) + Float.intBitsToFloat(this.intBuffer.get(i1))));
            this.intBuffer.put(j1,
                    Float.floatToRawIntBits((float) (z + this.offsetZ) + Float.intBitsToFloat(this.intBuffer.get(j1))));
        }

    }

    /**+
     * Sets the translation that is added to positions passed to
     * vertex().
     */
    public void setOffset(double x, double y, double z) {
        this.offsetX = x;
        this.offsetY = y;
        this.offsetZ = z;
    }

    public void ensureRoom() {
        // Makes room for one more vertex without counting it, unlike beginVertex.
        this.growBuffer(this.format.getIntegerSize());
    }
}
