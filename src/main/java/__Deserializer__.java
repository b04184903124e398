/*
 * Turns text in JSON notation into Java values for callers that need typed arguments. Scalars go
 * straight through the standard parse methods. Arrays, lists and sets are read once with
 * JsonArray.readFrom, and a per-type helper then walks the elements in index order.
 * Two-dimensional forms run the one-dimensional helper on each row, so rows may differ in length.
 * Linked lists, trees and nested integers are handed to ListNode, __TreeNodeUtils__ and
 * NestedInteger, which define their own formats.
 */
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class __Deserializer__ {

    public static int toInteger(String str) {
        // Integer.parseInt takes only a plain optionally signed decimal, so input such as "1.0" or
        // " 1" throws NumberFormatException.
        return Integer.parseInt(str);
    }

    public static long toLong(String str) {
        return Long.parseLong(str);
    }

    public static double toDouble(String str) {
        // Double.parseDouble accepts forms such as "2.5", "-3" and "1e3".
        return Double.parseDouble(str);
    }

    public static char toChar(String str) {
        // The input must be a quoted JSON string, so "\"a\"" gives 'a' and an escape such as
        // "\"\\n\"" is decoded to a newline before charAt(0); an empty literal "\"\"" throws
        // StringIndexOutOfBoundsException.
        return Json.parse(str).asString().charAt(0);
    }

    public static boolean toBoolean(String str) {
        // Boolean.parseBoolean returns true only for "true" in any letter case; any other text
        // gives false instead of throwing.
        return Boolean.parseBoolean(str);
    }

    public static String toString(String str) {
        // Wrapping the input in brackets lets the array reader parse a bare quoted literal as
        // element 0, for example "\"ab\"" becomes ["ab"] and returns ab with its escapes decoded;
        // a non-string element makes asString throw.
        return JsonArray.readFrom("[" + str + "]").get(0).asString();
    }

    private static int[] toIntArrayHelper(JsonArray jsonArray) {
        // Each element must be a JSON number with an int value, otherwise asInt throws; "[1,2]"
        // gives {1,2}.
        int[] result = new int[jsonArray.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = jsonArray.get(i).asInt();
        }
        return result;
    }

    private static long[] toLongArrayHelper(JsonArray jsonArray) {
        long[] result = new long[jsonArray.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = jsonArray.get(i).asLong();
        }
        return result;
    }

    public static int[] toIntArray(String str) {
        // str must be a whole JSON array such as "[3,-1]"; "[]" gives a zero-length array.
        return toIntArrayHelper(JsonArray.readFrom(str));
    }

    public static long[] toLongArray(String str) {
        return toLongArrayHelper(JsonArray.readFrom(str));
    }

    private static boolean[] toBooleanArrayHelper(JsonArray jsonArray) {
        boolean[] result = new boolean[jsonArray.size()];
        for (int i = 0; i < result.length; i++) {
            // asBoolean accepts only the literals true and false and throws on anything else,
            // unlike the lenient toBoolean.
            result[i] = jsonArray.get(i).asBoolean();
        }
        return result;
    }

    public static boolean[] toBooleanArray(String str) {
        return toBooleanArrayHelper(JsonArray.readFrom(str));
    }

    public static List<Boolean> toBooleanList(String str) {
        JsonArray jsonArray = JsonArray.readFrom(str);
        // The list is presized to the element count, and each element is boxed to Boolean.
        List<Boolean> result = new ArrayList<>(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); i++) {
            result.add(jsonArray.get(i).asBoolean());
        }
        return result;
    }

    public static double[] toDoubleArrayHelper(JsonArray jsonArray) {
        double[] result = new double[jsonArray.size()];
        for (int i = 0; i < result.length; i++) {
            // asDouble also accepts integer literals, so an element 2 becomes 2.0.
            result[i] = jsonArray.get(i).asDouble();
        }
        return result;
    }

    public static double[] toDoubleArray(String str) {
        return toDoubleArrayHelper(JsonArray.readFrom(str));
    }

    public static List<Integer> toIntList(String str) {
        return toIntListHelper(JsonArray.readFrom(str));
    }

    public static List<Long> toLongList(String str) {
        return toLongListHelper(JsonArray.readFrom(str));
    }

    private static int[][] toInt2dArrayHelper(JsonArray jsonArray) {
        // An empty outer array returns int[0][0] at once; otherwise each row is sized by its own
        // array, so "[[1],[2,3]]" yields rows of length 1 and 2.
        if (jsonArray.size() == 0) {
            return new int[0][0];
        }
        int[][] result = new int[jsonArray.size()][];
        for (int i = 0; i < result.length; i++) {
            // Every outer element must itself be an array, or asArray throws.
            result[i] = toIntArrayHelper(jsonArray.get(i).asArray());
        }
        return result;
    }

    private static long[][] toLong2dArrayHelper(JsonArray jsonArray) {
        if (jsonArray.size() == 0) {
            return new long[0][0];
        }
        long[][] result = new long[jsonArray.size()][];
        for (int i = 0; i < result.length; i++) {
            result[i] = toLongArrayHelper(jsonArray.get(i).asArray());
        }
        return result;
    }

    public static int[][] toInt2dArray(String str) {
        // Format: [[1,2],[3]]; an empty outer array gives int[0][0].
        return toInt2dArrayHelper(JsonArray.readFrom(str));
    }

    // Format: [[1,2,1],[0,0,0]]
    public static long[][] toLong2dArray(String str) {
        return toLong2dArrayHelper(JsonArray.readFrom(str));
    }

    private static double[][] toDouble2dArrayHelper(JsonArray jsonArray) {
        if (jsonArray.size() == 0) {
            return new double[0][0];
        }
        double[][] result = new double[jsonArray.size()][];
        for (int i = 0; i < result.length; i++) {
            // Rows are parsed on their own, so "[[2.5],[1,4]]" gives rows {2.5} and {1.0,4.0}.
            result[i] = toDoubleArrayHelper(jsonArray.get(i).asArray());
        }
        return result;
    }

    // Format: [[2.5, 2],[1.4, 5.2]]
    public static double[][] toDouble2dArray(String str) {
        return toDouble2dArrayHelper(JsonArray.readFrom(str));
    }

    private static List<Integer> toIntListHelper(JsonArray jsonArray) {
        List<Integer> result = new ArrayList<>(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); i++) {
            // asInt throws on a fraction or on a non-number element, including JSON null.
            result.add(jsonArray.get(i).asInt());
        }
        return result;
    }

    private static List<Long> toLongListHelper(JsonArray jsonArray) {
        List<Long> result = new ArrayList<>(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); i++) {
            result.add(jsonArray.get(i).asLong());
        }
        return result;
    }

    public static List<List<Integer>> toInt2dList(String str) {
        JsonArray jsonArray = JsonArray.readFrom(str);
        List<List<Integer>> result = new ArrayList<>(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); i++) {
            // Each row becomes a separate list, so "[[1],[]]" gives [[1],[]].
            result.add(toIntListHelper(jsonArray.get(i).asArray()));
        }
        return result;
    }

    public static List<List<Long>> toLong2dList(String str) {
        JsonArray jsonArray = JsonArray.readFrom(str);
        List<List<Long>> result = new ArrayList<>(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); i++) {
            // Rows follow the same rules as toLongListHelper, with each element read through
            // asLong.
            result.add(toLongListHelper(jsonArray.get(i).asArray()));
        }
        return result;
    }

    // Steps to skip over a quoted char, one more if it is backslash-escaped
    private static int getCharSteps(String s, int i) {
        // Returns 3 only when the character after position i is a backslash and is not the last
        // character of s; the bound keeps the look-ahead off the final character, and every other
        // case gives 2.
        if (i + 1 < s.length() - 1) {
            if (s.charAt(i + 1) == '\\') {
                return 3;
            }
        }
        return 2;
    }

    public static char[] toCharArray(String str) {
        return toCharArrayHelper(JsonArray.readFrom(str));
    }

    private static char[] toCharArrayHelper(JsonArray jsonArray) {
        char[] result = new char[jsonArray.size()];
        for (int i = 0; i < result.length; i++) {
            // Only the first character of each JSON string is kept, so "ab" gives 'a'; an empty
            // string throws.
            result[i] = jsonArray.get(i).asString().charAt(0);
        }
        return result;
    }

    public static char[][] toChar2dArray(String str) {
        JsonArray jsonArray = JsonArray.readFrom(str);
        if (jsonArray.size() == 0) {
            // An empty outer array gives char[0][0]; otherwise each row is read through
            // toCharArrayHelper, so "[[\"a\"],[\"b\",\"c\"]]" gives rows of length 1 and 2.
            return new char[0][0];
        }
        char[][] result = new char[jsonArray.size()][];
        for (int i = 0; i < result.length; i++) {
            result[i] = toCharArrayHelper(jsonArray.get(i).asArray());
        }
        return result;
    }

    public static String[] toStringArray(String str) {
        return toStringArrayHelper(JsonArray.readFrom(str));
    }

    public static List<String> toStringList(String str) {
        return toStringListHelper(JsonArray.readFrom(str));
    }

    public static Set<String> toStringSet(String str) {
        // Duplicate strings collapse into one entry, and the HashSet keeps no input order.
        return new HashSet<String>(toStringList(str));
    }

    public static List<List<String>> toString2dList(String str) {
        JsonArray jsonArray = JsonArray.readFrom(str);
        if (jsonArray.size() == 0) {
            // An empty outer array gives an empty ArrayList; otherwise each row becomes a list in
            // input order.
            return new ArrayList<List<String>>();
        }
        List<List<String>> result = new ArrayList<>(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); i++) {
            result.add(toStringListHelper(jsonArray.get(i).asArray()));
        }
        return result;
    }

    public static String[][] toString2dArray(String str) {
        // Reuses the list parse and converts each row to String[], so "[]" gives a zero-length
        // String[][] and rows keep their own lengths.
        return toString2dList(str).stream().map(list -> list.toArray(new String[0]))
                .toArray(String[][]::new);
    }

    private static String[] toStringArrayHelper(JsonArray arr) {
        String[] result = new String[arr.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = arr.get(i).asString();
        }
        return result;
    }

    private static List<String> toStringListHelper(JsonArray jsonArray) {
        List<String> result = new ArrayList<>(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); i++) {
            // A JSON null element is not a string, so asString throws rather than adding null.
            result.add(jsonArray.get(i).asString());
        }
        return result;
    }

    public static ListNode toListNode(String str) {
        return ListNode.deserialize(str);
    }

    public static ListNode[] toListNodeArray(String str) {
        JsonArray jsonArray = JsonArray.readFrom(str);
        ListNode[] result = new ListNode[jsonArray.size()];
        for (int i = 0; i < result.length; i++) {
            // Each outer element must be an array of node values, which ListNode.arrayToListNode
            // turns into one list, so "[[1,2],[]]" gives two entries.
            result[i] = ListNode.arrayToListNode(jsonArray.get(i).asArray());
        }
        return result;
    }

    public static TreeNode toTreeNode(String str) {
        return __TreeNodeUtils__.deserialize(str);
    }

    public static TreeNode[] toTreeNodeArray(String str) {
        JsonArray jsonArray = JsonArray.readFrom(str);
        TreeNode[] result = new TreeNode[jsonArray.size()];
        for (int i = 0; i < result.length; i++) {
            // Each outer element must be an array, which __TreeNodeUtils__.arrayToTreeNode turns
            // into one tree.
            result[i] = __TreeNodeUtils__.arrayToTreeNode(jsonArray.get(i).asArray());
        }
        return result;
    }

    public static List<TreeNode> toTreeNodeList(String str) {
        JsonArray jsonArray = JsonArray.readFrom(str);
        List<TreeNode> result = new ArrayList<>(jsonArray.size());
        for (int i = 0; i < jsonArray.size(); i++) {
            result.add(__TreeNodeUtils__.arrayToTreeNode(jsonArray.get(i).asArray()));
        }
        return result;
    }

    public static NestedInteger toNestedInteger(String str) {
        // A bare number gives a NestedInteger holding that integer, and an array gives a list
        // holder whose elements are parsed in the same way, so "[1,[2]]" nests two levels.
        return NestedInteger.deserialize(str);
    }

    public static List<NestedInteger> toNestedIntegerList(String str) {
        // Returns the top-level list of the parsed value; for a bare number such as "5" this is
        // the empty list, since the integer holder still keeps an empty list.
        return toNestedInteger(str).getList();
    }
}
