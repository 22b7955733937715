/*
 * Writes block model quads into a VertexBuilder in one of two ways. The flat path
 * (renderBlockModel and renderQuadsForFace) gives each quad one packed light value. The smooth
 * path (renderSmoothBlock and renderSmoothQuads) takes four corner light values and weights from a
 * FaceLightCalculator. renderBlockChecked picks the path and wraps any failure in a crash report.
 * Both paths walk the six per-face quad lists of a ChunkView, then its getEntityList list, sharing
 * one ContextCache that is obtained on first use. Each quad may be swapped, is tinted, and is then
 * moved to the block position plus a jitter hashed from that position.
 */
package unnamed;

import java.util.BitSet;
import java.util.List;

public class BlockRenderer {
	/**
	 * Shared by all instances. updateAoFactor recomputes it from the gamma setting, and
	 * applyAoFactor returns it in place of the exact value 0.2.
	 */
	private static float aoFactor = 0.2F;


	/**
	 * Splits the block's packed 0xRRGGBB colour for the item state into channels in 0..1 and
	 * passes them with brightness to applyTintToQuads, after a 90° GL rotation about Y. For
	 * example, 0x80FF00 gives red 128/255 ≈ 0.502, green 1.0 and blue 0. The GL colour is set to a
	 * grey of brightness only when tinted is false.
	 */
	public void renderItemShadow(ChunkView chunk, BlockState2 state, float brightness, boolean tinted) {
		Block block = state.getBlock();
		block.onBlockDestroyed();
		GlStateManager.rotate(90.0F, 0.0F, 1.0F, 0.0F);
		int color = block.getColor(block.getStateFromItem(state));
		float red = (color >> 16 & 255) / 255.0F;
		float green = (color >> 8 & 255) / 255.0F;
		float blue = (color & 255) / 255.0F;
		if (!tinted)
			GlStateManager.color(brightness, brightness, brightness, 1.0F);
		applyTintToQuads(chunk, brightness, red, green, blue);
	}

	/**
	 * Only the exact float 0.2 is replaced; every other value, even one very close to it, passes
	 * through unchanged.
	 */
	public static float applyAoFactor(float value) {
		return value == 0.2F ? aoFactor : value;
	}

