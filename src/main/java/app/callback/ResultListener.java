/*
 * Callback that receives a result Bundle together with the key of the request that produced it.
 */
package app.callback;

import android.os.Bundle;

public interface ResultListener {
    void onResult(String requestKey, Bundle result);
}
