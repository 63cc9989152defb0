package com.tz.gg.pipe;

/** This module binds no layouts of its own here. */
public class DataBinderMapperImpl extends com.dn.vi.app.base.DataBinderMapperImpl {
}
