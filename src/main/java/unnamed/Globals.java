/*
 * Exposes one shared default GlobalOptions built with 0.
 */
package unnamed;

public abstract class Globals { public static final GlobalOptions DEFAULT = new GlobalOptions(0); }
