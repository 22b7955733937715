/*
 * Callback given the resource container on each resource reload; PackList and both colour map
 * loaders implement it.
 */
package unnamed;

public abstract interface Renderer2 {

    public abstract void onResourceManagerReload(ResourceContainer parResourceManager);

}
