/*
 * Request bean with one dataVersion string, matching the dataVersion field of
 * GetHaveSceneryCityListResBody.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class GetHaveSceneryCityListReqBody {
    private String dataVersion;

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }
}
