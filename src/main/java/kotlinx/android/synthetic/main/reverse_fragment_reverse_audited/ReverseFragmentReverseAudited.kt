/*
 * Each read calls findViewById on the fragment's view. Both accessors throw NullPointerException
 * when the view does not exist yet or the id is not found.
 */
package kotlinx.android.synthetic.main.reverse_fragment_reverse_audited

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.prironor.tms.main.modulereverse.R

// What Kotlin Android Extensions would generate for layout reverse_fragment_reverse_audited.
val Fragment.reverseAudited_refreshLayout: BGARefreshLayout get() = view!!.findViewById(R.id.reverseAudited_refreshLayout)!!
val Fragment.reverseAudited_recyclerView: RecyclerView get() = view!!.findViewById(R.id.reverseAudited_recyclerView)!!
