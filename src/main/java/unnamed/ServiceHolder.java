/*
 * Builds a single Keyboard, ServiceReader, ServiceWriter and ServiceCache when the class loads and
 * exposes them through INSTANCE. The constructor is public, so other independent sets can still be
 * made.
 */
package unnamed;

public final class ServiceHolder {
   public final Keyboard parser;
   public final ServiceReader reader;
   public final ServiceWriter writer;
   public final ServiceCache cache;
   public static final ServiceHolder INSTANCE = new ServiceHolder();

   public ServiceHolder() {
      Keyboard parser = new Keyboard((byte)18);
      ServiceReader reader = new ServiceReader((byte)13);
      ServiceWriter writer = new ServiceWriter();
      ServiceCache cache = new ServiceCache();
      this.parser = parser;
      this.reader = reader;
      this.writer = writer;
      this.cache = cache;
   }
}