	/**
	 * Flat-lit path. Each quad gets the lightmap argument on all four corners, unless computeLight
	 * is set; then each quad's light is looked up again. The cache's flags BitSet serves as
	 * scratch and is overwritten for each quad.
	 */
	private void renderQuadsForFace(IBlockAccess world, Block block, GridVector pos, Direction face, int lightmap, boolean computeLight, VertexBuilder buffer, List list, ContextCache cache) {
		BitSet flags = cache.getFlags();
		BlockState2 state = cache.getSource();
		double baseX = pos.getX();
		double baseY = pos.getY();
		double baseZ = pos.getZ();
		OffsetType offsetType = block.getOffsetType();
		if (offsetType != OffsetType.NONE) {
			// Gives the same shift to the same x and z every time. Bits 16–19 and 24–27 each give
			// 0..15, mapped to −0.25..+0.25 on X and Z; with XYZ, bits 20–23 map to −0.2..0 on Y.
			// For example, a nibble of 15 gives (15/15 − 0.5) × 0.5 = +0.25.
			long seed = pos.getX() * 3129871 ^ (long) pos.getZ() * 116129781L;
			long hash = seed * seed * 42317861L + seed * 11L;
			baseX += ((hash >> 16 & 15L) / 15.0F - 0.5) * 0.5;
			baseZ += ((hash >> 24 & 15L) / 15.0F - 0.5) * 0.5;
			if (offsetType == OffsetType.XYZ)
				baseY += ((hash >> 20 & 15L) / 15.0F - 1.0) * 0.2;
		}

		for (BakedQuad quad : (List<BakedQuad>) list) {
			// Quads the cache marks special keep their geometry. Otherwise ConnectedTextureRules
			// may swap the quad, and RotationLoader is tried only if that left it unchanged, so at
			// most one swap applies.
			if (!cache.isSpecial(quad)) {
				BakedQuad original = quad;
				if (DisplayManager.isNotDoubleBuffered())
					quad = ConnectedTextureRules.wrapQuad(world, state, pos, quad, cache);

				if (quad == original && DisplayManager.isDepthTest())
					quad = RotationLoader.rotate(pos, quad);
			}

			// Per-quad light for the unculled list. When computeFaceBounds sets flag 0, the quad
			// lies flat on its outer face, so light is read from the neighbour on that side;
			// otherwise it is read at pos.
			if (computeLight) {
				computeFaceBounds(block, quad.getVertexData(), quad.getFace(), null, flags);
				lightmap = flags.get(0) ? block.getWeakPowerAt(world, pos.step(quad.getFace()))
					: block.getWeakPowerAt(world, pos);
			}

			// With sprite tracking on, the sprite form of the vertex data is written and the
			// quad's sprite is recorded on the buffer.
			if (buffer.hasSprites()) {
				buffer.putData(quad.getSpriteVertexData());
				buffer.setLastSprite(quad.getSprite());
			} else
				buffer.putData(quad.getVertexData());

			buffer.putBrightness4(lightmap, lightmap, lightmap, lightmap);
			// A colour-map result other than −1 takes precedence over the block's render colour
			// for the tint index. Quads with neither a tint index nor a map colour keep their
			// baked colours.
			int tintColor = ColorMapManager.getBlockColorAt(quad, block, world, pos, cache);
			if (quad.hasTintIndex() || tintColor != -1) {
				int color;
				if (tintColor != -1)
					color = tintColor;
				else
					color = block.getRenderColor(world, pos, quad.getTintIndex());

				float red = (color >> 16 & 255) / 255.0F;
				float green = (color >> 8 & 255) / 255.0F;
				float blue = (color & 255) / 255.0F;
				buffer.multiplyColor(red, green, blue, 4);
				buffer.multiplyColor(red, green, blue, 3);
				buffer.multiplyColor(red, green, blue, 2);
				buffer.multiplyColor(red, green, blue, 1);
			}

			// Must run after the quad's data is written, since it shifts the quad just put into
			// the buffer by the block position plus jitter.
			buffer.offsetVertices(baseX, baseY, baseZ);
		}
	}

	/**
	 * Returns true if any quad list was drawn. With cullFaces set, a face is skipped when
	 * shouldSideBeRenderedBy rejects its neighbour, and drawn faces are lit from that neighbour's
	 * position. The cache is obtained only once something is drawn.
	 */
	public boolean renderBlockModel(IBlockAccess world, ChunkView chunk, Block block, BlockState2 state, GridVector pos, VertexBuilder buffer, boolean cullFaces) {
		boolean rendered = false;
		ContextCache cache = null;

		for (Direction face : Direction.VALUES) {
			List list = chunk.getEntitiesIn(face);
			if (!list.isEmpty()) {
				GridVector neighbor = pos.step(face);
				if (!cullFaces || block.shouldSideBeRenderedBy(world, neighbor, face)) {
					if (cache == null)
						cache = ContextCache.obtain(state);

					// Only when the cache detects no special quads and isNotAuto holds may
					// ListPicker substitute another list for this face.
					if (!cache.detectSpecial(list) && DisplayManager.isNotAuto())
						list = ListPicker.pickList(world, block, pos, face, list);

					renderQuadsForFace(world, block, pos, face, block.getWeakPowerAt(world, neighbor), false, buffer, list, cache);
					rendered = true;
				}
			}
		}

		List list = chunk.getEntityList();
		if (list.size() > 0) {
			if (cache == null)
				cache = ContextCache.obtain(state);

			// The −1 lightmap is never used, because computeLight = true makes renderQuadsForFace
			// overwrite it for every quad before writing brightness.
			renderQuadsForFace(world, block, pos, null, -1, true, buffer, list, cache);
			rendered = true;
		}

		// Adds a layer using BlockChecks' cached state by recursing with culling forced on. This
		// needs a cache, which means something was already drawn here, and no cached special
		// result. The recursion's return value is ignored.
		if (cache != null && DisplayManager.isExtraModelLayerEnabled() && !cache.isSpecialCached()) {
			if (BlockChecks.isValidTarget(world, block, state, pos)
				&& BlockChecks.isValidTarget(world, block, state, pos)) {
				ChunkView cachedChunk = BlockChecks.getCachedEntity();
				BlockState2 cachedState = BlockChecks.getDefaultState();
				renderBlockModel(world, cachedChunk, cachedState.getBlock(), cachedState, pos, buffer, true);
			}
		}

		return rendered;
	}

