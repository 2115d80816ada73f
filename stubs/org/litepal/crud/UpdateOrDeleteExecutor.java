// Stand-in for LitePal's UpdateOrDeleteExecutor (org.litepal, not on Maven Central).
package org.litepal.crud;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

public class UpdateOrDeleteExecutor extends AsyncExecutor<Integer> {
    UpdateOrDeleteExecutor(Callable<Integer> work) {
        super(work);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        start(callback::onFinish);
    }
}
