package com.renmetra.yzf.activity.business.fragment;

import com.renmetra.yzf.activity.personal.fragment.PersonalUserFragment;

/**
 * 我的 of the business edition (BusinessMainActivity tab 2): the same page as the personal user
 * tab. CountRequest tells the two apart by the class name.
 */
public class BusinessUserFragment extends PersonalUserFragment {
}
