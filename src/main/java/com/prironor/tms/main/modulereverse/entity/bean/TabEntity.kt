/*
 * Adapts a plain title to FlycoTabLayout's CustomTabEntity interface so the title can label a tab.
 */
package com.prironor.tms.main.modulereverse.entity.bean

import com.flyco.tablayout.listener.CustomTabEntity

class TabEntity(var title: String) : CustomTabEntity {

    /**
     * Both icon ids stay 0 because nothing in this class assigns them.
     */
    private var selectedIcon: Int = 0
    private var unSelectedIcon: Int = 0


    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return selectedIcon
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIcon
    }
}
