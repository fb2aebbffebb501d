/*
 * Checks the Kotlin-style helpers in ParamChecksKt and ListUtilsKt. The null checks are expected
 * to throw NullPointerException with set messages, and the named-parameter check also trims the
 * helper's frames from the stack trace. The tests also cover a null-safe equality check and a
 * read-only list view over an array.
 */
package util;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.check.ParamChecksKt;
import util.collections.EmptyList;
import util.collections.ListUtilsKt;

@RunWith(RobolectricTestRunner.class)
public class IronUtilTest {
    /**
     * Wraps the check so that the expected message names this method and parameter, and the
     * trimmed trace starts here.
     */
    private static void needsValue(Object value) {
        ParamChecksKt.checkParameterIsNotNull(value, "value");
    }

    @Test public void checksThrowNamedNpesWithTrimmedTraces() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> needsValue(null));
        assertEquals("Parameter specified as non-null is null: method util.IronUtilTest.needsValue, parameter value", e.getMessage());
        // The top frame is expected to be needsValue, so the helper's own frames must have been
        // removed.
        assertEquals("needsValue", e.getStackTrace()[0].getMethodName());
        needsValue("x");
        assertEquals("msg", assertThrows(NullPointerException.class, () -> ParamChecksKt.throwIfNull(null, "msg")).getMessage());
        assertEquals("f must not be null", assertThrows(NullPointerException.class, () -> ParamChecksKt.checkNotNullValue(null, "f")).getMessage());
        ParamChecksKt.throwIfNull(1, "msg");
        ParamChecksKt.checkNotNullValue(1, "f");
        // This exception was created in the test and holds no helper frames, so sanitizeStackTrace
        // is expected to keep every one.
        RuntimeException plain = new RuntimeException();
        int depth = plain.getStackTrace().length;
        assertEquals(depth, ParamChecksKt.sanitizeStackTrace(plain).getStackTrace().length);
    }

    @Test public void areEqualIsNullSafe() {
        assertTrue(ParamChecksKt.areEqual(null, null));
        assertFalse(ParamChecksKt.areEqual(null, "a"));
        assertFalse(ParamChecksKt.areEqual("a", null));
        // new String makes a distinct object, so this checks value equality, not identity.
        assertTrue(ParamChecksKt.areEqual("a", new String("a")));
    }

    @Test public void asReadOnlyListWrapsArray() {
        // With no arguments, the varargs call passes an empty array and is expected to return the
        // shared EmptyList.INSTANCE.
        assertSame(EmptyList.INSTANCE, ListUtilsKt.asReadOnlyList());
        String[] array = {"a", "b"};
        List<String> list = ListUtilsKt.asReadOnlyList(array);
        // The change made to the array after wrapping shows in the list, so the list is a view and
        // not a copy.
        array[1] = "c";
        assertEquals(List.of("a", "c"), list);
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
        // The cast passes null as the array itself rather than as one null element.
        NullPointerException e = assertThrows(NullPointerException.class, () -> ListUtilsKt.asReadOnlyList((Object[]) null));
        assertTrue(e.getMessage().endsWith("method util.collections.ListUtilsKt.asReadOnlyList, parameter elements"));
    }
}
