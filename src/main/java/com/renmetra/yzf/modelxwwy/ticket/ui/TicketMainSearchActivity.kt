/*
 * Shows a ticket search screen. The "type" extra picks which list fragment is embedded, and each
 * search key is posted as an event to that list. getFragment reads the extra into type. toSearch
 * therefore sends the right event code only after getFragment has run.
 */
package com.renmetra.yzf.modelxwwy.ticket.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.renmetra.yzf.base.BaseSearchActivity
import com.renmetra.yzf.event.EventMessage
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketNoReceiveListFragment
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketReceivedListFragment

class TicketMainSearchActivity : BaseSearchActivity() {

    private var type: Int = 0

    companion object {
        /**
         * A type of 0 opens the not-received list, and any other value opens the received list.
         */
        fun toStart(context: Context, type: Int) {
            val intent = Intent(context, TicketMainSearchActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }


    override fun initSearch() {


    }

    override fun toSearch(key: String?) {
        // 30006 searches the not-received list, 30007 the received list
        if (type == 0) {
            postEvent(EventMessage(30006, key))
        } else {
            postEvent(EventMessage(30007, key))
        }
    }

    override fun getFragment(): Fragment {
        // If the extra is missing, this defaults to 0, which means the not-received list.
        type = intent.getIntExtra("type", 0)
        val argument = Bundle()
        // The embedded list fragment gets isSearch = true in its arguments.
        argument.putBoolean("isSearch", true)
        return if (type == 0) Fragment.instantiate(this, TicketNoReceiveListFragment::class.java.name, argument)
        else Fragment.instantiate(this, TicketReceivedListFragment::class.java.name, argument)


    }
}
