/*
 * Fills a user card from UserInfo in one of two layouts: mode 0 shows name, gender, age and
 * address, and any other mode shows only the name. Each layout also rewrites the bottom constraint
 * of tv_name in profileLayout. A null info hides the age and address rows, and it leaves the name
 * and gender icon as the view already showed them.
 */
package app.photos

import app.view.ImageViewUtils
import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.binding.UserCardBinding
import cn.com.cybetix.soda.R
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo

// 用户数据解析
@SuppressLint("SetTextI18n")
fun bindProfile(questionProfileLayout: View, profileLayout: ConstraintLayout, info: UserInfo?, mode: Int) {
    // Binds to the existing view on every call; nothing is inflated.
    val binding = UserCardBinding.bind(questionProfileLayout)
    if (info != null) {
        //名字
        binding.tvName.text = info.name

        if(mode == 0){
            // Gender 0 picks the female icon, and any other value picks the male one.
            binding.icGender.visibility = View.VISIBLE
            //性别icon
            ImageViewUtils.setImageResource(
                binding.icGender,
                if ((info.gender == 0)) R.drawable.feed_gender_female else R.drawable.feed_gender_male
            )

            binding.reference1.visibility = View.VISIBLE
            //年龄
            binding.tvAge.visibility = View.VISIBLE
            binding.tvAge.text = info.age

            //居住地描述
            val desc = info.desc
            //如果居住地描述不为空
            if (desc != null && desc.isNotEmpty()) {
                //将回车变为空格
                binding.tvAddress.text = desc.replace("\n", " ").trim { it <= ' ' }
                // Newlines become spaces and trim drops surrounding control characters and spaces,
                // so the text shows on one line.
                binding.reference2.visibility = View.VISIBLE
                binding.tvAddress.visibility = View.VISIBLE
            } else {
                binding.reference2.visibility = View.GONE
                binding.tvAddress.visibility = View.GONE
            }

            //name布局
            val constraintSet = ConstraintSet()
            // clone copies the current constraints, so applyTo writes back a change to tv_name's
            // bottom edge only.
            constraintSet.clone(profileLayout)
            // UNSET as the target clears tv_name's bottom constraint.
            constraintSet.connect(R.id.tv_name, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.BOTTOM)
            constraintSet.applyTo(profileLayout)
        }else{

            //name布局
            val constraintSet = ConstraintSet()
            constraintSet.clone(profileLayout)
            // Here the bottom of tv_name is tied to the parent's bottom instead.
            constraintSet.connect(R.id.tv_name, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(profileLayout)

            binding.icGender.visibility = View.GONE

            binding.reference1.visibility = View.GONE
            //年龄
            binding.tvAge.visibility = View.GONE

            binding.reference2.visibility = View.GONE
            binding.tvAddress.visibility = View.GONE
        }
    }else{
        //年龄
        binding.reference1.visibility = View.GONE
        binding.tvAge.visibility = View.GONE

        //居住地描述
        binding.reference2.visibility = View.GONE
        binding.tvAddress.visibility = View.GONE
    }
}
