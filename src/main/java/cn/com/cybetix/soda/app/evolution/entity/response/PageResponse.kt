package cn.com.cybetix.soda.app.evolution.entity.response

/**
 *  适用于底层返回数据包含
 *  next = 下次调用的 page
 *  data = 真正的数据
 *  extra = 额外的数据
 */
class PageResponse<T : Any>(val data: List<T>, /* 返回的真正的数据 */
                            val next: Int,/*  下次调用的 page */
                            val extra: Any? = null,/* 额外数据 */
)
