// Stand-in for LitePal's SaveExecutor (org.litepal, not on Maven Central).
package org.litepal.crud;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;

public class SaveExecutor extends AsyncExecutor<Boolean> {
    SaveExecutor(Callable<Boolean> work) {
        super(work);
    }

    public void listen(SaveCallback callback) {
        start(callback::onFinish);
    }
}
