// Stand-in for LitePal's FluentQuery (org.litepal, not on Maven Central): where/order/limit then find.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.tablemanager.Connector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    String[] conditions;
    String order;
    String limit;

    /** conditions[0] is the where clause with ? marks, the rest its values; "" means all rows. */
    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> model) {
        String table = Connector.table(model);
        String clause = conditions == null || conditions.length == 0 || conditions[0].isEmpty() ? null : conditions[0];
        String[] args = clause == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = Connector.getDatabase().query(table, null, clause, args, null, null,
                order == null || order.isEmpty() ? null : order, limit)) {
            while (cursor.moveToNext()) result.add(DataSupport.read(cursor, model));
        }
        return result;
    }
}