	/**
	 * Draws all six face lists, then the unculled list, in that order, through the default
	 * BufferedRenderer.
	 */
	public void applyTintToQuads(ChunkView chunk, float shade, float red, float green, float blue) {
		Direction[] faces = Direction.VALUES;

		for (Direction face : faces)
			applyTintToList(shade, red, green, blue, chunk.getEntitiesIn(face));

		applyTintToList(shade, red, green, blue, chunk.getEntityList());
	}

	/**
	 * Reads x, y and z as float bits from the start of each of the four vertices. The stride is
	 * the number of ints per vertex; for example, 28 ints give a stride of 7. The bounds start at
	 * ±32, so the first vertex replaces them.
	 */
	private void computeFaceBounds(Block block, int[] vertexData, Direction face, float[] bounds, BitSet flags) {
		float minX = 32.0F;
		float minY = 32.0F;
		float minZ = 32.0F;
		float maxX = -32.0F;
		float maxY = -32.0F;
		float maxZ = -32.0F;
		int stride = vertexData.length / 4;

		for (int v = 0; v < 4; ++v) {
			float vx = Float.intBitsToFloat(vertexData[v * stride]);
			float vy = Float.intBitsToFloat(vertexData[v * stride + 1]);
			float vz = Float.intBitsToFloat(vertexData[v * stride + 2]);
			minX = Math.min(minX, vx);
			minY = Math.min(minY, vy);
			minZ = Math.min(minZ, vz);
			maxX = Math.max(maxX, vx);
			maxY = Math.max(maxY, vy);
			maxZ = Math.max(maxZ, vz);
		}

		// When bounds is given, each direction's index receives the quad's coordinate toward that
		// side, and the index plus the number of directions receives 1 minus it, so the array
		// needs twice that many slots.
		if (bounds != null) {
			bounds[Direction.DOWN.getIndex()] = minY;
			bounds[Direction.UP.getIndex()] = maxY;
			bounds[Direction.NORTH.getIndex()] = maxZ;
			bounds[Direction.SOUTH.getIndex()] = minZ;
			bounds[Direction.WEST.getIndex()] = minX;
			bounds[Direction.EAST.getIndex()] = maxX;
			bounds[Direction.DOWN.getIndex() + Direction.VALUES.length] = 1.0F - minY;
			bounds[Direction.UP.getIndex() + Direction.VALUES.length] = 1.0F - maxY;
			bounds[Direction.NORTH.getIndex() + Direction.VALUES.length] = 1.0F - maxZ;
			bounds[Direction.SOUTH.getIndex() + Direction.VALUES.length] = 1.0F - minZ;
			bounds[Direction.WEST.getIndex() + Direction.VALUES.length] = 1.0F - minX;
			bounds[Direction.EAST.getIndex() + Direction.VALUES.length] = 1.0F - maxX;
		}

		// Flag 1 is set when the quad stops more than 1e-4 short of any edge of its face's unit
		// square. Flag 0 is set when the quad is flat on the face axis and either touches that
		// side of the block or the block reports isEntityBlock. For example, a DOWN quad with minY
		// = maxY = 0 sets flag 0; one at y = 0.5 sets it only with isEntityBlock.
		switch (face) {
			case DOWN:
				flags.set(1, minX >= 1.0E-4F || minZ >= 1.0E-4F || maxX <= 0.9999F || maxZ <= 0.9999F);
				flags.set(0, (minY < 1.0E-4F || block.isEntityBlock()) && minY == maxY);
				break;
			case UP:
				flags.set(1, minX >= 1.0E-4F || minZ >= 1.0E-4F || maxX <= 0.9999F || maxZ <= 0.9999F);
				flags.set(0, (maxY > 0.9999F || block.isEntityBlock()) && minY == maxY);
				break;
			case NORTH:
				flags.set(1, minX >= 1.0E-4F || minY >= 1.0E-4F || maxX <= 0.9999F || maxY <= 0.9999F);
				flags.set(0, (minZ < 1.0E-4F || block.isEntityBlock()) && minZ == maxZ);
				break;
			case SOUTH:
				flags.set(1, minX >= 1.0E-4F || minY >= 1.0E-4F || maxX <= 0.9999F || maxY <= 0.9999F);
				flags.set(0, (maxZ > 0.9999F || block.isEntityBlock()) && minZ == maxZ);
				break;
			case WEST:
				flags.set(1, minY >= 1.0E-4F || minZ >= 1.0E-4F || maxY <= 0.9999F || maxZ <= 0.9999F);
				flags.set(0, (minX < 1.0E-4F || block.isEntityBlock()) && minX == maxX);
				break;
			case EAST:
				flags.set(1, minY >= 1.0E-4F || minZ >= 1.0E-4F || maxY <= 0.9999F || maxZ <= 0.9999F);
				flags.set(0, (maxX > 0.9999F || block.isEntityBlock()) && minX == maxX);
		}
	}

