package com.prironor.main.moduletransfersettle.entity

/**
 * A transfer batch header. OrderTransferHdrBean holds all of its fields plus the carrier's billing
 * department, so the two names stand for that one class.
 */
typealias OrderTransferHdr = OrderTransferHdrBean
