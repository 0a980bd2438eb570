/*
 * Turns the work types chosen in WorkMutiDialog into PublishData entries on PublishActivity. It
 * shows their names in tv_work_type, then asks the activity to show the work detail window.
 */
package com.branelor.ui.publish

import android.widget.TextView
import com.branelor.R
import com.branelor.dialog.WorkMutiDialog
import com.branelor.model.PublishData
import com.branelor.model.WorkModel3

class WorkTypeListener(private val publishActivity: PublishActivity) : WorkMutiDialog.Listener{

    override fun callBackData(work3List: MutableList<WorkModel3>) {
        val projectWorkTypes = ArrayList<PublishData.ProjectWorkTypes>()
        val workTypeNameList = ArrayList<String>()
        // Each selected WorkModel3 gives one id pair and one name, in the same order. For example,
        // names A and B become "A/B" in both workTypeNames and the label.
        work3List.forEach {
            val workType = PublishData.ProjectWorkTypes()
            workType.workTypeId = it.id
            workType.workCategoryId = it.workCategoryId
            projectWorkTypes.add(workType)
            workTypeNameList.add(it.itemText)
        }
        publishActivity.publishData.projectWorkTypes = projectWorkTypes
        publishActivity.publishData.workTypeNames = workTypeNameList.joinToString("/")
        publishActivity.findViewById<TextView>(R.id.tv_work_type).text = workTypeNameList.joinToString("/")
        // 选完工种类型刷新详情窗口
        publishActivity.showWorkDetail()
    }

}
