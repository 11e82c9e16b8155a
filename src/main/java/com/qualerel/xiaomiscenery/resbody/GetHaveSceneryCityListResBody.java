/*
 * Response bean with a list of SceneryCityObject entries and a dataVersion string, both null until
 * set.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entity.base.SceneryCityObject;

import java.util.ArrayList;

public class GetHaveSceneryCityListResBody {
	private ArrayList<SceneryCityObject> sceneryCityList;
    /**
     * dataVersion matches the dataVersion field of GetHaveSceneryCityListReqBody by name and type.
     */
    private String dataVersion;

	public ArrayList<SceneryCityObject> getSceneryCityList() {
		return sceneryCityList;
	}

	public void setSceneryCityList(ArrayList<SceneryCityObject> sceneryCityList) {
		this.sceneryCityList = sceneryCityList;
	}

	public String getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(String dataVersion) {
		this.dataVersion = dataVersion;
	}
}
