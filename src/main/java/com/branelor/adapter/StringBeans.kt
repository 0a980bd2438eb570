/*
 * Wraps each string of a list into its own BaseBean as msg, keeping order and empty strings.
 */
package com.branelor.adapter

import com.branelor.base.mvvm.BaseBean

fun List<String>.toBaseBeans(): List<BaseBean> {
    return mutableListOf<BaseBean>().apply {
        this@toBaseBeans.forEach {
            val flexBase = BaseBean()
            flexBase.msg = it
            add(flexBase)
        }
    }.toList()
}
