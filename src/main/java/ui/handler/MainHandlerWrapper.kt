package ui.handler

import android.os.Handler

/**
 * Holds the async main-looper handler that MainHandlerFactory creates.
 */
class MainHandlerWrapper(val handler: Handler)
