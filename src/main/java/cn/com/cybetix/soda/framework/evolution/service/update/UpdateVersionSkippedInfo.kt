package cn.com.cybetix.soda.framework.evolution.service.update

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

/**
 * 升级版本跳过信息
 * @param buildNo 版本号
 * @param skippedCount 跳过次数
 */
data class UpdateVersionSkippedInfo(var buildNo: Int, var skippedCount: Int = 0): RawEntity {

    override fun toJson(pretty: Boolean): String {
        return super.toJson(pretty)
    }
}
