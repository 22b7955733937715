/*
 * Computes ambient occlusion weights and packed light values for the four vertices of one block
 * face, sampling four neighbors around the face, up to four diagonal positions and the center.
 * computeVertexLight writes its results into the cornerWeights and cornerColors fields, ordered by
 * the face's VertexIndexMap, so callers read those fields after each call and each call overwrites
 * them. Bit 0 of flags moves the sampling origin one step out along the face. Bit 1, together with
 * the face's doNonCubicWeight, makes the method blend the four corner results by per-vertex
 * weights from faceLight instead of storing plain averages.
 */
package unnamed;

import java.util.BitSet;

public class FaceLightCalculator {
    private boolean isTransparent(Block block) {
        // A block counts as transparent when it is not solid or has zero light opacity, and this
        // decides whether the diagonal positions are sampled.
        return !block.isSolid() || block.getLightOpacity() == 0;
    }

        private int blendColors(int c0, int c1, int c2, int c3, float w0, float w1, float w2, float w3) {
        // Mixes only bits 16-23 and bits 0-7 of each color by the four weights and leaves bits
        // 8-15 zero; a channel sum above 255 keeps just its low 8 bits. With c0 = 0x100020, w0 = 1
        // and the other weights 0, the result is 0x100020.
        final int r = (int) ((c0 >> 16 & 255) * w0 + (c1 >> 16 & 255) * w1 + (c2 >> 16 & 255) * w2 + (c3 >> 16 & 255) * w3) & 255;
        final int b = (int) ((c0 & 255) * w0 + (c1 & 255) * w1 + (c2 & 255) * w2 + (c3  & 255) * w3) & 255;
        return r << 16 | b;
    }
    private int averageColor(int c0, int c1, int c2, int c3) {
        // Zero inputs are replaced by c3, which every call site fills with the center light, so a
        // zero neighbor does not pull the average down.
        if (c0 == 0) {
            c0 = c3;
        }
        if (c1 == 0) {
            c1 = c3;
        }
        if (c2 == 0) {
            c2 = c3;
        }
        // The packed sum is divided by four and masked to bits 16-23 and 0-7. With c0 = 0, c1 = c2
        // = 0x040008 and c3 = 0x080010, c0 becomes 0x080010, the sum is 0x180030 and the result is
        // 0x06000C.
        return c0 + c1 + c2 + c3 >> 2 & 16711935;
    }

    /**
     * Per-vertex results of the last computeVertexLight call, indexed by the VertexIndexMap vertex
     * slots.
     */
    final float[] cornerWeights = new float[4];
    final int[] cornerColors =new int[4];

