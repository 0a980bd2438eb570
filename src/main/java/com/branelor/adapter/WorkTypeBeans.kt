/*
 * Turns a worker's work types into BaseBeans carrying the type name as msg, dropping types whose
 * name is empty and keeping the rest in order.
 */
package com.branelor.adapter

import com.branelor.base.mvvm.BaseBean
import com.branelor.bean.WorkerBean
import quaralix.esaisj.basic_utils.StringUtils

fun List<WorkerBean.Payload.ElementList.WorkerResumeWorkTypeList>.toBaseBeans(): List<BaseBean> {
    return mutableListOf<BaseBean>().apply {
        this@toBaseBeans.forEach {
            if (StringUtils.isNotEmpty(it.workTypeName)) {
                val flexBase = BaseBean()
                flexBase.msg =it.workTypeName
                add(flexBase)
            }
        }
    }.toList()
}
