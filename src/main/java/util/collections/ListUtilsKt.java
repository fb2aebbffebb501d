/*
 * Wraps a varargs array as a list. A null array throws through checkParameterIsNotNull, an empty
 * array gives the shared EmptyList.INSTANCE, and otherwise Arrays.asList returns a fixed-size view
 * backed by the same array.
 */
package util.collections;

import java.util.Arrays;
import java.util.List;

import util.check.ParamChecksKt;

public class ListUtilsKt {
    
    public static final <T> List<T> asReadOnlyList(T ... elements) {
        List<T> asList;
        ParamChecksKt.checkParameterIsNotNull(elements, "elements");
        if (elements.length > 0) {
            asList = Arrays.asList(elements);
        } else{
            asList = EmptyList.INSTANCE;
        }
        return asList;
    }
}
