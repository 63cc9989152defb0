package com.example.module_desktop;

/** This module binds no layouts of its own here. */
public class DataBinderMapperImpl extends com.dn.vi.app.base.DataBinderMapperImpl {
}
