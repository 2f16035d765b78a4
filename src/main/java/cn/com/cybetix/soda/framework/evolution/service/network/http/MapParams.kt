package cn.com.cybetix.soda.framework.evolution.service.network.http

/** Request parameters held in a class's fields; toMap gives them by field name, leaving out unset ones. */
interface MapParams {
    fun toMap(): Map<String, Any> = javaClass.declaredFields
        .filter { !java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .mapNotNull { field -> field.isAccessible = true; field.get(this)?.let { field.name to it } }
        .toMap()
}
