package com.mc.cpyr.module_scratchers;

/** This module binds no layouts of its own here. */
public class DataBinderMapperImpl extends com.dn.vi.app.base.DataBinderMapperImpl {
}
