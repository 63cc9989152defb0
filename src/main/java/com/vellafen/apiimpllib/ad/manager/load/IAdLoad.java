/*
 * The contract AdLoadManager's queue works with; AdLoad keeps the state, and subclasses such as
 * AdCaching and AdImpl's session react in its setters.
 */
package com.vellafen.apiimpllib.ad.manager.load;

import com.brilavan.ad.common.ADRender;
import com.vellafen.apilib.ad.entity.AdStatus;

import unnamed.AdData;

/** A load task of AdLoadManager: the position it loads, its ad data, its status and the loaded render. */
public interface IAdLoad {
    String getName();

    AdData getAdData();

    void setAdData(AdData adData);

    AdStatus getLoadStatus();

    void setLoadStatus(AdStatus loadStatus);

    ADRender getRender();

    void setRender(ADRender render);
}
