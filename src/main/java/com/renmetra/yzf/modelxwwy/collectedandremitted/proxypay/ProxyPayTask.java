/*
 * Requests one page of ten list rows filtered by a customer name and passes the result to
 * ProxyPayFragment. The two constructors differ only in the page they send and in the arguments
 * they give the base class. Success and failure both go to the fragment, and failure code 1 is
 * shown as an empty page.
 */
package com.renmetra.yzf.modelxwwy.collectedandremitted.proxypay;

import com.renmetra.yzf.R;
import com.renmetra.yzf.modelxwwy.collectedandremitted.model.ProxyPayItem;
import com.renmetra.yzf.modelxwwy.collectedandremitted.ui.fragment.ProxyPayFragment;
import com.renmetra.yzf.net.http.request.AbsBaseAPIRequest;

import java.util.ArrayList;

import org.json.JSONObject;
import com.renmetra.yzf.base.AbsBaseFragment;

/**
 * 代收代缴列表
 */
public class ProxyPayTask extends AbsBaseAPIRequest<ProxyPayFragment, ArrayList<ProxyPayItem>> {


    /**
     * 代收代缴列表
     */
    public ProxyPayTask(ProxyPayFragment fragment, String cusName) {
        // Passes true and a loading text to the base class, which the paging constructor leaves
        // out. Page is fixed at "1", so this form suits a first load.
        super(fragment, true, "加载中...");
        addParam("operate", 605);
        addParam("qrytype", "1");
        addParam("page", "1");
        addParam("rows", "10");
        addParam("cusname", cusName);
    }

    /**
     * 代收代缴列表
     */
    public ProxyPayTask(ProxyPayFragment fragment, String page, String cusName) {
        // The page arrives as a string and is sent unchanged, so a caller loading the next page
        // passes e.g. "2", while rows stays "10".
        super(fragment);
        addParam("operate", 605);
        addParam("qrytype", "1");
        addParam("page", page);
        addParam("rows", "10");
        addParam("cusname", cusName);
    }

    @Override
    public void onProgress(ProxyPayFragment fragment, long totalSize, long rate) {

    }

    @Override
    public String getUrl() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(ProxyPayFragment fragment, int flag, ArrayList<ProxyPayItem> data,
                  String msg, JSONObject responeJson) {
        // With a null fragment, the result is dropped.
        if (fragment != null) {
            fragment.onDataLoaded(data);
        }
    }

    @Override
    public void onFailure(ProxyPayFragment fragment, int code, ArrayList<ProxyPayItem> data, String msg) {
        if (fragment != null) {
            // Code 1 shows the empty-state picture with the server message as its hint; any other
            // code calls onLoadFailed instead.
            if (code == 1) {
                fragment.showPageStateWithHint(AbsBaseFragment.STATE_EMPTY, R.drawable.fragment_default_empty_xwwy, msg);
            } else {
                fragment.onLoadFailed();
            }
        }
    }

}
