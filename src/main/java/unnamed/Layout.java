/*
 * Builds an OpenGL shader program from a JSON description and binds it, together with its textures
 * and uniform values, for drawing. The constructor reads sampler names, attribute names and
 * uniform definitions, then loads and links both shaders and resolves locations. Samplers without
 * a location are dropped, and only uniforms with a location can be looked up by name. bind() makes
 * the program current, binds each sampler's texture to the unit matching its position and uploads
 * the uniforms. uploadUniforms() unbinds the program and those textures. setUniform() supplies the
 * sampler values used by later bind() calls.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Layout {
   private final List<String> names;
   private final ShaderObject vertexShader;
   private final BlendState vertexFormat;
   private final Map<String, ShaderUniform> elements;
   /**
    * Id of the program last made current by any Layout. It is shared by all instances so that
    * bind() can skip repeated useProgram calls, and a value of -1 makes the next bind issue one.
    */
   private static int boundProgram = -1;
   private final List<Integer> indices;
   /**
    * Maps a sampler name to its texture source (a Framebuffer, a Texture or an Integer id). A
    * missing or null value makes bind() skip that unit.
    */
   private final Map<String, Object> uniformValues = Maps.<String, Object>newHashMap();
   private final List<ShaderUniform> parts;
   private static final Logger LOGGER = LogManager.getLogger();
   private final ShaderObject fragmentShader;
   private final boolean useAlphaTest;
   private final List<String> keys = Lists.<String>newArrayList();
   private final List<Integer> attribIndices;
   private final String name;
   private final List<Integer> uniformIndices;
   private final int programId;
   private static final EmptyRenderer NO_ELEMENT = new EmptyRenderer();

   public ShaderUniform getElementOrDefault(String name) {
      // Falls back to a shared placeholder, so a name the program lacks still yields a usable
      // uniform object.
      return this.elements.containsKey(name)?this.elements.get(name):NO_ELEMENT;
   }

   private void readElement(JsonElement element) throws ErrorChain {
      JsonObject jsonobject = JsonHelper.asObject(element, StringTable5.strings[(0x2188 & 0x5ac)]);
      String s = JsonHelper.getRequiredString(jsonobject, StringTable2.strings[(0x4473 & 0x1bf3)]);
      int i = ShaderUniform.parseType(JsonHelper.getRequiredString(jsonobject, StringTable4.strings[(0x40f7 & ~0x7f84)]));
      int j = JsonHelper.getRequiredInt(jsonobject, StringTable5.strings[(0x11ab & 0x799)]);
      // Has at least 16 slots, so the reads of indexes 0 to 3 below stay in range even when the
      // count is 1.
      float[] afloat = new float[Math.max(j, 16)];
      JsonArray jsonarray = JsonHelper.getRequiredArray(jsonobject, StringTable3.strings[(~0x55b0 & 0x54f)]);
      // The value list must hold exactly count entries, or one entry (copied to every slot), or
      // none (all slots stay zero). For example, a count of 4 with 2 values fails.
      if(jsonarray.size() != j && jsonarray.size() > 1) {
         throw new ErrorChain(StringTable5.strings[(0x499e & 0x18b)] + j + ContainerKeys.strings[(0x71f & ~0x7462)] + jsonarray.size() + StringTable2.strings[(0x8d7 & 0x2047)]);
      } else {
         int k = 0;

         for(JsonElement jsonelement : jsonarray) {
            try {
               afloat[k] = JsonHelper.asFloat(jsonelement, StringTable2.strings[(0x65f & ~0x7d82)]);
            } catch (Exception exception) {
               ErrorChain jsonexception = ErrorChain.from(exception);
               jsonexception.addDetail(StringTable5.strings[(0x35cf & 0x9bb)] + k + StringTable2.strings[(0x4113 & 0x12c3)]);
               throw jsonexception;
            }

            ++k;
         }

         if(j > 1 && jsonarray.size() == 1) {
            while(k < j) {
               afloat[k] = afloat[0];
               ++k;
            }
         }

         // Types below 8 with a count of 2 to 4 move up to a vector type. For example, type 4 with
         // count 3 gives 4 + 2 = 6; in every other case the parsed type stays.
         int i1 = j > 1 && j <= 4 && i < 8?j - 1:0;
         ShaderUniform shaderuniform = new ShaderUniform(s, i + i1, j, this);
         // Types up to 3 take the first four values truncated to int, types 4 to 7 take the first
         // four as floats, and higher types take the whole array.
         if(i <= 3) {
            shaderuniform.set4i((int)afloat[0], (int)afloat[1], (int)afloat[2], (int)afloat[3]);
         } else if(i <= 7) {
            shaderuniform.set4f(afloat[0], afloat[1], afloat[2], afloat[3]);
         } else {
            shaderuniform.setFloatArray(afloat);
         }

         this.parts.add(shaderuniform);
      }
   }

   private void readKey(JsonElement element) {
      JsonObject jsonobject = JsonHelper.asObject(element, StringTable5.strings[(0x1d7 & 0x1587)]);
      String s = JsonHelper.getRequiredString(jsonobject, StringTable2.strings[(0x4477 & ~0x6e04)]);
      // Every name goes into keys. A name lacking the optional string field gets an explicit null
      // value, which bind() treats the same as an unset value.
      if(!JsonHelper.hasString(jsonobject, StringTable.strings[(0x212d & ~0x7c14)])) {
         this.uniformValues.put(s, (Object)null);
         this.keys.add(s);
      } else {
         this.keys.add(s);
      }

   }

   public void uploadUniforms() {
      // Unbinds the program and resets the shared cache so the next bind() calls useProgram again.
      // It then unbinds the texture on each unit that bind() would have used.
      RenderHelper.useProgram(0);
      boundProgram = -1;

      for(int i = 0; i < this.indices.size(); ++i) {
         if(this.uniformValues.get(this.keys.get(i)) != null) {
            GlStateManager.activeTexture(RenderHelper.texture0Enum + i);
            GlStateManager.bindTexture(0);
         }
      }

   }

   public void unregister() {
      ShaderProgramLinker.getInstance().deleteProgram(this);
   }

   public ShaderObject getFragmentShader() {
      return this.fragmentShader;
   }

   private void resolveNames() {
      int i = 0;
      int j = 0;

      // Removing a key shifts the later keys down, so j is decremented to revisit the same index.
      // Afterwards keys and indices line up one to one, which bind() relies on.
      for(; j < this.keys.size(); ++j) {
         String s = this.keys.get(j);
         int k = RenderHelper.getUniformLocation(this.programId, s);
         if(k == -1) {
            LOGGER.warn(StringTable5.strings[(~0x6668 & 0x18b)] + this.name + StringTable5.strings[(0xd84 & 0x21b4)] + s + StringTable5.strings[(0x187 & 0x1cd)]);
            this.uniformValues.remove(s);
            this.keys.remove(j--);
         } else {
            this.indices.add(Integer.valueOf(k));
         }

         ++i;
      }

      // Uniforms without a location stay in parts, so bind() still uploads them, but they get no
      // location and are not put in elements.
      for(ShaderUniform shaderuniform : this.parts) {
         String s1 = shaderuniform.getName();
         int l = RenderHelper.getUniformLocation(this.programId, s1);
         if(l == -1) {
            LOGGER.warn(StringTable5.strings[(0x398e & 0x43b6)] + s1 + StringTable5.strings[(0x98d & 0x7795)]);
         } else {
            this.uniformIndices.add(Integer.valueOf(l));
            shaderuniform.setLocation(l);
            this.elements.put(s1, shaderuniform);
         }
      }

   }

   public int getProgramId() {
      return this.programId;
   }

   public void bind() {
      this.vertexFormat.apply();
      if(this.programId != boundProgram) {
         RenderHelper.useProgram(this.programId);
         boundProgram = this.programId;
      }

      if(this.useAlphaTest) {
         GlStateManager.enableAlpha();
      } else {
         GlStateManager.disableAlpha();
      }

      // The sampler at position i uses texture unit texture0Enum + i. For example, the third
      // sampler binds on unit 2 and its sampler uniform is set to 2.
      for(int i = 0; i < this.indices.size(); ++i) {
         if(this.uniformValues.get(this.keys.get(i)) != null) {
            GlStateManager.activeTexture(RenderHelper.texture0Enum + i);
            GlStateManager.enableTexture2D();
            Object object = this.uniformValues.get(this.keys.get(i));
            int j = -1;
            if(object instanceof Framebuffer) {
               j = ((Framebuffer)object).texture;
            } else if(object instanceof Texture) {
               j = ((Texture)object).getGlTextureId();
            } else if(object instanceof Integer) {
               j = ((Integer)object).intValue();
            }

            // A value of any other type leaves j at -1, so nothing is bound and the sampler
            // uniform is left unchanged.
            if(j != -1) {
               GlStateManager.bindTexture(j);
               RenderHelper.uniform1i(RenderHelper.getUniformLocation(this.programId, this.keys.get(i)), i);
            }
         }
      }

      for(ShaderUniform shaderuniform : this.parts) {
         shaderuniform.upload();
      }

   }

   public void onUpdated() {
   }

   public void setUniform(String name, Object value) {
      // Replaces the stored value, which takes effect at the next bind(); onUpdated is an empty
      // hook here.
      this.uniformValues.remove(name);
      this.uniformValues.put(name, value);
      this.onUpdated();
   }

   public Layout(ResourceContainer resourceFactory, String shaderName) {
      this.indices = Lists.newArrayList();
      this.parts = Lists.<ShaderUniform>newArrayList();
      this.uniformIndices = Lists.newArrayList();
      this.elements = Maps.newHashMap();
      JsonParser jsonparser = new JsonParser();
      // The path is built from a fixed prefix, the shader name and a fixed suffix. On failure it
      // is also recorded as the error section.
      ResourceLocation resourcelocation = new ResourceLocation(ContainerKeys.strings[(0x2f4 & ~0x7489)] + shaderName + StringTable2.strings[(0xedd & ~0xd12)]);
      this.name = shaderName;
      InputStream inputstream = null;

      try {
         inputstream = resourceFactory.getResource(resourcelocation).getInputStream();
         JsonObject jsonobject = jsonparser.parse(IOUtils.toString(inputstream, Charsets.UTF_8)).getAsJsonObject();
         String s = JsonHelper.getRequiredString(jsonobject, StringTable5.strings[(0x41f9 & ~0x6e84)]);
         String s1 = JsonHelper.getRequiredString(jsonobject, StringTable5.strings[(0xd7a & 0x17e)]);
         // The sampler, attribute and uniform arrays are all optional, and a failing item is
         // reported with its index as detail.
         JsonArray jsonarray = JsonHelper.getArray(jsonobject, StringTable5.strings[(0x3fb & 0x517f)], (JsonArray)null);
         if(jsonarray != null) {
            int j = 0;

            for(JsonElement jsonelement2 : jsonarray) {
               try {
                  this.readKey(jsonelement2);
               } catch (Exception exception1) {
                  ErrorChain jsonexception = ErrorChain.from(exception1);
                  jsonexception.addDetail(StringTable5.strings[(0x21fc & 0x57d)] + j + StringTable2.strings[(0x1017 & ~0x79bc)]);
                  throw jsonexception;
               }

               ++j;
            }
         }

         JsonArray jsonarray1 = JsonHelper.getArray(jsonobject, StringTable5.strings[(0x477d & 0x1fd)], (JsonArray)null);
         if(jsonarray1 != null) {
            int k = 0;
            // Attribute locations are filled in only after linking, further down. When no
            // attribute array is given, both lists stay null.
            this.attribIndices = Lists.newArrayListWithCapacity(jsonarray1.size());
            this.names = Lists.newArrayListWithCapacity(jsonarray1.size());

            for(JsonElement jsonelement1 : jsonarray1) {
               try {
                  this.names.add(JsonHelper.asString(jsonelement1, StringTable5.strings[(~0x4c81 & 0x41fe)]));
               } catch (Exception exception) {
                  ErrorChain jsonexception1 = ErrorChain.from(exception);
                  jsonexception1.addDetail(StringTable5.strings[(~0x7e00 & 0x457f)] + k + StringTable2.strings[(0x7043 & ~0x76ec)]);
                  throw jsonexception1;
               }

               ++k;
            }
         } else {
            this.attribIndices = null;
            this.names = null;
         }

         JsonArray jsonarray2 = JsonHelper.getArray(jsonobject, StringTable5.strings[(0x3b99 & ~0x7e7d)], (JsonArray)null);
         if(jsonarray2 != null) {
            int l = 0;

            for(JsonElement jsonelement : jsonarray2) {
               try {
                  this.readElement(jsonelement);
               } catch (Exception exception2) {
                  ErrorChain jsonexception2 = ErrorChain.from(exception2);
                  jsonexception2.addDetail(StringTable5.strings[(~0x7e7e & 0x2791)] + l + StringTable2.strings[(0x43 & 0x1307)]);
                  throw jsonexception2;
               }

               ++l;
            }
         }

         this.vertexFormat = BlendState.fromJson(JsonHelper.getObject(jsonobject, StringTable4.strings[(0xbbf & 0x23f7)], (JsonObject)null));
         this.useAlphaTest = JsonHelper.getBoolean(jsonobject, StringTable5.strings[(0x41a2 & 0x39c3)], true);
         this.vertexShader = ShaderObject.load(resourceFactory, ShaderType.VERTEX, s);
         this.fragmentShader = ShaderObject.load(resourceFactory, ShaderType.FRAGMENT, s1);
         // Linking must come before resolveNames and the attribute lookups, because both query
         // locations from the linked program.
         this.programId = ShaderProgramLinker.getInstance().createProgram();
         ShaderProgramLinker.getInstance().linkProgram(this);
         this.resolveNames();
         if(this.names != null) {
            for(String s2 : this.names) {
               int i = RenderHelper.getAttribLocation(this.programId, s2);
               this.attribIndices.add(Integer.valueOf(i));
            }
         }
      } catch (Exception exception3) {
         // Any failure is passed to ErrorChain.from, given the resource path as its section and
         // rethrown unchecked. The input stream is closed in every case.
         ErrorChain jsonexception3 = ErrorChain.from(exception3);
         jsonexception3.startSection(resourcelocation.getPath());
         throw sneakyThrow(jsonexception3);
      } finally {
         IOUtils.closeQuietly(inputstream);
      }

      this.onUpdated();
   }

   public ShaderUniform getElement(String name) {
      // Unlike getElementOrDefault, returns null when the name is absent or its location did not
      // resolve.
      return this.elements.containsKey(name)?this.elements.get(name):null;
   }

   public ShaderObject getVertexShader() {
      return this.vertexShader;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At the call site T is inferred as RuntimeException. The cast is erased, so the original
      // exception object is thrown unchanged, and the return type exists only to satisfy the throw
      // statement.
      throw (T)thrown;
   }
}
