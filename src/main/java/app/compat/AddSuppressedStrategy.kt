/*
 * Hands a suppressed exception to Throwable.addSuppressed when the Android SDK level, read by
 * reflection, is 19 or more or unknown, and otherwise to the parent strategy.
 */
package app.compat

import app.exception.SuppressionStrategy

internal abstract class AddSuppressedStrategy : SuppressionStrategy() {

    private object AndroidSdkVersion {
        val SDK_INT: Int? = run {
            try {
                val buildVersion = Class.forName("android.os.Build\$VERSION")
                buildVersion.getField("SDK_INT").get(null) as? Int
            } catch (t: Throwable) {
                null
            }
        }.takeIf { it != null && it > 0 }
    }

    private fun isSdkAtLeast(atLeast: Int): Boolean {
        val sdkVersion = AndroidSdkVersion.SDK_INT
        // A null level (the Build class is missing, the lookup failed, or it reported 0 or less)
        // counts as new enough, so a plain JVM calls addSuppressed directly.
        return sdkVersion == null || sdkVersion >= atLeast
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
