/*
 * Wraps one immutable Int count; the empty companion allows extensions.
 */
package app.relation

class FollowCount(val count: Int) {
    companion object
}
