// Stand-in for LitePal's entry point (org.litepal, not on Maven Central).
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

public class LitePal {

    /** Keeps the application context; tables come from assets/litepal.xml. */
    public static void initialize(Context context) {
        Connector.init(context.getApplicationContext());
    }

    public static SQLiteDatabase getDatabase() {
        return Connector.getDatabase();
    }
}
