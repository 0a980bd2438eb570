/*
 * Lets the user view and edit a nickname and avatar. On start it loads the merchant profile and
 * fills the nickname field and the circle-cropped avatar. Tapping the avatar row opens a bottom
 * dialog that offers the camera or the album. The picked image returns through onActivityResult,
 * is previewed at once, and is uploaded, and the returned URL is stored in avatarUrl. Save checks
 * the trimmed nickname and sends it with avatarUrl, then on success posts a "PersonInfo" event,
 * sets RESULT_OK and finishes.
 */
package com.branelor.ui.mine

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.drake.channel.sendEvent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.branelor.R
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.databinding.ActPersonInfoBinding
import com.branelor.event.EventMessage
import com.branelor.utils.GlideEngine
import com.branelor.utils.PictureSelectorUtils
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.MainViewModel

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import quaralix.esaisj.basic_utils.StringUtils

import per.goweii.actionbarex.common.ActionBarCommon

class PersonInfoActivity : BaseDataBindingActivity<MainViewModel, ActPersonInfoBinding>(){
    /**
     * These request codes tell album results from camera results in onActivityResult, and results
     * with any other code are ignored.
     */
    val SELECT_PIC_CODE = 6
    val OPEN_CAMERA_CODE = 7
    /**
     * Passed to PictureSelectorUtils.ofImage and never changed here, so it stays 0.
     */
    private var count: Int = 0
    private var selectList: List<LocalMedia> = ArrayList<LocalMedia>()
    /**
     * Shared state: the loaded profile sets it when its URL is non-empty, each successful upload
     * overwrites it, and updateMerchantInfo sends it.
     */
    var avatarUrl: String = ""

    override fun setContentId(): Int {
        return R.layout.act_person_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        val abc = findViewById<ActionBarCommon>(R.id.abc)
        abc.titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        val rl_change_avatar = findViewById<RelativeLayout>(R.id.rl_change_avatar)
        rl_change_avatar.setOnClickListener {
            showPicSelector()
        }
        val tv_save = findViewById<TextView>(R.id.tv_save)
        tv_save.setOnClickListener {
            updateMerchantInfo()
        }
        // The load is asynchronous, so the fields fill in later through the observer.
        getUserInfo()
    }

    override fun onBoundViewModel() {
    }

    private fun getUserInfo() {
        // A null result is ignored. Success with non-null data fills the form and returns. Every
        // other case, including success with null data, falls through to the cause toast.
        mViewModel.getMerchantInfo().observe(this) { result ->
            if (result == null) return@observe
            if (result.isSuccess()) {
                val data = result.data
                if (data != null) {
                    val userBean = data.payload
                    val et_nick = findViewById<EditText>(R.id.et_nick)
                    et_nick.setText(userBean.nickName)
                    // When the profile has no avatar URL, both avatarUrl and the image view keep
                    // their current state.
                    if(StringUtils.isNotEmpty(userBean.avatarUrl)) {
                        avatarUrl = userBean.avatarUrl
                        val aiv_avatar = findViewById<AppCompatImageView>(R.id.aiv_avatar)
                        Glide.with( this@PersonInfoActivity)
                                .load(userBean.avatarUrl)
                                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .into(aiv_avatar)
                    }
                    // Returning here keeps a successful load from reaching the error toast below.
                    return@observe
                }
            }
            result.cause?.let { ToastUtils.show(it.msg)
            }
        }
    }

    private fun showPicSelector() {
        var view = View.inflate(this,R.layout.dialog_picture_select, null)
        // The listeners are wired inside the bind callback because the dialog's views exist only
        // there, and each choice closes the dialog.
        com.kongzue.dialog.v3.CustomDialog.show(this, view) { dialog, v ->
            val tv_photo = v.findViewById<TextView>(R.id.tv_album_pic)
            val tv_take = v.findViewById<TextView>(R.id.tv_camera_pic)
            val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)
            tv_cancel.setOnClickListener {
                dialog.doDismiss()
            }
            tv_take.setOnClickListener {
                // 打开相机
                PictureSelector.create(this)
                        .openCamera(com.luck.picture.lib.config.PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isCompress(true)
                        .minimumCompressSize(1)
                        .synOrAsy(true)
                        .cropImageWideHigh(320, 320)
                        .forResult(OPEN_CAMERA_CODE)
                dialog.doDismiss()
            }
            tv_photo.setOnClickListener {
                // 从相册选择
                PictureSelectorUtils.ofImage(this, SELECT_PIC_CODE, count, 1)
                dialog.doDismiss()
            }
        }
                .setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.BOTTOM)
                .setCustomLayoutParams(RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun updateMerchantInfo() {
        val et_nick = findViewById<EditText>(R.id.et_nick)
        // A nickname that is only whitespace trims to nothing and is rejected before any loading
        // indicator appears.
        if(!StringUtils.isNotEmpty(et_nick.text.toString().trim())) {
            TRToastUtil.show("请输入昵称")
            return
        }
        // The indicator is hidden first in the observer, so it closes on every outcome, null
        // included.
        TRToastUtil.showLoading(this, "保存中")
        val map = HashMap<String, String>()
        map.put("nickName", et_nick.text.toString().trim())
        map.put("avatarUrl", avatarUrl)
        mViewModel.updateMerchantInfo(map).observe(this) { result ->
            TRToastUtil.hideLoading()
            if (result == null) return@observe
            if (result.isSuccess()) {
                val data = result.data
                if (data != null) {
                    // The event is posted in the toast's success callback, while setResult and
                    // finish run right after without waiting for it.
                    TRToastUtil.success(this, "保存成功") {
                        sendEvent(EventMessage("PersonInfo"),"PersonInfo")
                    }
                    setResult(RESULT_OK)
                    finish()
                    return@observe
                }
            }
            result.cause?.let { ToastUtils.show(it.msg)
            }
        }
    }

    private fun uploadFiles(paths: List<String>) {
        val files = ArrayList<File>()
        for (path in paths) {
            files.add(File(path))
        }
        // 上传文件接口
        mViewModel.uploadPic(files).observe(this) { result ->
            if (result == null) return@observe
            if (result.isSuccess()) {
                val data = result.data
                if (data != null) {
                    this.avatarUrl = data[0].url
                    return@observe
                }
            }
            result.cause?.let { ToastUtils.show(it.msg)
            }
        }
    }

    private fun uploadImages(list: List<LocalMedia>?) {
        // A null or empty selection returns before any preview or upload.
        if (list == null || list.size <= 0) {
            return
        }
        val paths = ArrayList<String>()
        for (media in list) {
            // The compressed path wins when present, then originalPath, then path, and a media
            // with none of these adds nothing.
            when {
                StringUtils.isNotEmpty(media.compressPath) -> {
                    paths.add(media.compressPath)
                }
                media.originalPath != null -> {
                    paths.add(media.originalPath)
                }
                media.path != null -> {
                    paths.add(media.path)
                }
            }
        }
        // The local file is previewed at once, before the upload finishes and before avatarUrl
        // changes.
        val aiv_avatar = findViewById<AppCompatImageView>(R.id.aiv_avatar)
        Glide.with(this)
                .load(paths[0])
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(aiv_avatar)
        uploadFiles(paths)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored, and both request codes are handled the same way.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PIC_CODE) {
                // 选择图片
                selectList = PictureSelectorUtils.forResult(resultCode, data)
                uploadImages(selectList)
            } else if (requestCode == OPEN_CAMERA_CODE) {
                selectList = PictureSelectorUtils.forResult(resultCode, data)
                uploadImages(selectList)
            }
        }
    }
}
