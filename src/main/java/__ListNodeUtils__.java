/*
 * Builds singly linked ListNode chains one node at a time, detects a cycle by recording each
 * visited node, and renders an acyclic chain as a bracketed comma-separated list of values.
 */
import java.util.HashSet;
import java.util.Set;

public class __ListNodeUtils__ {
    
    public static ListNode createNewList(int val) {
        return new ListNode(val);
    }

    public static ListNode insertAfter(ListNode node, int val) {
        // Setting node.next replaces whatever followed node, which drops the rest of the chain;
        // the new node is returned so tail insertions can be chained.
        ListNode newNode = new ListNode(val);
        node.next = newNode;
        return newNode;
    }

    // Searches for cycles and returns true if there are any. O(n) runtime, O(n) space.
    public static boolean hasCycle(ListNode head) {
        ListNode currNode = head;
        Set<ListNode> hashSet = new HashSet<>();
        while (currNode != null) {
          if (hashSet.contains(currNode)) {
            return true;
          }
          hashSet.add(currNode);
          currNode = currNode.next;
        }
        return false;
    }

    public static String serialize(ListNode head) {
        if(head == null) {
            return "[]";
        } 
        // The cycle check must run first because the walk below would never end on a cyclic chain;
        // a message is returned instead of an exception.
        if(hasCycle(head)) {
            return "Error - Found cycle in the ListNode";
        }
        StringBuilder result = new StringBuilder("[");
        ListNode currNode = head;
        while(currNode != null) {
            result.append(__Serializer__.serialize(currNode.val));
            result.append(",");
            currNode = currNode.next;
        }
        // A non-null head guarantees at least one value and a trailing comma to replace, so the
        // chain 7, 9 gives "[7,9]".
        result.setCharAt(result.length() - 1, ']');
        return result.toString();
    }
}
