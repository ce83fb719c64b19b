/*
 * Bundles three required, non-null lists of BillDept, DiscDept and NeedMidway entries.
 */
package com.prironor.main.moduletransfersettle.entity

data class BilldeptBean(
    var billDept: List<BillDept>,
    var discDept: List<DiscDept>,
    var needMidway: List<NeedMidway>
)
