package unnamed;

/**
 * Stand-in: Play services' client of optional module installs. Play services is not rebuilt;
 * this is only the client a module install callback is made for.
 */
public interface ModuleInstallClient {
}
