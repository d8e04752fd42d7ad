/*
 * Returns a fixed-size List view backed by the given array, through Arrays.asList.
 */
package kotlin.collections;

import java.util.Arrays;
import java.util.List;

public class snnddyriteutwehrhxetelngocmw_2 {
    public static <T> List<T> snnddyriteutwehrhxetetkhhrpzrv(T[] array) {
        return Arrays.asList(array);
    }
}
