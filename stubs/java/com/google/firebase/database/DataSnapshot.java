// Stand-in for the Firebase Realtime Database client: a parsed JSON value with its children and
// a mapping onto classes with public fields.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // Children in key order: integer keys first, numerically, then the rest as text.
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        // A JSON array, which a REST read gives for mostly consecutive integer keys, yields no
        // children here, whereas the SDK's snapshot lists its elements.
        if (!(value instanceof JSONObject)) {
            return children;
        }
        JSONObject object = (JSONObject) value;
        List<String> keys = new ArrayList<String>();
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                Long x = asLong(a);
                Long y = asLong(b);
                if (x != null && y != null) {
                    return x.compareTo(y);
                }
                if (x != null) {
                    return -1;
                }
                if (y != null) {
                    return 1;
                }
                return a.compareTo(b);
            }
        });
        for (String key : keys) {
            children.add(new DataSnapshot(object.opt(key)));
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (!(value instanceof JSONObject)) {
            throw new DatabaseException("Can't convert " + value.getClass().getName()
                    + " to " + valueType.getName());
        }
        JSONObject object = (JSONObject) value;
        T result;
        try {
            result = valueType.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new DatabaseException("Class " + valueType.getName()
                    + " has no usable no-argument constructor", e);
        }
        for (Field field : valueType.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName())) {
                continue;
            }
            Object v = object.opt(field.getName());
            if (v == JSONObject.NULL) {
                continue;
            }
            Class<?> type = field.getType();
            try {
                // Only public String and int fields are filled; any other field type throws
                // DatabaseException, and setters are ignored, where the SDK also converts other
                // types and bean properties.
                if (type == String.class && v instanceof String) {
                    field.set(result, v);
                } else if (type == int.class && v instanceof Number) {
                    field.setInt(result, ((Number) v).intValue());
                } else {
                    throw new DatabaseException("Failed to convert value of type "
                            + v.getClass().getName() + " to " + type.getName()
                            + " (field " + field.getName() + ")");
                }
            } catch (IllegalAccessException e) {
                throw new DatabaseException("Can't set field " + field.getName(), e);
            }
        }
        return result;
    }

    private static Long asLong(String key) {
        try {
            return Long.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
