// Example caller: reads an int array, a linked list and a binary tree as text and prints them back.
public class Example {
    public static void main(String[] args) {
        // Expects three arguments of JSON-style text, such as [1,2,3], [7,9,1] and
        // [1,2,3,4,null,null,3]; with fewer, indexing args throws.
        int[] array = __Deserializer__.toIntArray(args[0]);
        ListNode list = __Deserializer__.toListNode(args[1]);
        TreeNode tree = __Deserializer__.toTreeNode(args[2]);
        System.out.println(__Serializer__.serialize(array));
        System.out.println(__Serializer__.serialize(list));
        System.out.println(__Serializer__.serialize(tree));
    }
}
