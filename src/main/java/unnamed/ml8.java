package unnamed;

import java.util.HashMap;

/**
 * The billing response codes, each mapped to its name.
 */
public class ml8 extends HashMap<Integer, rj8> {
}