	/**
	 * For example, gamma 0.5 gives 1 − 0.4 = 0.6, and gamma 0 gives 1.0.
	 */
	public static void updateAoFactor() {
		aoFactor = 1.0F - DisplayManager.getGammaOrDefault() * 0.8F;
	}

	/**
	 * Calls onNeighborChange on the block first, then always renders with culling on.
	 */
	public boolean renderBlock(IBlockAccess world, ChunkView chunk, BlockState2 state, GridVector pos, VertexBuilder buffer) {
		state.getBlock().onNeighborChange(world, pos);
		return renderBlockChecked(world, chunk, state, pos, buffer, true);
	}

	/**
	 * Reads the state from world at pos instead of taking it from the caller.
	 */
	public boolean renderBlockAt(IBlockAccess world, ChunkView chunk, Block block, GridVector pos, VertexBuilder buffer, boolean cullFaces) {
		return renderBlockModel(world, chunk, block, world.getBlockState(pos), pos, buffer, cullFaces);
	}

	/**
	 * Smooth path. For each quad, computeFaceBounds fills the cached bounds and flags, and
	 * computeVertexLight turns them into cornerColors (four light values) and cornerWeights (four
	 * shade factors). All of these are reused scratch, so each quad's values are consumed before
	 * the next quad overwrites them.
	 */
	private void renderSmoothQuads(IBlockAccess world, Block block, GridVector pos, VertexBuilder buffer, List list, ContextCache cache) {
		float[] bounds = cache.getUvs();
		BitSet flags = cache.getFlags();
		FaceLightCalculator lightCalc = cache.getPool();
		BlockState2 state = cache.getSource();
		double baseX = pos.getX();
		double baseY = pos.getY();
		double baseZ = pos.getZ();
		OffsetType offsetType = block.getOffsetType();
		if (offsetType != OffsetType.NONE) {
			// Same jitter mapping as the flat path, but the hash comes from
			// MathHelper.getPositionRandom.
			long seed = MathHelper.getPositionRandom(pos);
			baseX += ((seed >> 16 & 15L) / 15.0F - 0.5) * 0.5;
			baseZ += ((seed >> 24 & 15L) / 15.0F - 0.5) * 0.5;
			if (offsetType == OffsetType.XYZ)
				baseY += ((seed >> 20 & 15L) / 15.0F - 1.0) * 0.2;
		}

		for (BakedQuad quad : (List<BakedQuad>) list) {
			if (!cache.isSpecial(quad)) {
				BakedQuad original = quad;
				if (DisplayManager.isNotDoubleBuffered())
					quad = ConnectedTextureRules.wrapQuad(world, state, pos, quad, cache);

				if (quad == original && DisplayManager.isDepthTest())
					quad = RotationLoader.rotate(pos, quad);
			}

			computeFaceBounds(block, quad.getVertexData(), quad.getFace(), bounds, flags);
			lightCalc.computeVertexLight(world, block, pos, quad.getFace(), bounds, flags);
			if (buffer.hasSprites()) {
				buffer.putData(quad.getSpriteVertexData());
				buffer.setLastSprite(quad.getSprite());
			} else
				buffer.putData(quad.getVertexData());

			buffer.putBrightness4(lightCalc.cornerColors[0], lightCalc.cornerColors[1], lightCalc.cornerColors[2], lightCalc.cornerColors[3]);
			int tintColor = ColorMapManager.getBlockColorAt(quad, block, world, pos, cache);
			// Untinted quads are only darkened by each corner's weight. Tinted ones multiply the
			// weight by each channel; for example, weight 0.8 with red 0.5 gives 0.4.
			if (!quad.hasTintIndex() && tintColor == -1) {
				buffer.multiplyColor(lightCalc.cornerWeights[0], lightCalc.cornerWeights[0], lightCalc.cornerWeights[0], 4);
				buffer.multiplyColor(lightCalc.cornerWeights[1], lightCalc.cornerWeights[1], lightCalc.cornerWeights[1], 3);
				buffer.multiplyColor(lightCalc.cornerWeights[2], lightCalc.cornerWeights[2], lightCalc.cornerWeights[2], 2);
				buffer.multiplyColor(lightCalc.cornerWeights[3], lightCalc.cornerWeights[3], lightCalc.cornerWeights[3], 1);
			} else {
				int color;
				if (tintColor != -1)
					color = tintColor;
				else
					color = block.getRenderColor(world, pos, quad.getTintIndex());

				float red = (color >> 16 & 255) / 255.0F;
				float green = (color >> 8 & 255) / 255.0F;
				float blue = (color & 255) / 255.0F;
				buffer.multiplyColor(lightCalc.cornerWeights[0] * red, lightCalc.cornerWeights[0] * green,
				                   lightCalc.cornerWeights[0] * blue, 4);
				buffer.multiplyColor(lightCalc.cornerWeights[1] * red, lightCalc.cornerWeights[1] * green,
				                   lightCalc.cornerWeights[1] * blue, 3);
				buffer.multiplyColor(lightCalc.cornerWeights[2] * red, lightCalc.cornerWeights[2] * green,
				                   lightCalc.cornerWeights[2] * blue, 2);
				buffer.multiplyColor(lightCalc.cornerWeights[3] * red, lightCalc.cornerWeights[3] * green,
				                   lightCalc.cornerWeights[3] * blue, 1);
			}

			buffer.offsetVertices(baseX, baseY, baseZ);
		}
	}

