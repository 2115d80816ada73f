// Stand-in for LitePal's DataSupport (org.litepal, not on Maven Central): a model saved as one row of the table named after its class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class DataSupport {
    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts the row, or updates it when this object was saved or read before. */
    public synchronized boolean save() {
        SQLiteDatabase db = Connector.getDatabase();
        String table = Connector.table(getClass());
        ContentValues values = values();
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        baseObjId = db.insert(table, null, values);
        return baseObjId > 0;
    }

    /** Updates the rows that match the conditions (where clause, then its values); inserts when none match. */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0].isEmpty()) return save();
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        if (Connector.getDatabase().update(Connector.table(getClass()), values(), conditions[0], args) > 0) {
            return true;
        }
        baseObjId = 0;
        return save();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static FluentQuery limit(int value) {
        return new FluentQuery().limit(value);
    }

    public static int deleteAll(Class<?> model, String... conditions) {
        boolean all = conditions == null || conditions.length == 0 || conditions[0].isEmpty();
        return Connector.getDatabase().delete(Connector.table(model), all ? null : conditions[0],
                all ? null : Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> model, String... conditions) {
        return new UpdateOrDeleteExecutor(() -> deleteAll(model, conditions));
    }

    /** Saves all in one transaction; false and nothing saved when one fails. */
    public static boolean saveAll(Collection<? extends DataSupport> models) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (DataSupport model : models) {
                if (!model.save()) return false;
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static SaveExecutor saveAllAsync(Collection<? extends DataSupport> models) {
        return new SaveExecutor(() -> saveAll(models));
    }

    /** The stored fields: instance fields of the model and its superclasses below DataSupport. */
    public static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                // A field named id, in any letter case, is left out of the columns, so a model's
                // own id field is never saved or filled from a row, and the row id is kept only in
                // baseObjId; LitePal itself fills such an id field with the row id after save and
                // on find.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || (column != null && column.ignore()) || sqlType(field.getType()) == null
                        || field.getName().equalsIgnoreCase("id")) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == Date.class) return "INTEGER";
        return null;
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object v = field.get(this);
                String name = field.getName();
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) values.put(name, ((Date) v).getTime());
                else if (v instanceof Float || v instanceof Double) values.put(name, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else values.put(name, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static <T> T read(Cursor cursor, Class<T> model) {
        try {
            java.lang.reflect.Constructor<T> ctor = model.getDeclaredConstructor();
            ctor.setAccessible(true);
            T item = ctor.newInstance();
            for (Field field : columns(model)) {
                int i = cursor.getColumnIndex(field.getName());
                if (i < 0 || cursor.isNull(i)) continue;
                Class<?> t = field.getType();
                if (t == String.class) field.set(item, cursor.getString(i));
                else if (t == int.class || t == Integer.class) field.set(item, cursor.getInt(i));
                else if (t == long.class || t == Long.class) field.set(item, cursor.getLong(i));
                else if (t == short.class || t == Short.class) field.set(item, cursor.getShort(i));
                else if (t == boolean.class || t == Boolean.class) field.set(item, cursor.getInt(i) != 0);
                else if (t == float.class || t == Float.class) field.set(item, cursor.getFloat(i));
                else if (t == double.class || t == Double.class) field.set(item, cursor.getDouble(i));
                else if (t == Date.class) field.set(item, new Date(cursor.getLong(i)));
                else if (t == char.class || t == Character.class) field.set(item, cursor.getString(i).charAt(0));
            }
            if (item instanceof DataSupport) ((DataSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
            return item;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't read " + model.getName(), e);
        }
    }
}
