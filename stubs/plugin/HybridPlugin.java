/* Stand-in for the web container SDK's plugin marker: a plugin the app registers on FusionEngine. */
package plugin;

public interface HybridPlugin {
}
