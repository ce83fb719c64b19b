/*
 * Pairs the query screen, which receives destination departments, with a presenter that loads them
 * by module name.
 */
package com.prironor.main.moduletransfersettle.transfermanage.waittransquery

import com.prironor.main.core.presenter.IBasePresenter
import com.prironor.main.core.ui.IBaseView
import com.prironor.main.moduletransfersettle.entity.BillDept

interface WaitTransOrderQueryContract {
    interface View : IBaseView{
        fun setDepartmentGoto(departments: MutableList<BillDept>)
    }
    interface Presenter : IBasePresenter<View>{
        fun selectDepartmentGoTo(module: String)
    }
}
