/*
 * Declares nothing beyond A_ModuleCall, so implementers provide only initContext.
 */
package com.pelbedex.router_module;

public interface OrderService extends A_ModuleCall {
}
