/*
 * Keeps the map from resource locations to loaded texture objects, and loads, binds, reloads and
 * deletes entries through it. Every load goes through loadTexture, which stores the object, or a
 * checker texture when the read fails, and turns any other error into a crash report. refresh
 * passes ticks on to the textures registered with registerTickable. A resource reload first drops
 * entries under two path prefixes and then loads every remaining entry again.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureManager implements Refreshable, Renderer2
{
    private static final Logger logger = LogManager.getLogger();
    /**
     * Location to texture object. A failed load leaves the checker texture stored under that
     * location.
     */
    private final Map textures = Maps.newHashMap();
    /**
     * Textures that refresh passes on to; only textures whose load succeeded are added.
     */
    private final List tickables;
    /**
     * Per-name counters used to build distinct locations for generated textures.
     */
    private final Map nameCounts;
    private final ResourceContainer resourceManager;

    public TextureManager(ResourceContainer resourceManager)
    {
        this.tickables = Lists.newArrayList();
        this.nameCounts = Maps.newHashMap();
        this.resourceManager = resourceManager;
    }

    @Override
    public void refresh()
    {
        for (Refreshable tickable : (List<Refreshable>)this.tickables)
        {
            tickable.refresh();
        }
    }

    public void updateAnimatedTextures()
    {
        // Reloads only the entries that are CompositeTexture. Putting a value for an existing key
        // is not a structural change to a HashMap, so the loop can keep iterating.
        for (Object o : this.textures.entrySet())
        {
            ResourceLocation resourcelocation = (ResourceLocation)((Map.Entry)o).getKey();
            Texture ITextureObject1 = (Texture)((Map.Entry)o).getValue();

            if (ITextureObject1 instanceof CompositeTexture)
            {
                this.loadTexture(resourcelocation, ITextureObject1);
            }
        }
    }

    public Texture getTexture(ResourceLocation textureLocation)
    {
        return (Texture)this.textures.get(textureLocation);
    }

    public void deleteTexture(ResourceLocation textureLocation)
    {
        Texture ITextureObject1 = this.getTexture(textureLocation);

        if (ITextureObject1 != null)
        {
            this.textures.remove(textureLocation);
            // Unknown locations are a no-op; a known one is removed from the map before its GL
            // texture is freed.
            TextureUtil2.deleteTexture(ITextureObject1.getGlTextureId());
        }
    }

    public boolean loadTexture(ResourceLocation textureLocation, Texture textureObj)
    {
        // The method returns true unless the read fails with an IOException, in which case the
        // checker texture is stored instead.
        boolean flag = true;
        Texture object2 = textureObj;

        try
        {
            // keeps the IOException handler reachable for the compiler
            if (false)
            {
                throw (IOException)null;
            }

            textureObj.load(this.resourceManager);
        }
        catch (IOException ioexception)
        {
            // A read failure is logged with the location, and the checker texture takes the entry,
            // so later lookups still find a bindable texture.
            logger.warn(w.q[~0x60c9 & 0x392] + textureLocation, (Throwable)ioexception);
            object2 = TextureUtil2.checkerTexture;
            this.textures.put(textureLocation, object2);
            flag = false;
        }
        catch (Throwable throwable)
        {
            // Any other error becomes a crash report that carries the location and the texture
            // object's class name.
            CrashReport crashreport = CrashReport.createFrom(throwable, w.q[0x4b13 & 0x33f]);
            DebugReport DebugReport = crashreport.addCategory(w.q[0x31c & ~0x68ca]);
            DebugReport.addEntry(w.q[0xb95 & 0x4315], textureLocation);
            DebugReport.addSection(w.q[0x431f & ~0x6089], new TextureClassReport(this, textureObj));
            throw new WrappedException(crashreport);
        }

        this.textures.put(textureLocation, object2);
        return flag;
    }

    public ResourceLocation registerGenerated(String name, DynamicTexture textureObj)
    {
        // Counts start at 1 for each name, so the first two registrations of one name are
        // formatted with 1 and then 2, giving distinct locations.
        Integer integer = (Integer)this.nameCounts.get(name);

        if (integer == null)
        {
            integer = Integer.valueOf((int)1);
        }
        else
        {
            integer = Integer.valueOf(((Integer)integer).intValue() + 1);
        }

        this.nameCounts.put(name, integer);
        ResourceLocation resourcelocation = new ResourceLocation(String.format(w.q[0x317 & 0x5737], new Object[] {name, integer}));
        this.loadTexture(resourcelocation, textureObj);
        return resourcelocation;
    }

    public boolean registerTickable(ResourceLocation resource, RefreshableTexture tickable)
    {
        // The object must also implement Texture, or the cast fails; it is added to the tick list
        // only when its load succeeds.
        if (this.loadTexture(resource, (Texture)tickable))
        {
            this.tickables.add(tickable);
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void onResourceManagerReload(ResourceContainer resourceManager)
    {
        DisplayManager.logInfo(w.q[0xfb8 & 0x35f]);
        DisplayManager.logMessage(w.q[0x4bd9 & ~0x6ce6] + DisplayManager.getPackNames());
        Iterator iterator = this.textures.keySet().iterator();

        ResourceLocation resourcelocation;

        // The first pass removes entries whose path starts with either prefix, releasing the GL
        // texture of each BaseTexture. iterator.remove keeps the loop valid while entries are
        // removed.
        while (iterator.hasNext())
        {
            resourcelocation = (ResourceLocation)iterator.next();
            String s = resourcelocation.getPath();

            if (s.startsWith(q.q[0x77b7 & 0xff]) || s.startsWith(w.q[0xb1b & 0x33fe]))
            {
                Texture texture = (Texture)this.textures.get(resourcelocation);

                if (texture instanceof BaseTexture)
                {
                    ((BaseTexture)texture).releaseTexture();
                }

                iterator.remove();
            }
        }

        // The second pass reloads every remaining entry in place, with the resource manager this
        // instance was constructed with.
        iterator = this.textures.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.loadTexture((ResourceLocation)entry.getKey(), (Texture)entry.getValue());
        }
    }

    public void bindTexture(ResourceLocation textureLocation)
    {
        // A location seen for the first time is wrapped in a new ResourceTexture and loaded, so
        // later binds find it in the map.
        Object object1 = this.textures.get(textureLocation);

        if (object1 == null)
        {
            object1 = new ResourceTexture(textureLocation);
            this.loadTexture(textureLocation, (Texture)object1);
        }

        // With a shader pack loaded, the texture object goes to the shader-aware setter; otherwise
        // only its GL id is bound.
        if (DisplayManager.isShaderPackLoaded())
        {
            TextureUtil3.setTexture((Texture)object1);
        }
        else
        {
            TextureUtil2.bindTexture(((Texture)object1).getGlTextureId());
        }
    }
}
