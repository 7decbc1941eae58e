package com.daldanor.tutor.teacher.module.application;

import com.daldanor.tutor.teacher.net.req.LeaveListReq;

/**
 * 未通过: the rejected leaves, listed and deleted as the approved ones are.
 */
public class HasNotPassApplicationFragment extends HasPassApplicationFragment {

    public HasNotPassApplicationFragment() {
        status = LeaveListReq.STATUS_NO_PASS;
    }
}
