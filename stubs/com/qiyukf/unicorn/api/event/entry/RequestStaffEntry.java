// Stand-in for the Qiyu public API's request-for-staff event data.
package com.qiyukf.unicorn.api.event.entry;

public class RequestStaffEntry {

    private boolean robotFirst;
    private boolean humanOnly;

    public boolean isRobotFirst() {
        return robotFirst;
    }

    public void setRobotFirst(boolean robotFirst) {
        this.robotFirst = robotFirst;
    }

    public boolean isHumanOnly() {
        return humanOnly;
    }
}
