/*
 * Declares a private top-level function with an empty body that does nothing.
 */
package cn.com.cybetix.soda.framework.evolution.sample.activity

private fun noOpClickCoroutine2() {
}
