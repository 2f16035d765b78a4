/*
 * Holds a relation type, a count and a private timestamp, with an empty companion object.
 */
package app.relation

class RelationRecord(
    val relationType: Int,
    private val timestamp: Long,
    val count: Int
) {
    companion object
}
