// A node of a binary tree.
public class TreeNode {
    public int val;
    /**
     * Absent children stay null; the level-order text writes them as null.
     */
    public TreeNode left;
    public TreeNode right;

    public TreeNode(int val) {
        this.val = val;
    }
}
