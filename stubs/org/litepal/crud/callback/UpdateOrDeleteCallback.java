// Stand-in for LitePal's UpdateOrDeleteCallback (org.litepal, not on Maven Central).
package org.litepal.crud.callback;

public interface UpdateOrDeleteCallback {
    void onFinish(int rowsAffected);
}
