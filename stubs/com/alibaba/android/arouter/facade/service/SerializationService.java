/* Stand-in for ARouter's SerializationService: the provider that syringes ask for; the program serves one. */
package com.alibaba.android.arouter.facade.service;

/**
 * Empty, unlike the library's, which extends IProvider with JSON methods.
 */
public interface SerializationService {
}
