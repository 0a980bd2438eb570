/*
 * Holds a job posting's form data as plain mutable fields and fills them from an order detail
 * payload, so an existing order can be shown again. detail2Model copies each payload value that is
 * non-empty (or non-null) onto this object and keeps the current value otherwise, then returns
 * this. Work types and pictures are appended to the lists already held rather than replacing them.
 * getHireAddress and getPicList build display values from the fields once they are filled.
 */
package com.branelor.model

import com.branelor.bean.OrderDetailBean
import com.branelor.bean.PicBean
import java.io.Serializable
import quaralix.esaisj.basic_utils.StringUtils

class PublishData : Serializable {
//信息
    var orderId = ""

    //图片
    var orderProjectPics: MutableList<OrderProjectPics> = ArrayList()

    //1.工种
    var projectWorkTypes: MutableList<ProjectWorkTypes> = ArrayList()
    /**
     * Work type names joined with "/", set only by detail2Model from the payload's work types.
     */
    var workTypeNames = ""

    //2.项目描述
    var projectDescription = ""

    //3.薪资
    var salary = ""
    /**
     * Each code field has a matching display field below (salaryUnit, settleMode and so on);
     * detail2Model copies them separately, so a code can change while its display text keeps an
     * older value.
     */
    var salaryUnitCode = ""
    var settleModeCode = ""
    var workerCountDemandCode = ""
    var projectDurationCode = ""
    var workerDemand = ""

    //4.地址
    var province = ""
    var provinceCode = ""
    var city = ""
    var cityCode = ""
    var district = ""
    var districtCode = ""
    var address = ""

    // 5.联系人
    var contactName = ""
    var contactPhone = ""
    /**
     * Defaults to true and is only overwritten when the payload's value is non-null.
     */
    var showContactPhone = true
    var releaseTimeCode = ""

    // 6.地址信息
    var addressName = ""
    /**
     * Coordinates are kept as strings and copied only when the payload's value is non-empty.
     */
    var projectLongitude = ""
    var projectLatitude = ""

    var salaryUnit = ""
    var settleMode = ""
    var workerCountDemand = ""
    var projectDuration = ""

    class OrderProjectPics : Serializable {
        var id = ""
        var url = ""
    }

    class ProjectWorkTypes : Serializable {
        var workCategoryId = ""
        var workTypeId = ""
    }

    /**
     * Call on a fresh object: the two lists are appended to, so a second call with the same
     * payload duplicates every work type and picture. Scalar fields left empty in the payload keep
     * whatever value this object already had.
     */
    fun detail2Model(data: OrderDetailBean.Payload): PublishData {
        if (StringUtils.isNotEmpty(data.orderId)) orderId = data.orderId
        if (null != data.projectWorkTypes) {
            // With exactly one work type, its name is used as is, with no separator handling.
            if (data.projectWorkTypes!!.size == 1) {
                workTypeNames = data.projectWorkTypes!![0].workTypeName

                val types = ProjectWorkTypes()
                types.workCategoryId = (data.projectWorkTypes!![0].workCategoryId)
                types.workTypeId = (data.projectWorkTypes!![0].workTypeId)
                projectWorkTypes.add(types)
            } else {
                // Example: names "A" and "B" build "A/B/", which is trimmed to "A/B". An empty
                // list also lands here, leaves modelName empty and sets workTypeNames to "".
                var modelName = ""
                data.projectWorkTypes?.forEach {
                    modelName += it.workTypeName + "/"
                    val model = ProjectWorkTypes()
                    model.workCategoryId = it.workCategoryId
                    model.workTypeId = it.workTypeId
                    projectWorkTypes.add(model)
                }
                // drop the trailing "/"
                if (modelName.isNotEmpty()) modelName = modelName.substring(0, modelName.length - 1)
                workTypeNames = modelName
            }
        }

        if (StringUtils.isNotEmpty(data.projectDescription)) projectDescription =
            data.projectDescription

        if (StringUtils.isNotEmpty(data.salaryUnitCode)) salaryUnitCode = data.salaryUnitCode
        if (StringUtils.isNotEmpty(data.salary)) salary = data.salary
        if (StringUtils.isNotEmpty(data.settleModeCode)) settleModeCode = data.settleModeCode
        if (StringUtils.isNotEmpty(data.workerCountDemandCode)) workerCountDemandCode =
            data.workerCountDemandCode
        if (StringUtils.isNotEmpty(data.projectDurationCode)) projectDurationCode =
            data.projectDurationCode
        if (StringUtils.isNotEmpty(data.workerDemand)) workerDemand = data.workerDemand


        // Each payload picture is copied into a new OrderProjectPics, keeping payload order.
        if (null != data.orderProjectPics) {
            data.orderProjectPics?.forEach {
                val pic = OrderProjectPics()
                pic.id = it.id
                pic.url = it.url
                orderProjectPics.add(pic)
            }
        }

        if (StringUtils.isNotEmpty(data.province)) {
            province = data.province
        }
        if (StringUtils.isNotEmpty(data.provinceCode)) {
            provinceCode = data.provinceCode
        }
        if (StringUtils.isNotEmpty(data.city)) {
            city = data.city
        }
        if (StringUtils.isNotEmpty(data.cityCode)) {
            cityCode = data.cityCode
        }
        if (StringUtils.isNotEmpty(data.district)) {
            district = data.district
        }
        if (StringUtils.isNotEmpty(data.districtCode)) {
            districtCode = data.districtCode
        }
        if (StringUtils.isNotEmpty(data.address)) address = data.address
        if (StringUtils.isNotEmpty(data.contactName)) contactName = data.contactName
        if (StringUtils.isNotEmpty(data.contactPhone)) contactPhone = data.contactPhone
        // A boolean has no empty state, so only null is tested here.
        if (null != data.showContactPhone) showContactPhone = data.showContactPhone
        if (StringUtils.isNotEmpty(data.releaseTimeCode)) releaseTimeCode = data.releaseTimeCode
        if (StringUtils.isNotEmpty(data.addressName)) addressName = data.addressName
        if (StringUtils.isNotEmpty(data.projectLongitude)) projectLongitude = data.projectLongitude
        if (StringUtils.isNotEmpty(data.projectLatitude)) projectLatitude = data.projectLatitude
        if (StringUtils.isNotEmpty(data.salaryUnit)) salaryUnit = data.salaryUnit
        if (StringUtils.isNotEmpty(data.settleMode)) settleMode = data.settleMode
        if (StringUtils.isNotEmpty(data.workerCountDemand)) workerCountDemand =
            data.workerCountDemand
        if (StringUtils.isNotEmpty(data.projectDuration)) projectDuration = data.projectDuration
        return this
    }

    /**
     * Each "/" is added together with its own part, whatever came before it. Example: province
     * "P", city "C" and an empty district give "P/C". An empty province with city "C" gives "/C".
     */
    fun getHireAddress(): String {
        var hireAddress = ""
        if (StringUtils.isNotEmpty(province)) hireAddress += province
        if (StringUtils.isNotEmpty(city)) hireAddress += "/$city"
        if (StringUtils.isNotEmpty(district)) hireAddress += "/$district"
        return hireAddress
    }

    /**
     * Builds a new PicBean for each stored picture, in list order. The returned list is new, so
     * adding to it or removing from it leaves orderProjectPics unchanged.
     */
    fun getPicList(): List<PicBean> {
        val list: MutableList<PicBean> = ArrayList()
        orderProjectPics.forEach {
            var picBean = PicBean()
            picBean.id = it.id
            picBean.url = it.url
            list.add(picBean)
        }
        return list
    }
}
