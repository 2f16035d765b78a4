package app.style

import cn.com.cybetix.soda.R

/** What the left button of a bar shows; [icon] is the drawable, or null for none. */
enum class BackStyle(val icon: Int?) {
    Back(R.drawable.ic_back)
}
