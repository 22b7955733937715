/*
 * Builds the geometry for one fluid block vertex by vertex in a VertexBuilder: a top surface with
 * four corner heights from averageFluidHeight, a bottom face, and up to four sides. The colour
 * comes from ColorMapManager and light from getWeakPowerAt. Two sprite pairs are loaded in the
 * constructor; LAVA uses the primary pair and every other material the secondary. renderBlockFaces
 * returns false without drawing when no face passes shouldSideBeRenderedBy, and otherwise writes
 * faces and clears the buffer's sprite at the end.
 */
package unnamed;

public class FluidRenderer {


	/**
	 * Index 0 is used for the top without flow and for the bottom; index 1 for the top with flow
	 * and for every side.
	 */
	private final BakedModel[] spritesPrimary = new BakedModel[2];
	private final BakedModel[] spritesSecondary = new BakedModel[2];

	public FluidRenderer() {
		loadSprites();
	}

	public boolean renderBlockFaces(IBlockAccess world, BlockState2 state, GridVector pos, VertexBuilder buffer) {

		// The cast requires a FluidBlock; any other block throws ClassCastException.
		FluidBlock fluid = (FluidBlock) state.getBlock();
		fluid.onNeighborChange(world, pos);

		BakedModel[] sprites = fluid.getMaterial() == Material.LAVA ? spritesPrimary : spritesSecondary;
		ContextCache cache = ContextCache.obtain(state);
		int color = ColorMapManager.getBlockColor(world, state, pos, cache);
		float red = (color >> 16 & 255) / 255.0F;
		float green = (color >> 8 & 255) / 255.0F;
		float blue = (color & 255) / 255.0F;
		boolean renderTop = fluid.shouldSideBeRenderedBy(world, pos.up(), Direction.UP);
		boolean renderBottom = fluid.shouldSideBeRenderedBy(world, pos.down(), Direction.DOWN);
		// Scratch flags from the cache, filled in slots 0..3. The side loop below reads them by
		// the same index.
		boolean[] sideFaces = cache.getLazyFlags();
		sideFaces[0] = fluid.shouldSideBeRenderedBy(world, pos.south(), Direction.SOUTH);
		sideFaces[1] = fluid.shouldSideBeRenderedBy(world, pos.north(), Direction.NORTH);
		sideFaces[2] = fluid.shouldSideBeRenderedBy(world, pos.west(), Direction.WEST);
		sideFaces[3] = fluid.shouldSideBeRenderedBy(world, pos.east(), Direction.EAST);

		if (!renderTop && !renderBottom && !sideFaces[0] && !sideFaces[1] && !sideFaces[2] && !sideFaces[3])
			return false;
		else {
			boolean rendered = false;
			// Fixed shades: 0.5 untinted for the bottom, 1.0 for the top, 0.8 for sides 0 and 1,
			// and 0.6 for sides 2 and 3.
			float shadeHalf = 0.5F;
			float shadeFull = 1.0F;
			float shadeNorthSouth = 0.8F;
			float shadeEastWest = 0.6F;
			Material material = fluid.getMaterial();
			// Each corner height averages the four columns that meet at that corner. Neighbouring
			// fluid blocks therefore compute the same value for a shared corner.
			float height0 = averageFluidHeight(world, pos, material);
			float height1 = averageFluidHeight(world, pos.north(), material);
			float height2 = averageFluidHeight(world, pos.east().north(), material);
			float height3 = averageFluidHeight(world, pos.east(), material);
			double baseX = pos.getX();
			double baseY = pos.getY();
			double baseZ = pos.getZ();
			// With inset at zero, the subtractions and side offsets below leave all coordinates
			// unchanged.
			float inset = 0.0F;
			if (renderTop) {rendered = true;
				BakedModel sprite = sprites[0];
				float flowAngle = (float) FluidBlock.getFlowAngle(world, pos, material);
				if (flowAngle > -999.0F) {sprite = sprites[1];}

				buffer.setSprite(sprite);
				height0 -= inset;
				height1 -= inset;
				height2 -= inset;
				height3 -= inset;

				float u0;
				float v0;
				float u1;
				float v1;
				float u2;
				float v2;
				float u3;
				float v3;
				// Without flow, the full 0..16 texel square is mapped directly. With flow, the UV
				// square is rotated by flowAngle around texel 8,8, each sin or cos term scaled to
				// 0.25 × 16 = 4 texels. For example, angle 0 gives u0 = v0 = 8 − 4 = 4 and v1 =
				// 12.
				if (flowAngle < -999.0F) {
					u0 = sprite.interpolateU(0.0);
					v0 = sprite.interpolateV(0.0);
					u1 = u0;
					v1 = sprite.interpolateV(16.0);
					u2 = sprite.interpolateU(16.0);
					v2 = v1;
					u3 = u2;
					v3 = v0;
				} else {
					float sinAngle = MathHelper.sin(flowAngle) * 0.25F;
					float cosAngle = MathHelper.cos(flowAngle) * 0.25F;
					u0 = sprite.interpolateU(8.0F + (-cosAngle - sinAngle) * 16.0F);
					v0 = sprite.interpolateV(8.0F + (-cosAngle + sinAngle) * 16.0F);
					u1 = sprite.interpolateU(8.0F + (-cosAngle + sinAngle) * 16.0F);
					v1 = sprite.interpolateV(8.0F + (cosAngle + sinAngle) * 16.0F);
					u2 = sprite.interpolateU(8.0F + (cosAngle + sinAngle) * 16.0F);
					v2 = sprite.interpolateV(8.0F + (cosAngle - sinAngle) * 16.0F);
					u3 = sprite.interpolateU(8.0F + (cosAngle - sinAngle) * 16.0F);
					v3 = sprite.interpolateV(8.0F + (-cosAngle - sinAngle) * 16.0F);
				}

				// The high 16 bits go first to putRawUV and the low 16 bits second.
				int packedLight = fluid.getWeakPowerAt(world, pos);
				int lightSky = packedLight >> 16 & 65535;
				int lightBlock = packedLight & 65535;
				float shadedRed = shadeFull * red;
				float shadedGreen = shadeFull * green;
				float shadedBlue = shadeFull * blue;
				buffer.vertex(baseX + 0.0, baseY + height0, baseZ + 0.0).color(shadedRed, shadedGreen, shadedBlue, 1.0F).putUV(u0, v0).putRawUV(lightSky, lightBlock).beginVertex();
				buffer.vertex(baseX + 0.0, baseY + height1, baseZ + 1.0).color(shadedRed, shadedGreen, shadedBlue, 1.0F).putUV(u1, v1).putRawUV(lightSky, lightBlock).beginVertex();
				buffer.vertex(baseX + 1.0, baseY + height2, baseZ + 1.0).color(shadedRed, shadedGreen, shadedBlue, 1.0F).putUV(u2, v2).putRawUV(lightSky, lightBlock).beginVertex();
				buffer.vertex(baseX + 1.0, baseY + height3, baseZ + 0.0).color(shadedRed, shadedGreen, shadedBlue, 1.0F).putUV(u3, v3).putRawUV(lightSky, lightBlock).beginVertex();

				// Writes the same quad again in reverse winding, so the surface also shows from
				// below.
				if (fluid.hasOpenNeighbor(world, pos.up())) {
					buffer.vertex(baseX + 0.0, baseY + height0, baseZ + 0.0).color(shadedRed, shadedGreen, shadedBlue, 1.0F).putUV(u0, v0).putRawUV(lightSky, lightBlock).beginVertex();
					buffer.vertex(baseX + 1.0, baseY + height3, baseZ + 0.0).color(shadedRed, shadedGreen, shadedBlue, 1.0F).putUV(u3, v3).putRawUV(lightSky, lightBlock).beginVertex();
					buffer.vertex(baseX + 1.0, baseY + height2, baseZ + 1.0).color(shadedRed, shadedGreen, shadedBlue, 1.0F).putUV(u2, v2).putRawUV(lightSky, lightBlock).beginVertex();
					buffer.vertex(baseX + 0.0, baseY + height1, baseZ + 1.0).color(shadedRed, shadedGreen, shadedBlue, 1.0F).putUV(u1, v1).putRawUV(lightSky, lightBlock).beginVertex();
				}
			}

			// Uses sprite 0's full bounds, the 0.5 grey with no tint, and light taken one block
			// below.
			if (renderBottom) {
				float minU = sprites[0].getMinU();
				float maxU = sprites[0].getMaxU();
				float minV = sprites[0].getMinV();
				float maxV = sprites[0].getMaxV();

				int packedLight = fluid.getWeakPowerAt(world, pos.down());
				int lightSky = packedLight >> 16 & 65535;
				int lightBlock = packedLight & 65535;
				buffer.vertex(baseX, baseY, baseZ + 1.0).color(shadeHalf, shadeHalf, shadeHalf, 1.0F).putUV(minU, maxV).putRawUV(lightSky, lightBlock).beginVertex();
				buffer.vertex(baseX, baseY, baseZ).color(shadeHalf, shadeHalf, shadeHalf, 1.0F).putUV(minU, minV).putRawUV(lightSky, lightBlock).beginVertex();
				buffer.vertex(baseX + 1.0, baseY, baseZ).color(shadeHalf, shadeHalf, shadeHalf, 1.0F).putUV(maxU, minV).putRawUV(lightSky, lightBlock).beginVertex();
				buffer.vertex(baseX + 1.0, baseY, baseZ + 1.0).color(shadeHalf, shadeHalf, shadeHalf, 1.0F).putUV(maxU, maxV).putRawUV(lightSky, lightBlock).beginVertex();
				rendered = true;
			}

			// Side 0 offsets z by −1, 1 by +1, 2 offsets x by −1, 3 by +1. The sprite is set even
			// for sides that are then skipped.
			for (int side = 0; side < 4; ++side) {
				int offX = 0;
				int offZ = 0;
				if (side == 0) {
					offZ -= 1;}

				if (side == 1) {
					offZ += 1;}

				if (side == 2) {
					offX -= 1;}

				if (side == 3) {
					offX += 1;}

				GridVector neighbor = pos.offset(offX, 0, offZ);
				BakedModel sprite = sprites[1];

				buffer.setSprite(sprite);
				if (sideFaces[side]) {
					float heightA;
					float heightB;
					double x0;
					double x1;
					double z0;
					double z1;
					// Each side runs between two top corners; for example, side 0 goes from
					// height0 at x to height3 at x + 1 along the low-z edge.
					if (side == 0) {
						heightA = height0;
						heightB = height3;
						x0 = baseX;
						x1 = baseX + 1.0;
						z0 = baseZ + inset;
						z1 = baseZ + inset;
					} else if (side == 1) {
						heightA = height2;
						heightB = height1;
						x0 = baseX + 1.0;
						x1 = baseX;
						z0 = baseZ + 1.0 - inset;
						z1 = baseZ + 1.0 - inset;
					} else if (side == 2) {
						heightA = height1;
						heightB = height0;
						x0 = baseX + inset;
						x1 = baseX + inset;
						z0 = baseZ + 1.0;
						z1 = baseZ;
					} else {
						heightA = height3;
						heightB = height2;
						x0 = baseX + 1.0 - inset;
						x1 = baseX + 1.0 - inset;
						z0 = baseZ;
						z1 = baseZ + 1.0;
					}

					rendered = true;
					float u0 = sprite.interpolateU(0.0);
					float u1 = sprite.interpolateU(8.0);
					// Maps onto the upper-left 8 × 8 texels of sprite 1, with v = (1 − height) ×
					// 8. For example, height 0.75 gives v = 2, and the base sits at v = 8.
					float v0 = sprite.interpolateV((1.0F - heightA) * 16.0F * 0.5F);
					float v1 = sprite.interpolateV((1.0F - heightB) * 16.0F * 0.5F);
					float v2 = sprite.interpolateV(8.0);
					int packedLight = fluid.getWeakPowerAt(world, neighbor);
					int lightSkyN = packedLight >> 16 & 65535;
					int lightBlockN = packedLight & 65535;
					float sideShade = side < 2 ? shadeNorthSouth : shadeEastWest;
					float sideR = shadeFull * sideShade * red;
					float sideG = shadeFull * sideShade * green;
					float sideB = shadeFull * sideShade * blue;
					// The eight vertices form the same quad twice with opposite winding, so each
					// side is visible from both directions.
					buffer.vertex(x0, baseY + heightA, z0).color(sideR, sideG, sideB, 1.0F).putUV(u0, v0).putRawUV(lightSkyN, lightBlockN).beginVertex();
					buffer.vertex(x1, baseY + heightB, z1).color(sideR, sideG, sideB, 1.0F).putUV(u1, v1).putRawUV(lightSkyN, lightBlockN).beginVertex();
					buffer.vertex(x1, baseY + 0.0, z1).color(sideR, sideG, sideB, 1.0F).putUV(u1, v2).putRawUV(lightSkyN, lightBlockN).beginVertex();
					buffer.vertex(x0, baseY + 0.0, z0).color(sideR, sideG, sideB, 1.0F).putUV(u0, v2).putRawUV(lightSkyN, lightBlockN).beginVertex();
					buffer.vertex(x0, baseY + 0.0, z0).color(sideR, sideG, sideB, 1.0F).putUV(u0, v2).putRawUV(lightSkyN, lightBlockN).beginVertex();
					buffer.vertex(x1, baseY + 0.0, z1).color(sideR, sideG, sideB, 1.0F).putUV(u1, v2).putRawUV(lightSkyN, lightBlockN).beginVertex();
					buffer.vertex(x1, baseY + heightB, z1).color(sideR, sideG, sideB, 1.0F).putUV(u1, v1).putRawUV(lightSkyN, lightBlockN).beginVertex();
					buffer.vertex(x0, baseY + heightA, z0).color(sideR, sideG, sideB, 1.0F).putUV(u0, v0).putRawUV(lightSkyN, lightBlockN).beginVertex();
				}
			}

			// Clears the sprite so later writes to this buffer don't carry the fluid's sprite.
			buffer.setSprite(null);
			return rendered;
		}
	}


