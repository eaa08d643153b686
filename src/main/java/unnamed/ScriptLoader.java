package unnamed;

/**
 * Stand-in: the ads SDK's loader of the script its JavaScript engine runs. Ads are not rebuilt;
 * this is only the type the engine's set-up passes on.
 */
public interface ScriptLoader {
}
