/*
 * Holds two separate ResourceCache instances, each created with the object.
 */
package unnamed;

public final class DualCache {

    public final ResourceCache firstCache = new ResourceCache();
    public final ResourceCache secondCache = new ResourceCache();

}