	/**
	 * Runs from the constructor, so GameClient.getInstance() must already have a renderer when a
	 * FluidRenderer is created.
	 */
	protected void loadSprites() {
		TextureAtlas renderer = GameClient.getInstance().getRenderer();
		spritesPrimary[0] = renderer.getAtlasSprite(ContainerKeys.strings[0x2385 & ~0x7812]);
		spritesPrimary[1] = renderer.getAtlasSprite(FallbackStrings.strings[~0x5f71 & 0xe8e]);
		spritesSecondary[0] = renderer.getAtlasSprite(ContainerKeys.strings[0x7ae & 0xbd7]);
		spritesSecondary[1] = renderer.getAtlasSprite(FallbackStrings.strings[0x41af & 0x14cf]);
	}

	/**
	 * Samples the columns at pos, x − 1, z − 1 and both (corner bit 0 picks x, bit 1 picks z),
	 * returning 1.0 at once if any has the same material directly above. A same-material column
	 * adds getLiquidHeightPercent(level) with weight 1, or 11 when level is 0 or at least 8. A
	 * non-solid other material adds 1 with weight 1, and a solid one adds nothing. The result is 1
	 * minus the weighted mean; for example, four columns at percent p give 1 − p.
	 */
	private float averageFluidHeight(IBlockAccess world, GridVector pos, Material material) {
		int count = 0;
		float total = 0.0F;
		for (int corner = 0; corner < 4; ++corner) {
			GridVector neighbor = pos.offset(-(corner & 1), 0, -(corner >> 1 & 1));
			if (world.getBlockState(neighbor.up()).getBlock().getMaterial() == material)
				return 1.0F;

			BlockState2 state = world.getBlockState(neighbor);
			Material neighborMaterial = state.getBlock().getMaterial();
			if (neighborMaterial != material) {
				if (!neighborMaterial.isSolid()) {
					total += 1.0F;
					++count;
				}
			} else {
				int level = ((Integer) state.getValue(FluidBlock.LEVEL)).intValue();
				if (level >= 8 || level == 0) {
					total += FluidBlock.getLiquidHeightPercent(level) * 10.0F;
					count += 10;
				}
				total += FluidBlock.getLiquidHeightPercent(level);
				++count;
			}
		}

		return 1.0F - total / (float) count;
	}
}