	public boolean renderSmoothBlockAt(IBlockAccess world, ChunkView chunk, Block block, GridVector pos, VertexBuilder buffer, boolean cullFaces) {
		return renderSmoothBlock(world, chunk, block, world.getBlockState(pos), pos, buffer, cullFaces);
	}

	/**
	 * Each quad is a separate draw: begin, write data, set colour (tinted or plain grey shade),
	 * pass the face normal's components to setColorRgb, then upload.
	 */
	private void applyTintToList(float shade, float red, float green, float blue, List list) {
		BufferedRenderer renderer = BufferedRenderer.getDefault();
		VertexBuilder buffer = renderer.getBuffer();

		for (BakedQuad quad : (List<BakedQuad>) list) {
			buffer.begin(7, DefaultVertexFormats.ITEM);
			buffer.putData(quad.getVertexData());
			if (quad.hasTintIndex())
				buffer.setColor3(red * shade, green * shade, blue * shade);
			else
				buffer.setColor3(shade, shade, shade);

			NormalVector normal = quad.getFace().getNormal();
			buffer.setColorRgb(normal.getX(), normal.getY(), normal.getZ());
			renderer.upload();
		}
	}

	/**
	 * Same structure as renderBlockModel, but every list, per-face ones included, goes through
	 * renderSmoothQuads. Light therefore always comes from the calculator, never from the
	 * neighbour position.
	 */
	public boolean renderSmoothBlock(IBlockAccess world, ChunkView chunk, Block block, BlockState2 state, GridVector pos, VertexBuilder buffer, boolean cullFaces) {
		boolean rendered = false;
		ContextCache cache = null;

		for (Direction face : Direction.VALUES) {
			List list = chunk.getEntitiesIn(face);
			if (!list.isEmpty()) {
				GridVector neighbor = pos.step(face);
				if (!cullFaces || block.shouldSideBeRenderedBy(world, neighbor, face)) {
					if (cache == null)
						cache = ContextCache.obtain(state);

					if (!cache.detectSpecial(list) && DisplayManager.isNotAuto())
						list = ListPicker.pickList(world, block, pos, face, list);

					renderSmoothQuads(world, block, pos, buffer, list, cache);
					rendered = true;
				}
			}
		}

		List list = chunk.getEntityList();
		if (list.size() > 0) {
			if (cache == null)
				cache = ContextCache.obtain(state);

			renderSmoothQuads(world, block, pos, buffer, list, cache);
			rendered = true;
		}

		if (cache != null && DisplayManager.isExtraModelLayerEnabled() && !cache.isSpecialCached()) {
			if (BlockChecks.isValidTarget(world, block, state, pos)) {
				ChunkView cachedChunk = BlockChecks.getCachedEntity();
				BlockState2 cachedState = BlockChecks.getDefaultState();
				renderSmoothBlock(world, cachedChunk, cachedState.getBlock(), cachedState, pos, buffer, true);
			}
		}

		return rendered;
	}

