/*
 * Holds an error message plus an optional code and image path; only message counts in the data
 * class's equals, hashCode and copy.
 */
package cn.com.cybetix.soda.app.entity

import cn.com.cybetix.soda.framework.evolution.entity.RawEntity

data class StoryErrorInfo(val message:String) : RawEntity {
    var code:String? = null
    var imagePath:String? = null
    constructor(message:String,codeStr:String?):this(message){
        this.code = codeStr
    }

    constructor(message: String, code:String,imagePath:String) : this(message,code){
        this.imagePath = imagePath
    }
}
