/*
 * Lets the user write a report about a worker, attach pictures and submit both. Tapping the grid's
 * add tile opens a bottom dialog that starts the camera or the album picker. onActivityResult then
 * passes the chosen media to uploadImages, which feeds uploadFiles and then addPics, so the
 * uploaded pictures land in picAdapter. On submit, the trimmed text is first run through a
 * sensitive-word check, and only a passing check leads to the report request and then to
 * ReportDetailActivity. A "tag_delete_pic" event removes a picture from the adapter's list.
 */
package com.branelor.ui.report

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.channel.receiveEvent
import com.kongzue.dialog.v3.CustomDialog
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.PictureSelector
import com.branelor.R
import com.branelor.adapter.AcGridImageTianAdapter
import com.branelor.adapter.GridImageTianAdapter
import com.branelor.base.mvvm.BaseDataBindingActivity
import com.branelor.base.mvvm.onSuccess
import com.branelor.bean.PicBean
import com.branelor.bean.PicInfoBean
import com.branelor.databinding.ActReportBinding
import com.branelor.event.DeleteEvent
import com.branelor.ui.bigpicture.BigPictureActivity
import com.branelor.utils.FullyGridLayoutManager
import com.branelor.utils.GlideEngine
import com.branelor.utils.PictureSelectorUtils
import com.branelor.utils.TRToastUtil
import com.branelor.utils.ToastUtils
import com.branelor.viewmodel.MainViewModel
import java.io.File
import kotlinx.android.synthetic.main.act_report.*
import quaralix.esaisj.basic_utils.StringUtils

class ReportActivity : BaseDataBindingActivity<MainViewModel, ActReportBinding>() {

    /**
     * Request codes that onActivityResult uses to tell camera results from album results; both are
     * handled the same way.
     */
    val SELECT_PIC_CODE = 6
    val OPEN_CAMERA_CODE = 7
    /**
     * Assigned in initView; the delete receiver, the add dialog, addPics and the submit handler
     * all read it, so it must not be touched before initView runs.
     */
    lateinit var picAdapter: AcGridImageTianAdapter

    override fun onBoundViewModel() {
    }

    override fun setContentId(): Int {
        return R.layout.act_report
    }

    /**
     * Forwards the position of the tapped add tile to openPicsDialog.
     */
    private val onAddPicClickListener =
            GridImageTianAdapter.OnAddClickListener { position -> openPicsDialog(position) }

    /**
     * Holds the media list from the most recent picker result before it is uploaded.
     */
    private var selectList: List<LocalMedia> = ArrayList()
    private var selectList2: List<LocalMedia> = ArrayList()

    /**
     * Reports whether the EditText's text overflows its visible area. For example, with a layout
     * height of 500 and a visible height of 300 the difference is 200, so scrollY 0 gives true
     * because 0 < 199. If the content is shorter than the view, the difference is negative and
     * scrollY 0 gives false.
     */
    private fun canVerticalScroll(editText: EditText): Boolean {
        //滚动的距离
        val scrollY = editText.scrollY
        //控件内容的总高度
        val scrollRange = editText.layout.height
        //控件实际显示的高度
        val scrollExtent = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom
        //控件内容总高度与实际显示高度的差值
        val scrollDifference = scrollRange - scrollExtent

        // Content that fits exactly never scrolls, so the parent may keep handling drags.
        return if (scrollDifference == 0) {
            false
        } else scrollY > 0 || scrollY < scrollDifference - 1
    }

