/*
 * Turns JSON array text into singly linked lists of ints. deserialize parses the text into a
 * JsonArray and hands it to arrayToListNode, which appends one node per element.
 */
import com.eclipsesource.json.JsonArray;

// A node of a singly linked list; equals and hashCode stay Object's, so nodes compare by identity.
public class ListNode {
    public int val;
    public ListNode next;

    public ListNode(int val) {
        this.val = val;
    }

    // Builds the chain in array order, e.g. [7,9,1] gives 7 -> 9 -> 1; an empty array gives null.
    public static ListNode arrayToListNode(JsonArray parsed) {
        // The dummy head lets the first element be appended like every other one, so the loop
        // needs no special case; the dummy itself is never returned.
        ListNode dummy = new ListNode(0);
        ListNode tail = dummy;
        for (int i = 0; i < parsed.size(); i++) {
            tail.next = new ListNode(parsed.get(i).asInt());
            tail = tail.next;
        }
        return dummy.next;
    }

    public static ListNode deserialize(String input) {
        return arrayToListNode(JsonArray.readFrom(input));
    }
}
