package unnamed;

import java.util.Map;

/** Extras for a view model factory, as a map. */
public interface ExtrasSource {

    Map getMap();
}
