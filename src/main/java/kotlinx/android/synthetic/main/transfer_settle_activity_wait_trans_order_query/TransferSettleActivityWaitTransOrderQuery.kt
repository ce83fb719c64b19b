// What Kotlin Android Extensions would generate for layout transfer_settle_activity_wait_trans_order_query.
package kotlinx.android.synthetic.main.transfer_settle_activity_wait_trans_order_query

import android.app.Activity
import android.support.v7.widget.AppCompatAutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import com.prironor.main.moduletransfersettle.R

/**
 * The begin and end dates are separate properties, so reading both costs two searches of the view
 * hierarchy.
 */
val Activity.waitTransQuery_arriveDateBgn_et: EditText get() = findViewById(R.id.waitTransQuery_arriveDateBgn_et)
val Activity.waitTransQuery_arriveDateEnd_et: EditText get() = findViewById(R.id.waitTransQuery_arriveDateEnd_et)
/**
 * The view found must be an AppCompatAutoCompleteTextView or a subclass of it; otherwise the read
 * throws ClassCastException.
 */
val Activity.waitTransQuery_arriveDept_autv: AppCompatAutoCompleteTextView get() = findViewById(R.id.waitTransQuery_arriveDept_autv)
val Activity.waitTransQuery_goalAddr_autv: AppCompatAutoCompleteTextView get() = findViewById(R.id.waitTransQuery_goalAddr_autv)
/**
 * The lookup runs through the activity's whole window hierarchy rather than one container.
 */
val Activity.waitTransQuery_query_btn: Button get() = findViewById(R.id.waitTransQuery_query_btn)
