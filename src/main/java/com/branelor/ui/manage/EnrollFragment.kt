/*
 * Shows the workers enrolled on an order as a list, or an empty state when there are none. The
 * list travels in the fragment's arguments, is read back through the data getter in initView, and
 * feeds EnrollAdapter. Child-view taps in a row come back to onItemChildClick, which either opens
 * a call dialog for the worker's phone or starts WorkerDetailActivity for that worker.
 */
package com.branelor.ui.manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog
import com.branelor.R
import com.branelor.adapter.EnrollAdapter
import com.branelor.base.mvvm.BaseDataBindingFragment
import com.branelor.bean.OrderDetailBean
import com.branelor.databinding.FragEnrollBinding
import com.branelor.ui.worker.WorkerDetailActivity
import com.branelor.utils.AllUtils
import com.branelor.viewmodel.PublishViewModel

import kotlinx.android.synthetic.main.frag_enroll.*

import quaralix.esaisj.basic_core.utils.MultiStateViewHelper

class EnrollFragment() :
    BaseDataBindingFragment<PublishViewModel, FragEnrollBinding>(), OnItemChildClickListener {
    // The list is kept in the arguments, so a fragment the system re-creates through the
    // no-argument constructor still has it.
    constructor(data: MutableList<OrderDetailBean.Payload.ProjectWorkersDTO>) : this() {
        // The list is copied into an ArrayList because putSerializable needs a Serializable value,
        // and a plain MutableList type gives no such guarantee.
        arguments = Bundle().apply { putSerializable("data", ArrayList(data)) }
    }
    @Suppress("UNCHECKED_CAST")
    val data get() = requireArguments().getSerializable("data") as MutableList<OrderDetailBean.Payload.ProjectWorkersDTO>
    override fun setContentId(): Int {
        return R.layout.frag_enroll
    }

    override fun onBoundViewModel() {

    }

    private lateinit var enrollAdapter : EnrollAdapter
    override fun initView() {
        rv.layoutManager = LinearLayoutManager(activity)
        (rv.itemAnimator as SimpleItemAnimator).changeDuration = 0
        // The adapter and click listener are only set up for a non-empty list, so row clicks can
        // only arrive when enrollAdapter has been initialised.
        if (data.size>0){
            MultiStateViewHelper.showContent(msv)
            enrollAdapter = EnrollAdapter(data)
            rv.adapter = enrollAdapter
            enrollAdapter.setOnItemChildClickListener(this)
        }else{
            MultiStateViewHelper.showEmpty(msv)
        }
    }

    private fun showCallDialog(phone:String){
        val view = View.inflate(activity, R.layout.dialog_call_worker, null)
        // Inside the dialog, the close icon only dismisses it. The call button dismisses it first,
        // then hands the number to AllUtils.callPhone.
        CustomDialog.show(context as AppCompatActivity?, view) { dialog, v ->
            val imgClose: ImageView = v.findViewById<AppCompatImageView>(R.id.img_close)
            val tv_phone = v.findViewById<TextView>(R.id.tv_phone)
            val tvCall = v.findViewById<TextView>(R.id.tvCall)
            imgClose.setOnClickListener { _: View? -> dialog.doDismiss() }
            tv_phone.text = "工人电话："+phone
            tvCall.setOnClickListener { _: View? ->
                dialog.doDismiss()
                AllUtils.callPhone(context,phone)
            }
        }.setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is looked up by its adapter position, so it matches the data the adapter
        // currently holds.
        val item: OrderDetailBean.Payload.ProjectWorkersDTO = adapter.getItem(position) as OrderDetailBean.Payload.ProjectWorkersDTO
        when(view.id){
            R.id.call -> {
                showCallDialog(item.workerPhone)
            }
            R.id.worker_avatar,R.id.worker_name -> {
      val intent = Intent(requireActivity(), WorkerDetailActivity::class.java)

                // The fromEnroll flag tells WorkerDetailActivity that it was opened from this
                // list, alongside the worker's id and phone.
                intent.putExtra("fromEnroll", true)
                intent.putExtra("workerId", item.workerId)
                intent.putExtra("workerPhone",item.workerPhone)
                startActivity(intent)
            }
        }
    }
}
