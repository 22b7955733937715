/*
 * Runs one shader pass that reads from an input Framebuffer and any extra bound samplers, and
 * draws a quad covering the whole output Framebuffer. addInput records the extra samplers and
 * setProjection supplies the matrix; setProgress then sets the uniforms, clears and binds the
 * output, draws, and unbinds everything it bound. delete unregisters the shader.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import org.lwjgl.util.vector.Matrix4f;

public class RenderPass {

	public final Framebuffer input;
	/**
	 * bindings, samplerNames, widths and heights are parallel lists: index i in each describes the
	 * same extra input.
	 */
	private final List<Object> bindings = Lists.newArrayList();
	private final List<Integer> heights = Lists.newArrayList();
	public final Framebuffer output;
	/**
	 * Null until setProjection is called.
	 */
	private Matrix4f projection;
	private final List<Integer> widths = Lists.newArrayList();
	private final List<String> samplerNames = Lists.newArrayList();
	private final Layout shader;

	public RenderPass(ResourceContainer resourceManager, String shaderName,
		Framebuffer input, Framebuffer output) {
		this.shader = new Layout(resourceManager, shaderName);
		this.input = input;
		this.output = output;
	}

	/**
	 * Uniform names come from string tables; each extra input's size uniform uses a shared base
	 * name with its index appended, so index 2 gets the suffix 2.
	 */
	public void setProgress(float partialTicks) {
		this.setupState();
		this.input.unbindFramebuffer();
		// The output's texture size sets both the viewport and the quad size.
		float width = (float) this.output.textureWidth;
		float height = (float) this.output.textureHeight;
		GlStateManager.viewport(0, 0, (int) width, (int) height);
		this.shader.setUniform(BlockStrings.strings[0x2ae & ~0x7740],
			this.input);

		int i;
		
		for(i = 0; i < this.bindings.size(); ++i) {
			this.shader.setUniform(this.samplerNames.get(i),
				this.bindings.get(i));
			this.shader
				.getElementOrDefault(BlockStrings.strings[0x22ef & 0x14af] + i)
				.setVec2(this.widths.get(i), this.heights.get(i));

		}

		this.shader.getElementOrDefault(BlockStrings.strings[0x7b8 & 0x68f6])
			.setMatrix(this.projection);

		this.shader.getElementOrDefault(BlockStrings.strings[0x4b9 & 0x28f3])
			.setVec2(this.input.textureWidth,
			this.input.textureHeight);

		this.shader.getElementOrDefault(BlockStrings.strings[0x5abb & 0x1b2])
			.setVec2(width, height);

		this.shader.getElementOrDefault(StringTable.strings[~0x7dd4 & 0x1e3b])
			.set1f(partialTicks);

		GameClient gameClient = GameClient.getInstance();
		this.shader.getElementOrDefault(BlockStrings.strings[~0x7f4c & 0x55b3])
			.setVec2(gameClient.displayWidth, gameClient.displayHeight);
		
		this.shader.bind();
		// clear binds with a viewport of the output's width and height and then unbinds, so the
		// output is bound again here without changing the viewport.
		this.output.clear();
		this.output.bind(false);
		GlStateManager.depthMask(false);
		GlStateManager.colorMask(true, true, true, true);
		
		BufferedRenderer renderer = BufferedRenderer.getDefault();
		VertexBuilder buffer = renderer.getBuffer();
		
		buffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
		
		// Four corners at z 500 span the whole output; only position and color are sent, with no
		// texture coordinates.
		buffer.vertex(0.0D, (double) height, 500.0D)
			.colorInt(255, 255, 255, 255).beginVertex();
		
		buffer.vertex((double) width, (double) height, 500.0D)
			.colorInt(255, 255, 255, 255).beginVertex();
		
		buffer.vertex((double) width, 0.0D, 500.0D)
			.colorInt(255, 255, 255, 255).beginVertex();
		
		buffer.vertex(0.0D, 0.0D, 500.0D)
			.colorInt(255, 255, 255, 255).beginVertex();
		
		renderer.upload();
		GlStateManager.depthMask(true);
		GlStateManager.colorMask(true, true, true, true);
		this.shader.uploadUniforms();
		this.output.unbindFramebuffer();
		this.input.unbindTexture();

		// Only Framebuffer bindings are unbound; other binding kinds are left as they are.
		Iterator<Object> iterator = this.bindings.iterator();
		
		while(iterator.hasNext()) {
			Object binding = iterator.next();
			if(binding instanceof Framebuffer) {
				((Framebuffer) binding).unbindTexture();
			}
		}
	}

	public void setProjection(Matrix4f projection) {
		this.projection = projection;
	}

	public void delete() {
		this.shader.unregister();
	}

	/**
	 * Appends at the end of each list so all four stay aligned; a repeated name is kept as a
	 * separate entry.
	 */
	public void addInput(String name, Object binding, int width, int height) {
		this.samplerNames.add(this.samplerNames.size(), name);
		this.bindings.add(this.bindings.size(), binding);
		this.widths.add(this.widths.size(), Integer.valueOf(width));
		this.heights.add(this.heights.size(), Integer.valueOf(height));
	}

	public Layout getShader() {
		return this.shader;
	}

	/**
	 * Resets the color to opaque white, disables blending, depth, alpha test, fog, lighting and
	 * color material, and unbinds textures so earlier state does not carry into the pass.
	 */
	private void setupState() {
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		GlStateManager.disableBlend();
		GlStateManager.disableDepth();
		GlStateManager.disableAlpha();
		GlStateManager.disableFog();
		GlStateManager.disableLighting();
		GlStateManager.disableColorMaterial();
		GlStateManager.enableTexture2D();
		GlStateManager.bindTexture(0);
	}
}
