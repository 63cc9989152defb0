/* Stand-in for ARouter's ISyringe: the per-class injector ("<Class>$$ARouter$$Autowired") that inject(target) runs. */
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
