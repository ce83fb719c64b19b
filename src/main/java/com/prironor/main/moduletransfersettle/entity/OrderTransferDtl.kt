package com.prironor.main.moduletransfersettle.entity

/**
 * One order's line in a transfer batch. It has exactly the fields of CancelTransOrderBean (the
 * transferred-order row), so the two names stand for that one class.
 */
typealias OrderTransferDtl = CancelTransOrderBean
