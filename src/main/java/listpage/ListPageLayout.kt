package listpage

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import navbar.NavBarHolder

/** A list page: a top bar over a list. Built on first use, with the application's context. */
class ListPageLayout {
    val navBarHolder: NavBarHolder by lazy { NavBarHolder(Utils.getApp()) }

    val listView: RecyclerView by lazy { RecyclerView(Utils.getApp()).apply { layoutManager = LinearLayoutManager(context) } }

    val contentView: LinearLayout by lazy {
        LinearLayout(Utils.getApp()).apply {
            orientation = LinearLayout.VERTICAL
            addView(navBarHolder.view)
            addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }
}
