/*
 * Extends A_ModuleCall with startProduct, an entry point that takes no arguments and returns
 * nothing.
 */
package com.pelbedex.router_module;

public interface ProductService extends A_ModuleCall{

    void startProduct();
}
