// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * In-memory store: named tables (lists of JSONObject records) loaded from the seed, plus named
 * key/value maps for transient state (SMS codes, issued tokens...). Everything is cleared by load().
 * Field values are compared as strings, so a seed may hold ids as "1" or 1.
 */
public class Store {

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<String, List<JSONObject>>();
    private final Map<String, Map<String, String>> maps = new LinkedHashMap<String, Map<String, String>>();

    /** Replaces all content with the seed text (table name -> array of records); "${origin}" becomes origin. */
    public synchronized void load(String seedJson, String origin) {
        tables.clear();
        maps.clear();
        String text = seedJson.replace("${origin}", origin);
        JSONObject root = JSON.parseObject(text, Feature.OrderedField);
        for (String name : root.keySet()) {
            JSONArray arr = root.getJSONArray(name);
            List<JSONObject> rows = table(name);
            if (arr == null) {
                continue;
            }
            for (int i = 0; i < arr.size(); i++) {
                rows.add(arr.getJSONObject(i));
            }
        }
    }

    /** The table's live list of records (created empty when missing). */
    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JSONObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A named transient key/value map (created empty when missing; cleared on load). */
    public synchronized Map<String, String> map(String name) {
        Map<String, String> m = maps.get(name);
        if (m == null) {
            m = new LinkedHashMap<String, String>();
            maps.put(name, m);
        }
        return m;
    }

    /** First record whose field equals value (compared as strings), or null. */
    public synchronized JSONObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject row : table(table)) {
            if (value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** First record of the table, or null. */
    public synchronized JSONObject first(String table) {
        List<JSONObject> rows = table(table);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Records whose field equals value (compared as strings), in table order. */
    public synchronized List<JSONObject> filter(String table, String field, String value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Records matching the predicate, in table order. */
    public synchronized List<JSONObject> filter(String table, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Next id for the table: 1 + the largest numeric value of idField (1 for an empty table), as a string. */
    public synchronized String nextId(String table, String idField) {
        long max = 0;
        for (JSONObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, idField)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not take part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Appends the record, giving it a new id in idField when that field is empty; returns the record. */
    public synchronized JSONObject insert(String table, String idField, JSONObject record) {
        if (str(record, idField).isEmpty()) {
            record.put(idField, nextId(table, idField));
        }
        table(table).add(record);
        return record;
    }

    /** Removes records whose field equals value; returns how many were removed. */
    public synchronized int delete(String table, String field, String value) {
        List<JSONObject> rows = table(table);
        int before = rows.size();
        rows.removeAll(filter(table, field, value));
        return before - rows.size();
    }

    /** Page of a list; page is 1-based (values below 1 count as 1), size below 1 means 10. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 10;
        }
        int from = (page - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The field as a string; "" when missing or null. */
    public static String str(JSONObject o, String field) {
        if (o == null) {
            return "";
        }
        Object v = o.get(field);
        return v == null ? "" : String.valueOf(v);
    }

    /** The whole number in s, or 0 when it is not one. */
    public static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The amount in s, or 0 when it is not one. */
    public static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The amount with two decimals, as shown. */
    public static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A new object with the given fields of src, each as a string ("" when missing). */
    public static JSONObject pick(JSONObject src, String... fields) {
        JSONObject out = new JSONObject(true);
        for (String f : fields) {
            out.put(f, str(src, f));
        }
        return out;
    }

    /** Wraps records as {"list":[...]} with the given fields of each record as strings. */
    public static JSONObject list(List<JSONObject> rows, String... fields) {
        JSONArray arr = new JSONArray();
        for (JSONObject row : rows) {
            arr.add(pick(row, fields));
        }
        JSONObject out = new JSONObject(true);
        out.put("list", arr);
        return out;
    }
}
