/*
 * Holds one shared java.util.Random instance that any code can reach statically.
 */
package dash.manifest;

import java.util.Random;

public final class RandomHolder {

    //region Fields
    public static final Random random = new Random();
    //endregion
}
