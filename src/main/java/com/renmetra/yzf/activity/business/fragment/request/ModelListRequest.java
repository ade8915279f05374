/*
 * Fetches the module tree for the current company and stores, under the "modellist" login
 * preference, the api names of each visible third-level entry whose parents are also visible. On
 * failure the stored value becomes "all". The tree is walked three levels deep, and a hidden node
 * skips its whole subtree.
 */
package com.renmetra.yzf.activity.business.fragment.request;

import android.app.Activity;

import com.renmetra.yzf.activity.business.fragment.dao.ModelListDao;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.PrefsUtil;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 模块列表请求接口
 */

public class ModelListRequest extends OkCodeHandler<List<ModelListDao>> {
    public ModelListRequest(Activity activity) {
        super(activity);
    }

    @Override
    public void handleSuccess(ResponseWrapper<List<ModelListDao>> wrapper) {
        // Names are appended with no separator, so visible names "a" and "bc" are stored as "abc".
        StringBuffer sb = new StringBuffer();
        // When data is null nothing is written and the earlier stored value stays; when the list
        // is empty, an empty string is written.
        if (wrapper.getData() != null) {
            List<ModelListDao> mList = wrapper.getData();
            if (mList != null && mList.size() != 0) {
                for (ModelListDao dao :
                        mList) {
                    if (dao.isShow()) {
                        List<ModelListDao.SubApiListBeanX> subApiX = dao.getSubApiList();
                        for (ModelListDao.SubApiListBeanX b :
                                subApiX) {
                            if (b.isShow()) {
                                List<ModelListDao.SubApiListBeanX.SubApiListBean> subApiXSubApiList =
                                        b.getSubApiList();
                                for (ModelListDao.SubApiListBeanX.SubApiListBean bean : subApiXSubApiList) {
                                    if (bean.isShow()) {
                                        sb.append(bean.getApiName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            PrefsUtil.putLoginString("modellist", sb.toString());
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<List<ModelListDao>> wrapper) {
        // Any failure replaces the stored value with "all".
        PrefsUtil.putLoginString("modellist", "all");
    }

    @Override
    public String getUrl() {
        return "https://api.example" + ApiUrls.RESOURCE_LIST;
    }

    @Override
    public RequestParams getParams() {
        RequestParams p = new RequestParams();
        // Root name and scope sent to the server; entId comes from the stored company id, so the
        // list is fetched per company.
        p.put("apiName", "更多应用");
        p.put("scope", "module");
        p.put("entId", PrefsUtil.getCompanyId());
        return p;
    }
}
