/*
 * Pins down how __Deserializer__ reads JSON-style text into Java values: scalars, flat and
 * two-dimensional arrays and lists, a set, linked lists, binary trees and NestedInteger values.
 * Each test feeds literal text and compares the result with a hand-built expected value. The Rules
 * tests record edge behaviour such as overflow, case-insensitive booleans and truncated chars.
 * Linked lists and trees are partly checked by serializing them back with __Serializer__, so these
 * tests also rely on that class producing the same text format.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class DeserializerTest {

    @Test
    public void scalarsFromText() {
        assertEquals(42, __Deserializer__.toInteger("42"));
        // 9007199254740993 is 2^53 + 1, which a double cannot hold, so this equality only passes
        // if toLong never goes through double.
        assertEquals(9007199254740993L, __Deserializer__.toLong("9007199254740993"));
        assertEquals(2.5, __Deserializer__.toDouble("2.5"), 0);
        // toChar takes a quoted one-character string, so the quotes are part of the input, as with
        // toString below.
        assertEquals('a', __Deserializer__.toChar("\"a\""));
        assertTrue(__Deserializer__.toBoolean("true"));
        assertEquals("ab", __Deserializer__.toString("\"ab\""));
    }

    @Test
    public void scalarRules() {
        // The input is the four characters "\"" and the expected char is a bare quote, so
        // backslash escapes are decoded.
        assertEquals('"', __Deserializer__.toChar("\"\\\"\""));
        // The \n escape becomes a real newline character in the result.
        assertEquals("a\nb", __Deserializer__.toString("\"a\\nb\""));
        // Leading whitespace is not trimmed; it makes parsing fail.
        assertThrows(NumberFormatException.class, () -> __Deserializer__.toInteger(" 42"));
        // 2147483648 is one past Integer.MAX_VALUE, so overflow throws instead of wrapping to a
        // negative number.
        assertThrows(NumberFormatException.class, () -> __Deserializer__.toInteger("2147483648"));
        // Booleans match true regardless of case, and any other text, even 1, gives false rather
        // than an exception.
        assertTrue(__Deserializer__.toBoolean("TrUe"));
        assertFalse(__Deserializer__.toBoolean("1"));
    }

    @Test
    public void flatArraysListsAndSet() {
        assertArrayEquals(new int[] {1, 2, 3}, __Deserializer__.toIntArray("[1,2,3]"));
        assertArrayEquals(new long[] {9007199254740993L}, __Deserializer__.toLongArray("[9007199254740993]"));
        assertArrayEquals(new double[] {2.5, -1}, __Deserializer__.toDoubleArray("[2.5,-1]"), 0);
        assertArrayEquals(new boolean[] {true, false}, __Deserializer__.toBooleanArray("[true,false]"));
        assertEquals(Arrays.asList(false, true), __Deserializer__.toBooleanList("[false,true]"));
        assertEquals(Arrays.asList(4, 5), __Deserializer__.toIntList("[4,5]"));
        assertEquals(Arrays.asList(6L), __Deserializer__.toLongList("[6]"));
        assertArrayEquals(new char[] {'a', 'b'}, __Deserializer__.toCharArray("[\"a\",\"b\"]"));
        assertArrayEquals(new String[] {"x", "y"}, __Deserializer__.toStringArray("[\"x\",\"y\"]"));
        assertEquals(Arrays.asList("x", "y"), __Deserializer__.toStringList("[\"x\",\"y\"]"));
        // The duplicate y collapses and HashSet equality ignores order, so three inputs give a
        // two-element set.
        assertEquals(new HashSet<>(Arrays.asList("x", "y")), __Deserializer__.toStringSet("[\"y\",\"x\",\"y\"]"));
    }

    @Test
    public void flatArrayRules() {
        // Fractional values are rejected for int arrays rather than truncated to 1.
        assertThrows(NumberFormatException.class, () -> __Deserializer__.toIntArray("[1.5]"));
        // Only the first character of each string is kept, so ab becomes a.
        assertArrayEquals(new char[] {'a'}, __Deserializer__.toCharArray("[\"ab\"]"));
    }

    @Test
    public void twoDimensionalArraysAndLists() {
        assertArrayEquals(new int[][] {{1, 2}, {3}}, __Deserializer__.toInt2dArray("[[1,2],[3]]"));
        assertArrayEquals(new long[][] {{1}, {2, 3}}, __Deserializer__.toLong2dArray("[[1],[2,3]]"));
        assertArrayEquals(new double[][] {{2.5, 2}, {1.4}}, __Deserializer__.toDouble2dArray("[[2.5,2],[1.4]]"));
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3)), __Deserializer__.toInt2dList("[[1,2],[3]]"));
        // An empty inner array gives an empty inner list, not null; the explicit Long type
        // argument makes both sides List<List<Long>>.
        assertEquals(Arrays.asList(Arrays.asList(7L), Arrays.<Long>asList()), __Deserializer__.toLong2dList("[[7],[]]"));
        assertArrayEquals(new char[][] {{'a'}, {'b', 'c'}}, __Deserializer__.toChar2dArray("[[\"a\"],[\"b\",\"c\"]]"));
        assertEquals(Arrays.asList(Arrays.asList("a"), Arrays.asList("b", "c")),
                __Deserializer__.toString2dList("[[\"a\"],[\"b\",\"c\"]]"));
        assertArrayEquals(new String[][] {{"a"}, {"b", "c"}}, __Deserializer__.toString2dArray("[[\"a\"],[\"b\",\"c\"]]"));
    }

    @Test
    public void emptyTwoDimensionalInputGivesEmptyResult() {
        // An empty outer array gives a zero-length result, not null, for every two-dimensional
        // shape.
        assertEquals(0, __Deserializer__.toInt2dArray("[]").length);
        assertEquals(0, __Deserializer__.toLong2dArray("[]").length);
        assertEquals(0, __Deserializer__.toDouble2dArray("[]").length);
        assertEquals(0, __Deserializer__.toChar2dArray("[]").length);
        assertTrue(__Deserializer__.toString2dList("[]").isEmpty());
        assertEquals(0, __Deserializer__.toString2dArray("[]").length);
    }

    @Test
    public void linkedListsFromText() {
        ListNode head = __Deserializer__.toListNode("[7,9,1]");
        assertEquals(7, head.val);
        assertEquals(9, head.next.val);
        assertEquals(1, head.next.next.val);
        assertNull(head.next.next.next);
        // Each inner array becomes its own list; the empty one becomes a null head, matching
        // arrayToListNode on empty input.
        ListNode[] lists = __Deserializer__.toListNodeArray("[[1,2],[]]");
        // Serializing the first list back checks it without walking the nodes by hand.
        assertEquals("[1,2]", __Serializer__.serialize(lists[0]));
        assertNull(lists[1]);
    }

    @Test
    public void binaryTreesFromText() {
        // Read in level order: 1 is the root and 2 and 3 are its children; then 4,null fill 2's
        // slots and null,3 fill 3's slots, as the assertions below check.
        TreeNode root = __Deserializer__.toTreeNode("[1,2,3,4,null,null,3]");
        assertEquals(4, root.left.left.val);
        assertNull(root.left.right);
        assertNull(root.right.left);
        assertEquals(3, root.right.right.val);
        // The null in [1,null,2] leaves the root's left child empty, so 2 becomes its right child;
        // an empty inner array gives a null tree.
        TreeNode[] trees = __Deserializer__.toTreeNodeArray("[[1,null,2],[]]");
        assertEquals("[1,null,2]", __Serializer__.serialize(trees[0]));
        assertNull(trees[1]);
        List<TreeNode> list = __Deserializer__.toTreeNodeList("[[5,6]]");
        assertEquals("[5,6]", __Serializer__.serialize(list.get(0)));
    }

    @Test
    public void nestedIntegersFromText() {
        // The top level is a list of three items: 1, a list holding 2, and 3. Index 1 is the inner
        // list.
        NestedInteger nested = __Deserializer__.toNestedInteger("[1,[2],3]");
        assertFalse(nested.isInteger());
        assertEquals(Integer.valueOf(2), nested.getList().get(1).getList().get(0).getInteger());
        // toNestedIntegerList returns the top-level items directly rather than one wrapping
        // NestedInteger.
        assertEquals(3, __Deserializer__.toNestedIntegerList("[1,[2],3]").size());
        // A bare number deserializes to a NestedInteger that holds an integer.
        assertEquals(Integer.valueOf(5), NestedInteger.deserialize("5").getInteger());
    }

    @Test
    public void nestedIntegerRules() {
        // A string, a boolean and an object are neither number nor array, yet each reads as an
        // empty list rather than throwing.
        for (String other : new String[] {"\"s\"", "true", "{\"a\":1}"}) {
            NestedInteger value = NestedInteger.deserialize(other);
            assertFalse(value.isInteger());
            assertTrue(value.getList().isEmpty());
        }
        // Adding to an integer-holding value turns it into a list: the 3 is dropped, getInteger
        // becomes null and only [4] is serialized.
        NestedInteger number = new NestedInteger(3);
        number.add(new NestedInteger(4));
        assertFalse(number.isInteger());
        assertNull(number.getInteger());
        assertEquals("[4]", __Serializer__.serialize(number));
    }
}
