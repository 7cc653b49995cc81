package com.jh.reddotcomponentinterface.Interface;

import com.jh.reddotcomponentinterface.model.RedDotNumModel;

/** Stand-in for the red dot component's badge view: its own count, or a child's count. */
public interface IRedView {
    void updateRedDot(RedDotNumModel numModel);

    void updateParentRedDot(String id, int num);
}
