// Plain stand-in for the IM server's wallet feature: there is no wallet service here, so opening it only says so.
package io.rong.imkit.wallet;

import android.app.Activity;
import android.widget.Toast;

public class Wallet {
    public static void open(Activity activity) {
        Toast.makeText(activity, "钱包服务不可用", Toast.LENGTH_SHORT).show();
    }
}
