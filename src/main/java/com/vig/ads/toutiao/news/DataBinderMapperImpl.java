package com.vig.ads.toutiao.news;

/** This module binds no layouts of its own here. */
public class DataBinderMapperImpl extends com.dn.vi.app.base.DataBinderMapperImpl {
}
