// Stand-in for LitePal's Connector (org.litepal, not on Maven Central): opens the database named in assets/litepal.xml.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Connector {
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Set<String> tables = new HashSet<>();

    public static void init(Context appContext) {
        context = appContext;
        helper = null;
        tables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) throw new IllegalStateException("LitePal.initialize was not called");
            String name = "litepal";
            int version = 1;
            List<String> classes = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = android.util.Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    String value = parser.getAttributeValue(null, "value");
                    String tag = parser.getName();
                    if ("dbname".equals(tag)) name = value;
                    else if ("version".equals(tag)) version = Integer.parseInt(value);
                    else if ("mapping".equals(tag)) classes.add(parser.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("assets/litepal.xml could not be read", e);
            }
            final List<String> mapped = classes;
            helper = new SQLiteOpenHelper(context, name.endsWith(".db") ? name : name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String className : mapped) {
                        try {
                            createTable(db, Class.forName(className));
                        } catch (ClassNotFoundException ignored) {
                            // a model of a module that is not in this build
                        }
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Every table listed in litepal.xml is dropped and then made again from the
                    // current fields, so a version bump loses all of their rows, whereas LitePal
                    // itself alters tables in place and keeps the data. Tables that table() made
                    // on first use and that are not listed are neither dropped nor given new
                    // columns.
                    for (String className : mapped) {
                        db.execSQL("DROP TABLE IF EXISTS " + className.substring(className.lastIndexOf('.') + 1));
                    }
                    onCreate(db);
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The model's table, made on first use when litepal.xml does not list it. */
    public static synchronized String table(Class<?> model) {
        String name = model.getSimpleName();
        if (!tables.contains(name)) {
            createTable(getDatabase(), model);
            tables.add(name);
        }
        return name;
    }

    private static void createTable(SQLiteDatabase db, Class<?> model) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(model.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (java.lang.reflect.Field field : DataSupport.columns(model)) {
            sql.append(", ").append(field.getName()).append(' ').append(DataSupport.sqlType(field.getType()));
            org.litepal.annotation.Column column = field.getAnnotation(org.litepal.annotation.Column.class);
            if (column != null) {
                if (column.unique()) sql.append(" UNIQUE");
                if (!column.nullable()) sql.append(" NOT NULL");
                if (!column.defaultValue().isEmpty()) sql.append(" DEFAULT '").append(column.defaultValue()).append('\'');
            }
        }
        db.execSQL(sql.append(')').toString());
    }
}
