package ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * @see Handler.createAsync in API 28+
 */
object MainHandlerFactory {

    /**
     * Wrapper around an async handler for the main looper, or null if creating it failed.
     */
    private val asyncHandler: MainHandlerWrapper? = runCatching {
        // Any failure leaves this null instead of breaking object initialisation.
        MainHandlerWrapper(handler = createHandler(Looper.getMainLooper()))
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so the receiver is null. Any reflection failure propagates to
            // the caller.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            // Falls back to a plain handler when the async constructor is missing
            try {
                // The (Looper, Callback, boolean) constructor is not public. Passing true asks for
                // async messages.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
