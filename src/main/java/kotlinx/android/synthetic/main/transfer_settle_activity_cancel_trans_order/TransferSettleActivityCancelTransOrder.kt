// What Kotlin Android Extensions would generate for layout transfer_settle_activity_cancel_trans_order.
package kotlinx.android.synthetic.main.transfer_settle_activity_cancel_trans_order

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.prironor.main.moduletransfersettle.R

/**
 * Each read searches the activity's view tree again, so keep a local reference when the view is
 * used repeatedly. Before setContentView the lookup finds nothing, even though the declared type
 * promises a view.
 */
val Activity.cancelTransfer_order_refresh: BGARefreshLayout get() = findViewById(R.id.cancelTransfer_order_refresh)
/**
 * findViewById takes its type parameter from the declared property type. If the found view is of a
 * different class, reading the property throws ClassCastException.
 */
val Activity.cancelTransfer_order_recycler: RecyclerView get() = findViewById(R.id.cancelTransfer_order_recycler)
val Activity.cancelTransfer_search_iv: ImageView get() = findViewById(R.id.cancelTransfer_search_iv)
val Activity.cancelTransfer_stockNum_tv: TextView get() = findViewById(R.id.cancelTransfer_stockNum_tv)
