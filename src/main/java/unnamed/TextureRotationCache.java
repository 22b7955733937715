/*
 * Prepares alternate versions of six named block models and swaps them in at render time. For each
 * name, initCache calls collectFace, which moves a model's general quads into per-direction lists.
 * It then records each model's general-list object and builds a copy with rotateFaces in which
 * each side also carries a vertex-reversed duplicate. resolveRotated maps a model to its prepared
 * copy by the identity of its general list, and only while DisplayManager.isSoftwareRender() is
 * true. Until initCache runs, every field is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextureRotationCache {
    /**
     * Identity keys: each holds the general quad list object of one prepared model and is compared
     * with ==, so a different list with equal contents does not match.
     */
    private static List originalOne = null;
    private static List originalTwo = null;
    private static List mainFaces = null;
    private static List faceFour = null;
    private static List faceFive = null;
    private static List faceSix = null;

    /**
     * Each replacement pairs with the list field in the same position above; rotatedFaceFour pairs
     * with faceSix.
     */
    private static ChunkView rotatedOne = null;
    private static ChunkView rotatedTwo = null;
    private static ChunkView rotatedMain = null;
    private static ChunkView rotatedFour = null;
    private static ChunkView rotatedFive = null;
    private static ChunkView rotatedFaceFour = null;

    public static ChunkView resolveRotated(final ChunkView chunkView) {
        if (!DisplayManager.isSoftwareRender()) {
            return chunkView;
        } else {
            final List faces = chunkView.getEntityList();
            return faces == originalOne ? rotatedOne : (faces == originalTwo ? rotatedTwo : (faces == mainFaces ? rotatedMain : (faces == faceFour ? rotatedFour : (faces == faceFive ? rotatedFive : (faces == faceSix ? rotatedFaceFour : chunkView)))));
        }
    }

    /**
     * Accepts a model only when both named resources come from the default pack and a real,
     * non-missing model exists. A model with no general quads is returned unchanged, one with
     * exactly six is converted, and any other count gives null.
     */
    static ChunkView collectFace(final String chunkViewName, final List facesList) {
        final ModelBakery chunkBatcher = GameClient.getInstance().getBlockRenderManager().getStateModels().getProvider();
        if (chunkBatcher == null) {
            return null;
        } else if (DisplayManager.getPackForResource(new ResourceLocation(StringTable2.strings[0xaec & 0x46cd] + chunkViewName + StringTable5.strings[0x59b & 0x4b0b])) != DisplayManager.getDefaultPackInstance()) {
            return null;
        } else if (DisplayManager.getPackForResource(new ResourceLocation(StringTable5.strings[~0x6cf3 & 0x497c] + chunkViewName + StringTable5.strings[0x456b & 0x1b8f])) != DisplayManager.getDefaultPackInstance()) {
            return null;
        } else {
            final ChunkView model = chunkBatcher.getModel(new VariantKey(chunkViewName + ContainerKeys.strings[0x79d & 0x13cb], StringTable2.strings[0x2c3 & 0x1ae7]));
            if (model != null && model != chunkBatcher.getMissingModel()) {
                final List generalFaces = model.getEntityList();
                if (generalFaces.size() == 0) {
                    return model;
                } else if (generalFaces.size() != 6) {
                    return null;
                } else {
                    final Iterator iterator = generalFaces.iterator();

                    List sideFaces;
                    while (iterator.hasNext()) {
                        final Object quad = iterator.next();
                        // Each general quad moves to the list for its own face; if that list
                        // already holds quads, conversion stops and null is returned.
                        sideFaces = model.getEntitiesIn(((BakedQuad) quad).getFace());
                        if (sideFaces.size() > 0) {
                            return null;
                        }

                        sideFaces.add(quad);
                    }

                    // The general list is emptied but stays the same object, which initCache then
                    // records as the identity key; the converted name is collected for the log
                    // line.
                    generalFaces.clear();
                    facesList.add(chunkViewName + ContainerKeys.strings[0x17ab & ~0x7c72]);
                    return model;
                }
            } else {
                return null;
            }
        }
    }

    public static void initCache() {
        final List convertedNames = new ArrayList();
        final ChunkView modelOne = collectFace(StringTable.strings[~0x7e43 & 0x43fc], convertedNames);
        final ChunkView modelTwo = collectFace(StringTable.strings[0x9f8 & ~0x7c46], convertedNames);
        final ChunkView modelMain = collectFace(StringTable.strings[~0x7c41 & 0x1be], convertedNames);
        final ChunkView modelFour = collectFace(StringTable.strings[~0x7805 & 0x1bf], convertedNames);
        final ChunkView modelFive = collectFace(StringTable.strings[0x1bc & 0x4bb6], convertedNames);
        final ChunkView modelSix = collectFace(StringTable.strings[0x25f7 & ~0x7641], convertedNames);
        // Read after collectFace, so these are the emptied general lists of converted models, or
        // null for a model that was rejected.
        originalOne = facesOf(modelOne);
        originalTwo = facesOf(modelTwo);
        mainFaces = facesOf(modelMain);
        faceFour = facesOf(modelFour);
        faceFive = facesOf(modelFive);
        faceSix = facesOf(modelSix);
        rotatedOne = rotateFaces(modelOne);
        rotatedTwo = rotateFaces(modelTwo);
        rotatedMain = rotateFaces(modelMain);
        rotatedFour = rotateFaces(modelFour);
        rotatedFive = rotateFaces(modelFive);
        rotatedFaceFour = rotateFaces(modelSix);
        if (convertedNames.size() > 0) {
            DisplayManager.logInfo(StringTable5.strings[0x478a & 0x310a] + DisplayManager.joinObjects(convertedNames.toArray()));
        }

    }

    /**
     * Needs an empty general list and exactly one quad for every direction; otherwise it logs and
     * returns the model unchanged, so resolveRotated maps that list back to the model itself.
     */
    private static ChunkView rotateFaces(final ChunkView chunkView) {
        if (chunkView == null) {
            return null;
        }

        else if (chunkView.getEntityList().size() > 0) {
            DisplayManager.logWarning(StringTable5.strings[~0x14f2 & 0x56d] + chunkView.getEntityList().size() + StringTable5.strings[0x59f & 0x14e] + chunkView);
            return chunkView;
        }

        else {
            final Direction[] data = Direction.VALUES;
            Direction[] directions = data;
			for (Direction direction : directions) {
				List sideFaces = chunkView.getEntitiesIn(direction);
				if (sideFaces.size() != 1) {
					DisplayManager.logWarning(StringTable5.strings[0x38f & ~0x56d0] + direction + StringTable5.strings[0x1116 & ~0x1cc6] + sideFaces.size() + StringTable5.strings[0x58e & 0x412f] + chunkView);
					return chunkView;
				}
			}

            final ChunkView rotated = BakedQuadCopier.copyModel(chunkView);
            directions = data;
			for (Direction direction : directions) {
				List sideFaces = rotated.getEntitiesIn(direction);
				BakedQuad face = (BakedQuad) sideFaces.get(0);
				BakedQuad copy = new BakedQuad(face.getVertexData().clone(), face.getTintIndex(), face.getFace(), face.getSprite());
				int[] vertexData = copy.getVertexData();
				int[] newVertexData = vertexData.clone();
				// The array holds four vertices of equal size; for example, 28 ints give 7 per
				// vertex.
				int vertexSize = vertexData.length / 4;
				// reverse the order of the four vertices
				System.arraycopy(vertexData, 0 * vertexSize, newVertexData, 3 * vertexSize, vertexSize);
				System.arraycopy(vertexData, 1 * vertexSize, newVertexData, 2 * vertexSize, vertexSize);
				System.arraycopy(vertexData, 2 * vertexSize, newVertexData, 1 * vertexSize, vertexSize);
				System.arraycopy(vertexData, 3 * vertexSize, newVertexData, 0 * vertexSize, vertexSize);
				// Writes the reversed order back into the copy's own array, cloned from the face,
				// so the original quad keeps its data. The copy is appended after the existing
				// quad, so each side then holds the original and the quad with reversed winding.
				System.arraycopy(newVertexData, 0, vertexData, 0, newVertexData.length);
				sideFaces.add(copy);
			}
            return rotated;
        }
    }

    private static List facesOf(final ChunkView model) {
        return model == null ? null : model.getEntityList();
    }
}
