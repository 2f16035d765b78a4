// Stand-in for Anko's system-service accessor windowManager (Anko 0.10.8 ServicesKt, not served by the registry).
package org.jetbrains.anko

import android.content.Context
import android.view.WindowManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
