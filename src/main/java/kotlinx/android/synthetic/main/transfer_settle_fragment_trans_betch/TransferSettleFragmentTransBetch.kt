// What Kotlin Android Extensions would generate for layout transfer_settle_fragment_trans_betch.
package kotlinx.android.synthetic.main.transfer_settle_fragment_trans_betch

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.prironor.main.moduletransfersettle.R

/**
 * view!! fails when the fragment has no view, which is the case before onCreateView returns and
 * after onDestroyView. Unlike the other fragment accessors, these three put no !! after
 * findViewById.
 */
val Fragment.waitTransfer_order_recycler: RecyclerView get() = view!!.findViewById(R.id.waitTransfer_order_recycler)
val Fragment.waitTransfer_order_refresh: BGARefreshLayout get() = view!!.findViewById(R.id.waitTransfer_order_refresh)
val Fragment.waitTransfer_moreQuery_tv: TextView get() = view!!.findViewById(R.id.waitTransfer_moreQuery_tv)
