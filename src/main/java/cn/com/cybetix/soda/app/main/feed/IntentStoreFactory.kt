/*
 * Singleton factory that creates a new option collector on each call.
 */
package cn.com.cybetix.soda.app.main.feed

internal object IntentStoreFactory : Function0<FeedIntentStore.OptionCollector> {
    override fun invoke() = FeedIntentStore.OptionCollector()
}
