/*
 * Pins down the text __Serializer__ produces for scalars, arrays, collections, maps, linked lists,
 * binary trees and NestedInteger values. It also covers the helpers in __ListNodeUtils__ and
 * __TreeNodeUtils__ that build inputs. The Rules tests record edge behaviour: the long range
 * limit, half-up five-digit rounding, JSON escaping and null handling for each boxed type. A
 * cyclic list or tree is expected to come back as an error string instead of an exception, while
 * an unknown type passed to serializeDynamicResolve throws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.junit.Test;

public class SerializerTest {

    @Test
    public void scalarsToText() {
        assertEquals("5", __Serializer__.serialize(5));
        assertEquals("-7", __Serializer__.serialize(-7L));
        // Doubles and floats always print five decimals, so 2.5 becomes 2.50000 and 0.25f becomes
        // 0.25000.
        assertEquals("2.50000", __Serializer__.serialize(2.5));
        assertEquals("0.25000", __Serializer__.serialize(0.25f));
        assertEquals("true", __Serializer__.serialize(true));
        // Chars print as one-character quoted strings, the same form as String.
        assertEquals("\"a\"", __Serializer__.serialize('a'));
        assertEquals("\"ab\"", __Serializer__.serialize("ab"));
        // Boxed values use the same format as their primitives.
        assertEquals("5", __Serializer__.serialize(Integer.valueOf(5)));
        assertEquals("6", __Serializer__.serialize(Long.valueOf(6)));
        assertEquals("1.00000", __Serializer__.serialize(Double.valueOf(1)));
        assertEquals("1.00000", __Serializer__.serialize(Float.valueOf(1)));
        assertEquals("false", __Serializer__.serialize(Boolean.FALSE));
        assertEquals("\"b\"", __Serializer__.serialize(Character.valueOf('b')));
    }

    @Test
    public void scalarRules() {
        // The long limit sits at 2^53: 2^53 - 1 prints as it is, while 2^53 and -2^53 throw, for
        // primitive and boxed input alike.
        assertEquals("9007199254740991", __Serializer__.serialize(9007199254740991L));
        assertThrows(RuntimeException.class, () -> __Serializer__.serialize(9007199254740992L));
        assertThrows(RuntimeException.class, () -> __Serializer__.serialize(Long.valueOf(-9007199254740992L)));
        // 1/64 = 0.015625 is exact in binary, so only half-up rounding gives ...63.
        assertEquals("0.01563", __Serializer__.serialize(0.015625));
        // The float form of 1/64 is also exact and rounds the same way.
        assertEquals("0.01563", __Serializer__.serialize(0.015625f));
        // A quote is escaped with a backslash inside the surrounding quotes.
        assertEquals("\"\\\"\"", __Serializer__.serialize('"'));
        // The input holds a, a backslash, b and a newline; the output escapes both as \\ and \n.
        assertEquals("\"a\\\\b\\n\"", __Serializer__.serialize("a\\b\n"));
        // A null boxed value or a null String prints as the word null rather than throwing.
        assertEquals("null", __Serializer__.serialize((Integer) null));
        assertEquals("null", __Serializer__.serialize((Long) null));
        assertEquals("null", __Serializer__.serialize((Double) null));
        assertEquals("null", __Serializer__.serialize((Float) null));
        assertEquals("null", __Serializer__.serialize((Boolean) null));
        assertEquals("null", __Serializer__.serialize((Character) null));
        assertEquals("null", __Serializer__.serialize((String) null));
    }

    @Test
    public void arraysToText() {
        // byte and short arrays print like int arrays.
        assertEquals("[1,2]", __Serializer__.serialize(new byte[] {1, 2}));
        assertEquals("[1,2]", __Serializer__.serialize(new short[] {1, 2}));
        assertEquals("[1,2,3]", __Serializer__.serialize(new int[] {1, 2, 3}));
        // The int argument limits output to the first n elements, so [1,2,3] with 2 prints as
        // [1,2].
        assertEquals("[1,2]", __Serializer__.serialize(new int[] {1, 2, 3}, 2));
        assertEquals("[9007199254740991]", __Serializer__.serialize(new long[] {9007199254740991L}));
        assertEquals("[0.50000,1.00000]", __Serializer__.serialize(new double[] {0.5, 1}));
        assertEquals("[0.50000]", __Serializer__.serialize(new double[] {0.5, 1}, 1));
        assertEquals("[0.50000,1.00000]", __Serializer__.serialize(new float[] {0.5f, 1}));
        assertEquals("[0.50000]", __Serializer__.serialize(new float[] {0.5f, 1}, 1));
        assertEquals("[true,false]", __Serializer__.serialize(new boolean[] {true, false}));
        assertEquals("[true]", __Serializer__.serialize(new boolean[] {true, false}, 1));
        assertEquals("[\"a\",\"\\\"\"]", __Serializer__.serialize(new char[] {'a', '"'}));
        assertEquals("[\"a\"]", __Serializer__.serialize(new char[] {'a', 'b'}, 1));
        assertEquals("[[1,2],[]]", __Serializer__.serialize(new int[][] {{1, 2}, {}}));
        assertEquals("[[\"a\"],[\"b\"]]", __Serializer__.serialize(new char[][] {{'a'}, {'b'}}));
        // Null elements of object arrays print as null.
        assertEquals("[\"x\",null]", __Serializer__.serialize(new String[] {"x", null}));
        // The String argument replaces null elements, so [1,null] with - gives [1,-].
        assertEquals("[1,-]", __Serializer__.serialize(new Integer[] {1, null}, "-"));
    }

    @Test
    public void arrayRules() {
        // Empty two-dimensional arrays print as [] for int and char alike.
        assertEquals("[]", __Serializer__.serialize(new int[0][]));
        assertEquals("[]", __Serializer__.serialize(new char[0][]));
        // The element count is not clamped: asking for 2 elements from a one-element array throws.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> __Serializer__.serialize(new boolean[] {true}, 2));
    }

    @Test
    public void collectionsToText() {
        List<Object> nested = Arrays.asList(Arrays.asList(1, null), "a", null);
        // Nested collections recurse, and nulls at any depth print as null.
        assertEquals("[[1,null],\"a\",null]", __Serializer__.serialize(nested));
        // The replacement text applies at every depth, including the inner list.
        assertEquals("[[1,#],\"a\",#]", __Serializer__.serialize(nested, "#"));
        Stack<Integer> stack = new Stack<>();
        stack.push(1);
        stack.push(2);
        // A Stack prints from bottom to top, in push order.
        assertEquals("[1,2]", __Serializer__.serialize(stack));
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", null);
        // A map prints as a JSON object in its iteration order, here the insertion order of
        // LinkedHashMap, and a null value prints as null.
        assertEquals("{\"a\":1,\"b\":null}", __Serializer__.serialize(map));
        // serializeDynamicResolve picks the format from the runtime type, so a LinkedList still
        // prints as an array.
        assertEquals("[3]", __Serializer__.serializeDynamicResolve(new LinkedList<>(Collections.singletonList(3))));
        assertEquals("12", __Serializer__.objectToString(12));
    }

    @Test
    public void dynamicResolveErrors() {
        RuntimeException unknown = assertThrows(RuntimeException.class,
                () -> __Serializer__.serializeDynamicResolve(new Object()));
        // An unsupported type throws with a message ending in not yet implemented.
        assertTrue(unknown.getMessage().endsWith("not yet implemented"));
        // A null argument throws here too, unlike the typed overloads, which print null.
        assertThrows(RuntimeException.class, () -> __Serializer__.serializeDynamicResolve(null));
        RuntimeException inner = assertThrows(RuntimeException.class,
                () -> __Serializer__.serializeDynamicResolve(Long.MAX_VALUE));
        // Long.MAX_VALUE is past the long limit; the inner error is wrapped in a message starting
        // with Error when serializing long.
        assertTrue(inner.getMessage().startsWith("Error when serializing long"));
    }

    @Test
    public void linkedListsToText() {
        ListNode head = __ListNodeUtils__.createNewList(1);
        // insertAfter returns the new node, so chaining builds 1 -> 2 -> 3 and leaves last at 3.
        ListNode last = __ListNodeUtils__.insertAfter(__ListNodeUtils__.insertAfter(head, 2), 3);
        assertFalse(__ListNodeUtils__.hasCycle(head));
        assertEquals("[1,2,3]", __Serializer__.serialize(head));
        assertEquals("[]", __Serializer__.serialize((ListNode) null));
        // Pointing 3 back at 2 makes the cycle 2 -> 3 -> 2.
        last.next = head.next;
        assertTrue(__ListNodeUtils__.hasCycle(head));
        // A cyclic list yields an error string instead of an exception or an endless loop.
        assertEquals("Error - Found cycle in the ListNode", __Serializer__.serialize(head));
        // The expected [1,9] shows the new node is not linked to the old successor, so 2, 3 and
        // the cycle are cut off.
        __ListNodeUtils__.insertAfter(head, 9);
        assertEquals("[1,9]", __Serializer__.serialize(head));
    }

    @Test
    public void treesToText() {
        TreeNode root = __Deserializer__.toTreeNode("[1,2,null,null,null]");
        // Trailing nulls are dropped from the output, so the three nulls after 2 vanish.
        assertEquals("[1,2]", __Serializer__.serialize(root));
        // The one-argument overload prints a null tree as [].
        assertEquals("[]", __Serializer__.serialize((TreeNode) null));
        // With true only the root value prints, giving 1, and a null root prints as null instead
        // of [].
        assertEquals("1", __Serializer__.serialize(root, true));
        assertEquals("[1,2]", __Serializer__.serialize(root, false));
        assertEquals("null", __Serializer__.serialize(null, true));
        root.left.right = root;
        // Linking 2's right child back to the root makes a cycle, which is reported as an error
        // string.
        assertEquals("Error - Found cycle in the TreeNode", __Serializer__.serialize(root));
    }

    @Test
    public void nestedIntegersToText() {
        assertEquals("[1,[2,[3]],4]", __Serializer__.serialize(__Deserializer__.toNestedInteger("[1,[2,[3]],4]")));
        // An empty nested list round-trips as [].
        assertEquals("[]", __Serializer__.serialize(__Deserializer__.toNestedInteger("[]")));
    }

    @Test
    public void allBinarySearchTrees() {
        // These are all structurally distinct binary search trees over the values 1 to 3, five in
        // total. Sorting their texts makes the check independent of generation order.
        List<TreeNode> trees = __TreeNodeUtils__.GenerateAllTrees(3);
        List<String> texts = new ArrayList<>();
        // An identity-backed set counts node objects, not values, so nodes with equal values from
        // different trees are each counted.
        Set<TreeNode> nodes = Collections.newSetFromMap(new IdentityHashMap<>());
        for (TreeNode tree : trees) {
            texts.add(__Serializer__.serialize(tree));
        }
        Collections.sort(texts);
        assertEquals(Arrays.asList("[1,null,2,null,3]", "[1,null,3,2]", "[2,1,3]", "[3,1,null,null,2]", "[3,2,null,1]"),
                texts);
        // With four values a subtree is reused by several roots, so only copying keeps all
        // 14 x 4 nodes apart.
        for (TreeNode tree : __TreeNodeUtils__.GenerateAllTrees(4)) {
            collect(tree, nodes);
        }
        assertEquals(56, nodes.size());
        // Zero values give one empty tree, represented as a list holding a single null.
        assertEquals(Collections.singletonList(null), __TreeNodeUtils__.GenerateAllTrees(0));
    }

    /**
     * A preorder walk adds every reachable node to the set; null children end the recursion.
     */
    private static void collect(TreeNode node, Set<TreeNode> nodes) {
        if (node != null) {
            nodes.add(node);
            collect(node.left, nodes);
            collect(node.right, nodes);
        }
    }
}
