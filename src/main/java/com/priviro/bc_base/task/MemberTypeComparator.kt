/*
 * Singleton comparator that orders members by their numeric type for sorting group member lists.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.entity.group.MemberBean
import java.util.Comparator

object MemberTypeComparator : Comparator<MemberBean> {

    // Ascending by member type; a missing type throws
    private fun compareByType(a: MemberBean?, b: MemberBean?): Int {
        // Example: types 3 and 1 return 1, so the type-1 member sorts first.
        return if(a?.type!! > b?.type!!){
            1
        }else if (a.type!! == b.type!!){
            0
        }else {
            -1
        }
    }

    override fun compare(a: MemberBean?, b: MemberBean?): Int = compareByType(a, b)
}