	public boolean renderBlockChecked(IBlockAccess world, ChunkView chunk, BlockState2 state, GridVector pos, VertexBuilder buffer, boolean cullFaces) {
		// Smooth is chosen only when the debug flag is set, the block emits no light, and
		// chunk.isSaving holds. It is computed outside the try so the crash report can record it.
		boolean smooth =
			GameClient.isDebugFlagSet() && state.getBlock().getLightLevel() == 0 && chunk.isSaving();

		try {
			Block block = state.getBlock();
			// With software rendering and a LeavesBaseBlock, the quad source is first replaced by
			// TextureRotationCache's version.
			if (DisplayManager.isSoftwareRender() && state.getBlock() instanceof LeavesBaseBlock)
				chunk = TextureRotationCache.resolveRotated(chunk);

			return smooth ? renderSmoothBlock(world, chunk, block, state, pos, buffer, cullFaces)
				: renderBlockModel(world, chunk, block, state, pos, buffer, cullFaces);
		} catch (Throwable e) {
			CrashReport report = CrashReport.createFrom(e, ClientStringTable.strings[0x13e7 & ~0x56c8]);
			DebugReport category = report.addCategory(ClientStringTable.strings[~0x6c92 & 0x6538]);
			DebugReport.addEntitySections(category, pos, state);
			category.addEntry(ClientStringTable.strings[0x61b9 & 0x1929], Boolean.valueOf(smooth));
			throw new WrappedException(report);
		}
	}
}
