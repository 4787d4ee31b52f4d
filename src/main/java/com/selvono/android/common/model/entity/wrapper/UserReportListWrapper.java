/*
 * Holds a list of UserReport entries in response, with the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.UserReport;

import java.io.Serializable;
import java.util.List;

public class UserReportListWrapper extends EntityWrapper implements Serializable {

    /**
     * Java serialization covers only response here, since EntityWrapper does not implement
     * Serializable and its fields are reset on reading.
     */
    private static final long serialVersionUID = 1L;

    private List<UserReport> response;

    public List<UserReport> getResponse() {
        return response;
    }

    public void setResponse(List<UserReport> response) {
        this.response = response;
    }

}
