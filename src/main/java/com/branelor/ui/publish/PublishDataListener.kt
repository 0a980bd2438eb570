/*
 * Passes the PublishData returned by WorkInfoDialog into PublishActivity, then has the activity
 * redraw its tags from the stored copy.
 */
package com.branelor.ui.publish

import com.branelor.dialog.WorkInfoDialog
import com.branelor.model.PublishData

class PublishDataListener(private val publishActivity: PublishActivity) : WorkInfoDialog.OnPublishListener{
    override fun callBackData(publishData: PublishData) {
        publishActivity.publishData = publishData
        publishActivity.refreshTag(publishActivity.publishData)
    }
}
