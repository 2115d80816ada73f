// Stand-in for LitePal's SaveCallback (org.litepal, not on Maven Central).
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