    public void computeVertexLight(IBlockAccess world, Block block, GridVector pos, Direction face, float[] faceLight, BitSet flags) {
        // With flag 0 set, all neighbor samples are taken one step out along the face.
        final GridVector origin = flags.get(0) ? pos.step(face) : pos;
        final FaceQuadInfo faceInfo = FaceQuadInfo.forFacing(face);
        final GridVector posA = origin.step(faceInfo.neighbors[0]);
        final GridVector posB = origin.step(faceInfo.neighbors[1]);
        final GridVector posC = origin.step(faceInfo.neighbors[2]);
        final GridVector posD = origin.step(faceInfo.neighbors[3]);
        // Neighbors A and B lie along neighbors[0] and [1], and C and D along [2] and [3]; each
        // supplies one light value and one ao value.
        final int cornerLightA = block.getWeakPowerAt(world, posA);
        final int cornerLightB = block.getWeakPowerAt(world, posB);
        final int cornerLightC = block.getWeakPowerAt(world, posC);
        final int cornerLightD = block.getWeakPowerAt(world, posD);
        final float aoA = BlockRenderer.applyAoFactor(world.getBlockState(posA).getBlock().getAmbientOcclusionLightValue());
        final float aoB = BlockRenderer.applyAoFactor(world.getBlockState(posB).getBlock().getAmbientOcclusionLightValue());
        final float aoC = BlockRenderer.applyAoFactor(world.getBlockState(posC).getBlock().getAmbientOcclusionLightValue());
        final float aoD = BlockRenderer.applyAoFactor(world.getBlockState(posD).getBlock().getAmbientOcclusionLightValue());
        // Transparency is tested on the block one step further along the face from each neighbor,
        // and it decides whether the diagonals beside that neighbor are sampled.
        final boolean transparentA = isTransparent(world.getBlockState(posA.step(face)).getBlock());
        final boolean transparentB = isTransparent(world.getBlockState(posB.step(face)).getBlock());
        final boolean transparentC = isTransparent(world.getBlockState(posC.step(face)).getBlock());
        final boolean transparentD = isTransparent(world.getBlockState(posD.step(face)).getBlock());
        final float aoE;
        final int lightE;
        // Diagonal E is A stepped toward neighbors[2]. It is read only when C or A is transparent;
        // otherwise A's ao and light stand in for it. F, G and H follow the same rule for A with
        // D, B with C and B with D.
        if (transparentC || transparentA) {
            final GridVector extraPos = posA.step(faceInfo.neighbors[2]);
            aoE = BlockRenderer.applyAoFactor(world.getBlockState(extraPos).getBlock().getAmbientOcclusionLightValue());
            lightE = block.getWeakPowerAt(world, extraPos);
        } else {
            aoE = aoA;
            lightE = cornerLightA;
        }
        final float aoF;
        final int lightF;
        if (transparentD || transparentA) {
            final GridVector extraPos = posA.step(faceInfo.neighbors[3]);
            aoF = BlockRenderer.applyAoFactor(world.getBlockState(extraPos).getBlock().getAmbientOcclusionLightValue());
            lightF = block.getWeakPowerAt(world, extraPos);
        } else {
            aoF = aoA;
            lightF = cornerLightA;
        }
        final float aoG;
        final int lightG;
        if (transparentC || transparentB) {
            final GridVector extraPos = posB.step(faceInfo.neighbors[2]);
            aoG = BlockRenderer.applyAoFactor(world.getBlockState(extraPos).getBlock().getAmbientOcclusionLightValue());
            lightG = block.getWeakPowerAt(world, extraPos);
        } else {
            aoG = aoB;
            lightG = cornerLightB;
        }
        final float aoH;
        final int lightH;
        if (transparentD || transparentB) {
            final GridVector extraPos = posB.step(faceInfo.neighbors[3]);
            aoH = BlockRenderer.applyAoFactor(world.getBlockState(extraPos).getBlock().getAmbientOcclusionLightValue());
            lightH = block.getWeakPowerAt(world, extraPos);
        } else {
            aoH = aoB;
            lightH = cornerLightB;
        }
        int centerLight = block.getWeakPowerAt(world, pos);
        // The center light comes from the block in front of the face when flag 0 is set or that
        // block is not a full cube; otherwise it comes from pos itself.
        if (flags.get(0) || !world.getBlockState(pos.step(face)).getBlock().isFullCube()) {
            centerLight = block.getWeakPowerAt(world, pos.step(face));
        }
        final float centerAo = BlockRenderer.applyAoFactor(flags.get(0) ? world.getBlockState(origin).getBlock().getAmbientOcclusionLightValue() : world.getBlockState(pos).getBlock().getAmbientOcclusionLightValue());
        final VertexIndexMap indexMap = VertexIndexMap.forFacing(face);
        // Each corner averages two neighbors, their diagonal and the center, so aoA = 0.2 with
        // aoD, aoF and centerAo at 1 gives a = (1 + 0.2 + 1 + 1) * 0.25 = 0.8. centerLight is
        // passed last so averageColor uses it in place of zero neighbors.
        if (!flags.get(1) || !faceInfo.doNonCubicWeight) {
            //plain per-corner averages, no vertex weighting
            //place in corners of vertex map for this face so ao interpolation works correctly
            float a = (aoD + aoA + aoF + centerAo) * 0.25F;
            float b = (aoC + aoA + aoE + centerAo) * 0.25F;
            float c = (aoC + aoB + aoG + centerAo) * 0.25F;
            float d = (aoD + aoB + aoH + centerAo) * 0.25F;

            cornerColors[indexMap.vertex0] = averageColor(cornerLightD, cornerLightA, lightF, centerLight);
            cornerColors[indexMap.vertex1] = averageColor(cornerLightC, cornerLightA, lightE, centerLight);
            cornerColors[indexMap.vertex2] = averageColor(cornerLightC, cornerLightB, lightG, centerLight);
            cornerColors[indexMap.vertex3] = averageColor(cornerLightD, cornerLightB, lightH, centerLight);

            cornerWeights[indexMap.vertex0] = a;
            cornerWeights[indexMap.vertex1] = b;
            cornerWeights[indexMap.vertex2] = c;
            cornerWeights[indexMap.vertex3] = d;
        } else {
            //blend the corner averages with per-vertex weights taken from faceLight
            float a = (aoD + aoA + aoF + centerAo) * 0.25F;
            float b = (aoC + aoA + aoE + centerAo) * 0.25F;
            float c = (aoC + aoB + aoG + centerAo) * 0.25F;
            float d = (aoD + aoB + aoH + centerAo) * 0.25F;

            // Each vertex gets four weights, and each weight is the product of two faceLight
            // entries chosen by the face's shadeIndex table; sA0 to sA3 weigh corners a, b, c and
            // d for vertex 0, and the same holds for the other vertices.
            final float sA0 = faceLight[faceInfo.vertex0Weights[0].shadeIndex] * faceLight[faceInfo.vertex0Weights[1].shadeIndex];
            final float sA1 = faceLight[faceInfo.vertex0Weights[2].shadeIndex] * faceLight[faceInfo.vertex0Weights[3].shadeIndex];
            final float sA2 = faceLight[faceInfo.vertex0Weights[4].shadeIndex] * faceLight[faceInfo.vertex0Weights[5].shadeIndex];
            final float sA3 = faceLight[faceInfo.vertex0Weights[6].shadeIndex] * faceLight[faceInfo.vertex0Weights[7].shadeIndex];
            final float sB0 = faceLight[faceInfo.vertex1Weights[0].shadeIndex] * faceLight[faceInfo.vertex1Weights[1].shadeIndex];
            final float sB1 = faceLight[faceInfo.vertex1Weights[2].shadeIndex] * faceLight[faceInfo.vertex1Weights[3].shadeIndex];
            final float sB2 = faceLight[faceInfo.vertex1Weights[4].shadeIndex] * faceLight[faceInfo.vertex1Weights[5].shadeIndex];
            final float sB3 = faceLight[faceInfo.vertex1Weights[6].shadeIndex] * faceLight[faceInfo.vertex1Weights[7].shadeIndex];
            final float sC0 = faceLight[faceInfo.vertex2Weights[0].shadeIndex] * faceLight[faceInfo.vertex2Weights[1].shadeIndex];
            final float sC1 = faceLight[faceInfo.vertex2Weights[2].shadeIndex] * faceLight[faceInfo.vertex2Weights[3].shadeIndex];
            final float sC2 = faceLight[faceInfo.vertex2Weights[4].shadeIndex] * faceLight[faceInfo.vertex2Weights[5].shadeIndex];
            final float sC3 = faceLight[faceInfo.vertex2Weights[6].shadeIndex] * faceLight[faceInfo.vertex2Weights[7].shadeIndex];
            final float sD0 = faceLight[faceInfo.vertex3Weights[0].shadeIndex] * faceLight[faceInfo.vertex3Weights[1].shadeIndex];
            final float sD1 = faceLight[faceInfo.vertex3Weights[2].shadeIndex] * faceLight[faceInfo.vertex3Weights[3].shadeIndex];
            final float sD2 = faceLight[faceInfo.vertex3Weights[4].shadeIndex] * faceLight[faceInfo.vertex3Weights[5].shadeIndex];
            final float sD3 = faceLight[faceInfo.vertex3Weights[6].shadeIndex] * faceLight[faceInfo.vertex3Weights[7].shadeIndex];
            // The corner averages are mixed by these weights rather than stored directly, so if
            // sA0 is 1 and sA1 to sA3 are 0, vertex 0 gets exactly a.
            cornerWeights[indexMap.vertex0] = a * sA0 + b * sA1 + c * sA2 + d * sA3;
            cornerWeights[indexMap.vertex1] = a * sB0 + b * sB1 + c * sB2 + d * sB3;
            cornerWeights[indexMap.vertex2] = a * sC0 + b * sC1 + c * sC2 + d * sC3;
            cornerWeights[indexMap.vertex3] = a * sD0 + b * sD1 + c * sD2 + d * sD3;

            int cA = averageColor(cornerLightD, cornerLightA, lightF, centerLight);
            int cB = averageColor(cornerLightC, cornerLightA, lightE, centerLight);
            int cC = averageColor(cornerLightC, cornerLightB, lightG, centerLight);
            int cD = averageColor(cornerLightD, cornerLightB, lightH, centerLight);

            // Colors use the same weights as the ao values, so each vertex mixes the four corner
            // colors in the same proportions.
            cornerColors[indexMap.vertex0] = blendColors(cA, cB, cC, cD, sA0, sA1, sA2, sA3);
            cornerColors[indexMap.vertex1] = blendColors(cA, cB, cC, cD, sB0, sB1, sB2, sB3);
            cornerColors[indexMap.vertex2] = blendColors(cA, cB, cC, cD, sC0, sC1, sC2, sC3);
            cornerColors[indexMap.vertex3] = blendColors(cA, cB, cC, cD, sD0, sD1, sD2, sD3);
        }
    }
}
