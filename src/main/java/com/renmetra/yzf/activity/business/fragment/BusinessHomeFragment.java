package com.renmetra.yzf.activity.business.fragment;

import com.renmetra.yzf.activity.business.fragment.request.HomeDataRequest;
import com.renmetra.yzf.activity.personal.fragment.PersonalHomeFragment;

/**
 * 首页 of the business edition (BusinessMainActivity tab 0): the same page as the personal home,
 * with its requests marked "bus" so that they call back this class.
 */
public class BusinessHomeFragment extends PersonalHomeFragment {

    @Override
    protected String getCategory() {
        return HomeDataRequest.FRAGMENT_BUS;
    }
}
