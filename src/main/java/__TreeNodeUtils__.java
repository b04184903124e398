/*
 * Converts binary trees to and from level-order strings in bracketed comma-separated form, with
 * null marking a missing child, and lists every binary search tree over the values 1 to n.
 * serialize first rejects trees with a cycle, then walks breadth-first. deserialize parses the
 * text into a JsonArray and rebuilds the tree level by level.
 */
import com.eclipsesource.json.JsonArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

class __TreeNodeUtils__ {
    public __TreeNodeUtils__() {}

    /**
     * visited holds only the nodes on the current path from the top, since each node is removed on
     * return. A subtree reached through two parents is therefore not reported; only a node reached
     * again from its own descendant counts.
     */
    public static boolean hasCycle(TreeNode root, Set<TreeNode> visited) {
        if (root == null) {
            return false;
        }
        if (visited.contains(root))
            return true;
        visited.add(root);
        boolean ret = hasCycle(root.left, visited) || hasCycle(root.right, visited);
        visited.remove(root);
        return ret;
    }

    public static boolean hasCycle(TreeNode root) {
        return hasCycle(root, new HashSet<>());
    }

    public static String serialize(TreeNode root) {
        if (root == null) {
            return "[]";
        }

        if (hasCycle(root)) {
            return "Error - Found cycle in the TreeNode";
        }

        StringBuilder output = new StringBuilder("[");
        Queue<TreeNode> q = new LinkedList<>();
        q.add(root);

        while (!q.isEmpty()) {
            TreeNode node = q.poll();
            if (node != null) {
                output.append(__Serializer__.serialize(node.val));
                output.append(",");
                q.add(node.left);
                q.add(node.right);
            } else {
                output.append("null,");
            }
        }

        // Strip trailing "null," entries
        while (output.charAt(output.length() - 2) == 'l') {
            // For root 1 with only a right child 2, the walk gives "[1,null,2,null,null,". Two
            // passes remove both trailing "null," entries, leaving "[1,null,2,".
            output.delete(output.length() - 5, output.length());
        }

        // The root is non-null here, so at least one value and its trailing comma exist for the
        // closing bracket to replace.
        output.setCharAt(output.length() - 1, ']');
        return output.toString();
    }


    public static TreeNode arrayToTreeNode(JsonArray parsed) {
        if (parsed.size() == 0) {
            return null;
        }
        TreeNode root = new TreeNode(parsed.get(0).asInt());
        Queue<TreeNode> nodeQueue = new LinkedList<>();
        nodeQueue.add(root);
        int i = 1;
        // Entry i is the left child of the dequeued node and entry i+1 is its right child. A null
        // entry creates no node, so it takes no slots later. For [1,null,2,3], 2 becomes the right
        // child of 1 and 3 becomes the left child of 2.
        while (!nodeQueue.isEmpty() && i < parsed.size()) {
            TreeNode node = nodeQueue.poll();
            if (!parsed.get(i).isNull()) {
                TreeNode left = new TreeNode(parsed.get(i).asInt());
                node.left = left;
                nodeQueue.add(left);
            }
            if (i + 1 < parsed.size() && !parsed.get(i + 1).isNull()) {
                TreeNode right = new TreeNode(parsed.get(i + 1).asInt());
                node.right = right;
                nodeQueue.add(right);
            }
            i += 2;
        }

        return root;
    }

    public static TreeNode deserialize(String input) {
        return arrayToTreeNode(JsonArray.readFrom(input));
    }

    /**
     * Builds both child copies first, then joins them under a new node with the same value.
     */
    private static TreeNode DuplicateTree(TreeNode root) {
        if (root == null) {
            return null;
        }
        TreeNode leftSubTree = DuplicateTree(root.left);
        TreeNode rightSubTree = DuplicateTree(root.right);

        TreeNode currentRoot = new TreeNode(root.val);
        currentRoot.left = leftSubTree;
        currentRoot.right = rightSubTree;

        return currentRoot;
    }

    private static ArrayList<TreeNode> GenerateAllTrees(int first, int count) {
        ArrayList<TreeNode> result = new ArrayList<>();

        // The count nodes take the values first+1 to first+count. i is
        // the size of the left subtree, so the root value is first+i+1. For n=3, this yields 5
        // trees.
        for (int i = 0; i <= count - 1; i++) {
            ArrayList<TreeNode> leftList = GenerateAllTrees(first, i);
            ArrayList<TreeNode> rightList = GenerateAllTrees(first + i + 1, count - i - 1);

            for (TreeNode leftNode : leftList) {
                for (TreeNode rightNode : rightList) {
                    TreeNode currentRoot = new TreeNode(first + i + 1);
                    // The same subtree objects are reused across many combinations, so each tree
                    // gets its own copies.
                    currentRoot.left = DuplicateTree(leftNode);
                    currentRoot.right = DuplicateTree(rightNode);
                    result.add(currentRoot);
                }
            }
        }

        // A count of zero yields one null entry, so the caller's nested loops still run once with
        // an empty side.
        if (result.size() == 0) {
            result.add(null);
        }

        return result;
    }

    // Generate all possible trees with nodes from 1 to n
    public static ArrayList<TreeNode> GenerateAllTrees(int n) {
        return GenerateAllTrees(0, n);
    }
}
