/*
 * Renders Java values as JSON-style text. Scalar overloads write the value itself; null boxes
 * become "null", floating values are fixed at five decimals and longs are limited to ±(2^53−1).
 * Primitive arrays are boxed and joined by private generic helpers with an element mapper and an
 * optional element limit. Lists, object arrays, stacks and maps hand each element to
 * serializeDynamicResolve, which uses a cache of one-argument overloads built by reflection in the
 * static initializer. Nested lists recurse with the same null label.
 */
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

public class __Serializer__ {
    /**
     * A single comma-joining collector is shared by every array, list and map overload.
     */
    private static final Collector<CharSequence, ?, String> JOINER = Collectors.joining(",");

    /**
     * Maps the declared parameter type of each one-argument serialize overload to that method; it
     * is filled only in the static initializer and read afterwards.
     */
    private static final Map<Class, Method> cache = new HashMap<>();
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00000");
    static {
        // getDeclaredMethods includes protected and private overloads, so boxed types such as
        // Integer and Character get entries; primitive keys such as int.class never match
        // getClass, and the generic overloads are keyed by their erased types Object[] and List.
        for (Method m : __Serializer__.class.getDeclaredMethods()) {
            if (m.getName().equals("serialize")) {
                Class[] parameterTypes = m.getParameterTypes();
                if (parameterTypes.length == 1) {
                    cache.put(parameterTypes[0], m);
                }
            }
        }
        // HALF_UP rounds ties away from zero instead of DecimalFormat's default HALF_EVEN.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    // Example: 1 (byte)
    public static String serialize(byte x) {
        return Byte.toString(x);
    }

    protected static String serialize(Byte x) {
        return x == null ? "null" : x.toString();
    }

    // Example: 1 (short)
    public static String serialize(short x) {
        return Short.toString(x);
    }

    protected static String serialize(Short x) {
        return x == null ? "null" : x.toString();
    }

    // Example: 1 (int)
    public static String serialize(int x) {
        return Integer.toString(x);
    }

    protected static String serialize(Integer x) {
        return x == null ? "null" : x.toString();
    }

    // Example: 1 (long)
    public static String serialize(long x) {
        // 2^53−1 = 9007199254740991 is the largest magnitude up to which every integer is exactly
        // representable as a double; any value beyond it throws instead of returning text.
        if (9007199254740991L >= x && x >= -9007199254740991L) {
            return Long.toString(x);
        }
        throw new RuntimeException("Error when serializing long: " + Long.toString(x)
                + " out of range [-(2^53-1), 2^53-1]");
    }

    protected static String serialize(Long x) {
        // The null check has to come before the range comparison, which unboxes x and would throw
        // NullPointerException.
        if (x == null) {
            return "null";
        }
        if (9007199254740991L >= x && x >= -9007199254740991L) {
            return x.toString();
        }
        throw new RuntimeException("Error when serializing long: " + x.toString()
                + " out of range [-(2^53-1), 2^53-1]");
    }

    // Example 1: 5.123 (double)
    public static String serialize(double x) {
        // new BigDecimal(x) holds the exact binary value, so rounding applies to that value: 5.123
        // gives "5.12300" and 2 gives "2.00000"; NaN and infinities throw NumberFormatException in
        // the BigDecimal constructor.
        return decimalFormat.format(new BigDecimal(x));
    }

    public static String serialize(float x) {
        // The float is widened exactly to double, so 0.1f is rounded from its binary expansion and
        // gives "0.10000".
        return decimalFormat.format(new BigDecimal(x));
    }

    protected static String serialize(Double x) {
        if (x == null) {
            return "null";
        }
        return decimalFormat.format(new BigDecimal(x));
    }

    protected static String serialize(Float x) {
        if (x == null) {
            return "null";
        }
        return decimalFormat.format(new BigDecimal(x));
    }

    // Example 1: false (boolean)
    public static String serialize(boolean b) {
        return Boolean.toString(b);
    }

    protected static String serialize(Boolean b) {
        return b == null ? "null" : b.toString();
    }

    // Example 1: "a" (char)
    protected static String serialize(char c) {
        // A char is written as a quoted one-character JSON string, so 'a' gives "a" with its
        // quotes.
        return serialize(String.valueOf(c));
    }

    protected static String serialize(Character c) {
        return c == null ? "null" : serialize(String.valueOf(c));
    }

    // Example 1: "AbeS1" (String)
    public static String serialize(String s) {
        // Json.value adds the surrounding quotes and escapes special characters, so a"b is written
        // with its inner quote backslash-escaped.
        return s == null ? "null" : Json.value(s).toString();
    }

     // Example 2:[7,9,1] (ListNode)
    public static String serialize(ListNode node) {
        return __ListNodeUtils__.serialize(node);
    }

    // Example 1: [1,2,3,4,null,null,3] (TreeNode)
    public static String serialize(TreeNode root) {
        return __TreeNodeUtils__.serialize(root);
    }

    // When printIntValue is set, prints only the node's value instead of the whole tree
    public static String serialize(TreeNode root, boolean printIntValue) {
        if (printIntValue) {
            // In value mode only root.val goes through its own overload, and a null root gives
            // "null".
            return root == null ? "null" : serialize(root.val);
        }
        return serialize(root);
    }

    private static <X> String serialize(X[] arr, Function<X, String> mapper) {
        return arr == null ? "null" : serialize(arr, mapper, arr.length);
    }

    private static <X> String serialize(X[] arr, Function<X, String> mapper, int limit) {
        if (arr == null) {
            return "null";
        }
        // Stream.limit caps the output, so a limit beyond the length prints every element and a
        // negative limit throws IllegalArgumentException.
        return "[" + Arrays.stream(arr).limit(limit).map(mapper).collect(JOINER) + "]";
    }

    private static <X> String serialize(List<X> list, Function<X, String> mapper) {
        return list == null ? "null" : serialize(list, mapper, list.size());
    }

    private static <X> String serialize(List<X> list, Function<X, String> mapper, int limit) {
        if (list == null) {
            return "null";
        }
        return "[" + list.stream().limit(limit).map(mapper).collect(JOINER) + "]";
    }



// Example 1: [1,2,3] (byte[])
    public static String serialize(byte[] arr) {
        if (arr == null) return "null";
        Byte[] asByteArray = new Byte[arr.length];
        // Each byte is boxed so the Byte[] overload can map every element through serialize(Byte).
        Arrays.setAll(asByteArray, i -> arr[i]);
        return serialize(asByteArray);
    }

    protected static String serialize(Byte[] arr) {
        return serialize(arr, __Serializer__::serialize);
    }

    // Example 1: [1,2,3] (short[])
    public static String serialize(short[] arr) {
        if (arr == null) return "null";
        Short[] asShortArray = new Short[arr.length];
        Arrays.setAll(asShortArray, i -> arr[i]);
        return serialize(asShortArray);
    }

    protected static String serialize(Short[] arr) {
        return serialize(arr, __Serializer__::serialize);
    }

    // Example 1: [1,2,3] (int[])
    public static String serialize(int[] arr) {
        // Boxing to Integer[] lets the generic helper map each element through serialize(Integer).
        return arr == null ? "null"
                 : serialize(
                         IntStream.of(arr).boxed().toArray(x -> new Integer[x]),
                         __Serializer__::serialize
        );
    }

    public static String serialize(int[] arr, int limit) {
        return arr == null ? "null"
                 : serialize(
                         IntStream.of(arr).boxed().toArray(x -> new Integer[x]),
                         __Serializer__::serialize,
                         limit
        );
    }

    public static String serialize(int[][] arr) {
        if (arr == null) return "null";
        // The empty case must return early, or setCharAt below would turn the lone "[" into "]";
        // otherwise each row gets a trailing comma and the last one is replaced, so {{1},{2,3}}
        // gives "[[1],[2,3]]" and a null row gives null.
        if (arr.length == 0) return "[]";
        StringBuilder result = new StringBuilder("[");
        for (int[] a : arr) {
            result.append(serialize(a));
            result.append(",");
        }
        result.setCharAt(result.length() - 1, ']');
        return result.toString();
    }

    protected static String serialize(Integer[] arr) {
        return serialize(arr, __Serializer__::serialize);
    }

    // Example 1: [1,2,3] (double[])
    public static String serialize(double[] arr) {
        // The boxed Double[] binds to the protected Double[] overload, which is more specific than
        // the generic T[] one, so elements are written at five decimals.
        return arr == null ? "null"
                 : serialize(DoubleStream.of(arr).boxed().toArray(Double[]::new));
    }

    public static String serialize(double[] arr, int limit) {
        return arr == null ? "null"
                 : serialize(
                         DoubleStream.of(arr).boxed().toArray(x -> new Double[x]),
                         __Serializer__::serialize,
                         limit
        );
    }

    protected static String serialize(Double[] arr) {
        return serialize(arr, __Serializer__::serialize);
    }

    // Example 1: [1,2,3] (long[])
    public static String serialize(long[] arr) {
        // Every element goes through serialize(Long), so a single value outside ±(2^53−1) makes
        // the whole call throw.
        return arr == null ? "null"
                 : serialize(LongStream.of(arr).boxed().toArray(Long[]::new));
    }

    protected static String serialize(Long[] arr) {
        return serialize(arr, __Serializer__::serialize);
    }

    // Example: [1,2,3] (float[])
    public static String serialize(float[] arr) {
        return arr == null ? "null" : serialize(arr, arr.length);
    }

    public static String serialize(float[] arr, int limit) {
        if (arr == null) return "null";
        Float[] asFloatArray = new Float[arr.length];
        Arrays.setAll(asFloatArray, i -> arr[i]);
        return serialize(asFloatArray, __Serializer__::serialize, limit);
    }

    protected static String serialize(Float[] arr) {
        return serialize(arr, __Serializer__::serialize);
    }

    protected static String serialize(Float[] arr, int limit) {
        return serialize(arr, __Serializer__::serialize, limit);
    }

    // Example 1: [true,false] (boolean[])
    public static String serialize(boolean[] arr) {
        if (arr == null) return "null";
        Boolean[] asBooleanArray = new Boolean[arr.length];
        Arrays.setAll(asBooleanArray, i -> arr[i]);
        return serialize(asBooleanArray, __Serializer__::serialize);
    }

    public static String serialize(boolean[] arr, int limit) {
        if (arr == null) return "null";
        // The boxed array is sized by limit and filled from arr, so a limit above arr.length
        // throws ArrayIndexOutOfBoundsException and a smaller one truncates the output.
        Boolean[] asBooleanArray = new Boolean[limit];
        Arrays.setAll(asBooleanArray, i -> arr[i]);
        return serialize(asBooleanArray, __Serializer__::serialize);
    }

    protected static String serialize(Boolean[] arr) {
        return serialize(arr, __Serializer__::serialize);
    }

    // Example 1: ["a","b","c"] (char[])
    public static String serialize(char[] arr) {
        return arr == null ? "null" : serialize(arr, arr.length);
    }

    public static String serialize(char[] arr, int limit) {
        if (arr == null) return "null";
        // Be wary of Escape character \ conversion!
        JsonArray jsonArray = new JsonArray();
        // The loop runs to limit directly, so limit must not exceed arr.length; JsonArray quotes
        // and escapes each one-character string, so '"' is written with a backslash.
        for (int i = 0; i < limit; i++) {
            jsonArray.add(String.valueOf(arr[i]));
        }
        return jsonArray.toString();
    }

    // Example 1: [["a"],["b"]] (char[][])
    public static String serialize(char[][] arr) {
        if (arr == null) return "null";
        // Uses the same trailing-comma replacement as the int[][] overload, so {{'a'},{'b'}} gives
        // [["a"],["b"]].
        if (arr.length == 0) return "[]";
        StringBuilder result = new StringBuilder("[");
        for (char[] a : arr) {
            result.append(serialize(a));
            result.append(",");
        }
        result.setCharAt(result.length() - 1, ']');
        return result.toString();
    }

    protected static String serialize(Character[] arr) {
        // The array is unboxed first, and toCharArray throws if any element is null.
        return arr == null ? "null" : serialize(toCharArray(arr));
    }

    protected static String serialize(Character[] arr, int limit) {
        return arr == null ? "null" : serialize(toCharArray(arr), limit);
    }

    private static char[] toCharArray(Character[] arr) {
        char[] result = new char[arr.length];
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == null) {
                throw new RuntimeException("Character array contains null value(s).");
            }
            result[i] = arr[i].charValue();
        }
        return result;
    }

    public static String serialize(String[] arr) {
        // A compile-time String[] binds here rather than to the generic T[] overload; null
        // elements are written as "null" by serialize(String).
        return serialize(arr, __Serializer__::serialize);
    }

    public static <T> String serialize(T[] arr) {
        return serialize(arr, "null");
    }
    
    // nullLabel is the text written for null elements
    public static <T> String serialize(T[] arr, String nullLabel) {
        // Delegating to the list overload means nested lists inside the array recurse and nulls
        // take nullLabel.
        return serialize(Arrays.asList(arr), nullLabel);
    }

    public static <T> String serialize(List<T> list) {
        return serialize(list, "null");
    }

    public static <T> String serialize(Stack<T> stack) {
        // The copy follows the Stack's iteration order, so the bottom element is written first.
        return stack == null ? "null" : serialize(new ArrayList(stack));
    }

    public static String serialize(NestedInteger nestedInt) {
        // An integer holder goes through serialize(Integer); a list holder goes through the
        // generic list overload, whose elements resolve back here at runtime, so [1,[2]] gives
        // "[1,[2]]" and an empty holder gives "[]".
        if (nestedInt.isInteger()) {
            return serialize(nestedInt.getInteger());
        }
        return serialize(nestedInt.getList());
    }

    // Example 1: [["waterball","cellphone","desktop"],["music","book","sports"]]
    // (List<List<String>>)
    public static <T> String serialize(List<T> list, String nullLabel) {
        Function<T, String> mapper =
            (T item) -> {
                // Nulls must be handled here because serializeDynamicResolve throws on null; with
                // label "#", the list [1, null] gives "[1,#]".
                if (item == null) {
                    return nullLabel;
                }
                if (item instanceof List) {
                    return serialize((List)item, nullLabel);
                } else {
                    return serializeDynamicResolve(item);
                }
            };
        return serialize(list, mapper);
    }

    public static <K, V> String serialize(Map<K, V> map) {
        String nullLabel = "null";
        Function<Map.Entry<K, V>, String> mapper = 
            e -> {
                // Keys also go through runtime resolution, so String keys are quoted and a null
                // key throws; a null value becomes "null", and entries appear in the map's
                // iteration order, so a key a mapped to 1 gives {"a":1}.
                String key = serializeDynamicResolve(e.getKey());
                V item = e.getValue();
                String itemStr = nullLabel;
                if (item != null) {
                    itemStr = serializeDynamicResolve(item);
                }
                return key + ":" + itemStr;
            };
        return "{" + map.entrySet().stream().map(mapper).collect(JOINER) + "}";
    }

    // Picks the single-argument serialize overload matching the object's runtime type
    public static String serializeDynamicResolve(Object o) {
        if (o == null) {
            throw new RuntimeException("In serializeDynamicResolve: Object o is null");
        }
        Class type = o.getClass();
        // An exact match on the runtime class is tried first; otherwise the first cached type that
        // is a supertype, in the map's iteration order, is used, so an ArrayList resolves to the
        // List overload.
        Method func = cache.get(type);
        if (func == null) {
            for (Map.Entry<Class, Method> entry : cache.entrySet()) {
                Class expectedType = entry.getKey();
                if (expectedType.isAssignableFrom(type)) {
                    func = entry.getValue();
                    break;
                }
            }
        }
        if (func == null) {
            StringBuilder builder = new StringBuilder();
            builder.append("In serializeDynamicResolve: Object type [");
            builder.append(o.getClass().toString());
            builder.append("] not yet implemented");
            throw new RuntimeException(builder.toString());
        }
        try {
            // The overloads are static, so the receiver passed to invoke is null.
            return (String) func.invoke(null, o);
        } catch (InvocationTargetException e) {
            // Rethrowing with the target's message lets callers see errors such as the long range
            // message instead of a reflection wrapper.
            throw new RuntimeException(e.getTargetException().getMessage());
        } catch (Exception e) {
            throw new RuntimeException("In serializeDynamicResolve: Error invoking method.");
        }
    }

    public static String objectToString(Object o) {
        // Uses the object's own toString with no JSON formatting, and a null argument throws
        // NullPointerException.
        return o.toString();
    }
}
