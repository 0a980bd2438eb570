/*
 * Builds the resume tags shown in the search row's tag strip, one BaseBean per non-empty field in
 * a fixed order: team, time limit, work mode, proficiency, settle mode. An empty field adds no
 * tag, so a resume with all of them empty gives an empty list.
 */
package com.branelor.adapter

import com.branelor.base.mvvm.BaseBean
import com.branelor.bean.WorkerBean
import quaralix.esaisj.basic_utils.StringUtils

fun WorkerBean.Payload.ElementList.WorkerResume.toBaseBeans(): List<BaseBean> {
    return mutableListOf<BaseBean>().apply {
        //用工团队
        if (StringUtils.isNotEmpty(staffCompositionItemName) || StringUtils.isNotEmpty(teamSize)) {
            val flexBase = BaseBean()
            //用工团队
            var str = if (StringUtils.isNotEmpty(staffCompositionItemName)) {
                staffCompositionItemName
            } else {
                ""
            }
            //团队人数
            if (StringUtils.isNotEmpty(teamSize)) {
                // teamSize must parse as an Int, or toInt throws NumberFormatException; the count
                // is appended only when it is positive and the composition is not "person", e.g.
                // name "T" and size "3" give "T3人".
                if (teamSize.toInt() > 0) {
                    //多人才拼接人数
                    if (!staffComposition.equals("person")) {
                        str = "$str${teamSize}人"
                    }
                }
            }
            flexBase.msg = str
            add(flexBase)
        }
        //工作期限
        if (StringUtils.isNotEmpty(timeLimitItemName)) {
            val flexBase = BaseBean()
            flexBase.msg = timeLimitItemName
            add(flexBase)
        }
        //工作方式
        if (StringUtils.isNotEmpty(workModeItemName)) {
            val flexBase = BaseBean()
            flexBase.msg = workModeItemName
            add(flexBase)
        }
        //工种熟练度
        if (StringUtils.isNotEmpty(proficiencyItemName)) {
            val flexBase = BaseBean()
            flexBase.msg = proficiencyItemName
            add(flexBase)
        }
        //结算方式
        if (StringUtils.isNotEmpty(settleModeItemName)) {
            val flexBase = BaseBean()
            flexBase.msg = settleModeItemName
            add(flexBase)
        }
    }.toList()
}
