// Stand-in for the IM SDK's io.rong.imkit.RongBaseNoActionbarActivity: a plain FragmentActivity base for the kit's window-less screens.
package io.rong.imkit;

import android.support.v4.app.FragmentActivity;

public class RongBaseNoActionbarActivity extends FragmentActivity {
}
