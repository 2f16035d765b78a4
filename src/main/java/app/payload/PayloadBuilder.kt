/*
 * Holds a fixed type string and four mutable nullable fields, all initially null.
 */
package app.payload

class PayloadBuilder(val type: String) {
    var label: String? = null
    var startId: Long? = null
    var endId: Long? = null
    var lastId: Long? = null
}