    override fun initView(savedInstanceState: Bundle?) {
        //解决scrollView中嵌套EditText
        et_content.setOnTouchListener(View.OnTouchListener { v, event ->
            if (v.id == R.id.et_content) {
                // While the text can scroll, the parent scroll view is told not to intercept the
                // drag so the EditText scrolls instead; on ACTION_UP the parent gets interception
                // back.
                if (canVerticalScroll(et_content)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the touch itself, including cursor
            // placement and its own scrolling.
            false
        })

        et_content.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {
                // Shows the current character count against 300; the length of the text is not
                // limited here.
                tv_count.text = s.length.toString() + "/300"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The "name" extra is optional; without it the label keeps its layout text.
        if (intent.getStringExtra("name") != null) {
            tv_name.text = intent.getStringExtra("name") as String
        }

        // Five-column grid for the picture thumbnails.
        val manager = FullyGridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);

        picAdapter = AcGridImageTianAdapter(this, onAddPicClickListener, 0)

        // Tapping a thumbnail sends every picture URL in adapter order plus the tapped index, so
        // the viewer opens at that picture.
        picAdapter.setOnItemClickListener(object : GridImageTianAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View?) {
                val intent = Intent(this@ReportActivity, BigPictureActivity::class.java);
                val picList = ArrayList<String>()
                picAdapter.pics.forEach {
                    picList.add(it.url)
                }
                intent.putStringArrayListExtra("图片地址", picList)
                intent.putExtra("index", position)
                startActivity(intent)
            }
        })

        rv_pic.layoutManager = manager
        rv_pic.adapter = picAdapter

        //监听资源删除
        receiveEvent<DeleteEvent>("tag_delete_pic") {
            // The event's position indexes picAdapter.pics directly, so it must be in range or
            // removeAt throws.
            picAdapter.pics.removeAt(it.position)
            picAdapter.notifyItemChanged(it.position)
            picAdapter.notifyDataSetChanged()
        }

        tv_next.setOnClickListener {
            val content = et_content.text.toString().trim()
            // Blank or whitespace-only content is rejected before any request is made.
            if (!StringUtils.isNotEmpty(content)) {
                ToastUtils.show("请输入举报内容")
                return@setOnClickListener
            }
            val hm = HashMap<String, Any>()
            hm["violationDescription"] = content
            // The workerId extra is required; the cast throws if it is absent.
            hm["workerId"] = intent.getStringExtra("workerId") as String
            val picInfoList: MutableList<PicInfoBean> = ArrayList()
            picAdapter.pics.forEach {
                val picBean = PicInfoBean()
                picBean.fileUrl = it.url
                picBean.fileId = it.id
                picInfoList.add(picBean)
            }
            // The picture list is only sent when at least one picture is attached.
            if (picInfoList.size > 0) {
                hm["reportPicInfoList"] = picInfoList
            }

            TRToastUtil.showLoading(this, "提交中")
            // The loading indicator stays up until one of the branches below hides it.
            mViewModel.containsSensitiveWord(content).observe(this, Observer {
                it ?: return@Observer
                it.onSuccess {
                    this.data?.let {
                        // A null flag counts as no sensitive words, so submission goes ahead.
                        if (it.payload.containsSensitiveWord == true) {
                            TRToastUtil.hideLoading()
                            ToastUtils.show("内容包含敏感词汇，请修改后重新提交")
                            return@Observer
                        }
                        // The report is only sent after the sensitive-word check succeeds with a
                        // non-null result.
                        mViewModel.reportWorkerStatus(hm).observe(this@ReportActivity, Observer {
                            it ?: return@Observer
                            TRToastUtil.hideLoading()
                            it.onSuccess {
                                this.data?.let {
                                    // When payload is false the loading is already hidden and no
                                    // message is shown.
                                    if (it.payload) {
                                        TRToastUtil.success(this@ReportActivity, "提交成功") {
                                            val detailIntent = Intent(this@ReportActivity, ReportDetailActivity::class.java)
                                            // The detail screen receives the same workerId this
                                            // screen was started with.
                                            detailIntent.putExtra("workerId", intent.getStringExtra("workerId"))
                                            startActivity(detailIntent)
                                            finish()
                                        }
                                    }
                                    // Returning here skips the error branch below once a success
                                    // result has been handled.
                                    return@Observer
                                }
                            }
                            it.cause?.let {
                                TRToastUtil.hideLoading()
                                ToastUtils.show(it.errorMessage)
                            }
                        })
                        return@Observer
                    }
                }
                // When the sensitive-word check fails, only the loading is hidden and no message
                // is shown.
                it.cause?.let {
                    TRToastUtil.hideLoading()
                }
            })
        }

    }

