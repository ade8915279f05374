/*
 * Shows five balance-report tabs, one fragment each, in a ViewPager bound to a TabLayout. onCreate
 * adds the fragments in a fixed order, so index 0 is the GYS_Fragment, and selecting a page
 * refreshes that page's fragment. The activity registers on the event bus in onCreate and
 * unregisters in onDestroy. A posted string equal to a companion code makes the matching fragment
 * reload.
 */
package com.renmetra.yzf.activity.report.yeb

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.renmetra.yzf.R
import com.renmetra.yzf.activity.report.yeb.fragment.CH_Fragment
import com.renmetra.yzf.activity.report.yeb.fragment.GYS_Fragment
import com.renmetra.yzf.activity.report.yeb.fragment.KH_Fragment
import com.renmetra.yzf.activity.report.yeb.fragment.XM_Fragment
import com.renmetra.yzf.activity.report.yeb.fragment.ZY_Fragment
import com.renmetra.yzf.base.BaseFragment
import com.renmetra.yzf.base.SuperActivity
import com.renmetra.yzf.base.TabPagerAdapter
import com.renmetra.yzf.event.EventBusHelper
import com.renmetra.yzf.util.AnalyticsUtil
import com.renmetra.yzf.util.DateUtil
import org.greenrobot.eventbus.Subscribe
import java.util.Date

/**
 * 余额表模块首页的页面的业务逻辑控制类
 */
class YuEReportActivity : SuperActivity() {

    /**
     * PageFragment集合
     */
    private var fragments: ArrayList<BaseFragment>? = null

    /**
     * Each typed field also sits in fragments, and onEvent reaches the fragments through these
     * fields rather than the list.
     */
    var gysFragment: GYS_Fragment? = null

    var khFragment: KH_Fragment? = null

    var chFragment: CH_Fragment? = null

    var zyFragment: ZY_Fragment? = null

    var xmFragment: XM_Fragment? = null

    /**
     * 期间
     */
    var period: String = DateUtil.yearMonth.format(Date())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yeb_)
        findViewById<TextView>(R.id.titleTextView)!!.setText("余额表")
        EventBusHelper.register(this)
        AnalyticsUtil.onEvent("yeb_click_")
        /*
            Tab
         */
        fragments = ArrayList()
        // The add order fixes tab positions 0 to 4, which onPageSelected indexes into.
        gysFragment = GYS_Fragment()
        fragments?.add(gysFragment!!)
        khFragment = KH_Fragment()
        fragments?.add(khFragment!!)
        chFragment = CH_Fragment()
        fragments?.add(chFragment!!)
        zyFragment = ZY_Fragment()
        fragments?.add(zyFragment!!)
        xmFragment = XM_Fragment()
        fragments?.add(xmFragment!!)

        val adapter = TabPagerAdapter(supportFragmentManager, fragments)
        val viewPager = findViewById<ViewPager>(R.id.viewpager)!!
        viewPager.adapter = adapter
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)!!
        // The adapter is set on the pager just above, so the TabLayout can build its tabs from
        // that adapter when it is bound here.
        tabLayout.setupWithViewPager(findViewById<ViewPager>(R.id.viewpager)!!)
        findViewById<ViewPager>(R.id.viewpager)!!
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float,
                                                positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        // A swipe or a tab tap refreshes the fragment on every visit, but the page
                        // first shown on launch does not pass through here.
                        fragments?.get(position)?.refreshData()
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })

        (fragments?.get(0) as GYS_Fragment).setOnPageRefreshListener(object : GYS_Fragment.OnPageRefreshListener {
            // The cast works only while GYS_Fragment is added first, and its refresh requests call
            // back into refreshData on that same fragment.
            override fun onPageRefresh() {
                fragments?.get(0)?.refreshData()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the bus stops delivering to a destroyed
        // activity.
        EventBusHelper.unregister(this)
    }


    /**
     * Receives any String posted on the bus and ignores values that match no companion code.
     */
    @Subscribe
    fun onEvent(s: String?) {
        if (s == gys) {
            // 第一个页面
            if (gysFragment != null) {
                gysFragment!!.reload()
            }
        } else if (s == kh) {
            // 第二个页面
            if (khFragment != null) {
                khFragment!!.reload()
            }
        } else if (s == ch) {
            // 第三个页面
            if (chFragment != null) {
                chFragment!!.reload(0)
            }
        } else if (s == zy) {
            // 第四个页面
            if (zyFragment != null) {
                zyFragment!!.reload(0)
            }
        } else if (s == xm) {
            // 第五个页面
            if (xmFragment != null) {
                xmFragment!!.reload(0)
            }
        }
    }

    /**
     * Codes compared in onEvent do not follow tab order: for example, "2" reloads the first tab
     * and "1" the second.
     */
    companion object {
        /*
            可用km
         */
        /**
         * 供应商余额表
         */
        val gys = "2"
        /**
         * 客户余额表
         */
        val kh = "1"
        /**
         * 存货收发存汇总表
         */
        val ch = "6"

        val zy = "3"

        val xm = "4"
    }
}
