import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonValue;

import java.util.LinkedList;
import java.util.List;

// Holds either a single integer or a nested list of NestedIntegers.
public class NestedInteger {
    /**
     * Exactly one of the two holds content: a non-null _integer means this is an integer,
     * otherwise the list is the value.
     */
    private Integer _integer;
    private List<NestedInteger> _list;

    // Constructor initializes an empty nested list.
    public NestedInteger() {
        _integer = null;
        // The list is always created, so getList never returns null, even for an integer.
        _list = new LinkedList<>();
    }

    // Constructor initializes a single integer.
    public NestedInteger(int i) {
        setInteger(i);
        _list = new LinkedList<>();
    }

    // @return true if this NestedInteger holds a single integer,
    // rather than a nested list.
    public boolean isInteger() {
        return _integer != null;
    }

    // @return the single integer that this NestedInteger holds,
    // if it holds a single integer
    // Return null if this NestedInteger holds a nested list
    public Integer getInteger() {
        return _integer;
    }

    // Set this NestedInteger to hold a single integer.
    public void setInteger(int i) {
        _integer = Integer.valueOf(i);
    }

    // @return the nested list that this NestedInteger holds,
    // if it holds a nested list
    public List<NestedInteger> getList() {
        return _list;
    }

    // Set this NestedInteger to hold a nested list and adds a
    // nested integer to it.
    public void add(NestedInteger ni) {
        _list.add(ni);
        // Adding turns an integer into a list for good; elements already in the list are kept.
        _integer = null;
    }

    public static NestedInteger deserialize(String str) {
        return tokenToNestedInteger(Json.parse(str));
    }

    private static NestedInteger tokenToNestedInteger(JsonValue json) {
        // Starts as an empty list, so JSON strings, booleans, null and objects all become an empty
        // list rather than an error.
        NestedInteger result = new NestedInteger();
        if (json.isNumber()) {
            result.setInteger(json.asInt());
        } else if (json.isArray()) {
            JsonArray array = json.asArray();
            for (int i = 0; i < array.size(); i++) {
                result.add(tokenToNestedInteger(array.get(i)));
            }
        }
        return result;
    }
}