    /**
     * Adds uploaded pictures, skipping any whose URL already appears in the adapter. For example,
     * if the adapter holds a and b and the upload returns b and c, only c is added and a single
     * duplicate toast is shown.
     */
    private fun addPics(data: List<PicBean>) {
        var deleted = false
        data.forEach {
            var exists = false
            picAdapter.pics.forEach { p ->
                if (TextUtils.equals(p.url, it.url)) {
                    exists = true
                }
            }
            if (exists) {
                deleted = true
            } else {
                picAdapter.addPic(it, null)
            }
        }
        // One toast covers however many duplicates were skipped.
        if (deleted) {
            //toast
            ToastUtils.show("请勿添加相同图片")
        }
        // The whole grid is refreshed once after the loop, even when nothing was added.
        picAdapter.notifyDataSetChanged()
    }

    /**
     * Wraps each path in a File and uploads the whole batch. On success the returned PicBeans go
     * to addPics; on failure the error's msg is shown.
     */
    private fun uploadFiles(path: MutableList<String>) {
        val files: MutableList<File> = ArrayList()
        path.forEach {
            files.add(File(it))
        }
        mViewModel.uploadPic(files).observe(this, Observer {
            it ?: return@Observer
            it.onSuccess {
                this.data?.let { data ->
                    addPics(data)
                    return@Observer
                }
            }
            // A null cause means there is nothing to report, so the observer simply returns.
            it.cause.let {
                it ?: return@Observer
                ToastUtils.show(it.msg)
            }

        })
    }

    /**
     * For each item it prefers the compressed path, then the original path, then the plain path,
     * and skips items that have none. A null or empty list uploads nothing.
     */
    private fun uploadImages(selectList: List<LocalMedia>?) {
        if (selectList != null && selectList.size > 0) {
            val uriData: MutableList<String> = ArrayList()
            selectList.forEach {
                if (StringUtils.isNotEmpty(it.compressPath)) {
                    uriData.add(it.compressPath)
                } else if (it.originalPath != null) {
                    uriData.add(it.originalPath)
                } else if (it.path != null) {
                    uriData.add(it.path)
                }
            }
            // The upload still runs when every item was skipped; uploadFiles then receives an
            // empty list.
            uploadFiles(uriData)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SELECT_PIC_CODE -> {
                    // The album result is read the same way as the camera result below.
                    selectList = PictureSelectorUtils.forResult(resultCode, data)
                    uploadImages(selectList)
                }
                OPEN_CAMERA_CODE -> {
                    selectList = PictureSelectorUtils.forResult(resultCode, data)
                    uploadImages(selectList)

                }
            }
        }
    }

    private var currentPosition = 0

    /**
     * Shows the camera/album/cancel choice as a full-width dialog aligned to the bottom of the
     * screen.
     */
    fun openPicsDialog(pos: Int) {
        val dialogView: View = View.inflate(this, R.layout.dialog_picture_select, null)
        CustomDialog.show(this, dialogView) { dialog, v ->
            //拍照
            val tv_camera_pic = v.findViewById<TextView>(R.id.tv_camera_pic)
            //相册
            val tv_album_pic = v.findViewById<TextView>(R.id.tv_album_pic)
            //取消
            val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)

            tv_cancel.setOnClickListener { dialog.doDismiss() }
            tv_camera_pic.setOnClickListener {
                // Camera capture is limited to images, compressed, and uses a 320x320 crop size;
                // the result arrives in onActivityResult under OPEN_CAMERA_CODE.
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

            tv_album_pic.setOnClickListener {
                // The number of pictures already attached is passed to the picker helper together
                // with 9.
                val count = picAdapter.pics.size
                PictureSelectorUtils.ofImage(this, SELECT_PIC_CODE, count, 9)
                dialog.doDismiss()
            }
        }
                .setAlign(com.kongzue.dialog.util.BaseDialog.ALIGN.BOTTOM)
                .setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
    }

}
