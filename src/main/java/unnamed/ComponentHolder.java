/*
 * Bundles a context, a callback holder and a value supplier, each fixed at construction.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ComponentHolder {
  /**
   * Static and shared by all instances; LinkedHashSet keeps insertion order and rejects
   * duplicates.
   */
  public static final LinkedHashSet REGISTRY = new LinkedHashSet<>();

  public static final Object LOCK = new Object();
  public final Context2 context;
  public final CallbackHolder cache;
  public final ValueSupplier config;


  public ComponentHolder(
    Context2 context,
    CallbackHolder cache,
    ValueSupplier config
  ) {
    this.context = context;
    this.cache = cache;
    this.config = config;
  }
}
