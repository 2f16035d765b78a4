package cn.com.cybetix.soda.app.utils

// Kotlin call forms of ListUtils: null lists have size 0, bad indexes give null.
fun List<*>?.sizeOf(): Int = ListUtils.sizeOf(this)

fun <T> List<T>?.getItemSafe(index: Int): T? = ListUtils.getItemSafe(this, index)
