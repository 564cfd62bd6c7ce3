/*
 * Interface that extends fc4 and adds one getConfig accessor returning ConfigData.
 */
package unnamed;

public interface ConfigProvider extends fc4 {
   ConfigData getConfig();
}
