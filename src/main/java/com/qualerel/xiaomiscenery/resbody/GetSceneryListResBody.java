/*
 * Serializable response bean for a page of scenery search results. It holds filter options as
 * SiftInfo, paging as SceneryPageInfoObject, the results as an ArrayList of Scenery, and an
 * sTypeST string.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.entityscenery.SceneryPageInfoObject;
import com.qualerel.xiaomiscenery.entityscenery.SiftInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a filled instance also needs SiftInfo, SceneryPageInfoObject and Scenery
 * to be serializable, or it fails with NotSerializableException.
 */
public class GetSceneryListResBody implements Serializable {

    private SiftInfo filterInfo;
    private SceneryPageInfoObject pageInfo;
    private ArrayList<Scenery> scenerys;
    private String sTypeST;

    public SceneryPageInfoObject getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(SceneryPageInfoObject pageInfo) {
        this.pageInfo = pageInfo;
    }

    /**
     * Returns the stored list itself, or null when nothing was set.
     */
    public ArrayList<Scenery> getScenerys() {
        return scenerys;
    }

    public void setScenerys(ArrayList<Scenery> scenerys) {
        this.scenerys = scenerys;
    }

    public SiftInfo getFilterInfo() {
        return filterInfo;
    }

    public void setFilterInfo(SiftInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    /**
     * Accessors keep the lowercase s as getsTypeST and setsTypeST, so bean tools see the property
     * as sTypeST.
     */
    public String getsTypeST() {
        return sTypeST;
    }

    public void setsTypeST(String sTypeST) {
        this.sTypeST = sTypeST;
    }

}
