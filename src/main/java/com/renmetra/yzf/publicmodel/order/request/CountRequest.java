/*
 * Asks the server how many orders are awaiting payment and pushes that count into the user
 * fragment that created the request. The JSON body sends the status codes 100, 101 and 102 with
 * the stored token. When the response has data, the server's topay_count is applied; null data or
 * a failed call both set the count to 0. The target fragment is chosen by class name: a name
 * containing BusinessUserFragment is cast to that type, and any other is cast to
 * PersonalUserFragment.
 */
package com.renmetra.yzf.publicmodel.order.request;

import android.support.v4.app.Fragment;

import com.renmetra.yzf.activity.business.fragment.BusinessUserFragment;
import com.renmetra.yzf.activity.personal.fragment.PersonalUserFragment;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.http.OkCodeHandler;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.publicmodel.order.bean.CountBean;
import com.renmetra.yzf.util.PrefsUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * 待支付订单数量
 */
public class CountRequest extends OkCodeHandler<CountBean> {

    /**
     * Sent as orderStatusIn and filled in the constructor with the same three codes the list
     * adapter labels as awaiting payment.
     */
    private ArrayList<String> statuses = new ArrayList<>();

    private Fragment fragment;

    /**
     * The fragment must be a BusinessUserFragment or a PersonalUserFragment, because every
     * callback casts it to one of the two.
     */
    public CountRequest(Fragment fragment) {
        super(fragment, false);
        this.fragment = fragment;
        statuses.clear();
        statuses.add("100");
        statuses.add("101");
        statuses.add("102");
    }

    @Override
    public String getUrl() {
        return "https://api.service.example" + ApiUrls.SPD_TOPAY_COUNT;
    }

    @Override
    public HttpEntity getEntity() {
        // If building the entity throws, the stack trace is printed and null is returned.
        StringEntity entity = null;
        try {
            Map<String, Object> map = new HashMap<>();
            // Gson writes the list as a JSON array, so the body carries orderStatusIn as
            // ["100","101","102"].
            map.put("orderStatusIn", statuses);
            map.put("token", PrefsUtil.getToken());
            entity = new StringEntity(new Gson().toJson(map), "UTF-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return entity;
    }

    @Override
    public void handleSuccess(ResponseWrapper<CountBean> responseWrapper) {
        if (responseWrapper.getData() != null) {
            // Zero and non-zero counts reach the same setter. For example, topay_count 3 calls
            // setToPayCount(3), and 0 calls setToPayCount(0) through the else branch.
            if (responseWrapper.getData().getTopay_count() != 0) {
                if (fragment.getClass().getName().contains("BusinessUserFragment")) {
                    ((BusinessUserFragment) fragment).setToPayCount(responseWrapper.getData().getTopay_count());
                } else {
                    ((PersonalUserFragment) fragment).setToPayCount(responseWrapper.getData().getTopay_count());
                }
            } else {
                if (fragment.getClass().getName().contains("BusinessUserFragment")) {
                    ((BusinessUserFragment) fragment).setToPayCount(0);
                } else {
                    ((PersonalUserFragment) fragment).setToPayCount(0);
                }
            }


        } else {

            // A response without data is treated as zero pending orders.
            if (fragment.getClass().getName().contains("BusinessUserFragment")) {
                ((BusinessUserFragment) fragment).setToPayCount(0);
            } else {
                ((PersonalUserFragment) fragment).setToPayCount(0);
            }
        }
    }

    @Override
    public void handleFailure(ResponseWrapper<CountBean> responseWrapper) {
        // A failed call also reports zero, so an earlier count is not left in place.
        if (fragment.getClass().getName().contains("BusinessUserFragment")) {
            ((BusinessUserFragment) fragment).setToPayCount(0);
        } else {
            ((PersonalUserFragment) fragment).setToPayCount(0);
        }
    }


}
