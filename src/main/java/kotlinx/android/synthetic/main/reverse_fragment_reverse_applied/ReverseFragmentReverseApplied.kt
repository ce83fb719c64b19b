/*
 * Gives a Fragment typed accessors to views in its layout, and each one looks the view up by id on
 * every read. The non-null accessors throw when the fragment has no view or the id is not found.
 */
package kotlinx.android.synthetic.main.reverse_fragment_reverse_applied

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.Button
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.prironor.tms.main.modulereverse.R

// What Kotlin Android Extensions would generate for layout reverse_fragment_reverse_applied.
val Fragment.reverseApplied_refreshLayout: BGARefreshLayout get() = view!!.findViewById(R.id.reverseApplied_refreshLayout)!!
/**
 * This variant yields null instead of throwing.
 */
val Fragment.reverseApplied_recyclerView: RecyclerView? get() = view?.findViewById(R.id.reverseApplied_recyclerView)
val Fragment.reverseApplied_apply_btn: Button get() = view!!.findViewById(R.id.reverseApplied_apply_btn)!!
