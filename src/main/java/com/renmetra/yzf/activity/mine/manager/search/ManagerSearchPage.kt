package com.renmetra.yzf.activity.mine.manager.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao
import com.renmetra.yzf.adapter.MemberListAdapter2
import com.renmetra.yzf.base.SuperActivity
import kotlinx.android.synthetic.main.activity_manager_search_.*

class ManagerSearchPage : SuperActivity() {
    //用户数据
    private var userDaoList: ArrayList<MemberDao>? = null
    //用来搜索显示的数据
    private var searchList: ArrayList<MemberDao>? = null
    //适配器
    private var adapter: MemberListAdapter2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_search_)

        finishTv.setOnClickListener { finish() }
        //成员数据
        userDaoList = intent.getParcelableArrayListExtra("data")
        //用来搜索显示的数据
        searchList = ArrayList()

        adapter = MemberListAdapter2(this, searchList)
        searchListView.adapter = adapter

        //搜索框
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                if (userDaoList!!.size <=0){
                    return
                }
                val inputStr = editable.toString()
                if (searchList != null) {
                    searchList!!.clear()

                }
                val size = userDaoList!!.size
                for (j in 0..size-1) {
                    val userDao = userDaoList!![j]
                    val userName = userDao.userName

                    if (userName.contains(inputStr)) {
                        searchList!!.add(userDaoList!![j])
                    }
                }
                if (TextUtils.isEmpty(inputStr)) {
                    searchList!!.clear()
                }
                adapter!!.notifyDataSetChanged()
            }
        })

    }
}
